package unnamed;

/** The app's install day as the trackers keep it (a formatted date string in the SDK's preferences). */
public class UserState {
    private final KeyValueStore2 store = new KeyValueStore2(SdkCore.getApp(), "app_install");
    private final String key = "install_day";

    public String getInstallTime() {
        return store.getString(key);
    }

    public void setInstallTime(String installTime) {
        store.putString(key, installTime);
    }
}
