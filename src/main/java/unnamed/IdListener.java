package unnamed;

/** Answer of a device/user id lookup. */
public interface IdListener {
    void onIdResult(boolean valid, String id);
}
