/*
 * Measures how long each phase of an HTTP call takes. start stores the current elapsed-realtime
 * under the key "phase url". end removes that key and logs the difference. The call's end or
 * failure clears any phases still open for that URL. All timings share one static concurrent map,
 * so calls on different threads can record at the same time.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Times the phases of OkHttp calls for TimingEventListener, keyed by the call's URL: a phase's start
 * notes the time, its end (or the call's failure) logs how long the phase took.
 */
public final class EventLogger {
    private static final String TAG = "EventLogger";
    private static final Map<String, Long> starts = new ConcurrentHashMap<>();

    private EventLogger() {
    }

    private static void start(String phase, String url) {
        if (url != null) {
            // Example: phase dns and URL u give the key "dns u"; a null URL records nothing.
            starts.put(phase + ' ' + url, SystemClock.elapsedRealtime());
        }
    }

    private static void end(String phase, String outcome, String url) {
        // remove both reads and clears the start, so a second end for the same phase logs nothing;
        // an end with no recorded start, or a null URL, is silent too.
        Long begin = url == null ? null : starts.remove(phase + ' ' + url);
        if (begin != null) {
            // Example: a start at 1000 ms and an end at 1250 ms log "dns end 250ms" followed by
            // the URL.
            Log.d(TAG, phase + ' ' + outcome + ' ' + (SystemClock.elapsedRealtime() - begin) + "ms " + url);
        }
    }

    /** Drops the phases a finished call left open (a failed connect or body never reports its end). */
    private static void forget(String url) {
        if (url != null) {
            // Matching on the " url" suffix clears every phase of that URL, including ones whose
            // end never came, so keys do not pile up across calls.
            starts.keySet().removeIf(key -> key.endsWith(' ' + url));
        }
    }

    public static void onCallStart(String url) { start("call", url); }
    /**
     * The call phase is ended before forget runs; in the other order its start would be dropped
     * without being logged.
     */
    public static void onCallEnd(String url) { end("call", "end", url); forget(url); }
    public static void onCallFailed(String url) { end("call", "failed", url); forget(url); }
    public static void onDnsStart(String url) { start("dns", url); }
    public static void onDnsEnd(String url) { end("dns", "end", url); }
    public static void onConnectStart(String url) { start("connect", url); }
    public static void onConnectEnd(String url) { end("connect", "end", url); }
    public static void onSecureConnectStart(String url) { start("secureConnect", url); }
    public static void onSecureConnectEnd(String url) { end("secureConnect", "end", url); }
    public static void onRequestHeadersStart(String url) { start("requestHeaders", url); }
    public static void onRequestHeadersEnd(String url) { end("requestHeaders", "end", url); }
    public static void onRequestBodyStart(String url) { start("requestBody", url); }
    public static void onRequestBodyEnd(String url) { end("requestBody", "end", url); }
    public static void onResponseHeadersStart(String url) { start("responseHeaders", url); }
    public static void onResponseHeadersEnd(String url) { end("responseHeaders", "end", url); }
    public static void onResponseBodyStart(String url) { start("responseBody", url); }
    public static void onResponseBodyEnd(String url) { end("responseBody", "end", url); }
}
