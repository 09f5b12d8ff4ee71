// Stand-in for the maker's purchase server API (billing is not rebuilt): every request answers unpaid.
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public class PurchaseApi {

    public PurchaseApi(Context context) {
    }

    /** The purchase info of a package: answers the error listener (no purchase service). */
    public void fetch(String packageName, Callbacks.JsonCallback<JSONObject> callback, Callbacks.ErrorListener errorListener) {
        errorListener.onError(new VolleyError("payment service unavailable"));
    }

    /** Submits an order with its access token: answers the error listener (unpaid). */
    public void submit(String accessToken, String orderId, Callbacks.JsonCallback<JSONObject> callback, Callbacks.ErrorListener errorListener) {
        errorListener.onError(new VolleyError("payment service unavailable"));
    }
}
