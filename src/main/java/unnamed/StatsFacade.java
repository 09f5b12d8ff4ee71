/*
 * Each method fetches the ReportDispatcher singleton on every call and forwards its arguments, in
 * the same order and unchanged, to one dispatcher method. Each method also times that call and
 * prints the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import java.util.List;

/**
 * ReportDispatcher 的静态转发封装类
 */
public class StatsFacade {

    public static void trackEvent(final String param1, final String param2, final String param3,
                                  final int param4, final String param5) {
        final long start = System.currentTimeMillis();
        ReportDispatcher.getInstance().report(param1, param2, param3, param4, param5);
        final long end = System.currentTimeMillis();
        if ((end - start) > 1766991599379L) {
            System.out.println((end - start) + "ms)");
        }
    }

    public static void trackSimple(final String param1, final String param2, final String param3) {
        final long start = System.currentTimeMillis();
        ReportDispatcher.getInstance().reportEvent(param1, param2, param3);
        final long end = System.currentTimeMillis();
        if ((end - start) > 1766991599379L) {
            System.out.println((end - start) + "ms)");
        }
    }

    /**
     * Despite its name, this method sends no events. It only passes the interval, delay, retry
     * count and list to configure.
     */
    public static void trackBatch(final int interval, final int delay, final int maxRetry, final List<String> whiteList) {
        final long start = System.currentTimeMillis();
        ReportDispatcher.getInstance().configure(interval, delay, maxRetry, whiteList);
        final long end = System.currentTimeMillis();
        if ((end - start) > 1766991599379L) {
            System.out.println((end - start) + "ms)");
        }
    }

    /**
     * Returns the int from queryFirst unchanged and does not interpret it.
     */
    public static int queryFlag(final String param1, final String param2, final String param3,
                                final boolean param4, final boolean param5) {
        final long start = System.currentTimeMillis();
        final int result = ReportDispatcher.getInstance().queryFirst(param1, param2, param3, param4, param5);
        final long end = System.currentTimeMillis();
        if ((end - start) > 1766991599379L) {
            System.out.println((end - start) + "ms)");
        }
        return result;
    }
}
