package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The payload of a statistics snapshot (AdTracker.saveSnapshot): the time the snapshot was taken. */
public class StatsPayloadBuilder {
    public JSONObject build() {
        JSONObject payload = new JSONObject();
        try {
            payload.put("snapshot_time", TimeProvider.now());
        } catch (JSONException ignored) {
        }
        return payload;
    }
}
