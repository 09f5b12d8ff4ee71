/*
 * Adapts the SplashAD splash ad from the com.qq.e SDK to the GdtRewardVideoAdapter contract
 * inherited here. reportFail creates the SplashAD with an inner listener and fetches it without
 * showing it; the listener's onADLoaded records bid values and extras and sets the closed flag,
 * which later decides how onNoAD reports an error. showAd then displays the fetched ad in
 * slotState's container only when that container is attached and the activity is alive.
 * notifyResult and handleFailure forward loss and win notifications to the SDK, and static
 * accessors let the inner listener read and write wrapper state and call its reporting methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class SplashAdWrapper extends GdtRewardVideoAdapter {

    /**
     * Null until reportFail runs; showSplash dereferences it without a check, so reportFail must
     * come before showAd, while notifyResult and handleFailure skip their work when it is null.
     */
    private SplashAD splashAd;
    /**
     * Set true by onADTick the first time the countdown reaches 900 ms or less; nothing in this
     * class sets it back to false.
     */
    private boolean loaded;
    /**
     * Set true by onADLoaded, so in onNoAD it separates a failure after a successful fetch from
     * one before any fetch succeeded.
     */
    private boolean closed;
    private boolean reported;

    public SplashAdWrapper(
            Context context,
            AdRequest2 request,
            PositionConfigBean.PositionConfigItem item,
            AdLoadCallback2 listener,
            SlotState slot,
            String tag
    ) {
        super(context, request, item, listener, slot, tag);
    }

    /**
     * Returns true unconditionally, whether or not onADLoaded has run.
     */
    @Override
    public boolean checkLoaded() {
        return true;
    }

    /**
     * Also unconditionally true; the activity checks happen inside showSplash instead.
     */
    @Override
    public boolean isActivityAvailable() {
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        showSplash(activity);
    }

    /**
     * Starts loading: builds a fresh SplashAD bound to a new SplashADListener2, passing tag as an
     * extra argument only when it is non-empty, then calls fetchAdOnly so the ad is fetched but
     * not displayed. Each call replaces any previous splashAd.
     */
    @Override
    public void reportFail() {
        SplashADListener2 listener2 = new SplashADListener2();
        if (TextUtils.isEmpty(tag)) {
            splashAd = new SplashAD(context, getPosId(), listener2, 5000);
        } else {
            splashAd = new SplashAD(context, getPosId(), listener2, 5000, tag);
        }
        splashAd.fetchAdOnly();
    }

    /**
     * Shows only when all of these hold: slotState and its container exist, the container is
     * attached to a window, and the activity is non-null and not finishing. For example, an
     * activity that is already finishing makes canShow false even with an attached container, and
     * the failure path calls handleError with code -500 and then reportFailure instead of showing.
     */
    private void showSplash(Activity activity) {
        boolean canShow = true;
        if (slotState == null || slotState.getContainer() == null
                || !slotState.getContainer().isAttachedToWindow()) {
            canShow = false;
        }
        if (activity == null || activity.isFinishing()) {
            canShow = false;
        }
        AdLogger.d(tag,
                CipherFacade.keyedTransform("") + canShow);
        if (canShow) {
            splashAd.showAd(slotState.getContainer());
        } else {
            AdLogger.e(null,
                    CipherFacade.keyedTransform(""));
            handleError(-500, CipherFacade.keyedTransform(""));
            reportFailure(CipherFacade.keyedTransform(""));
        }
    }

    /**
     * Logs the container and bidPrice, then forwards a loss to the SDK with value first, the
     * constant 1, and message; does nothing when no SplashAD has been created.
     */
    @Override
    public void notifyResult(String message, int value) {
        if (splashAd != null) {
            AdLogger.i(tag,
                    CipherFacade.keyedTransform("") +
                            slotState.getContainer() +
                            CipherFacade.keyedTransform("") +
                            bidPrice +
                            CipherFacade.keyedTransform("") +
                            message+ CipherFacade.keyedTransform("") +
                            value);
            splashAd.sendLossNotification(value, 1, message);
        }
    }

    /**
     * Delegates to buildResultJson, which hands the current splashAd, possibly still null, to
     * parseResponse.
     */
    @Override
    public Object getExtraJson() throws Throwable {
        return buildResultJson();
    }

    /**
     * Sends a win notification carrying the inherited bidPrice; skipped while splashAd is null.
     */
    @Override
    public void handleFailure() {
        LiteAbstractAD splashAd2 = splashAd;
        if (splashAd2 != null) {
            splashAd2.sendWinNotification(bidPrice);
        }
    }

    public JSONObject buildResultJson() throws Throwable {
        return parseResponse(splashAd);
    }

    /**
     * Receives SDK events for the splashAd created in reportFail and routes them to adListener
     * through the static accessors of the outer class.
     */
    private class SplashADListener2 implements SplashADListener {

        @Override
        public void onADPresent() {
            AdLogger.d(
                    getPresentPlacementId(SplashAdWrapper.this),
                    CipherFacade.keyedTransform(""));
            // getExposureCallback and getPresentCallback both return adListener, so the null check
            // guards the same object that is called; the other callbacks below follow the same
            // pattern.
            if (getExposureCallback(SplashAdWrapper.this) != null) {
                getPresentCallback(SplashAdWrapper.this).onAdShowed();
            }
        }

        @Override
        public void onADDismissed() {
            AdLogger.d(
                    getClosedPlacementId(SplashAdWrapper.this),
                    CipherFacade.keyedTransform(""));
            if (getDismissCallback(SplashAdWrapper.this) != null) {
                getCloseCallback(SplashAdWrapper.this).onAdClosed();
            }
        }

        @Override
        public void onADLoaded(long loadTime) {
            // handleBidResult and setExtras run before onAdLoaded is called, so both have been
            // applied by the time the listener reacts.
            handleBidResult(
                    getSplashAd(SplashAdWrapper.this).getECPM(),
                    getSplashAd(SplashAdWrapper.this).getECPMLevel()
            );
            // Marks the fetch as successful; onNoAD reads this flag to choose its reporting path.
            setClosed(SplashAdWrapper.this, true);
            setExtras(getSplashAd(SplashAdWrapper.this).getExtraInfo());
            if (getLoadedCallback(SplashAdWrapper.this) != null) {
                getLoadCallback(SplashAdWrapper.this).onAdLoaded();
            }
        }

        @Override
        public void onADClicked() {
            AdLogger.d(
                    getClickedPlacementId(SplashAdWrapper.this),
                    CipherFacade.keyedTransform(""));
            if (getClickCallbackHolder(SplashAdWrapper.this) != null) {
                getClickCallback(SplashAdWrapper.this).onAdClicked();
            }
        }

        /**
         * Exposure is only logged; no listener callback is made for it.
         */
        @Override
        public void onADExposure() {
            AdLogger.d(
                    getExposurePlacementId(SplashAdWrapper.this),
                    CipherFacade.keyedTransform(""));
        }

        @Override
        public void onADTick(long remainingMillis) {
            // Notifies the listener once, when the countdown is nearly over
            if (remainingMillis <= 900
                    && getLossCallback(SplashAdWrapper.this) != null) {
                // For ticks of 900, 600 and 300 ms, only the 900 ms tick calls onAdShow and sets
                // loaded true, and the later ticks skip; a tick above 900 ms, such as 1200, does
                // nothing.
                if (!isLoaded(SplashAdWrapper.this)) {
                    AdLogger.d(getPlacementId(SplashAdWrapper.this),
                            CipherFacade.keyedTransform("") + remainingMillis);
                    getShowCallback(SplashAdWrapper.this).onAdShow();
                    setLoaded(SplashAdWrapper.this, true);
                }
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            // Code 500 and an empty message are the defaults used when the SDK passes no AdError.
            int code = 500;
            String message = "";
            if (adError != null) {
                code = adError.getErrorCode();
                message = adError.getErrorMsg();
            }
            AdLogger.e(
                    getTag(SplashAdWrapper.this),
                    CipherFacade.keyedTransform("") + code + CipherFacade.keyedTransform("") + message);
            setReported(SplashAdWrapper.this, false);
            // After a successful onADLoaded (closed true) the error goes to handleError and
            // reportFailure; otherwise it is tracked through reportTrackUrl, pushed with
            // pushNotice, and followed by reloadBid via reportExposureDone.
            if (isClosed(SplashAdWrapper.this)) {
                handleError(code, message);
                reportAdFailure(SplashAdWrapper.this, code + CipherFacade.keyedTransform("") + message);
            } else {
                reportTrackUrl("", 0, 3);
                reportAdError(SplashAdWrapper.this,
                        code + CipherFacade.keyedTransform("") + message);
                reportExposureDone(SplashAdWrapper.this);
            }
        }
    }

    /**
     * Static accessors used by SplashADListener2: the String getters all return tag and the
     * AdLoadCallback2 getters all return adListener, so the differently named ones read the same
     * two fields.
     */
    public static String getPlacementId(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.tag;
    }

    public static AdLoadCallback2 getExposureCallback(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.adListener;
    }

    /**
     * The setters assign the flag and return the assigned value, for example setLoaded(w, true)
     * returns true.
     */
    public static boolean setLoaded(SplashAdWrapper splashAdWrapper, boolean value) {
        splashAdWrapper.loaded = value;
        return value;
    }

    public static SplashAD getSplashAd(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.splashAd;
    }

    public static boolean setReported(SplashAdWrapper splashAdWrapper, boolean value) {
        splashAdWrapper.reported = value;
        return value;
    }

    public static boolean isLoaded(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.loaded;
    }

    public static AdLoadCallback2 getCloseCallback(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.adListener;
    }

    public static String getTag(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.tag;
    }

    public static AdLoadCallback2 getClickCallbackHolder(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.adListener;
    }

    public static AdLoadCallback2 getLoadCallback(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.adListener;
    }

    public static String getClickedPlacementId(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.tag;
    }

    /**
     * Only calls reloadBid on the wrapper; onNoAD uses it as the last step of the path taken when
     * no load had succeeded.
     */
    public static void reportExposureDone(SplashAdWrapper splashAdWrapper) {
        splashAdWrapper.reloadBid();
    }

    public static String getExposurePlacementId(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.tag;
    }

    public static AdLoadCallback2 getClickCallback(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.adListener;
    }

    public static String getClosedPlacementId(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.tag;
    }

    public static AdLoadCallback2 getLossCallback(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.adListener;
    }

    public static String getPresentPlacementId(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.tag;
    }

    public static AdLoadCallback2 getPresentCallback(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.adListener;
    }

    /**
     * Passes message to pushNotice; onNoAD uses it when closed is false.
     */
    public static void reportAdError(SplashAdWrapper splashAdWrapper, String message) {
        splashAdWrapper.pushNotice(message);
    }

    public static AdLoadCallback2 getDismissCallback(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.adListener;
    }

    public static boolean isClosed(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.closed;
    }

    public static boolean setClosed(SplashAdWrapper splashAdWrapper, boolean value) {
        splashAdWrapper.closed = value;
        return value;
    }

    /**
     * Passes message to reportFailure; onNoAD uses it when closed is true.
     */
    public static void reportAdFailure(SplashAdWrapper splashAdWrapper, String message) {
        splashAdWrapper.reportFailure(message);
    }

    public static AdLoadCallback2 getShowCallback(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.adListener;
    }

    public static AdLoadCallback2 getLoadedCallback(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.adListener;
    }
}
