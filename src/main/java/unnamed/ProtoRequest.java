/*
 * Builds and runs Volley requests that send a protobuf message as the raw body and hand a parsed
 * protobuf reply to callbacks. newBuilder gets a queue for the context and stores the request
 * message, the Builder collects the response prototype and cache flag, and buildRequest checks the
 * URL before constructing ProtoRequest. createRequest wraps these values into a ProtoBodyRequest
 * whose success and error paths pass through logResponse and logError, which log in debug mode and
 * then forward to the caller's listeners. ProtoBodyRequest keeps the reply as bytes until
 * delivery, then either parses them straight into the prototype or first unwraps a
 * NetProtobuf.Response envelope and checks its code.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ProtoRequest<T extends Message> extends ApiRequest<ProtoRequest<T>, T> {

    /**
     * Serialized with toByteArray as the HTTP body; it may be null, in which case no body is sent.
     */
    private final T requestMessage;
    /**
     * Its type decides which message class the reply bytes are merged into; the debug logs also
     * print it as JSON.
     */
    private final Message responsePrototype;
    /**
     * Passed to ProtoBodyRequest as usesProtobuf: true parses the reply directly into the
     * prototype, false expects a NetProtobuf.Response envelope first.
     */
    private boolean cacheable;

    /**
     * super(builder) must run first, and the three values are then read through the Builder's
     * static accessors because its fields are private; timeout is reset to 0 on every instance.
     */
    public ProtoRequest(Builder<T> builder) {
        super(builder);
        responsePrototype = Builder.getResponseMessage(builder);
        requestMessage = (T) Builder.getMessage(builder);
        cacheable = Builder.isCacheEnabled(builder);
        timeout = 0;
    }

    /**
     * 创建一个构造器
     */
    public static <T extends Message> Builder<T> newBuilder(Context context, T message) {
     
        // The queue comes from QueueFactory for this context, so requests built from the same
        // context share whatever queue that factory returns.
        return Builder.of(new Builder(context, QueueFactory.getQueue(context)), message);
      
    }

    /**
     * The success and error lambdas route every outcome through logResponse or logError, so debug
     * logging always happens before the caller's listener or callback sees the result.
     */
    @Override
    public Request<?> createRequest(final String requestAction, final JSONObject sendJson) {
       
        Callbacks.JsonCallback<Message> callback = (Callbacks.JsonCallback<Message>) response -> logResponse(requestAction, response);

        Callbacks.ErrorListener errorListener = error -> logError(requestAction, error);

        // requestAction is passed in the contentType position, so it becomes the header value that
        // ProtoBodyRequest sends.
        Request mRequest = new ProtoRequest.ProtoBodyRequest<>(method,
                url,
                requestAction,
                requestMessage,
                responsePrototype,
                cacheable,
                callback,
                errorListener);

         // A policy set on the builder wins; otherwise Volley's DefaultRetryPolicy is used with a
         // 10000 ms initial timeout, one retry and a backoff multiplier of 1.0, so the timeout
         // stays 10000 ms on the retry.
         if (policy != null) {
            mRequest.setRetryPolicy(policy);
        } else {
              
            DefaultRetryPolicy build = new DefaultRetryPolicy(10000, 1, 1.0F);
            mRequest.setRetryPolicy(build);
        }
        if (AdLogger.isDebug()) {
         
            AdLogger.log(CipherFacade.decode(""), CipherFacade.decode(""));
            AdLogger.log(CipherFacade.decode(""), CipherFacade.decode(""));
            AdLogger.log(CipherFacade.decode(""), CipherFacade.decode("") + method);
            AdLogger.log(CipherFacade.decode(""), CipherFacade.decode("") + url);
            // When params is null the response prototype is printed as JSON instead, or nothing if
            // there is no prototype.
            if (params != null) {
                AdLogger.log(CipherFacade.decode(""), CipherFacade.decode("") + params.toString());
            } else {
                AdLogger.log(CipherFacade.decode(""), CipherFacade.decode("") + (responsePrototype != null ? JsonFormat.printToString(responsePrototype) : ""));
            }
            AdLogger.log(CipherFacade.decode(""), CipherFacade.decode("") + requestAction);
            AdLogger.log(CipherFacade.decode(""), CipherFacade.decode(""));
           
        }
    
        return mRequest;
    }
  

    private void logResponse(String requestAction, Message response) {
       
        if (AdLogger.isDebug()) {
           
            AdLogger.log(CipherFacade.decode(""), CipherFacade.decode(""));
            AdLogger.log(CipherFacade.decode(""), CipherFacade.decode(""));
            AdLogger.log(CipherFacade.decode(""), CipherFacade.decode("") + method);
            AdLogger.log(CipherFacade.decode(""), CipherFacade.decode("") + url);
            AdLogger.log(CipherFacade.decode(""), CipherFacade.decode("") + (responsePrototype != null ? JsonFormat.printToString(responsePrototype) : ""));
            AdLogger.log(CipherFacade.decode(""), CipherFacade.decode("") + requestAction);
            // The response is printed as JSON only when it is non-null and its simple class name
            // matches neither decoded name; otherwise a fixed line is logged.
            if (response != null && !response.getClass().getSimpleName().equals(CipherFacade.decode("")) && !response.getClass().getSimpleName().equals(CipherFacade.decode(""))) {
                AdLogger.log(CipherFacade.decode(""), CipherFacade.decode("") + JsonFormat.printToString(response));
            } else {
                AdLogger.log(CipherFacade.decode(""), CipherFacade.decode(""));
            }
            AdLogger.log(CipherFacade.decode(""), CipherFacade.decode(""));
           
        }
        // The listener is cast to Callbacks.JsonCallback, so any listener set on this request must
        // implement that interface or the cast fails at delivery.
        if (listener != null) {
            ((Callbacks.JsonCallback) listener).onResponse(response);
        }
    }

    private void logError(String requestAction, VolleyError error) {
     
        if (AdLogger.isDebug()) {
            
            AdLogger.log(CipherFacade.decode(""), CipherFacade.decode(""));
            AdLogger.log(CipherFacade.decode(""), CipherFacade.decode(""));
            AdLogger.log(CipherFacade.decode(""), CipherFacade.decode("") + method);
            AdLogger.log(CipherFacade.decode(""), CipherFacade.decode("") + url);
            AdLogger.log(CipherFacade.decode(""), CipherFacade.decode("") + (responsePrototype != null ? JsonFormat.printToString(responsePrototype) : ""));
            AdLogger.log(CipherFacade.decode(""), CipherFacade.decode("") + requestAction);
            AdLogger.log(CipherFacade.decode(""), CipherFacade.decode("") + (error != null ? error.getMessage() : ""));
            AdLogger.log(CipherFacade.decode(""), CipherFacade.decode(""));
           
        }
        // The error reaches the caller only if a callback was set; with none, a failure is logged
        // in debug mode and otherwise dropped.
        if (callback != null) {
            callback.onErrorResponse(error);
        }
    }


    /**
     * Adds the request message, optional response prototype and cache flag to the base builder's
     * settings; everything else, such as url and prototype, is inherited.
     */
    public static class Builder<T extends Message> extends ApiRequest.ApiRequestBuilder {

        private T message;
        private Message responseMessage;
        private boolean cacheEnabled = false;

        private Builder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        /**
         * Uses raw types, so the message type is not checked against T here; the unchecked cast
         * happens later in the ProtoRequest constructor.
         */
        public static Builder of(Builder builder, Message message) {
           
            return builder.setMessage(message);
        }

        public static boolean isCacheEnabled(Builder builder) {
         
            return builder.cacheEnabled;
        }

        private Builder<T> setMessage(T message) {
         
            this.message = message;
            return this;
        }

        public static Message getMessage(Builder builder) {
          
            return builder.message;
        }

        public static Message getResponseMessage(Builder builder) {
           
            return builder.responseMessage;
        }

        /**
         * 响应数据直接按原型解析，不经 NetProtobuf.Response 包装
         */
        public Builder<T> enableCache() {
           
            this.cacheEnabled = true;
            return this;
        }

    
        @Override
        public ApiRequest build() {
           
            return buildRequest();
        }

        /**
         * An empty JSONObject stands in for a missing prototype so later code never sees null; a
         * missing url fails fast with IllegalArgumentException before any request object exists.
         */
        public ProtoRequest<T> buildRequest() {
           
            if (prototype == null) {
                prototype = new JSONObject();
            }
            if (url == null) {
                throw new IllegalArgumentException(CipherFacade.decode(""));
            }
            return new ProtoRequest(this);
        }

        /**
         * If this is never called, responsePrototype stays null and ProtoBodyRequest would have no
         * message to merge the reply into.
         */
        public <M extends Message> Builder<T> setResponseMessage(M responseMessage) {
           
            this.responseMessage = responseMessage;
            return this;
        }

    }

    /**
     * Volley request typed on raw bytes: parseNetworkResponse keeps the body unparsed, and
     * protobuf decoding happens only when the response is delivered.
     */
    public static class ProtoBodyRequest<T extends Message> extends Request<byte[]> {
        public static final int GET_METHOD = 0;
        private final String contentType;
        private final MessageLite requestBody;
        private final Callbacks.JsonCallback<T> listener;
        private final T prototypeMessage;
        private final boolean usesProtobuf;
        /**
         * Guards the copy of listener read in handleBytes.
         */
        private final Object lock = new Object();

        /**
         * 创建普通Protobuf请求，
         *
         * @param method               Request method
         * @param url                  URL to fetch the protobuf at
         * @param contentType          请求头的值
         * @param requestBody          请求Message
         * @param prototypeMessage     The message prototype we're expecting in a reply
         * @param usesProtobuf         为 true 时直接把响应数据解析为 prototypeMessage
         * @param listener             Listener to receive the protobuf response
         * @param errorListener        Error listener
         */
        public ProtoBodyRequest(int method,
                                String url,
                                String contentType,
                                MessageLite requestBody,
                                T prototypeMessage,
                                boolean usesProtobuf,
                                Callbacks.JsonCallback<T> listener,
                                @Nullable Callbacks.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.contentType = contentType;
            this.requestBody = requestBody;
            this.listener = listener;
            this.prototypeMessage = prototypeMessage;
            this.usesProtobuf = usesProtobuf;
          
        }

        /**
         * Builds a fresh message of the prototype's type from the bytes; a malformed payload
         * throws InvalidProtocolBufferException, which parseResponse turns into a ParseError. When
         * listener is null the bytes are not parsed at all.
         */
        private void handleBytes(ByteString byteString) throws InvalidProtocolBufferException {
           
            if (listener != null) {
                Callbacks.JsonCallback callback;
                synchronized (lock) {
                    callback = listener;
                }
                callback.onResponse(prototypeMessage.newBuilderForType().mergeFrom(byteString).build());
            }
         
        }

        @Override
        public void deliverResponse(byte[] response) {
          
            parseResponse(response);


        }

        /**
         * Every failure, including envelope or payload parse errors and exceptions thrown by the
         * listener, is caught as Throwable and passed on as a ParseError carrying the original
         * stack trace.
         */
        public void parseResponse(byte[] response) {
         
            try {
               
                // Direct mode copies the whole body into a ByteString and parses it as the
                // prototype, skipping the envelope and its code check.
                if (usesProtobuf) {
                 
                    handleBytes(ByteString.copyFrom(response));
                } else {
                   
                    NetProtobuf.Response res = NetProtobuf.Response.parseFrom(response);
                    if (AdLogger.isDebug()) {
                        // Size is counted in whole thousands of bytes: a 7999-byte payload gives 7
                        // and is printed in full as JSON, while 8000 bytes gives 8 and only that
                        // count is logged.
                        int i = res.getData().size() / 1000;
                        if (i <= 7) {
                            AdLogger.logDebug(CipherFacade.decode(""), CipherFacade.decode("") + JsonFormat.printToString(res) + CipherFacade.decode("") + 转畅玩想想());
                        } else {
                            AdLogger.logDebug(CipherFacade.decode(""), CipherFacade.decode("") + i + CipherFacade.decode(""));
                        }
                    }
                    // Code 0 means success, and only the envelope's data field is parsed into the
                    // prototype; any other code becomes a YGServerError with the server's code and
                    // message, and no data is parsed.
                    if (res.getCode() == 0) {
                        
                        handleBytes(res.getData());

                    } else {
                      
                        YGServerError error = new YGServerError();
                        error.setErrorCode(res.getCode());
                        error.setMessage(res.getMsg());
                        转畅转畅玩玩玩想畅(error);
                   
                    }
                }
            } catch (Throwable e) {
                if (AdLogger.isDebug()) {
                    e.printStackTrace();
                }
                VolleyError volleyError = new ParseError(e);
                volleyError.setStackTrace(e.getStackTrace());
                转畅转畅玩玩玩想畅(volleyError);
            }

           
        }

        /**
         * Returns the serialized request message, or null when there is none, so a request without
         * a message sends an empty body.
         */
        @Override
        public byte[] 玩玩玩畅转想想想转玩() {
          
            if (requestBody != null) {
              
                return requestBody.toByteArray();
            }
           
            return null;
        }

        @Override
        public String 转转转畅转想畅转畅想() {
           
            return CipherFacade.decode("");
        }


        /**
         * Hands back the raw bytes together with cache headers from ProtoParser; if header parsing
         * throws, the request fails with a ParseError before delivery.
         */
        @Override
        public Callbacks<byte[]> parseNetworkResponse(NetworkResponse response) {
           
            try {
                byte[] responseBytes = response.data;
                return Callbacks.success(responseBytes, ProtoParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Callbacks.error(new ParseError(e));
            }
        }


        /**
         * A non-empty contentType produces a new map with only that single header, replacing the
         * parent's headers; an empty or null one falls back to the parent's headers.
         */
        @Override
        public Map<String, String> 转畅玩转转转转() throws AuthFailureError {


            if (!TextUtils.isEmpty(contentType)) {
                Map<String, String> headers = new HashMap<>();
                headers.put(CipherFacade.decode(""), contentType);

                return headers;
            }


            return super.转畅玩转转转转();
        }
    }
}
