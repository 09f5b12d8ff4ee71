/*
 * Persists a countdown quota, a boolean flag and several timestamps through KeyValueStore2, whose
 * store name and keys all come from CipherFacade.keyedTransform. Each method that touches storage
 * opens a new KeyValueStore2 per call, so the class caches nothing except the static
 * dailyResetPending. getCount reads the count, and setCount and updateCount write it; reduceQuota
 * combines the two, and isQuotaEmpty reports whether the count is zero or below. checkDailyReset
 * and saveFlagAndTime clear the flag and stamp the current time, while getLastOpenTime turns a
 * stored timestamp into whole hours elapsed. Every method also times itself, and that check only
 * prints, never changing a result or stored value.
 */
package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;

public class QuotaTimer {
    /**
     * Within this class only checkFirstRun sets this, to true, when no launch time is stored;
     * nothing here resets it to false.
     */
    public static boolean dailyResetPending = false;

    public static void reduceQuota(Context context) {

        // A and B bracket the method body; the comparison below only prints their difference.
        long A = System.currentTimeMillis();

        // Read-modify-write with no lower bound: a count of 0 becomes -1, which isQuotaEmpty still
        // reports as empty.
        int currentCount = getCount(context);
        setCount(context, currentCount - 1);

        long B = System.currentTimeMillis();
        long C = B - A;
        if (C > 1766991599527L) {

            String str36 = C + "";
            System.out.println(str36);

        }
    }

    public static int getLastOpenTime(Context context) {

        long A = System.currentTimeMillis();

        long b = getNonNegativeTime(context);
        // No stored time, or a negative one clamped to 0 by getNonNegativeTime, yields 0 hours.
        if (b <= 0) {

            long B = System.currentTimeMillis();
            long C = B - A;
            if (C > 1766991599527L) {

                String str59 = C + "";
                System.out.println(str59);

            }
            return 0;
        }
        long c = System.currentTimeMillis() - b;

        // Integer division truncates to whole hours: 7,200,000 ms gives 2 and 5,399,999 ms gives
        // 1; a stored time later than now gives a negative result.
        long b23 = c / 1000 / 3600;

        long B = System.currentTimeMillis();
        long C = B - A;
        if (C > 1766991599527L) {

            String str93 = C + "";
            System.out.println(str93);

        }
        return (int) b23;
    }

    public static long getStoredTime(Context context) {

        long A = System.currentTimeMillis();

        KeyValueStore2 g = new KeyValueStore2(context, CipherFacade.keyedTransform(""));


        // Returned exactly as stored, without the clamping that getNonNegativeTime applies.
        long b = g.getLong(CipherFacade.keyedTransform(""));

        long B = System.currentTimeMillis();
        long C = B - A;
        if (C > 1766991599527L) {

            String str126 = C + "";
            System.out.println(str126);

        }
        return b;
    }

    public static int getIntervalSeconds(Context context) {

        long A = System.currentTimeMillis();

        KeyValueStore2 g = new KeyValueStore2(context, CipherFacade.keyedTransform(""));


        int intervalSeconds = g.getInt(CipherFacade.keyedTransform(""));
        // A zero or negative stored interval falls back to 86,400 seconds, which is 24 hours; a
        // stored 3600 is returned unchanged.
        if (intervalSeconds <= 0) {
            intervalSeconds = 24 * 60 * 60;
        }

        long B = System.currentTimeMillis();
        long C = B - A;
        if (C > 1766991599527L) {

            String str170 = C + "";
            System.out.println(str170);

        }
        return intervalSeconds;
    }

    public static void saveCurrentTime(Context context) {

        long A = System.currentTimeMillis();

        KeyValueStore2 g = new KeyValueStore2(context, CipherFacade.keyedTransform(""));


        // Epoch milliseconds, taken after the store is opened.
        long timestamp = System.currentTimeMillis();
        g.putLong(CipherFacade.keyedTransform(""), timestamp);

        long B = System.currentTimeMillis();
        long C = B - A;
        if (C > 1766991599527L) {

            String str198 = C + "";
            System.out.println(str198);

        }
    }

    public static void checkFirstRun(Context context) {

        long A = System.currentTimeMillis();

        KeyValueStore2 g = new KeyValueStore2(context, CipherFacade.keyedTransform(""));

        // A value of 0 or below counts as a first run; any positive value counts as a later
        // launch.
        long lastLaunchTime = g.getLong(CipherFacade.keyedTransform(""));

        if (lastLaunchTime <= 0) {
            // The flag stays true for the rest of the process even after the time below is written
            // and later calls take the else branch.
            dailyResetPending = true;
            String str225 = CipherFacade.keyedTransform("");
            String str225Cipher = CipherFacade.keyedTransform("");
            // Both log arguments come from keyedTransform; the branches differ in what they log
            // and in whether a time is stored.
            AdLogger.log(str225, str225Cipher);

            long currentTime = System.currentTimeMillis();
            // Once this positive time is stored, later calls take the else branch until the value
            // is cleared.
            g.putLong(CipherFacade.keyedTransform(""), currentTime);
        } else {
            String str237 = CipherFacade.keyedTransform("");
            String str237Cipher = CipherFacade.keyedTransform("");
            AdLogger.log(str237, str237Cipher);

        }

        long B = System.currentTimeMillis();
        long C = B - A;
        if (C > 1766991599527L) {

            String str252 = C + "";
            System.out.println(str252);

        }
    }

    public static boolean isQuotaEmpty(Context context) {

        long A = System.currentTimeMillis();

        int currentCount = getCount(context);

        long B = System.currentTimeMillis();
        long C = B - A;
        if (C > 1766991599527L) {

            String str273 = C + "";
            System.out.println(str273);

        }
        // Zero and negative counts both count as empty, which includes counts that reduceQuota
        // pushed below zero.
        return currentCount <= 0;
    }

    public static void saveFlagAndTime(Context context, boolean flag) {

        long A = System.currentTimeMillis();

        KeyValueStore2 g = new KeyValueStore2(context, CipherFacade.keyedTransform(""));


        // The flag is written before saveCurrentTime runs, and each of the two opens its own store
        // instance.
        g.putBoolean(CipherFacade.keyedTransform(""), flag);


        // The time is stamped through saveCurrentTime, so one call records both the flag and the
        // moment it was set.
        saveCurrentTime(context);

        long B = System.currentTimeMillis();
        long C = B - A;
        if (C > 1766991599527L) {

            String str304 = C + "";
            System.out.println(str304);

        }
    }

    public static long getLastSavedTime(Context context) {

        long A = System.currentTimeMillis();

        KeyValueStore2 g = new KeyValueStore2(context, CipherFacade.keyedTransform(""));

        long b = g.getLong(CipherFacade.keyedTransform(""));

        long B = System.currentTimeMillis();
        long C = B - A;
        if (C > 1766991599527L) {

            String str330 = C + "";
            System.out.println(str330);

        }
        return b;
    }

    public static void updateCount(Context context, int count) {

        long A = System.currentTimeMillis();

        KeyValueStore2 g = new KeyValueStore2(context, CipherFacade.keyedTransform(""));

        g.putInt(CipherFacade.keyedTransform(""), count);

        long B = System.currentTimeMillis();
        long C = B - A;
        if (C > 1766991599527L) {

            String str353 = C + "";
            System.out.println(str353);

        }
    }

    public static boolean getFlag(Context context) {

        long A = System.currentTimeMillis();

        KeyValueStore2 g = new KeyValueStore2(context, CipherFacade.keyedTransform(""));


        // false is passed as the default for getBoolean.
        boolean boolean1 = g.getBoolean(CipherFacade.keyedTransform(""), false);

        long B = System.currentTimeMillis();
        long C = B - A;
        if (C > 1766991599527L) {

            String str385 = C + "";
            System.out.println(str385);

        }
        return boolean1;
    }

    public static int getCount(Context context) {

        long A = System.currentTimeMillis();

        KeyValueStore2 g = new KeyValueStore2(context, CipherFacade.keyedTransform(""));


        // Returned as stored, possibly zero or negative; callers such as isQuotaEmpty and
        // reduceQuota interpret it.
        int anInt = g.getInt(CipherFacade.keyedTransform(""));

        long B = System.currentTimeMillis();
        long C = B - A;
        if (C > 1766991599527L) {

            String str411 = C + "";
            System.out.println(str411);

        }
        return anInt;
    }

    public static long getSavedTime(Context context) {

        long A = System.currentTimeMillis();

        KeyValueStore2 g = new KeyValueStore2(context, CipherFacade.keyedTransform(""));


        long b = g.getLong(CipherFacade.keyedTransform(""));

        long B = System.currentTimeMillis();
        long C = B - A;
        if (C > 1766991599527L) {

            String str436 = C + "";
            System.out.println(str436);

        }
        return b;
    }

    public static void setCount(Context context, int count) {

        long A = System.currentTimeMillis();

        KeyValueStore2 g = new KeyValueStore2(context, CipherFacade.keyedTransform(""));

        // Overwrites the stored count; setCount and updateCount have the same body.
        g.putInt(CipherFacade.keyedTransform(""), count);

        long B = System.currentTimeMillis();
        long C = B - A;
        if (C > 1766991599527L) {

            String str456 = C + "";
            System.out.println(str456);

        }
    }

    public static void refreshTimestamp(Context context) {

        long A = System.currentTimeMillis();

        KeyValueStore2 g = new KeyValueStore2(context, CipherFacade.keyedTransform(""));


        long currentTime = System.currentTimeMillis();
        g.putLong(CipherFacade.keyedTransform(""), currentTime);

        long B = System.currentTimeMillis();
        long C = B - A;
        if (C > 1766991599527L) {

            String str478 = C + "";
            System.out.println(str478);

        }
    }

    public static void saveTimestamp(Context context) {

        long A = System.currentTimeMillis();

        KeyValueStore2 g = new KeyValueStore2(context, CipherFacade.keyedTransform(""));


        // Stores the current epoch milliseconds; refreshTimestamp and saveCurrentTime do the same
        // through a local variable.
        g.putLong(CipherFacade.keyedTransform(""), System.currentTimeMillis());

        long B = System.currentTimeMillis();
        long C = B - A;
        if (C > 1766991599527L) {

            String str507 = C + "";
            System.out.println(str507);

        }
    }

    public static long getNonNegativeTime(Context context) {

        long A = System.currentTimeMillis();

        KeyValueStore2 g = new KeyValueStore2(context, CipherFacade.keyedTransform(""));

        long b = g.getLong(CipherFacade.keyedTransform(""));

        long B = System.currentTimeMillis();
        long C = B - A;
        if (C > 1766991599527L) {

            String str532 = C + "";
            System.out.println(str532);

        }
        // Clamps negative stored values to 0, so callers only test for 0: -5 becomes 0, and 1000
        // stays 1000.
        return Math.max(b, 0L);
    }

    public static void checkDailyReset(Context context) {

        long A = System.currentTimeMillis();

        long nonNegativeTime = getSavedTime(context);

        // getSavedTime is not clamped, so a negative stored time also takes this reset branch.
        if (nonNegativeTime <= 0) {
            // Uninitialized, treat as reset
            saveFlagAndTime(context, false);
        } else {
            try {
                // Compare the saved day with today's
                SimpleDateFormat sdf = new SimpleDateFormat(CipherFacade.keyedTransform(""));
                // The long is boxed to a Number, which DateFormat.format treats as epoch
                // milliseconds.
                String savedDate = sdf.format(nonNegativeTime);
                String currentDate = sdf.format(System.currentTimeMillis());

                // Any difference between the formatted strings triggers the reset, so a saved time
                // later than now resets as well.
                if (!savedDate.equals(currentDate)) {
                    // Date changed, reset flags
                    saveFlagAndTime(context, false);
                }
            } catch (Exception e) {
                // Ignored
            }
        }

        long B = System.currentTimeMillis();
        long C = B - A;
        if (C > 1766991599527L) {

            String str605 = C + "";
            System.out.println(str605);

        }
    }

}
