package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** The one Volley request queue the SDK's clients share. */
public final class RequestQueues {
    private static volatile RequestQueue queue;

    private RequestQueues() {
    }

    public static RequestQueue getRequestQueue(Context context) {
        if (queue == null) {
            synchronized (RequestQueues.class) {
                if (queue == null) {
                    queue = Volley.newRequestQueue(context.getApplicationContext());
                }
            }
        }
        return queue;
    }
}
