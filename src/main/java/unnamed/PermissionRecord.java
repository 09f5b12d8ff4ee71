package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The permission prompts PermissionManager has shown in this run, by tip text, with the time shown. */
public class PermissionRecord {
    private final Map<String, Long> shown = new HashMap<>();

    public void remove(String key) {
        shown.remove(key);
    }

    public void clear() {
        shown.clear();
    }
}
