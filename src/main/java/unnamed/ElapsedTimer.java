/*
 * Measures seconds elapsed since construction or the last reset, using System.nanoTime.
 */
package unnamed;

public class ElapsedTimer {
    private long startNanos;

    public ElapsedTimer() {
        reset();
    }

    public void reset() {
        startNanos = System.nanoTime();
    }

    public float getElapsedSeconds() {
        // Truncates to whole milliseconds first: 1,999,999 ns yields 0.001 s.
        return (System.nanoTime() - startNanos) / 1000000L * 1f / 1000f;
    }
}
