package unnamed;

import android.content.Context;

import org.json.JSONObject;

/** The signed JSON request DailyFlagStore reads its flag from (address hidden), sent through VolleyJsonRequester. */
public class FlagRequest {
    private final Context context;

    public FlagRequest(Context context) {
        this.context = context;
    }

    public void request(Callbacks.JsonCallback<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        VolleyJsonRequester.newBuilder(context)
                .setUrl(CipherFacade.keyedTransform(""))
                .setResponseListener(listener)
                .setErrorListener(errorListener)
                .build()
                .sendSignedRequest();
    }
}
