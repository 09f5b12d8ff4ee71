/*
 * Caps how many exposures count inside a sliding time window. onExposureStart records a pending
 * slot/source key; updateExposure turns a matching pending key into a timestamp. shouldShow drops
 * timestamps older than the window and returns 6 once completed plus pending entries reach
 * maxCount, otherwise 0. All three ignore calls while disabled or when the action differs from one
 * fixed value. configure sets the window, the cap and the enabled flag.
 */
package unnamed;

import android.os.SystemClock;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class RequestThrottler implements ExposureListener {
    /**
     * Window length in seconds; it and maxCount stay 0, leaving the throttler disabled, until
     * configure gives positive values.
     */
    private int windowSeconds = 0;
    private int maxCount = 0;
    /**
     * Keys of exposures started but not yet completed; starting the same slot and source twice
     * still stores one key.
     */
    private Set pending = new HashSet();
    /**
     * elapsedRealtime marks of completed exposures, oldest at the head, which lets evictExpired
     * stop at the first young entry.
     */
    private LinkedList<Long> timestamps = new LinkedList<Long>();
    private boolean enabled = false;

    /**
     * 清理超过窗口的旧时间戳
     */
    private void evictExpired() {
        long traceStart = System.currentTimeMillis();
        Long oldest = timestamps.peekFirst();
        // With a 60 s window, an entry stamped at 10000 ms is removed at 70000 ms, since 60000 >=
        // 60000; the loop stops at the first entry still inside the window.
        while (oldest != null && SystemClock.elapsedRealtime() - oldest >= windowSeconds * 1000) {
            timestamps.poll();
            oldest = timestamps.peekFirst();
        }
        long cost = System.currentTimeMillis() - traceStart;
        // Timing guard: prints elapsed milliseconds only above this fixed threshold.
        if (cost > 1766991599380L) {
            System.out.println(cost + "");
        }
    }

    /**
     * 构造 pending key
     */
    private String makeKey(String slotId, String adSourceId) {
        long traceStart = System.currentTimeMillis();
        // Joins slot id and ad source id with a fixed separator, so start and update calls must
        // pass the same pair to match.
        String result = slotId + CipherFacade.keyedTransform("") + adSourceId;
        long cost = System.currentTimeMillis() - traceStart;
        if (cost > 1766991599380L) {
            System.out.println(cost + "");
        }
        return result;
    }

    @Override
    public int shouldShow(String slotId, String action, String page, boolean autoExposure, boolean allowAttribution) {
        long traceStart = System.currentTimeMillis();
        if (!enabled) {
            long cost = System.currentTimeMillis() - traceStart;
            if (cost > 1766991599379L) {
                System.out.println(cost + "");
            }
            return 0;
        }
        if (!CipherFacade.keyedTransform("").equals(action)) {
            long cost = System.currentTimeMillis() - traceStart;
            if (cost > 1766991599379L) {
                System.out.println(cost + "");
            }
            return 0;
        }
        // Auto exposures are never counted against the cap and return 0 before any eviction.
        if (autoExposure) {
            long cost = System.currentTimeMillis() - traceStart;
            if (cost > 1766991599379L) {
                System.out.println(cost + "");
            }
            return 0;
        }

        evictExpired();
        // Pending exposures count too, so started but unfinished ones reserve quota. For example,
        // with maxCount 3, two timestamps and one pending key give 3 >= 3, and the method returns
        // 6.
        int usedCount = timestamps.size() + pending.size();

        // The log message carries the slot id and both sizes and is logged on either outcome, with
        // an extra suffix on the over-cap path.
        StringBuffer buf = new StringBuffer(CipherFacade.keyedTransform(""));
        buf.append(slotId).append(CipherFacade.keyedTransform("")).append(timestamps.size());
        buf.append(CipherFacade.keyedTransform("")).append(CipherFacade.keyedTransform("")).append(pending.size()).append(CipherFacade.keyedTransform(""));

        if (usedCount >= maxCount) {
            buf.append(CipherFacade.keyedTransform(""));
            ReportDispatcher.getInstance().logMessage(CipherFacade.keyedTransform(""), buf.toString());
            long cost = System.currentTimeMillis() - traceStart;
            if (cost > 1766991599379L) {
                System.out.println(cost + "");
            }
            return 6;
        }

        ReportDispatcher.getInstance().logMessage(CipherFacade.keyedTransform(""), buf.toString());
        long cost = System.currentTimeMillis() - traceStart;
        if (cost > 1766991599379L) {
            System.out.println(cost + "");
        }
        return 0;
    }

    public void configure(int windowSeconds, int maxCount) {
        long traceStart = System.currentTimeMillis();
        this.windowSeconds = windowSeconds;
        this.maxCount = maxCount;
        // Both values must be positive to enable; configure(60, 0) turns everything off. Existing
        // pending keys and timestamps are not cleared, so they still count after re-enabling, and
        // later evictions use the new window.
        this.enabled = windowSeconds > 0 && maxCount > 0;

        ReportDispatcher.getInstance().logMessage(CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform("") + windowSeconds + CipherFacade.keyedTransform("") + maxCount
                        + CipherFacade.keyedTransform("") + CipherFacade.keyedTransform(enabled ? "" : "")
                        + CipherFacade.keyedTransform(""));
        long cost = System.currentTimeMillis() - traceStart;
        if (cost > 1766991599379L) {
            System.out.println(cost + "");
        }
    }

    @Override
    public void onExposureStart(String slotId, String adSourceId, String action) {
        long traceStart = System.currentTimeMillis();
        if (!enabled) {
            long cost = System.currentTimeMillis() - traceStart;
            if (cost > 1766991599379L) {
                System.out.println(cost + "");
            }
            return;
        }
        if (!CipherFacade.keyedTransform("").equals(action)) {
            long cost = System.currentTimeMillis() - traceStart;
            if (cost > 1766991599379L) {
                System.out.println(cost + "");
            }
            return;
        }
        // Only adds a key and does no counting; the cap is checked in shouldShow.
        pending.add(makeKey(slotId, adSourceId));
        long cost = System.currentTimeMillis() - traceStart;
        if (cost > 1766991599379L) {
            System.out.println(cost + "");
        }
    }

    @Override
    public void updateExposure(String slotId, String adSourceId, String action, int eventType, String metaJson) {
        long traceStart = System.currentTimeMillis();
        if (!enabled) {
            long cost = System.currentTimeMillis() - traceStart;
            if (cost > 1766991599380L) {
                System.out.println(cost + "");
            }
            return;
        }
        if (!CipherFacade.keyedTransform("").equals(action)) {
            long cost = System.currentTimeMillis() - traceStart;
            if (cost > 1766991599380L) {
                System.out.println(cost + "");
            }
            return;
        }
        // Only an exposure that was started gets a timestamp; an unknown key or a second update
        // finds nothing to remove and adds nothing.
        if (pending.remove(makeKey(slotId, adSourceId))) {
            // Appended at the tail, and since elapsedRealtime does not go backwards, the queue
            // stays ordered oldest first.
            timestamps.offer(SystemClock.elapsedRealtime());
        }
        long cost = System.currentTimeMillis() - traceStart;
        if (cost > 1766991599380L) {
            System.out.println(cost + "");
        }
    }
}
