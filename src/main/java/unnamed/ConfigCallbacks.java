package unnamed;

/** Callbacks of the session config flow. */
public final class ConfigCallbacks {
    private ConfigCallbacks() {
    }

    /** Says whether the ad controller applied the session policy. */
    public interface BooleanCallback {
        void onResult(boolean applied);
    }
}
