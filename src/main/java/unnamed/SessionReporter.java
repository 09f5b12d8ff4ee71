/*
 * Posts a JSON body holding the refresh flag to a signed URL and hands the JSON answer or the
 * error to the caller's listeners. The base URL, the body key and the path all come from
 * CipherFacade.keyedTransform.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** Reports the session to the server and returns its config (triggerReport). The path is a hidden string. */
public class SessionReporter extends ApiClient {
    public SessionReporter(Context context) {
        super(context);
    }

    @Override
    public String getBaseUrl() {
        return CipherFacade.keyedTransform("");
    }

    /**
     * The call returns at once; the result arrives only through onSuccess or onError.
     */
    public void triggerReport(boolean refresh, Callbacks.JsonCallback<JSONObject> onSuccess, Callbacks.ErrorListener onError) {
        JSONObject body = new JSONObject();
        try {
            // A JSONException is swallowed, so the request still goes out, with an empty body in
            // that case.
            body.put(CipherFacade.keyedTransform(""), refresh);
        } catch (JSONException ignored) {
        }
        ((JsonRequest<?>) getSettings().post(buildSignedUrl(CipherFacade.keyedTransform("")))
                .jsonBody(body).listener(onSuccess).errorListener(onError).build()).sendAsync();
    }
}
