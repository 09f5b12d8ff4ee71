/*
 * Builds Volley JSON requests whose success path can report two things: the body that was read for
 * the request and the parsed network response. The nested Builder passes most settings to a
 * VolleyJsonRequester.RequestBuilder and keeps the two JSON callbacks itself. The constructor
 * hands that helper to the superclass and replaces the inherited responseListener with a wrapper
 * around the two callbacks. buildRequest creates a JsonBodyRequest whose callbacks route into
 * handleResponse and onRequestError. Those two methods log through AdLogger when it is enabled and
 * then call the inherited listeners. The cache callback only sees a body after getRequestBody has
 * run on the same request.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ApiJsonRequest extends VolleyJsonRequester {

    /**
     * Holds the body most recently returned by getRequestBody; it stays null until that method
     * runs, and the wrapped response listener passes it on as it is.
     */
    private JSONObject cachedResponse;
    /**
     * Caller's network-result callback, kept in its own field because the constructor overwrites
     * the inherited responseListener field with the wrapper that calls this one.
     */
    private final Callbacks.JsonCallback<JSONObject> responseListener2;
    /**
     * Caller's callback for the stored body; it may be null, in which case the wrapper skips it.
     */
    private final Callbacks.JsonCallback<JSONObject> cacheListener;

    public static class Builder {

        /**
         * Receives every setting except the two JSON callbacks, and is the object the
         * ApiJsonRequest constructor passes to its superclass.
         */
        private final VolleyJsonRequester.RequestBuilder helper;

        private Callbacks.JsonCallback<JSONObject> cacheListener;
        private Callbacks.JsonCallback<JSONObject> responseListener;

        public Builder(final Context context) {
            helper = VolleyJsonRequester.newBuilder(context);
        }

        public Builder withErrorListener(final Callbacks.ErrorListener errorListener) {
            final long start = System.currentTimeMillis();
            helper.setErrorListener(errorListener);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1766991600055L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Uses the timeout in milliseconds with zero retries and a backoff multiplier of 1, so
         * 5000 gives one attempt that waits up to 5 seconds. This goes through the same
         * helper.setRetryPolicy call as withRetryPolicy, so both methods feed one setting.
         */
        public Builder withTimeout(final int timeout) {
            final long start = System.currentTimeMillis();
            helper.setRetryPolicy(new DefaultRetryPolicy(timeout, 0, 1));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1766991600055L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        public Builder withMethod(final int method) {
            final long start = System.currentTimeMillis();
            helper.setMethod(method);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1766991600055L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Stored on the builder rather than the helper, because the request constructor reads it
         * directly into responseListener2.
         */
        public Builder setResponseListener(final Callbacks.JsonCallback<JSONObject> responseListener) {
            final long start = System.currentTimeMillis();
            this.responseListener = responseListener;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1766991600055L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Stored on the builder; the constructor copies it into the request's cacheListener field,
         * where the wrapper reads it.
         */
        public Builder setCacheListener(final Callbacks.JsonCallback<JSONObject> cacheListener) {
            final long start = System.currentTimeMillis();
            this.cacheListener = cacheListener;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1766991600055L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        public Builder withRetryPolicy(final DefaultRetryPolicy retryPolicy) {
            final long start = System.currentTimeMillis();
            helper.setRetryPolicy(retryPolicy);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1766991600055L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Sets an array body; buildRequest logs this array instead of the object body whenever it
         * is non-null.
         */
        public Builder withJsonArray(final JSONArray body) {
            final long start = System.currentTimeMillis();
            helper.setBodyArray(body);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1766991600055L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        public Builder withUrl(String url) {
            final long start = System.currentTimeMillis();
            helper.setUrl(url);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1766991600055L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Sets the JSONObject body, which buildRequest logs when no array body is present.
         */
        public Builder withParams(JSONObject params) {
            final long start = System.currentTimeMillis();
            helper.setBody(params);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1766991600055L) {
                System.out.println(elapsed + "");
            }
            return this;
        }

        /**
         * Each call constructs a new ApiJsonRequest from the builder's current fields.
         */
        public ApiJsonRequest build() {
            final long start = System.currentTimeMillis();
            ApiJsonRequest request = new ApiJsonRequest(this);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1766991600055L) {
                System.out.println(elapsed + "");
            }
            return request;
        }
    }

    public ApiJsonRequest(final Builder builder) {
        super(builder.helper);

        responseListener2 = builder.responseListener;
        cacheListener = builder.cacheListener;

        // Replaces the inherited responseListener, so handleResponse, which calls that field,
        // reaches both caller callbacks through this wrapper.
        responseListener = new Callbacks.JsonCallback<JSONObject>() {
            @Override
            public void onSuccess(final JSONObject newResponse) {
                final long start = System.currentTimeMillis();
                notifyBoth(newResponse);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1766991600055L) {
                    System.out.println(elapsed + "");
                }
            }

            // The cache listener receives the stored request body, the response listener the network result.
            private void notifyBoth(final JSONObject newResponse) {
                final long start = System.currentTimeMillis();
                // Runs before the response callback and passes null if getRequestBody has not yet
                // been called on this request.
                if (cacheListener != null) {
                    cacheListener.onSuccess(cachedResponse);
                }

                if (responseListener2 != null) {
                    responseListener2.onSuccess(newResponse);
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1766991600055L) {
                    System.out.println(elapsed + "");
                }
            }
        };
    }

    /**
     * The url parameter is the query string from buildRequest and shadows the field, so this.url
     * and url are logged as two separate values.
     */
    private void handleResponse(final String url, final JSONObject response) {
        final long start = System.currentTimeMillis();
        // Logging only happens when AdLogger is enabled; the listener call below runs either way.
        if (AdLogger.isEnabled()) {
            AdLogger.log(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("")
            );

            AdLogger.log(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("")
            );

            AdLogger.log(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("") + method
            );

            AdLogger.log(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("") + this.url
            );

            AdLogger.log(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("") + (body != null ? body.toString() : "")
            );

            AdLogger.log(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("") + url
            );

            AdLogger.log(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("") + (response != null ? response.toString() : "")
            );

            AdLogger.log(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("")
            );
        }

        // Reaches the wrapper set in the constructor, which forwards to the cache callback and
        // then the response callback.
        if (responseListener != null) {
            responseListener.onSuccess(response);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991600055L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Mirrors handleResponse for failures, with the same log layout but the error message in place
     * of the response, and then calls the inherited errorListener.
     */
    private void onRequestError(String url, VolleyError error) {
        final long start = System.currentTimeMillis();
        if (AdLogger.isEnabled()) {
            AdLogger.log(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("")
            );

            AdLogger.log(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("")
            );

            AdLogger.log(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("") + method
            );

            AdLogger.log(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("") + this.url
            );

            AdLogger.log(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("") + (body != null ? body.toString() : "")
            );

            AdLogger.log(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("") + url
            );

            // A null error logs an empty string and is still passed to the error listener.
            AdLogger.log(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("") + (error != null ? error.getMessage() : "")
            );

            AdLogger.log(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("")
            );
        }

        if (errorListener != null) {
            errorListener.onError(error);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991600055L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Creates the Volley request from the superclass fields and passes the query string through to
     * both callbacks so they can log it.
     */
    @Override
    public Request<?> buildRequest(final String queryString, final JSONObject params) {
        final long start = System.currentTimeMillis();
        Request<JSONObject> request = new JsonBodyRequest(
                method,
                url,
                params,
                queryString,
                response -> handleResponse(queryString, response),
                error -> onRequestError(queryString, error),
                retries
        );

        // A retry policy set through the builder takes precedence; otherwise the request waits
        // 30000 ms, makes no retries and uses a backoff multiplier of 1.
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30000,
                    0,
                    1));
        }

        // Unlike the lines in handleResponse and onRequestError, these log lines are not gated on
        // AdLogger.isEnabled().
        AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
        AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
        AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + method);
        AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + url);
        // Logs the array body when one was set, and otherwise the object body or an empty string.
        if (bodyArray != null) {
            AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + bodyArray.toString());
        } else {
            AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + (body != null ? body.toString() : ""));
        }
        AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + queryString);
        AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991600055L) {
            System.out.println(elapsed + "");
        }
        return request;
    }

    /**
     * Caches what the superclass returns so the wrapped response listener can hand the same object
     * to the cache callback, and returns it unchanged.
     */
    @Override
    public JSONObject getRequestBody() {
        final long start = System.currentTimeMillis();
        cachedResponse = super.getRequestBody();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991600055L) {
            System.out.println(elapsed + "");
        }
        return cachedResponse;
    }

}
