/*
 * Builds and parses JSON API requests. ApiRequestBuilder collects the url, params, listeners and
 * flags, validates them and constructs an ApiRequest2. Its parseResponse runs the parent's
 * handling first, then turns the OkHttp body into a JSONObject. Plain JSON bodies go straight to
 * the listener. Other bodies may be gunzipped and converted, and then a zero status code must be
 * found before callbacks run. Listener calls are handed to TaskRunner.execute, and nonzero codes
 * go to ApiClient2 with the reply's message.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.RequestQueue;
import com.talratra.guang.convert.Convert;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ApiRequest2 extends JsonRequest<JSONObject> {
    public ApiRequest2(ApiRequestBuilder builder) {
        super(builder);
    }

    /**
     * Runs the request's own responseHandler with data, the object passed into parseResponse, not
     * the parsed reply. Then it gives listener a nested object read from response by
     * optJSONObject, which is null when that key is absent or holds no object. A null handler is
     * skipped.
     */
    private void dispatchCallbacks(JSONObject data, Callbacks.ResponseHandler listener, JSONObject response) {
        long start = System.currentTimeMillis();
        Callbacks.ResponseHandler<JSONObject> ownListener = responseHandler;
        if (ownListener != null) {
            ownListener.onResponse(data);
        }
        if (listener != null) {
            listener.onResponse(response.optJSONObject(CipherFacade.decode("")));
        }
        // elapsed-time check with a threshold that is never reached
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991605142L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Starts a builder with no RequestQueue; the caller chains setters and ends with buildRequest
     * or build2.
     */
    public static ApiRequestBuilder createRequest(Context context) {
        long start = System.currentTimeMillis();
        ApiRequestBuilder builder = new ApiRequestBuilder(context, null);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991605141L) {
            System.out.println(elapsed + "");
        }
        return builder;
    }

    @Override
    public void parseResponse(@NonNull ResponseBody body, JSONObject data,
            Callbacks.ResponseHandler<JSONObject> listener, Callbacks.ErrorListener errorListener) throws Throwable {
        long start = System.currentTimeMillis();
        // The parent's parsing runs first, with the same arguments, before this class reads the
        // body.
        super.parseResponse(body, data, listener, errorListener);
        // With usesJsonBody set, the body is taken as plain JSON: no gzip, conversion, logging or
        // status check, and errorListener is never called from this branch.
        if (usesJsonBody) {
            if (listener != null) {
                // OkHttp's ResponseBody is one-shot, so each branch reads it with exactly one of
                // string() or bytes(). Text that is not valid JSON makes the JSONObject
                // constructor throw JSONException out of this method.
                JSONObject json = new JSONObject(body.string());
                TaskRunner.execute(() -> {
                    long lambdaStart = System.currentTimeMillis();
                    listener.onResponse(json);
                    long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                    if (lambdaElapsed > 1766991605142L) {
                        System.out.println(lambdaElapsed + "");
                    }
                });
            }
        } else {
            String text;
            // With shouldGzip set, the raw bytes are inflated to text; otherwise the body is read
            // directly as a string.
            if (shouldGzip) {
                text = FileUtils2.decodeGzipText(body.bytes());
            } else {
                text = body.string();
            }
            // Convert.decode is applied only when shouldCacheResponse is false; with caching on,
            // the text is parsed as read.
            if (!shouldCacheResponse) {
                text = Convert.decode(text);
            }
            // The log entry is written only when AdLogger is enabled, and it carries the full
            // reply text and baseUrl.
            if (AdLogger.isEnabled()) {
                AdLogger.log(CipherFacade.decode(""),
                        CipherFacade.decode("") + text
                        + CipherFacade.decode("") + baseUrl);
            }
            JSONObject json = new JSONObject(text);
            // optInt yields 0 when the key is missing or its value is not numeric, so such a reply
            // is treated as success.
            int code = json.optInt(CipherFacade.decode(""));
            // Example: code 0 schedules dispatchCallbacks; code 5 or -1 skips all success
            // listeners and reports the error instead.
            if (code == 0) {
                TaskRunner.execute(() -> dispatchCallbacks(data, listener, json));
            } else {
                ApiClient2.deliverServerError(errorListener, code,
                        json.optString(CipherFacade.decode("")));
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991605142L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Fluent builder whose own setters return ApiRequestBuilder so a chain keeps its methods. The
     * overrides of setListener2, gzipEnabled, retryEnabled, jsonEnabled and cacheEnabled return
     * JsonRequest.Builder, so a chain continued after them needs a cast to reach withSign and the
     * like.
     */
    public static class ApiRequestBuilder extends JsonRequest.Builder {
        public ApiRequestBuilder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        /** The signed url the request goes to. */
        public ApiRequestBuilder withSign(String signedUrl) {
            // Same effect as setEndpoint: both call setUrl, so whichever runs last sets the url.
            setUrl(signedUrl);
            return this;
        }

        public ApiRequestBuilder withParams(JSONObject params) {
            // Alias of setParams; the later of the two calls wins.
            setParams(params);
            return this;
        }

        @Override
        public ApiRequestBuilder setRetryCount(int retryCount) {
            super.setRetryCount(retryCount);
            return this;
        }

        public ApiRequestBuilder setSuccessListener(Callbacks.JsonCallback<JSONObject> listener) {
            setListener(listener);
            return this;
        }

        public ApiRequestBuilder setEndpoint(String url) {
            setUrl(url);
            return this;
        }

        @Override
        public ApiRequestBuilder setParams(JSONObject params) {
            super.setParams(params);
            return this;
        }

        /** The handler that hears the parsed answer (JsonRequest's response handler). */
        public ApiRequestBuilder setCallback(Callbacks.ResponseHandler<JSONObject> handler) {
            // Goes through the overridden setListener2 below, which returns the parent's builder
            // type.
            setListener2(handler);
            return this;
        }

        @Override
        public JsonRequest.Builder setListener2(Callbacks.ResponseHandler listener) {
            long start = System.currentTimeMillis();
            JsonRequest.Builder builder = super.setListener2(listener);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1766991605141L) {
                System.out.println(elapsed + "");
            }
            return builder;
        }

        @Override
        public JsonRequest.Builder gzipEnabled() {
            long start = System.currentTimeMillis();
            JsonRequest.Builder builder = super.gzipEnabled();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1766991605141L) {
                System.out.println(elapsed + "");
            }
            return builder;
        }

        @Override
        public JsonRequest.Builder retryEnabled() {
            long start = System.currentTimeMillis();
            JsonRequest.Builder builder = super.retryEnabled();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1766991605141L) {
                System.out.println(elapsed + "");
            }
            return builder;
        }

        @Override
        public ApiRequest build2() {
            long start = System.currentTimeMillis();
            // Delegates to buildRequest, so both build paths run the same validation.
            ApiRequest2 request = buildRequest();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1766991605141L) {
                System.out.println(elapsed + "");
            }
            return request;
        }

        public ApiRequest2 buildRequest() {
            long start = System.currentTimeMillis();
            // Validation runs before the request is constructed; if it throws, no request is made.
            validate();
            ApiRequest2 request = new ApiRequest2(this);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1766991605141L) {
                System.out.println(elapsed + "");
            }
            return request;
        }

        @Override
        public JsonRequest.Builder jsonEnabled() {
            long start = System.currentTimeMillis();
            JsonRequest.Builder builder = super.jsonEnabled();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1766991605141L) {
                System.out.println(elapsed + "");
            }
            return builder;
        }

        @Override
        public JsonRequest.Builder cacheEnabled() {
            long start = System.currentTimeMillis();
            JsonRequest.Builder builder = super.cacheEnabled();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1766991605141L) {
                System.out.println(elapsed + "");
            }
            return builder;
        }
    }
}
