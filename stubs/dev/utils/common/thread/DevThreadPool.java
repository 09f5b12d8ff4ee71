// Stand-in for DevUtils' DevThreadPool (not served by Maven): only the members this app calls.
package dev.utils.common.thread;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** A thread pool: a fixed number of threads, or a size chosen from the CPU count by type. */
public class DevThreadPool {
    public enum DevThreadPoolType {
        SINGLE, CACHED, FIXED_CPU, CALC_CPU
    }

    private final ExecutorService threadPool;

    public DevThreadPool(int threadNumber) {
        threadPool = Executors.newFixedThreadPool(Math.max(1, threadNumber));
    }

    public DevThreadPool(DevThreadPoolType type) {
        int cpu = Runtime.getRuntime().availableProcessors();
        switch (type) {
            case SINGLE: threadPool = Executors.newSingleThreadExecutor(); break;
            case CACHED: threadPool = Executors.newCachedThreadPool(); break;
            case FIXED_CPU: threadPool = Executors.newFixedThreadPool(cpu); break;
            default: threadPool = Executors.newFixedThreadPool(cpu * 2 + 1); break;
        }
    }

    public ExecutorService getThreadPool() { return threadPool; }

    public void execute(Runnable runnable) { threadPool.execute(runnable); }

    public <T> Future<T> submit(Callable<T> task) { return threadPool.submit(task); }

    public Future<?> submit(Runnable task) { return threadPool.submit(task); }

    public void shutdown() { threadPool.shutdown(); }

    public boolean isShutdown() { return threadPool.isShutdown(); }
}
