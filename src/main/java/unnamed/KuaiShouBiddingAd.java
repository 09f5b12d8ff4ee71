/*
 * Runs a server-side bid through KsAdSDK before the ad itself is loaded. loadAd asks the SDK load
 * manager for a bid token and sends it with the position id, app id and session to
 * KsBiddingSource. A winning answer is stored in bidResponse and reported with its price and
 * notice URLs. Any failure goes to postReport, which fails the load once, guarded by isRequesting.
 * buildSceneBuilder adds bidResponse once it is set, so the scene for the later ad load carries
 * the bid answer. The many small methods just forward to a few shared steps under the names the
 * subclasses call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 * 描述：快手服务端竞价
 *
 * 流程:
 *
 * 1 调用 KsAdSDK.getLoadManager().getBidRequestToken() 接口获取竞价请求token
 * 2 请求竞价接口
 * 3 如果竞价成功上报竞价价格
 * 4 调用KsScene.Builder参数bidResponse(bidResponse)返回竞价结果响应
 * </pre>
 */
public abstract class KuaiShouBiddingAd extends BiddingAdLoader {

    /**
     * 竞价服务端返回的结果
     */
    public String bidResponse;

    public KuaiShouBiddingAd(Context context, AdRequest2 request, PositionConfigBean.PositionConfigItem pi, AdLoadCallback2 listener, SlotState slotState, String adRequestId) {

        // The fields below keep the same listener and slot state under several names, so each
        // subclass can read the name it uses.
        super(context, request, pi, listener, slotState, adRequestId);
        this.listener = listener;
        this.adCallback = listener;
        this.adResult = listener;
        this.container = slotState;
        this.adContainer = slotState;
        this.adTag = logTag;
        this.slotKey = slotId;
        // A null request leaves appId null, and that null is then sent with the bid request.
        this.appId = request != null ? request.getAppId() : null;
    }

    public KuaiShouBiddingAd(Context context, AdRequest2 request, PositionConfigBean.PositionConfigItem pi, AdListener2 listener, SlotState slotState, String adRequestId) {
        // Wraps the plain listener with AdLoader.callbackOf and reuses the main constructor, so
        // both entry points fill the same fields.
        this(context, request, pi, AdLoader.callbackOf(listener), slotState, adRequestId);
    }

    // The Kuaishou loaders read the loader's listener, container, log tag and slot under these names.
    protected AdLoadCallback2 listener;
    protected AdLoadCallback2 adCallback;
    protected AdLoadCallback2 adResult;
    protected SlotState container;
    protected SlotState adContainer;
    protected String adTag;
    protected String slotKey;
    /** The platform app id of this loader's source, sent with the bid request. */
    protected String appId;
    /** Video sound of interstitial / full-screen video: 0 leaves the platform's default, 1 mutes, else sound on. */
    protected int soundMode;
    protected int videoSoundMode;
    /** The load has ended without an ad (a bid failure is then not reported again). */
    protected boolean isRequesting;
    /** The message of the last failed load. */
    protected String title;

    /** Marks the load as ended without an ad; the subclasses name this step differently. */
    protected void prepareRequest() {
        // requestBidAd checks this flag, so once it is set a later bid failure no longer fails the
        // load a second time.
        isRequesting = true;
    }

    protected void handleLoadFailure() {
        prepareRequest();
    }

    protected void notifyLoadFail() {
        prepareRequest();
    }

    protected void finishLoad() {
        prepareRequest();
    }

    protected void notifyAdClosed() {
        prepareRequest();
    }

    protected void notifyFinished() {
        prepareRequest();
    }

    protected void onLoadFailed() {
        prepareRequest();
    }

    /** Fails the load with the message: the chain goes on to its next loader. */
    protected void logRequest(String message) {
        // The message is kept in title before the error is raised. loadNext then hands the slot to
        // the next loader in the chain.
        title = message;
        handleAdError(message);
        loadNext();
    }

    protected void notifyLoadFailed(String message) {
        logRequest(message);
    }

    protected void reportError(String message) {
        logRequest(message);
    }

    protected void reportLoadError(String message) {
        logRequest(message);
    }

    protected void updateText(String message) {
        logRequest(message);
    }

    protected void handleMediaExtraInfo(Map<String, Object> extraInfo) {
        // Both names end in setExtraData, which only reads a trace id out of the map.
        setExtraData(extraInfo);
    }

    protected void setMediaExtraInfo(Map<String, Object> extraInfo) {
        setExtraData(extraInfo);
    }

    public KsScene.Builder createSceneBuilder() {
        return buildSceneBuilder();
    }

    protected void executeLoad(Runnable runnable) {
        runWhenSdkReady(runnable);
    }

    protected void runLoadTask(Runnable runnable) {
        runWhenSdkReady(runnable);
    }

    /** The bid could not be made: the ad is loaded without a bid answer. */
    protected void onNotBiddable() {
        // With no bid possible, the ad loads straight away through reportFail, and bidResponse
        // stays unset.
        reportFail();
    }

    /**
     * Loads the platform ad (BiddingAdLoader.reportNotify calls it once the bid is in). Most subclasses override
     * it; the interstitial one names its load loadInterstitialAd.
     */
    @Override
    public void reportFail() {
        // The default body of loadInterstitialAd is empty, so only a subclass that overrides one
        // of these two methods loads anything.
        loadInterstitialAd();
    }

    public void loadInterstitialAd() {
    }

    /** Shows the ad: the subclasses override showAd, show, attachAdView or attachDrawView. */
    @Override
    public void showAd(Activity activity) {
        // All three hooks run in this order. Their default bodies are empty, so a subclass needs
        // to override only the one it uses.
        show(activity);
        attachAdView(activity);
        attachDrawView(activity);
    }

    public void show(Activity activity) {
    }

    public void attachAdView(Activity activity) {
    }

    public void attachDrawView(Activity activity) {
    }

    public boolean isCacheValid() {
        // Valid means not expired.
        return !isExpired();
    }

    /** The platform's own record of the loaded ad (read reflectively by the subclasses), or null. */
    public Object getKsAdInfo() throws Throwable {
        // Null by default, in which case fillAdInfo reports nothing.
        return null;
    }

    public double getCurrentPrice() {
        return getPriceValue();
    }

    /** The session the bid request belongs to. */
    public String getRequestParams() {
        return getSessionId();
    }

    /** The user the reward callback names: the device id the SDK was set up with. */
    public String getUserId() {
        return SdkCore.getDeviceId();
    }

    public String getExtraInfo() {
        return extraInfo;
    }


    /**
     * 上报竞价价格
     *
     * @param price      单位元
     */
    public static void reportBidPrice(KuaiShouBiddingAd adapter, String token, Double price, String winUrl, String failureUrl) {
        // The token passed in is the whole bid answer as JSON (see handleBidResponse). The price
        // is in yuan.
        adapter.reportBid(token, price, winUrl, failureUrl);
    }

    /**
     * 竞价失败上报
     */
    public static void reportFailure(KuaiShouBiddingAd adapter, String errorCode, String errorMsg) {
        // Shared by the bid callbacks, which reach the private postReport through the adapter they
        // name.
        adapter.postReport(errorCode, errorMsg);
    }

    /**
     * 是否支持竞价
     */
    @Override
    public boolean isServerBidding() {
        return true;
    }

    /**
     * 是否准备就绪
     */
    @Override
    public boolean checkLoaded() {
        // Reports ready whenever a bid can be made, by the same test loadAd uses.
        return canBid();
    }

    /**
     * @param adObject 广告对象
     */
    public void setExtraData(Map<String, Object> adObject) {
        // A null map, or a map with no entry under the key, leaves AdReporter untouched. Otherwise
        // the value's toString is passed on.
        if (adObject != null) {
            Object traceid = adObject.get(CipherFacade.keyedTransform(""));
            if (traceid != null) {
                AdReporter.setExtraValue(traceid.toString());
            }
        }
    }

    /**
     * 执行竞价
     *
     */
    @Override
    public void loadAd() {
        // Code 504 means the token could not be built. Code 510 means the bid request itself
        // failed. Code 512 is used when the answer could not be used or carried no code.
        if (canBid()) {
            String token = getBidToken();
            if (TextUtils.isEmpty(token)) {
                postReport(String.valueOf(504), CipherFacade.keyedTransform(""));
                return;
            }
            // The callback runs later, so loadAd returns before the bid is settled. Every path
            // ends in either reportBidPrice or reportFailure.
            KsBiddingSource.getInstance().requestBidding(token, posId, appId, getRequestParams(), new ResultCallback7() {
                @Override
                public void onFail(String errorMsg) {
                    reportFailure(KuaiShouBiddingAd.this, String.valueOf(510), errorMsg);
                }

                @Override
                public void onSuccess(Object content) {
                    // The content is cast to the protobuf Resp type, so a callback with any other
                    // type throws ClassCastException here.
                    handleBidResponse((KuaiShouS2SBiddingBean.Resp) content);
                }

                public void handleBidResponse(KuaiShouS2SBiddingBean.Resp content) {
                    KuaiShouS2SBiddingBean.KsOriginResponse ksOriginResponse = content.getKsOriginResponse();
                    String code = String.valueOf(ksOriginResponse.getResult());
                    String message = ksOriginResponse.getErrorMsg();
                    List<KuaiShouS2SBiddingBean.AdBids> adBidsList = ksOriginResponse.getAdBidsList();
                    // Only the first bid in the list is used, and only when the result code is 1.
                    if (ksOriginResponse.getResult() == 1 && !adBidsList.isEmpty() && !TextUtils.isEmpty(String.valueOf(adBidsList.get(0).getBidEcpm()))) {
                        KuaiShouS2SBiddingBean.AdBids adBids = adBidsList.get(0);
                        String winNoticeUrl = adBids.getWinNoticeUrl();
                        long ecpm = adBids.getEcpm();
                        // An empty win URL stays as it is. Otherwise a fixed placeholder in it is
                        // replaced by the ecpm, so the notice carries the real price.
                        winNoticeUrl = TextUtils.isEmpty(winNoticeUrl) ? winNoticeUrl : winNoticeUrl.replace(CipherFacade.keyedTransform(""), String.valueOf(ecpm));
                        try {
                            // The first bid is rebuilt with bidEcpm set to ecpm and the updated
                            // win URL. The whole response is then printed as JSON, and that JSON
                            // is what the scene later hands to the SDK.
                            KuaiShouS2SBiddingBean.KsOriginResponse.Builder responseBuilder = ksOriginResponse.toBuilder().setAdBids(0, ksOriginResponse.getAdBids(0)
                                    .toBuilder().setBidEcpm(ecpm)
                                    .setWinNoticeUrl(winNoticeUrl).build());
                            bidResponse = JsonFormat.printToString(responseBuilder.build());
                            // The ecpm is taken to be in cents and turned into yuan; for example,
                            // 1234 gives 12.34.
                            Double price = adBids.getEcpm() / 100.0;
                            reportBidPrice(KuaiShouBiddingAd.this, bidResponse, price, winNoticeUrl, adBids.getLossNoticeUrl());
                            return;
                        } catch (Exception e) {
                            // If rebuilding or printing the response throws, the bid fails with
                            // code 512 and a fixed message.
                            code = String.valueOf(512);
                            message = CipherFacade.keyedTransform("");
                        }
                    }
                    if (TextUtils.isEmpty(code)) {
                        // A blank code or message gets a fixed fallback, so the failure report
                        // always carries both.
                        code = String.valueOf(512);
                    }
                    if (TextUtils.isEmpty(message)) {
                        message = CipherFacade.keyedTransform("");
                    }
                    reportFailure(KuaiShouBiddingAd.this, code, message);
                }
            });
        } else {
            onNotBiddable();
        }
    }


    /**
     * 获取竞价的token
     *
     * @return 快手SDK未就绪时为null
     */
    private String getBidToken() {
        // A null load manager means the SDK is not ready. loadAd then fails with 504.
        if (KsAdSDK.getLoadManager() == null) {
            return null;
        }
        // The token comes from the same scene the ad load uses, so it includes bidResponse if that
        // is already set.
        KsScene.Builder scene = buildSceneBuilder();
        return KsAdSDK.getLoadManager().getBidRequestToken(scene.build());
    }


    /**
     * 上报竞价结果
     *
     */
    @Override
    public void reportExposure() {
        // Nothing is sent while winUrl is null.
        if (winUrl != null) {
            String ecpm = compareLoader != null ? compareLoader.getSourceName() : "";
            // The code is 1 when the compared loader's source name equals one fixed name and 2
            // otherwise. A missing compareLoader gives an empty name, and that is judged the same
            // way.
            int sourceType = getSourceCode(ecpm);
            String format = CipherFacade.keyedTransform("");
            if (sourceType == 2) {
                format = resolveFormat(ecpm);
            }
            // Three placeholders in the URL are filled in turn with priceCents, the source code
            // and the format. The request is then sent asynchronously, and its outcome is only
            // logged.
            String winNotifyUrl = winUrl.replace(CipherFacade.keyedTransform(""), String.valueOf(priceCents))
                    .replace(CipherFacade.keyedTransform(""), String.valueOf(sourceType)).replace(CipherFacade.keyedTransform(""), format);
            AdLogger.log(logTag + CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + winUrl);
            AdLogger.log(logTag + CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + priceCents + CipherFacade.keyedTransform("") + sourceType + CipherFacade.keyedTransform("") + format);
            AdLogger.log(logTag + CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + winNotifyUrl);
            TextRequest.create(SdkCore.getApp())
                    .setUrl(winNotifyUrl)
                    .onSuccess(response -> {
                        logAdRequest(response);
                    }).onError(error -> {
                        onBidError(error);
                    })
                    .build()
                    .sendAsync();
        }
    }

    private int getSourceCode(String ecpm) {
        return CipherFacade.keyedTransform("").equals(ecpm) ? 1 : 2;
    }

    /**
     * 返回竞胜价格
     */
    @Override
    public int getBidPriceCents() {
        // The bias is a whole number from 1 to 5, taken at random on each call.
        double biasPrice = Math.floor(Math.random() * 5 + 1);
        double v = getCurrentPrice() - biasPrice * 0.01;
        // For example, a price of 12.34 with a bias of 3 gives 12.31, which is 1231 cents. A price
        // of 0.02 with a bias of 5 gives -0.03, which is clamped to 0. intValue truncates toward
        // zero.
        return Math.max(0, BigDecimal.valueOf(v).multiply(BigDecimal.valueOf(100)).intValue());
    }

    /**
     * 替换价格后请求通知链接
     */
    @Override
    public void reportClick() {
        // sceneId is used here as a URL template. When it is null, no notice is sent.
        if (sceneId != null) {
            double currentPrice = getCurrentPrice();
            // The placeholders are filled with the current price in yuan and with bidPrice, each
            // as Java prints it.
            String notifyUrl = sceneId.replace(CipherFacade.keyedTransform(""), String.valueOf(currentPrice))
                    .replace(CipherFacade.keyedTransform(""), String.valueOf(bidPrice));
            AdLogger.log(logTag + CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + currentPrice + CipherFacade.keyedTransform("") + bidPrice + notifyUrl);
            TextRequest.create(SdkCore.getApp())
                    .setUrl(notifyUrl)
                    .onSuccess(this::onClickSuccess)
                    .onError(this::onRewardError)
                    .build().sendAsync();
        }
    }


    /**
     * 快手SDK 未就绪时记录失败，否则执行 runnable
     */
    public void runWhenSdkReady(Runnable runnable) {
        if (KsAdSDK.getLoadManager() == null) {
            // Without a load manager, the load is marked ended and fails with a fixed message, so
            // the chain moves on instead of waiting.
            prepareRequest();
            logRequest(CipherFacade.keyedTransform(""));
        } else {
            runnable.run();
        }
    }

    private String resolveFormat(String format) {

        // Maps the compared source's name to one of three fixed format strings, with a fixed
        // default for any other name. reportExposure calls this only when the source code is 2.
        if (CipherFacade.keyedTransform("").equals(format)) {
            return CipherFacade.keyedTransform("");
        }
        if (CipherFacade.keyedTransform("").equals(format)) {
            return CipherFacade.keyedTransform("");
        }
        if (CipherFacade.keyedTransform("").equals(format)) {
            return CipherFacade.keyedTransform("");
        }
        return CipherFacade.keyedTransform("");

    }


    /**
     * api调用失败
     */
    private void onBidError(VolleyError volleyError) {
        AdLogger.log(logTag + CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));

    }

    /**
     * 竞价结果上报成功
     */
    private void logAdRequest(String result) {
        AdLogger.log(logTag + CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));

    }

    /**
     * 竞价失败上报
     */
    private void postReport(final String errorCode, final String errorMsg) {
        // The failure path is handed to TaskRunner.execute and does not run in the caller.
        TaskRunner.execute(() -> requestBidAd(errorCode, errorMsg));
    }

    /**
     * 竞价失败上报
     *
     * @param errorCode 504:无法获取竞价token ;510: 快手服务端返回错误  ;512:快手服务端返回结果解析异常
     */
    private void requestBidAd(final String errorCode, final String errorMsg) {
        // Only the first failure is handled. Later failures, and failures after the load has
        // already ended, return here.
        if (isRequesting) {
            return;
        }
        prepareRequest();
        String errorDesc = errorCode + CipherFacade.keyedTransform("") + errorMsg;
        // This fails the load and moves the chain to its next loader. reportExposure then sends
        // the win notice if winUrl is set.
        logRequest(errorDesc);
        reportExposure();
    }


    /**
     * api调用失败
     */
    private void onRewardError(VolleyError volleyError) {
        AdLogger.log(logTag + CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));

    }

    /**
     * api调用成功
     */
    private void onClickSuccess(String result) {
        AdLogger.log(logTag + CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));

    }

    public void fillAdInfo() {
        AdInfo adInfo;
        try {
            // getKsAdInfo may throw. Any Throwable is logged and ends the method with nothing
            // reported.
            adInfo = (AdInfo) getKsAdInfo();
        } catch (Throwable e) {
            e.printStackTrace();
            AdLogger.logError(null, CipherFacade.keyedTransform(""));
            return;
        }
        if (adInfo != null) {
            if (adInfo.adBaseInfo != null) {
                AdInfo.AdBaseInfo adBaseInfo = adInfo.adBaseInfo;
                String appName = adBaseInfo.appName;
                // An app ad reports its name, corporation and package. Any other ad reports only
                // its product name.
                if (!TextUtils.isEmpty(appName)) {
                    AdReporter.setName(adInfo.adBaseInfo.appName);
                    AdReporter.setCorporationName(adInfo.adBaseInfo.corporationName);
                    AdReporter.setPackageName(adInfo.adBaseInfo.appPackageName);
                } else {
                    AdReporter.setName(adBaseInfo.productName);
                }
                // The description is reported whenever base info exists, whichever name branch was
                // taken.
                AdReporter.setDescription(adBaseInfo.adDescription);

            }
        }
    }

    public KsScene.Builder buildSceneBuilder() {
        // Long.parseLong throws NumberFormatException if posId is null or not numeric, so a bad
        // position id fails here.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(posId)); // the Kuaishou position: the config item's ad id
        Map<String, String> videoId = new HashMap<>();
        // The map holds the user id and the extra info under two fixed keys, and is passed on as
        // the reward callback's extra data.
        videoId.put(CipherFacade.keyedTransform(""), getUserId());
        videoId.put(CipherFacade.keyedTransform(""), getExtraInfo());
        builder.rewardCallbackExtraData(videoId);
        // The bid answer is attached only once a bid has succeeded. Before that, for example while
        // the token is being built, the scene carries none.
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponse(bidResponse);
        }
        return builder;
    }

}
