package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The event tracker's common fields cache: one JSON object kept in the SDK's preferences. */
public class JsonCache {
    private final KeyValueStore2 store = new KeyValueStore2(SdkCore.getApp(), "event_tracker_cache");
    private final String key = "common_fields";

    public JSONObject getJson() {
        String text = store.getString(key);
        if (text != null && !text.isEmpty()) {
            try {
                return new JSONObject(text);
            } catch (JSONException ignored) {
            }
        }
        return new JSONObject();
    }

    public void putJson(JSONObject json) {
        store.putString(key, json == null ? null : json.toString());
    }
}
