/*
 * Turns a Throwable into text for logging. It produces either a one-line description that prefers
 * the direct cause, or the full printed stack trace, and both return a caller-chosen default for
 * null input.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 堆栈转换工具类
 */
public final class StackTraceUtils {

    /**
     * Tag passed to ErrorLog when capturing the trace fails.
     */
    private static final String TAG = "a14";

    private StackTraceUtils() {
    }

    /**
     * 获取错误信息（优先取异常原因）
     *
     * @param throwable 错误对象
     * @return the error message
     */
    public static String getErrorMessage(final Throwable throwable) {
        return describeThrowable(throwable, "error(null)");
    }

    /**
     * 获取堆栈信息
     *
     * @param throwable 错误对象
     * @return the stack trace
     */
    public static String getStackTrace(final Throwable throwable) {
        return stackTraceToString(throwable, "error(null)");
    }

    /**
     * 获取异常对象的描述（有原因时取原因的描述）
     *
     * @param throwable    异常对象
     * @param defaultValue 当传入的异常对象为空时，返回的默认值
     * @return 异常对象的描述 string
     */
    public static String describeThrowable(final Throwable throwable, final String defaultValue) {
        // Only the immediate cause is used. A RuntimeException wrapping IOException("x") yields
        // "java.io.IOException: x", and any deeper cause is ignored.
        if (throwable != null) {
            final Throwable cause = throwable.getCause();

            if (cause != null) {
                return cause.toString();
            }
        } else {
            return defaultValue;
        }

        return throwable.toString();
    }

    /**
     * 获取异常栈信息
     *
     * @param throwable    Exception
     * @param defaultValue 当传入的异常对象为空时，返回的默认值
     * @return 异常栈信息 string
     */
    public static String stackTraceToString(final Throwable throwable, final String defaultValue) {
        if (throwable != null) {
            String stackTrace = null;
            PrintWriter printWriter = null;

            try {
                final StringWriter stringWriter = new StringWriter();
                printWriter = new PrintWriter(stringWriter);

                // printStackTrace also writes the "Caused by" chain into the buffer.
                throwable.printStackTrace(printWriter);
                stackTrace = stringWriter.toString();
            } catch (final Exception e) {
                ErrorLog.logThrowable(TAG, e, "getThrowableStackTrace");

                // On failure the returned text is the caught exception's toString, not null.
                stackTrace = e.toString();
            } finally {
                // Runs on both paths. printWriter is still null if its constructor threw.
                IoUtils.closeQuietly(printWriter);
            }

            return stackTrace;
        }
        return defaultValue;
    }
}
