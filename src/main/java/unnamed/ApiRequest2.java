package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.RequestQueue;
import com.talratra.guang.convert.Convert;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ApiRequest2 extends JsonApiRequest<JSONObject> {
    public ApiRequest2(ApiRequestBuilder builder) {
        super(builder);
    }

    private void dispatchCallbacks(JSONObject data, ApiResponse.Listener listener, JSONObject response) {
        long start = System.currentTimeMillis();
        ApiResponse.Listener<JSONObject> ownListener = responseListener;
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
            ApiResponse.Listener<JSONObject> listener, ApiResponse.ErrorListener errorListener) throws Throwable {
        long start = System.currentTimeMillis();
        super.parseResponse(body, data, listener, errorListener);
        if (rawResponse) {
            if (listener != null) {
                JSONObject json = new JSONObject(body.string());
                ThreadPoolUtil.execute(() -> {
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
            if (gzipResponse) {
                text = FileUtils2.decodeGzipText(body.bytes());
            } else {
                text = body.string();
            }
            if (!plainResponse) {
                text = Convert.decode(text);
            }
            if (AdLogger.isEnabled()) {
                AdLogger.log(CipherFacade.decode(""),
                        CipherFacade.decode("") + text
                        + CipherFacade.decode("") + requestUrl);
            }
            JSONObject json = new JSONObject(text);
            int code = json.optInt(CipherFacade.decode(""));
            if (code == 0) {
                ThreadPoolUtil.execute(() -> dispatchCallbacks(data, listener, json));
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

    public static class ApiRequestBuilder extends JsonApiRequest.Builder {
        public ApiRequestBuilder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        @Override
        public JsonApiRequest.Builder setListener(ApiResponse.Listener listener) {
            long start = System.currentTimeMillis();
            JsonApiRequest.Builder builder = super.setListener(listener);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1766991605141L) {
                System.out.println(elapsed + "");
            }
            return builder;
        }

        @Override
        public JsonApiRequest.Builder gzipEnabled() {
            long start = System.currentTimeMillis();
            JsonApiRequest.Builder builder = super.gzipEnabled();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1766991605141L) {
                System.out.println(elapsed + "");
            }
            return builder;
        }

        @Override
        public JsonApiRequest.Builder retryEnabled() {
            long start = System.currentTimeMillis();
            JsonApiRequest.Builder builder = super.retryEnabled();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1766991605141L) {
                System.out.println(elapsed + "");
            }
            return builder;
        }

        @Override
        public ApiRequest build() {
            long start = System.currentTimeMillis();
            ApiRequest2 request = buildRequest();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1766991605141L) {
                System.out.println(elapsed + "");
            }
            return request;
        }

        public ApiRequest2 buildRequest() {
            long start = System.currentTimeMillis();
            prepare();
            ApiRequest2 request = new ApiRequest2(this);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1766991605141L) {
                System.out.println(elapsed + "");
            }
            return request;
        }

        @Override
        public JsonApiRequest.Builder jsonEnabled() {
            long start = System.currentTimeMillis();
            JsonApiRequest.Builder builder = super.jsonEnabled();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1766991605141L) {
                System.out.println(elapsed + "");
            }
            return builder;
        }

        @Override
        public JsonApiRequest.Builder cacheEnabled() {
            long start = System.currentTimeMillis();
            JsonApiRequest.Builder builder = super.cacheEnabled();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1766991605141L) {
                System.out.println(elapsed + "");
            }
            return builder;
        }
    }
}
