package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseCsjBiddingLoader extends BiddingAdLoader {

    // 是否对广告位开启渲染控制
    public boolean supportRenderControl;

    private AdSlot.Builder slotBuilder;

    // 服务端竞价返回的广告数据
    public String adm;

    public BaseCsjBiddingLoader(Context context, AdRequestInfo adData, PositionConfigBean.PositionConfigItem positionConfigItem, AdLoadListener callback, SlotState criteria, String logTag) {
        super(context, adData, positionConfigItem, callback, criteria, logTag);
    }

    private void reportVolleyError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        AdLogger.log(TAG + CipherFacade.decode(""), CipherFacade.decode(""));
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1766991601726L) {
            System.out.println(endTime - startTime + "");
        }
    }

    private void reportLoadError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        AdLogger.log(TAG + CipherFacade.decode(""), CipherFacade.decode(""));
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1766991601726L) {
            System.out.println(endTime - startTime + "");
        }
    }

    private void reportFailure(String response) {
        long startTime = System.currentTimeMillis();
        AdLogger.log(TAG + CipherFacade.decode(""), CipherFacade.decode(""));
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1766991601726L) {
            System.out.println(endTime - startTime + "");
        }
    }

    @Override
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1766991601725L) {
            System.out.println(endTime - startTime + "");
        }
        return true;
    }

    private void loadInBackground(final String code, final String response) {
        long startTime = System.currentTimeMillis();
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                doLoad(code, response);
            }
        }, false);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1766991601726L) {
            System.out.println(endTime - startTime + "");
        }
    }

    private void doLoad(String code, String response) {
        long startTime = System.currentTimeMillis();
        if (bidInProgress) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1766991601726L) {
                System.out.println(endTime - startTime + "");
            }
            return;
        }
        prepareRequest();
        executeRequest(code + CipherFacade.decode("") + response);
        reportExposure();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1766991601726L) {
            System.out.println(endTime - startTime + "");
        }
    }

    public static void startLoad(BaseCsjBiddingLoader loader, String code, String response) {
        long startTime = System.currentTimeMillis();
        loader.loadInBackground(code, response);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1766991601726L) {
            System.out.println(endTime - startTime + "");
        }
    }

    @Override
    public void startBidding() {
        long startTime = System.currentTimeMillis();
        if (!isSlotReady()) {
            reportRequestFailure();
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1766991601726L) {
                System.out.println(endTime - startTime + "");
            }
            return;
        }
        String adSlotKey = getAdSlotKey();
        if (TextUtils.isEmpty(adSlotKey)) {
            loadInBackground(String.valueOf(504), CipherFacade.decode(""));
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1766991601726L) {
                System.out.println(endTime - startTime + "");
            }
            return;
        }
        long bidPrice = 0;
        if (getCallback() != null) {
            Double price = getCallback().getPrice();
            if (price != null && price > 0) {
                BigDecimal priceValue = BigDecimal.valueOf(price);
                BigDecimal hundred = BigDecimal.valueOf(100.0);
                bidPrice = priceValue.multiply(hundred).intValue();
            }
        }
        AdBidManager.getInstance().requestBid(adSlotKey, placementId, codeId, sourceTag, getBidTimeout(), bidPrice, new BidResultCallback() {

            private void onSuccessPrice(CSJS2SBiddingBean.Resp response, Double price, String winNoticeUrls, String lossNoticeUrls) {
                long startTime = System.currentTimeMillis();
                adm = response.getAdm();
                notifySuccess(BaseCsjBiddingLoader.this, adm, price, winNoticeUrls, lossNoticeUrls);
                long endTime = System.currentTimeMillis();
                if ((endTime - startTime) > 1766991601725L) {
                    System.out.println(endTime - startTime + "");
                }
            }

            @Override
            public void onFail(String msg) {
                long startTime = System.currentTimeMillis();
                String message = TextUtils.isEmpty(msg) ? CipherFacade.decode("") : msg;
                startLoad(BaseCsjBiddingLoader.this, String.valueOf(510), message);
                long endTime = System.currentTimeMillis();
                if ((endTime - startTime) > 1766991601725L) {
                    System.out.println(endTime - startTime + "");
                }
            }

            @Override
            public void onSuccess(Object result) {
                long startTime = System.currentTimeMillis();
                dispatchResponse((CSJS2SBiddingBean.Resp) result);
                long endTime = System.currentTimeMillis();
                if ((endTime - startTime) > 1766991601725L) {
                    System.out.println(endTime - startTime + "");
                }
            }

            public void dispatchResponse(final CSJS2SBiddingBean.Resp response) {
                long startTime = System.currentTimeMillis();
                TaskRunner.execute(new Runnable() {
                    @Override
                    public void run() {
                        handleResponse(response);
                    }
                });
                long endTime = System.currentTimeMillis();
                if ((endTime - startTime) > 1766991601725L) {
                    System.out.println(endTime - startTime + "");
                }
            }

            private void onLoadResult(String statusCode, String desc) {
                long startTime = System.currentTimeMillis();
                startLoad(BaseCsjBiddingLoader.this, statusCode, TextUtils.isEmpty(desc) ? CipherFacade.decode("") : desc);
                long endTime = System.currentTimeMillis();
                if ((endTime - startTime) > 1766991601725L) {
                    System.out.println(endTime - startTime + "");
                }
            }

            private void handleResponse(final CSJS2SBiddingBean.Resp response) {
                long startTime = System.currentTimeMillis();
                String code = String.valueOf(response.getStatusCode());
                if (TextUtils.isEmpty(code)) {
                    code = String.valueOf(512);
                }
                adm = response.getAdm();

                if (CipherFacade.decode("").equals(code) && !TextUtils.isEmpty(adm)) {
                    try {
                        final Double price = Double.parseDouble(String.valueOf(response.getPrice()));
                        final ProtocolStringList winNoticeUrlList = response.getWinNoticeUrlList();
                        final ProtocolStringList lossNoticeUrlList = response.getLossNoticeUrlList();
                        final String winNoticeUrls = JSON.toJSONString(winNoticeUrlList);
                        final String lossNoticeUrls = JSON.toJSONString(lossNoticeUrlList);
                        TaskRunner.post(new Runnable() {
                            @Override
                            public void run() {
                                onSuccessPrice(response, price, winNoticeUrls, lossNoticeUrls);
                            }
                        });
                        long endTime = System.currentTimeMillis();
                        if ((endTime - startTime) > 1766991601725L) {
                            System.out.println(endTime - startTime + "");
                        }
                        return;
                    } catch (Exception e) {
                        code = String.valueOf(512);
                    }
                }
                final String statusCode = code;
                final String desc = response.getDesc();
                TaskRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        onLoadResult(statusCode, desc);
                    }
                });
                long endTime = System.currentTimeMillis();
                if ((endTime - startTime) > 1766991601725L) {
                    System.out.println(endTime - startTime + "");
                }
            }
        });
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1766991601726L) {
            System.out.println(endTime - startTime + "");
        }
    }

    @Override
    public boolean canShow() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1766991601726L) {
            System.out.println(endTime - startTime + "");
        }
        return true;
    }

    public abstract String getAdSlotKey();

    /**
     * 上报竞价结果
     */
    @Override
    public void reportExposure() {
        long startTime = System.currentTimeMillis();
        if (biddingList == null) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1766991601726L) {
                System.out.println(endTime - startTime + "");
            }
            return;
        }
        if (!isSlotReady()) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1766991601726L) {
                System.out.println(endTime - startTime + "");
            }
            return;
        }
        String reason = "";
        AdLoader loader = compareLoader;
        if (loader != null) {
            String sdkSourceEnum = loader.getSource().getSourceType();
            if (sdkSourceEnum.equals(CipherFacade.decode(""))) {
                reason = CipherFacade.decode("");
            } else if (sdkSourceEnum.equals(CipherFacade.decode(""))) {
                reason = CipherFacade.decode("");
            } else if (sdkSourceEnum.equals(CipherFacade.decode(""))) {
                reason = CipherFacade.decode("");
            } else if (sdkSourceEnum.equals(CipherFacade.decode(""))) {
                reason = CipherFacade.decode("");
            } else if (sdkSourceEnum.equals(CipherFacade.decode(""))) {
                reason = CipherFacade.decode("");
            }
        }
        List<String> reportUrls = JSON.parseArray(biddingList, String.class);
        if (reportUrls != null) {
            for (String url : reportUrls) {
                String formattedUrl = url.replace(CipherFacade.decode(""), CipherFacade.decode(""))
                        .replace(CipherFacade.decode(""), String.valueOf(priceCents))
                        .replace(CipherFacade.decode(""), reason);
                AdLogger.log(TAG + CipherFacade.decode(""), CipherFacade.decode("") + String.valueOf(priceCents)
                        + CipherFacade.decode("") + reason + CipherFacade.decode("") + formattedUrl);
                JsonApiRequest request = (JsonApiRequest) RequestBuilder.create(SdkCore.getApp())
                        .setUrl(formattedUrl)
                        .onSuccess(response -> reportFailure(response))
                        .onError(error -> reportLoadError(error))
                        .build();
                request.sendAsync();
            }
        }

        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1766991601726L) {
            System.out.println(endTime - startTime + "");
        }
    }

    @Override
    public void reportClick() {
        long startTime = System.currentTimeMillis();
        if (preloadList == null) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1766991601725L) {
                System.out.println(endTime - startTime + "");
            }
            return;
        }
        if (!isSlotReady()) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1766991601725L) {
                System.out.println(endTime - startTime + "");
            }
            return;
        }
        List<String> trackingUrls = JSON.parseArray(preloadList, String.class);
        if (trackingUrls != null) {
            for (String url : trackingUrls) {
                AdLogger.log(CipherFacade.decode(""), CipherFacade.decode("") + url);
                JsonApiRequest request = (JsonApiRequest) RequestBuilder.create(SdkCore.getApp())
                        .setUrl(url)
                        .onSuccess(response -> logRequest(response))
                        .onError(error -> reportRequestError(error))
                        .build();
                request.sendAsync();
            }
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1766991601725L) {
            System.out.println(endTime - startTime + "");
        }
    }

    public void configureSlot(AdSlot.Builder builder) {
        long startTime = System.currentTimeMillis();
        if (AdSettings.getInstance().isBidEnabled()) {
            builder.setPrimeRit(primeRit).setAdloadSeq(adloadSeq);
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1766991601725L) {
            System.out.println(endTime - startTime + "");
        }
    }

    @Override
    public void sendReportUrls() {
        long startTime = System.currentTimeMillis();
        super.sendReportUrls();
        List<String> winUrls = JSON.parseArray(biddingList, String.class);
        if (winUrls != null) {
            for (String url : winUrls) {
                String formattedUrl = url.replace(CipherFacade.decode(""), CipherFacade.decode(""));
                AdLogger.log(TAG + CipherFacade.decode(""), CipherFacade.decode("") + formattedUrl);
                JsonApiRequest request = (JsonApiRequest) RequestBuilder.create(SdkCore.getApp())
                        .setUrl(formattedUrl)
                        .onSuccess(response -> reportMessageError(response))
                        .onError(error -> reportVolleyError(error))
                        .build();
                request.sendAsync();
            }
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1766991601726L) {
            System.out.println(endTime - startTime + "");
        }
    }

    private void reportMessageError(String response) {
        long startTime = System.currentTimeMillis();
        AdLogger.log(TAG + CipherFacade.decode(""), CipherFacade.decode(""));
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1766991601726L) {
            System.out.println(endTime - startTime + "");
        }
    }

    @Override
    public void reportNotify() {
        long startTime = System.currentTimeMillis();
        super.reportNotify();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1766991601725L) {
            System.out.println(endTime - startTime + "");
        }
    }

    public static void notifySuccess(BaseCsjBiddingLoader loader, String adm, Double price, String winNoticeUrls, String lossNoticeUrls) {
        long startTime = System.currentTimeMillis();
        loader.reportBid(adm, price, winNoticeUrls, lossNoticeUrls);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1766991601726L) {
            System.out.println(endTime - startTime + "");
        }
    }

    // 依次从嵌套数据、内层对象和顶层字段中查找并记录应用id
    private void extractSourceAppId(JSONObject object) {
        long startTime = System.currentTimeMillis();
        if (object.has(CipherFacade.decode(""))) {
            try {
                String json = object.optString(CipherFacade.decode(""));
                String appId = new JSONObject(json).optString(CipherFacade.decode(""));
                if (!TextUtils.isEmpty(appId)) {
                    adReporter.setSourceAppId(appId);
                    long endTime = System.currentTimeMillis();
                    if ((endTime - startTime) > 1766991601726L) {
                        System.out.println(endTime - startTime + "");
                    }
                    return;
                }
            } catch (JSONException e) {
            }
        }
        if (object.has(CipherFacade.decode(""))) {
            try {
                JSONObject inner = object.optJSONObject(CipherFacade.decode(""));
                if (inner != null) {
                    String json = inner.optString(CipherFacade.decode(""));
                    JSONObject nested = new JSONObject(json).optJSONObject(CipherFacade.decode(""));
                    if (nested != null) {
                        String appId = nested.optString(CipherFacade.decode(""));
                        if (!TextUtils.isEmpty(appId)) {
                            adReporter.setSourceAppId(appId);
                            long endTime = System.currentTimeMillis();
                            if ((endTime - startTime) > 1766991601726L) {
                                System.out.println(endTime - startTime + "");
                            }
                            return;
                        }
                    }
                }
            } catch (JSONException e) {
            }
        }
        try {
            String appId = object.optString(CipherFacade.decode(""));
            if (!TextUtils.isEmpty(appId)) {
                adReporter.setSourceAppId(appId);
                long endTime = System.currentTimeMillis();
                if ((endTime - startTime) > 1766991601726L) {
                    System.out.println(endTime - startTime + "");
                }
                return;
            }
        } catch (Exception e) {
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1766991601726L) {
            System.out.println(endTime - startTime + "");
        }
    }

    @Override
    public void restoreCache() {
        long startTime = System.currentTimeMillis();

        JSONObject bidInfo = null;
        JSONObject cached = null;

        try {
            cached = (JSONObject) getCachedExtra();
            if (cached != null && cached.has(CipherFacade.decode(""))) {
                bidInfo = new JSONObject(cached.optString(CipherFacade.decode(""), CipherFacade.decode("")));
                bidInfo.put(CipherFacade.decode(""), cached.optString(CipherFacade.decode(""), null));
                bidInfo.put(CipherFacade.decode(""), cached.optString(CipherFacade.decode(""), null));
            }
        } catch (Throwable e) {
            AdLogger.logError(null, CipherFacade.decode(""));
            if (getExtraData() != null) {
                adReporter.setAdObjectClass(getExtraData().getClass().getName());
            }
        } finally {
            if (bidInfo != null) {
                adReporter.setAdId(bidInfo.optString(CipherFacade.decode(""), null));
                adReporter.setSourceAppId(bidInfo.optString(CipherFacade.decode(""), null));
                adReporter.setSlotId(bidInfo.optString(CipherFacade.decode(""), null));
                adReporter.setSource(bidInfo.optString(CipherFacade.decode(""), null));
                adReporter.setDebugInfo(bidInfo.optString(CipherFacade.decode(""), null));
            }

            if (cached != null && TextUtils.isEmpty(adReporter.getSourceAppId())) {
                adReporter.setSourceAppId(adReporter.getFallbackAppId());
            }

        }

        try {
            adReporter.setPluginVersion(TTAdSdk.getAdManager().getPluginVersion());
        } catch (Throwable e) {
        }

        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1766991601726L) {
            System.out.println(endTime - startTime + "");
        }
    }

    public TTAdNative createAdNative() {
        long startTime = System.currentTimeMillis();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);

        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1766991601725L) {
            System.out.println(endTime - startTime + "");
        }

        return adNative;
    }

    private void logRequest(String response) {
        long startTime = System.currentTimeMillis();
        AdLogger.log(TAG, CipherFacade.decode(""));
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1766991601726L) {
            System.out.println(endTime - startTime + "");
        }
    }

    private void reportRequestError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        AdLogger.log(TAG, CipherFacade.decode(""));
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1766991601726L) {
            System.out.println(endTime - startTime + "");
        }
    }

    public AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();

        if (slotBuilder == null) {
            int screenWidth = ScreenUtils.getAppScreenWidth();
            int screenHeight = ScreenUtils.getAppScreenHeight();

            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setImageAcceptedSize(screenWidth, screenHeight)
                    .setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight))
                    .setUserID(getUserId())
                    .setMediaExtra(getMediaExtra())
                    .setOrientation(1);

            slotBuilder = builder;
            configureSlot(builder);

            if (supportRenderControl) {
                slotBuilder.supportRenderControl();
            }

            if (getAdSourceType() == AdSourceType.SPLASH) {
                SlotState params = bannerParams;
                if (params != null) {
                    ViewGroup container = params.getBannerContainer();
                    if (container != null) {
                        int width = container.getWidth();
                        int height = container.getHeight();
                        if (width > 0 && height > 0) {
                            slotBuilder.setImageAcceptedSize(width, height);
                            slotBuilder.setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height));
                        } else {
                            slotBuilder.setImageAcceptedSize(screenWidth, screenHeight);
                            slotBuilder.setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight));
                        }
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(adm)) {
            slotBuilder.withBid(adm);
            slotBuilder.setMediaExtra(getMediaExtra());
        }

        AdSlot slot = slotBuilder.build();

        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1766991601725L) {
            System.out.println(endTime - startTime + "");
        }

        return slot;
    }

    public Object getExtraData() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1766991601726L) {
            System.out.println(endTime - startTime + "");
        }
        return null;
    }

    public void applyExtras(Map<String, Object> extras) {
        long startTime = System.currentTimeMillis();
        if (extras != null) {
            Object appIdObj = extras.get(CipherFacade.decode(""));
            Object packageNameObj = extras.get(CipherFacade.decode(""));

            if (appIdObj instanceof String) {
                adReporter.setAppId((String) appIdObj);
            }
            if (packageNameObj instanceof String) {
                adReporter.setPackageName((String) packageNameObj);
            }
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1766991601726L) {
            System.out.println(endTime - startTime + "");
        }
    }

    public JSONObject toJsonObject(Object json) throws Throwable {
        long startTime = System.currentTimeMillis();
        long invokeStart = System.currentTimeMillis();
        Object result = CodecRegistry.encodeValue(CipherFacade.decode(""), json);
        long invokeEnd = System.currentTimeMillis();
        JSONObject object = result != null ? (JSONObject) result : null;
        AdLogger.log(CipherFacade.decode(""), CipherFacade.decode("") + CipherFacade.decode(result != null ? "" : "")
                + CipherFacade.decode("") + (invokeEnd - invokeStart) + CipherFacade.decode(""));
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1766991601726L) {
            System.out.println(endTime - startTime + "");
        }
        return object;
    }

}
