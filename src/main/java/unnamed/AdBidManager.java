/*
 * Builds one JSON body per bid from the token, placement, code id, source name, timeout and bid
 * floor, and sends it asynchronously through ApiRequest2 with one retry. The JSON answer is mapped
 * by toResp into a CSJS2SBiddingBean.Resp for the caller's ResultCallback7. Failures while
 * building the body, network errors and parse errors all end in callback.onFail with a message
 * instead of being thrown.
 */
package unnamed;

import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks the CSJ (pangle) server-to-server bidding service for a price on a slot, sent as JSON like the Kuaishou
 * bidding source's; the answer is handed back as a CSJS2SBiddingBean.Resp (status, adm, price, notice urls).
 */
public final class AdBidManager {
    private static final AdBidManager instance = new AdBidManager();

    private AdBidManager() {
    }

    public static AdBidManager getInstance() {
        return instance;
    }

    public void requestBid(String token, String placementId, String codeId, String sourceName, long timeout,
                           long bidFloor, final ResultCallback7 callback) {
        try {
            JSONObject params = new JSONObject();
            params.put(CipherFacade.decode(""), token);
            params.put(CipherFacade.decode(""), placementId);
            params.put(CipherFacade.decode(""), codeId);
            params.put(CipherFacade.decode(""), sourceName);
            params.put(CipherFacade.decode(""), timeout);
            params.put(CipherFacade.decode(""), bidFloor);
            ApiRequest2.createRequest(SdkCore.getApp())
                    .jsonEnabled()
                    .setUrl(CipherFacade.decode(""))
                    .setRetryCount(1)
                    .setParams(params)
                    .setListener(object -> {
                        // A body that is not a JSONObject, or an exception thrown from onSuccess
                        // itself, is caught here and reported through onFail.
                        try {
                            callback.onSuccess(toResp((JSONObject) object));
                        } catch (Exception e) {
                            callback.onFail(e.getMessage());
                        }
                    })
                    .setErrorListener(e -> callback.onFail(e == null ? CipherFacade.decode("") : e.getMessage()))
                    .build2()
                    .sendAsync();
        } catch (Exception e) {
            // Covers errors from building the params or starting the request, so requestBid itself
            // does not throw.
            callback.onFail(e.getMessage());
        }
    }

    /**
     * Missing fields fall back to defaults: status code 512, empty adm and desc, price 0. For
     * example, an empty JSON object yields status 512, price 0 and no notice urls.
     */
    private static CSJS2SBiddingBean.Resp toResp(JSONObject object) {
        CSJS2SBiddingBean.Resp.Builder resp = CSJS2SBiddingBean.Resp.newBuilder()
                .setStatusCode(object.optInt(CipherFacade.decode(""), 512))
                .setAdm(object.optString(CipherFacade.decode(""), ""))
                .setPrice(object.optLong(CipherFacade.decode(""), 0))
                .setDesc(object.optString(CipherFacade.decode(""), ""));
        JSONArray win = object.optJSONArray(CipherFacade.decode(""));
        // The null check sits in the loop condition, so a missing array adds no urls instead of
        // failing.
        for (int i = 0; win != null && i < win.length(); i++) {
            resp.addWinNoticeUrl(win.optString(i));
        }
        JSONArray loss = object.optJSONArray(CipherFacade.decode(""));
        for (int i = 0; loss != null && i < loss.length(); i++) {
            resp.addLossNoticeUrl(loss.optString(i));
        }
        return resp.build();
    }
}
