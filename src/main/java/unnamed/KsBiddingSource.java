/*
 * Singleton client that requests an ad bid and hands a protobuf Resp to a ResultCallback7.
 * requestBidding picks one of two paths from the SDK version code and AdSettings. requestBid sends
 * a protobuf request message, while requestOriginBid sends JSON params and rebuilds the JSON reply
 * into the same Resp type, so callers always receive one result shape. Both send asynchronously
 * with a retry count of 1, so the callback fires later from the listener or the error listener.
 * Each method body sits inside a millisecond timer that prints the elapsed time only past a fixed
 * limit.
 */
package unnamed;

import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;
import com.talratra.guang.convert.Convert;

import org.json.JSONArray;
import org.json.JSONObject;

public class KsBiddingSource extends ApiClient {
    /**
     * Holder idiom: the JVM initializes this class, and so builds the single instance, on its
     * first use, and class initialization is thread-safe.
     */
    public static class InstanceHolder {
        private static final KsBiddingSource instance = new KsBiddingSource();

        private InstanceHolder() {
        }

        public static KsBiddingSource getInstance() {
            long time = System.currentTimeMillis();
            try {
                return instance;
            } finally {
                // The elapsed time is taken after the return value is computed, so this timing
                // block, repeated throughout the class, never changes a result.
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1766991603780L) {
                    System.out.println(elapsed + "");
                }
            }
        }
    }

    public KsBiddingSource() {
        // Because the holder builds the instance lazily, SdkCore.getApp() is read at the first
        // getInstance call, so SdkCore must be set up by then.
        super(SdkCore.getApp());
    }

    public static KsBiddingSource getInstance() {
        long time = System.currentTimeMillis();
        try {
            return InstanceHolder.getInstance();
        } finally {
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1766991603781L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Builds the protobuf bid request. Both tokens go through Convert.encode, and positionId must
     * parse as a long, or a NumberFormatException escapes to the caller before anything is sent.
     * The URL comes from AccountManager.encrypt with the same secret key that getSecretKey
     * returns.
     */
    private void requestBid(String channelToken,
                            String positionId,
                            String externalToken,
                            ResultCallback7<KuaiShouS2SBiddingBean.Resp> gr) {
        long time = System.currentTimeMillis();
        try {
            ProtobufRequest.createBuilder(appContext, KuaiShouS2SBiddingBean.Resp.getDefaultInstance())
                    .setMessage(KuaiShouS2SBiddingBean.Req.newBuilder()
                            .setSdkToken(Convert.encode(channelToken))
                            .setSessionId(Convert.encode(externalToken))
                            .addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder()
                                    .setPosId(Long.parseLong(positionId))
                                    .build()).build())
                    .setUrl(AccountManager.encrypt(AccountManager.getSecretKey(), CipherFacade.decode(""), CipherFacade.decode("")))
                    .setRetryCount(1)
                    .setListener((Callbacks.JsonCallback<KuaiShouS2SBiddingBean.Resp>) resp -> {
                        long time1 = System.currentTimeMillis();
                        try {
                            // The response is printed as JSON text only when AdLogger is enabled;
                            // onSuccess is called either way.
                            if (AdLogger.isEnabled()) {
                                AdLogger.log(CipherFacade.decode(""), CipherFacade.decode("") + JsonFormat.printToString(resp));
                            }
                            gr.onSuccess(resp);
                        } finally {
                            long elapsed1 = System.currentTimeMillis() - time1;
                            if (elapsed1 > 1766991603781L) {
                                System.out.println(elapsed1 + "");
                            }
                        }
                    })
                    .setErrorListener(e -> {
                        long time1 = System.currentTimeMillis();
                        try {
                            // Only the error's message reaches the callback, so the exception type
                            // is lost.
                            gr.onFail(e.getMessage());
                        } finally {
                            long elapsed1 = System.currentTimeMillis() - time1;
                            if (elapsed1 > 1766991603781L) {
                                System.out.println(elapsed1 + "");
                            }
                        }
                    })
                    .build2()
                    .sendAsync();
        } finally {
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1766991603781L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Sends the same bid as a JSON body with gzip, cache and JSON options on, then converts the
     * reply into a Resp whose KsOriginResponse mirrors the reply's fields. Unlike requestBid, the
     * position id stays a string here. If building the params fails, the outer catch calls onFail
     * synchronously, before any request is sent.
     */
    private final void requestOriginBid(String channelToken,
                                        String positionId,
                                        String exceptionPosition,
                                        String externalToken,
                                        ResultCallback7<KuaiShouS2SBiddingBean.Resp> gr) {
        long time = System.currentTimeMillis();
        String url = CipherFacade.decode("");
        try {
            JSONObject params = new JSONObject();
            params.put(CipherFacade.decode(""), exceptionPosition);
            params.put(CipherFacade.decode(""), externalToken);
            params.put(CipherFacade.decode(""), channelToken);
            // The ad request list holds exactly one entry: the position id plus the constant 1.
            JSONArray adReqInfoArray = new JSONArray();
            JSONObject adReqInfo = new JSONObject();
            adReqInfo.put(CipherFacade.decode(""), positionId);
            adReqInfo.put(CipherFacade.decode(""), 1);
            adReqInfoArray.put(0, adReqInfo);
            params.put(CipherFacade.decode(""), adReqInfoArray);
            ApiRequest.ApiRequestBuilder<JsonRequest<JSONObject>, JSONObject> builder = ApiRequest2.createRequest(SdkCore.getApp())
                    .gzipEnabled()
                    .cacheEnabled()
                    .jsonEnabled()
                    .setUrl(url)
                    .setRetryCount(1)
                    .setParams(params);
            ((JsonRequest) builder.setListener(object -> {
                long time1 = System.currentTimeMillis();
                try {
                    // Missing numeric fields default to -1 and missing strings to the empty
                    // string, so a reply with no fields still yields a Resp rather than a failure.
                    long result = object.optLong(CipherFacade.decode(""), -1);
                    String errorMsg = object.optString(CipherFacade.decode(""), "");
                    long llsid = object.optLong(CipherFacade.decode(""), -1);
                    KuaiShouS2SBiddingBean.KsOriginResponse.Builder originalResponse = KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder()
                            .setResult(result)
                            .setErrorMsg(errorMsg)
                            .setLlsid(llsid)
                            .setEgid(object.optString(CipherFacade.decode(""), ""))
                            .setCookie(object.optString(CipherFacade.decode(""), ""))
                            .setImpAdInfo(object.optString(CipherFacade.decode(""), ""))
                            .setExtra(object.optString(CipherFacade.decode(""), ""));
                    // Array entries that are not JSON objects are skipped; creative id defaults to
                    // -1 and both ecpm values default to 0.
                    JSONArray bidArray = object.optJSONArray(CipherFacade.decode(""));
                    if (bidArray != null && bidArray.length() > 0) {
                        for (int i = 0; i < bidArray.length(); i++) {
                            JSONObject adBid = bidArray.optJSONObject(i);
                            if (adBid != null) {
                                originalResponse.addAdBids(KuaiShouS2SBiddingBean.AdBids.newBuilder()
                                        .setCreativeId(adBid.optLong(CipherFacade.decode(""), -1))
                                        .setEcpm(adBid.optLong(CipherFacade.decode(""), 0))
                                        .setBidEcpm(adBid.optLong(CipherFacade.decode(""), 0))
                                        .setWinNoticeUrl(adBid.optString(CipherFacade.decode(""), ""))
                                        .setLossNoticeUrl(adBid.optString(CipherFacade.decode(""), ""))
                                        .build());
                            }
                        }
                    }
                    // The request id is the llsid as decimal text, so a reply without llsid gets
                    // the request id "-1".
                    KuaiShouS2SBiddingBean.Resp resp = KuaiShouS2SBiddingBean.Resp.newBuilder()
                            .setRequestId("" + llsid)
                            .setKsOriginResponse(originalResponse.build())
                            .build();
                    gr.onSuccess(resp);
                } catch (Exception e) {
                    // This catch also covers exceptions thrown by gr.onSuccess itself, in which
                    // case gr receives onFail after onSuccess.
                    gr.onFail(e.getMessage());
                } finally {
                    long elapsed1 = System.currentTimeMillis() - time1;
                    if (elapsed1 > 1766991603781L) {
                        System.out.println(elapsed1 + "");
                    }
                }
            }).setErrorListener(e -> {
                long time1 = System.currentTimeMillis();
                try {
                    // A null error is replaced by a fixed message, but a non-null error without a
                    // message still passes null.
                    gr.onFail(e == null ? CipherFacade.decode("") : e.getMessage());
                } finally {
                    long elapsed1 = System.currentTimeMillis() - time1;
                    if (elapsed1 > 1766991603781L) {
                        System.out.println(elapsed1 + "");
                    }
                }
            }).build2())
                    .sendAsync();
        } catch (Exception e) {
            // Reached synchronously when building the params or the request throws, such as a
            // JSONException from put.
            gr.onFail(e.getMessage());
        } finally {
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1766991603781L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * Supplies ApiClient's base URL as a fixed decoded constant.
     */
    @Override
    public String getBaseUrl() {
        long time = System.currentTimeMillis();
        try {
            return CipherFacade.decode("");
        } finally {
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1766991603781L) {
                System.out.println(elapsed + "");
            }
        }
    }

    /**
     * 请求ks竞价source
     */
    public final void requestBidding(String position,
                                     String list,
                                     String sdkToken,
                                     String sessionId,
                                     ResultCallback7<KuaiShouS2SBiddingBean.Resp> gr) {
        long time = System.currentTimeMillis();
        // At SDK version code 30500 or above, the JSON path runs when AdSettings contains a
        // position named by a fixed constant. Below that version it runs when isBidEnabled is
        // true, and otherwise the protobuf path runs. For example, code 30400 with bidding enabled
        // calls requestOriginBid. Arguments pass by position: position becomes channelToken and
        // list becomes positionId on both paths. sdkToken is used only by the JSON path, and
        // sessionId only by the protobuf path.
        if (SdkCore.getSdkVersionCode() >= 30500) {
            if (AdSettings.getInstance().containsPosition(CipherFacade.decode(""))) {
                requestOriginBid(position, list, AdSettings.getInstance().getPreferredPosition(), sdkToken, gr);
            } else {
                requestBid(position, list, sessionId, gr);
            }
        } else {
            if (AdSettings.getInstance().isBidEnabled()) {
                requestOriginBid(position, list, AdSettings.getInstance().getPreferredPosition(), sdkToken, gr);
            } else {
                requestBid(position, list, sessionId, gr);
            }
        }
        // There is no try/finally here, so an exception from requestBid skips this timing and
        // reaches the caller.
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1766991603781L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Returns the same key that requestBid passes to AccountManager.encrypt when it builds its
     * URL.
     */
    @Override
    public String getSecretKey() {
        long time = System.currentTimeMillis();
        try {
            return AccountManager.getSecretKey();
        } finally {
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1766991603781L) {
                System.out.println(elapsed + "");
            }
        }
    }
}
