/*
 * Routes every log call through write, which drops the line unless the static debugEnabled switch
 * is on. Otherwise write clamps the priority into Android's VERBOSE..ASSERT range and prints with
 * Log.println. The two-argument names map to fixed priorities (2 verbose, 3 debug, 4 info, 5 warn,
 * 6 error). The three-argument forms go through write3, where an Integer extra can override the
 * level, a Throwable extra becomes its stack trace, and anything else is appended after a space.
 * The switch is volatile and shared by all callers, so a change applies to every thread's next
 * call.
 */
package unnamed;

import android.util.Log;

/**
 * Log helper of the ad and network code: every method writes one line to logcat (tag, message) when
 * logging is switched on (setDebugEnabled), and nothing otherwise. The 3-argument forms take a level
 * (2..6 as android.util.Log) or an extra value that is appended to the message.
 */
public class AdLogger {
    /**
     * Off by default, so nothing is logged until setDebugEnabled(true) is called. Volatile, so a
     * change made on one thread is seen by the others without locking.
     */
    private static volatile boolean debugEnabled = false;

    public AdLogger() {
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * isDebugEnabled, isDebug, isEnabled and isLoggable all answer the same flag.
     */
    public static boolean isDebug() {
        return debugEnabled;
    }

    public static boolean isEnabled() {
        return debugEnabled;
    }

    public static boolean isLoggable() {
        return debugEnabled;
    }

    /** Writes one line at the given priority when logging is on. */
    public static void write(int priority, Object tag, Object msg) {
        if (!debugEnabled) {
            return;
        }
        // A priority outside 2..7 falls back to INFO (4): 0 or 9 is printed as INFO, while 7
        // (ASSERT) is kept.
        int p = priority < Log.VERBOSE || priority > Log.ASSERT ? Log.INFO : priority;
        // A null tag becomes the literal AdLogger tag, and a null msg is printed as the text null
        // through String.valueOf, so neither reaches Log.println as null.
        Log.println(p, tag == null ? "AdLogger" : String.valueOf(tag), String.valueOf(msg));
    }

    private static void write3(int priority, Object tag, Object msg, Object extra) {
        // An Integer extra is taken as a level, not as text: log(tag, msg, 6) prints msg at ERROR,
        // while an out-of-range value such as 9 keeps the method's own priority.
        if (extra instanceof Integer) {
            int level = (Integer) extra;
            write(level >= Log.VERBOSE && level <= Log.ASSERT ? level : priority, tag, msg);
        } else if (extra instanceof Throwable) {
            write(priority, tag, msg + "\n" + Log.getStackTraceString((Throwable) extra));
        } else {
            // Any other extra, including null, is appended after a space, so log(tag, "a", null)
            // prints "a null".
            write(priority, tag, msg + " " + extra);
        }
    }

    public static void log(Object tag, Object msg) {
        // Priorities in these wrappers are bare numbers; 4 is Log.INFO.
        write(4, tag, msg);
    }

    public static void info(Object tag, Object msg) {
        write(4, tag, msg);
    }

    public static void debug(Object tag, Object msg) {
        write(3, tag, msg);
    }

    public static void logInfo(Object tag, Object msg) {
        write(4, tag, msg);
    }

    public static void logDebug(Object tag, Object msg) {
        write(3, tag, msg);
    }

    public static void warn(Object tag, Object msg) {
        write(5, tag, msg);
    }

    public static void d(Object tag, Object msg) {
        write(3, tag, msg);
    }

    public static void logError(Object tag, Object msg) {
        write(6, tag, msg);
    }

    public static void error(Object tag, Object msg) {
        write(6, tag, msg);
    }

    public static void logWarn(Object tag, Object msg) {
        write(5, tag, msg);
    }

    public static void logEvent(Object tag, Object msg) {
        write(4, tag, msg);
    }

    public static void logWarning(Object tag, Object msg) {
        write(5, tag, msg);
    }

    public static void e(Object tag, Object msg) {
        write(6, tag, msg);
    }

    public static void w(Object tag, Object msg) {
        write(5, tag, msg);
    }

    public static void i(Object tag, Object msg) {
        write(4, tag, msg);
    }

    public static void logLoad(Object tag, Object msg) {
        write(4, tag, msg);
    }

    public static void logShow(Object tag, Object msg) {
        write(4, tag, msg);
    }

    public static void logState(Object tag, Object msg) {
        write(4, tag, msg);
    }

    public static void logStep(Object tag, Object msg) {
        write(4, tag, msg);
    }

    public static void logTrace(Object tag, Object msg) {
        // logTrace, v, verbose and trace use 2, Log.VERBOSE, the lowest level write keeps.
        write(2, tag, msg);
    }

    public static void logE(Object tag, Object msg) {
        write(6, tag, msg);
    }

    public static void logI(Object tag, Object msg) {
        write(4, tag, msg);
    }

    public static void logW(Object tag, Object msg) {
        write(5, tag, msg);
    }

    public static void print(Object tag, Object msg) {
        write(4, tag, msg);
    }

    public static void v(Object tag, Object msg) {
        write(2, tag, msg);
    }

    public static void log(Object tag, Object msg, Object extra) {
        write3(4, tag, msg, extra);
    }

    public static void logWithLevel(Object tag, Object msg, Object extra) {
        write3(4, tag, msg, extra);
    }

    public static void infoWithLevel(Object tag, Object msg, Object extra) {
        write3(4, tag, msg, extra);
    }

    public static void debugWithLevel(Object tag, Object msg, Object extra) {
        write3(3, tag, msg, extra);
    }

    public static void logInfo(Object tag, Object msg, Object extra) {
        write3(4, tag, msg, extra);
    }

    public static void logWarn(Object tag, Object msg, Object extra) {
        write3(5, tag, msg, extra);
    }

    public static void warn(Object tag, Object msg, Object extra) {
        write3(5, tag, msg, extra);
    }

    public static void logLevel(Object tag, Object msg, Object extra) {
        write3(4, tag, msg, extra);
    }

    public static void logAtLevel(Object tag, Object msg, Object extra) {
        write3(4, tag, msg, extra);
    }

    public static void printWithLevel(Object tag, Object msg, Object extra) {
        write3(4, tag, msg, extra);
    }

    public static void trace(Object tag, Object msg, Object extra) {
        write3(2, tag, msg, extra);
    }

    public static void verbose(Object tag, Object msg) {
        write(2, tag, msg);
    }

    public static void verbose(Object tag, Object msg, Object extra) {
        write3(2, tag, msg, extra);
    }

    public static void logAt(Object tag, Object msg, Object extra) {
        write3(4, tag, msg, extra);
    }

    public static void logErrorWithLevel(Object tag, Object msg, Object extra) {
        // Error level 6 is only the default here; an Integer extra from 2 to 7 replaces it, even
        // with a lower level.
        write3(6, tag, msg, extra);
    }

}
