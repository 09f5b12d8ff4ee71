package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats a time for the trackers' stored values (AppLifecycleTracker's install time). */
public final class LogInfoFactory {
    private LogInfoFactory() {
    }

    public static String create(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }
}
