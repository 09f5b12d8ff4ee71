/*
 * Builds and sends JSON POST-style network requests through a Volley RequestQueue and hands the
 * results to the caller's listener and error callback. newBuilder creates a DefaultBuilder whose
 * buildPr checks the URL and defaults the params, then creates the request object; createRequest
 * wraps everything in a JsonBodyRequest. That request decodes the raw bytes, then on a background
 * TaskRunner thread reads a code field from the envelope. When the code matches the success code
 * it passes on the data field, and otherwise it passes on an error carrying the code and message;
 * each outcome is posted back with TaskRunner.post. Many methods time themselves and print the
 * elapsed milliseconds only above a fixed constant, which never changes what they return.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.convert.Convert;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request wrapper whose result type is JSONObject; the builder supplies retryCount, baseUrl,
 * params, body, listener and callback, which createRequest and both deliver methods read.
 */
public final class JsonRequestBuilder extends ApiRequest<JsonRequestBuilder, JSONObject> {

    public JsonRequestBuilder(ApiRequestBuilder<JsonRequestBuilder, JSONObject> builder) {
        super(builder);
        // timeout starts at 0, and createRequest passes it as the JsonBodyRequest's last argument,
        // successCode, so by default only an envelope whose code field equals 0 counts as success.
        this.timeout = 0;
    }

    /**
     * Final error sink for one request: in debug builds it logs the retry count, URL, params, body
     * and error message, then forwards the error to callback if one was set.
     */
    private void deliverError(String bodyHolder, VolleyError error) {
        long startTime = System.currentTimeMillis();
        if (AdLogger.isDebug()) {
            AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
            AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
            AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + retryCount);
            AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + baseUrl);
            AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + (params != null ? params.toString() : ""));
            AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + bodyHolder);
            AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + (error != null ? error.getMessage() : ""));
            AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
        }

        // A null callback is allowed; the error is then dropped silently after logging.
        if (callback != null) {
            callback.onErrorResponse(error);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        // The print only fires when elapsed exceeds the fixed constant; the branch has no effect
        // on delivery.
        if (elapsed > 1766991605140L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Success counterpart of deliverError: it logs the same request details plus the parsed
     * response, then hands the JSONObject to listener when it is non-null.
     */
    private void deliverResponse(String bodyHolder, JSONObject response) {
        long startTime = System.currentTimeMillis();
        if (AdLogger.isDebug()) {
            AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
            AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
            AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + retryCount);
            AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + baseUrl);
            AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + (params != null ? params.toString() : ""));
            AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + bodyHolder);
            AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + (response != null ? response.toString() : ""));
            AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
        }

        if (listener != null) {
            listener.onResponse(response);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991605140L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Entry point for callers: it binds the builder to the shared queue that QueueFactory returns
     * for this context, so build calls later create requests for that queue.
     */
    public static ApiRequestBuilder<JsonRequestBuilder, JSONObject> newBuilder(Context context) {
        long startTime = System.currentTimeMillis();
        DefaultBuilder builder = new DefaultBuilder(context, QueueFactory.getRequestQueue(context));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991605140L) {
            System.out.println(elapsed + "");
        }
        return builder;
    }

    /**
     * Raw subclass of ApiRequestBuilder; its fields params and url are read directly in buildPr.
     */
    public static class DefaultBuilder extends ApiRequestBuilder {

        public DefaultBuilder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        @Override
        public ApiRequest build2() {
            long startTime = System.currentTimeMillis();
            JsonRequestBuilder request = buildPr();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991605140L) {
                System.out.println(elapsed + "");
            }
            return request;
        }

        /**
         * Validates and creates the request: a null params becomes an empty JSONObject, so later
         * toString calls always have an object; a null url throws IllegalArgumentException before
         * any request exists.
         */
        public JsonRequestBuilder buildPr() {
            long startTime = System.currentTimeMillis();
            if (params == null) {
                params = new JSONObject();
            }
            if (url == null) {
                IllegalArgumentException exception = new IllegalArgumentException(CipherFacade.keyedTransform(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1766991605140L) {
                    System.out.println(elapsed + "");
                }
                throw exception;
            }
            JsonRequestBuilder request = new JsonRequestBuilder(this);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991605140L) {
                System.out.println(elapsed + "");
            }
            return request;
        }
    }


    /**
     * Volley request that sends the encoded params, parses the response envelope and routes
     * success, server error or parse error back to the main thread through TaskRunner.
     */
    public static class JsonBodyRequest extends BaseBodyRequest {

        /**
         * Default success code; with optInt returning 0 for a missing field, an envelope lacking
         * the code field also matches this value.
         */
        public static final int DEFAULT_CODE = 0;

        private int successCode = DEFAULT_CODE;
        private boolean gzipped;
        private String body;

        /**
         * paramArray must be non-null because toString is called on it for the encoded payload;
         * gzipped decides whether parseNetworkResponse runs Convert.decode on the response text.
         */
        public JsonBodyRequest(int method, String baseUrl, JSONObject paramArray, String
                body, boolean gzipped, final Callbacks.JsonCallback<JSONObject> listener, Callbacks.ErrorListener
                errorListener, int successCode) {
            // The anonymous String callback handed to the base class parses the text into a
            // JSONObject off the calling thread, then posts the outcome back, so JSON parsing
            // never runs on the posting thread.
            super(method, baseUrl, Convert.encode(paramArray.toString()), new Callbacks.JsonCallback<String>() {
                @Override
                public void onResponse(final String t) {
                    long startTime = System.currentTimeMillis();
                    TaskRunner.execute(new Runnable() {
                        @Override
                        public void run() {
                            long startTime = System.currentTimeMillis();
                            // One-element arrays let the posted inner Runnable read values
                            // assigned inside this Runnable, since captured locals must be
                            // effectively final.
                            final JSONException[] parseError = {null};
                            final JSONObject[] parsed = {null};
                            try {
                                parsed[0] = new JSONObject(t);
                            } catch (JSONException ins) {
                                parseError[0] = ins;
                            }
                            TaskRunner.post(new Runnable() {
                                @Override
                                public void run() {
                                    long startTime = System.currentTimeMillis();
                                    // A parse error wins only when an errorListener exists;
                                    // otherwise the else branch also does nothing, because parsed
                                    // is still null.
                                    if (parseError[0] != null && errorListener != null) {
                                        errorListener.onErrorResponse(new VolleyError(parseError[0]));
                                    } else if (listener != null && parsed[0] != null) {
                                        listener.onResponse(parsed[0]);
                                    }
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1766991605140L) {
                                        System.out.println(elapsed + "");
                                    }
                                }
                            });
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1766991605140L) {
                                System.out.println(elapsed + "");
                            }
                        }
                    });
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1766991605140L) {
                        System.out.println(elapsed + "");
                    }

                }
            }, errorListener);
            // The fields are assigned only after super returns, because Java requires the super
            // call to come first.
            this.gzipped = gzipped;
            if (AdLogger.isDebug()) {
                AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + Convert.encode(paramArray.toString()));
            }
            this.successCode = successCode;
            this.body = body;
            // If body parses as JSON, one fixed key is stripped before the body is stored. If it
            // does not parse, the JSONException is ignored and the original body is kept
            // unchanged.
            try {
                JSONObject requestBody = new JSONObject(body);
                if (requestBody.has(CipherFacade.keyedTransform(""))) {
                    requestBody.remove(CipherFacade.keyedTransform(""));
                    this.body = requestBody.toString();
                }
            } catch (JSONException ins) {
            }
        }

        /**
         * Thin wrapper that sends the server-side error object through the base class's
         * deliverError.
         */
        private void deliverServerError(YGServerError serverError) {
            long startTime = System.currentTimeMillis();
            deliverError(serverError);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991605140L) {
                System.out.println(elapsed + "");
            }
        }

        /**
         * A null data, the empty string or one fixed marker value are all replaced by the same
         * fixed string before reaching the base deliverResponse; any other data passes through
         * unchanged.
         */
        private void deliverSuccess(String data) {
            long startTime = System.currentTimeMillis();
            if (data == null || CipherFacade.keyedTransform("").equals(data) || "".equals(data)) {
                super.deliverResponse(CipherFacade.keyedTransform(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1766991605140L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
            super.deliverResponse(data);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991605140L) {
                System.out.println(elapsed + "");
            }

        }

        /**
         * Runs on a TaskRunner background thread. For example, with successCode 0, the envelope
         * {code:0,...} posts deliverSuccess with its data field, and a different code posts
         * deliverServerError with that code and the message field.
         */
        private void parseResponse(String json) {
            long startTime = System.currentTimeMillis();
            try {
                JSONObject response = new JSONObject(json);
                // optInt returns 0 when the field is missing or not numeric, so a missing code is
                // compared as 0.
                final int code = response.optInt(CipherFacade.keyedTransform(""));
                if (successCode == code) {
                    // optString yields an empty string for a missing field, which deliverSuccess
                    // then turns into its fixed fallback.
                    final String data = response.optString(CipherFacade.keyedTransform(""));
                    TaskRunner.post(new Runnable() {
                        @Override
                        public void run() {
                            long startTime = System.currentTimeMillis();
                            deliverSuccess(data);
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1766991605140L) {
                                System.out.println(elapsed + "");
                            }
                        }
                    });
                } else {
                    final String message = response.optString(CipherFacade.keyedTransform(""));
                    final YGServerError serverError = new YGServerError();
                    serverError.setErrorCode(code);
                    serverError.setMessage(message);
                    TaskRunner.post(new Runnable() {
                        @Override
                        public void run() {
                            long startTime = System.currentTimeMillis();
                            deliverServerError(serverError);
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1766991605140L) {
                                System.out.println(elapsed + "");
                            }
                        }
                    });
                }
            } catch (final Exception e) {
                if (AdLogger.isDebug()) {
                    e.printStackTrace();
                }
                TaskRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        long startTime = System.currentTimeMillis();
                        deliverParseError(e);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1766991605140L) {
                            System.out.println(elapsed + "");
                        }
                    }
                });
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991605140L) {
                System.out.println(elapsed + "");
            }
        }

        /**
         * Wraps the cause in Volley's ParseError and copies its stack trace, so the reported error
         * points at where parsing failed.
         */
        private void deliverParseError(Exception e) {
            long startTime = System.currentTimeMillis();
            VolleyError error = new ParseError(e);
            error.setStackTrace(e.getStackTrace());
            deliverError(error);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991605140L) {
                System.out.println(elapsed + "");
            }
        }

        @Override
        public void deliverResponse(Object response) {
            long startTime = System.currentTimeMillis();
            handleResponse((String) response);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991605140L) {
                System.out.println(elapsed + "");
            }
        }

        /**
         * Logs the raw text with the request info, then moves envelope parsing to a background
         * task; the result comes back through parseResponse's posted callbacks.
         */
        public void handleResponse(final String json) {
            long startTime = System.currentTimeMillis();
            AdLogger.logDebug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + json
                    + CipherFacade.keyedTransform("") + getRequestInfo());

            // A null body, which parseNetworkResponse can produce for empty gzipped data, skips
            // parsing and delivers the fixed fallback string directly.
            if (json == null) {
                super.deliverResponse(CipherFacade.keyedTransform(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1766991605140L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
            TaskRunner.execute(new Runnable() {

                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();
                    parseResponse(json);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1766991605140L) {
                        System.out.println(elapsed + "");
                    }
                }
            });
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991605140L) {
                System.out.println(elapsed + "");
            }
        }

        @Override
        public Callbacks<String> parseNetworkResponse(NetworkResponse response) {
            long startTime = System.currentTimeMillis();
            Callbacks<String> result;
            try {
                String data;
                if (gzipped) {
                    data = Convert.decode(new String(response.data));
                    // With an empty body and a null decode result, data stays null and is
                    // delivered as null, which handleResponse then catches.
                    if (response.data.length > 0) {
                        // fall back to the raw bytes when decoding yields nothing
                        if (data == null) {
                            data = new String(response.data);
                        }
                    }
                } else {
                    data = new String(response.data);
                }
                result = Callbacks.success(data, ProtoParser.parseCacheHeaders(response));

            } catch (Exception e) {
                result = Callbacks.error(new ParseError(e));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1766991605140L) {
                    System.out.println(elapsed + "");
                }
                return result;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991605140L) {
                System.out.println(elapsed + "");
            }
            return result;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long startTime = System.currentTimeMillis();
            if (!TextUtils.isEmpty(body)) {
                HashMap<String, String> headers = new HashMap<>();
                headers.put(CipherFacade.keyedTransform(""), body);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1766991605140L) {
                    System.out.println(elapsed + "");
                }
                return headers;
            }

            Map<String, String> headers = super.getHeaders();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991605140L) {
                System.out.println(elapsed + "");
            }
            return headers;
        }

        @Override
        public String getBodyContentType() {
            long startTime = System.currentTimeMillis();
            String contentType = CipherFacade.keyedTransform("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991605140L) {
                System.out.println(elapsed + "");
            }
            return contentType;
        }
    }

    @Override
    public Request<?> createRequest(String body, JSONObject requestParams) {
        long startTime = System.currentTimeMillis();
        Callbacks.JsonCallback<JSONObject> jsonCallback = new Callbacks.JsonCallback<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                deliverResponse(body, response);
            }
        };
        Callbacks.ErrorListener errorListener = new Callbacks.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                deliverError(body, error);
            }
        };
        // Argument order matters here because JsonBodyRequest takes ints and a boolean
        // positionally, so swapping fields compiles but changes the behaviour.
        JsonBodyRequest request = new JsonBodyRequest(retryCount, baseUrl, requestParams, body,
                shouldCache, jsonCallback, errorListener, timeout);
        // When method is null, a DefaultRetryPolicy with a 10000 ms initial timeout, one retry and
        // a backoff multiplier of 1.0 is passed instead.
        if (method != null) {
            request.转转畅想转玩(method);
        } else {
            request.转转畅想转玩(new DefaultRetryPolicy(10000, 1, 1.0f));
        }
        if (AdLogger.isDebug()) {
            AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
            AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
            AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + retryCount);
            AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + baseUrl);
            // Debug logging prefers paramArray when it is set and otherwise prints params, so the
            // log shows whichever payload exists.
            if (paramArray != null) {
                AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + paramArray.toString());
            } else {
                AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + (params != null ? params.toString() : ""));
            }
            AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + body);
            AdLogger.logInfo(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991605140L) {
            System.out.println(elapsed + "");
        }
        return request;
    }

}
