package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Registry of the SDK's key-value store ids and the process mode each is opened with. */
public final class ReportManager {
    private static final Map<String, Integer> MODES = new ConcurrentHashMap<>();

    private ReportManager() {
    }

    public static void register(String storeId, int mode) {
        MODES.put(storeId, mode);
    }

    public static void report(String storeId, int mode) {
        register(storeId, mode);
    }

    public static void setup(String storeId, int mode) {
        register(storeId, mode);
    }

}
