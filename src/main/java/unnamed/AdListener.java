package unnamed;

/**
 * Listener of an AdShower request: loaded, shown, show failed, rewarded, finished (reward/video done), clicked,
 * skipped, closed, or failed to load. Every callback does nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdLoaded(AdShower ad) {
    }

    public void onAdShowed(AdShower ad) {
    }

    public void onAdShowFailed(AdShower ad) {
    }

    public void onAdRewarded(AdShower ad) {
    }

    public void onAdFinish(AdShower ad) {
    }

    public void onAdClosed(AdShower ad) {
    }

    public void onAdClicked(AdShower ad) {
    }

    public void onAdFailed(AdShower ad) {
    }

    public void onAdSkipped(AdShower ad) {
    }
}
