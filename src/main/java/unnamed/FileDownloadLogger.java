/*
 * Static logging front end for Android: each level method funnels into printLog, which drops
 * messages below WARN unless debugEnabled is set. printLog formats the template with
 * MessageFormatter and writes it to Log under a tag built from the caller's class. Only error()
 * takes a throwable, and its stack trace is printed after the message.
 */
package unnamed;

import android.util.Log;

public class FileDownloadLogger {
    public static void verbose(Object source, String messageTemplate, Object... args) {
        logAtLevel(Log.VERBOSE, source, messageTemplate, args);
    }

    public static void debug(Object source, String messageTemplate, Object... args) {
        logAtLevel(Log.DEBUG, source, messageTemplate, args);
    }

    public static void info(Object source, String messageTemplate, Object... args) {
        logAtLevel(Log.INFO, source, messageTemplate, args);
    }

    public static void warn(Object source, String messageTemplate, Object... args) {
        logAtLevel(Log.WARN, source, messageTemplate, args);
    }

    public static void error(Object source, Throwable error, String messageTemplate,
            Object... args) {
        printLog(Log.ERROR, source, error, messageTemplate, args);
    }

    public static void errorText(Object source, String messageTemplate, Object... args) {
        logAtLevel(Log.ERROR, source, messageTemplate, args);
    }
    /**
     * Off by default. When true, VERBOSE, DEBUG and INFO messages are also written. It is a plain
     * static field shared by every caller.
     */
    public static boolean debugEnabled;

    private static void logAtLevel(int priority, Object source, String messageTemplate,
            Object... args) {
        printLog(priority, source, null, messageTemplate, args);
    }

    private static final String LOG_TAG_PREFIX = "FileDownloader.";

    /**
     * Accepts either a Class or an instance. For example, a Foo object and Foo.class both produce
     * the tag "FileDownloader.Foo". A null source throws NullPointerException.
     */
    private static String buildTag(Object source) {
        Class<?> type = source instanceof Class ? (Class<?>) source : source.getClass();
        return LOG_TAG_PREFIX + type.getSimpleName();
    }

    private static void printLog(int priority, Object source, Throwable throwable,
            String messageTemplate, Object... args) {
        // WARN and ERROR always pass this check. Lower priorities pass only while debugEnabled is
        // true.
        if (!(priority >= Log.WARN) && !debugEnabled) {
            return;
        }
        Log.println(priority, buildTag(source), MessageFormatter.format(messageTemplate, args));
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }
}
