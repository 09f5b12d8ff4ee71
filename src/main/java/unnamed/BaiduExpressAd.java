/*
 * Wraps a Baidu express feed ad as one bidding ad loader. loadAd sets the app id, asks
 * BaiduNativeManager for express ads, keeps the first response, reports its price, attaches
 * interaction, dislike and close listeners, then calls render. A successful render forwards
 * onAdLoaded to the caller's listener. No ad, a load failure, an empty list or a failed render
 * each record the error through handleAdError and then call loadNextAd. Later, onAdShow adds the
 * rendered view to the slot container and binds it to the showing Activity. The anonymous
 * listeners reach posId, adListener, expressResponse and adClosed through the static accessors, so
 * the expected order is loadAd, wait for onAdLoaded, then onAdShow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.List;

/**
 * Each instance owns one Baidu manager bound to placementId and holds at most one response at a
 * time; a new successful load replaces the stored response through setExpressResponse.
 */
public class BaiduExpressAd extends BiddingAdLoader2 {//百度网盟feed广告

    /**
     * Shared by the dislike and close listeners so that, between them, onAdClosed is forwarded
     * once; it becomes true only after that first forward and nothing in this class sets it back
     * to false.
     */
    private boolean adClosed = false;//是否广告已经关闭
    /**
     * Built once in the constructor from placementId and reused by every loadAd call on this
     * instance.
     */
    private final BaiduNativeManager nativeManager;//广告加载入口
    /**
     * Compared with the response's getStyleType() in onAdShow; a response of this style gets three
     * quarters of the screen width instead of the full container width.
     */
    private static final int EXPRESS_STYLE_TYPE = 41;
    /**
     * Stays null until onNativeLoad stores the first returned item; getAdObject, getBidResponse
     * and onAdShow all read it.
     */
    private ExpressResponse expressResponse;//广告

    public BaiduExpressAd(Context context, AdRequest2 request, PositionConfigBean.PositionConfigItem adSource, AdLoadCallback2 adListener3, SlotState slotState, String posId) {
        // placementId, used on the next line, belongs to the superclass, and Java requires this
        // super call to finish before the manager is created from it.
        super(context, request, adSource, adListener3, slotState, posId);
        // 创建信息流广告加载管理类实例
        nativeManager = new BaiduNativeManager(context, placementId);
    }

    // 以下静态访问器供匿名回调类访问本类及父类的成员
    public static String getListenerPosId(BaiduExpressAd ad) {
        long startMillis = System.currentTimeMillis();String value = ad.posId;
        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
        return value;
    }

    /**
     * The listeners read the response through this accessor each time they need it, so they always
     * see whatever onNativeLoad last stored.
     */
    public static ExpressResponse getExpressResponse(BaiduExpressAd ad) {
        long startMillis = System.currentTimeMillis();ExpressResponse response = ad.expressResponse;
        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
        return response;
    }

    /**
     * Despite its name, this only calls loadNextAd and reports nothing itself; every failure path
     * calls a handleAdError accessor first and then one of these loadNextAd accessors.
     */
    public static void notifyLoadFailedAlt1(BaiduExpressAd ad) {
        long startMillis = System.currentTimeMillis();ad.loadNextAd();
        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
    }

    /**
     * Same body as getListenerPosId; each log call inside the callbacks uses its own copy, and all
     * of them return the same posId field.
     */
    public static String getPosIdAlt1(BaiduExpressAd ad) {
        long startMillis = System.currentTimeMillis();String value = ad.posId;
        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
        return value;
    }

    /**
     * Returns the live adListener field. Callbacks null-check through one of these accessors and
     * then call through another, and both read this same field.
     */
    public static AdLoadCallback2 getListener(BaiduExpressAd ad) {
        long startMillis = System.currentTimeMillis();AdLoadCallback2 listener = ad.adListener;
        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
        return listener;
    }

    public static String getPosIdAlt2(BaiduExpressAd ad) {
        long startMillis = System.currentTimeMillis();String value = ad.posId;
        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
        return value;
    }

    public static String getPosIdAlt3(BaiduExpressAd ad) {
        long startMillis = System.currentTimeMillis();String value = ad.posId;
        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
        return value;
    }

    public static AdLoadCallback2 getListenerAlt1(BaiduExpressAd ad) {
        long startMillis = System.currentTimeMillis();AdLoadCallback2 listener = ad.adListener;
        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
        return listener;
    }

    public static void notifyLoadFailedAlt2(BaiduExpressAd ad) {
        long startMillis = System.currentTimeMillis();ad.loadNextAd();
        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
    }

    public static void notifyLoadFailedAlt3(BaiduExpressAd ad) {
        long startMillis = System.currentTimeMillis();ad.loadNextAd();
        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
    }

    public static String getPosIdAlt4(BaiduExpressAd ad) {
        long startMillis = System.currentTimeMillis();String value = ad.posId;
        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
        return value;
    }

    public static String getPosIdAlt5(BaiduExpressAd ad) {
        long startMillis = System.currentTimeMillis();String value = ad.posId;
        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
        return value;
    }

    public static AdLoadCallback2 getListenerAlt2(BaiduExpressAd ad) {
        long startMillis = System.currentTimeMillis();AdLoadCallback2 listener = ad.adListener;
        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
        return listener;
    }

    /**
     * Passes the message straight to handleAdError; the no-ad, load-fail, empty-list and
     * render-fail paths each use one of these forwards before moving to the next ad.
     */
    public static void handleFailureAlt1(BaiduExpressAd ad, String message) {
        long startMillis = System.currentTimeMillis();ad.handleAdError(message);
        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
    }

    public static AdLoadCallback2 getListenerAlt3(BaiduExpressAd ad) {
        long startMillis = System.currentTimeMillis();AdLoadCallback2 listener = ad.adListener;
        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
        return listener;
    }

    public static String getPosIdAlt14(BaiduExpressAd ad) {
        long startMillis = System.currentTimeMillis();String value = ad.posId;
        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
        return value;
    }

    public static AdLoadCallback2 getListenerAlt4(BaiduExpressAd ad) {
        long startMillis = System.currentTimeMillis();AdLoadCallback2 listener = ad.adListener;
        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
        return listener;
    }

    public static String getPosIdAlt6(BaiduExpressAd ad) {
        long startMillis = System.currentTimeMillis();String value = ad.posId;
        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
        return value;
    }

    public static void notifyLoadFailedAlt4(BaiduExpressAd ad) {
        long startMillis = System.currentTimeMillis();ad.loadNextAd();
        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
    }

    /**
     * Returns its argument so a call can stand where an assignment expression would.
     */
    public static ExpressResponse setExpressResponse(BaiduExpressAd ad, ExpressResponse response) {
        long startMillis = System.currentTimeMillis();ad.expressResponse = response;
        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
        return response;
    }

    public static void handleFailureMessage(BaiduExpressAd ad, String message) {
        long startMillis = System.currentTimeMillis();ad.handleAdError(message);
        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
    }

    public static String getPosIdAlt7(BaiduExpressAd ad) {
        long startMillis = System.currentTimeMillis();String value = ad.posId;
        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
        return value;
    }

    public static String getPosIdAlt8(BaiduExpressAd ad) {
        long startMillis = System.currentTimeMillis();String value = ad.posId;
        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
        return value;
    }

    /**
     * Returns the value just stored; both close paths call it with true right after forwarding
     * onAdClosed.
     */
    public static boolean setAdClosed(BaiduExpressAd ad, boolean closed) {
        long startMillis = System.currentTimeMillis();ad.adClosed = closed;
        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
        return closed;
    }

    public static void handleFailureAlt2(BaiduExpressAd ad, String message) {
        long startMillis = System.currentTimeMillis();ad.handleAdError(message);
        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
    }

    public static String getPosIdAlt9(BaiduExpressAd ad) {
        long startMillis = System.currentTimeMillis();String value = ad.posId;
        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
        return value;
    }

    public static AdLoadCallback2 getListenerAlt5(BaiduExpressAd ad) {
        long startMillis = System.currentTimeMillis();AdLoadCallback2 listener = ad.adListener;
        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
        return listener;
    }

    public static String getPosIdAlt10(BaiduExpressAd ad) {
        long startMillis = System.currentTimeMillis();String value = ad.posId;
        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
        return value;
    }

    public static AdLoadCallback2 getListenerAlt6(BaiduExpressAd ad) {
        long startMillis = System.currentTimeMillis();AdLoadCallback2 listener = ad.adListener;
        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
        return listener;
    }

    public static AdLoadCallback2 getListenerAlt7(BaiduExpressAd ad) {
        long startMillis = System.currentTimeMillis();AdLoadCallback2 listener = ad.adListener;
        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
        return listener;
    }

    public static String getPosIdAlt11(BaiduExpressAd ad) {
        long startMillis = System.currentTimeMillis();String value = ad.posId;
        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
        return value;
    }

    public static AdLoadCallback2 getListenerAlt8(BaiduExpressAd ad) {
        long startMillis = System.currentTimeMillis();AdLoadCallback2 listener = ad.adListener;
        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
        return listener;
    }

    public static void handleFailureAlt3(BaiduExpressAd ad, String message) {
        long startMillis = System.currentTimeMillis();ad.handleAdError(message);
        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
    }

    public static String getPosIdAlt12(BaiduExpressAd ad) {
        long startMillis = System.currentTimeMillis();String value = ad.posId;
        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
        return value;
    }

    /**
     * Read by the dislike and close listeners before forwarding onAdClosed; false means no close
     * has been forwarded yet.
     */
    public static boolean isAdClosed(BaiduExpressAd ad) {
        long startMillis = System.currentTimeMillis();boolean closed = ad.adClosed;
        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
        return closed;
    }

    public static AdLoadCallback2 getListenerAlt9(BaiduExpressAd ad) {
        long startMillis = System.currentTimeMillis();AdLoadCallback2 listener = ad.adListener;
        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
        return listener;
    }

    public static String getPosIdAlt13(BaiduExpressAd ad) {
        long startMillis = System.currentTimeMillis();String value = ad.posId;
        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
        return value;
    }

    /**
     * Hands out the raw Baidu response, which is null until a load has delivered at least one
     * item.
     */
    @Override
    public Object getAdObject() {
        long startMillis = System.currentTimeMillis();ExpressResponse response = expressResponse;
        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
        return response;
    }


        /**
         * Defers entirely to the superclass; availability of the response is checked separately by
         * onAdShow when it runs.
         */
        @Override
        public boolean isReady() {
                long startMillis = System.currentTimeMillis();boolean valid = super.isReady();
                long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
                return valid;
        }

    @Override
    public void onAdShow(Activity activity) {
            long startMillis = System.currentTimeMillis();
            // The response must exist and the SDK must still report it available; otherwise
            // nothing is added and an error is reported instead.
            if (expressResponse != null && expressResponse.isAdAvailable()) {//广告可以显示
                final View nativeFeedAdView = expressResponse.getExpressAdView();
                // Needs both a host container from the slot state and a rendered view. If either
                // is missing, the ad is not shown.
                if (slotState.getContainer() != null && nativeFeedAdView != null) {
                    final ViewGroup.LayoutParams layoutParams;
                    // Chooses the width by style. The height is always wrap-content, so the
                    // rendered view decides its own height.
                    if (expressResponse.getStyleType() == EXPRESS_STYLE_TYPE) {
                        // Integer math multiplies before dividing: a 1080 px screen gives 1080 * 3
                        // = 3240, then 3240 / 4 = 810 px wide.
                        layoutParams = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
                    } else {
                        // Every other style fills the container's width.
                        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    // Binds the showing Activity before the view is added, so the SDK has the
                    // Activity for interactions once the view is on screen.
                    expressResponse.bindInteractionActivity(activity);//设置Activity绑定交互事件
                    slotState.getContainer().addView(nativeFeedAdView, layoutParams);
                } else {
                    // Both show-time failures report the same code -100, so a caller cannot tell a
                    // missing container or view from an unavailable response by the code alone.
                    notifyError(-100, CipherFacade.decode(""));
                }
            } else {
                notifyError(-100, CipherFacade.decode(""));
            }
            long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
    }


    @Override
    public Object getBidResponse() throws Throwable {//通过反射读取广告响应对象中的字段
        long startMillis = System.currentTimeMillis();
        // Reads a field of the response by reflection. The field name comes from
        // CipherFacade.decode, and any reflection failure propagates to the caller through the
        // throws clause.
        Object bidResponse = ReflectUtils.reflect(expressResponse).field(CipherFacade.decode("")).get();
        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
        return bidResponse;
    }


    /**
     * 加载广告
     */
    @Override
    public void loadAd() {//加载广告
        long startMillis = System.currentTimeMillis();
        // The builder comes from the superclass; it is built fresh on every load.
        RequestParameters requestParameters = buildRequestParameters().build();//百度的广告请求参数
        // 设置appSid
        nativeManager.setAppSid(SdkCore.getConfig().getAdSourceId(getSourceName()));
        // The load is asynchronous. All later state changes, from storing the response to choosing
        // failure or success, happen inside this listener and not in loadAd itself.
        nativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                long startMillis =  System.currentTimeMillis();AdLogger.logInfo(getPosIdAlt5(BaiduExpressAd.this), CipherFacade.decode(""));
                // A null or empty list is treated like a failed load: the error is recorded, the
                // next ad is tried, and no response is stored.
                if (list == null || list.size() == 0) {
                    //没有广告
                    handleFailureAlt1(BaiduExpressAd.this, CipherFacade.decode(""));
                    notifyLoadFailedAlt4(BaiduExpressAd.this);
                    long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
                    return;
                }
                // Only the first item is kept; any other items in the list are ignored.
                setExpressResponse(BaiduExpressAd.this, list.get(0));
                //上报竞价结果
                reportPrice(getExpressResponse(BaiduExpressAd.this).getPECPM(), getExpressResponse(BaiduExpressAd.this).getECPMLevel());
                // All three listeners are attached before render() is called at the end of this
                // method, so the render result reaches a listener that is already in place.
                getExpressResponse(BaiduExpressAd.this).setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdExposed() {
                        long startMillis =  System.currentTimeMillis();AdLogger.logWarn(getPosIdAlt11(BaiduExpressAd.this), CipherFacade.decode(""));
                        // An exposure is forwarded only when a caller listener is set; otherwise
                        // it is just logged.
                        if (getListenerAlt8(BaiduExpressAd.this) != null) {
                            getListenerAlt5(BaiduExpressAd.this).onAdExposed();
                        }long endMillis = (System.currentTimeMillis() - startMillis);if(endMillis > 1766991608577L){System.out.println(endMillis + "");}
                    }

                    @Override
                    public void onAdClick() {//广告被用户点击
                        long startMillis =  System.currentTimeMillis();AdLogger.logWarn(getPosIdAlt4(BaiduExpressAd.this), CipherFacade.decode(""));
                        if (getListenerAlt1(BaiduExpressAd.this) != null) {//告知广告的调用者用户点击了广告
                            // Clicks reach the caller only through this path; onAdUnionClick below
                            // only logs.
                            getListenerAlt7(BaiduExpressAd.this).onAdClicked();
                        }long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608577L){System.out.println(endMillis + "");}
                    }

                    @Override
                    public void onAdUnionClick() {//联盟点击
                        long startMillis =  System.currentTimeMillis();AdLogger.logWarn(getPosIdAlt10(BaiduExpressAd.this), CipherFacade.decode(""));
                        long endMillis = (System.currentTimeMillis() - startMillis);if(endMillis > 1766991608577L){System.out.println(endMillis + "");}
                    }

                    @Override
                    public void onAdRenderSuccess(View view, float width, float height) {
                        long startMillis =  System.currentTimeMillis();AdLogger.logWarn(getPosIdAlt7(BaiduExpressAd.this), CipherFacade.decode("") + width + CipherFacade.decode("") + height);
                        if (getListenerAlt9(BaiduExpressAd.this) != null) {
                            getListener(BaiduExpressAd.this).onAdLoaded();
                        }long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608577L){System.out.println(endMillis + "");}
                    }

                    @Override
                    public void onAdRenderFail(View view, String reason, int code) {
                        // Joins the numeric code and the reason into one string, which is both
                        // logged and passed on as the error message.
                        long startMillis =  System.currentTimeMillis();String failureInfo = code + CipherFacade.decode("") + reason;
                        AdLogger.logWarn(getPosIdAlt6(BaiduExpressAd.this), CipherFacade.decode("") + failureInfo);
                        // Records the render error and then moves on to the next ad, in the same
                        // order as the other failure paths.
                        handleFailureMessage(BaiduExpressAd.this, failureInfo);
                        notifyLoadFailedAlt1(BaiduExpressAd.this);
                        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608577L){System.out.println(endMillis + "");}
                    }

                });
                // Picking a dislike reason counts as closing the ad.
                getExpressResponse(BaiduExpressAd.this).setAdDislikeListener(new ExpressResponse.ExpressDislikeListener() {//关闭按钮监听
                    @Override
                    public void onDislikeItemClick(String reason) {
                        long startMillis =  System.currentTimeMillis();AdLogger.logInfo(getListenerPosId(BaiduExpressAd.this), CipherFacade.decode("") + reason);
                        if (getListenerAlt3(BaiduExpressAd.this) != null) {
                            // The adClosed check keeps onAdClosed from being sent a second time if
                            // the close listener below has already forwarded it, or fires
                            // afterwards.
                            if (!isAdClosed(BaiduExpressAd.this)) {
                                getListenerAlt6(BaiduExpressAd.this).onAdClosed();
                                setAdClosed(BaiduExpressAd.this, true);
                            }
                        }
                        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
                    }

                    @Override
                    public void onDislikeWindowShow() {
                        long startMillis =  System.currentTimeMillis();AdLogger.logInfo(getPosIdAlt13(BaiduExpressAd.this), CipherFacade.decode(""));
                        long endMillis = (System.currentTimeMillis() - startMillis);if(endMillis > 1766991608577L){System.out.println(endMillis + "");}
                    }

                    @Override
                    public void onDislikeWindowClose() {
                        long startMillis =  System.currentTimeMillis();AdLogger.logInfo(getPosIdAlt1(BaiduExpressAd.this), CipherFacade.decode(""));
                        long endMillis = (System.currentTimeMillis() - startMillis);if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
                    }
                });
                // The close button follows the same once-only guard as the dislike path, sharing
                // the same adClosed field.
                getExpressResponse(BaiduExpressAd.this).setAdCloseListener(new ExpressResponse.ExpressCloseListener() {//广告关闭监听
                    /**
                     * 点击了广告关闭按钮
                     * @param expressResponse 广告
                     */
                    @Override
                    public void onAdClose(ExpressResponse expressResponse) {
                        long startMillis =  System.currentTimeMillis();AdLogger.logInfo(getPosIdAlt9(BaiduExpressAd.this), CipherFacade.decode(""));
                        if (getListenerAlt4(BaiduExpressAd.this) != null) {
                            // Skipped if the dislike path already forwarded the close.
                            if (!isAdClosed(BaiduExpressAd.this)) {
                                getListenerAlt2(BaiduExpressAd.this).onAdClosed();
                                setAdClosed(BaiduExpressAd.this, true);
                            }
                        }
                        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
                    }
                });
                // Starts rendering, whose outcome arrives at onAdRenderSuccess or onAdRenderFail
                // above.
                getExpressResponse(BaiduExpressAd.this).render();
                long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
            }

            @Override
            public void onNativeFail(int i, String s, ExpressResponse expressResponse) {
                // Joins the SDK error code and message into the one string that is logged and
                // passed to handleAdError.
                long startMillis =  System.currentTimeMillis();String errorMessage = i + CipherFacade.decode("") + s;
                //原生广告加载失败
                AdLogger.logWarn(getPosIdAlt8(BaiduExpressAd.this), CipherFacade.decode("") + errorMessage);
                // Records the error first, then tries the next ad.
                handleFailureAlt2(BaiduExpressAd.this, errorMessage);
                notifyLoadFailedAlt2(BaiduExpressAd.this);
                long endMillis = (((System.currentTimeMillis() - startMillis)));if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
            }

            @Override
            public void onVideoDownloadSuccess() {
                //视频下载成功
                long startMillis =  System.currentTimeMillis();AdLogger.logInfo(getPosIdAlt3(BaiduExpressAd.this), CipherFacade.decode(""));
                long endMillis = (System.currentTimeMillis() - startMillis);if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
            }

            @Override
            public void onLpClosed() {
                //落地页关闭
                long startMillis = System.currentTimeMillis();AdLogger.logInfo(getPosIdAlt14(BaiduExpressAd.this), CipherFacade.decode(""));
                long endMillis = (System.currentTimeMillis() - startMillis);if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
            }

            @Override
            public void onVideoDownloadFailed() {
                //视频下载失败
                long startMillis =  System.currentTimeMillis();AdLogger.logInfo(getPosIdAlt12(BaiduExpressAd.this), CipherFacade.decode(""));
                long endMillis = (System.currentTimeMillis() - startMillis);if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
            }

            @Override
            public void onNoAd(int i, String s, ExpressResponse expressResponse) {
                long startMillis = System.currentTimeMillis();
                //没有广告
                String errorMessage = i + CipherFacade.decode("") + s;AdLogger.logWarn(getPosIdAlt2(BaiduExpressAd.this), CipherFacade.decode("") + errorMessage);
                handleFailureAlt3(BaiduExpressAd.this, errorMessage);
                notifyLoadFailedAlt3(BaiduExpressAd.this);
                long endMillis = ((System.currentTimeMillis() - startMillis)); if(endMillis > 1766991608578L){ System.out.println(endMillis + "");}
            }

        });
        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Always reports the feed source type, whatever the response's style type.
        long startMillis = System.currentTimeMillis();AdSourceType type = AdSourceType.FEED;
        long endMillis = System.currentTimeMillis() - startMillis;if(endMillis > 1766991608578L){System.out.println(endMillis + "");}
        return type;
    }

}
