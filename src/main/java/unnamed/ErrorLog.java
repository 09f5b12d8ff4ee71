package unnamed;

import android.util.Log;

/** Logs a caught exception with the tag of the class and the step that failed. */
public final class ErrorLog {
    private ErrorLog() {
    }

    public static void log(String tag, Throwable error, String step) {
        Log.e(tag, step, error);
    }

    public static void logThrowable(String tag, Throwable error, String step) {
        log(tag, error, step);
    }
}
