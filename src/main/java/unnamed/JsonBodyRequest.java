package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Volley JSON request of VolleyJsonRequester: posts the body and carries the signed device info in a header,
 * as JsonRequest does; `retries` is the number of retries.
 */
public class JsonBodyRequest extends JsonObjectRequest {
    private final String signedInfo;

    public JsonBodyRequest(int method, String url, JSONObject body, String signedInfo,
                           Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int retries) {
        super(method, url, body, listener, errorListener);
        this.signedInfo = signedInfo;
        setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, retries,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>(super.getHeaders());
        if (signedInfo != null) {
            headers.put(CipherFacade.keyedTransform(""), signedInfo);
        }
        return headers;
    }
}
