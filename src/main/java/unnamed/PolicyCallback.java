package unnamed;

/**
 * Answer of the privacy-consent gate (SdkCore.showInterstitial): onSuccess once the policy is
 * agreed, onError(2) when it is refused. notifyState reports the dialog: 0 shown, 1 agreed, 2 refused.
 */
public interface PolicyCallback {
    void onSuccess();

    void onError(int errorType);

    default void notifyState(int state) {
        if (state == 2) {
            onError(2);
        }
    }

    default void onFinish() {
        onSuccess();
    }
}
