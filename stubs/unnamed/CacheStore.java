package unnamed;

/**
 * Stand-in for the ad layer's cache store (ReportHelper reports its cache type). No file of the app sets a
 * cache type, so reports carry 0 (none).
 */
public final class CacheStore {
    private CacheStore() {
    }

    public static int getType() {
        return 0;
    }
}
