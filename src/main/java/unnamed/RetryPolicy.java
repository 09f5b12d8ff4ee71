package unnamed;

import com.android.volley.DefaultRetryPolicy;

/** Volley retry policy of the SDK's requests: timeout in ms, retries, backoff multiplier. */
public class RetryPolicy extends DefaultRetryPolicy {

    public RetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}
