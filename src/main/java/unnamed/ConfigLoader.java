/*
 * Session server client built on ApiClient. load posts to a signed URL and hands the JSON reply or
 * the error to the caller's listeners. reportFailure posts a code and a message as a JSON body.
 * setRetryTimer passes its seconds to TimeoutConfig. Each request is sent asynchronously, and the
 * URLs and keys come from CipherFacade.keyedTransform.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** Session server client: the account lookup (load), its retry timer, and failure reports. Paths are hidden strings. */
public class ConfigLoader extends ApiClient {
    public ConfigLoader(Context context) {
        super(context);
    }

    @Override
    public String getBaseUrl() {
        return CipherFacade.keyedTransform("");
    }

    public void load(Callbacks.JsonCallback<JSONObject> onSuccess, Callbacks.ErrorListener onError) {
        ((JsonRequest<?>) getSettings().post(buildSignedUrl(CipherFacade.keyedTransform("")))
                .listener(onSuccess).errorListener(onError).build()).sendAsync();
    }

    public void setRetryTimer(int seconds) {
        TimeoutConfig.applyTimeout(seconds);
    }

    public void reportFailure(int code, String message) {
        JSONObject body = new JSONObject();
        try {
            body.put(CipherFacade.keyedTransform(""), code);
            body.put(CipherFacade.keyedTransform(""), message);
        } catch (JSONException ignored) {
        }
        ((JsonRequest<?>) getSettings().post(buildSignedUrl(CipherFacade.keyedTransform("")))
                .jsonBody(body).build()).sendAsync();
    }
}
