/*
 * Loads, shows and reports bid results for a single template (native express) ad from the com.qq.e
 * SDK. reportFail builds the SDK listener, sizes the ad to the slot container, and requests one
 * ad. onADLoaded keeps the first view, passes its eCPM on, marks the wrapper ready and tells
 * adListener; an empty list moves on through loadNext, and onNoAD pushes the error as a notice.
 * showAd later renders the stored view, centred in the slot container, and has it destroyed when
 * its layout detaches. The static accessors let the anonymous listener read and write the
 * inherited posId, adListener and ready fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * @description 广点通模板广告
 */
public class NativeExpressAdWrapper extends GdtRewardVideoAdapter {

    /**
     * Null until onADLoaded stores the first returned view; showAd, notifyResult, handleFailure
     * and destroyAdView do nothing while it is null.
     */
    private NativeExpressADView adView;

    /**
     * Only forwards to the base adapter; no ad is requested until reportFail runs.
     */
    public NativeExpressAdWrapper(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem positionItem, AdLoadCallback2 adListener, SlotState adContainer, String posIdConfig) {
        super(context, adRequest, positionItem, adListener, adContainer, posIdConfig);
    }

    // Static accessors used by the ad listener
    public static String getPosId(NativeExpressAdWrapper wrapper) {
        return wrapper.posId;
    }

    public static AdLoadCallback2 getAdInfo(NativeExpressAdWrapper wrapper) {
        return wrapper.adListener;
    }

    public static AdLoadCallback2 getAdInfoForLoad(NativeExpressAdWrapper wrapper) {
        return wrapper.adListener;
    }

    /**
     * Writes the inherited ready flag and returns the same value, so the call can sit inside an
     * expression.
     */
    public static boolean setAdLoaded(NativeExpressAdWrapper wrapper, boolean loaded) {
        wrapper.ready = loaded;
        return loaded;
    }

    public static String getPosIdForLog(NativeExpressAdWrapper wrapper) {
        return wrapper.posId;
    }

    public static AdLoadCallback2 getAdInfoForClose(NativeExpressAdWrapper wrapper) {
        return wrapper.adListener;
    }

    /**
     * Forwards to the base pushNotice; onNoAD passes the SDK error code followed by its message.
     */
    public static void handleError(NativeExpressAdWrapper wrapper, String message) {
        wrapper.pushNotice(message);
    }

    /**
     * Delegates to the base loadNext; onADLoaded uses it when the SDK returns a null or empty
     * list.
     */
    public static void retryLoad(NativeExpressAdWrapper wrapper) {
        wrapper.loadNext();
    }

    public static AdLoadCallback2 getAdInfoForLog(NativeExpressAdWrapper wrapper) {
        return wrapper.adListener;
    }

    public static AdLoadCallback2 getAdInfoForClick(NativeExpressAdWrapper wrapper) {
        return wrapper.adListener;
    }

    public static String getPosIdForExposure(NativeExpressAdWrapper wrapper) {
        return wrapper.posId;
    }

    /**
     * Delegates to the base reloadBid; onNoAD runs it before pushing the error notice.
     */
    public static void resetState(NativeExpressAdWrapper wrapper) {
        wrapper.reloadBid();
    }

    public static AdLoadCallback2 getAdInfoForExposure(NativeExpressAdWrapper wrapper) {
        return wrapper.adListener;
    }

    public static String getPosIdForLoad(NativeExpressAdWrapper wrapper) {
        return wrapper.posId;
    }

    public static String getPosIdForReport(NativeExpressAdWrapper wrapper) {
        return wrapper.posId;
    }

    /**
     * Stores the view in the field and returns it, the writing counterpart of getAdView.
     */
    public static NativeExpressADView setAdView(NativeExpressAdWrapper wrapper, NativeExpressADView view) {
        wrapper.adView = view;
        return view;
    }

    public static NativeExpressADView getAdView(NativeExpressAdWrapper wrapper) {
        return wrapper.adView;
    }

    public static String getPosIdForShow(NativeExpressAdWrapper wrapper) {
        return wrapper.posId;
    }

    public static String getPosIdForWin(NativeExpressAdWrapper wrapper) {
        return wrapper.posId;
    }

    public static AdLoadCallback2 getAdInfoForRender(NativeExpressAdWrapper wrapper) {
        return wrapper.adListener;
    }

    public static String getPosIdForError(NativeExpressAdWrapper wrapper) {
        return wrapper.posId;
    }

    public static AdLoadCallback2 getAdInfoForWin(NativeExpressAdWrapper wrapper) {
        return wrapper.adListener;
    }

    /**
     * Reports loaded regardless of state; the real ready flag is set separately by onADLoaded once
     * the view list arrives.
     */
    @Override
    public boolean checkLoaded() {
        // 模板广告，在adView填充结束后返回onAdLoaded
        return true;
    }

    /**
     * Delegates to buildJson, so the result depends on which view, if any, has been loaded.
     */
    @Override
    public Object getExtraJson() throws Throwable {
        return buildJson();
    }

    /**
     * Logs the source type, placement id, winType and price, then sends a loss notification with
     * realPrice, a fixed code 1 and winType; nothing happens before a view is loaded.
     */
    @Override
    public void notifyResult(String winType, int realPrice) {
        if (adView != null) {
            AdLogger.logInfo(posId, CipherFacade.keyedTransform("") + getAdSource().getSourceType() + CipherFacade.keyedTransform("") + placementId + CipherFacade.keyedTransform("") + winType + CipherFacade.keyedTransform("") + realPrice);

            adView.sendLossNotification(realPrice, 1, winType);
        }
    }

    /**
     * Sends a win notification carrying the inherited bidPrice through the loaded view; skipped
     * when no view is stored.
     */
    @Override
    public void handleFailure() {
        if (adView != null) {
            // 回传竞价成功
            adView.sendWinNotification(bidPrice);
        }
    }

    /**
     * Hands the stored view, which may still be null, to the base parseResponse.
     */
    public JSONObject buildJson() throws Throwable {
        return parseResponse(adView);
    }

    /**
     * In this class it runs only as the detach cleanup registered by showAd.
     */
    private void destroyAdView() {
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * Acts only when a view is loaded, has no parent yet, and a slot state with a container
     * exists, so a call while the view is already attached adds nothing.
     */
    @Override
    public void showAd(Activity activity) {
        if (adView != null && adView.getParent() == null && slotState != null) {
            ViewGroup container = slotState.getContainer();
            if (container != null) {
                adView.render();
                // The outer layout fills the container width and wraps its height, so the ad view
                // inside it can be centred at its own wrap-content size.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                FrameLayout adLayout = new FrameLayout(activity);
                layoutParams.gravity = Gravity.CENTER;
                container.addView(adLayout, layoutParams);

                FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                adLayoutParams.gravity = Gravity.CENTER;
                adLayout.addView(adView, adLayoutParams);

                // Registers destroyAdView with AdViewUtil.observeDetach for the outer layout and
                // the ad view, tying cleanup of the SDK view to that layout.
                AdViewUtil.observeDetach(adLayout, adView, () ->
                        destroyAdView()
                );
            }
        }
    }

    /**
     * Starts the request: builds the listener that drives every later callback, picks a context
     * and ad size, creates the NativeExpressAD and asks for one ad; results arrive only through
     * the listener.
     */
    @Override
    public void reportFail() {
        // Each callback reaches wrapper state through the static accessors, with
        // NativeExpressAdWrapper.this standing for the outer instance.
        NativeExpressAD.NativeExpressADListener adListener = new NativeExpressAD.NativeExpressADListener() {

            /**
             * 数据加载成功回调
             * @param adList 推广数据获取成功后，广告数据通过adList带回
             */
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                AdLogger.logDebug(getPosIdForLoad(NativeExpressAdWrapper.this), CipherFacade.keyedTransform(""));
                // A null or empty list counts as no fill and moves on to loadNext rather than
                // reporting an error.
                if (adList != null && !adList.isEmpty()) {
                    // Only the first view is kept, matching the request for a single ad below.
                    adView = adList.get(0);
                    AdData bindData = getAdView(NativeExpressAdWrapper.this).getBoundData();
                    // Bid handling runs only when the view carries bound data; its eCPM and eCPM
                    // level go to the base handleBidResult.
                    if (bindData != null) {
                        handleBidResult(bindData.getECPM(), bindData.getECPMLevel());
                    }
                    setExtras(getAdView(NativeExpressAdWrapper.this).getExtraInfo());
                    // Ready is set before the listener hears onAdLoaded, so a caller reacting to
                    // it sees the wrapper as loaded.
                    setAdLoaded(NativeExpressAdWrapper.this, true);
                    // The null check and the call read the same inherited adListener through two
                    // differently named accessors.
                    if (getAdInfoForWin(NativeExpressAdWrapper.this) != null) {
                        getAdInfoForClick(NativeExpressAdWrapper.this).onAdLoaded();
                    }
                } else {
                    retryLoad(NativeExpressAdWrapper.this);
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                AdLogger.logDebug(getPosIdForShow(NativeExpressAdWrapper.this), CipherFacade.keyedTransform(""));
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                AdLogger.logDebug(getPosIdForLog(NativeExpressAdWrapper.this), CipherFacade.keyedTransform(""));
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                AdLogger.logDebug(getPosIdForWin(NativeExpressAdWrapper.this), CipherFacade.keyedTransform(""));
                // Forwards exposure to adListener as onAdShowed when a listener is set; render
                // callbacks above only log.
                if (getAdInfoForRender(NativeExpressAdWrapper.this) != null) {
                    getAdInfo(NativeExpressAdWrapper.this).onAdShowed();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                //可根据业务逻辑自定义该回调的处理
                AdLogger.logDebug(getPosIdForExposure(NativeExpressAdWrapper.this), CipherFacade.keyedTransform(""));
                if (getAdInfoForLog(NativeExpressAdWrapper.this) != null) {
                    getAdInfoForExposure(NativeExpressAdWrapper.this).onAdClicked();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                AdLogger.logDebug(getPosIdForReport(NativeExpressAdWrapper.this), CipherFacade.keyedTransform(""));

                // Forwards the close to adListener as onAdClosed when a listener is set.
                if (getAdInfoForClose(NativeExpressAdWrapper.this) != null) {
                    getAdInfoForLoad(NativeExpressAdWrapper.this).onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                AdLogger.logDebug(getPosId(NativeExpressAdWrapper.this), CipherFacade.keyedTransform(""));
            }

            @Override
            public void onNoAD(AdError adError) {
                AdLogger.logDebug(getPosIdForError(NativeExpressAdWrapper.this), CipherFacade.keyedTransform(""));
                // Reports a track event with an empty string, 0 and 3, resets bid state, then
                // pushes the error code and message as a notice; unlike an empty list it does not
                // call loadNext.
                reportTrackUrl("", 0, 3);
                resetState(NativeExpressAdWrapper.this);
                handleError(NativeExpressAdWrapper.this, adError.getErrorCode() + CipherFacade.keyedTransform("") + adError.getErrorMsg());
            }
        };

        // Prefers the activity from getActivity; without one it falls back to the application
        // context cast to ContextWrapper.
        ContextWrapper adContext;
        ContextWrapper activity = getActivity();
        if (activity != null) {
            adContext = activity;
        } else {
            adContext = (ContextWrapper) context.getApplicationContext();
        }
        // Default of 320 dp wide with wrap-content height, kept when there is no slot, no
        // container, or no usable width.
        ADSize adSize = new ADSize(320, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (slotState != null) {
            ViewGroup container = slotState.getContainer();
            if (container != null) {
                // Usable width is the container width minus horizontal padding, converted to dp;
                // for example 1080 px with 24 px padding each side at density 3 gives 1032 px,
                // which is 344 dp. A zero or negative result, as before layout, keeps the 320
                // default.
                int containerWidthPx = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
                if (containerWidthPx > 0) {
                    int widthDp = SizeUtils.px2dp(containerWidthPx);
                    adSize = new ADSize(widthDp, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        }
        NativeExpressAD mADManager;
        // extraInfo reaches the SDK only when it is non-empty; null or empty selects the
        // four-argument constructor.
        if (TextUtils.isEmpty(extraInfo)) {
            mADManager = new NativeExpressAD(adContext, adSize, placementId, adListener);
        } else {
            mADManager = new NativeExpressAD(adContext, adSize, placementId, adListener, extraInfo);
        }

        /*
         * 设置广告预览视频的自动播放策略
         * setAutoPlayPolicy 用于设置模板广告的预览视频的自动播放策略
         */
        VideoOption mVideoOption = new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build();
        // Preview videos use auto-play policy 0 and start muted; the option is attached to the
        // manager before loadAD requests one ad.
        mADManager.setVideoOption(mVideoOption);

        // 进行广告加载
        mADManager.loadAD(1);
    }
}
