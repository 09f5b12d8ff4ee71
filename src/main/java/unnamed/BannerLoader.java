package unnamed;

import android.content.Context;

import org.json.JSONObject;

/** Loads the banner config of one type from the server. The path is a hidden string. */
public class BannerLoader extends ApiClient {
    public BannerLoader(Context context) {
        super(context);
    }

    @Override
    public String getBaseUrl() {
        return CipherFacade.keyedTransform("");
    }

    public void load(String type, Callbacks.JsonCallback<JSONObject> onSuccess, Callbacks.ErrorListener onError) {
        ((JsonRequest<?>) getSettings().get(buildSignedUrl(CipherFacade.keyedTransform("") + type))
                .listener(onSuccess).errorListener(onError).build()).sendAsync();
    }
}
