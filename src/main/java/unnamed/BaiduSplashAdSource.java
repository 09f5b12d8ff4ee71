/*
 * Adapts the Baidu splash SDK object to the bidding loader base class so the rest of the ad core
 * can load, price, show and release a splash ad through one interface. loadAd builds request
 * parameters, creates the SplashAd with an anonymous listener, sets the app id from SdkCore config
 * and starts the load. SDK callbacks then log each event against posId and forward it to the
 * shared adListener: a cache success reports the bid price and signals loaded, and a failure
 * records the error and moves on with loadNext. The public static accessors give that listener
 * access to posId, adListener and splashAd on the enclosing instance. loadAd must run before
 * onAdShow, getBidResponse or getAdObject have an ad to work with.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class BaiduSplashAdSource extends BiddingAdLoader2 {
    /**
     * Null until loadAd runs. Each loadAd call replaces it with a new SDK object, and destroy
     * releases it.
     */
    private SplashAd splashAd;

    /**
     * Returns the raw SDK object for callers that need it. The result is null before loadAd.
     */
    @Override
    public Object getAdObject() {
        long startTime = System.currentTimeMillis();
        SplashAd ad = splashAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991608572L) {
            System.out.println(elapsed + "");
        }
        return ad;
    }

    /**
     * Only passes its arguments to the base loader. No SDK work happens until loadAd.
     */
    public BaiduSplashAdSource(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem positionConfigItem,
            AdLoadCallback2 adListener, SlotState slotState, String posId) {
        super(context, adRequest, positionConfigItem, adListener, slotState,
                posId);
    }

    /**
     * Readiness is decided entirely by the base class. This override does not check whether
     * splashAd exists.
     */
    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        boolean valid = super.isReady();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991608572L) {
            System.out.println(elapsed + "");
        }
        return valid;
    }

    @Override
    public void onAdShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // A splash needs a container view to render into. Without one, the failure is logged and
        // reported with code -100, and nothing is shown.
        if (slotState.getContainer() == null) {
            String message = CipherFacade.obfuscatedValue("");
            AdLogger.logError(posId, message);
            notifyError(-100, message);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991608572L) {
                System.out.println(elapsed + "");
            }
        } else {
            // Requires a prior loadAd. If none has run, splashAd is still null and this call
            // throws NullPointerException.
            splashAd.show(slotState.getContainer());
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991608572L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Reads a field from splashAd, then a field of that result, using names supplied by
     * CipherFacade. Because it is declared as throwing Throwable, reflection failures and a null
     * splashAd propagate to the caller rather than being caught here.
     */
    @Override
    public Object getBidResponse() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object response = ReflectUtils.reflect((Object) ReflectUtils//
                .reflect(splashAd).field(CipherFacade.obfuscatedValue(""))//
                .get()).field(CipherFacade.obfuscatedValue(""))//
                .get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991608572L) {
            System.out.println(elapsed + "");
        }
        return response;
    }

    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        // Starts from the base class's parameter builder and fills in the screen size in dp from
        // the current configuration. For example, a 360 by 780 dp screen gives width 360 and
        // height 780. Three extra key/value pairs from CipherFacade are added on top.
        RequestParameters.Builder builder = buildRequestParameters()//
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)//
                .addExtra(CipherFacade.obfuscatedValue(""), CipherFacade.obfuscatedValue(""))//
                .addExtra(CipherFacade.obfuscatedValue(""), CipherFacade.obfuscatedValue(""))//
                .addExtra(CipherFacade.obfuscatedValue(""), CipherFacade.obfuscatedValue(""));
        // The application context is passed, not the caller's context, so the SDK object does not
        // hold on to whatever context the loader was built with. placementId comes from the base
        // class.
        splashAd = new SplashAd(context.getApplicationContext(), placementId, builder.build(),
                new SplashInteractionListener() {
                    // Nothing is forwarded here. Callers are told the ad is loaded only later, in
                    // onAdCacheSuccess.
                    @Override
                    public void onADLoaded() {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1766991608571L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    // A cache failure is neither logged nor passed to adListener. Only onAdFailed
                    // triggers error handling and loadNext.
                    @Override
                    public void onAdCacheFailed() {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1766991608571L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    // This callback is the point where the load counts as done. The SDK's eCPM and
                    // eCPM level are passed to reportPrice first, and the listener hears
                    // onAdLoaded only after that.
                    @Override
                    public void onAdCacheSuccess() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.logInfo(getCacheSuccessPosId(BaiduSplashAdSource.this),
                                CipherFacade.obfuscatedValue(""));
                        reportPrice(BaiduSplashAdSource.getSplashAdObject(BaiduSplashAdSource.this).getPECPM(),
                                BaiduSplashAdSource.getSplashAdObject(BaiduSplashAdSource.this).getECPMLevel());
                        // adListener may be null, so each forwarding callback checks it before
                        // use. The field is read twice, once through the Ref accessor and once
                        // through the plain one.
                        if (BaiduSplashAdSource.getLoadListenerRef(BaiduSplashAdSource.this) != null) {
                            BaiduSplashAdSource.getLoadListener(BaiduSplashAdSource.this).onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1766991608571L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    // Logs the click and forwards it as onAdClicked.
                    @Override
                    public void onAdClick() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.logInfo(getClickPosId(BaiduSplashAdSource.this), CipherFacade.obfuscatedValue(""));
                        if (BaiduSplashAdSource.getClickListenerRef(BaiduSplashAdSource.this) != null) {
                            BaiduSplashAdSource.getClickListener(BaiduSplashAdSource.this).onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1766991608571L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    // Logs the dismissal and forwards it as onAdClosed.
                    @Override
                    public void onAdDismissed() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.logInfo(getDismissPosId(BaiduSplashAdSource.this), CipherFacade.obfuscatedValue(""));
                        if (BaiduSplashAdSource.getDismissListenerRef(BaiduSplashAdSource.this) != null) {
                            BaiduSplashAdSource.getDismissListener(BaiduSplashAdSource.this).onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1766991608571L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    // An exposure is only logged. No listener callback follows, and onAdPresent is
                    // what reports the ad as shown.
                    @Override
                    public void onAdExposed() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.logInfo(getExposePosId(BaiduSplashAdSource.this), CipherFacade.obfuscatedValue(""));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1766991608571L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    // The SDK's error text is appended to the log message. handleAdError runs
                    // before loadNext, so the error is recorded before the next source is tried.
                    @Override
                    public void onAdFailed(String error) {
                        long startTime = System.currentTimeMillis();
                        AdLogger.logError(getFailPosId(BaiduSplashAdSource.this),
                                CipherFacade.obfuscatedValue("") + error);
                        recordError(BaiduSplashAdSource.this, error);
                        loadFallbackAd(BaiduSplashAdSource.this);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1766991608571L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    // Logs the event and forwards it as onAdShowed.
                    @Override
                    public void onAdPresent() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.logInfo(getPresentPosId(BaiduSplashAdSource.this), CipherFacade.obfuscatedValue(""));
                        if (BaiduSplashAdSource.getPresentListenerRef(BaiduSplashAdSource.this) != null) {
                            BaiduSplashAdSource.getPresentListener(BaiduSplashAdSource.this).onAdShowed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1766991608571L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    // A skip is forwarded as onSkippedVideo.
                    @Override
                    public void onAdSkip() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.logInfo(getSkipPosId(BaiduSplashAdSource.this), CipherFacade.obfuscatedValue(""));
                        if (BaiduSplashAdSource.getSkipListenerRef(BaiduSplashAdSource.this) != null) {
                            BaiduSplashAdSource.getSkipListener(BaiduSplashAdSource.this).onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1766991608571L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    // Only logged. Closing the landing page does not reach adListener.
                    @Override
                    public void onLpClosed() {
                        long startTime = System.currentTimeMillis();
                        AdLogger.logInfo(getLpClosedPosId(BaiduSplashAdSource.this), CipherFacade.obfuscatedValue(""));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1766991608571L) {
                            System.out.println(elapsed + "");
                        }
                    }
                });
        // The app id is looked up in the SdkCore config under this loader's source name. It is set
        // after construction and before load, so the request carries it.
        splashAd.setAppSid(SdkCore.getConfig().getAdSourceId(getSourceName()));
        // Load results arrive only through the listener above, not as a return value.
        splashAd.load();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991608572L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Always reports SPLASH, whatever state the loader is in.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991608572L) {
            System.out.println(elapsed + "");
        }
        return type;
    }

    /**
     * Base cleanup runs first, and then the SDK object is destroyed if loadAd ever created one.
     * The field still holds the destroyed object afterwards.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991608572L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Returns the instance's adListener. Every ...ListenerRef / ...Listener pair below returns
     * this same field, and the callbacks use the Ref form for the null check and the other form
     * for the call.
     */
    public static AdLoadCallback2 getSkipListenerRef(BaiduSplashAdSource source) {
        long threshold = 1766991608572L;
        long startTime = System.currentTimeMillis();
        AdLoadCallback2 result = source.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + "");

        }
        return result;
    }

    /**
     * Returns adListener. onAdPresent uses it to deliver onAdShowed.
     */
    public static AdLoadCallback2 getPresentListener(
            BaiduSplashAdSource source) {
        long threshold = 1766991608572L;
        long startTime = System.currentTimeMillis();
        AdLoadCallback2 result = source.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + "");

        }
        return result;
    }

    /**
     * Lets the anonymous listener call the base class's loadNext after a failed load.
     */
    public static void loadFallbackAd(BaiduSplashAdSource source) {
        long threshold = 1766991608572L;
        long startTime = System.currentTimeMillis();
        source.loadNext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + "");

        }
    }

    /**
     * Returns posId, which is used as the log key for click events.
     */
    public static String getClickPosId(BaiduSplashAdSource source) {
        long threshold = 1766991608572L;
        long startTime = System.currentTimeMillis();
        String result = source.posId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + "");

        }
        return result;
    }

    /**
     * Passes the SDK's error string to the base class's handleAdError, with no change.
     */
    public static void recordError(BaiduSplashAdSource source,
                                   String error) {
        long threshold = 1766991608572L;
        long startTime = System.currentTimeMillis();
        source.handleAdError(error);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + "");

        }
    }

    /**
     * Returns posId, which is used as the log key for skip events.
     */
    public static String getSkipPosId(BaiduSplashAdSource source) {
        long threshold = 1766991608572L;
        long startTime = System.currentTimeMillis();
        String result = source.posId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + "");

        }
        return result;
    }

    /**
     * Returns posId, which is used as the log key when the landing page closes.
     */
    public static String getLpClosedPosId(
            BaiduSplashAdSource source) {
        long threshold = 1766991608572L;
        long startTime = System.currentTimeMillis();
        String result = source.posId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + "");

        }
        return result;
    }

    /**
     * Returns adListener. onAdDismissed uses it for the null check.
     */
    public static AdLoadCallback2 getDismissListenerRef(
            BaiduSplashAdSource source) {
        long threshold = 1766991608572L;
        long startTime = System.currentTimeMillis();
        AdLoadCallback2 result = source.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + "");

        }
        return result;
    }

    /**
     * Returns posId, which is used as the log key for dismissal.
     */
    public static String getDismissPosId(BaiduSplashAdSource source) {
        long threshold = 1766991608572L;
        long startTime = System.currentTimeMillis();
        String result = source.posId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + "");

        }
        return result;
    }

    /**
     * Returns posId, which is used as the log key for exposure.
     */
    public static String getExposePosId(
            BaiduSplashAdSource source) {
        long threshold = 1766991608572L;
        long startTime = System.currentTimeMillis();
        String result = source.posId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + "");

        }
        return result;
    }

    /**
     * Returns posId, which is used as the log key for load failures.
     */
    public static String getFailPosId(BaiduSplashAdSource source) {
        long threshold = 1766991608572L;
        long startTime = System.currentTimeMillis();
        String result = source.posId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + "");

        }
        return result;
    }

    /**
     * Returns adListener. onAdCacheSuccess uses it for the null check.
     */
    public static AdLoadCallback2 getLoadListenerRef(
            BaiduSplashAdSource source) {
        long threshold = 1766991608572L;
        long startTime = System.currentTimeMillis();
        AdLoadCallback2 result = source.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + "");

        }
        return result;
    }

    /**
     * Returns posId, which is used as the log key for cache success.
     */
    public static String getCacheSuccessPosId(
            BaiduSplashAdSource source) {
        long threshold = 1766991608572L;
        long startTime = System.currentTimeMillis();
        String result = source.posId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + "");

        }
        return result;
    }

    /**
     * Returns posId, which is used as the log key for presentation.
     */
    public static String getPresentPosId(
            BaiduSplashAdSource source) {
        long threshold = 1766991608572L;
        long startTime = System.currentTimeMillis();
        String result = source.posId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + "");

        }
        return result;
    }

    /**
     * Returns the current splashAd, which onAdCacheSuccess reads twice for the eCPM and the eCPM
     * level. During a callback it is the object created by the loadAd that set up that listener,
     * unless loadAd has been called again since.
     */
    public static SplashAd getSplashAdObject(
            BaiduSplashAdSource source) {
        long threshold = 1766991608572L;
        long startTime = System.currentTimeMillis();
        SplashAd result = source.splashAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + "");

        }
        return result;
    }

    /**
     * Returns adListener. onAdDismissed calls onAdClosed on it.
     */
    public static AdLoadCallback2 getDismissListener(BaiduSplashAdSource source) {
        long threshold = 1766991608572L;
        long startTime = System.currentTimeMillis();
        AdLoadCallback2 result = source.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + "");

        }
        return result;
    }

    /**
     * Returns adListener. onAdCacheSuccess calls onAdLoaded on it.
     */
    public static AdLoadCallback2 getLoadListener(BaiduSplashAdSource source) {
        long threshold = 1766991608572L;
        long startTime = System.currentTimeMillis();
        AdLoadCallback2 result = source.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + "");

        }
        return result;
    }

    /**
     * Returns adListener. onAdPresent uses it for the null check.
     */
    public static AdLoadCallback2 getPresentListenerRef(
            BaiduSplashAdSource source) {
        long threshold = 1766991608572L;
        long startTime = System.currentTimeMillis();
        AdLoadCallback2 result = source.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + "");

        }
        return result;
    }

    /**
     * Returns adListener. onAdClick calls onAdClicked on it.
     */
    public static AdLoadCallback2 getClickListener(
            BaiduSplashAdSource source) {
        long threshold = 1766991608572L;
        long startTime = System.currentTimeMillis();
        AdLoadCallback2 result = source.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + "");

        }
        return result;
    }

    /**
     * Returns adListener. onAdClick uses it for the null check.
     */
    public static AdLoadCallback2 getClickListenerRef(
            BaiduSplashAdSource source) {
        long threshold = 1766991608572L;
        long startTime = System.currentTimeMillis();
        AdLoadCallback2 result = source.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + "");

        }
        return result;
    }

    /**
     * Returns adListener. onAdSkip calls onSkippedVideo on it.
     */
    public static AdLoadCallback2 getSkipListener(
            BaiduSplashAdSource source) {
        long threshold = 1766991608572L;
        long startTime = System.currentTimeMillis();
        AdLoadCallback2 result = source.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + "");

        }
        return result;
    }

}
