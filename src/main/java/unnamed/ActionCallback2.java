package unnamed;

/** Answer of an action run by the sign-in service: done, or failed with code and message. */
public interface ActionCallback2 {
    void onSuccess();

    void onFailure(int errorCode, String errorMsg);
}
