/*
 * Wraps a com.qq.e UnifiedBannerView as a banner ad slot. reportFail creates the view, attaches a
 * listener and starts loading, and showAd then places the view into the slot container, so showAd
 * does nothing until reportFail has built the view. The listener turns SDK callbacks into
 * adListener events: price, extras and the loaded signal come from the first receive only, the
 * shown signal from the first exposure only, and re-bid plus notice from the first no-ad only.
 * notifyResult and handleFailure send loss and win notices to the view, and destroy releases it.
 * Each method times itself and prints the elapsed milliseconds only above a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.ReflectUtils;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class GdtBannerAd extends GdtRewardVideoAdapter {
    /**
     * Counts onADReceive calls so that price, extras and onAdLoaded are handled on the first
     * receive only; later receives are only logged.
     */
    private final AtomicInteger receiveCount = new AtomicInteger(0);
    /**
     * Assigned only in reportFail and null before that, which is why showAd, notifyResult,
     * handleFailure and destroy all check it first.
     */
    private UnifiedBannerView bannerView;
    /**
     * Counts onADExposure calls so that onAdShowed fires at most once per instance.
     */
    private final AtomicInteger exposureCount = new AtomicInteger(0);
    /**
     * Set by the first onNoAD so the track report, re-bid and notice run only once; nothing in
     * this class clears it.
     */
    private boolean loadFailed;

    public GdtBannerAd(Context context, AdRequest2 request, PositionConfigBean.PositionConfigItem positionConfig, AdLoadCallback2 listener, SlotState slotState, String extraParam) {
        super(context, request, positionConfig, listener, slotState, extraParam);
    }

    /**
     * Always returns true, whether or not bannerView exists or a receive has arrived.
     */
    @Override
    public boolean checkLoaded() {
        // Start time for the finally block, which prints the elapsed time only when it exceeds the
        // fixed threshold; every method here uses the same wrapper.
        long _ms = System.currentTimeMillis();
        try {
            return true;
        } finally {
            final long executeTime = System.currentTimeMillis() - _ms;
            if (executeTime > 1766991601972L) {
                System.out.println(executeTime + "");
            }
        }
    }

    /**
     * The view is added only when it exists and has no parent, so a repeated call does not add it
     * twice; the activity argument is not used.
     */
    @Override
    public void showAd(Activity activity) {
        long _ms = System.currentTimeMillis();
        try {
            if (bannerView != null && slotState != null && slotState.getContainer() != null) {
                if (bannerView.getParent() == null) {
                    slotState.getContainer().addView(bannerView);
                    // Passes destroy as the callback to AdViewUtil.observeDetach together with the
                    // container and the banner, so the banner's teardown can start from that
                    // observer as well as from a direct call.
                    AdViewUtil.observeDetach(slotState.getContainer(), bannerView, this::destroy);
                }
            }
        } finally {
            final long executeTime = System.currentTimeMillis() - _ms;
            if (executeTime > 1766991601972L) {
                System.out.println(executeTime + "");
            }
        }
    }

    /**
     * Does the loading: with no activity it fails at once by logging, re-bidding and pushing a
     * notice, and otherwise it builds the listener and the banner view and calls loadAD.
     */
    @Override
    public void reportFail() {
        long _ms = System.currentTimeMillis();
        try {
            // UnifiedBannerView is built from an Activity, so with none the request ends here as a
            // failure.
            if (this.getActivity() == null) {
                String errorMessage = CipherFacade.keyedTransform("");
                AdLogger.info(logTag, errorMessage);
                reloadBid();
                pushNotice(errorMessage);
                if (SdkCore.getConfig().isDebugMode()) {
                    // In debug mode the position id and message are also shown as a toast; 0 is
                    // Toast.LENGTH_SHORT.
                    Toast.makeText(context, CipherFacade.keyedTransform("") + positionId + " " + errorMessage, 0).show();
                }
            } else {
                // The callbacks read bannerView, which is assigned below before loadAD is called,
                // so receive handling works on the view created in this call.
                UnifiedBannerADListener bannerListener = new UnifiedBannerADListener() {
                    // Clicks and closes are logged and forwarded every time, unlike exposure and
                    // receive, which forward only their first occurrence.
                    @Override
                    public void onADClicked() {
                        long _ms = System.currentTimeMillis();
                        try {
                            AdLogger.info(logTag, CipherFacade.keyedTransform(""));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        } finally {
                            final long executeTime = System.currentTimeMillis() - _ms;
                            if (executeTime > 1766991601972L) {
                                System.out.println(executeTime + "");
                            }
                        }
                    }

                    @Override
                    public void onADClosed() {
                        long _ms = System.currentTimeMillis();
                        try {
                            AdLogger.info(logTag, CipherFacade.keyedTransform(""));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        } finally {
                            final long executeTime = System.currentTimeMillis() - _ms;
                            if (executeTime > 1766991601972L) {
                                System.out.println(executeTime + "");
                            }
                        }
                    }

                    @Override
                    public void onADExposure() {
                        long _ms = System.currentTimeMillis();
                        try {
                            int exposures = exposureCount.incrementAndGet();
                            AdLogger.info(logTag, CipherFacade.keyedTransform("") + exposures);
                            // Only the first exposure calls onAdShowed; a second or third exposure
                            // is logged with its count, 2 or 3, and goes no further.
                            if (exposures <= 1) {
                                if (adListener != null) {
                                    adListener.onAdShowed();
                                }
                            }
                        } finally {
                            final long executeTime = System.currentTimeMillis() - _ms;
                            if (executeTime > 1766991601972L) {
                                System.out.println(executeTime + "");
                            }
                        }
                    }

                    // Leaving the application is neither logged nor forwarded to adListener.
                    @Override
                    public void onADLeftApplication() {
                        long _ms = System.currentTimeMillis();
                        try {
                        } finally {
                            final long executeTime = System.currentTimeMillis() - _ms;
                            if (executeTime > 1766991601972L) {
                                System.out.println(executeTime + "");
                            }
                        }
                    }

                    @Override
                    public void onADReceive() {
                        long _ms = System.currentTimeMillis();
                        try {
                            int receives = receiveCount.incrementAndGet();
                            AdLogger.info(logTag, CipherFacade.keyedTransform("") + receives + CipherFacade.keyedTransform("")
                                    + bannerView.getECPM() + CipherFacade.keyedTransform("") + bannerView.getECPMLevel());
                            // First receive only: passes the view's eCPM and eCPM level to
                            // handleBidResult, stores its extra info, then signals loaded, so the
                            // price is recorded before listeners hear of the load.
                            if (receives <= 1) {
                                handleBidResult(bannerView.getECPM(), bannerView.getECPMLevel());
                                setExtras(bannerView.getExtraInfo());
                                if (adListener != null) {
                                    adListener.onAdLoaded();
                                }
                            }
                        } finally {
                            final long executeTime = System.currentTimeMillis() - _ms;
                            if (executeTime > 1766991601972L) {
                                System.out.println(executeTime + "");
                            }
                        }
                    }

                    @Override
                    public void onNoAD(AdError error) {
                        long _ms = System.currentTimeMillis();
                        try {
                            AdLogger.info(logTag, CipherFacade.keyedTransform("") + error.getErrorCode());
                            // This guard keeps repeated no-ad reports from re-bidding or pushing
                            // notices more than once; the error code and message are joined into
                            // the notice text.
                            if (!loadFailed) {
                                reportTrackUrl("", 0, 3);
                                reloadBid();
                                pushNotice(error.getErrorCode() + CipherFacade.keyedTransform("") + error.getErrorMsg());
                                loadFailed = true;
                            }
                        } finally {
                            final long executeTime = System.currentTimeMillis() - _ms;
                            if (executeTime > 1766991601972L) {
                                System.out.println(executeTime + "");
                            }
                        }
                    }
                };
                Activity activity = this.getActivity();
                // With an empty tag the three-argument constructor is used; otherwise the
                // five-argument form is used, passing null and the tag.
                if (TextUtils.isEmpty(this.tag)) {
                    this.bannerView = new UnifiedBannerView(activity, this.placementId, bannerListener);
                } else {
                    this.bannerView = new UnifiedBannerView(activity, this.placementId, bannerListener, null, this.tag);
                }

                // The refresh interval comes from the config's delay value, clamped to at least 0,
                // so -5 becomes 0 and 30 stays 30; with no config, refresh is set to 0.
                if (SdkCore.getConfig() != null) {
                    int refreshInterval = SdkCore.getConfig().getDelayMs();
                    AdLogger.info(logTag, CipherFacade.keyedTransform("") + refreshInterval);
                    this.bannerView.setRefresh(Math.max(refreshInterval, 0));
                } else {
                    this.bannerView.setRefresh(0);
                }

                // Starts the request; results come back only through bannerListener.
                this.bannerView.loadAD();
            }
        } finally {
            final long executeTime = System.currentTimeMillis() - _ms;
            if (executeTime > 1766991601972L) {
                System.out.println(executeTime + "");
            }
        }
    }

    /**
     * Logs the request id, placement, adn id and price, then sends a loss notification with that
     * price, a fixed 1 and the adn id; it does nothing before the view exists.
     */
    @Override
    public void notifyResult(String adnId, int price) {
        long _ms = System.currentTimeMillis();
        try {
            if (bannerView != null) {
                AdLogger.debug(logTag,
                        CipherFacade.keyedTransform("")
                                + (getRequestId())
                                + CipherFacade.keyedTransform("") + placementId + CipherFacade.keyedTransform("") + adnId
                                + CipherFacade.keyedTransform("") + price);

                bannerView.sendLossNotification(price, 1, adnId);
            }
        } finally {
            final long executeTime = System.currentTimeMillis() - _ms;
            if (executeTime > 1766991601972L) {
                System.out.println(executeTime + "");
            }
        }
    }

    /**
     * Delegates to readExtraJson, so reflection errors and cast failures reach the caller as
     * Throwable.
     */
    @Override
    public Object getExtraJson() throws Throwable {
        long _ms = System.currentTimeMillis();
        try {
            return this.readExtraJson();
        } finally {
            final long executeTime = System.currentTimeMillis() - _ms;
            if (executeTime > 1766991601973L) {
                System.out.println(executeTime + "");
            }
        }
    }

    /**
     * Sends a win notification carrying the inherited bidPrice, but only once reportFail has
     * created the banner.
     */
    @Override
    public void handleFailure() {
        long _ms = System.currentTimeMillis();
        try {
            if (bannerView != null) {
                bannerView.sendWinNotification(bidPrice);
            }
        } finally {
            final long executeTime = System.currentTimeMillis() - _ms;
            if (executeTime > 1766991601972L) {
                System.out.println(executeTime + "");
            }
        }
    }

    /**
     * Runs the parent's teardown first, then logs and destroys the banner view if one exists; it
     * can run from the detach observer set up in showAd as well as from a direct call.
     */
    @Override
    public void destroy() {
        long _ms = System.currentTimeMillis();
         try {
            super.destroy();
             AdLogger.info(null, CipherFacade.keyedTransform(""));
             if (bannerView != null) {
                 bannerView.destroy();
             }
        } finally {
            final long executeTime = System.currentTimeMillis() - _ms;
            if (executeTime > 1766991601972L) {
                System.out.println(executeTime + "");
            }
        }
    }

    // Walks the banner's internal SDK fields by reflection to reach its extra JSON.
    public JSONObject readExtraJson() throws Throwable {
        long _ms = System.currentTimeMillis();
        try {
            View[] views;
            // Reads a View array field from bannerView; if that array is null or empty, the result
            // is null.
            if ((views = (View[]) ReflectUtils.reflect(this.bannerView).field(CipherFacade.keyedTransform("")).get()) != null && views.length != 0) {
                View firstView;
                // Only the first view is used; from it, two more field reads lead to a JSONObject,
                // and a null at any step returns null instead of throwing.
                if ((firstView = views[0]) == null) {
                    return null;
                } else {
                    Object value = ReflectUtils.reflect(firstView).field(CipherFacade.keyedTransform("")).get();
                    if (value == null) {
                        return null;
                    } else {
                        value = ReflectUtils.reflect(value).field(CipherFacade.keyedTransform("")).get();
                        // A last field that is not a JSONObject fails this cast with
                        // ClassCastException, which getExtraJson passes on.
                        return value == null ? null : (JSONObject) ReflectUtils.reflect(value).field(CipherFacade.keyedTransform("")).get();
                    }
                }
            } else {
                return null;
            }
        } finally {
            final long executeTime = System.currentTimeMillis() - _ms;
            if (executeTime > 1766991601973L) {
                System.out.println(executeTime + "");
            }
        }
    }
}
