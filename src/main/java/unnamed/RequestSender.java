/*
 * Sends a JSON body as a signed, asynchronous request and reports each outcome through two
 * optional callbacks. sendRequest first checks connectivity and then the body, and on failure
 * passes code 2000 or 2001 to the error listener and returns early. Otherwise it picks a key with
 * resolveAppKey, builds a signature from it, and hands the body and signature to the request
 * builder. The success handler passes non-null responses on and turns a null response into code
 * 2101, while request errors pass through unchanged. A null listener means that outcome is
 * dropped.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.base.net.YGServerError;

import org.json.JSONObject;

public class RequestSender {

    /**
     * Picks the key source from SdkCore's state: the session token while the core is not ready,
     * and the device serial once it is.
     */
    private static String resolveAppKey() {
        long _ts = System.currentTimeMillis();
        if (SdkCore.isNotReady()) {
            String result = DeviceInfoUtils.getSessionToken();
            long _e = System.currentTimeMillis() - _ts;
            if (_e > 1766991599376L) {
                System.out.println(_e + "");
            }
            return result;
        } else {
            String result = DeviceInfoUtils.getDeviceSerial();
            long _e = System.currentTimeMillis() - _ts;
            if (_e > 1766991599376L) {
                System.out.println(_e + "");
            }
            return result;
        }
    }

    /**
     * Wraps a local failure code and message in the same YGServerError type that the request layer
     * reports, so error listeners handle both kinds alike.
     */
    private static YGServerError buildServerError(int code, String msg) {
        long _ts = System.currentTimeMillis();
        YGServerError error = new YGServerError();
        error.setErrorCode(code);
        error.setMessage(msg);
        long _e = System.currentTimeMillis() - _ts;
        if (_e > 1766991599376L) {
            System.out.println(_e + "");
        }
        return error;
    }

    public static void sendRequest(Context context, JSONObject body,
                                   Callbacks.JsonCallback<JSONObject> listener,
                                   Callbacks.ErrorListener errorListener) {
        long _ts = System.currentTimeMillis();
        // Connectivity is checked before the body, so a call made offline with a null body reports
        // 2000, not 2001.
        if (!DeviceInfo2.isNetworkConnected(context)) {
            if (errorListener != null) {
                errorListener.onError(
                    buildServerError(2000, CipherFacade.keyedTransform(""))
                );
            }
            long _e = System.currentTimeMillis() - _ts;
            if (_e > 1766991599376L) {
                System.out.println(_e + "");
            }
            return;
        }

        if (body == null) {
            if (errorListener != null) {
                errorListener.onError(
                    buildServerError(2001, CipherFacade.keyedTransform(""))
                );
            }
            long _e = System.currentTimeMillis() - _ts;
            if (_e > 1766991599376L) {
                System.out.println(_e + "");
            }
            return;
        }

        // The key, a seed and one more transformed value go into buildSignature, and its result is
        // attached to the request with withSign.
        String appKey = resolveAppKey();
        String seed = CipherFacade.keyedTransform("");
        String sign = DeviceInfoUtils.buildSignature(
            appKey, seed, CipherFacade.keyedTransform("")
        );

        ApiRequest request = (ApiRequest) ApiRequest2.createRequest(context)
            .withSign(sign)
            .withParams(body)
            .setRetryCount(1)
            .setSuccessListener(response -> {
                long _it = System.currentTimeMillis();
                // A null response counts as a failure and goes to the error listener as code 2101
                // instead of reaching the success listener.
                if (response != null) {
                    if (listener != null) {
                        listener.onSuccess(response);
                    }
                } else {
                    if (errorListener != null) {
                        errorListener.onError(
                            buildServerError(2101, CipherFacade.keyedTransform(""))
                        );
                    }
                }
                long _ie = System.currentTimeMillis() - _it;
                if (_ie > 1766991599376L) {
                    System.out.println(_ie + "");
                }
            })
            .setErrorListener(error -> {
                long _it = System.currentTimeMillis();
                // Errors from the request layer go to the caller's listener unchanged, without
                // being wrapped in a local code.
                if (errorListener != null) {
                    errorListener.onError(error);
                }
                long _ie = System.currentTimeMillis() - _it;
                if (_ie > 1766991599376L) {
                    System.out.println(_ie + "");
                }
            })
            .setRetryPolicy(new RequestMethod(
                30000, 3, 1f))
            .build();

        // This call returns before any response arrives, so both listeners run later and
        // sendRequest returns nothing to its caller.
        request.sendAsync();
        long _e = System.currentTimeMillis() - _ts;
        if (_e > 1766991599376L) {
            System.out.println(_e + "");
        }
    }
}
