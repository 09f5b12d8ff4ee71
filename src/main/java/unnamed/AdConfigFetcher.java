/*
 * Builds POST requests for an ad configuration service and several reporting endpoints, and sends
 * each one asynchronously with the caller's success and error callbacks. Each request method picks
 * one of two endpoint strings from SdkCore's debug flag and turns it into the final URL through
 * encryptWithIv, which passes AccountManager's IV, getBaseUrl and that string to
 * AccountManager.encrypt. requestConfigAsync hands requestAdConfig to TaskRunner. requestAdConfig
 * fills a protobuf AdConfigRequest from the PositionRequest and from state held in
 * AdPositionCache, PositionTypeStats, AdConfigStore and AdLoadController, then converts the
 * protobuf reply into a PositionConfigBean. The reporting methods send JSON bodies with a
 * RequestMethod policy of (15000, 3, 1.0f).
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;

import org.json.JSONObject;

public class AdConfigFetcher extends ApiClient {

    private static final String TAG = CipherFacade.keyedTransform("");

    public AdConfigFetcher(Context context) {
        super(context);
    }

    /**
     * Runs on the calling thread. Success reaches callback only as a converted PositionConfigBean,
     * and failures go to errorListener unchanged.
     */
    private void requestAdConfig(PositionRequest request, Callbacks.JsonCallback<PositionConfigBean> callback, Callbacks.ErrorListener errorListener) {
        // The debug flag is read again on every call, so changing it between requests switches the
        // endpoint.
        boolean bId = SdkCore.getConfig().isDebugMode();
        String url;
        if (bId) {
            url = encryptWithIv(CipherFacade.keyedTransform(""));
        } else {
            url = encryptWithIv(CipherFacade.keyedTransform(""));
        }
        // Realtime bid is always sent as true. The operation count is AdConfigStore's request id
        // cast to int, so an id above Integer.MAX_VALUE wraps to a negative value.
        AdConfigProto.AdConfigRequest.Builder builder = AdConfigProto.AdConfigRequest.newBuilder()
                .setPosition(StringWrapper.wrap(request.getPositionId()))
                .setSessionId(StringWrapper.wrap(request.getSessionId()))
                .setRealtimeBid(true)
                .setNetworkType(StringWrapper.wrap(SdkCore.getDeviceCode(SdkCore.getApp())))
                .setOperationCount((int) AdConfigStore.getInstance().getRequestId())
                .setRealTimeBidType(request.getRealTimeBidType());
        // A previous strategy id is attached only for a position that AdPositionCache reports as
        // pending. Otherwise the request is logged at level 2 and the field keeps its protobuf
        // default.
        if (AdPositionCache.isPendingPosition(request.getPositionId())) {
            builder.setPreStgId(StringWrapper.wrap(AdPositionCache.getStgId(request.getPositionId())));
        } else {
            AdLogger.log(CipherFacade.keyedTransform("") + request.getPositionId(), CipherFacade.keyedTransform("") + request.getPositionId() + CipherFacade.keyedTransform(""), 2);
        }
        AdVersionRegistry.TargetInfo targetName =
                AdVersionRegistry.loadTarget(CipherFacade.keyedTransform(""));
        // Bid support is sent only when a target loads and its code is at least 220. A null target
        // or a code of 219 leaves the field unset.
        if (targetName != null && targetName.targetCode >= 220) {
            builder.setBidSupport(true);
        }
        // These guards keep zero or negative types and null values out of the builder, so the
        // protobuf defaults stay in place.
        if (request.getStgType() > 0) {
            builder.setStgType(request.getStgType());
        }
        if (request.getCachePrice() != null) {
            builder.setCachePrice(request.getCachePrice());
        }
        if (request.getMaxBidEcpmMap() != null) {
            builder.putAllMaxBidEcpmMap(request.getMaxBidEcpmMap());
        }
        if (AdLoadController.AdFacade.hasCachedAd()) {
            builder.putAllCustomTagMap(AdLoadController.AdFacade.getAdStatistics());
        }
        // The first-type flag is read before markType is called for this request: isFirstType true
        // gives 0, false gives 1.
        if (request.getPositionType() > 0) {
            builder.setFirstAdPositionType(PositionTypeStats.isFirstType(request.getPositionType()) ? 0 : 1);
            PositionTypeStats.markType(request.getPositionType());
        }
        builder.setFirstSessionId(StringWrapper.wrap(AdPositionCache.getDeviceId()));


        // isFirst is the negation of isFirstPosition. An unseen position is marked and sent as 1,
        // and a position already seen is sent as 0.
        boolean isFirst = PositionTypeStats.isFirstPosition(request.getPositionId()) ? false : true;
        if (isFirst) {
            PositionTypeStats.markPosition(request.getPositionId());
        }
        builder.setFirstAdPosId(isFirst ? 1 : 0);
        // The policy stays null unless the position is enabled. Enabled positions use 5000 with no
        // retries, or the show-limit config's timeout when it is positive: 3000 gives (3000, 0,
        // 1.0f), while 0 or -1 keeps 5000.
        RequestMethod retryDelayMillis = null;
        if (AdPositionCache.getInstance().isPositionEnabled(request.getPositionId())) {
            AdConfig5 repositoryConfig = AdPositionCache.getShowLimitConfig();
            int connectTimeout = 5000;
            if (repositoryConfig != null) {
                int repositoryTimeout = repositoryConfig.timeoutMillis;
                if (repositoryTimeout > 0) {
                    connectTimeout = repositoryTimeout;
                }
            }
            retryDelayMillis = new RequestMethod(
                    connectTimeout,
                    0,
                    1.0f);
        }
        ProtobufRequest.createBuilder(SdkCore.getApp(), AdConfigProto.AdConfigResp.getDefaultInstance()).setMessage(builder.build())
                .setUrl(url)
                .setMethod(com.android.volley.Request.Method.POST)
                .setRetryPolicy(retryDelayMillis)
                .setCallback(response -> {
                    // The raw response is cast to AdConfigResp before conversion. With a null
                    // callback the result is dropped.
                    if (callback != null) {
                        callback.onSuccess(AdConfigConverter.convert((AdConfigProto.AdConfigResp) response));
                    }
                })
                .setErrorListener(errorListener)
                .build()
                .sendAsync();

    }


    /**
     * The body gets the cached-ad fields from applyJsonConfig only when AdLoadController has a
     * cached ad, and then always gets the store's request id.
     */
    public void reportEvent(Callbacks.JsonCallback<JSONObject> callback, Callbacks.ErrorListener errorListener) {
        boolean bId = SdkCore.getConfig().isDebugMode();
        String url;
        if (bId) {
            url = encryptWithIv(CipherFacade.keyedTransform(""));
        } else {
            url = encryptWithIv(CipherFacade.keyedTransform(""));
        }
        JSONObject jsonObject = new JSONObject();
        if (AdLoadController.AdFacade.hasCachedAd()) {
            AdLoadController.AdFacade.applyJsonConfig(jsonObject);
        }

        try {
            jsonObject.put(CipherFacade.keyedTransform(""), AdConfigStore.getInstance().getRequestId());
            ApiRequest2.createRequest(SdkCore.getApp())
                    .setUrl(url).setParams(jsonObject)
                    .setCallback(callback)
                    .setErrorListener(errorListener)
                    .setMethod(Request.Method.POST)
                    .setRetryPolicy(new RequestMethod(
                            15000,
                            3,
                            1.0f))
                    .build().sendAsync();
        } catch (Exception e) {
            // Failures while building or sending are wrapped in a VolleyError. errorListener is
            // called here without a null check, so this path needs a non-null listener.
            errorListener.onError(new VolleyError(e));
        }
    }

    @Override
    public String getBaseUrl() {
        // Supplies the base URL that encryptWithIv passes to AccountManager.encrypt as its second
        // argument.
        return CipherFacade.keyedTransform("");
    }

    /**
     * Posts an empty JSON object. Unlike reportEvent, this code has no try block, so an exception
     * while building reaches the caller instead of errorListener.
     */
    public void sendLog(Callbacks.JsonCallback<JSONObject> callback,
                        Callbacks.ErrorListener errorListener) {

        boolean bId = SdkCore.getConfig().isDebugMode();
        String url;
        if (bId) {
            url = encryptWithIv(CipherFacade.keyedTransform(""));
        } else {
            url = encryptWithIv(CipherFacade.keyedTransform(""));
        }

        JSONObject jsonObject = new JSONObject();
        {

            ApiRequest2.createRequest(SdkCore.getApp())
                    .setUrl(url).setParams(jsonObject)
                    .setCallback(callback)
                    .setErrorListener(errorListener)
                    .setMethod(Request.Method.POST)
                    .setRetryPolicy(new RequestMethod(
                            15000,
                            3,
                            1.0f))
                    .build().sendAsync();
        }
    }

    @Override
    public String encryptWithIv(String url) {
            // The IV is fetched on every call, so the URL depends on AccountManager's state at the
            // time of the request.
            String sToken = AccountManager.getIv();
            String baseUrl = getBaseUrl();
            String ukey = AccountManager.encrypt(sToken, baseUrl, url);
            return ukey;
    }

    /**
     * reqId is sent as a body field and is also the key used to look up a pending strategy in
     * AdPositionCache.
     */
    public void reportResult(String reqId, String stgId, Callbacks.JsonCallback<JSONObject> callback, Callbacks.ErrorListener errorListener) {
        boolean bId = SdkCore.getConfig().isDebugMode();
        String url;
        if (bId) {
            url = encryptWithIv(CipherFacade.keyedTransform(""));

        } else {
            url = encryptWithIv(CipherFacade.keyedTransform(""));
        }
        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put(CipherFacade.keyedTransform(""), reqId);
            requestBody.put(CipherFacade.keyedTransform(""), stgId);
            requestBody.put(CipherFacade.keyedTransform(""), SdkCore.getDeviceCode(SdkCore.getApp()));
            requestBody.put(CipherFacade.keyedTransform(""), AdConfigStore.getInstance().getRequestId());
            // This uses the same pending check and level-2 log as requestAdConfig, but keyed by
            // reqId instead of a position id.
            if (AdPositionCache.isPendingPosition(reqId)) {
                requestBody.put(CipherFacade.keyedTransform(""), AdPositionCache.getStgId(reqId));
            } else {
                AdLogger.log(CipherFacade.keyedTransform("") + reqId, CipherFacade.keyedTransform("") + reqId + CipherFacade.keyedTransform(""), 2);
            }
            AdVersionRegistry.TargetInfo targetName =
                    AdVersionRegistry.loadTarget(CipherFacade.keyedTransform(""));
            // This is the same 220 threshold that requestAdConfig uses for bid support, sent here
            // as a JSON boolean.
            if (targetName != null && targetName.targetCode >= 220) {
                requestBody.put(CipherFacade.keyedTransform(""), true);
            }
            ApiRequest2.createRequest(SdkCore.getApp())
                    .setUrl(url)
                    .setParams(requestBody)
                    .setCallback(callback)
                    .setErrorListener(errorListener)
                    .setMethod(Request.Method.POST)
                    .setRetryPolicy(new RequestMethod(
                            15000,
                            3,
                            1.0f))
                    .build().sendAsync();
        } catch (Exception e) {
            errorListener.onError(new VolleyError(e));


        }
    }

    /**
     * Posts an empty JSON object with the same policy as sendLog. Building errors are not caught
     * here.
     */
    public void reportStatus(Callbacks.JsonCallback<JSONObject> callback,
                             Callbacks.ErrorListener errorListener) {

        boolean bId = SdkCore.getConfig().isDebugMode();
        String url;
        if (bId) {
            url = encryptWithIv(CipherFacade.keyedTransform(""));
        } else {
            url = encryptWithIv(CipherFacade.keyedTransform(""));
        }

        JSONObject jsonObject = new JSONObject();
        {

            ApiRequest2.createRequest(SdkCore.getApp())
                    .setUrl(url).setParams(jsonObject)
                    .setCallback(callback)
                    .setErrorListener(errorListener)
                    .setMethod(Request.Method.POST)
                    .setRetryPolicy(new RequestMethod(
                            15000,
                            3,
                            1.0f))
                    .build().sendAsync();
        }
    }

    /**
     * 在线程池加载
     */
    public void requestConfigAsync(PositionRequest request, Callbacks.JsonCallback<PositionConfigBean> callback, Callbacks.ErrorListener errorListener) {
        // Returns once the task has been handed to TaskRunner. The result arrives later through
        // callback or errorListener.
        TaskRunner.execute(() -> requestAdConfig(request, callback, errorListener));
    }
}
