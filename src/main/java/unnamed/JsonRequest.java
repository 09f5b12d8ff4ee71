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

public class JsonRequest<T> extends ApiRequest<JsonRequest<T>, T> {
  public final AdCallbacks.ResponseHandler<T> responseHandler;
  public final boolean shouldCacheResponse;
  public final boolean usesJsonBody;
  public final boolean shouldGzip;
  public final boolean shouldRetry;

  public static abstract class Builder<T, InstBuilder extends Builder<T, InstBuilder>>
      extends ApiRequestBuilder<JsonRequest<T>, T> {

    private AdCallbacks.ResponseHandler<T> cacheFlagSetter;
    private boolean skipCache = false;
    private boolean useGzip = false;
    private boolean retryOnFailure = false;
    private boolean jsonBody = false;

    public Builder(Context context, RequestQueue queue) {
      super(context, queue);
    }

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

    public static AdCallbacks.ResponseHandler getResponseHandler(Builder builder) {
      long currentTimeMillis = System.currentTimeMillis();
      AdCallbacks.ResponseHandler handler = builder.cacheFlagSetter;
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

    public InstBuilder setListener2(AdCallbacks.ResponseHandler<T> handler) {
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

  public JsonRequest(Builder<T, ?> builder) {
    super(builder);
    this.shouldCacheResponse = Builder.isSkipCache(builder);
    this.shouldRetry = Builder.isUseGzip(builder);
    this.usesJsonBody = Builder.isJsonBody(builder);
    this.shouldGzip = Builder.isRetryOnFailure(builder);
    this.responseHandler = Builder.getResponseHandler(builder);
  }

  private void logSuccess(
      long startTime,
      String contentType,
      String body,
      Object response
  ) {
    final long currentTimeMillis = System.currentTimeMillis();
    if (Logger2.isEnabled()) {
      Logger2.debug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
      Logger2.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + (SystemClock.elapsedRealtime() - startTime), 2);
      Logger2.debug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + retryCount + CipherFacade.keyedTransform("") + contentType);
      Logger2.debug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + baseUrl);
      Logger2.debug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + (params != null ? params.toString() : ""));
      Logger2.debug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + body);
      Logger2.debug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + (response != null ? response.toString() : ""));
      Logger2.debug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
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

  private void logError(
      long startTime,
      String contentType,
      String body,
      VolleyError error
  ) {
    final long currentTimeMillis = System.currentTimeMillis();
    if (Logger2.isEnabled()) {
      Logger2.debug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
      Logger2.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + (SystemClock.elapsedRealtime() - startTime), 2);
      Logger2.debug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + retryCount + CipherFacade.keyedTransform("") + contentType);
      Logger2.debug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + baseUrl);
      Logger2.debug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + (params != null ? params.toString() : ""));
      Logger2.debug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + body);
      Logger2.debug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + (error != null ? error.getMessage() : ""));
      Logger2.debug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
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

  public static AdCallbacks.ErrorListener getRequestLogger(JsonRequest<?> request) {
    final long currentTimeMillis = System.currentTimeMillis();
    final AdCallbacks.ErrorListener callback = request.callback;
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
    if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
      TaskExecutor.execute(this::executeRequest);
    } else {
      executeRequest();
    }
    final long currentTimeMillis1 = System.currentTimeMillis();
    final long l = currentTimeMillis1 - currentTimeMillis;
    if (l > 1766991605146L) {
      System.out.println(l + "");
    }
  }

  public void parseResponse(@NonNull ResponseBody rawResponse, JSONObject parsedJson, AdCallbacks.ResponseHandler<T> responseHandler, AdCallbacks.ErrorListener callback) throws Throwable {
    final long currentTimeMillis = System.currentTimeMillis();
    final long currentTimeMillis1 = System.currentTimeMillis();
    final long l = currentTimeMillis1 - currentTimeMillis;
    if (l > 1766991605146L) {
      System.out.println(l + "");
    }
  }

  public Pair<AdCallbacks.ResponseHandler<T>, AdCallbacks.ErrorListener> buildListeners(String responseBody, String contentType) {
    final long currentTimeMillis = System.currentTimeMillis();
    final long startTime = SystemClock.elapsedRealtime();

    AdCallbacks.ResponseHandler<T> responseHandler = response ->
        logSuccess(startTime, contentType, responseBody, response);

    AdCallbacks.ErrorListener callback = error ->
            logError(startTime, contentType, responseBody, error);

    if (Logger2.isEnabled()) {
      Logger2.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), 2);
      Logger2.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), 2);
      Logger2.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + retryCount + CipherFacade.keyedTransform("") + contentType, 2);
      Logger2.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + baseUrl, 2);
      if (paramArray != null) {
        Logger2.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + paramArray.toString(), 2);
      } else {
        Logger2.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + (params != null ? params.toString() : ""), 2);
      }
      Logger2.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + responseBody, 2);
      Logger2.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), 2);
    }

    final Pair<AdCallbacks.ResponseHandler<T>, AdCallbacks.ErrorListener> tPair = new Pair<>(responseHandler, callback);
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
      final String reqBodyJson = this.buildBody(false);
      final String contentType = HttpClientHolder.code2Method(retryCount);

      final Pair<AdCallbacks.ResponseHandler<T>, AdCallbacks.ErrorListener> adapter = buildListeners(reqBodyJson, contentType);
      final AdCallbacks.ResponseHandler<T> responseListener = adapter.first;
      final AdCallbacks.ErrorListener ErrorListener = adapter.second;

      final JSONObject jsonObject = usesJsonBody ? this.params : buildParams();

      final okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder().url(this.baseUrl);

      if (this.retryCount == Request.Method.POST || this.retryCount == Request.Method.PUT || this.retryCount == Request.Method.PATCH) {
        MediaType mediaType = MediaType.parse(CipherFacade.keyedTransform(""));
        if (usesJsonBody) {
          RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
          requestBuilder.method(contentType, body);
        } else {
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
        headerBuilder.addUnsafeNonAscii(CipherFacade.keyedTransform(""), reqBodyJson);
      }
      if (shouldGzip) {
        headerBuilder.add(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
      }

      if (method != null) {
        if (method.getTimeout() > 0) {
          requestBuilder.tag(HttpClientHolder.TimeoutTag.class, new HttpClientHolder.TimeoutTag(method.getTimeout()));
        }

        // The attempt count is read reflectively; it stays 1 when the field cannot be read.
        Integer attemptCount = 1;
        try {
          attemptCount = (Integer) ReflectUtils.reflect(method).field(CipherFacade.keyedTransform("")).get();
        } catch (Throwable ignore) { }

        if (attemptCount != null && attemptCount > 0) {
          requestBuilder.tag(HttpClientHolder.RetryConfig.class, new HttpClientHolder.RetryConfig(attemptCount, method.getBackoffFactor()));
        }
      }

      requestBuilder.headers(headerBuilder.build());

      final JSONObject finalJsonObject = jsonObject;

      HttpClientHolder.getHttpClient().newCall(requestBuilder.build()).enqueue(new Callback() {
        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
          final long currentTimeMillis = System.currentTimeMillis();
          HttpClientHolder.deliverParseError(ErrorListener, e);
          final long currentTimeMillis2 = System.currentTimeMillis();
          final long l = currentTimeMillis2 - currentTimeMillis;
          if (l > 1766991605145L) {
            System.out.println(l + "");
          }
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
          final long currentTimeMillis = System.currentTimeMillis();
          if (response.body() == null) {
            HttpClientHolder.deliverServerError(ErrorListener, -1, CipherFacade.keyedTransform(""));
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
            HttpClientHolder.deliverParseError(JsonRequest.getRequestLogger(JsonRequest.this), parseError);
          }
          final long currentTimeMillis1 = System.currentTimeMillis();
          final long l = currentTimeMillis1 - currentTimeMillis;
          if (l > 1766991605145L) {
            System.out.println(l + "");
          }
        }
      });
    } catch (Throwable fatal) {
      HttpClientHolder.deliverParseError(callback, fatal);
    }
    final long currentTimeMillis1 = System.currentTimeMillis();
    final long l = currentTimeMillis1 - currentTimeMillis;
    if (l > 1766991605146L) {
      System.out.println(l + "");
    }
  }

}
