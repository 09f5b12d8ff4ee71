package unnamed;

import org.json.JSONObject;

/** Uploads tracker events to the SDK's event service (its address and paths are hidden strings). */
public class Sender extends ApiClient {
    private static Sender instance;

    private Sender() {
        super(SdkCore.getApp());
    }

    public static synchronized Sender getInstance() {
        if (instance == null) {
            instance = new Sender();
        }
        return instance;
    }

    @Override
    public String getBaseUrl() {
        return CipherFacade.keyedTransform("");
    }

    /** Posts the event as form parameters. */
    public void post(JSONObject body, Callbacks.JsonCallback<JSONObject> onSuccess, Callbacks.ErrorListener onError) {
        getSettings().post(buildSignedUrl(CipherFacade.keyedTransform(""))).listener(onSuccess).errorListener(onError)
                .setParams(body).build().sendAsync();
    }

    /** Posts the event as a JSON body. */
    public void send(JSONObject body, Callbacks.JsonCallback<JSONObject> onSuccess, Callbacks.ErrorListener onError) {
        getSettings().post(buildSignedUrl(CipherFacade.keyedTransform(""))).listener(onSuccess).errorListener(onError)
                .jsonBody(body).build().sendAsync();
    }
}
