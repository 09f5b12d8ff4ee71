package unnamed;

/** Events of one ad load/show, as the platform loaders report them (AdLoadCallback2 implements it). */
public interface AdListener2 {
    void onAdClicked();

    void onAdClosed();

    void onAdFailed(String s);

    void onAdLoaded();

    void onSkippedVideo();

    void onAdShown();

    void onAdExposed();

    void onAdError(AdErrorInfo adErrorInfo);

    void onVideoStart();

    void onVideoEnd();

    void onAdShowError(AdErrorInfo adErrorInfo);

    /** Same as onAdError. */
    default void onError(AdErrorInfo adErrorInfo) {
        onAdError(adErrorInfo);
    }

    /** Same as onAdError. */
    default void notifyError(AdErrorInfo adErrorInfo) {
        onAdError(adErrorInfo);
    }

    void onRewardVerify();

    void onEvent(AdEvent adEvent);
}
