/*
 * Returns TranslationCache.resolve's result for the given string unchanged.
 */
package unnamed;

public class TimedProcessor {
    public static String timedProcess(final String s) {
        long start = System.currentTimeMillis();
        String result = TranslationCache.resolve(s);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991600062L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }
}
