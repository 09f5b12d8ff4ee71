/*
 * Handles in-app purchases, product and order queries, activation codes and membership status by
 * sending requests through EventReporter2 and turning each JSON reply into a success or error
 * callback. Membership expiry, the bound activation code, the last fetch time and a device key are
 * kept in fields and mirrored in an MMKV store, so getMembershipInfo can answer from cache. That
 * cache is thrown away when the device key built now differs from the one stored. Payment requests
 * first get a pay code and an encoded key from the server, then branch by request type into code
 * redemption, a channel payment launch, or a rejection. Finished payments are reported back with a
 * status code.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsumptionCache implements FunctionInnerBuy {

    /**
     * Store name and keys used by persistExpireTime and clearCache, the only methods here that
     * write through these constants.
     */
    private static final String STORE_NAME = CipherFacade.decode("");
    private static final String KEY_EXPIRE_TIME = CipherFacade.decode("");
    private static final String KEY_LAST_FETCH_TIME = CipherFacade.decode("");
    private static final String KEY_BOUND_CODE = CipherFacade.decode("");
    private static final String KEY_DEVICE_KEY = CipherFacade.decode("");

    /**
     * Application context used for the request client, the package check, device info and
     * redemption.
     */
    private Application app;
    private EventReporter2 remoteApi;

    /**
     * Set from outside through setUserId and sent with payment, order and count requests, so it
     * should be set before those calls.
     */
    private String userId;
    /**
     * Cached membership fields, loaded from the store in the constructor and changed by
     * activation, payments and getMembershipInfo.
     */
    private long expireTime;
    private String boundCode;
    private long lastFetchTime;
    /**
     * Device key read from the store at construction; getMembershipInfo compares it with a freshly
     * built key.
     */
    private String deviceKey;

    public ConsumptionCache(Application app) {
        this.app = app;
        this.remoteApi = new EventReporter2(app);
        // Restores the cached state. Expiry falls back to 0 and the bound code to an empty string,
        // so a fresh install starts with no membership.
        MMKV kv = KeyValueStore.getStore(CipherFacade.decode(""));
        this.expireTime = kv.decodeLong(CipherFacade.decode(""), 0L);
        this.lastFetchTime = kv.decodeLong(CipherFacade.decode(""));
        this.boundCode = kv.decodeString(CipherFacade.decode(""), "");
        this.deviceKey = kv.decodeString(CipherFacade.decode(""));
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void pay(PayRequest request, ResultCallback9<PayResult> success, ErrorCallback error) {
        payByType(ActivityUtils.getTopActivity(), 1, request, success, error);
    }

    @Override
    public void payByType(Activity activity, int requestType, PayRequest request, ResultCallback9<PayResult> success, ErrorCallback error) {

        // Only types 0, 1, 2 and 4 are accepted. Type 3 or any other value fails at once with -1,
        // and no request is sent.
        if (requestType != 0 && requestType != 1
                && requestType != 2 && requestType != 4) {
            error.onError(new ErrorInfo2(-1, CipherFacade.decode("")));
            return;
        }

        // Type 0 is treated as type 1. For example, payByType(a, 0, ...) ends in startPayByCode,
        // just as type 1 does.
        if (requestType == 0) {
            requestType = 1;
        }

        // The product id is sent to the server as the nonce and, for type 4, is passed on as the
        // auth key argument.
        final String serverNonce = request.getProductId();
        // The effectively final copy of the normalized type, for use inside the callback.
        final int finalType = requestType;

        remoteApi.sendMetrics(userId, serverNonce, request.getProductName(), requestType, request.getExtraData(),
                new Callbacks.JsonCallback<JSONObject>() {
                    @Override
                    public void onJsonResponse(JSONObject response) {
                        // A null reply is reported as -1 before any field is read.
                        if (response == null) {
                            error.onError(new ErrorInfo2(-1, CipherFacade.decode("")));
                            return;
                        }
                        String payCode = response.optString(CipherFacade.decode(""));
                        String encoded = response.optString(CipherFacade.decode(""));
                        long expire = response.optLong(CipherFacade.decode(""));
                        // The expiry is saved before the key is decoded, so it is persisted even
                        // when decoding throws or the type 4 path rejects.
                        saveExpireTime(ConsumptionCache.this, expire);
                        try {
                            // Any exception from decoding or from starting the chosen path is
                            // logged with -1 and turned into a single -1 error.
                            String mergeKey = DeviceIdEncoder.decode(encoded);
                            // No branch matches type 0, because it was already changed to 1 above.
                            if (finalType == 1) {
                                startPayByCode(ConsumptionCache.this, payCode, mergeKey, finalType, success, error);
                            } else if (finalType == 2) {
                                startOrder(ConsumptionCache.this, activity, payCode, finalType, mergeKey, success, error);
                            } else if (finalType == 4) {
                                startPay(ConsumptionCache.this, activity, payCode, serverNonce, finalType, success, error);
                            }
                        } catch (Exception e) {
                            AdLogReporter.logResultCode(-1, CipherFacade.decode(""));
                            error.onError(new ErrorInfo2(-1, CipherFacade.decode("")));
                        }
                    }
                },
                e -> {
                    // Transport failures are converted once, then both logged and passed to the
                    // caller with the same code.
                    ErrorInfo2 info = ErrorInfo2.from(e);
                    AdLogReporter.logResultCode(info.getCode(),
                            CipherFacade.decode("") + info.getMessage());
                    error.onError(info);
                });
    }

    @Override
    public void queryDefaultProducts(ResultCallback9<JSONArray> success, ErrorCallback error) {
        // A null query stands for the default product set.
        queryProducts(null, success, error);
    }

    @Override
    public void queryProducts(String query, ResultCallback9<JSONArray> success, ErrorCallback error) {
        remoteApi.sendOptionalSimple(query,
                response -> {
                    // Success requires that the array field is present; a reply without it becomes
                    // a -1 error.
                    JSONArray result = response.optJSONArray(CipherFacade.decode(""));
                    if (result != null) {
                        success.onSuccess(result);
                    } else {
                        error.onError(new ErrorInfo2(-1, CipherFacade.decode("")));
                    }
                },
                e -> error.onError(ErrorInfo2.from(e)));
    }

    @Override
    public void activateCode(String authKey, ResultCallback9<String> success, ErrorCallback error) {
        // An empty or null key fails before any request; this is the only place where a null error
        // callback is allowed.
        if (TextUtils.isEmpty(authKey)) {
            if (error != null) {
                error.onError(new ErrorInfo2(-1, CipherFacade.decode("")));
            }
            return;
        }
        // Once a code is bound, activation is checked locally with no request. The same key
        // succeeds again, and a different key fails with code 2.
        if (!TextUtils.isEmpty(boundCode)) {
            if (boundCode.equals(authKey)) {
                success.onSuccess(CipherFacade.decode(""));
            } else {
                error.onError(new ErrorInfo2(2, CipherFacade.decode("")));
            }
            return;
        }
        remoteApi.sendPayload(authKey, new Callbacks.JsonCallback<JSONObject>() {
            @Override
            public void onJsonResponse(JSONObject response) {
                // The server's status field picks the outcome. A missing field reads as 0 and
                // falls to the default case, error 0.
                int extra = response.optInt(CipherFacade.decode(""));
                switch (extra) {
                    default:
                        error.onError(new ErrorInfo2(0, CipherFacade.decode("")));
                        break;
                    case 1:
                        // Status 1 binds the key both in memory and in the store, so later calls
                        // hit the local check above.
                        setBoundCode(ConsumptionCache.this, authKey);
                        KeyValueStore.getStore(CipherFacade.decode(""))
                                .encode(CipherFacade.decode(""), authKey);
                        success.onSuccess(CipherFacade.decode(""));
                        break;
                    case 2:
                        error.onError(new ErrorInfo2(2, CipherFacade.decode("")));
                        break;
                    case 3:
                        error.onError(new ErrorInfo2(3, CipherFacade.decode("")));
                        break;
                }
            }
        }, new Callbacks.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error1) {
                // Network failures from activation always carry code 500, whatever the underlying
                // cause.
                error.onError(new ErrorInfo2(500, error1.getMessage()));
            }
        });

    }

    @Override
    public void payByApp(PayRequest request, ResultCallback9<PayResult> success, ErrorCallback error) {
        // Fails with -1 unless the required package is installed on the device; nothing is sent in
        // that case.
        if (!PackageUtils.isPackageInstalled(app, CipherFacade.decode(""))) {
            error.onError(new ErrorInfo2(-1, CipherFacade.decode("")));
            return;
        }
        // Sends the count request with the fixed type 2.
        remoteApi.sendCount(userId, request.getProductId(), 2,
                new Callbacks.JsonCallback<JSONObject>() {
                    @Override
                    public void onJsonResponse(JSONObject response) {
                        if (response == null) {
                            error.onError(new ErrorInfo2(-1, CipherFacade.decode("")));
                            return;
                        }
                        String token = response.optString(CipherFacade.decode(""));
                        String payCode = response.optString(CipherFacade.decode(""));
                        long expire = response.optLong(CipherFacade.decode(""));

                        // The expiry is persisted before the token is decoded, as in payByType.
                        ConsumptionCache.saveExpireTime(ConsumptionCache.this, expire);
                        try {
                            // The decoded token is stored through AuthCallback, and the pay code
                            // is returned as the order id.
                            String mergeKey = DeviceIdEncoder.decode(token);
                            ServiceLocator.get(AuthCallback.class).saveToken(SdkCore.getApp(), mergeKey);
                            PayResult result = new PayResult();
                            result.setOrderId(payCode);
                            success.onSuccess(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                            error.onError(new ErrorInfo2(-1, CipherFacade.decode("")));
                        }
                    }
                },
                e -> error.onError(ErrorInfo2.from(e)));
    }

    @Override
    public void queryUserOrders(ResultCallback9<JSONArray> success, ErrorCallback error) {
        remoteApi.sendReport(userId,
                response -> {
                    // As with queryProducts, a missing array field becomes a -1 error.
                    JSONArray result = response.optJSONArray(CipherFacade.decode(""));
                    if (result != null) {
                        success.onSuccess(result);
                    } else {
                        error.onError(new ErrorInfo2(-1, CipherFacade.decode("")));
                    }
                },
                e -> error.onError(ErrorInfo2.from(e)));
    }

    @Override
    public void queryOrderStatus(String orderId, ResultCallback9<OrderStatus> success, ErrorCallback error) {
        remoteApi.queryOrder(orderId, new Callbacks.JsonCallback<JSONObject>() {
            @Override
            public void onJsonResponse(JSONObject response) {
                // Maps the reply text onto OrderStatus with fastjson; a null parse result is
                // reported as -1.
                OrderStatus status = JSON.parseObject(response.toString(), OrderStatus.class);
                if (status != null) {
                    success.onSuccess(status);
                } else {
                    error.onError(new ErrorInfo2(-1, CipherFacade.decode("")));
                }
            }
        }, new Callbacks.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error1) {
                error.onError(ErrorInfo2.from(error1));
            }
        });
    }

    @Override
    public void getMembershipInfo(ResultCallback9<MembershipInfo> success) {
        // A changed device key invalidates everything cached for the old one
        if (!TextUtils.isEmpty(deviceKey) && !buildDeviceKey().equals(deviceKey)) {
            clearCache();
            expireTime = 0L;
            boundCode = "";
            lastFetchTime = 0L;
        }
        // A positive cached expiry is returned with no request, so a membership stays cached until
        // the device key changes.
        if (expireTime > 0) {
            MembershipInfo result = new MembershipInfo();
            result.setExpireTime(expireTime);
            result.setBoundCode(boundCode);
            success.onSuccess(result);
            return;
        }
        // With no expiry, a recent fetch that TimeProvider.isWithin accepts returns the cached
        // empty state, which limits how often the server is asked.
        if (lastFetchTime > 0 && TimeProvider.isWithin(System.currentTimeMillis(), lastFetchTime)) {
            MembershipInfo result = new MembershipInfo();
            result.setExpireTime(expireTime);
            result.setBoundCode(boundCode);
            success.onSuccess(result);
            return;
        }
        // Reaches the server only when neither cache check answered.
        remoteApi.sendSimple(new Callbacks.JsonCallback<JSONObject>() {
            @Override
            public void onJsonResponse(JSONObject response) {
                String code = response.optString(CipherFacade.decode(""));
                long expire = response.optLong(CipherFacade.decode(""));
                // A reply code equal to the decoded marker string is treated as "no bound code".
                if (CipherFacade.decode("").equals(code)) {
                    code = "";
                }
                MembershipInfo result = new MembershipInfo();
                result.setExpireTime(expire);
                result.setBoundCode(code);

                ConsumptionCache.setExpireTime(ConsumptionCache.this, expire);
                ConsumptionCache.setBoundCode(ConsumptionCache.this, code);
                // The fetch time is recorded even when the expiry is 0, which is what arms the
                // time check above.
                ConsumptionCache.setLastFetchTime(ConsumptionCache.this, System.currentTimeMillis());

                MMKV kv = KeyValueStore.getStore(CipherFacade.decode(""));
                kv.encode(CipherFacade.decode(""), expire);
                kv.encode(CipherFacade.decode(""), code);
                kv.encode(CipherFacade.decode(""), ConsumptionCache.getLastFetchTime(ConsumptionCache.this));
                // Stores the freshly built device key, so the next comparison is against the
                // current device.
                kv.encode(CipherFacade.decode(""), ConsumptionCache.getDeviceKey(ConsumptionCache.this));
                success.onSuccess(result);
            }
        }, new Callbacks.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure still calls success, with expiry 0 and no code; this method
                // has no error path.
                MembershipInfo result = new MembershipInfo();
                result.setExpireTime(0L);
                result.setBoundCode("");
                success.onSuccess(result);
            }
        });
    }

    @Override
    public String getUserId() {
        return userId;
    }

    /**
     * Runs the listener's action for assocId; nonce becomes the order id and the reported pay
     * source.
     */
    private void redeemCode(String nonce, String assocId, int type, ResultCallback9<PayResult> success,
                            ErrorCallback error) {
        ServiceLocator.get(WxApiListener.class).startAction(app, assocId, new ActionCallback2() {
            @Override
            public void onSuccess() {
                AdLogReporter.logMessage(nonce);
                PayResult result = new PayResult();
                result.setOrderId(nonce);
                success.onSuccess(result);
                // The report is sent after the caller's success callback, with status 200 and an
                // empty message.
                ConsumptionCache.reportEvent(ConsumptionCache.this, nonce, type, 200, "");
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                AdLogReporter.logResultCode(errorCode, errorMsg);
                error.onError(new ErrorInfo2(errorCode, errorMsg));
                // Failures are logged, passed to the caller and reported with the listener's own
                // code and message.
                ConsumptionCache.reportEvent(ConsumptionCache.this, nonce, type, errorCode, errorMsg);
            }
        });
    }

    // This payment type is always rejected
    private void rejectUnsupported(Activity activity, String mergedKey, String authKey, int key, ResultCallback9<PayResult> success,
                                   ErrorCallback failure) {
        // No request or report is made on this path.
        failure.onError(new ErrorInfo2(-1, CipherFacade.decode("")));
    }

    private void sendReport(String paySource, int payType, int respCode, String respMessage) {
        JSONObject param = new JSONObject();
        // A JSONException stops adding fields, but the report below is still sent with those
        // already put.
        try {
            param.put(CipherFacade.decode(""), paySource);
            param.put(CipherFacade.decode(""), payType);
            param.put(CipherFacade.decode(""), respCode);
            param.put(CipherFacade.decode(""), respMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceLocator.get(AppContextSource.class).report(CipherFacade.decode(""), param);
    }

    private String buildDeviceKey() {
        JSONObject object = DeviceInfoUtils.buildDeviceInfo(app);
        // Joins one device info field, the app key and the device identity value. A change in any
        // of them gives a new key and clears the cache in getMembershipInfo.
        return object.optString(CipherFacade.decode("")) + SdkCore.getAppKey() + SdkCore.getDeviceIdentity().getIdValue();
    }

    private void clearCache() {
        // Clears the whole store, not just one key.
        KeyValueStore.getStore(STORE_NAME).clearAll();
    }

    private void launchChannelPay(Activity activity, String nonce, int type, String assocId,
                                  ResultCallback9<PayResult> success, ErrorCallback failure) {
        // Starts the channel payment through AuthCallback with the decoded key and the nonce.
        // Outcomes are logged and reported as in redeemCode.
        ServiceLocator.get(AuthCallback.class).launchPay(activity, assocId, nonce,
                new PayCallback() {
                    @Override
                    public void onSuccess() {
                        AdLogReporter.logMessage(nonce);
                        PayResult result = new PayResult();
                        result.setOrderId(nonce);
                        success.onSuccess(result);
                        ConsumptionCache.reportEvent(ConsumptionCache.this, nonce, type, 200, "");
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        AdLogReporter.logResultCode(errorCode, errorMsg);
                        failure.onError(new ErrorInfo2(errorCode, errorMsg));
                        ConsumptionCache.reportEvent(ConsumptionCache.this, nonce, type, errorCode, errorMsg);
                    }
                });
    }

    /**
     * Static accessors let the anonymous callbacks set or read private state; each setter returns
     * the value it assigned.
     */
    public static String setBoundCode(ConsumptionCache consumptionCache, String code) {
        consumptionCache.boundCode = code;
        return code;
    }

    public static long setLastFetchTime(ConsumptionCache consumptionCache, long currentTime) {
        consumptionCache.lastFetchTime = currentTime;
        return currentTime;
    }

    public static long getLastFetchTime(ConsumptionCache consumptionCache) {
        return consumptionCache.lastFetchTime;
    }

    /**
     * Builds the key anew instead of returning the stored field.
     */
    public static String getDeviceKey(ConsumptionCache consumptionCache) {
        return consumptionCache.buildDeviceKey();
    }

    /**
     * Static entry points used by the payByType callback, each passing straight to the matching
     * private method.
     */
    public static void startPay(ConsumptionCache consumptionCache, Activity activity, String payCode, String serverNonce, int finalType, ResultCallback9<PayResult> success, ErrorCallback error) {
        consumptionCache.rejectUnsupported(activity, payCode, serverNonce, finalType, success, error);
    }

    public static void startPayByCode(ConsumptionCache consumptionCache, String payCode, String mergeKey, int finalType, ResultCallback9<PayResult> success, ErrorCallback error) {
        consumptionCache.redeemCode(payCode, mergeKey, finalType, success, error);
    }

    public static void startOrder(ConsumptionCache consumptionCache, Activity activity, String payCode, int finalType, String mergeKey, ResultCallback9<PayResult> success, ErrorCallback error) {
        consumptionCache.launchChannelPay(activity, payCode, finalType, mergeKey, success, error);
    }

    /**
     * Sends the pay source, type, result code and message through sendReport.
     */
    public static void reportEvent(ConsumptionCache consumptionCache, String payCode, int finalType, int code, String msg) {
        consumptionCache.sendReport(payCode, finalType, code, msg);
    }

    public static void saveExpireTime(ConsumptionCache cache, long time) {
        cache.persistExpireTime(time);
    }

    /**
     * Updates the in-memory expiry and writes it together with the current device key, so a later
     * key check matches this device.
     */
    private void persistExpireTime(long time) {
        this.expireTime = time;
        MMKV kv = KeyValueStore.getStore(STORE_NAME);
        kv.encode(KEY_EXPIRE_TIME, time);
        kv.encode(KEY_DEVICE_KEY, buildDeviceKey());
    }

    /**
     * Changes only the field; getMembershipInfo writes the store itself.
     */
    public static long setExpireTime(ConsumptionCache cache, long expireTime) {
        cache.expireTime = expireTime;
        return expireTime;
    }
}
