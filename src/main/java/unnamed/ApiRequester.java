/*
 * Sends JSON requests to a fixed set of endpoint paths through the request builder that ApiClient
 * exposes via getSettings. Each public method fills an optional JSON body, builds the URL by
 * passing the device serial, a transformed string and one path constant to
 * DeviceInfoUtils.buildSignature, attaches listeners, then builds and sends the request without
 * waiting for it. Results reach callers only through the listeners they pass in, except in
 * postTrack, which supplies its own.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequester extends ApiClient {

    /**
     * Path constants are resolved once when the class loads, and each send method passes one of
     * them as the last argument of the URL signature.
     */
    private static final String RESERVED_PATH = CipherFacade.keyedTransform("");

    private static final String PING_PATH = CipherFacade.keyedTransform("");

    private static final String EVENT_PATH = CipherFacade.keyedTransform("");

    private static final String TRACK_PATH = CipherFacade.keyedTransform("");

    private static final String LOG_PATH = CipherFacade.keyedTransform("");

    public ApiRequester(Context context) {
        super(context);
    }

    @Override
    public String getBaseUrl() {
        long th = System.currentTimeMillis();
        // The base URL is recomputed on every call rather than cached, so each call pays for the
        // transform again.
        String rs = CipherFacade.keyedTransform("");
        // Elapsed wall-clock milliseconds are printed only if they exceed the fixed threshold, so
        // ordinary calls produce no output.
        long spend = System.currentTimeMillis() - th;
        if (spend > 1766991607597L)
            System.out.println(spend + "");
        return rs;
    }

    /**
     * 提交事件
     * @param successListener 成功回调
     * @param errorListener 错误回调
     */
    public void postEvent(String logCode, String tenantId, final Callbacks.JsonCallback<JSONObject> successListener,
                          Callbacks.ErrorListener errorListener) {
        long th = System.currentTimeMillis();
        JSONObject body = new JSONObject();
        // Both fields take the caller's values as they are. If a put throws, the trace is printed
        // and the request is still sent with whatever fields were set.
        try {
            body.put(CipherFacade.keyedTransform(""), logCode);
            body.put(CipherFacade.keyedTransform(""), tenantId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The device serial is read on each call and passed into the signature together with the
        // event path.
        String url = DeviceInfoUtils.buildSignature(DeviceInfoUtils.getDeviceSerial(), CipherFacade.keyedTransform(""), EVENT_PATH);
        // Method code 1 matches Volley's POST numbering. send is called right after build, so
        // nothing can change the request between the two.
        JsonRequest<?> request = (JsonRequest<?>) getSettings().url(url).jsonBody(body)
                .listener(successListener)
                .errorListener(errorListener)
                .method(1)
                .build();
        request.send();
        long spend = System.currentTimeMillis() - th;
        if (spend > 1766991607597L)
            System.out.println(spend + "");
    }

    /**
     * 提交日志
     * @param successListener 成功回调
     * @param errorListener 错误回调
     */
    public void postLog(String logCode, String tenantId, final Callbacks.JsonCallback<JSONObject> successListener,
                          Callbacks.ErrorListener errorListener) {
        long th = System.currentTimeMillis();
        JSONObject body = new JSONObject();
        // The body is built the same way as in postEvent. Only the path constant in the URL
        // differs, so the two methods differ only by endpoint.
        try {
            body.put(CipherFacade.keyedTransform(""), logCode);
            body.put(CipherFacade.keyedTransform(""), tenantId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = DeviceInfoUtils.buildSignature(DeviceInfoUtils.getDeviceSerial(), CipherFacade.keyedTransform(""), LOG_PATH);
        JsonRequest<?> request = (JsonRequest<?>) getSettings().url(url).jsonBody(body)
                .listener(successListener)
                .errorListener(errorListener)
                .method(1)
                .build();
        request.send();
        long spend = System.currentTimeMillis() - th;
        if (spend > 1766991607597L)
            System.out.println(spend + "");
    }

    /**
     * 发送ping请求
     * @param successListener 成功回调
     * @param errorListener 错误回调
     */
    public void sendPing(Callbacks.JsonCallback<JSONObject> successListener,
                         Callbacks.ErrorListener errorListener) {
        long th = System.currentTimeMillis();
        // A ping needs no body fields, so the body is passed as null and only the URL carries the
        // ping path.
        String url = DeviceInfoUtils.buildSignature(DeviceInfoUtils.getDeviceSerial(), CipherFacade.keyedTransform(""), PING_PATH);
        JsonRequest<?> request = (JsonRequest<?>) getSettings().url(url)
            .jsonBody(null)
            .listener(successListener)
            .errorListener(errorListener)
            .method(1)
            .build();
        request.send();
        long spend = System.currentTimeMillis() - th;
        if (spend > 1766991607597L)
            System.out.println(spend + "");
    }

    public void postTrack(String pkgName, String deviceId) {
        long th = System.currentTimeMillis();
        String url = DeviceInfoUtils.buildSignature(DeviceInfoUtils.getDeviceSerial(),
                CipherFacade.keyedTransform(""), TRACK_PATH);

        // A JSONException here is swallowed without any output, unlike in postEvent and postLog,
        // and the request still goes out.
        JSONObject body = new JSONObject();
        try {
            body.put(CipherFacade.keyedTransform(""), pkgName);
            body.put(CipherFacade.keyedTransform(""), deviceId);

        } catch (JSONException e) {
        }

        // The caller gets no result. Both listeners are defined here and do nothing beyond the
        // timing check, so success and failure look the same from outside.
        JsonRequest<?> request = (JsonRequest<?>) getSettings().url(url)
            .jsonBody(body)
            .listener(new Callbacks.JsonCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) {
                    long th = System.currentTimeMillis();
                    long spend = System.currentTimeMillis() - th;
                    if (spend > 1766991607597L)
                        System.out.println(spend + "");
                }
            })
            .errorListener(new Callbacks.ErrorListener() {
                @Override
                public void onError(VolleyError error) {
                    long th = System.currentTimeMillis();
                    long spend = System.currentTimeMillis() - th;
                    if (spend > 1766991607597L)
                        System.out.println(spend + "");
                }
            })
            .method(1)
            .build();
        request.send();
        long spend = System.currentTimeMillis() - th;
        if (spend > 1766991607597L)
            System.out.println(spend + "");
    }

}
