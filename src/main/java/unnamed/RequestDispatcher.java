package unnamed;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.base.net.BaseModel;

import org.json.JSONObject;

/**
 * Sends an ApiClient request to its signed URL: the raw JSON goes to the listener, and the
 * response's data parsed into cls (or the error) goes to errListener as an ApiResult.
 */
public final class RequestDispatcher {
    private RequestDispatcher() {
    }

    public static <T extends BaseModel> void dispatch(ApiClient client, Object tag, int method, String path, Class<T> cls,
                                                      ResponseListener<JSONObject> listener, ResponseListener<ApiResult<T>> errListener) {
        ApiRequest2.ApiRequestBuilder builder = ApiRequest2.createRequest(client.appContext);
        builder.setUrl(client.buildSignedUrl(path));
        builder.setRetryCount(method);
        builder.setListener2((Callbacks.ResponseHandler<JSONObject>) response -> {
            if (listener != null) {
                listener.onResponse(response);
            }
            T model = response == null ? null : JSON.parseObject(response.toString(), cls);
            errListener.onResponse(new ApiResult<>(model, null));
        });
        builder.setModel(error -> errListener.onResponse(new ApiResult<>(null, error)));
        ((JsonRequest<?>) builder.build()).sendAsync();
    }
}
