/*
 * Adapts Volley's success and error callbacks to the SDK's JsonCallback and ErrorListener, passing
 * the response string or the VolleyError through. Either listener may be null, and that outcome is
 * then dropped.
 */
package unnamed;

import com.android.volley.toolbox.StringRequest;

/** Volley string request that answers through the SDK's listeners (TextRequest). */
public class TextStringRequest extends StringRequest {

    public TextStringRequest(int method, String url, Callbacks.JsonCallback<String> listener,
                             Callbacks.ErrorListener errorListener) {
        super(method, url, response -> {
            if (listener != null) {
                listener.onSuccess(response);
            }
        }, error -> {
            if (errorListener != null) {
                errorListener.onError(error);
            }
        });
    }
}
