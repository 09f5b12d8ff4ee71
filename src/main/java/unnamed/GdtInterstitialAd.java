/*
 * Wraps the Tencent GDT unified interstitial ad in this module's ad adapter. The SDK ad object is
 * created and loaded in reportFail only when an activity is available; its listener then reports
 * the bid, stores extras, sets ready and relays loaded, shown, clicked and closed events to the
 * adapter's adListener field. showAd, notifyResult, handleFailure and destroy act only after that
 * object exists, and applyVideoOption is applied both before loading and before showing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * 广点通插屏广告
 */
public class GdtInterstitialAd extends GdtRewardVideoAdapter {

    /**
     * Stays null until reportFail runs with a non-null activity, so every later use checks it
     * first.
     */
    private UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialAd(Context context, AdRequest2 request, PositionConfigBean.PositionConfigItem item, AdLoadCallback2 listener, SlotState slotState, String adUnitId) {
        super(context, request, item, listener, slotState, adUnitId);
    }

    @Override
    public boolean checkLoaded() {
        // Returns true without consulting interstitialAd or the ready flag.
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        if (interstitialAd != null) {
            // Reapplies the mute option right before showing, in case videoMuteMode changed after
            // the load.
            applyVideoOption();
            interstitialAd.show(activity);
        }
    }

    public JSONObject buildAdInfo() throws Throwable {
        // Passes the SDK object to parseResponse; getExtraJson returns this result.
        return parseResponse(interstitialAd);
    }

    @Override
    public void reportFail() {
        // Without an activity no SDK ad can be built, so the failure is logged, reloadBid runs, a
        // notice is pushed and, only in debug mode, a toast shows the ad type and message.
        if (getActivity() == null) {
            String errorMsg = CipherFacade.keyedTransform("");
            AdLogger.logDebug(adUnitId, errorMsg);
            reloadBid();
            pushNotice(errorMsg);
            if (SdkCore.getConfig().isDebugMode()) {
                Toast.makeText(context, CipherFacade.keyedTransform("") + adTypeName + " " + errorMsg,
                        Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // The local variable shares its name with the adapter's adListener field, so the callbacks
        // below reach the field through GdtInterstitialAd.this.
        UnifiedInterstitialADListener adListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                AdLogger.logDebug(adUnitId, CipherFacade.keyedTransform(""));
                // The price and extras are recorded and ready is set before the listener hears
                // onAdLoaded.
                handleBidResult(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                setExtras(interstitialAd.getExtraInfo());
                ready = true;
                if (GdtInterstitialAd.this.adListener != null) {
                    GdtInterstitialAd.this.adListener.onAdLoaded();
                }
            }

            @Override
            public void onNoAD(AdError err) {
                // On no fill, logs the SDK message, calls reloadBid and pushes a notice that joins
                // the error code and message.
                AdLogger.logDebug(adUnitId,
                        CipherFacade.keyedTransform("") + err.getErrorMsg());
                reportTrackUrl("", 0, 3);
                reloadBid();
                pushNotice(err.getErrorCode() + CipherFacade.keyedTransform("") + err.getErrorMsg());
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }

            @Override
            public void onADExposure() {
                AdLogger.logDebug(adUnitId, CipherFacade.keyedTransform(""));
                if (GdtInterstitialAd.this.adListener != null) {
                    GdtInterstitialAd.this.adListener.onAdShow();
                }
            }

            @Override
            public void onADClicked() {
                AdLogger.logDebug(adUnitId, CipherFacade.keyedTransform(""));
                if (GdtInterstitialAd.this.adListener != null) {
                    GdtInterstitialAd.this.adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                // Unlike the other callbacks, this log call passes null instead of adUnitId.
                AdLogger.logDebug(null,
                        CipherFacade.keyedTransform(""));
                if (GdtInterstitialAd.this.adListener != null) {
                    GdtInterstitialAd.this.adListener.onAdClosed();
                }
            }
        };

        Activity activity = getActivity();
        // The five-argument constructor, which also takes the tag, is used only when tag is
        // non-empty; otherwise the three-argument form is used.
        if (TextUtils.isEmpty(tag)) {
            interstitialAd = new UnifiedInterstitialAD(activity, placementId, adListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, placementId, adListener, null, tag);
        }
        // Applies the video option before loadAD, so the load starts with the configured mute
        // setting.
        applyVideoOption();
        interstitialAd.loadAD();
    }

    @Override
    public void notifyResult(String winNotice, int price) {
        if (interstitialAd != null) {
            // Logs the request id, placement id, notice and price before the SDK call.
            AdLogger.logInfo(adUnitId,
                    CipherFacade.keyedTransform("")
                            + getRequestId()
                            + CipherFacade.keyedTransform("")
                            + placementId
                            + CipherFacade.keyedTransform("")
                            + winNotice + CipherFacade.keyedTransform("") + price);
            interstitialAd.sendLossNotification(price, 1, winNotice);
        }
    }

    @Override
    public Object getExtraJson() throws Throwable {
        return buildAdInfo();
    }

    @Override
    public void handleFailure() {
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(bidPrice);
        }
    }

    @Override
    public void destroy() {
        // Runs the parent cleanup first, then releases the SDK ad if one was created.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    private void applyVideoOption() {
        // mode 0 keeps the SDK default, mode 1 mutes, any other mode plays with sound
        if (interstitialAd != null && videoMuteMode != 0) {
            // For example, videoMuteMode 1 gives mute true and 2 gives mute false; both settings
            // use the same value.
            boolean mute = videoMuteMode == 1;
            VideoOption option = new VideoOption.Builder()
                    .setAutoPlayMuted(mute)
                    .setDetailPageMuted(mute)
                    .build();
            interstitialAd.setVideoOption(option);
        }
    }
}
