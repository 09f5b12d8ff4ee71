/*
 * Manages a purchase flow whose state is kept in a key-value store. submitOrder sends an order
 * and, on success, stores the access token through startPurchase. fetchPurchaseInfo fetches
 * purchase info and, on success, stores a monotonic timestamp. getCooldownSeconds reads that
 * timestamp back to report how many seconds of a 60-second cooldown remain. Success and failure
 * both reach the caller through one ResultCallback, and the order paths also record a success or
 * failure event. A single shared instance comes from getInstance.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseManager {

    /**
     * Store key under which startPurchase saves the access token and getStoredToken reads it.
     */
    private static final String tokenKey = CipherFacade.keyedTransform("");

    /**
     * Store key for the SystemClock.elapsedRealtime value written after a successful fetch;
     * getRemainingCooldown reads it.
     */
    private static final String timestampKey = CipherFacade.keyedTransform("");

    /**
     * Always reports failure to the caller with an empty JSON payload. The default code and
     * message are used unless the error is a YGServerError, whose numeric code and message replace
     * them.
     */
    private void reportResult(VolleyError error, RequestCallbacks.ResultCallback callback) {
        long startTime = System.currentTimeMillis();
        String code = CipherFacade.keyedTransform("");
        String message = CipherFacade.keyedTransform("");
        if (error instanceof YGServerError) {
            YGServerError ygError = (YGServerError) error;
            code = String.valueOf(ygError.getErrorCode());
            message = ygError.getMessage();
        }
        if (callback != null) {
            callback.onResult(false, code, message, new JSONObject());
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599619L) {
            System.out.println(duration + "");
        }
    }

    /**
     * Failure path of submitOrder: notifies the caller, then records a failed event.
     */
    private void handleFailure(RequestCallbacks.ResultCallback callback, VolleyError error) {
        long startTime = System.currentTimeMillis();
        reportResult(error, callback);
        recordEvent(false);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599619L) {
            System.out.println(duration + "");
        }
    }

    /**
     * Builds a two-field event, with the second value chosen by isSuccess. It sends the event only
     * when a context source is registered, and logs it only when SDK logging is on.
     */
    private void recordEvent(boolean isSuccess) {
        long startTime = System.currentTimeMillis();
        JSONObject eventParams = new JSONObject();
        try {
            eventParams.put(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
            eventParams.put(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(isSuccess ? "" : ""));
            // The locator can return null, so reporting is skipped rather than crashing.
            AppContextSource singleton = ServiceLocator.get(AppContextSource.class);
            if (singleton != null) {
                singleton.report(CipherFacade.keyedTransform(""), eventParams);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (SdkCore.isLoggingEnabled()) {
            AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + eventParams.toString());
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599619L) {
            System.out.println(duration + "");
        }
    }

    /**
     * Failure path of fetchPurchaseInfo: it notifies the caller but, unlike handleFailure, records
     * no event.
     */
    private void reportError(RequestCallbacks.ResultCallback callback, VolleyError error) {
        long startTime = System.currentTimeMillis();
        reportResult(error, callback);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599619L) {
            System.out.println(duration + "");
        }
    }

    public static PurchaseManager getInstance() {
        long startTime = System.currentTimeMillis();
        PurchaseManager manager = InstanceHolder.obtain();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599619L) {
            System.out.println(duration + "");
        }
        return manager;
    }

    /**
     * Returns whole seconds left in the cooldown, rounded up. For example, with a 60 s limit and
     * 15500 ms elapsed: (60000 - 15500) / 1000 = 44.5, which rounds up to 45.
     */
    private long getRemainingCooldown(long cooldownSeconds) {
        long startTime = System.currentTimeMillis();
        // A zero or negative cooldown falls back to 60 seconds.
        long limit = cooldownSeconds > 0 ? cooldownSeconds : 60;
        long lastSuccessTime = KeyValueStore.getStore(CipherFacade.keyedTransform("")).decodeLong(timestampKey, 0);
        // With no stored timestamp, there is no cooldown.
        if (lastSuccessTime == 0) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1766991599619L) {
                System.out.println(duration + "");
            }

            return 0;
        }
        // elapsedRealtime restarts at boot, so a timestamp from an earlier boot can give a
        // non-positive difference; that case is treated as no cooldown.
        long elapsed = SystemClock.elapsedRealtime() - lastSuccessTime;
        if (elapsed <= 0) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1766991599619L) {
                System.out.println(duration + "");
            }

            return 0;
        }
        long remaining = (long) Math.ceil((limit * 1000d - elapsed) / 1000d);
        // Once the limit has passed, the result is clamped to zero instead of going negative.
        if (remaining < 0) {
            remaining = 0;
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599619L) {
            System.out.println(duration + "");
        }

        return remaining;
    }

    /**
     * The token is stored, the caller is told of success and a success event is recorded right
     * after submitToken is called, without waiting for its callbacks. This also happens when no
     * in-app-buy function is available.
     */
    private void startPurchase(String accessToken, RequestCallbacks.ResultCallback callback, JSONObject orderPayload) {
        long startTime = System.currentTimeMillis();
        FunctionInnerBuy iapFunction = SdkCore.getInnerBuy();
        if (iapFunction != null) {
            iapFunction.submitToken(accessToken, new SuccessCallback() {
                @Override
                public void onSuccess(Object data) {
                    long startTime = System.currentTimeMillis();
                    handleSuccess((String) data);
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1766991599618L) {
                        System.out.println(duration + "");
                    }
                }

                public void handleSuccess(String data) {
                    long startTime = System.currentTimeMillis();

                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1766991599618L) {
                        System.out.println(duration + "");
                    }
                }
            }, new ErrorCallback() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    long startTime = System.currentTimeMillis();
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1766991599618L) {
                        System.out.println(duration + "");
                    }
                }
            });
        }
        KeyValueStore.getStore(CipherFacade.keyedTransform("")).encode(tokenKey, accessToken);
        if (callback != null) {
            callback.onResult(true, CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), orderPayload);
        }
        recordEvent(true);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599619L) {
            System.out.println(duration + "");
        }
    }

    /**
     * On success, stamps the current monotonic time, which starts the cooldown, then passes the
     * fetched object to the caller. Errors go through reportError.
     */
    public void fetchPurchaseInfo(String packageName, RequestCallbacks.ResultCallback callback) {
        long startTime = System.currentTimeMillis();
        PurchaseApi api = new PurchaseApi(SdkCore.getApp());
        api.fetch(packageName, object -> {
                    long callbackStart = System.currentTimeMillis();
                    KeyValueStore.getStore(CipherFacade.keyedTransform("")).encode(timestampKey, SystemClock.elapsedRealtime());
                    if (callback != null) {
                        callback.onResult(true, CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), object);
                    }
                    long callbackDuration = System.currentTimeMillis() - callbackStart;
                    if (callbackDuration > 1766991599619L) {
                        System.out.println(callbackDuration + "");
                    }
                }
                , error -> {
                    reportError(callback, error);
                });
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599619L) {
            System.out.println(duration + "");
        }
    }

    /**
     * Uses the default 60-second limit.
     */
    public long getCooldownSeconds() {
        long startTime = System.currentTimeMillis();
        long remaining = getRemainingCooldown(60);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599619L) {
            System.out.println(duration + "");
        }
        return remaining;
    }

    public String getStoredToken() {
        long startTime = System.currentTimeMillis();
        // Returns an empty string when no token has been saved.
        String storedToken = KeyValueStore.getStore(CipherFacade.keyedTransform("")).decodeString(tokenKey, "");
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599619L) {
            System.out.println(duration + "");
        }
        return storedToken;
    }

    public boolean hasStoredToken() {
        long startTime = System.currentTimeMillis();
        // Any stored non-empty token counts, whether or not it is still valid.
        boolean hasToken = !TextUtils.isEmpty(getStoredToken());
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599619L) {
            System.out.println(duration + "");
        }
        return hasToken;
    }

    /**
     * On success, hands the server's object to startPurchase as the order payload. On error,
     * reports the failure and records a failed event.
     */
    public void submitOrder(String accessToken, String orderId, RequestCallbacks.ResultCallback callback) {
        long startTime = System.currentTimeMillis();
        PurchaseApi api = new PurchaseApi(SdkCore.getApp());
        api.submit(accessToken, orderId, object -> {
                    startPurchase(accessToken, callback, object);
                }
                , error -> {
                    handleFailure(callback, error);
                });
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1766991599619L) {
            System.out.println(duration + "");
        }
    }

    /**
     * Private so that the holder's instance is the only one.
     */
    private PurchaseManager() {
    }

    /**
     * The JVM creates INSTANCE once, when this holder class is first initialized.
     */
    public final static class InstanceHolder {
        private static final PurchaseManager INSTANCE = new PurchaseManager();

        private InstanceHolder() {
        }

        public static PurchaseManager obtain() {
            long startTime = System.currentTimeMillis();
            PurchaseManager manager = INSTANCE;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1766991599619L) {
                System.out.println(duration + "");
            }
            return manager;
        }
    }

}
