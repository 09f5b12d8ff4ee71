package unnamed;

/** The app's first-start flag as AppLifecycleTracker keeps it: set until the first session starts. */
public class FlagStore {
    private final KeyValueStore2 store = new KeyValueStore2(SdkCore.getApp(), "app_start");
    private final String key = "first_start";

    public boolean isSet() {
        return store.getBoolean(key, true);
    }

    public void setFlag(boolean value) {
        store.putBoolean(key, value);
    }
}
