/*
 * Loads one CSJ express feed ad and shows it in the slot's container. reportFail starts the load
 * through loadExpressAd. Its listener then does one of three things: it reports an error through
 * executeRequest, moves on to loadNext when the result is empty, or keeps the first ad in
 * expressAd and tells adListener onAdLoaded. showAd attaches and renders that ad, getBidResponse
 * serializes it and destroy releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.List;

/** CSJ express feed ad: loads one SDK-rendered ad and shows its view in the slot's container. */
public class NativeExpressLoader extends BaseCsjBiddingLoader {

    /**
     * Set only by a successful load and cleared by destroy; showAd and getBidResponse read it, so
     * they see null before the first load and after destroy.
     */
    private TTNativeExpressAd expressAd;

    public NativeExpressLoader(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem adConfig, AdLoadCallback2 adListener, SlotState slotState, String slotId) {
        super(context, adRequest, adConfig, adListener, slotState, slotId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public String getAdSlotKey() {
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 5);
    }

    @Override
    public Object getBidResponse() throws Throwable {
        return toJsonObject(expressAd);
    }

    /** The SDK load of this express format (banner and draw loaders use theirs). */
    protected void loadExpressAd(TTAdNative adNative, AdSlot adSlot, TTAdNative.NativeExpressAdListener listener) {
        // reportFail routes its load through this, so a subclass that overrides it changes only
        // the SDK call and keeps the listener below.
        adNative.loadNativeExpressAd(adSlot, listener);
    }

    @Override
    public void showAd(Activity activity) {
        if (expressAd != null && slotState != null) {
            ViewGroup container = slotState.getContainer();
            View adView = expressAd.getExpressAdView();
            // Adding a view that already has a parent throws in Android, so calling showAd again
            // while the ad is attached does nothing.
            if (container != null && adView != null && adView.getParent() == null) {
                container.addView(adView);
                // Passes destroy as the action for this container and view, which ties the ad's
                // release to AdViewUtil.observeDetach.
                AdViewUtil.observeDetach(container, adView, this::destroy);
                // Rendering begins only after the view is in the container; its outcome reaches
                // onRenderSuccess or onRenderFail, and both of those only log.
                expressAd.render();
            }
        }
    }

    @Override
    public void reportFail() {
        loadExpressAd(createAdNative(), buildAdSlot(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLogger.logError(logTag, toString() + CipherFacade.keyedTransform("") + adTypeName + CipherFacade.keyedTransform("") + placementId + CipherFacade.keyedTransform("") + code + CipherFacade.keyedTransform("") + message);
                // An SDK error resets the request state, then passes the code and the message,
                // joined with a CipherFacade string, to executeRequest.
                prepareRequest();
                executeRequest(code + CipherFacade.keyedTransform("") + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result is not treated as an error here: after the reset the
                // chain moves straight to loadNext, with no message.
                if (ads == null || ads.isEmpty()) {
                    prepareRequest();
                    loadNext();
                    return;
                }
                AdLogger.logInfo(logTag, toString() + CipherFacade.keyedTransform("") + adTypeName + CipherFacade.keyedTransform("") + placementId);
                expressAd = ads.get(0);
                applyExtras(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AdDownloadListener(NativeExpressLoader.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Each exposure is also reported to AdTracker with the slot's label, or
                        // with an empty label when there is no slot state.
                        AdTracker.getInstance(context).reportSingle(slotState != null ? slotState.getLabel() : "");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        AdLogger.logError(logTag, code + CipherFacade.keyedTransform("") + msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        AdLogger.logInfo(logTag, CipherFacade.keyedTransform(""));
                    }
                });
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }
}
