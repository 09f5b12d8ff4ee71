/*
 * Wraps protobuf messages as Volley requests: the request message's serialized bytes become the
 * body, and the reply is parsed into the response prototype's type. Unless lazyParse is set, the
 * reply is first read as a NetProtobuf.Response envelope whose code must be 0 and whose data field
 * holds the real message bytes. Parsed messages reach the JsonCallback, and failures reach the
 * ErrorListener.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;

/** Volley forms of the protobuf requests. */
public final class ProtoRequests {
    private ProtoRequests() {
    }

    /**
     * Sends the request message's bytes and parses the answer into a message of the response prototype's type:
     * from the NetProtobuf envelope (code 0 = success), or the raw body when lazyParse is set.
     */
    public static class ProtoBodyRequest<T extends Message> extends Request<T> {
        private final Message requestMessage;
        private final T responsePrototype;
        private final boolean lazyParse;
        private final Callbacks.JsonCallback<T> listener;

        public ProtoBodyRequest(int method, String url, String payload, Message requestMessage, T responsePrototype,
                                boolean lazyParse, Callbacks.JsonCallback<T> listener, Callbacks.ErrorListener errorListener) {
            // Network failures, a nonzero envelope code and parse failures all arrive here; a null
            // errorListener drops them.
            super(method, url, error -> {
                if (errorListener != null) {
                    errorListener.onError(error);
                }
            });
            this.requestMessage = requestMessage;
            this.responsePrototype = responsePrototype;
            this.lazyParse = lazyParse;
            this.listener = listener;
        }

        @Override
        public String getBodyContentType() {
            return "application/x-protobuf";
        }

        @Override
        public byte[] getBody() {
            // A null request message sends an empty body instead of failing.
            return requestMessage == null ? new byte[0] : requestMessage.toByteArray();
        }

        @Override
        @SuppressWarnings("unchecked")
        protected Response<T> parseNetworkResponse(NetworkResponse response) {
            try {
                byte[] data = response.data;
                if (!lazyParse) {
                    NetProtobuf.Response envelope = NetProtobuf.Response.parseFrom(data);
                    // Any nonzero code, for example 1, ends as a ServerError before the data field
                    // is read.
                    if (envelope.getCode() != 0) {
                        return Response.error(new ServerError(response));
                    }
                    data = envelope.getData().toByteArray();
                }
                // The prototype's own parser yields a message of the same type, which is what the
                // unchecked cast relies on.
                T message = (T) responsePrototype.getParserForType().parseFrom(data);
                return Response.success(message, HttpHeaderParser.parseCacheHeaders(response));
            } catch (InvalidProtocolBufferException e) {
                // A malformed envelope and a malformed inner message both end here as a
                // ParseError.
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(T response) {
            if (listener != null) {
                listener.onSuccess(response);
            }
        }
    }
}
