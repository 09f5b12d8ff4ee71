package unnamed;

import com.android.volley.VolleyError;

/** Listeners of the SDK's requests: the parsed result, the raw response and the error. */
public final class Callbacks {
    private Callbacks() {
    }

    public interface JsonCallback<T> {
        void onSuccess(T result);
    }

    public interface ResponseHandler<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onError(VolleyError error);
    }
}
