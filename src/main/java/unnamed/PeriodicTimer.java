package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs a task periodically on a background thread; can be paused and resumed (used by AdFrequencyController).
 */
public class PeriodicTimer {
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private Runnable task;
    private long periodMs;
    private ScheduledFuture<?> future;

    public synchronized void start(Runnable task, long initialDelayMs, long periodMs) {
        this.task = task;
        this.periodMs = periodMs;
        schedule(initialDelayMs);
    }

    public synchronized void pause() {
        if (future != null) {
            future.cancel(false);
            future = null;
        }
    }

    public synchronized void resume() {
        if (task != null && future == null) {
            schedule(periodMs);
        }
    }

    private void schedule(long delayMs) {
        if (future != null) future.cancel(false);
        future = executor.scheduleAtFixedRate(task, delayMs, periodMs, TimeUnit.MILLISECONDS);
    }
}
