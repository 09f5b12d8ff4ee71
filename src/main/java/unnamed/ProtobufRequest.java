/*
 * Sends a protobuf message as an HTTP body through OkHttp and hands the reply to callbacks as a
 * parsed protobuf message. A Builder collects the messages and flags, and buildRequest turns it
 * into a ProtobufRequest. sendAsync moves the work off the main thread before sendRequest2 builds
 * and enqueues the call. A reply is parsed either directly with the response prototype or out of a
 * NetProtobuf.Response envelope whose code must be 0. Parsed results go through TaskRunner to a
 * logging callback that then calls the listener field, while failures go through a logging error
 * listener to the callback field.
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
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Request that sends a protobuf message as the body over OkHttp and delivers
 * the response parsed into a protobuf message of type T.
 */

public class ProtobufRequest<T extends Message> extends ApiRequest<ProtobufRequest<T>, T> {

  /**
   * @param builder Builder from which the request is constructed
   * @see ApiRequest.ApiRequestBuilder
   */
  public ProtobufRequest(Builder<T> builder) {
    super(builder);
    // The builder's fields are read crosswise. requestMessage takes the builder's
    // responsePrototype field, which setMessage and setResponsePrototype write. responsePrototype
    // takes the builder's requestMessage field, which createBuilder writes. lazyParse takes the
    // builder's skipHeaders flag and skipHeaders takes its lazyParse flag, so setSkipHeaders turns
    // on direct parsing and setLazyParse drops the header.
    this.requestMessage = builder.getResponsePrototype(builder);
    this.responsePrototype = (T) builder.getRequestMessage(builder);
    this.lazyParse = builder.isSkipHeaders(builder);
    this.skipHeaders = builder.isLazyParse(builder);
  }

  /**
   * This static bridge lets the anonymous OkHttp callback parse with this request's prototype. An
   * InvalidProtocolBufferException from parseOnWorker propagates to the caller, where onResponse
   * turns it into a parse error.
   */
  public static void parseAndDeliver(ProtobufRequest protobufRequest, Callbacks.JsonCallback jsonCallback, ByteString byteString) throws InvalidProtocolBufferException {
    long curTime = System.currentTimeMillis();
    protobufRequest.parseOnWorker(jsonCallback, byteString);
    long rs2 = System.currentTimeMillis() - curTime;
    // Prints the elapsed milliseconds only when they exceed a fixed threshold; the same pattern
    // closes most methods here.
    if (rs2 > 1766991605142L) {
      System.out.println(rs2 + "");
    }
  }

  /**
   * Creates a new Builder for protobuf requests
   *
   * @param context The context used for making requests
   * @param responsePrototype Prototype the response is parsed with
   * @return A new Builder
   */
  public static <T extends Message> Builder<T> createBuilder(Context context, T responsePrototype) {
    long curTime = System.currentTimeMillis();
    // The prototype passed in is stored as the builder's requestMessage, which the constructor
    // later reads into responsePrototype; the builder starts with a null RequestQueue.
    Builder builder1 = Builder.withRequestMessage(new Builder<T>(context, null), responsePrototype);
    long rs2 = System.currentTimeMillis() - curTime;
    if (rs2 > 1766991605142L) {
      System.out.println(rs2 + "");
    }
    return builder1;
  }

  // logging for successful response
  private void logSuccess(long requestTimeNanos, String callbackName, Message response) {
    long curTime = System.currentTimeMillis();
    // Runs as the success lambda built in buildListeners, inside the task parseOnWorker submits.
    // When AdLogger is disabled the whole logging block is skipped, but the listener below is
    // still called.
    if (AdLogger.isEnabled()) {
      AdLogger.d(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
      // The start value comes from SystemClock.elapsedRealtime in buildListeners, so this
      // difference is a duration in milliseconds.
      long requestLength = SystemClock.elapsedRealtime() - requestTimeNanos;
      AdLogger.log(CipherFacade.keyedTransform(""),
          CipherFacade.keyedTransform("") + requestLength, 2);
      AdLogger.d(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + retryCount);
      AdLogger.d(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + baseUrl);
      AdLogger.d(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
      AdLogger.d(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + callbackName);

      // A null response, or one whose class simple name matches either of two transformed names,
      // gets a short log line instead of a full JSON dump.
      if (response == null || response.getClass().getSimpleName().equals(CipherFacade.keyedTransform(""))
          || response.getClass().getSimpleName().equals(CipherFacade.keyedTransform(""))) {
        AdLogger.d(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
      } else {
        AdLogger.d(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + JsonFormat.printToString(response));
      }

      AdLogger.d(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
    }
    // Forwards the message to the listener field after logging; with a null listener the result is
    // dropped.
    Callbacks.JsonCallback<T> callback = listener;
    if (callback != null) {
      callback.onSuccess((T) response);
    }
    long rs2 = System.currentTimeMillis() - curTime;
    if (rs2 > 1766991605142L) {
      System.out.println(rs2 + "");
    }
  }

  /**
   * Error counterpart of logSuccess, invoked through the error listener from buildListeners. It
   * logs the elapsed time, the request and the error message, then passes the error to the
   * callback field rather than the listener field.
   */
  private void logError(long requestTimeNanos, String callbackName, VolleyError volleyError) {
    long curTime = System.currentTimeMillis();

    if (AdLogger.isEnabled()) {
      AdLogger.d(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
      AdLogger.d(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + (SystemClock.elapsedRealtime() - requestTimeNanos));
      AdLogger.d(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + retryCount);
      AdLogger.d(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + baseUrl);
      AdLogger.d(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
      AdLogger.d(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + callbackName);
      AdLogger.d(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + (volleyError != null ? volleyError.getMessage() : ""));
      AdLogger.d(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
    }
    if (callback != null) {
      callback.onError(volleyError);
    }

    long rs2 = System.currentTimeMillis() - curTime;
    if (rs2 > 1766991605142L) {
      System.out.println(rs2 + "");
    }
  }

  public static boolean isLazyParse(ProtobufRequest request) {
    long curTime = System.currentTimeMillis();
    // Reads the flag the constructor filled from the builder's skipHeaders value.
    boolean ss = request.lazyParse;
    long rs2 = System.currentTimeMillis() - curTime;
    if (rs2 > 1766991605142L) {
      System.out.println(rs2 + "");
    }
    return ss;
  }

  private void parseOnWorker(Callbacks.JsonCallback<T> jsonCallbackT, ByteString response) throws InvalidProtocolBufferException {
    long curTime = System.currentTimeMillis();
    // parse with the response prototype, then hand the result to the callback through the task runner

    if (jsonCallbackT != null) {
      // Parsing runs on the caller's thread and can throw, so a malformed body fails before
      // anything is submitted; only the onSuccess call is deferred to TaskRunner. With a null
      // callback nothing is parsed at all.
      Message parsed = responsePrototype.newBuilderForType().mergeFrom(response).build();
      TaskRunner.submit(() -> {
        long curTime2 = System.currentTimeMillis();
        jsonCallbackT.onSuccess((T) parsed);
        long rs22 = System.currentTimeMillis() - curTime2;
        if (rs22 > 1766991605142L) {
          System.out.println(rs22 + "");
        }
      });
    }

    long rs2 = System.currentTimeMillis() - curTime;
    if (rs2 > 1766991605142L) {
      System.out.println(rs2 + "");
    }

  }

  @Override
  public Request<?> createRequest(String payload, JSONObject json) {
    long curTime = System.currentTimeMillis();

    // Builds a Volley request from the same fields, passing both the listener and callback fields;
    // payload is passed through as given and json is not used here.
    Request pp = new ProtoRequests.ProtoBodyRequest<>(retryCount, baseUrl, payload, requestMessage, responsePrototype, lazyParse, listener, callback);

    long rs2 = System.currentTimeMillis() - curTime;
    if (rs2 > 1766991605142L) {
      System.out.println(rs2 + "");
    }
    return pp;
  }

  @Override
  public void sendAsync() {
    long curTime = System.currentTimeMillis();

    // A thread with no Looper, or with a non-main one, is allowed to block, so sendRequest2 runs
    // inline; only calls made on the main thread are moved to TaskRunner.execute.
    if (Looper.myLooper() == null || Looper.myLooper() != Looper.getMainLooper()) {
      // directly make the request
      sendRequest2();
    } else {
      // on the main thread: hand it to a background thread
      TaskRunner.execute(this::sendRequest2);
    }

    long rs2 = System.currentTimeMillis() - curTime;
    if (rs2 > 1766991605142L) {
      System.out.println(rs2 + "");
    }
  }

  public Pair<Callbacks.JsonCallback<T>, Callbacks.ErrorListener> buildListeners(String STR_LIMIT, JSONObject json) {
    long curTime = System.currentTimeMillis();

    // The start time is captured once here and shared by both lambdas, so the logged duration
    // covers the span from listener creation to delivery.
    final long requestTimeNanos = SystemClock.elapsedRealtime();

    // Both wrappers route through logSuccess and logError, which log and then forward to the
    // listener and callback fields. STR_LIMIT is the payload string and is logged as the callback
    // name.
    Callbacks.JsonCallback<Message> newCallback = response -> logSuccess(requestTimeNanos, STR_LIMIT, response);
    Callbacks.ErrorListener newListener = error -> logError(requestTimeNanos, STR_LIMIT, error);

    if (AdLogger.isEnabled()) {
      // log the request
      AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), 2);
      AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), 2);
      AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + retryCount, 2);
      AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + baseUrl, 2);

      // When paramArray is set, it is logged in place of the protobuf request message.
      if (paramArray != null) {
        AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + paramArray.toString(), 2);
      } else {
        AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""),
            2);
      }

      AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + STR_LIMIT,
          2);
      AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), 2);
    }

    // Raw Pair: the caller reads first as the success callback and second as the error listener.
    Pair pP = new Pair<>(newCallback, newListener);

    long rs2 = System.currentTimeMillis() - curTime;
    if (rs2 > 1766991605142L) {
      System.out.println(rs2 + "");
    }
    return pP;
  }

  // sends the request through OkHttp
  @WorkerThread
  public void sendRequest2() {
    long curTime = System.currentTimeMillis();
    try {
      // The string from buildBody(false) serves both as the logged callback name and as the value
      // of the single header added below.
      String payloadToUse2 = buildBody(false);
      Pair<Callbacks.JsonCallback<T>, Callbacks.ErrorListener> listeners = buildListeners(payloadToUse2, null);
      Callbacks.JsonCallback<T> listenerLambda = listeners.first;
      Callbacks.ErrorListener errorListener = listeners.second;

      // The body is the serialized bytes of requestMessage. A null requestMessage throws here and
      // lands in the outer catch, which reports through the callback field.
      MediaType protoType = MediaType.parse(CipherFacade.keyedTransform(""));
      RequestBody requestBody = RequestBody.create(protoType, requestMessage.toByteArray());
      // The HTTP method name is derived from retryCount through ApiClient2.codeToText.
      okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(baseUrl)
          .method(ApiClient2.codeToText(retryCount), requestBody);

      if (!skipHeaders) {
        // Request.Builder.headers replaces every header set earlier. addUnsafeNonAscii lets the
        // payload carry non-ASCII characters without OkHttp rejecting it.
        builder.headers(new Headers.Builder().addUnsafeNonAscii(CipherFacade.keyedTransform(""), payloadToUse2).build());
      }
      // With no method object, the request gets neither a timeout tag nor a retry tag.
      if (method != null) {
        // per-call timeout
        if (method.getTimeout() > 0) {
          builder.tag(ApiClient2.TimeoutTag.class,
              new ApiClient2.TimeoutTag(method.getTimeout()));
        }
        // per-call retry count, read reflectively
        Integer count = 1;
        // The count stays 1 when the field cannot be read. A read value of 3 gives RetryConfig(3,
        // backoff), while a null or non-positive value leaves the call without a RetryConfig tag.
        try {
          count = (Integer) ReflectUtils.reflect(method)
              .field(CipherFacade.keyedTransform("")).get();
        } catch (Throwable r) {
          // field missing or unreadable: keep the default
        }

        if (count != null && count.intValue() > 0) {
          builder.tag(ApiClient2.RetryConfig.class,
              new ApiClient2.RetryConfig(count.intValue(), method.getBackoffFactor()));
        }
      }

      okhttp3.Request request = builder.build();

      // enqueue returns at once and the callbacks below run later on OkHttp's dispatcher threads,
      // so exceptions inside them never reach the outer try.
      ApiClient2.getHttpClient().newCall(request).enqueue(
          new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
              long curTime = System.currentTimeMillis();
              // Network failures such as timeouts or refused connections go to the logging error
              // listener through ApiClient2.deliverParseError.
              ApiClient2.deliverParseError(errorListener, e);
              long rs2 = System.currentTimeMillis() - curTime;
              if (rs2 > 1766991605142L) {
                System.out.println(rs2 + "");
              }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
              long curTime = System.currentTimeMillis();
              if (response.body() == null) {
                // A missing body is reported as a server error with code -1.
                ApiClient2.deliverServerError(errorListener, -1, CipherFacade.keyedTransform(""));

                long rs2 = System.currentTimeMillis() - curTime;
                if (rs2 > 1766991605142L) {
                  System.out.println(rs2 + "");
                }
                return;
              }

              try {
                // Lazy mode parses the whole body directly with the response prototype: there is
                // no envelope and no code check.
                if (isLazyParse(ProtobufRequest.this)) {
                  parseAndDeliver(ProtobufRequest.this, listenerLambda, ByteString.copyFrom(response.body().bytes()));
                } else {
                  // Otherwise the body is a NetProtobuf.Response envelope whose data bytes hold
                  // the actual message.
                  NetProtobuf.Response protoResponse = NetProtobuf.Response.parseFrom(response.body().bytes());

                  if (AdLogger.isEnabled()) {
                    // This uses integer division by 1000. A 7999-byte payload gives 7 and is
                    // dumped in full, while 8000 bytes gives 8 and only its size is logged.
                    int bytesLen = protoResponse.getData().size() / 1000;
                    if (bytesLen > 7) {
                      AdLogger.i(CipherFacade.keyedTransform(""),
                          CipherFacade.keyedTransform("") + bytesLen + CipherFacade.keyedTransform(""));
                    } else {
                      // the whole response is only logged when it is small
                      AdLogger.i(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("")
                          + JsonFormat.printToString(protoResponse)
                          + CipherFacade.keyedTransform("")
                          + baseUrl);
                    }
                  }

                  // Code 0 means success. Any other code is sent out as a server error carrying
                  // the envelope's code and message.
                  if (protoResponse.getCode() == 0) {
                    parseAndDeliver(ProtobufRequest.this, listenerLambda, protoResponse.getData());
                  } else {
                    AdLogger.i(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
                    ApiClient2.deliverServerError(errorListener, protoResponse.getCode(), protoResponse.getMsg());
                  }
                }
              } catch (Throwable parseError) {
                // Catches parse failures from either branch, including invalid data bytes thrown
                // by parseOnWorker.
                ApiClient2.deliverParseError(errorListener, parseError);
              }
              long rs2 = System.currentTimeMillis() - curTime;
              if (rs2 > 1766991605142L) {
                System.out.println(rs2 + "");
              }
            }
          });
    } catch (Throwable er) {
      // Failures before the call is enqueued, such as building the body or URL, are reported to
      // the callback field rather than to the logging error listener.
      ApiClient2.deliverParseError(callback, er);
    }
    long rs2 = System.currentTimeMillis() - curTime;
    if (rs2 > 1766991605142L) {
      System.out.println(rs2 + "");
    }
  }

  /**
   * Serialized as the HTTP body and logged as JSON; it is filled from the builder's
   * responsePrototype field.
   */
  private final Message requestMessage;
  /**
   * Used only as a factory: newBuilderForType produces the builder that parses each reply.
   */
  private final T responsePrototype;
  /**
   * When true, the reply is the message itself rather than a NetProtobuf.Response envelope.
   */
  private final boolean lazyParse;
  /**
   * When true, no header is added to the OkHttp request.
   */
  private final boolean skipHeaders;

  /**
   * Mutable collector whose setters return the same builder for chaining. buildRequest validates
   * it, and the request constructor then copies its values out.
   */
  public static class Builder<T extends Message> extends ApiRequestBuilder {

    /**
     * Written by withRequestMessage; the request constructor reads it as its responsePrototype.
     */
    private T requestMessage;

    private boolean lazyParse;
    /**
     * Written by both setMessage and setResponsePrototype, so the later call wins; the request
     * constructor reads it as its requestMessage.
     */
    private Message responsePrototype;

    private boolean skipHeaders = false;


    /**
     * Private, so instances come only through createBuilder.
     */
    private Builder(Context context, RequestQueue queue) {
      super(context, queue);
    }

    public static Builder withRequestMessage(Builder builder, Message message) {
      long curTime = System.currentTimeMillis();
      Builder builder1 = builder.setRequestMessage(message);
      long rs2 = System.currentTimeMillis() - curTime;
      if (rs2 > 1766991605142L) {
        System.out.println(rs2 + "");
      }
      return builder1;
    }

    public static boolean isSkipHeaders(Builder builder) {
      long curTime = System.currentTimeMillis();
      boolean ss = builder.skipHeaders;
      long rs2 = System.currentTimeMillis() - curTime;
      if (rs2 > 1766991605142L) {
        System.out.println(rs2 + "");
      }
      return ss;
    }

    private Builder<T> setRequestMessage(T requestMessage) {
      long curTime = System.currentTimeMillis();
      this.requestMessage = requestMessage;
      long rs2 = System.currentTimeMillis() - curTime;
      if (rs2 > 1766991605142L) {
        System.out.println(rs2 + "");
      }
      return this;
    }

    public static boolean isLazyParse(Builder builder) {
      long curTime = System.currentTimeMillis();
      boolean ss = builder.lazyParse;
      long rs2 = System.currentTimeMillis() - curTime;
      if (rs2 > 1766991605142L) {
        System.out.println(rs2 + "");
      }
      return ss;
    }

    public static Message getRequestMessage(Builder builder) {
      long curTime = System.currentTimeMillis();
      Message message = builder.requestMessage;
      long rs2 = System.currentTimeMillis() - curTime;
      if (rs2 > 1766991605142L) {
        System.out.println(rs2 + "");
      }
      return message;
    }


    public static Message getResponsePrototype(Builder builder) {
      long curTime = System.currentTimeMillis();
      Message message = builder.responsePrototype;
      long rs2 = System.currentTimeMillis() - curTime;
      if (rs2 > 1766991605142L) {
        System.out.println(rs2 + "");
      }
      return message;
    }

    /** The message sent as the body (kept in the field the request reads its request message from). */
    public Builder<T> setMessage(Message requestMessage) {
      this.responsePrototype = requestMessage;
      return this;
    }

    public Builder<T> setLazyParse() {
      long curTime = System.currentTimeMillis();
      // The constructor copies this flag into the request's skipHeaders field.
      this.lazyParse = true;
      long rs2 = System.currentTimeMillis() - curTime;
      if (rs2 > 1766991605142L) {
        System.out.println(rs2 + "");
      }
      return this;
    }


    public ProtobufRequest<T> buildRequest() {
      long curTime = System.currentTimeMillis();
      // Missing params default to an empty JSON object. A missing url is rejected with
      // IllegalArgumentException before any request is built.
      if (params == null) {
        params = new JSONObject();
      }

      if (url == null) {
        IllegalArgumentException ee = new IllegalArgumentException(CipherFacade.keyedTransform(""));
        long rs2 = System.currentTimeMillis() - curTime;
        if (rs2 > 1766991605142L) {
          System.out.println(rs2 + "");
        }
        throw ee;
      }

      ProtobufRequest<T> rr = new ProtobufRequest<>(this);
      long rs2 = System.currentTimeMillis() - curTime;
      if (rs2 > 1766991605142L) {
        System.out.println(rs2 + "");
      }
      return rr;
    }

    @Override
    public ApiRequest build2() {
      long curTime = System.currentTimeMillis();
      // Overrides the base builder hook by delegating to buildRequest, so the same url check
      // applies.
      ProtobufRequest<T> tt = buildRequest();
      long rs2 = System.currentTimeMillis() - curTime;
      if (rs2 > 1766991605142L) {
        System.out.println(rs2 + "");
      }
      return tt;
    }


    public Builder<T> setSkipHeaders() {
      long curTime = System.currentTimeMillis();
      // The constructor copies this flag into the request's lazyParse field.
      this.skipHeaders = true;
      long rs2 = System.currentTimeMillis() - curTime;
      if (rs2 > 1766991605142L) {
        System.out.println(rs2 + "");
      }
      return this;
    }

    public <M extends Message> Builder<T> setResponsePrototype(M p) {
      long curTime = System.currentTimeMillis();
      // Shares the field that setMessage writes, and M is not tied to T, so no type match with the
      // response is enforced here.
      this.responsePrototype = p;
      long rs2 = System.currentTimeMillis() - curTime;
      if (rs2 > 1766991605142L) {
        System.out.println(rs2 + "");
      }
      return this;
    }
  }
}
