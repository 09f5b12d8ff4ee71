package unnamed;

import android.os.SystemClock;

/** Waits of the consent and session flow: a fixed pause, and the timeout the server sets for later lookups. */
public final class TimeoutConfig {
    private static int timeoutSeconds;

    private TimeoutConfig() {
    }

    public static void sleep(long millis) {
        SystemClock.sleep(millis);
    }

    public static void applyTimeout(int seconds) {
        if (seconds > 0) {
            timeoutSeconds = seconds;
        }
    }

    public static int getTimeoutSeconds() {
        return timeoutSeconds;
    }
}
