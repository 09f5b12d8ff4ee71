package unnamed;

import android.content.Context;

/**
 * Persistent flags the ad SDK sets when something must be redone on the next start (a changed load
 * request, an invalid device id): each is kept by name in the SDK's settings.
 */
public final class SettingsStore {
    private static final String STORE_NAME = "ad_settings";

    private SettingsStore() {
    }

    public static void save(Context context, String key) {
        saveValue(context, key, true);
    }

    public static void saveValue(Context context, String key, boolean value) {
        new KeyValueStore2(context, STORE_NAME).putBoolean(key, value);
    }
}
