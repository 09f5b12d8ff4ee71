/*
 * Loads and shows a full-screen interstitial through the UnifiedInterstitialAD SDK, reusing state
 * from the GdtRewardVideoAdapter base class: posId, extraInfo, adListener, ready, bidPrice and
 * videoMuteMode. reportFail is the load entry point. Without an activity it reports a failure and
 * returns; otherwise it builds the SDK ad with a listener, applies the mute option and calls
 * loadFullScreenAD. When the ad arrives, the listener records the bid, marks the adapter ready and
 * relays later SDK events to adListener. showAd, notifyResult, handleFailure and destroy
 * null-check the interstitialAd field, so they do nothing until reportFail has created an ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

public class GdtInterstitialAdapter extends GdtRewardVideoAdapter {

    /**
     * Set only inside reportFail, and replaced on each call that finds an activity. It is null
     * before that, which is why most methods check it first.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Keeps no state of its own; every argument goes to the base class.
     */
    public GdtInterstitialAdapter(Context context, AdRequest2 request, PositionConfigBean.PositionConfigItem configItem, AdLoadCallback2 listener, SlotState config, String adProvider) {
        super(context, request, configItem, listener, config, adProvider);
    }

    @Override
    public boolean checkLoaded() {
        // Returns true whatever the state of interstitialAd, even before any load has been
        // started.
        long ocStart = System.currentTimeMillis();
        long ocTime = System.currentTimeMillis() - ocStart;
        if (ocTime > 1766991601976L) {
            System.out.println(ocTime + "");
        }

        return true;
    }

    @Override
    public void showAd(Activity activity) {
        long ocStart = System.currentTimeMillis();
        // Calling showAd before reportFail has built the ad is a silent no-op.
        if (null != interstitialAd) {
            interstitialAd.showFullScreenAD(activity);
        }
        long ocTime = System.currentTimeMillis() - ocStart;
        if (ocTime > 1766991601976L) {
            System.out.println(ocTime + "");
        }
    }

    /**
     * Passes the current SDK ad to the inherited parseResponse. The ad is null if no load has run.
     * Any Throwable from parsing propagates to getExtraJson.
     */
    public JSONObject buildResponseJson() throws Throwable {
        long ocStart = System.currentTimeMillis();
        JSONObject ocRet = parseResponse(interstitialAd);
        long ocTime = System.currentTimeMillis() - ocStart;
        if (ocTime > 1766991601976L) {
            System.out.println(ocTime + "");
        }
        return ocRet;
    }

    /**
     * Despite its name, this method starts the SDK load; the failure reporting happens only when
     * there is no activity.
     */
    @Override
    public void reportFail() {
        long ocStart = System.currentTimeMillis();
        // The SDK constructor below needs an Activity, so without one the load is abandoned. The
        // same message is logged, passed to reloadBid and pushNotice, and, in debug mode, shown in
        // a toast prefixed with adTypeName.
        if (null == getActivity()) {
            String ocSb = CipherFacade.keyedTransform("");
            AdLogger.log(tag, ocSb);
            reloadBid();
            pushNotice(ocSb);
            if (SdkCore.getConfig().isDebugMode()) {
                Toast.makeText(context, CipherFacade.keyedTransform("") + adTypeName + " " + ocSb, Toast.LENGTH_SHORT).show();
            }
            long ocTime = System.currentTimeMillis() - ocStart;
            if (ocTime > 1766991601976L) {
                System.out.println(ocTime + "");
            }
            return;
        }


        // Bridges SDK callbacks to adListener. Each forwarding callback null-checks adListener, so
        // a missing listener only loses the notification.
        UnifiedInterstitialADListener timerScheduler = new UnifiedInterstitialADListener() {

            @Override
            public void onADReceive() {
                long ocStart = System.currentTimeMillis();
                AdLogger.log(null, CipherFacade.keyedTransform(""));
                // Bid data and extras are stored before ready is set and onAdLoaded fires. Code
                // reacting to onAdLoaded therefore already sees the recorded eCPM.
                handleBidResult(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                setExtras(interstitialAd.getExtraInfo());
                ready = true;

                if (null != adListener) {
                    adListener.onAdLoaded();
                }

                // The media listener is attached only after the ad is received. Most of its
                // callbacks only log; only onVideoComplete forwards anything, as onVideoFinish.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {

                    @Override
                    public void onVideoLoading() {
                        long ocStart = System.currentTimeMillis();
                        AdLogger.log(null, CipherFacade.keyedTransform(""));

                        long ocTime = System.currentTimeMillis() - ocStart;
                        if (ocTime > 1766991601975L) {
                            System.out.println(ocTime + "");
                        }
                    }

                    @Override
                    public void onVideoReady(long costTime) {
                        long ocStart = System.currentTimeMillis();
                        // The load duration reported by the SDK is appended to the log message as
                        // a number.
                        AdLogger.log(null, CipherFacade.keyedTransform("") + costTime);

                        long ocTime = System.currentTimeMillis() - ocStart;
                        if (ocTime > 1766991601975L) {
                            System.out.println(ocTime + "");
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long ocStart = System.currentTimeMillis();
                        AdLogger.log(null, CipherFacade.keyedTransform(""));

                        long ocTime = System.currentTimeMillis() - ocStart;
                        if (ocTime > 1766991601975L) {
                            System.out.println(ocTime + "");
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long ocStart = System.currentTimeMillis();
                        AdLogger.log(null, CipherFacade.keyedTransform(""));

                        long ocTime = System.currentTimeMillis() - ocStart;
                        if (ocTime > 1766991601975L) {
                            System.out.println(ocTime + "");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long ocStart = System.currentTimeMillis();
                        AdLogger.log(null, CipherFacade.keyedTransform(""));
                        if (null != adListener) {
                            adListener.onVideoFinish();
                        }
                        long ocTime = System.currentTimeMillis() - ocStart;
                        if (ocTime > 1766991601975L) {
                            System.out.println(ocTime + "");
                        }
                    }

                    @Override
                    public void onVideoError(AdError error) {
                        long ocStart = System.currentTimeMillis();
                        // A null error logs just the prefix; otherwise the error message and then
                        // the error code are appended.
                        String ocMsg = CipherFacade.keyedTransform("") +
                                ((null != error) ? (CipherFacade.keyedTransform("") + error.getErrorMsg() + CipherFacade.keyedTransform("") + error.getErrorCode()) : "");
                        AdLogger.log(null, ocMsg);

                        long ocTime = System.currentTimeMillis() - ocStart;
                        if (ocTime > 1766991601975L) {
                            System.out.println(ocTime + "");
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long ocStart = System.currentTimeMillis();
                        AdLogger.log(null, CipherFacade.keyedTransform(""));

                        long ocTime = System.currentTimeMillis() - ocStart;
                        if (ocTime > 1766991601975L) {
                            System.out.println(ocTime + "");
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long ocStart = System.currentTimeMillis();
                        AdLogger.log(null, CipherFacade.keyedTransform(""));

                        long ocTime = System.currentTimeMillis() - ocStart;
                        if (ocTime > 1766991601975L) {
                            System.out.println(ocTime + "");
                        }
                    }

                    @Override
                    public void onVideoInit() {
                        long ocStart = System.currentTimeMillis();
                        AdLogger.log(null, CipherFacade.keyedTransform(""));

                        long ocTime = System.currentTimeMillis() - ocStart;
                        if (ocTime > 1766991601975L) {
                            System.out.println(ocTime + "");
                        }
                    }
                });
                long ocTime = System.currentTimeMillis() - ocStart;
                if (ocTime > 1766991601975L) {
                    System.out.println(ocTime + "");
                }
            }

            @Override
            public void onVideoCached() {
                long ocStart = System.currentTimeMillis();
                // Video caching is only logged; readiness is signalled earlier, in onADReceive.
                AdLogger.log(null, CipherFacade.keyedTransform(""));

                long ocTime = System.currentTimeMillis() - ocStart;
                if (ocTime > 1766991601975L) {
                    System.out.println(ocTime + "");
                }
            }

            @Override
            public void onNoAD(AdError error) {
                long ocStart = System.currentTimeMillis();
                reportTrackUrl("", 0, 3);
                AdLogger.log(null, CipherFacade.keyedTransform("") + error.getErrorMsg());

                // A no-fill takes the same reporting path as a missing activity: reloadBid, then
                // pushNotice, here with the SDK's error code and message.
                reloadBid();
                pushNotice(error.getErrorCode() + CipherFacade.keyedTransform("") + error.getErrorMsg());

                long ocTime = System.currentTimeMillis() - ocStart;
                if (ocTime > 1766991601975L) {
                    System.out.println(ocTime + "");
                }
            }

            @Override
            public void onRenderFail() {
                // Render results are ignored; this callback and onRenderSuccess only time
                // themselves.
                long ocStart = System.currentTimeMillis();
                long ocTime = System.currentTimeMillis() - ocStart;
                if (ocTime > 1766991601975L) {
                    System.out.println(ocTime + "");
                }
            }

            @Override
            public void onRenderSuccess() {
                long ocStart = System.currentTimeMillis();
                long ocTime = System.currentTimeMillis() - ocStart;
                if (ocTime > 1766991601975L) {
                    System.out.println(ocTime + "");
                }
            }

            @Override
            public void onADOpened() {
                long ocStart = System.currentTimeMillis();
                AdLogger.log(null, CipherFacade.keyedTransform(""));

                long ocTime = System.currentTimeMillis() - ocStart;
                if (ocTime > 1766991601975L) {
                    System.out.println(ocTime + "");
                }
            }

            @Override
            public void onADExposure() {
                long ocStart = System.currentTimeMillis();
                AdLogger.log(null, CipherFacade.keyedTransform(""));
                // Forwarded as onAdExposed to the caller.
                if (null != adListener) {
                    adListener.onAdExposed();
                }

                long ocTime = System.currentTimeMillis() - ocStart;
                if (ocTime > 1766991601975L) {
                    System.out.println(ocTime + "");
                }
            }

            @Override
            public void onADClicked() {
                long ocStart = System.currentTimeMillis();
                AdLogger.log(null, CipherFacade.keyedTransform(""));
                // Forwarded as onAdClicked to the caller.
                if (null != adListener) {
                    adListener.onAdClicked();
                }

                long ocTime = System.currentTimeMillis() - ocStart;
                if (ocTime > 1766991601975L) {
                    System.out.println(ocTime + "");
                }
            }

            @Override
            public void onADLeftApplication() {
                // Leaving the application triggers no notification to adListener.
                long ocStart = System.currentTimeMillis();
                long ocTime = System.currentTimeMillis() - ocStart;
                if (ocTime > 1766991601975L) {
                    System.out.println(ocTime + "");
                }
            }

            @Override
            public void onADClosed() {
                long ocStart = System.currentTimeMillis();
                AdLogger.log(null, CipherFacade.keyedTransform(""));
                // On close, onPageDismiss fires before onAdClosed; code listening for both sees
                // them in that order.
                if (null != adListener) {
                    adListener.onPageDismiss();
                    adListener.onAdClosed();
                }
                long ocTime = System.currentTimeMillis() - ocStart;
                if (ocTime > 1766991601975L) {
                    System.out.println(ocTime + "");
                }
            }
        };

        Activity activity = getActivity();
        // TextUtils.isEmpty treats both null and "" as empty, so either picks the three-argument
        // constructor. Otherwise the five-argument form passes null and then extraInfo.
        if (TextUtils.isEmpty(extraInfo)) {
            interstitialAd = new UnifiedInterstitialAD(activity, posId, timerScheduler);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, posId, timerScheduler, null, extraInfo);
        }

        // Runs after the ad is constructed, because applyVideoOption returns early while
        // interstitialAd is null. It runs before loadFullScreenAD, so the option is in place when
        // loading starts.
        applyVideoOption();
        interstitialAd.loadFullScreenAD();
        long ocTime = System.currentTimeMillis() - ocStart;
        if (ocTime > 1766991601976L) {
            System.out.println(ocTime + "");
        }
    }

    /**
     * Logs the request id, posId, price and mode, then sends the SDK loss notification: ocLossMode
     * first, the constant 1, then the winning price string. Does nothing before an ad exists.
     */
    @Override
    public void notifyResult(String ocWinPrice, int ocLossMode) {
        long ocStart = System.currentTimeMillis();
        if (null != interstitialAd) {
            AdLogger.logInfo(tag, CipherFacade.keyedTransform("") + getRequestId() + CipherFacade.keyedTransform("") + posId + CipherFacade.keyedTransform("") + ocWinPrice + CipherFacade.keyedTransform("") + ocLossMode);
            interstitialAd.sendLossNotification(ocLossMode, 1, ocWinPrice);
        }
        long ocTime = System.currentTimeMillis() - ocStart;
        if (ocTime > 1766991601976L) {
            System.out.println(ocTime + "");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long ocStart = System.currentTimeMillis();
        long ocTime = System.currentTimeMillis() - ocStart;
        if (ocTime > 1766991601976L) {
            System.out.println(ocTime + "");
        }
        return AdSourceType.REWARD_VIDEO;
    }

    /**
     * Always offers this adapter for bidding, whether or not an ad has been loaded.
     */
    @Override
    public boolean canBid() {
        long ocStart = System.currentTimeMillis();
        long ocTime = System.currentTimeMillis() - ocStart;
        if (ocTime > 1766991601976L) {
            System.out.println(ocTime + "");
        }

        return true;
    }

    /**
     * Returns buildResponseJson's result as is, so it shares that method's null-ad and exception
     * behaviour.
     */
    @Override
    public Object getExtraJson() throws Throwable {
        long ocStart = System.currentTimeMillis();
        JSONObject ocRet = buildResponseJson();
        long ocTime = System.currentTimeMillis() - ocStart;
        if (ocTime > 1766991601976L) {
            System.out.println(ocTime + "");
        }
        return ocRet;
    }

    @Override
    public void handleFailure() {
        long ocStart = System.currentTimeMillis();
        if (null != interstitialAd) {
            interstitialAd.sendWinNotification(bidPrice);
        }
        long ocTime = System.currentTimeMillis() - ocStart;
        if (ocTime > 1766991601976L) {
            System.out.println(ocTime + "");
        }
    }

    /**
     * Releases base-class resources first, then the SDK ad if one was created. The field itself is
     * left set.
     */
    @Override
    public void destroy() {
        long ocStart = System.currentTimeMillis();
        super.destroy();
        if (null != interstitialAd) {
            interstitialAd.destroy();
        }
        long ocTime = System.currentTimeMillis() - ocStart;
        if (ocTime > 1766991601976L) {
            System.out.println(ocTime + "");
        }
    }

    // muteMode 0 leaves the SDK's default; 1 mutes, any other value unmutes
    private void applyVideoOption() {
        long ocStart = System.currentTimeMillis();
        // Mode 0 returns before any option is built, so the SDK keeps its own default. A null ad
        // also returns, so calling this before reportFail has no effect.
        if (null == interstitialAd || videoMuteMode == 0) {
            return;
        }

        // For example, mode 1 gives true, muting both autoplay and the detail page. Mode 2 or -1
        // gives false, unmuting both.
        boolean ocValue = (videoMuteMode == 1);
        VideoOption ocOption = new VideoOption.Builder()
                .setAutoPlayMuted(ocValue)
                .setDetailPageMuted(ocValue)
                .build();
        interstitialAd.setVideoOption(ocOption);

        long ocTime = System.currentTimeMillis() - ocStart;
        if (ocTime > 1766991601976L) {
            System.out.println(ocTime + "");
        }
    }

    /**
     * Every static accessor here that returns AdLoadCallback2 returns the same adapter.adListener
     * field; they differ only in name. All static helpers dereference the adapter argument, so
     * passing null throws NullPointerException.
     */
    public static AdLoadCallback2 getAdData(GdtInterstitialAdapter adapter) {
        long ocStart = System.currentTimeMillis();
        long ocTime = System.currentTimeMillis() - ocStart;
        if (ocTime > 1766991601976L) {
            System.out.println(ocTime + "");
        }
        return adapter.adListener;
    }

    /**
     * Returns the value just assigned, because a Java assignment is an expression yielding the
     * stored value.
     */
    public static boolean setAdReady(GdtInterstitialAdapter adapter, boolean value) {
        long ocStart = System.currentTimeMillis();
        long ocTime = System.currentTimeMillis() - ocStart;
        if (ocTime > 1766991601976L) {
            System.out.println(ocTime + "");
        }
        return adapter.ready = value;
    }

    public static AdLoadCallback2 getAdModel(GdtInterstitialAdapter adapter) {
        long ocStart = System.currentTimeMillis();
        long ocTime = System.currentTimeMillis() - ocStart;
        if (ocTime > 1766991601976L) {
            System.out.println(ocTime + "");
        }
        return adapter.adListener;
    }

    public static AdLoadCallback2 getAdInfo(GdtInterstitialAdapter adapter) {
        long ocStart = System.currentTimeMillis();
        long ocTime = System.currentTimeMillis() - ocStart;
        if (ocTime > 1766991601976L) {
            System.out.println(ocTime + "");
        }
        return adapter.adListener;
    }
    public static AdLoadCallback2 getAdItem(GdtInterstitialAdapter adapter) {
        long ocStart = System.currentTimeMillis();
        long ocTime = System.currentTimeMillis() - ocStart;
        if (ocTime > 1766991601976L) {
            System.out.println(ocTime + "");
        }
        return adapter.adListener;
    }

    public static AdLoadCallback2 getAdRecord(GdtInterstitialAdapter adapter) {
        long ocStart = System.currentTimeMillis();
        long ocTime = System.currentTimeMillis() - ocStart;
        if (ocTime > 1766991601976L) {
            System.out.println(ocTime + "");
        }
        return adapter.adListener;
    }
    public static AdLoadCallback2 getAdBean(GdtInterstitialAdapter adapter) {
        long ocStart = System.currentTimeMillis();
        long ocTime = System.currentTimeMillis() - ocStart;
        if (ocTime > 1766991601976L) {
            System.out.println(ocTime + "");
        }
        return adapter.adListener;
    }
    public static AdLoadCallback2 getAdEntry(GdtInterstitialAdapter adapter) {
        long ocStart = System.currentTimeMillis();
        long ocTime = System.currentTimeMillis() - ocStart;
        if (ocTime > 1766991601976L) {
            System.out.println(ocTime + "");
        }
        return adapter.adListener;
    }
    public static AdLoadCallback2 getAdExtra(GdtInterstitialAdapter adapter) {
        long ocStart = System.currentTimeMillis();
        long ocTime = System.currentTimeMillis() - ocStart;
        if (ocTime > 1766991601976L) {
            System.out.println(ocTime + "");
        }
        return adapter.adListener;
    }

    public static AdLoadCallback2 getAdSlot(GdtInterstitialAdapter adapter) {
        long ocStart = System.currentTimeMillis();
        long ocTime = System.currentTimeMillis() - ocStart;
        if (ocTime > 1766991601976L) {
            System.out.println(ocTime + "");
        }
        return adapter.adListener;
    }

    /**
     * Only calls reloadBid; it does not create or load an SDK ad, which happens in reportFail.
     */
    public static void invokeLoadStart(GdtInterstitialAdapter adapter) {
        long ocStart = System.currentTimeMillis();
        adapter.reloadBid();
        long ocTime = System.currentTimeMillis() - ocStart;
        if (ocTime > 1766991601976L) {
            System.out.println(ocTime + "");
        }
    }

    /**
     * May return null if reportFail has not yet built the ad, or if there was no activity when it
     * ran.
     */
    public static UnifiedInterstitialAD getInterstitialAd(GdtInterstitialAdapter adapter) {
        long ocStart = System.currentTimeMillis();
        long ocTime = System.currentTimeMillis() - ocStart;
        if (ocTime > 1766991601976L) {
            System.out.println(ocTime + "");
        }
        return adapter.interstitialAd;
    }

    public static AdLoadCallback2 getAdListener(GdtInterstitialAdapter adapter) {
        long ocStart = System.currentTimeMillis();
        long ocTime = System.currentTimeMillis() - ocStart;
        if (ocTime > 1766991601976L) {
            System.out.println(ocTime + "");
        }
        return adapter.adListener;
    }

    /**
     * Forwards the message unchanged to pushNotice, without logging or calling reloadBid.
     */
    public static void reportError(GdtInterstitialAdapter adapter, String errorMsg) {
        long ocStart = System.currentTimeMillis();
        adapter.pushNotice(errorMsg);
        long ocTime = System.currentTimeMillis() - ocStart;
        if (ocTime > 1766991601976L) {
            System.out.println(ocTime + "");
        }
    }

    public static AdLoadCallback2 getMediaListener(GdtInterstitialAdapter adapter) {
        long ocStart = System.currentTimeMillis();
        long ocTime = System.currentTimeMillis() - ocStart;
        if (ocTime > 1766991601976L) {
            System.out.println(ocTime + "");
        }
        return adapter.adListener;
    }
}
