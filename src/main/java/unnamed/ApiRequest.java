/*
 * Builds and sends signed Volley requests. A subclass of ApiRequestBuilder collects the URL,
 * parameters, callbacks, method, queue and timing. Its build2 makes the concrete request, whose
 * constructor copies those fields. send or sendAsync hands sendRequest to TaskRunner, which builds
 * the body from device info, a timestamp and a signature, wraps the parameters, gets a Volley
 * Request from the subclass's createRequest and adds it to the queue. Build must come before send,
 * since the request reads only its own copied fields.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.talratra.guang.convert.Convert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is the concrete request type, so builders return it without casts; U is the payload type
 * handed to the success callback.
 */
public abstract class ApiRequest<T extends ApiRequest<T, U>, U> {
    public static final String DECODED_VALUE = CipherFacade.keyedTransform("");
    public JSONObject params;
    public JSONArray paramArray;
    /**
     * Copied from the builder's url; the annotation expects setUrl to have been called before
     * build.
     */
    public @NonNull String baseUrl;
    public Callbacks.JsonCallback<U> listener;
    /**
     * Holds the builder's model field, which is the error listener set through setModel,
     * setErrorListener or onError.
     */
    public Callbacks.ErrorListener callback;
    public Context context;
    public RequestMethod method;
    public RequestQueue requestQueue;
    /**
     * Defaults to 1 from the builder, but setMethod(int) also writes here, so whichever of it and
     * setRetryCount runs last decides the value.
     */
    public int retryCount;
    /**
     * Stays 0 unless setTimeout is called, since the builder gives it no default.
     */
    public int timeout;
    public boolean shouldCache;

    public abstract static class ApiRequestBuilder<T extends ApiRequest<T, U>, U> {
        public JSONObject params;
        public JSONArray paramArray;
        public String url;
        public Callbacks.JsonCallback<U> listener;
        public Context context;
        public int retryCount;
        public Callbacks.ErrorListener model;
        public RequestMethod method;
        public RequestQueue queue;
        public int timeout;
        public boolean shouldCache;

        /**
         * Only retryCount (1) and shouldCache (true) get defaults; url, params, callbacks and
         * method start null and timeout starts at 0.
         */
        public ApiRequestBuilder(Context context, RequestQueue queue) {
            this.context = context;
            this.queue = queue;
            this.retryCount = 1;
            this.shouldCache = true;
        }

        public ApiRequestBuilder<T, U> setModel(Callbacks.ErrorListener model) {
            // Each setter times its own assignment and prints the elapsed milliseconds only past
            // the fixed threshold, then returns the builder for chaining.
            long start = System.currentTimeMillis();
            this.model = model;
            long duration = System.currentTimeMillis() - start;
            if (duration > 1766991605134L) {
                System.out.println(duration + "");
            }
            return this;
        }

        public ApiRequestBuilder<T, U> setListener(Callbacks.JsonCallback<U> listener) {
            long start = System.currentTimeMillis();
            this.listener = listener;
            long duration = System.currentTimeMillis() - start;
            if (duration > 1766991605134L) {
                System.out.println(duration + "");
            }
            return this;
        }

        public ApiRequestBuilder<T, U> setRetryCount(int retryCount) {
            long start = System.currentTimeMillis();
            this.retryCount = retryCount;
            long duration = System.currentTimeMillis() - start;
            if (duration > 1766991605134L) {
                System.out.println(duration + "");
            }
            return this;
        }

        public ApiRequestBuilder<T, U> setUrl(String url) {
            long start = System.currentTimeMillis();
            this.url = url;
            long duration = System.currentTimeMillis() - start;
            if (duration > 1766991605134L) {
                System.out.println(duration + "");
            }
            return this;
        }

        public ApiRequestBuilder<T, U> setMethod(RequestMethod method) {
            long start = System.currentTimeMillis();
            this.method = method;
            long duration = System.currentTimeMillis() - start;
            if (duration > 1766991605134L) {
                System.out.println(duration + "");
            }
            return this;
        }

        public ApiRequestBuilder<T, U> setParamArray(JSONArray paramArray) {
            long start = System.currentTimeMillis();
            this.paramArray = paramArray;
            long duration = System.currentTimeMillis() - start;
            if (duration > 1766991605134L) {
                System.out.println(duration + "");
            }
            return this;
        }

        public ApiRequestBuilder<T, U> setTimeout(int timeout) {
            long start = System.currentTimeMillis();
            this.timeout = timeout;
            long duration = System.currentTimeMillis() - start;
            if (duration > 1766991605134L) {
                System.out.println(duration + "");
            }
            return this;
        }

        public ApiRequestBuilder<T, U> setParams(JSONObject params) {
            long start = System.currentTimeMillis();
            this.params = params;
            long duration = System.currentTimeMillis() - start;
            if (duration > 1766991605134L) {
                System.out.println(duration + "");
            }
            return this;
        }

        public ApiRequestBuilder<T, U> setShouldCache(boolean shouldCache) {
            long start = System.currentTimeMillis();
            this.shouldCache = shouldCache;
            long duration = System.currentTimeMillis() - start;
            if (duration > 1766991605134L) {
                System.out.println(duration + "");
            }
            return this;
        }

        // The forms the config and event requests call these setters under: the success callback, the error
        // listener, the HTTP method (Volley's Request.Method code, kept in retryCount) and the timing.
        public ApiRequestBuilder<T, U> setCallback(Callbacks.JsonCallback<U> listener) {
            return setListener(listener);
        }

        public ApiRequestBuilder<T, U> setErrorListener(Callbacks.ErrorListener errorListener) {
            return setModel(errorListener);
        }

        public ApiRequestBuilder<T, U> onSuccess(Callbacks.JsonCallback<U> listener) {
            return setListener(listener);
        }

        public ApiRequestBuilder<T, U> onError(Callbacks.ErrorListener errorListener) {
            return setErrorListener(errorListener);
        }

        /**
         * Example: setRetryCount(3) followed by setMethod(1) leaves retryCount at 1, and the
         * RequestMethod field is untouched.
         */
        public ApiRequestBuilder<T, U> setMethod(int httpMethod) {
            this.retryCount = httpMethod;
            return this;
        }

        /**
         * Forwards to setMethod(RequestMethod), so it sets the method field, not retryCount.
         */
        public ApiRequestBuilder<T, U> setRetryPolicy(RequestMethod retryPolicy) {
            return setMethod(retryPolicy);
        }

        /**
         * Subclasses create the concrete request here; build simply returns its result.
         */
        public abstract T build2();

        public T build() {
            return build2();
        }
    }

    /**
     * Fields are copied once, so later builder calls do not change this request, though params and
     * paramArray are the same JSON objects the builder holds.
     */
    public ApiRequest(ApiRequestBuilder<T, U> builder) {
        this.params = builder.params;
        this.paramArray = builder.paramArray;
        this.baseUrl = builder.url;
        this.listener = builder.listener;
        this.callback = builder.model;
        this.context = builder.context;
        this.method = builder.method;
        this.requestQueue = builder.queue;
        this.retryCount = builder.retryCount;
        this.timeout = builder.timeout;
        this.shouldCache = builder.shouldCache;
    }

    public void send() {
        sendAsync();
    }

    public void sendAsync() {
        long start = System.currentTimeMillis();
        // The body and parameters are built inside the task given to TaskRunner.execute, so this
        // method itself does no JSON or signing work.
        TaskRunner.execute(() -> {
            sendRequest();
        });
        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991605134L) {
            System.out.println(duration + "");
        }
    }

    private void sendRequest() {
        long start = System.currentTimeMillis();
        try {
            // Java evaluates arguments left to right, so the body, with its timestamp and
            // signature, is built before the parameters; false selects Convert.sign.
            Request<?> request = createRequest(buildBody(false), buildParams());
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991605134L) {
            System.out.println(duration + "");
        }
    }

    public abstract Request<?> createRequest(String body, JSONObject params);

    public JSONObject buildParams() {
        long start = System.currentTimeMillis();
        JSONObject result;
        // A non-empty paramArray wins over params, and an empty array falls back to params.
        // Example: paramArray [] with params {"a":1} sends that object to wrapInObject.
        if (this.paramArray != null && this.paramArray.length() > 0) {
            result = DeviceInfoUtils.wrapArray(this.paramArray);
        } else {
            result = DeviceInfoUtils.wrapInObject(this.params);
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991605134L) {
            System.out.println(duration + "");
        }
        return result;
    }

    public String buildBody(boolean forJson) throws JSONException {
        long start = System.currentTimeMillis();
        // Order matters here: the timestamp goes in first so the signature covers it, then the
        // signature is stored, then BodySigner.apply changes the object before it is serialized.
        JSONObject body = DeviceInfoUtils.buildDeviceInfo(context);
        body.put(CipherFacade.keyedTransform(""), TimeProvider.currentTime());

        // forJson picks Convert.signForJson over Convert.sign; sendRequest always passes false.
        String sign = forJson ? Convert.signForJson(body) : Convert.sign(body);

        // Stored after signing, so the signature itself is not part of the signed content.
        body.put(CipherFacade.keyedTransform(""), sign);

        BodySigner.apply(body);

        String result = body.toString();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991605134L) {
            System.out.println(duration + "");
        }
        return result;
    }
}
