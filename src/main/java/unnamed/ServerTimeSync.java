package unnamed;

import java.util.Calendar;

/** Day checks of the daily counters: whether two times fall on the same calendar day here. */
public final class ServerTimeSync {
    private static volatile long offset;

    private ServerTimeSync() {
    }

    /** Takes the server's time (the user record's timestamp): TimeProvider answers server time from then on. */
    public static void syncTime(long serverTime) {
        if (serverTime > 0) {
            offset = serverTime - System.currentTimeMillis();
        }
    }

    public static long now() {
        return System.currentTimeMillis() + offset;
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(time1);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(time2);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
