/*
 * Holds one process-wide enabled flag through a lazily created singleton. The flag starts false
 * and changes only through setEnabled, and ResultCallback declares a single boolean result method.
 */
package unnamed;

public class SettingsHolder {
    private static SettingsHolder instance;
    private boolean enabled = false;

    private SettingsHolder() {
    }

    public static SettingsHolder getInstance() {
        if (instance == null) {
            instance = new SettingsHolder();
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public interface ResultCallback {
        void onResult(boolean enabled);
    }

}
