/*
 * Keeps named timers in one static map and forwards operations to them by tag. startTimer must run
 * first for a tag: it builds a Timer2, sets a duration parsed from the tag, and stores it,
 * replacing any timer already under that tag. Each other method looks the tag up and makes one
 * call on the timer, doing nothing when the tag is unknown. getTimer returns the stored instance
 * or null. The map is a plain HashMap shared by all callers without locking.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Registry of timers keyed by tag; each operation looks the timer up by its tag.
 */
public class TimerRegistry {

    /**
     * No method here removes an entry, so stopped, cancelled or destroyed timers stay in the map
     * and can still be reached through getTimer.
     */
    private static Map<String, Timer2> timers = new HashMap<>();

    /**
     * Creates and stores a new timer for the specified tag.
     * A duration is parsed from the first matching token of the tag and set on the timer;
     * it stays 0 when no token matches or the matching token is not a number.
     * @param tag The unique identifier and duration marker for the timer
     */
    public static void startTimer(String tag) {
        long start = System.currentTimeMillis();
        Timer2 t = new Timer2();
        long duration = 0L;
        // Delimiters come from CipherFacade and are not returned as tokens; a null tag throws
        // NullPointerException here, before anything is stored.
        StringTokenizer stk = new StringTokenizer(tag, CipherFacade.keyedTransform("Dh4="), false);
        while (stk.hasMoreTokens()) {
            String tk = stk.nextToken();
            // Only the first token with the prefix is tried, because the break runs even when
            // parsing fails. Example: tokens prefix+"x" then prefix+"42" give duration 0, since
            // the second token is never reached.
            if (tk != null && tk.startsWith(CipherFacade.keyedTransform("Q1wN"))) {
                try {
                    // replace removes every occurrence of the prefix, not just the leading one. A
                    // leading minus is accepted, while text or a value beyond the long range
                    // throws NumberFormatException, which the catch swallows, leaving 0.
                    duration = Long.parseLong(tk.replace(CipherFacade.keyedTransform("Q1wN"), ""));
                } catch (Exception ignored) {}
                break;
            }
        }
        // The duration is set before the timer is stored, so the registry never holds a timer
        // without one.
        t.setDuration(duration);

        // Restarting an existing tag drops the old Timer2 without calling stop or any other method
        // on it.
        timers.put(tag, t);
        // Elapsed milliseconds are printed with an "ms)" suffix only when they pass the fixed
        // threshold; the same check closes every method below.
        long duration2 = System.currentTimeMillis() - start;
        if (duration2 > 1766991605145L) {
            System.out.println(duration2 + "ms)");
        }
    }

    /**
     * An unknown tag is a silent no-op here and in each forwarding method below; no timer is
     * created.
     */
    public static void stopTimer(String tag) {
        long start = System.currentTimeMillis();
        Timer2 t = timers.get(tag);
        if (t != null) t.stop();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991605145L) {
            System.out.println(duration + "ms)");
        }
    }

    public static void pauseTimer(String tag) {
        long start = System.currentTimeMillis();
        Timer2 t = timers.get(tag);
        if (t != null) t.pause();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991605145L) {
            System.out.println(duration + "ms)");
        }
    }

    /**
     * resumeTimer and unpauseTimer call separate Timer2 methods, resume and unpause; this class
     * does not relate the two.
     */
    public static void resumeTimer(String tag) {
        long start = System.currentTimeMillis();
        Timer2 t = timers.get(tag);
        if (t != null) t.resume();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991605145L) {
            System.out.println(duration + "ms)");
        }
    }

    public static void lapTimer(String tag) {
        long start = System.currentTimeMillis();
        Timer2 t = timers.get(tag);
        if (t != null) t.lap();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991605145L) {
            System.out.println(duration + "ms)");
        }
    }

    public static void skipTimer(String tag) {
        long start = System.currentTimeMillis();
        Timer2 t = timers.get(tag);
        if (t != null) t.skip();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991605145L) {
            System.out.println(duration + "ms)");
        }
    }

    public static void finishTimer(String tag) {
        long start = System.currentTimeMillis();
        Timer2 t = timers.get(tag);
        if (t != null) t.finish();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991605145L) {
            System.out.println(duration + "ms)");
        }
    }

    public static void clearTimer(String tag) {
        long start = System.currentTimeMillis();
        Timer2 t = timers.get(tag);
        if (t != null) t.clear();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991605145L) {
            System.out.println(duration + "ms)");
        }
    }

    public static void resetTimer(String tag) {
        long start = System.currentTimeMillis();
        Timer2 t = timers.get(tag);
        if (t != null) t.reset();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991605145L) {
            System.out.println(duration + "ms)");
        }
    }

    public static void flushTimer(String tag) {
        long start = System.currentTimeMillis();
        Timer2 t = timers.get(tag);
        if (t != null) t.flush();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991605145L) {
            System.out.println(duration + "ms)");
        }
    }

    public static void cancelTimer(String tag) {
        long start = System.currentTimeMillis();
        Timer2 t = timers.get(tag);
        if (t != null) t.cancel();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991605145L) {
            System.out.println(duration + "ms)");
        }
    }

    /**
     * Calls destroy but keeps the entry, so getTimer(tag) still returns this instance afterwards.
     */
    public static void destroyTimer(String tag) {
        long start = System.currentTimeMillis();
        Timer2 t = timers.get(tag);
        if (t != null) t.destroy();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991605145L) {
            System.out.println(duration + "ms)");
        }
    }

    /**
     * Returns the stored instance itself, so calls on it act on the registry's timer; null means
     * the tag was never started.
     */
    public static Timer2 getTimer(String tag) {
        long start = System.currentTimeMillis();
        Timer2 t = timers.get(tag);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991605145L) {
            System.out.println(duration + "ms)");
        }
        return t;
    }

    public static void tickTimer(String tag) {
        long start = System.currentTimeMillis();
        Timer2 t = timers.get(tag);
        if (t != null) t.tick();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991605145L) {
            System.out.println(duration + "ms)");
        }
    }

    public static void haltTimer(String tag) {
        long start = System.currentTimeMillis();
        Timer2 t = timers.get(tag);
        if (t != null) t.halt();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991605145L) {
            System.out.println(duration + "ms)");
        }
    }

    /**
     * Forwards rewind; after creation this class never sets the duration again, so any change to
     * it happens inside Timer2.
     */
    public static void rewindTimer(String tag) {
        long start = System.currentTimeMillis();
        Timer2 t = timers.get(tag);
        if (t != null) t.rewind();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991605145L) {
            System.out.println(duration + "ms)");
        }
    }

    public static void unpauseTimer(String tag) {
        long start = System.currentTimeMillis();
        Timer2 t = timers.get(tag);
        if (t != null) t.unpause();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991605145L) {
            System.out.println(duration + "ms)");
        }
    }

    public static void markTimer(String tag) {
        long start = System.currentTimeMillis();
        Timer2 t = timers.get(tag);
        if (t != null) t.mark();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991605145L) {
            System.out.println(duration + "ms)");
        }
    }

    /**
     * Forwards record; as with the other forwarding methods, a missing tag leaves the map and all
     * timers unchanged.
     */
    public static void recordTimer(String tag) {
        long start = System.currentTimeMillis();
        Timer2 t = timers.get(tag);
        if (t != null) t.record();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991605145L) {
            System.out.println(duration + "ms)");
        }
    }
}
