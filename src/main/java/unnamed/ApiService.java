/*
 * Provides one shared HTTP client that fetches a remote configuration object and sends event
 * reports through the request builder it inherits. Both request methods build a path, turn it into
 * a URL with buildSignedUrl, which passes the secret key, the result of getBaseUrl and the path to
 * AccountManager.encrypt, and then send asynchronously. Results reach callers only through the
 * success and error callbacks, and reportEvent only logs its outcome.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiService extends ApiClient {
    /**
     * The superclass receives the application object from SdkCore, so that object is read when the
     * shared instance is first created, not when ApiService is loaded.
     */
    public ApiService() {
        super(SdkCore.getApp());
    }

    /**
     * The JVM initializes INSTANCE once, with thread-safe class initialization, the first time
     * this holder class is used.
     */
    public static class SingletonHolder {
        private static final ApiService INSTANCE = new ApiService();

        public static ApiService getInstance() {

            long startMs = System.currentTimeMillis();

            ApiService r = INSTANCE;

            long endMs = System.currentTimeMillis();
            long latency = endMs - startMs;
            if (latency > 1766991599611L) {
                System.out.println(latency + "");
            }
            return r;
        }

        private SingletonHolder() {

        }
    }

    /**
     * Delegates to the holder, so every call returns the same object.
     */
    public static ApiService getInstance() {

        long startMs = System.currentTimeMillis();

        ApiService r = SingletonHolder.getInstance();

        long endMs = System.currentTimeMillis();
        long latency = endMs - startMs;
        if (latency > 1766991599612L) {
            System.out.println(latency + "");
        }
        return r;
    }

    @Override
    public String getBaseUrl() {

        long startMs = System.currentTimeMillis();

        String r = CipherFacade.keyedTransform("");

        long endMs = System.currentTimeMillis();
        long latency = endMs - startMs;
        if (latency > 1766991599612L) {
            System.out.println(latency + "");
        }
        return r;
    }

    /**
     * The path is built from the app id and a platform name, with the scene appended when one is
     * given. A parsed response that contains the nested config object goes to onSuccess. A missing
     * object or unparseable text produces a new VolleyError for onError, and transport errors are
     * forwarded unchanged.
     */
    public void fetchConfig(String scene, Callbacks.JsonCallback<JSONObject> onSuccess, Callbacks.ErrorListener onError) {

        long startMs = System.currentTimeMillis();

        // TextUtils.isEmpty treats null like an empty string, so the device id is used whenever no
        // platform name is set.
        String platform = TextUtils.isEmpty(SdkCore.getPlatformName()) ? SdkCore.resolveDeviceId() : SdkCore.getPlatformName();
        String path = CipherFacade.keyedTransform("") + SdkCore.getConfig().getAppId() + CipherFacade.keyedTransform("") + platform;
        // A null or empty scene leaves the path without a scene segment.
        if (!TextUtils.isEmpty(scene)) {
            path = path + CipherFacade.keyedTransform("") + scene;
        }

        ApiRequest2 req = (ApiRequest2) getSettings()
                .get(buildSignedUrl(path))
                .listener(response -> {

                    long startMs1 = System.currentTimeMillis();

                    try {
                        // String.valueOf turns a null response into the text "null", which
                        // JSONObject rejects with a JSONException, so that case also ends in
                        // onError.
                        JSONObject json = new JSONObject(String.valueOf(response));
                        JSONObject config = json.optJSONObject(CipherFacade.keyedTransform(""));
                        // optJSONObject gives null both when the key is absent and when its value
                        // is not an object, and both fall through to onError.
                        if (config != null) {
                            onSuccess.onSuccess(config);

                            long endMs1 = System.currentTimeMillis();
                            long latency = endMs1 - startMs1;
                            if (latency > 1766991599612L) {
                                System.out.println(latency + "");
                            }
                            // Returning here keeps a successful response from also reaching
                            // onError below.
                            return;
                        }
                    } catch (JSONException ignore) {
                        // malformed response is reported through onError below
                    }
                    onError.onError(new VolleyError(CipherFacade.keyedTransform("")));

                    long endMs1 = System.currentTimeMillis();
                    long latency = endMs1 - startMs1;
                    if (latency > 1766991599612L) {
                        System.out.println(latency + "");
                    }
                })
                .errorListener(error -> {

                    long startMs1 = System.currentTimeMillis();

                    onError.onError(error);

                    long endMs1 = System.currentTimeMillis();
                    long latency = endMs1 - startMs1;
                    if (latency > 1766991599612L) {
                        System.out.println(latency + "");
                    }
                })
                .build();
        // The call returns at once, and the listeners run later when the request completes.
        req.sendAsync();

        long endMs = System.currentTimeMillis();
        long latency = endMs - startMs;
        if (latency > 1766991599612L) {
            System.out.println(latency + "");
        }
    }

    @Override
    public String buildSignedUrl(String path) {

        long startMs = System.currentTimeMillis();

        // Every request URL depends on getBaseUrl, so changing that override changes the target of
        // both fetchConfig and reportEvent.
        String r = AccountManager.encrypt(AccountManager.getSecretKey(), getBaseUrl(), path);

        long endMs = System.currentTimeMillis();
        long latency = endMs - startMs;
        if (latency > 1766991599612L) {
            System.out.println(latency + "");
        }
        return r;
    }

    /**
     * Sends an event made of a type, optional data and a signature, unless the SDK config is
     * disabled. Success and failure are only logged at verbose level, and the caller gets no
     * result.
     */
    public void reportEvent(String eventType, String data, String signature) {

        long startMs = System.currentTimeMillis();

        // When disabled, no URL is built and no request is created.
        if (SdkCore.getConfig().isDisabled()) {

            long endMs = System.currentTimeMillis();
            long latency = endMs - startMs;
            if (latency > 1766991599612L) {
                System.out.println(latency + "");
            }
            return;
        }

        String url = buildSignedUrl(CipherFacade.keyedTransform(""));
        try {
            JSONObject json = new JSONObject();
            json.put(CipherFacade.keyedTransform(""), eventType);
            // Data is added only when it is non-empty, while the type and signature are put on
            // every call.
            if (!TextUtils.isEmpty(data)) {
                json.put(CipherFacade.keyedTransform(""), data);
            }
            json.put(CipherFacade.keyedTransform(""), signature);
            ApiRequest2 req = (ApiRequest2) getSettings().get(url)
                    .listener(string -> {

                        long startMs1 = System.currentTimeMillis();

                        AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), android.util.Log.VERBOSE);

                        long endMs1 = System.currentTimeMillis();
                        long latency = endMs1 - startMs1;
                        if (latency > 1766991599612L) {
                            System.out.println(latency + "");
                        }
                    })
                    .errorListener(error -> {

                        long startMs1 = System.currentTimeMillis();

                        AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + error.getMessage(), android.util.Log.VERBOSE);

                        long endMs1 = System.currentTimeMillis();
                        long latency = endMs1 - startMs1;
                        if (latency > 1766991599612L) {
                            System.out.println(latency + "");
                        }
                    })
                    .retry(1)
                    .setParams(json)
                    .build();
            req.sendAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }

        long endMs = System.currentTimeMillis();
        long latency = endMs - startMs;
        if (latency > 1766991599612L) {
            System.out.println(latency + "");
        }
    }
}
