/*
 * Builds JSON HTTP requests and sends them through a Volley RequestQueue, logging each stage
 * through AdLogger. A caller gets a RequestBuilder from newBuilder or create, sets the URL, body,
 * listeners, method and retry options, then calls build(), which fills in an empty body, rejects a
 * null URL and copies the builder's state through its static getters. sendPlainRequest and
 * sendSignedRequest then produce a string from device info, a timestamp and a signature, wrap the
 * body, and enqueue a JsonBodyRequest. Volley's success and error callbacks log the exchange and
 * pass the result to the optional responseListener or errorListener. Every method times itself and
 * prints the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.talratra.guang.convert.Convert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one configured request, copied from a RequestBuilder. The fields are public and can be
 * reassigned after build(), so the null URL check and the empty body default are not enforced
 * here.
 */
public class VolleyJsonRequester {

    /**
     * Shared tag for every AdLogger call in this class and its builder.
     */
    public static final String logTag = CipherFacade.decode("");

    /**
     * Object payload. build() replaces a null value with an empty JSONObject, so getRequestBody
     * can wrap it whenever bodyArray is absent or empty.
     */
    public JSONObject body;
    /**
     * When this is non-null and non-empty, it is sent instead of body and is logged in its place
     * by buildRequest.
     */
    public JSONArray bodyArray;
    @NonNull
    public String url;
    /**
     * Optional; handleResponse skips the callback when this is null.
     */
    public Callbacks.JsonCallback<JSONObject> responseListener;
    public Callbacks.ErrorListener errorListener;
    public Context context;
    /**
     * When null, buildRequest applies a default policy instead.
     */
    public DefaultRetryPolicy retryPolicy;
    /**
     * Comes from the builder, either passed to create or taken from RequestQueues in newBuilder;
     * both send methods add their request to it.
     */
    public RequestQueue queue;
    /**
     * A Volley Request.Method constant, POST unless setMethod changed it.
     */
    public int method;
    /**
     * Passed unchanged to JsonBodyRequest, separately from the retry policy.
     */
    public int retries;

    /**
     * Volley error path: it logs the method, URL, body, request string and error message, then
     * notifies errorListener. A null error logs an empty message but is still passed to the
     * listener.
     */
    private void onRequestError(String requestId, VolleyError error) {
        long startTime = System.currentTimeMillis();
        AdLogger.log(logTag, CipherFacade.decode(""));
        AdLogger.log(logTag, CipherFacade.decode(""));

        AdLogger.log(logTag, CipherFacade.decode("") + this.method);
        AdLogger.log(logTag, CipherFacade.decode("") + this.url);
        AdLogger.log(logTag, CipherFacade.decode("") + (this.body != null ? this.body.toString() : ""));
        AdLogger.log(logTag, CipherFacade.decode("") + requestId);
        AdLogger.log(logTag, CipherFacade.decode("") + (error != null ? error.getMessage() : ""));
        AdLogger.log(logTag, CipherFacade.decode(""));

        // The logging above runs whether or not a listener is set, so failures are recorded even
        // when nobody is notified.
        if (this.errorListener != null) {
            this.errorListener.onError(error);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991605136L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Entry point that pairs a builder with the queue RequestQueues returns for this context.
     */
    public static RequestBuilder newBuilder(Context context) {
        long startTime = System.currentTimeMillis();
        RequestBuilder builder = RequestBuilder.create(context, RequestQueues.getRequestQueue(context));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991605136L) {
            System.out.println(elapsed + "");
        }
        return builder;
    }

    /**
     * Reads each value through RequestBuilder's static getters. Normally reached through build(),
     * which has already checked the URL and defaulted the body.
     */
    public VolleyJsonRequester(RequestBuilder builder) {
        this.body = RequestBuilder.getBody(builder);
        this.bodyArray = RequestBuilder.getBodyArray(builder);
        this.url = RequestBuilder.getUrl(builder);
        this.responseListener = RequestBuilder.getResponseListener(builder);
        this.errorListener = RequestBuilder.getErrorListener(builder);
        this.context = RequestBuilder.getContext(builder);
        this.retryPolicy = RequestBuilder.getRetryPolicy(builder);
        this.queue = RequestBuilder.getQueue(builder);
        this.method = RequestBuilder.getMethod(builder);
        this.retries = RequestBuilder.getRetries(builder);
    }

    /**
     * Success path that mirrors onRequestError: it logs the request and the response (an empty
     * string when null), then calls responseListener if one is set.
     */
    private void handleResponse(String requestId, JSONObject response) {
        long startTime = System.currentTimeMillis();
        AdLogger.log(logTag, CipherFacade.decode(""));
        AdLogger.log(logTag, CipherFacade.decode(""));

        AdLogger.log(logTag, CipherFacade.decode("") + this.method);
        AdLogger.log(logTag, CipherFacade.decode("") + this.url);
        AdLogger.log(logTag, CipherFacade.decode("") + (this.body != null ? this.body.toString() : ""));
        AdLogger.log(logTag, CipherFacade.decode("") + requestId);
        AdLogger.log(logTag, CipherFacade.decode("") + (response != null ? response.toString() : ""));
        AdLogger.log(logTag, CipherFacade.decode(""));

        if (this.responseListener != null) {
            this.responseListener.onSuccess(response);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991605136L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Creates the Volley request. The string from buildBody goes in as requestId, and the wrapped
     * payload from getRequestBody goes in as body. Both callbacks close over requestId, so the
     * logs for a response or error name the same string that was logged at build time.
     */
    public Request<?> buildRequest(String requestId, JSONObject body) {
        long startTime = System.currentTimeMillis();
        // The lambdas delegate to the private handlers, which keeps listener dispatch and logging
        // in one place for each outcome.
        Request<JSONObject> request = new JsonBodyRequest(
                this.method,
                this.url,
                body,
                requestId,
                response -> {
                    handleResponse(requestId, response);
                },
                error -> {
                    onRequestError(requestId, error);
                },
                this.retries);

        // A custom policy replaces the default one entirely.
        if (this.retryPolicy != null) {
            request.setRetryPolicy(this.retryPolicy);
        } else {
            // Volley default here: 10000 ms initial timeout, one retry, backoff multiplier 1.0.
            // Volley adds timeout times multiplier on each retry, so the first attempt waits 10000
            // ms and the single retry waits 20000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        }
        AdLogger.log(logTag, CipherFacade.decode(""));
        AdLogger.log(logTag, CipherFacade.decode(""));

        AdLogger.log(logTag, CipherFacade.decode("") + this.method);
        AdLogger.log(logTag, CipherFacade.decode("") + this.url);
        // Logs the array when present; otherwise logs the body field, not the wrapped payload
        // actually sent.
        if (this.bodyArray != null) {
            AdLogger.log(logTag, CipherFacade.decode("") + this.bodyArray.toString());
        } else {
            AdLogger.log(logTag, CipherFacade.decode("") + (this.body != null ? this.body.toString() : ""));
        }
        AdLogger.log(logTag, CipherFacade.decode("") + requestId);
        AdLogger.log(logTag, CipherFacade.decode(""));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991605136L) {
            System.out.println(elapsed + "");
        }
        return request;
    }

    /**
     * Same flow as sendSignedRequest, except buildBody(false) selects Convert.sign instead of
     * Convert.signForJson.
     */
    public final void sendPlainRequest() {
        long startTime = System.currentTimeMillis();
        try {
            // buildBody runs first. If it throws, no request is built or enqueued, and neither
            // listener is called.
            Request<?> request = buildRequest(buildBody(false), getRequestBody());
            this.queue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991605136L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Signed variant: buildBody(true) signs the device info with Convert.signForJson before the
     * request is enqueued.
     */
    public final void sendSignedRequest() {
        long startTime = System.currentTimeMillis();
        try {
            Request<?> request = buildRequest(buildBody(true), getRequestBody());
            this.queue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991605136L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Picks the payload. A non-empty bodyArray wins; an empty or null array falls back to body.
     * For example, setBodyArray(new JSONArray()) still sends the wrapped body object.
     */
    public JSONObject getRequestBody() {
        long startTime = System.currentTimeMillis();
        JSONObject result = (bodyArray != null && bodyArray.length() > 0) ? DeviceInfoUtils.wrapArray(bodyArray) : DeviceInfoUtils.wrapInObject(body);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991605136L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Builds the request string. It collects device info, adds the current time, signs the object,
     * stores the signature, lets BodySigner.apply act on the result, and then serializes it. Any
     * JSONException from put propagates to the send methods.
     */
    public String buildBody(boolean isSigned) throws JSONException {
        long startTime = System.currentTimeMillis();
        JSONObject ret = DeviceInfoUtils.buildDeviceInfo(context);
        // The timestamp is added before signing, so it is part of the signed content, and each
        // call yields a different string.
        ret.put(CipherFacade.decode(""), System.currentTimeMillis());
        // isSigned only chooses which Convert routine computes the signature; everything else in
        // the method is the same for both.
        String sign = isSigned ? Convert.signForJson(ret) : Convert.sign(ret);
        // The signature is stored after it is computed, so it is not part of its own input.
        ret.put(CipherFacade.decode(""), sign);
        // Runs after the signature is in place, so whatever it does to ret is applied to the
        // signed object.
        BodySigner.apply(ret);
        String result = ret.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991605136L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Fluent builder whose setters return this. Its fields are private and reached from the outer
     * class only through the static getters.
     */
    public static class RequestBuilder {
        private JSONObject body;
        private String url;

        private Callbacks.JsonCallback<JSONObject> responseListener;
        private Callbacks.ErrorListener errorListener;
        private Context context;
        private DefaultRetryPolicy retryPolicy;
        private RequestQueue queue;
        /**
         * Requests default to POST unless setMethod is called.
         */
        private int method = Request.Method.POST;
        /**
         * Zero unless setRetries is called; this value is passed to JsonBodyRequest, not to the
         * retry policy.
         */
        private int retries = 0;
        private JSONArray bodyArray;

        /**
         * Private, so instances come from create, which also attaches the queue.
         */
        private RequestBuilder(Context context) {
            this.context = context;
        }

        /**
         * The only place the queue is set; no setter exists for it afterwards.
         */
        public static RequestBuilder create(Context context, RequestQueue queue) {
            long startTime = System.currentTimeMillis();
            RequestBuilder ret = new RequestBuilder(context);
            ret.queue = queue;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991605136L) {
                System.out.println(elapsed + "");
            }
            return ret;
        }

        public RequestBuilder setBody(JSONObject body) {
            long startTime = System.currentTimeMillis();
            this.body = body;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991605136L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        public RequestBuilder setBodyArray(JSONArray bodyArray) {
            long startTime = System.currentTimeMillis();
            this.bodyArray = bodyArray;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991605136L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        public RequestBuilder setUrl(String url) {
            long startTime = System.currentTimeMillis();
            this.url = url;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991605136L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Like the other static getters, this hands the builder's private field to the
         * VolleyJsonRequester constructor without changing it.
         */
        public static JSONObject getBody(RequestBuilder builder) {
            long startTime = System.currentTimeMillis();
            JSONObject body = builder.body;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991605136L) {
                System.out.println(elapsed + "");
            }
            return body;
        }

        public static JSONArray getBodyArray(RequestBuilder builder) {
            long startTime = System.currentTimeMillis();
            JSONArray bodyArray = builder.bodyArray;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991605136L) {
                System.out.println(elapsed + "");
            }
            return bodyArray;
        }


        public static String getUrl(RequestBuilder builder) {
            long startTime = System.currentTimeMillis();
            String url = builder.url;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991605136L) {
                System.out.println(elapsed + "");
            }
            return url;
        }

        public RequestBuilder setResponseListener(Callbacks.JsonCallback<JSONObject> responseListener) {
            long startTime = System.currentTimeMillis();
            this.responseListener = responseListener;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991605136L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        public RequestBuilder setErrorListener(Callbacks.ErrorListener errorListener) {
            long startTime = System.currentTimeMillis();
            this.errorListener = errorListener;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991605136L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        public RequestBuilder setRetryPolicy(DefaultRetryPolicy retryPolicy) {
            long startTime = System.currentTimeMillis();
            this.retryPolicy = retryPolicy;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991605136L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        public RequestBuilder setMethod(int method) {
            long startTime = System.currentTimeMillis();
            this.method = method;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991605136L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        public RequestBuilder setRetries(int retries) {
            long startTime = System.currentTimeMillis();
            this.retries = retries;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991605136L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        public static Context getContext(RequestBuilder builder) {
            long startTime = System.currentTimeMillis();
            Context context = builder.context;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991605136L) {
                System.out.println(elapsed + "");
            }
            return context;
        }

        public static RequestQueue getQueue(RequestBuilder builder) {
            long startTime = System.currentTimeMillis();
            RequestQueue queue = builder.queue;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991605136L) {
                System.out.println(elapsed + "");
            }
            return queue;
        }

        public static int getMethod(RequestBuilder builder) {
            long startTime = System.currentTimeMillis();
            int method = builder.method;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991605136L) {
                System.out.println(elapsed + "");
            }
            return method;
        }

        public static int getRetries(RequestBuilder builder) {
            long startTime = System.currentTimeMillis();
            int retries = builder.retries;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991605136L) {
                System.out.println(elapsed + "");
            }
            return retries;
        }

        /**
         * Validates and builds. A missing body becomes an empty JSONObject, and a null URL throws
         * IllegalArgumentException before any requester exists.
         */
        public VolleyJsonRequester build() {
            long startTime = System.currentTimeMillis();
            // The default is written back into the builder, so a later build from the same builder
            // also sees the empty object.
            if (this.body == null) {
                this.body = new JSONObject();
            }

            // An empty string passes this check; only null is rejected.
            if (this.url == null) {
                IllegalArgumentException e = new IllegalArgumentException(CipherFacade.decode(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1766991605136L) {
                    System.out.println(elapsed + "");
                }
                throw e;
            }

            VolleyJsonRequester requester = new VolleyJsonRequester(this);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991605136L) {
                System.out.println(elapsed + "");
            }
            return requester;
        }

        /**
         * Returns the raw JsonCallback type, which the constructor assigns to the typed
         * responseListener field.
         */
        public static Callbacks.JsonCallback getResponseListener(RequestBuilder builder) {
            long startTime = System.currentTimeMillis();
            Callbacks.JsonCallback<JSONObject> responseListener = builder.responseListener;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991605136L) {
                System.out.println(elapsed + "");
            }
            return responseListener;
        }

        public static Callbacks.ErrorListener getErrorListener(RequestBuilder builder) {
            long startTime = System.currentTimeMillis();
            Callbacks.ErrorListener errorListener = builder.errorListener;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991605136L) {
                System.out.println(elapsed + "");
            }
            return errorListener;
        }

        public static DefaultRetryPolicy getRetryPolicy(RequestBuilder builder) {
            long startTime = System.currentTimeMillis();
            DefaultRetryPolicy retryPolicy = builder.retryPolicy;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991605136L) {
                System.out.println(elapsed + "");
            }
            return retryPolicy;
        }
    }
}
