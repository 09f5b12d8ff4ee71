/*
 * Builds small JSON parameter objects and sends them asynchronously to one of several endpoints,
 * using ApiClient for URL signing and the inherited appContext. Every send method follows the same
 * path: sign its endpoint with buildSignedUrl, fill a JSONObject from its arguments under keys
 * from CipherFacade.keyedTransform, build an ApiRequest2 with the callbacks and method code 1,
 * then call sendAsync. Results reach the caller only through the success and error handlers.
 * getBaseUrl and getSecretKey override ApiClient hooks, the secret being the device serial.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Callbacks.ErrorListener;
import unnamed.Callbacks.ResponseHandler;

public class EventReporter2 extends ApiClient {
    /**
     * The endpoint constants are resolved once when the class loads, and each one is used by
     * exactly one send method.
     */
    private static final String ENDPOINT_PRIMARY = CipherFacade.keyedTransform("");
    private static final String ENDPOINT_METRICS = CipherFacade.keyedTransform("");
    private static final String ENDPOINT_OPTIONAL = CipherFacade.keyedTransform("");
    private static final String ENDPOINT_ALT = CipherFacade.keyedTransform("");
    private static final String ENDPOINT_FALLBACK = CipherFacade.keyedTransform("");
    private static final String ENDPOINT_EXTRA = CipherFacade.keyedTransform("");
    private static final String ENDPOINT_LEGACY = CipherFacade.keyedTransform("");

    public EventReporter2(Context context) {
        // ApiClient keeps the context; the send methods read it back through the inherited
        // appContext field.
        super(context);
    }

    public void sendReport(String value, ResponseHandler<JSONObject> onSuccess, ErrorListener onError) {
        long traceStart = System.currentTimeMillis();
        String url = buildSignedUrl(ENDPOINT_ALT);
        JSONObject params = new JSONObject();
        try {
            // A null or empty value leaves the object empty instead of adding the key, but the
            // request is still sent.
            if (!TextUtils.isEmpty(value)) {
                params.put(CipherFacade.keyedTransform(""), value);
            }
        } catch (JSONException ignored) {
        }
        // The cast relies on createRequest's builder producing an ApiRequest2; endpoint, params,
        // both callbacks and method code 1 are set before build.
        ApiRequest2 request = (ApiRequest2) ApiRequest2.createRequest(appContext).setEndpoint(url).setParams(params).setCallback(onSuccess).setErrorListener(onError).setMethod(1).build();
        // Returns without waiting, so success or failure is seen only in onSuccess or onError.
        request.sendAsync();
        long cost = System.currentTimeMillis() - traceStart;
        // Timing guard: prints elapsed milliseconds only above this fixed threshold and has no
        // effect on the request.
        if (cost > 1766991607601L) {
            System.out.println(cost + "");
        }
    }

    @Override
    public String getBaseUrl() {
        long traceStart = System.currentTimeMillis();
        // Recomputed through keyedTransform on every call rather than cached.
        String result = CipherFacade.keyedTransform("");
        long cost = System.currentTimeMillis() - traceStart;
        if (cost > 1766991607601L) {
            System.out.println(cost + "");
        }
        return result;
    }

    public void sendPayload(String value, ResponseHandler<JSONObject> onSuccess, ErrorListener onError) {
        long traceStart = System.currentTimeMillis();
        String url = buildSignedUrl(ENDPOINT_LEGACY);
        JSONObject params = new JSONObject();
        try {
            // Unlike sendReport, the value is written without an emptiness check; an empty string
            // is sent as is, while org.json's put drops the key for a null value.
            params.put(CipherFacade.keyedTransform(""), value);
        } catch (JSONException ignored) {
        }
        ApiRequest2 request = (ApiRequest2) ApiRequest2.createRequest(appContext).setEndpoint(url).setParams(params).setCallback(onSuccess).setErrorListener(onError).setMethod(1).build();
        request.sendAsync();
        long cost = System.currentTimeMillis() - traceStart;
        if (cost > 1766991607601L) {
            System.out.println(cost + "");
        }
    }

    public void sendMetrics(String name, String content, int value, int flag, String extra, ResponseHandler<JSONObject> onSuccess, ErrorListener onError) {
        long traceStart = System.currentTimeMillis();
        String url = buildSignedUrl(ENDPOINT_METRICS);
        JSONObject params = new JSONObject();
        try {
            // name and extra are optional and skipped when null or empty, while content, value and
            // flag are always written. For example, sendMetrics(null, "x", 3, 0, "") sends only
            // the content, value and flag fields.
            if (!TextUtils.isEmpty(name)) {
                params.put(CipherFacade.keyedTransform(""), name);
            }
            params.put(CipherFacade.keyedTransform(""), content);
            params.put(CipherFacade.keyedTransform(""), value);
            params.put(CipherFacade.keyedTransform(""), flag);
            if (!TextUtils.isEmpty(extra)) {
                params.put(CipherFacade.keyedTransform(""), extra);
            }
        } catch (JSONException ignored) {
        }
        ApiRequest2 request = (ApiRequest2) ApiRequest2.createRequest(appContext).setEndpoint(url).setParams(params).setCallback(onSuccess).setErrorListener(onError).setMethod(1).build();
        request.sendAsync();
        long cost = System.currentTimeMillis() - traceStart;
        if (cost > 1766991607600L) {
            System.out.println(cost + "");
        }
    }

    public void sendOptional(String platform, ResponseHandler<JSONObject> onSuccess, ErrorListener onError) {
        long traceStart = System.currentTimeMillis();
        String url = buildSignedUrl(ENDPOINT_OPTIONAL);
        JSONObject params = null;
        // With an empty platform, params stays null and is passed to setParams as null, which
        // differs from sendSimple's empty object.
        if (!TextUtils.isEmpty(platform)) {
            params = new JSONObject();
            try {
                params.put(CipherFacade.keyedTransform(""), platform);
            } catch (JSONException ignored) {
            }
        }
        ApiRequest2 request = (ApiRequest2) ApiRequest2.createRequest(appContext).setEndpoint(url).setParams(params).setCallback(onSuccess).setErrorListener(onError).setMethod(1).build();
        request.sendAsync();
        long cost = System.currentTimeMillis() - traceStart;
        if (cost > 1766991607600L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Same shape as sendMetrics without the extra field, with the fourth field fixed at 1.
     */
    public void sendCount(String name, String content, int value, ResponseHandler<JSONObject> onSuccess, ErrorListener onError) {
        long traceStart = System.currentTimeMillis();
        String url = buildSignedUrl(ENDPOINT_FALLBACK);
        JSONObject params = new JSONObject();
        try {
            if (!TextUtils.isEmpty(name)) {
                params.put(CipherFacade.keyedTransform(""), name);
            }
            params.put(CipherFacade.keyedTransform(""), content);
            params.put(CipherFacade.keyedTransform(""), value);
            params.put(CipherFacade.keyedTransform(""), 1);
        } catch (JSONException ignored) {
        }
        ApiRequest2 request = (ApiRequest2) ApiRequest2.createRequest(appContext).setEndpoint(url).setParams(params).setCallback(onSuccess).setErrorListener(onError).setMethod(1).build();
        request.sendAsync();
        long cost = System.currentTimeMillis() - traceStart;
        if (cost > 1766991607601L) {
            System.out.println(cost + "");
        }
    }

    @Override
    public String getSecretKey() {
        long traceStart = System.currentTimeMillis();
        // Reads the serial through DeviceInfoUtils on every call; nothing is cached here.
        String serial = DeviceInfoUtils.getDeviceSerial();
        long cost = System.currentTimeMillis() - traceStart;
        if (cost > 1766991607601L) {
            System.out.println(cost + "");
        }
        return serial;
    }

    public void sendSimple(ResponseHandler<JSONObject> onSuccess, ErrorListener onError) {
        long traceStart = System.currentTimeMillis();
        String url = buildSignedUrl(ENDPOINT_EXTRA);
        // Always sends an empty object, so the request carries no fields.
        JSONObject params = new JSONObject();
        ApiRequest2 request = (ApiRequest2) ApiRequest2.createRequest(appContext).setEndpoint(url).setParams(params).setCallback(onSuccess).setErrorListener(onError).setMethod(1).build();
        request.sendAsync();
        long cost = System.currentTimeMillis() - traceStart;
        if (cost > 1766991607601L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Same logic as sendOptional but aimed at ENDPOINT_PRIMARY, including the null params when
     * platform is empty.
     */
    public void sendOptionalSimple(String platform, ResponseHandler<JSONObject> onSuccess, ErrorListener onError) {
        long traceStart = System.currentTimeMillis();
        String url = buildSignedUrl(ENDPOINT_PRIMARY);
        JSONObject params = null;
        if (!TextUtils.isEmpty(platform)) {
            params = new JSONObject();
            try {
                params.put(CipherFacade.keyedTransform(""), platform);
            } catch (JSONException ignored) {
            }
        }
        ApiRequest2 request = (ApiRequest2) ApiRequest2.createRequest(appContext).setEndpoint(url).setParams(params).setCallback(onSuccess).setErrorListener(onError).setMethod(1).build();
        request.sendAsync();
        long cost = System.currentTimeMillis() - traceStart;
        if (cost > 1766991607600L) {
            System.out.println(cost + "");
        }
    }
}
