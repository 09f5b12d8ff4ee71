/*
 * Immutable holder for a retry count, a ratio and a timestamp; each getter returns the value
 * passed to the constructor, unchanged.
 */
package unnamed;

public class CacheSnapshot {
    private final int retryCount;
    private final long timestamp;
    private final double ratio;

    /**
     * The argument order differs from the field order: the ratio comes second and the timestamp
     * last.
     */
    public CacheSnapshot(int retryCount, double ratio, long timestamp) {
        this.retryCount = retryCount;
        this.ratio = ratio;
        this.timestamp = timestamp;
    }

    // 耗时超过阈值时输出
    private static void logDuration(long start) {
        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991599500L) {
            System.out.println(duration + "ms)");
        }
    }

    public int getRetryCount() {
        long start = System.currentTimeMillis();
        try {
            return retryCount;
        } finally {
            logDuration(start);
        }
    }

    public long getTimestamp() {
        long start = System.currentTimeMillis();
        try {
            return timestamp;
        } finally {
            logDuration(start);
        }
    }

    public double getRatio() {
        long start = System.currentTimeMillis();
        try {
            return ratio;
        } finally {
            logDuration(start);
        }
    }
}
