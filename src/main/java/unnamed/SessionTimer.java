package unnamed;

/**
 * When the app last went to the background (AppLifecycleTracker): a start after more than the timeout since
 * then begins a new session.
 */
public class SessionTimer {
    private static final long SESSION_TIMEOUT_MS = 30_000L;
    private final KeyValueStore2 store = new KeyValueStore2(SdkCore.getApp(), "app_start");
    private final String key = "last_pause";

    public void recordPause(long time) {
        store.putLong(key, time);
    }

    public long getLastTime() {
        return store.getLong(key, 0L);
    }

    public long getTimeout() {
        return SESSION_TIMEOUT_MS;
    }
}
