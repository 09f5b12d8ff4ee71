package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports how long the watched page has been used and how often today (posted by AdFrequencyController's
 * refresh task) as a tracked event.
 */
public class UsageRecord implements Runnable {
    private final long elapsedMs;
    private final int dailyCount;

    public UsageRecord(long elapsedMs, int dailyCount) {
        this.elapsedMs = elapsedMs;
        this.dailyCount = dailyCount;
    }

    @Override
    public void run() {
        try {
            JSONObject properties = new JSONObject();
            properties.put(CipherFacade.keyedTransform(""), elapsedMs / 1000);
            properties.put(CipherFacade.keyedTransform(""), dailyCount);
            EventTracker2.getInstance().trackEvent(CipherFacade.keyedTransform(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
