/*
 * Provides a lazily created shared instance that forwards ad exposure calls to a fixed list
 * holding a RequestThrottler and then an ExposureLimiter. report and reportEvent notify both
 * listeners in order. queryFirst asks them in order and returns the first positive answer.
 * configure splits its arguments by listener type. The list order decides which listener can
 * answer queryFirst first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ReportDispatcher {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile ReportDispatcher instance;
    private ArrayList<ExposureListener> reporters;

    /**
     * The constructor is public, so separately created instances get their own listeners and do
     * not share state with the singleton.
     */
    public ReportDispatcher() {
        this.reporters = new ArrayList<>();
        this.reporters.add(new RequestThrottler());
        this.reporters.add(new ExposureLimiter());
    }

    public static ReportDispatcher getInstance() {
        long start = System.currentTimeMillis();
        if (instance == null) {
            synchronized (ReportDispatcher.class) {
                if (instance == null) {
                    instance = new ReportDispatcher();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991599379L) {
            System.out.println(elapsed + "");
        }
        return instance;
    }

    public void report(final String s, final String s2, final String s3, final int n, final String s4) {
        long start = System.currentTimeMillis();
        for (final ExposureListener reporter : this.reporters) {
            reporter.updateExposure(s, s2, s3, n, s4);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991599379L) {
            System.out.println(elapsed + "");
        }
    }

    public void reportEvent(final String s, final String s2, final String s3) {
        long start = System.currentTimeMillis();
        for (final ExposureListener reporter : this.reporters) {
            reporter.onExposureStart(s, s2, s3);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991599379L) {
            System.out.println(elapsed + "");
        }
    }

    public void logMessage(final String s, final String s2) {
        long start = System.currentTimeMillis();
        // The log tag is a fixed prefix joined to s.
        AdLogger.log(CipherFacade.keyedTransform("") + s, s2);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991599379L) {
            System.out.println(elapsed + "");
        }
    }

    public int queryFirst(final String s, final String s2, final String s3, final boolean b, final boolean b2) {
        long start = System.currentTimeMillis();
        // Example: if the throttler returns 0 and the limiter returns 3, the result is 3. If the
        // throttler returns 2, the limiter is not consulted. Zero and negative answers both fall
        // through, ending in 0.
        for (final ExposureListener reporter : this.reporters) {
            final int shouldShow = reporter.shouldShow(s, s2, s3, b, b2);
            if (shouldShow > 0) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1766991599379L) {
                    System.out.println(elapsed + "");
                }
                return shouldShow;
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991599379L) {
            System.out.println(elapsed + "");
        }
        return 0;
    }

    public void configure(final int n, final int n2, final int n3, final List<String> list) {
        long start = System.currentTimeMillis();
        for (final ExposureListener obj : this.reporters) {
            // The first two ints go only to the throttler, and the third int and the list go only
            // to the limiter; listeners of any other type are skipped.
            if (obj instanceof RequestThrottler) {
                ((RequestThrottler) obj).configure(n, n2);
            } else {
                if (!(obj instanceof ExposureLimiter)) {
                    continue;
                }
                ((ExposureLimiter) obj).setConfig(n3, list);
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991599379L) {
            System.out.println(elapsed + "");
        }
    }
}
