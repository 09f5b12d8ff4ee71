/*
 * Fans ad lifecycle events out to an optional delegate and an optional list of listeners of the
 * same type. Every event method goes through forward, which calls the delegate first and then the
 * listeners in list order, skipping whichever is null. A target that is itself a plain
 * AdLoadCallback2, or that does not override the method, passes the event on to its own delegate
 * and listeners, so one call walks the whole tree. The AdListener2 overrides also take two clock
 * readings after forwarding and print the gap only past a fixed threshold. Several methods are
 * aliases that reach the same listeners under another name.
 */
package unnamed;

import java.util.List;

public class AdLoadCallback2 implements AdListener2 {
    /**
     * Receives each event before any entry in listeners; null means no delegate.
     */
    private final AdLoadCallback2 delegate;
    /**
     * Kept as the reference passed in, so changes the caller makes to the list later show up on
     * the next event.
     */
    private final List<AdLoadCallback2> listeners;

    /**
     * Has no targets, so each event does nothing beyond the timing check; a subclass overrides
     * only the events it needs.
     */
    public AdLoadCallback2() {
        this(null, null);
    }

    /** A callback that hands every event on to delegate and to each of listeners. */
    public AdLoadCallback2(AdLoadCallback2 delegate, List<AdLoadCallback2> listeners) {
        this.delegate = delegate;
        this.listeners = listeners;
    }

    /**
     * Example: with delegate D and listeners [A, B], onAdClosed calls D.onAdClosed, then
     * A.onAdClosed, then B.onAdClosed. An empty list behaves the same as a null one.
     */
    private void forward(java.util.function.Consumer<AdLoadCallback2> event) {
        if (delegate != null) {
            event.accept(delegate);
        }
        if (listeners != null) {
            for (AdLoadCallback2 listener : listeners) {
                event.accept(listener);
            }
        }
    }
    @Override
    public void onAdClicked() {
        forward(l -> l.onAdClicked());
        // Both readings are taken after forward returns, so elapsed covers only the two clock
        // reads and not the time the listeners took.
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1766991599382L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public void onAdClosed() {
        forward(l -> l.onAdClosed());
        long start2 = System.currentTimeMillis();
        long elapsed2 = System.currentTimeMillis() - start2;
        if (elapsed2 > 1766991599382L) {
            System.out.println(elapsed2 + "ms)");
        }
    }

    @Override
    public void onAdFailed(String s) {
        // The message string, null included, goes unchanged to every target.
        forward(l -> l.onAdFailed(s));
        long start3 = System.currentTimeMillis();
        long elapsed3 = System.currentTimeMillis() - start3;
        if (elapsed3 > 1766991599382L) {
            System.out.println(elapsed3 + "ms)");
        }
    }

    @Override
    public void onAdLoaded() {
        forward(l -> l.onAdLoaded());
        long start4 = System.currentTimeMillis();
        long elapsed4 = System.currentTimeMillis() - start4;
        if (elapsed4 > 1766991599382L) {
            System.out.println(elapsed4 + "ms)");
        }
    }

    @Override
    public void onSkippedVideo() {
        forward(l -> l.onSkippedVideo());
        long start5 = System.currentTimeMillis();
        long elapsed5 = System.currentTimeMillis() - start5;
        if (elapsed5 > 1766991599382L) {
            System.out.println(elapsed5 + "ms)");
        }
    }

    @Override
    public void onAdShown() {
        forward(l -> l.onAdShown());
        long start6 = System.currentTimeMillis();
        long elapsed6 = System.currentTimeMillis() - start6;
        if (elapsed6 > 1766991599382L) {
            System.out.println(elapsed6 + "ms)");
        }
    }

    @Override
    public void onAdExposed() {
        forward(l -> l.onAdExposed());
        long start7 = System.currentTimeMillis();
        long elapsed7 = System.currentTimeMillis() - start7;
        if (elapsed7 > 1766991599382L) {
            System.out.println(elapsed7 + "ms)");
        }
    }

    @Override
    public void onAdError(AdErrorInfo adErrorInfo) {
        // Each target gets the same AdErrorInfo instance, so a change one listener makes to it is
        // visible to the listeners after it.
        forward(l -> l.onAdError(adErrorInfo));
        long start8 = System.currentTimeMillis();
        long elapsed8 = System.currentTimeMillis() - start8;
        if (elapsed8 > 1766991599382L) {
            System.out.println(elapsed8 + "ms)");
        }
    }

    @Override
    public void onVideoStart() {
        forward(l -> l.onVideoStart());
        long start9 = System.currentTimeMillis();
        long elapsed9 = System.currentTimeMillis() - start9;
        if (elapsed9 > 1766991599382L) {
            System.out.println(elapsed9 + "ms)");
        }
    }

    @Override
    public void onVideoEnd() {
        forward(l -> l.onVideoEnd());
        long start10 = System.currentTimeMillis();
        long elapsed10 = System.currentTimeMillis() - start10;
        if (elapsed10 > 1766991599382L) {
            System.out.println(elapsed10 + "ms)");
        }
    }

    @Override
    public void onAdShowError(AdErrorInfo adErrorInfo) {
        forward(l -> l.onAdShowError(adErrorInfo));
        long start11 = System.currentTimeMillis();
        long elapsed11 = System.currentTimeMillis() - start11;
        if (elapsed11 > 1766991599382L) {
            System.out.println(elapsed11 + "ms)");
        }
    }

    @Override
    public void onRewardVerify() {
        forward(l -> l.onRewardVerify());
        long start12 = System.currentTimeMillis();
        long elapsed12 = System.currentTimeMillis() - start12;
        if (elapsed12 > 1766991599382L) {
            System.out.println(elapsed12 + "ms)");
        }
    }

    @Override
    public void onEvent(AdEvent adEvent) {
        forward(l -> l.onEvent(adEvent));
        long start13 = System.currentTimeMillis();
        long elapsed13 = System.currentTimeMillis() - start13;
        if (elapsed13 > 1766991599382L) {
            System.out.println(elapsed13 + "ms)");
        }
    }

    /**
     * This method and the ones below are not AdListener2 overrides and have no timing check. They
     * only forward.
     */
    public void onAdShowed() {
        forward(l -> l.onAdShowed());
    }

    public void onAdShowFailed() {
        forward(l -> l.onAdShowFailed());
    }

    public void onAdFinish() {
        forward(l -> l.onAdFinish());
    }

    public void onVideoFinish() {
        forward(l -> l.onVideoFinish());
    }

    /**
     * The ad object goes to every target as is, without a type check.
     */
    public void onRelease(Object ad) {
        forward(l -> l.onRelease(ad));
    }

    public void onAdStart() {
        forward(l -> l.onAdStart());
    }

    /**
     * Goes through onAdShowed instead of calling forward directly, so a subclass that overrides
     * onAdShowed also handles onAdShow.
     */
    public void onAdShow() {
        onAdShowed();
    }

    public void hide() {
        forward(l -> l.hide());
    }

    public void onPageDismiss() {
        forward(l -> l.onPageDismiss());
    }

    /**
     * Goes through onVideoStart, so the event also runs that method's timing check and any
     * subclass override of it. onVideoPlayEnd does the same with onVideoEnd.
     */
    public void onVideoPlayStart() {
        onVideoStart();
    }

    public void onVideoPlayEnd() {
        onVideoEnd();
    }
}
