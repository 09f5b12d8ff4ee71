/*
 * Wraps the SDK's UnifiedInterstitialAD as an interstitial adapter on top of
 * GdtRewardVideoAdapter. reportFail builds the SDK listener, creates the ad for the current
 * Activity and starts loadFullScreenAD. The SDK then drives the flow through onADReceive, which
 * records the bid, extras and ready flag, notifies onAdLoaded and attaches a media listener, or
 * through onNoAD, which calls reloadBid and pushNotice. showAd and the win and loss notifications
 * skip their SDK calls while interstitialAd is null. The static accessors let the anonymous
 * listeners reach adListener, ready and interstitialAd.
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

import org.json.JSONObject;

/**
 * 插页广告适配器
 * 继承自 GdtRewardVideoAdapter
 */
public class InterstitialAdAdapter extends GdtRewardVideoAdapter {
    /**
     * Null until reportFail finds an Activity. Each reportFail call that reaches the SDK stores a
     * new instance here.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * 构造函数
     */
    public InterstitialAdAdapter(Context context,
                                 AdRequest2 adRequest,
                                 PositionConfigBean.PositionConfigItem positionConfigItem,
                                 AdLoadCallback2 adListener,
                                 SlotState slotState,
                                 String str) {
        super(context, adRequest, positionConfigItem, adListener, slotState, str);
    }

    /**
     * The superclass releases its state first, then the SDK ad is destroyed if one was created;
     * the field still holds the reference afterwards.
     */
    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        // Elapsed milliseconds are printed only when they exceed this fixed constant. The same
        // check ends every method in this class.
        if (l > 1766991601974L) {
            System.out.println(l + "");
        }
    }

    /**
     * 设置视频静音播放选项
     */
    private void configureVideoOption() {
        // Sets both autoplay and the detail page to muted. This does nothing while no ad has been
        // created, so it only takes effect once reportFail has built interstitialAd.
        long currentTimeMillis = System.currentTimeMillis();
        if (interstitialAd != null) {
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(true)
                    .setDetailPageMuted(true)
                    .build();
            interstitialAd.setVideoOption(videoOption);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601974L) {
            System.out.println(l + "");
        }
    }

    /**
     * 检查广告是否加载完成
     * @return 始终返回 true
     */
    @Override
    public boolean checkLoaded() {
        // Returns true without consulting the ready flag set in onADReceive or whether
        // interstitialAd exists.
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601974L) {
            System.out.println(l + "");
        }
        return true;
    }

    /**
     * 展示广告
     * @param activity 上下文
     */
    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Shows the ad full screen over the given Activity; the call is skipped when no ad has
        // been created.
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601974L) {
            System.out.println(l + "");
        }
    }

    /**
     * 构建广告数据
     * @return 广告数据
     * @throws Throwable 可能抛出的异常
     */
    public JSONObject buildJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // interstitialAd is passed to parseResponse as it is, so before reportFail has created an
        // ad, parseResponse receives null.
        JSONObject object = parseResponse(interstitialAd);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601974L) {
            System.out.println(l + "");
        }
        return object;
    }

    /**
     * 发送竞价失败通知
     */
    @Override
    public void notifyResult(String bidJson, int winner) {
        long currentTimeMillis = System.currentTimeMillis();
        if (interstitialAd != null) {
            // The log line is assembled from keyedTransform pieces placed around the source type,
            // placement id, bid JSON and winner.
            AdLogger.info(logTag, CipherFacade.keyedTransform("") +
                    getAdSource().getSourceType() + CipherFacade.keyedTransform("") +
                    placementId + CipherFacade.keyedTransform("") + bidJson + CipherFacade.keyedTransform("") +
                    winner);

            // Reports a loss to the SDK with winner as the first argument, the fixed value 1 as
            // the second and bidJson as the third.
            interstitialAd.sendLossNotification(winner, 1, bidJson);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601974L) {
            System.out.println(l + "");
        }
    }

    /**
     * 发送竞价成功通知
     */
    @Override
    public void handleFailure() {
        long currentTimeMillis = System.currentTimeMillis();
        if (interstitialAd != null) {
            // Video options are applied again before the win notification carries bidPrice to the
            // SDK. Both steps are skipped when no ad exists.
            configureVideoOption();
            interstitialAd.sendWinNotification(bidPrice);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601974L) {
            System.out.println(l + "");
        }
    }

    /**
     * 检查是否启用竞价
     * @return 始终返回 true
     */
    public boolean isBiddingEnabled() {
        // Returns true without taking input or reading any state.
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601974L) {
            System.out.println(l + "");
        }
        return true;
    }

    /**
     * 获取广告数据载荷
     * @return 广告数据载荷
     * @throws Throwable 可能抛出的异常
     */
    @Override
    public Object getExtraJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Delegates to buildJson, so the payload is whatever parseResponse builds from
        // interstitialAd.
        JSONObject object = buildJson();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601974L) {
            System.out.println(l + "");
        }
        return object;
    }

    /**
     * 加载广告，没有 Activity 时直接报告失败
     */
    @Override
    public void reportFail() {
        long currentTimeMillis = System.currentTimeMillis();
        // No SDK ad can be created without an Activity. In that case the method reports the
        // failure and returns early, leaving interstitialAd unchanged.
        if (getActivity() == null) {
            String errorMsg = CipherFacade.keyedTransform("");
            AdLogger.debug(logTag, errorMsg);
            // reloadBid runs first, then pushNotice receives the same message that was just
            // logged.
            reloadBid();
            pushNotice(errorMsg);
            // The toast appears only when the SDK config is in debug mode; it shows sourceName
            // followed by the message.
            if (SdkCore.getConfig().isDebugMode()) {
                Toast.makeText(context, CipherFacade.keyedTransform("") + sourceName + " " + errorMsg, Toast.LENGTH_SHORT).show();
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1766991601974L) {
                System.out.println(l + "");
            }
            return;
        }
        // The listener is built before the ad because the SDK constructor takes it. Its callbacks
        // reach adapter state through the static accessors defined below.
        UnifiedInterstitialADListener unifiedInterstitialADListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADClicked() {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.debug(null, CipherFacade.keyedTransform(""));
                // getCachedItem and getVideoItem both return adListener, so the null check guards
                // the same object the click is forwarded to. With no listener, the click is only
                // logged.
                if (getCachedItem(InterstitialAdAdapter.this) != null) {
                    getVideoItem(InterstitialAdAdapter.this).onAdClicked();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1766991601974L) {
                    System.out.println(l + "");
                }
            }

            @Override
            public void onADClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.debug(null, CipherFacade.keyedTransform(""));
                // A close reaches the listener twice, first as onPageDismiss and then as
                // onAdClosed, in that order.
                if (getCloseItem(InterstitialAdAdapter.this) != null) {
                    getClickItem(InterstitialAdAdapter.this).onPageDismiss();
                    getReceiveItem(InterstitialAdAdapter.this).onAdClosed();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1766991601974L) {
                    System.out.println(l + "");
                }
            }

            @Override
            public void onADExposure() {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.debug(null, CipherFacade.keyedTransform(""));
                // An exposure is forwarded to the listener as onAdShowed when adListener is
                // present.
                if (getListenerItem(InterstitialAdAdapter.this) != null) {
                    getLoadedItem(InterstitialAdAdapter.this).onAdShowed();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1766991601974L) {
                    System.out.println(l + "");
                }
            }

            // Leaving the application triggers nothing beyond the timing check. The same holds for
            // onRenderFail and onRenderSuccess below.
            @Override
            public void onADLeftApplication() {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1766991601974L) {
                    System.out.println(l + "");
                }
            }

            @Override
            public void onADOpened() {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.debug(null, CipherFacade.keyedTransform(""));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1766991601974L) {
                    System.out.println(l + "");
                }
            }

            @Override
            public void onADReceive() {
                long currentTimeMillis1 = System.currentTimeMillis();
                AdLogger.debug(null, CipherFacade.keyedTransform(""));
                // Bid data comes from the received ad: its ECPM and ECPM level go to
                // handleBidResult before its extra info is stored through setExtras.
                handleBidResult(getInterstitialAd(InterstitialAdAdapter.this).getECPM(), getInterstitialAd(InterstitialAdAdapter.this).getECPMLevel());
                setExtras(getInterstitialAd(InterstitialAdAdapter.this).getExtraInfo());
                // ready is set before onAdLoaded runs, so code reacting to that callback already
                // sees the adapter marked ready.
                setLoaded(InterstitialAdAdapter.this, true);
                if (getActiveItem(InterstitialAdAdapter.this) != null) {
                    getPositionItem(InterstitialAdAdapter.this).onAdLoaded();
                }
                // The media listener is attached only after the ad arrives. Of its callbacks, only
                // video completion reaches adListener; the rest just log.
                getInterstitialAd(InterstitialAdAdapter.this).setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoComplete() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AdLogger.debug(null, CipherFacade.keyedTransform(""));
                        // Completion is forwarded as onVideoFinish when adListener is present.
                        if (getVideoCompleteItem(InterstitialAdAdapter.this) != null) {
                            getExposureItem(InterstitialAdAdapter.this).onVideoFinish();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1766991601974L) {
                            System.out.println(l + "");
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long currentTimeMillis = System.currentTimeMillis();
                        StringBuilder sb = new StringBuilder();
                        sb.append(CipherFacade.keyedTransform(""));
                        // A null error still produces the base message; the error text and code
                        // are appended only when the SDK supplies an error.
                        if (adError != null) {
                            sb.append(CipherFacade.keyedTransform("") + adError.getErrorMsg() + CipherFacade.keyedTransform("") + adError.getErrorCode());
                        }
                        AdLogger.debug(null, sb.toString());
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1766991601974L) {
                            System.out.println(l + "");
                        }
                    }

                    @Override
                    public void onVideoInit() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AdLogger.debug(null, CipherFacade.keyedTransform(""));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1766991601974L) {
                            System.out.println(l + "");
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AdLogger.debug(null, CipherFacade.keyedTransform(""));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1766991601974L) {
                            System.out.println(l + "");
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AdLogger.debug(null, CipherFacade.keyedTransform(""));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1766991601974L) {
                            System.out.println(l + "");
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AdLogger.debug(null, CipherFacade.keyedTransform(""));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1766991601974L) {
                            System.out.println(l + "");
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AdLogger.debug(null, CipherFacade.keyedTransform(""));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1766991601974L) {
                            System.out.println(l + "");
                        }
                    }

                    @Override
                    public void onVideoReady(long j) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Appends the value j that the SDK passes with the ready event to the log
                        // message.
                        AdLogger.debug(null, CipherFacade.keyedTransform("") + j);
                        long l1 = System.currentTimeMillis() - currentTimeMillis;
                        if (l1 > 1766991601974L) {
                            System.out.println(l1 + "");
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AdLogger.debug(null, CipherFacade.keyedTransform(""));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1766991601974L) {
                            System.out.println(l + "");
                        }
                    }
                });
                long l1 = System.currentTimeMillis() - currentTimeMillis1;
                if (l1 > 1766991601974L) {
                    System.out.println(l1 + "");
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long currentTimeMillis = System.currentTimeMillis();
                // reportTrackUrl receives an empty string, 0 and 3 before the failure is logged.
                reportTrackUrl("", 0, 3);
                AdLogger.debug(null, CipherFacade.keyedTransform("") + adError.getErrorMsg());
                // resetState calls reloadBid. notifyError then passes pushNotice the error code
                // joined to the error text.
                resetState(InterstitialAdAdapter.this);
                notifyError(InterstitialAdAdapter.this, adError.getErrorCode() + CipherFacade.keyedTransform("") + adError.getErrorMsg());
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1766991601974L) {
                    System.out.println(l + "");
                }
            }

            @Override
            public void onRenderFail() {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1766991601974L) {
                    System.out.println(l + "");
                }
            }

            @Override
            public void onRenderSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1766991601974L) {
                    System.out.println(l + "");
                }
            }

            @Override
            public void onVideoCached() {
                long currentTimeMillis = System.currentTimeMillis();
                AdLogger.debug(null, CipherFacade.keyedTransform(""));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1766991601974L) {
                    System.out.println(l + "");
                }
            }
        };
        Activity activity = getActivity();
        // TextUtils.isEmpty treats a null tag and an empty tag alike and picks the three-argument
        // constructor. Any other tag goes to the five-argument form, with null in the fourth
        // position.
        if (TextUtils.isEmpty(tag)) {
            interstitialAd = new UnifiedInterstitialAD(activity, placementId, unifiedInterstitialADListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, placementId, unifiedInterstitialADListener, null, tag);
        }
        // Video options are applied after construction, since configureVideoOption does nothing
        // while interstitialAd is null, and before loadFullScreenAD starts the request.
        configureVideoOption();
        // Results come back through the listener's onADReceive or onNoAD.
        interstitialAd.loadFullScreenAD();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601974L) {
            System.out.println(l + "");
        }
    }

    /**
     * This and every other AdLoadCallback2 accessor in the class does the same thing: it returns
     * the given adapter's adListener, which may be null. The anonymous listeners use these
     * accessors to reach that field.
     */
    public static AdLoadCallback2 getPositionItem(InterstitialAdAdapter interstitialAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoadCallback2 items = interstitialAdAdapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601974L) {
            System.out.println(l + "");
        }
        return items;
    }

    public static AdLoadCallback2 getCachedItem(InterstitialAdAdapter interstitialAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoadCallback2 items = interstitialAdAdapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601974L) {
            System.out.println(l + "");
        }
        return items;
    }

    public static AdLoadCallback2 getActiveItem(InterstitialAdAdapter interstitialAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoadCallback2 items = interstitialAdAdapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601974L) {
            System.out.println(l + "");
        }
        return items;
    }

    public static AdLoadCallback2 getLoadedItem(InterstitialAdAdapter interstitialAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoadCallback2 items = interstitialAdAdapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601974L) {
            System.out.println(l + "");
        }
        return items;
    }

    /**
     * Stores z in the adapter's ready field and returns it unchanged; onADReceive calls this with
     * true.
     */
    public static boolean setLoaded(InterstitialAdAdapter interstitialAdAdapter, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        interstitialAdAdapter.ready = z;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601974L) {
            System.out.println(l + "");
        }
        return z;
    }

    public static AdLoadCallback2 getListenerItem(InterstitialAdAdapter interstitialAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoadCallback2 items = interstitialAdAdapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601974L) {
            System.out.println(l + "");
        }
        return items;
    }

    public static AdLoadCallback2 getClickItem(InterstitialAdAdapter interstitialAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoadCallback2 items = interstitialAdAdapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601974L) {
            System.out.println(l + "");
        }
        return items;
    }

    public static AdLoadCallback2 getCloseItem(InterstitialAdAdapter interstitialAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoadCallback2 items = interstitialAdAdapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601974L) {
            System.out.println(l + "");
        }
        return items;
    }

    public static AdLoadCallback2 getExposureItem(InterstitialAdAdapter interstitialAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoadCallback2 items = interstitialAdAdapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601974L) {
            System.out.println(l + "");
        }
        return items;
    }

    public static AdLoadCallback2 getReceiveItem(InterstitialAdAdapter interstitialAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoadCallback2 items = interstitialAdAdapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601974L) {
            System.out.println(l + "");
        }
        return items;
    }

    /**
     * Calls reloadBid on the given adapter; onNoAD uses it before notifyError.
     */
    public static void resetState(InterstitialAdAdapter interstitialAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        interstitialAdAdapter.reloadBid();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601974L) {
            System.out.println(l + "");
        }
    }

    /**
     * onADReceive reads the field through this accessor each time instead of keeping its own
     * reference, so it sees whichever instance the latest reportFail stored.
     */
    public static UnifiedInterstitialAD getInterstitialAd(InterstitialAdAdapter interstitialAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        UnifiedInterstitialAD unifiedInterstitialAD = interstitialAdAdapter.interstitialAd;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601974L) {
            System.out.println(l + "");
        }
        return unifiedInterstitialAD;
    }

    public static AdLoadCallback2 getVideoItem(InterstitialAdAdapter interstitialAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoadCallback2 items = interstitialAdAdapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601974L) {
            System.out.println(l + "");
        }
        return items;
    }

    /**
     * Passes the message straight to pushNotice on the given adapter.
     */
    public static void notifyError(InterstitialAdAdapter interstitialAdAdapter, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        interstitialAdAdapter.pushNotice(str);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601974L) {
            System.out.println(l + "");
        }
    }

    public static AdLoadCallback2 getVideoCompleteItem(InterstitialAdAdapter interstitialAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoadCallback2 items = interstitialAdAdapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1766991601974L) {
            System.out.println(l + "");
        }
        return items;
    }
}
