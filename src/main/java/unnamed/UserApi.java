package unnamed;

import android.content.Context;

import com.android.volley.Request;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The SDK's user endpoints (UserInfoManager): the user record, its sync, uploads and the account binding.
 * Each posts a JSON body to its (hidden) endpoint.
 */
public class UserApi extends ApiClient {

    public UserApi(Context context) {
        super(context);
    }

    @Override
    public String getBaseUrl() {
        return CipherFacade.keyedTransform("");
    }

    private void post(String path, JSONObject body, Callbacks.JsonCallback<JSONObject> callback, Callbacks.ErrorListener errorListener) {
        ApiRequest2.createRequest(appContext)
                .setUrl(encryptWithIv(path))
                .setParams(body)
                .setCallback(callback)
                .setErrorListener(errorListener)
                .setMethod(Request.Method.POST)
                .build().sendAsync();
    }

    /** Loads the user record. */
    public void fetchLogs(Callbacks.JsonCallback<JSONObject> callback, Callbacks.ErrorListener errorListener) {
        post(CipherFacade.keyedTransform(""), new JSONObject(), callback, errorListener);
    }

    /** Reloads the user record from the server. */
    public void fetchConfig(Callbacks.JsonCallback<JSONObject> callback, Callbacks.ErrorListener errorListener) {
        post(CipherFacade.keyedTransform(""), new JSONObject(), callback, errorListener);
    }

    public void uploadMap(Map<String, String> params, Callbacks.JsonCallback<JSONObject> callback, Callbacks.ErrorListener errorListener) {
        post(CipherFacade.keyedTransform(""), new JSONObject(params), callback, errorListener);
    }

    /** Binds an account to the user: its id, user id, nickname and avatar. */
    public void reportEvent(String openId, String userId, String nickname, String avatarUrl,
                            Callbacks.JsonCallback<JSONObject> callback, Callbacks.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put(CipherFacade.keyedTransform(""), openId);
            body.put(CipherFacade.keyedTransform(""), userId);
            body.put(CipherFacade.keyedTransform(""), nickname);
            body.put(CipherFacade.keyedTransform(""), avatarUrl);
        } catch (JSONException ignored) {
            // the keys are plain strings
        }
        post(CipherFacade.keyedTransform(""), body, callback, errorListener);
    }
}
