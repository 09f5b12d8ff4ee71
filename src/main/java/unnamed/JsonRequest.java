/*
 * Builds one HTTP request from a fluent builder and sends it through the OkHttp client from
 * ApiClient2. The builder collects the url, a Volley method code, params, listeners and flags. The
 * flags choose between a raw JSON body and an encoded or gzipped form body, and decide which extra
 * headers are added. The constructor copies the builder's flags through its static accessors.
 * sendAsync moves executeRequest off the main thread, and executeRequest assembles and enqueues
 * the call. buildListeners wraps the success and error listeners so each outcome is logged with
 * its elapsed time before being passed on.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.convert.Convert;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Every behavior flag is a final field fixed at construction, so changing how a request is sent
 * means building a new request from a builder.
 */
public class JsonRequest<T> extends ApiRequest<JsonRequest<T>, T> {
  /**
   * Comes from setListener2; executeRequest hands parseResponse the wrappers made by
   * buildListeners rather than this field.
   */
  public final Callbacks.ResponseHandler<T> responseHandler;
  /**
   * True when the builder's cacheEnabled was called; in executeRequest it makes a non-JSON body go
   * out as plain JSON text instead of passing through Convert.encode.
   */
  public final boolean shouldCacheResponse;
  /**
   * When true, params are sent unchanged as a JSON body, with no buildParams, Convert.encode or
   * gzip step.
   */
  public final boolean usesJsonBody;
  /**
   * Gzips the form body of POST, PUT and PATCH requests that are not in JSON mode; the extra
   * header it controls is added whenever it is set, even for methods without a body.
   */
  public final boolean shouldGzip;
  /**
   * When false, executeRequest copies the request body string into a header; when true, that
   * header is left out.
   */
  public final boolean shouldRetry;

  /**
   * Self-typed builder: InstBuilder is the concrete subclass, so each setter returns it through an
   * unchecked cast and chained calls keep the subclass's own methods.
   */
  public static abstract class Builder<T, InstBuilder extends Builder<T, InstBuilder>>
      extends ApiRequestBuilder<JsonRequest<T>, T> {

    /**
     * Becomes JsonRequest.responseHandler; only setListener2 assigns it.
     */
    private Callbacks.ResponseHandler<T> cacheFlagSetter;
    /**
     * Set to true by cacheEnabled and copied into shouldCacheResponse by the JsonRequest
     * constructor.
     */
    private boolean skipCache = false;
    private boolean useGzip = false;
    private boolean retryOnFailure = false;
    private boolean jsonBody = false;

    public Builder(Context context, RequestQueue queue) {
      super(context, queue);
    }

    /**
     * Read by the JsonRequest constructor to copy this flag into usesJsonBody; the other static
     * accessors below do the same for their own fields.
     */
    public static boolean isJsonBody(Builder builder) {
      long currentTimeMillis = System.currentTimeMillis();
      boolean z = builder.jsonBody;
      long endTime = System.currentTimeMillis();
      long duration = endTime - currentTimeMillis;
      if (duration > 1766991605145L) {
        System.out.println(duration + "");
      }
      return z;
    }

    public static boolean isUseGzip(Builder builder) {
      long currentTimeMillis = System.currentTimeMillis();
      boolean z = builder.useGzip;
      long endTime = System.currentTimeMillis();
      long duration = endTime - currentTimeMillis;
      if (duration > 1766991605145L) {
        System.out.println(duration + "");
      }
      return z;
    }

    public static Callbacks.ResponseHandler getResponseHandler(Builder builder) {
      long currentTimeMillis = System.currentTimeMillis();
      Callbacks.ResponseHandler handler = builder.cacheFlagSetter;
      long endTime = System.currentTimeMillis();
      long duration = endTime - currentTimeMillis;
      if (duration > 1766991605145L) {
        System.out.println(duration + "");
      }
      return handler;
    }

    public static boolean isRetryOnFailure(Builder builder) {
      long currentTimeMillis = System.currentTimeMillis();
      boolean z = builder.retryOnFailure;
      long endTime = System.currentTimeMillis();
      long duration = endTime - currentTimeMillis;
      if (duration > 1766991605145L) {
        System.out.println(duration + "");
      }
      return z;
    }

    public static boolean isSkipCache(Builder builder) {
      long currentTimeMillis = System.currentTimeMillis();
      boolean z = builder.skipCache;
      long endTime = System.currentTimeMillis();
      long duration = endTime - currentTimeMillis;
      if (duration > 1766991605145L) {
        System.out.println(duration + "");
      }
      return z;
    }

    /**
     * Stores the handler that the JsonRequest constructor copies into responseHandler.
     */
    public InstBuilder setListener2(Callbacks.ResponseHandler<T> handler) {
      long currentTimeMillis = System.currentTimeMillis();
      this.cacheFlagSetter = handler;
      InstBuilder x = (InstBuilder) this;
      long endTime = System.currentTimeMillis();
      long duration = endTime - currentTimeMillis;
      if (duration > 1766991605145L) {
        System.out.println(duration + "");
      }
      return x;
    }

    /**
     * A null params becomes an empty JSONObject, so later toString calls on params do not fail; a
     * null url throws IllegalArgumentException, so no request is built without a target.
     */
    public void validate() {
      long currentTimeMillis = System.currentTimeMillis();
      if (params == null) {
        params = new JSONObject();
      }

      if (url == null) {
        IllegalArgumentException e = new IllegalArgumentException(CipherFacade.keyedTransform(""));
        long endTime = System.currentTimeMillis();
        long duration = endTime - currentTimeMillis;
        if (duration > 1766991605145L) {
          System.out.println(duration + "");
        }
        throw e;
      }
      long endTime = System.currentTimeMillis();
      long duration = endTime - currentTimeMillis;
      if (duration > 1766991605145L) {
        System.out.println(duration + "");
      }
    }

    public InstBuilder gzipEnabled() {
      long currentTimeMillis = System.currentTimeMillis();
      this.useGzip = true;
      InstBuilder x = (InstBuilder) this;
      long endTime = System.currentTimeMillis();
      long duration = endTime - currentTimeMillis;
      if (duration > 1766991605145L) {
        System.out.println(duration + "");
      }
      return x;
    }

    /**
     * Sets the flag that becomes shouldRetry, which drops the header carrying the body string.
     */
    public InstBuilder retryEnabled() {
      long currentTimeMillis = System.currentTimeMillis();
      this.retryOnFailure = true;
      InstBuilder x = (InstBuilder) this;
      long endTime = System.currentTimeMillis();
      long duration = endTime - currentTimeMillis;
      if (duration > 1766991605145L) {
        System.out.println(duration + "");
      }
      return x;
    }

    /**
     * Sends the parameters as a raw JSON body.
     */
    public InstBuilder jsonEnabled() {
      long currentTimeMillis = System.currentTimeMillis();
      this.jsonBody = true;
      InstBuilder x = (InstBuilder) this;
      long endTime = System.currentTimeMillis();
      long duration = endTime - currentTimeMillis;
      if (duration > 1766991605145L) {
        System.out.println(duration + "");
      }
      return x;
    }

    public InstBuilder url(String url) {
      this.url = url;
      return (InstBuilder) this;
    }

    /**
     * retryCount holds the Volley method code here; executeRequest turns it into a method name
     * through ApiClient2.code2Method and checks it to decide whether a body is sent.
     */
    public InstBuilder get(String url) {
      this.retryCount = Request.Method.GET;
      this.url = url;
      return (InstBuilder) this;
    }

    public InstBuilder post(String url) {
      this.retryCount = Request.Method.POST;
      this.url = url;
      return (InstBuilder) this;
    }

    /** Attempts of the request (read by executeRequest for its retry tag). */
    public InstBuilder retry(int attempts) {
      // The backoff factor passed is always 1f, and the timeout is whatever the builder holds when
      // this is called. executeRequest reads the timeout and backoff through getters and the
      // attempt count reflectively.
      this.method = new RequestMethod(timeout, attempts, 1f);
      return (InstBuilder) this;
    }

    public InstBuilder listener(Callbacks.JsonCallback<T> listener) {
      this.listener = listener;
      return (InstBuilder) this;
    }

    /**
     * callback and errorListener both store into model, so whichever is called last wins.
     */
    public InstBuilder callback(Callbacks.ErrorListener errorListener) {
      this.model = errorListener;
      return (InstBuilder) this;
    }

    public InstBuilder errorListener(Callbacks.ErrorListener errorListener) {
      this.model = errorListener;
      return (InstBuilder) this;
    }

    /**
     * Replaces params entirely and turns on JSON mode, so executeRequest sends this object
     * unchanged instead of the output of buildParams.
     */
    public InstBuilder jsonBody(JSONObject body) {
      this.params = body;
      this.jsonBody = true;
      return (InstBuilder) this;
    }

    /** The HTTP method (Request.Method.GET, POST, ...). */
    public InstBuilder method(int httpMethod) {
      setMethod(httpMethod);
      return (InstBuilder) this;
    }

    /**
     * Sets skipCache, which the constructor copies into shouldCacheResponse; its effect is on body
     * encoding in executeRequest.
     */
    public InstBuilder cacheEnabled() {
      long currentTimeMillis = System.currentTimeMillis();
      this.skipCache = true;
      InstBuilder x = (InstBuilder) this;
      long endTime = System.currentTimeMillis();
      long duration = endTime - currentTimeMillis;
      if (duration > 1766991605145L) {
        System.out.println(duration + "");
      }
      return x;
    }
  }

  /**
   * The base constructor runs first with the whole builder, then the builder's five flags and
   * handler are copied into the final fields.
   */
  public JsonRequest(Builder<T, ?> builder) {
    super(builder);
    this.shouldCacheResponse = Builder.isSkipCache(builder);
    this.shouldRetry = Builder.isRetryOnFailure(builder);
    this.usesJsonBody = Builder.isJsonBody(builder);
    this.shouldGzip = Builder.isUseGzip(builder);
    this.responseHandler = Builder.getResponseHandler(builder);
  }

  /**
   * Reached through the success wrapper from buildListeners. When AdLogger is enabled it logs the
   * time since startTime, the method code and name, url, params, request body and response; then
   * it forwards the response to listener, cast to T, if listener is set.
   */
  private void logSuccess(
      long startTime,
      String contentType,
      String body,
      Object response
  ) {
    final long currentTimeMillis = System.currentTimeMillis();
    if (AdLogger.isEnabled()) {
      AdLogger.debug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
      AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + (SystemClock.elapsedRealtime() - startTime), 2);
      AdLogger.debug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + retryCount + CipherFacade.keyedTransform("") + contentType);
      AdLogger.debug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + baseUrl);
      AdLogger.debug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + (params != null ? params.toString() : ""));
      AdLogger.debug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + body);
      AdLogger.debug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + (response != null ? response.toString() : ""));
      AdLogger.debug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
    }

    if (listener != null) {
      listener.onSuccess((T) response);
    }

    final long currentTimeMillis1 = System.currentTimeMillis();
    final long l = currentTimeMillis1 - currentTimeMillis;
    if (l > 1766991605146L) {
      System.out.println(l + "");
    }
  }

  /**
   * Mirror of logSuccess for failures: it logs the same request details plus the error message
   * (empty for a null error), then passes the error to callback if one is set.
   */
  private void logError(
      long startTime,
      String contentType,
      String body,
      VolleyError error
  ) {
    final long currentTimeMillis = System.currentTimeMillis();
    if (AdLogger.isEnabled()) {
      AdLogger.debug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
      AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + (SystemClock.elapsedRealtime() - startTime), 2);
      AdLogger.debug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + retryCount + CipherFacade.keyedTransform("") + contentType);
      AdLogger.debug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + baseUrl);
      AdLogger.debug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + (params != null ? params.toString() : ""));
      AdLogger.debug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + body);
      AdLogger.debug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + (error != null ? error.getMessage() : ""));
      AdLogger.debug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
    }

    if (callback != null) {
      callback.onError(error);
    }

    final long currentTimeMillis1 = System.currentTimeMillis();
    final long l = currentTimeMillis1 - currentTimeMillis;
    if (l > 1766991605146L) {
      System.out.println(l + "");
    }
  }

  /**
   * Returns the request's callback itself, without the logging wrapper; executeRequest's response
   * handler uses it when parseResponse throws.
   */
  public static Callbacks.ErrorListener getRequestLogger(JsonRequest<?> request) {
    final long currentTimeMillis = System.currentTimeMillis();
    final Callbacks.ErrorListener callback = request.callback;
    final long currentTimeMillis1 = System.currentTimeMillis();
    final long l = currentTimeMillis1 - currentTimeMillis;
    if (l > 1766991605146L) {
      System.out.println(l + "");
    }
    return callback;
  }

  @Override
  public Request<?> createRequest(String postBody, JSONObject bodyPayload) {
    final long currentTimeMillis = System.currentTimeMillis();
    final VolleyRequest volleyRequest = new VolleyRequest(
        this.retryCount,
        this.baseUrl,
        this.buildParams(),
        null,
        this.callback
    );
    final long currentTimeMillis1 = System.currentTimeMillis();
    final long l = currentTimeMillis1 - currentTimeMillis;
    if (l > 1766991605146L) {
      System.out.println(l + "");
    }
    return volleyRequest;
  }

  @Override
  public void sendAsync() {
    final long currentTimeMillis = System.currentTimeMillis();
    // myLooper is null on threads without a looper, so only a call made on the main thread is
    // handed to TaskRunner. Any other thread runs executeRequest inline, which returns once the
    // call is enqueued.
    if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
      TaskRunner.execute(this::executeRequest);
    } else {
      executeRequest();
    }
    final long currentTimeMillis1 = System.currentTimeMillis();
    final long l = currentTimeMillis1 - currentTimeMillis;
    if (l > 1766991605146L) {
      System.out.println(l + "");
    }
  }

  public void parseResponse(@NonNull ResponseBody rawResponse, JSONObject parsedJson, Callbacks.ResponseHandler<T> responseHandler, Callbacks.ErrorListener callback) throws Throwable {
    final long currentTimeMillis = System.currentTimeMillis();
    final long currentTimeMillis1 = System.currentTimeMillis();
    final long l = currentTimeMillis1 - currentTimeMillis;
    if (l > 1766991605146L) {
      System.out.println(l + "");
    }
  }

  /**
   * startTime is taken once here, before the OkHttp call is built, so both wrappers report time
   * from this moment. When logging is on, params are logged from paramArray if it is set, else
   * from params.
   */
  public Pair<Callbacks.ResponseHandler<T>, Callbacks.ErrorListener> buildListeners(String responseBody, String contentType) {
    final long currentTimeMillis = System.currentTimeMillis();
    final long startTime = SystemClock.elapsedRealtime();

    Callbacks.ResponseHandler<T> responseHandler = response ->
        logSuccess(startTime, contentType, responseBody, response);

    Callbacks.ErrorListener callback = error ->
            logError(startTime, contentType, responseBody, error);

    if (AdLogger.isEnabled()) {
      AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), 2);
      AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), 2);
      AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + retryCount + CipherFacade.keyedTransform("") + contentType, 2);
      AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + baseUrl, 2);
      if (paramArray != null) {
        AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + paramArray.toString(), 2);
      } else {
        AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + (params != null ? params.toString() : ""), 2);
      }
      AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + responseBody, 2);
      AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), 2);
    }

    final Pair<Callbacks.ResponseHandler<T>, Callbacks.ErrorListener> tPair = new Pair<>(responseHandler, callback);
    final long currentTimeMillis1 = System.currentTimeMillis();
    final long l = currentTimeMillis1 - currentTimeMillis;
    if (l > 1766991605146L) {
      System.out.println(l + "");
    }
    return tPair;
  }

  @WorkerThread
  public void executeRequest() {
    final long currentTimeMillis = System.currentTimeMillis();
    try {
      // buildBody(false) gives the string that is logged by the wrappers and, when shouldRetry is
      // false, sent in a header.
      final String reqBodyJson = this.buildBody(false);
      // Although named contentType, this value is given to requestBuilder.method as the HTTP
      // method name, and is also printed next to retryCount in the logs.
      final String contentType = ApiClient2.code2Method(retryCount);

      final Pair<Callbacks.ResponseHandler<T>, Callbacks.ErrorListener> adapter = buildListeners(reqBodyJson, contentType);
      final Callbacks.ResponseHandler<T> responseListener = adapter.first;
      final Callbacks.ErrorListener ErrorListener = adapter.second;

      // In JSON mode params is used as-is; if it is null there, the toString call below throws and
      // the outer catch reports it to callback.
      final JSONObject jsonObject = usesJsonBody ? this.params : buildParams();

      final okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder().url(this.baseUrl);

      // OkHttp rejects a body on GET and requires one for POST, PUT and PATCH, so a body is built
      // only for those three and every other method gets null.
      if (this.retryCount == Request.Method.POST || this.retryCount == Request.Method.PUT || this.retryCount == Request.Method.PATCH) {
        MediaType mediaType = MediaType.parse(CipherFacade.keyedTransform(""));
        if (usesJsonBody) {
          RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
          requestBuilder.method(contentType, body);
        } else {
          // A form body is encoded unless shouldCacheResponse is set. For example, with
          // shouldCacheResponse false and shouldGzip true, the JSON string goes through
          // Convert.encode, then UTF-8 bytes, then gzip.
          String content = shouldCacheResponse ? jsonObject.toString() : Convert.encode(jsonObject.toString());
          RequestBody body = shouldGzip
              ? RequestBody.create(mediaType, FileUtils2.gzipCompress(content.getBytes(StandardCharsets.UTF_8)))
              : RequestBody.create(mediaType, content);
          requestBuilder.method(contentType, body);
        }
      } else {
        requestBuilder.method(contentType, null);
      }

      final Headers.Builder headerBuilder = new Headers.Builder()
          .add(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
          .add(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));

      if (!shouldRetry) {
        // addUnsafeNonAscii is used because the body string may hold characters that
        // Headers.Builder.add would reject.
        headerBuilder.addUnsafeNonAscii(CipherFacade.keyedTransform(""), reqBodyJson);
      }
      if (shouldGzip) {
        headerBuilder.add(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
      }

      // With no RequestMethod set, neither the timeout tag nor the retry tag is attached, so the
      // client's own settings apply.
      if (method != null) {
        // Only a positive timeout is tagged; zero or less leaves the client default.
        if (method.getTimeout() > 0) {
          requestBuilder.tag(ApiClient2.TimeoutTag.class, new ApiClient2.TimeoutTag(method.getTimeout()));
        }

        // The attempt count is read reflectively; it stays 1 when the field cannot be read.
        Integer attemptCount = 1;
        try {
          attemptCount = (Integer) ReflectUtils.reflect(method).field(CipherFacade.keyedTransform("")).get();
        } catch (Throwable ignore) { }

        // The reflected value may be null, so a retry tag is attached only for a non-null count
        // above zero, paired with the backoff factor.
        if (attemptCount != null && attemptCount > 0) {
          requestBuilder.tag(ApiClient2.RetryConfig.class, new ApiClient2.RetryConfig(attemptCount, method.getBackoffFactor()));
        }
      }

      // headers() replaces every header already on the builder, so the header set must be complete
      // before this call.
      requestBuilder.headers(headerBuilder.build());

      final JSONObject finalJsonObject = jsonObject;

      ApiClient2.getHttpClient().newCall(requestBuilder.build()).enqueue(new Callback() {
        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
          final long currentTimeMillis = System.currentTimeMillis();
          // Network failures go through the logging wrapper, which logs them and then passes them
          // to callback.
          ApiClient2.deliverParseError(ErrorListener, e);
          final long currentTimeMillis2 = System.currentTimeMillis();
          final long l = currentTimeMillis2 - currentTimeMillis;
          if (l > 1766991605145L) {
            System.out.println(l + "");
          }
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
          final long currentTimeMillis = System.currentTimeMillis();
          // A response without a body is reported as a server error with status -1 and is never
          // passed to parseResponse.
          if (response.body() == null) {
            ApiClient2.deliverServerError(ErrorListener, -1, CipherFacade.keyedTransform(""));
            final long currentTimeMillis1 = System.currentTimeMillis();
            final long l = currentTimeMillis1 - currentTimeMillis;
            if (l > 1766991605145L) {
              System.out.println(l + "");
            }
            return;
          }

          try {
            JsonRequest.this.parseResponse(response.body(), finalJsonObject, responseListener, ErrorListener);
          } catch (Throwable parseError) {
            // An exception from parseResponse skips the logging wrapper and reaches the request's
            // callback directly.
            ApiClient2.deliverParseError(JsonRequest.getRequestLogger(JsonRequest.this), parseError);
          }
          final long currentTimeMillis1 = System.currentTimeMillis();
          final long l = currentTimeMillis1 - currentTimeMillis;
          if (l > 1766991605145L) {
            System.out.println(l + "");
          }
        }
      });
    } catch (Throwable fatal) {
      // Failures before the call is enqueued, such as an encoding, gzip or request-building error,
      // go to callback directly, without the logging wrapper.
      ApiClient2.deliverParseError(callback, fatal);
    }
    final long currentTimeMillis1 = System.currentTimeMillis();
    final long l = currentTimeMillis1 - currentTimeMillis;
    if (l > 1766991605146L) {
      System.out.println(l + "");
    }
  }

}
