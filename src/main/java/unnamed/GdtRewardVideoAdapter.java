/*
 * Connects the GDT reward video SDK to the app's chain of bidding ad loaders. When the bid type
 * read at construction is BIDDING, loadAd asks the GDT server-to-server bidding service for a
 * price on a worker thread, and every answer is handled on the main thread. A usable bid goes to
 * reportBid with its token and notice URLs; a failed or empty bid fails this loader over to the
 * next one. Any other load calls the abstract reportFail at once. Exposure, click and bid failure
 * later fill placeholders in the stored sceneId and winUrl notice URLs and send them
 * asynchronously, while subclasses supply the SDK ad itself and may build it through
 * createRewardVideoAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.status.SDKStatus;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Abstract: each subclass binds one GDT ad form. Price, winUrl, sceneId, rank, extraInfo and
 * canBid() are not declared here and come from BiddingAdLoader.
 */
public abstract class GdtRewardVideoAdapter extends BiddingAdLoader {
    /**
     * Read once from AdSettings in the constructor, so a later settings change only affects
     * adapters built afterwards. Every bidding branch in this class compares it with BIDDING.
     */
    public final int bidStatus;

    /**
     * The bid type values that bidStatus is compared with. Only NO_PRICE and BIDDING are tested in
     * this class.
     */
    public interface BidStateCodes {

        /**
         * Passed as a statusCode, it tells handleBidResult to leave the price unset.
         */
        int NO_PRICE = -1;

        int READY = 5;

        /**
         * The one value that sends loading through the server-to-server bid in requestBid.
         */
        int BIDDING = 1;

        int CODE_2 = 2;

        int CODE_3 = 3;

        int CODE_4 = 4;
    }

    /**
     * Tokens inside the notice URLs. reportClick replaces the price and index tokens in sceneId,
     * and reportTrackUrl replaces the index, event and level tokens in winUrl.
     */
    private static final String pricePlaceholder = CipherFacade.keyedTransform("");
    private static final String indexPlaceholder = CipherFacade.keyedTransform("");
    private static final String eventPlaceholder = CipherFacade.keyedTransform("");
    private static final String levelPlaceholder = CipherFacade.keyedTransform("");

    /**
     * Held weakly so the adapter does not keep a finished Activity alive. getActivity looks up a
     * new one whenever the referent is gone.
     */
    public WeakReference<Activity> activityRef;
    /** Whether the reward video may open deep links (0: the SDK's default); no config of the app sets it. */
    public int videoType;
    /** How the interstitial's video plays: 0 the SDK's default, 1 muted, else with sound; no config of the app sets it. */
    public int videoMuteMode;

    /**
     * Reads the bid type first, then primes activityRef so a later getActivity can return the
     * cached Activity without a new lookup.
     */
    public GdtRewardVideoAdapter(Context context, AdRequest2 adRequest,
                                 PositionConfigBean.PositionConfigItem configItem, AdLoadCallback2 adListener,
                                 SlotState slotState, String logTag) {
        super(context, adRequest, configItem, adListener, slotState, logTag);
        this.bidStatus = AdSettings.getInstance().getBidType();
        getActivity();
    }

    @Override
    public boolean checkReady() {
        // True only for BIDDING (1). onBidWin and onBidLoss use its negation to choose the
        // non-bidding path.
        return this.bidStatus == BidStateCodes.BIDDING;
    }

    public boolean isActivityAvailable() {
        // Also refreshes activityRef as a side effect, because getActivity looks up a new Activity
        // when the cached one is gone.
        return getActivity() != null;
    }


    // the load: a bidding loader first asks the GDT bidding service for a price, the others load the ad at once
    @Override
    public void loadAd() {
        if (canBid()) {
            if (this.bidStatus == BidStateCodes.BIDDING) {
                // requestBid makes a network call, so it is posted through TaskRunner. Its
                // outcomes come back on the main thread.
                TaskRunner.execute(this::requestBid);
            } else {
                // Clears any price left from an earlier bid before the abstract reportFail runs.
                price = null;
                reportFail();
            }
        } else {
            price = null;
            reportFail();
        }
    }

    // Asks the GDT server-to-server bidding service for a price, falling back to a reload when no buyer id exists
    private void requestBid() {
        String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
        // Without a buyer id no bid can be asked for. The failure is still handled on the main
        // thread, like every other outcome here, and no request is sent.
        if (TextUtils.isEmpty(buyerId)) {
            TaskRunner.runOnMainThread(() -> handleBidFailure());
            return;
        }
        // posId is the source's GDT app id and positionId is this slot. The callback moves every
        // result to the main thread before it touches loader state.
        GdtBiddingSource.InstanceHolder.getInstance()
                .requestBidding(getPosId(), positionId, buyerId, getSessionId(),
                        getRequestId(), new ResultCallback7<GDTS2SBiddingBean.Resp>() {
                    // Network errors and no-bid replies both end here and are handled by
                    // onBidFailure on the main thread.
                    private void postBidFailure(String code, String message) {
                        TaskRunner.runOnMainThread(() -> onBidFailure(code, message));
                    }

                    // Reads only the first bid of the first seat. The price comes in cents, so
                    // 1250 becomes 12.5 before reportBid gets it with the token and the win (nurl)
                    // and loss (lurl) notice URLs.
                    private void handleResponse(GDTS2SBiddingBean.Resp resp) {
                        String token = resp.getToken();
                        List<GDTS2SBiddingBean.SeatBid> seatBids = resp.getSeatbidList();
                        if (!seatBids.isEmpty()) {
                            List<GDTS2SBiddingBean.Bid> bids = seatBids.get(0).getBidList();
                            if (!bids.isEmpty()) {
                                GDTS2SBiddingBean.Bid bid = bids.get(0);
                                if (String.valueOf(bid.getPrice()) != null) {
                                    // An exception thrown by reportBid is swallowed, and the
                                    // response is then handled as a no-bid below.
                                    try {
                                        Double bidPrice = bid.getPrice() / 100.0;
                                        reportBidResult(GdtRewardVideoAdapter.this, token, bidPrice, bid.getNurl(), bid.getLurl());
                                        return;
                                    } catch (Exception e) {
                                        // falls through to the failure path below
                                    }
                                }
                            }
                        }
                        // Code 512 is the default when the seat or bid list is empty. A non-empty
                        // nbr (no-bid reason) replaces it, and when it matches one of the listed
                        // reasons, that reason's text is appended to the message.
                        String code = String.valueOf(512);
                        String message = CipherFacade.keyedTransform("");
                        if (!TextUtils.isEmpty(resp.getNbr())) {
                            code = resp.getNbr();
                            if (CipherFacade.keyedTransform("").equals(code)) {
                                message = message + CipherFacade.keyedTransform("");
                            } else if (CipherFacade.keyedTransform("").equals(code)) {
                                message = message + CipherFacade.keyedTransform("");
                            } else if (CipherFacade.keyedTransform("").equals(code)) {
                                message = message + CipherFacade.keyedTransform("");
                            } else if (CipherFacade.keyedTransform("").equals(code)) {
                                message = message + CipherFacade.keyedTransform("");
                            } else if (CipherFacade.keyedTransform("").equals(code)) {
                                message = message + CipherFacade.keyedTransform("");
                            } else if (CipherFacade.keyedTransform("").equals(code)) {
                                message = message + CipherFacade.keyedTransform("");
                            } else if (CipherFacade.keyedTransform("").equals(code)) {
                                message = message + CipherFacade.keyedTransform("");
                            } else if (CipherFacade.keyedTransform("").equals(code)) {
                                message = message + CipherFacade.keyedTransform("");
                            } else if (CipherFacade.keyedTransform("").equals(code)) {
                                message = message + CipherFacade.keyedTransform("");
                            } else if (CipherFacade.keyedTransform("").equals(code)) {
                                message = message + CipherFacade.keyedTransform("");
                            } else if (CipherFacade.keyedTransform("").equals(code)) {
                                message = message + CipherFacade.keyedTransform("");
                            }
                        }
                        postBidFailure(code, message);
                    }

                    // Order: mark the load finished, fail over to the next loader with the code, a
                    // separator and the message, then send winUrl with an empty event, rank 0 and
                    // level 4.
                    private void onBidFailure(String code, String message) {
                        reloadBidder(GdtRewardVideoAdapter.this);
                        pushBidNotice(GdtRewardVideoAdapter.this, code + CipherFacade.keyedTransform("") + message);
                        GdtRewardVideoAdapter.this.reportTrackUrl("", 0, 4);
                    }

                    @Override
                    public void onFail(String message) {
                        // Transport errors get code 510, which keeps them apart from the 512
                        // default used for empty replies.
                        postBidFailure(String.valueOf(510), message);
                    }

                    @Override
                    public void onSuccess(GDTS2SBiddingBean.Resp response) {
                        postResponse(response);
                    }

                    public void postResponse(GDTS2SBiddingBean.Resp resp) {
                        TaskRunner.runOnMainThread(() -> handleResponse(resp));
                    }
                });
    }

    public boolean isSupported() {
        return true;
    }

    @Override
    public void reportExposure() {
        // Level 1 marks an exposure. The event is the source name of the loader this one was
        // compared with, or empty when there is none.
        reportTrackUrl(compareLoader != null ? compareLoader.getSourceName() : "", rank, 1);
    }

    @Override
    public void reportClick() {
        // Sends only for a BIDDING load that has a sceneId URL. The replaced URL is stored back
        // into sceneId, so the tokens are filled by the first click that gets here.
        if (sceneId != null && canBid() && bidStatus == BidStateCodes.BIDDING) {
            // The price is sent in cents. BigDecimal keeps the product exact: 12.34 × 100 gives
            // the string 1234.00. A rank of 0 leaves the index empty.
            sceneId = sceneId.replace(pricePlaceholder,
                    BigDecimal.valueOf(getPriceValue()).multiply(BigDecimal.valueOf(100L)).toString());
            sceneId = sceneId.replace(indexPlaceholder, rank == 0 ? "" : String.valueOf(rank));
            AdLogger.log(logTag, CipherFacade.keyedTransform("") + rank + CipherFacade.keyedTransform("") + sceneId);
            (TextRequest.create(SdkCore.getApp()).setUrl(sceneId).onSuccess((json) -> {
                logPriceUrl(json);
            }).onError((e) -> {
                logLoadFailure(e);
            }).build()).sendAsync();
        }
    }

    public ViewDelegate wrapBidListener(ViewDelegate delegate) {
        return new ForwardingView(delegate);
    }

    public BannerAdView2 wrapShowListener(BannerAdView2 view) {
        return new BannerContainerWrapper(view);
    }

    /**
     * Passes identifiers of the loaded ad to AdReporter. It reads them from getExtraJson, which
     * returns null unless a subclass overrides it, and then nothing but the SDK version is set.
     */
    public void reportSdkInfo() {
        JSONObject jsonObject = null;
        try {
            JSONObject response = (JSONObject) getExtraJson();
            if (response != null) {
                jsonObject = new JSONObject();
                String aid = response.optString(CipherFacade.keyedTransform(""), null);
                jsonObject.put(CipherFacade.keyedTransform(""), response.optString(CipherFacade.keyedTransform(""), null));
                jsonObject.put(CipherFacade.keyedTransform(""), response.optString(CipherFacade.keyedTransform(""), null));
                // The settings field holds a JSON string that is parsed as a nested object. A
                // parse failure drops into the catch below.
                JSONObject settings = new JSONObject(response.optString(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("")));
                jsonObject.put(CipherFacade.keyedTransform(""), settings.optString(CipherFacade.keyedTransform(""), null));
                jsonObject.put(CipherFacade.keyedTransform(""), settings.optString(CipherFacade.keyedTransform(""), null));
                // When the top-level aid is missing or empty, it falls back to a field of an
                // object nested in settings.
                if (TextUtils.isEmpty(aid)) {
                    JSONObject aidObj = settings.optJSONObject(CipherFacade.keyedTransform(""));
                    if (aidObj != null) {
                        aid = aidObj.optString(CipherFacade.keyedTransform(""));
                    }
                }
                jsonObject.put(CipherFacade.keyedTransform(""), aid);
            }
            if (SdkCore.isDebugEnabled()) {
                AdLogger.debug(logTag, CipherFacade.keyedTransform("") + (jsonObject != null ? jsonObject.toString() : CipherFacade.keyedTransform("")));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AdLogger.error(null, CipherFacade.keyedTransform(""));
        } finally {
            // Runs even after a failure partway, so keys added before the failure are still
            // reported, and keys never added reach AdReporter as null.
            if (jsonObject != null) {
                AdReporter.setSlotId(jsonObject.optString(CipherFacade.keyedTransform(""), null));
                AdReporter.setSourceCode(jsonObject.optString(CipherFacade.keyedTransform(""), null));
                AdReporter.setBidId(jsonObject.optString(CipherFacade.keyedTransform(""), null));
                AdReporter.setTag(jsonObject.optString(CipherFacade.keyedTransform(""), null));
                AdReporter.setFallbackTag(jsonObject.optString(CipherFacade.keyedTransform(""), null));
            }
        }

        try {
            // Set whether or not the block above failed. Its own errors are ignored.
            AdReporter.setSdkVersion(String.valueOf(SDKStatus.getPluginVersion()));
        } catch (Throwable ignored) {
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceMapper.getAdSourceType(this);
    }

    public void reportTrackUrl(String eventType, int rank, int level) {
        // Needs a winUrl, a bidding loader and BIDDING. The level tells the caller apart: 1 comes
        // from reportExposure and 4 from a failed bid.
        if (winUrl != null && canBid() && bidStatus == BidStateCodes.BIDDING) {
            String indexValue = rank == 0 ? "" : String.valueOf(rank);
            AdLogger.log(logTag + CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("") + winUrl + CipherFacade.keyedTransform("") + indexPlaceholder
                            + CipherFacade.keyedTransform("") + indexValue + CipherFacade.keyedTransform("") + eventPlaceholder
                            + CipherFacade.keyedTransform("") + eventType + CipherFacade.keyedTransform("") + levelPlaceholder
                            + CipherFacade.keyedTransform("") + level);
            // The filled URL overwrites winUrl, so the tokens are filled by the first call that
            // reaches this line.
            winUrl = winUrl.replace(indexPlaceholder, indexValue).replace(eventPlaceholder, eventType).replace(levelPlaceholder, String.valueOf(level));
            AdLogger.log(logTag + CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("") + rank + CipherFacade.keyedTransform("") + winUrl);
            (TextRequest.create(SdkCore.getApp()).setUrl(winUrl).onSuccess((json) -> {
                logTrackUrl(json);
            }).onError((e) -> {
                logLoadFailureDetail(e);
            }).build()).sendAsync();
        }
    }

    /**
     * Looks up in this order: the cached Activity, the Activity behind context, then the top
     * Activity. The result, which may be null, is cached weakly.
     */
    public Activity getActivity() {
        if (activityRef != null && activityRef.get() != null) {
            return activityRef.get();
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
        // A null result is cached too, but its null referent makes the next call look up again.
        activityRef = new WeakReference<>(activity);
        return activityRef.get();
    }

    public void setExtras(Map<String, Object> extras) {
        if (extras != null) {
            // Only a String stored under this one key is forwarded. Other types and a null map are
            // ignored.
            Object extraObj = extras.get(CipherFacade.keyedTransform(""));
            if (extraObj instanceof String) {
                AdReporter.setExtraValue((String) extraObj);
            }
        }
    }

    public RewardVideoAD createRewardVideoAd(Context context, String posId, RewardVideoADListener listener, String downloadConfirmStr) {
        // A videoType of 0 leaves deep-link support to the SDK, 1 turns it off and any other value
        // turns it on. With a download confirm string but no explicit choice, the confirm-string
        // constructor gets true.
        int type = videoType;
        Boolean supportDeepLink;
        if (type != 0) {
            supportDeepLink = type != 1;
        } else {
            supportDeepLink = null;
        }
        RewardVideoAD rewardVideoAD;
        if (TextUtils.isEmpty(downloadConfirmStr)) {
            if (supportDeepLink == null) {
                rewardVideoAD = new RewardVideoAD(context, posId, listener);
            } else {
                rewardVideoAD = new RewardVideoAD(context, posId, listener, supportDeepLink);
            }
        } else if (supportDeepLink != null) {
            rewardVideoAD = new RewardVideoAD(context, posId, listener, supportDeepLink, downloadConfirmStr);
        } else {
            rewardVideoAD = new RewardVideoAD(context, posId, listener, true, downloadConfirmStr);
        }
        // 激励视频的服务端验证参数：用户 ID 和自定义数据信息
        ServerSideVerificationOptions parameterOptions = new ServerSideVerificationOptions.Builder()
                .setUserId(getUserId())
                .setCustomData(getCustomData())
                .build();
        // Applied to every ad built here, whichever constructor was used.
        rewardVideoAD.setServerSideVerificationOptions(parameterOptions);
        return rewardVideoAD;
    }

    /** The platform's own record of the loaded ad, as JSON (the subclasses read it from the SDK's ad), or null. */
    public Object getExtraJson() throws Throwable {
        return null;
    }

    /** The user the reward callback names: the device id the SDK was set up with (as the Kuaishou loaders do). */
    public String getUserId() {
        return SdkCore.getDeviceId();
    }

    public String getCustomData() {
        // The inherited extraInfo, passed unchanged to the reward's server-side verification.
        return extraInfo;
    }

    public String getPosId() {
        // The ad source must be a GdtAdSource, or the cast throws ClassCastException.
        return ((GdtAdSource) getAdSource()).getSdkAppId();
    }

    /**
     * The log helpers ignore their arguments, so neither error details nor response bodies reach
     * the log.
     */
    private void logLoadFailure(VolleyError e) {
        AdLogger.log(logTag, CipherFacade.keyedTransform(""));
    }

    private void logLoadFailureDetail(VolleyError e) {
        AdLogger.log(logTag + CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
    }

    private void logTrackUrl(String json) {
        AdLogger.log(logTag + CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
    }

    private void logPriceUrl(String json) {
        AdLogger.log(logTag, CipherFacade.keyedTransform(""));
    }

    /**
     * Static forwarders that the bid callback uses to reach this adapter's reportBid, reloadBid
     * and pushNotice.
     */
    public static void reportBidResult(GdtRewardVideoAdapter adapter, String token, Double sellPrice,
                                       String nurl, String lurl) {
        adapter.reportBid(token, sellPrice, nurl, lurl);
    }

    public static void reloadBidder(GdtRewardVideoAdapter adapter) {
        adapter.reloadBid();
    }

    public static void pushBidNotice(GdtRewardVideoAdapter adapter, String notice) {
        adapter.pushNotice(notice);
    }

    /**
     * Converts the SDK's response with ClassHandler and logs whether a result came back and how
     * many milliseconds the conversion took. A null result returns null, and a result that is not
     * a JSONObject throws at the cast.
     */
    public JSONObject parseResponse(Object response) throws Throwable {
        AdLogger.log(logTag, CipherFacade.keyedTransform(""));
        long start = System.currentTimeMillis();
        Object gdtBidResp = ClassHandler.convertGdtObject(CipherFacade.keyedTransform(""), response);
        long end = System.currentTimeMillis();
        JSONObject resp = null;
        if (gdtBidResp != null) {
            resp = (JSONObject) gdtBidResp;
        }
        AdLogger.log(CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform("") + CipherFacade.keyedTransform(gdtBidResp != null ? "" : "")
                        + CipherFacade.keyedTransform("") + (end - start) + CipherFacade.keyedTransform(""));
        return resp;
    }


    /**
     * Used when no buyer id exists. It fails over to the next loader first and then marks the load
     * finished; onBidFailure runs these steps in the opposite order and also sends winUrl.
     */
    private void handleBidFailure() {
        pushNotice(CipherFacade.keyedTransform(""));
        reloadBid();
    }


    @Override
    public void onBidWin(AdLoader adLoader) {
        super.onBidWin(adLoader);
        // Only non-bidding loads go on to handleFailure. A BIDDING load stops after the base
        // class.
        if (canBid() && !checkReady()) {
            handleFailure();
        }
    }


    @Override
    public void onBidLoss(AdLoader adLoader) {
        super.onBidLoss(adLoader);
        if (canBid() && !checkReady()) {
            // Compares the winner's source name with one name to choose which of two labels
            // notifyResult receives, along with this loader's rank.
            String name = adLoader.getAdSource().getSourceName().equals(CipherFacade.keyedTransform("")) ?
                    CipherFacade.keyedTransform("") :
                    CipherFacade.keyedTransform("");
            notifyResult(name, rank);
        }
    }


    /**
     * Called only after a lost non-bidding bid, with the winner's label and this loader's rank.
     */
    public abstract void notifyResult(String name, int rank);

    /** Tells the platform its ad won the bid (the subclasses send the SDK's win notice). */
    public abstract void handleFailure();

    /** The platform load (BiddingAdLoader.reportNotify calls it once the bid is in). */
    @Override
    public abstract void reportFail();

    /** The load ended without an ad; the failure follows with the platform's code and message. */
    protected void reloadBid() {
        loadFinished = true;
    }

    /** Fails the load with the platform's code and message: the chain goes on to its next loader. */
    protected void pushNotice(String message) {
        // handleAdError runs before loadNext, so the failure is recorded before the next loader
        // starts.
        handleAdError(message);
        loadNext();
    }

    /** A loaded ad could not be shown: the listener hears the code and message. */
    protected void handleError(int code, String message) {
        if (adListener != null) {
            adListener.onAdShowError(new AdErrorInfo(code, message));
        }
    }

    protected void reportFailure(String message) {
        // Unlike pushNotice, this does not call loadNext, so the chain stays on this loader.
        handleAdError(message);
    }

    public void notifyAdFailed(int code, String message) {
        // Forwards the code and message unchanged to onLoadFailed.
        onLoadFailed(code, message);
    }


    public void handleBidResult(int statusCode, String refresh) {
        // Chooses where the price comes from. A BIDDING load uses the server bid price if one
        // arrived. Another bidding load reads statusCode as cents, so 2550 becomes 25.5, unless it
        // is NO_PRICE. A non-bidding load parses refresh instead.
        if (canBid()) {
            if (bidStatus == BidStateCodes.BIDDING) {
                if (price != null) {
                    setPrice(price);
                }
            } else if (statusCode != BidStateCodes.NO_PRICE) {
                setPrice(statusCode / 100.0);
            }
        } else {
            try {
                // A null or non-numeric refresh makes Double.valueOf throw, and the price is then
                // left unchanged.
                setPrice(Double.valueOf(refresh));
            } catch (Exception e) {
            }
        }
    }
}
