/*
 * Keeps process-wide ad state in one lazily created instance: a request counter, a report counter
 * and an enabled flag, each loaded from MMKV at construction and written back when changed.
 * Callers reach it through getInstance, which returns the InstanceHolder singleton. The counters
 * only move upward via incrementAndGet, and getLastId prefers the request counter over the report
 * counter. requestEnable flips the enabled flag at once and asks EventTracker2 to confirm it, then
 * persists on success or clears only the in-memory flag on error.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdConfigStore {

    private static final String REQUEST_ID_KEY = CipherFacade.keyedTransform("");
    private static final String REPORT_ID_KEY = CipherFacade.keyedTransform("");
    /**
     * Starts from the persisted value, so ids keep rising across restarts instead of beginning
     * again at zero.
     */
    private final AtomicLong requestId = new AtomicLong(0L);
    private final AtomicLong reportId = new AtomicLong(0L);
    /**
     * Set by uploadReport before it bumps the report id; while it is true, later calls to
     * uploadReport return without doing anything.
     */
    private final AtomicBoolean uploading = new AtomicBoolean(false);

    private static final String ENABLED_KEY = CipherFacade.keyedTransform("");
    /**
     * requestEnable can set this ahead of persistence, so the in-memory flag and the stored one
     * may briefly disagree.
     */
    private final AtomicBoolean enabled = new AtomicBoolean(false);

    public static AdConfigStore getInstance() {
        long ts = System.currentTimeMillis();
        AdConfigStore instance = AdConfigStore.InstanceHolder.getInstance();
        long cost = System.currentTimeMillis() - ts;
        if (cost > 1766991599450L) {
            System.out.println(cost + "");
        }
        return instance;
    }

    /**
     * Reads all three values from one MMKV instance, defaulting to 0 and false when nothing has
     * been stored yet.
     */
    private AdConfigStore() {
        MMKV mmkv = MmkvProvider.getMmkv(CipherFacade.keyedTransform(""));
        requestId.set(mmkv.decodeLong(CipherFacade.keyedTransform(""), 0L));
        enabled.set(mmkv.decodeBool(CipherFacade.keyedTransform(""), false));
        reportId.set(mmkv.decodeLong(CipherFacade.keyedTransform(""), 0L));
    }

    /**
     * Rolls back only the in-memory flag; the stored value is untouched, so a restart reloads
     * whatever setEnabled last wrote.
     */
    private void onRequestError(VolleyError error) {
        long ts = System.currentTimeMillis();
        enabled.set(false);
        long cost = System.currentTimeMillis() - ts;
        if (cost > 1766991599450L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Bumps the request id and stores the new value, e.g. a persisted 4 becomes 5 in memory and in
     * MMKV before it is logged.
     */
    public void persistRequestId() {
        long ts = System.currentTimeMillis();
        long id = requestId.incrementAndGet();
        MmkvProvider.getMmkv(CipherFacade.keyedTransform("")).encode(REQUEST_ID_KEY, id);
        AdLogger.logWithLevel(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + id, 2);
        long cost = System.currentTimeMillis() - ts;
        if (cost > 1766991599450L) {
            System.out.println(cost + "");
        }
    }

    public void uploadReport() {
        long ts = System.currentTimeMillis();
        if (uploading.get()) {
            long cost = System.currentTimeMillis() - ts;
            if (cost > 1766991599450L) {
                System.out.println(cost + "");
            }
            return;
        }
        // Marks the upload as running, then follows the same increment-then-persist pattern as
        // persistRequestId for the report id.
        uploading.set(true);
        long id = reportId.incrementAndGet();
        MmkvProvider.getMmkv(CipherFacade.keyedTransform("")).encode(REPORT_ID_KEY, id);
        AdLogger.logWithLevel(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + id, 2);
        long cost = System.currentTimeMillis() - ts;
        if (cost > 1766991599450L) {
            System.out.println(cost + "");
        }
    }

    public boolean isEnabled() {
        long ts = System.currentTimeMillis();
        boolean current = enabled.get();
        long cost = System.currentTimeMillis() - ts;
        if (cost > 1766991599450L) {
            System.out.println(cost + "");
        }
        return current;
    }

    /**
     * Updates memory first, then MMKV, then logs; this is the only method here that writes the
     * enabled flag to storage.
     */
    public void setEnabled(boolean enabled) {
        long ts = System.currentTimeMillis();
        this.enabled.set(enabled);
        MmkvProvider.getMmkv(CipherFacade.keyedTransform("")).encode(ENABLED_KEY, enabled);
        AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
        long cost = System.currentTimeMillis() - ts;
        if (cost > 1766991599450L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Does nothing when already enabled. Otherwise the flag is set before the request goes out, so
     * isEnabled reports true while the request is pending and repeat calls send no second request.
     */
    public void requestEnable() {
        long ts = System.currentTimeMillis();
        if (!getInstance().isEnabled()) {
            // set optimistically; reset again if the request fails
            enabled.set(true);
            JSONObject json = new JSONObject();
            try {
                json.put(CipherFacade.keyedTransform(""), true);
                EventTracker2.getInstance().sendRequest(json,
                        response -> {
                            long ts2 = System.currentTimeMillis();
                            // The success path goes through setEnabled so the value is also
                            // persisted and logged, not just held in memory.
                            getInstance().setEnabled(true);
                            long cost2 = System.currentTimeMillis() - ts2;
                            if (cost2 > 1766991599450L) {
                                System.out.println(cost2 + "");
                            }
                        },
                        error -> onRequestError(error));
            } catch (JSONException e) {
                long cost3 = System.currentTimeMillis() - ts;
                if (cost3 > 1766991599450L) {
                    System.out.println(cost3 + "");
                }
                // A JSONException from put is rethrown unchecked, so the caller sees a
                // RuntimeException while the flag stays true.
                throw new RuntimeException(e);
            }
        }
        long cost4 = System.currentTimeMillis() - ts;
        if (cost4 > 1766991599450L) {
            System.out.println(cost4 + "");
        }
    }

    /**
     * Logs, then returns the current request id without changing it; 0 means no increment has been
     * stored yet.
     */
    public long getRequestId() {
        long ts = System.currentTimeMillis();
        AdLogger.logWithLevel(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + requestId, 2);
        long result = requestId.get();
        long cost = System.currentTimeMillis() - ts;
        if (cost > 1766991599450L) {
            System.out.println(cost + "");
        }
        return result;
    }

    /**
     * Falls back to the report id only when the request id is not positive, e.g. request 0 and
     * report 3 returns 3, while request 2 and report 3 returns 2.
     */
    public long getLastId() {
        long ts = System.currentTimeMillis();
        long result = requestId.get();
        if (result > 0) {
            AdLogger.logWithLevel(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + result, 2);
            long cost = System.currentTimeMillis() - ts;
            if (cost > 1766991599450L) {
                System.out.println(cost + "");
            }
            return result;
        }
        result = reportId.get();
        AdLogger.logWithLevel(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + result, 2);
        long cost = System.currentTimeMillis() - ts;
        if (cost > 1766991599450L) {
            System.out.println(cost + "");
        }
        return result;
    }

    /**
     * The JVM runs INSTANCE's initializer once, on first access to InstanceHolder, so
     * AdConfigStore is built only when getInstance is first called.
     */
    public static class InstanceHolder {
        private static final AdConfigStore INSTANCE = new AdConfigStore();

        private InstanceHolder() {}

        public static AdConfigStore getInstance() {
            long ts = System.currentTimeMillis();
            AdConfigStore instance = InstanceHolder.INSTANCE;
            long cost = System.currentTimeMillis() - ts;
            if (cost > 1766991599449L) {
                System.out.println(cost + "");
            }
            return instance;
        }
    }
}
