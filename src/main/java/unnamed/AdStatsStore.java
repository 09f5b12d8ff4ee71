package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONException;
import org.json.JSONObject;

/** The custom tags the ad config request carries (tag name -> value). */
public class AdStatsStore {
    private final Map<String, String> tags = new ConcurrentHashMap<>();

    public Map<String, String> toMap() {
        return new HashMap<>(tags);
    }

    /** Puts the tags into the request's JSON parameters. */
    public void merge(JSONObject conf) {
        if (conf == null) {
            return;
        }
        for (Map.Entry<String, String> entry : tags.entrySet()) {
            try {
                conf.put(entry.getKey(), entry.getValue());
            } catch (JSONException ignored) {
            }
        }
    }

    /** Whether there are tags to send. */
    public boolean readValue() {
        return !tags.isEmpty();
    }
}
