package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/** Volley form of a JSON request: its errors go to the request's Callbacks.ErrorListener. */
public class VolleyRequest extends JsonObjectRequest {
    public VolleyRequest(int method, String url, JSONObject body, Response.Listener<JSONObject> listener,
                         Callbacks.ErrorListener errorListener) {
        super(method, url, body, listener, error -> {
            if (errorListener != null) {
                errorListener.onError(error);
            }
        });
    }
}
