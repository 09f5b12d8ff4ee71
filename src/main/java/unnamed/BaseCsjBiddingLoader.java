/*
 * Runs one server-side bidding load on the TTAdSdk ad platform and builds the AdSlot that
 * subclasses load with. loadAd sends the slot key, floor price and timeout to AdBidManager. An
 * accepted answer stores its adm and reports the price and notice URLs through reportBid. Every
 * failure goes through startLoad onto a TaskRunner task, where doLoad fails the loader once and
 * moves the chain on. The adm field links the two halves: buildAdSlot attaches it with withBid, so
 * a slot built before the answer arrives carries no bid. Win and click URLs are sent as
 * asynchronous text requests whose answers are only logged.
 */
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

    /**
     * Created by the first buildAdSlot call and reused after that. Size, render-control and
     * load-sequence settings are therefore fixed at that first call, and only the adm part is
     * applied again on later builds.
     */
    private AdSlot.Builder slotBuilder;

    // 服务端竞价返回的广告数据
    public String adm;

    /** Set once the load has ended without an ad, so a late bid answer fails it no more. */
    protected boolean bidInProgress;

    /**
     * Hands everything to BiddingAdLoader. adm, bidInProgress and slotBuilder start empty and are
     * filled in during loadAd.
     */
    public BaseCsjBiddingLoader(Context context, AdRequest2 adData, PositionConfigBean.PositionConfigItem positionConfigItem, AdLoadCallback2 callback, SlotState criteria, String logTag) {
        super(context, adData, positionConfigItem, callback, criteria, logTag);
    }

    /**
     * Error callback of the sendReportUrls requests. It only writes a log line; the error is
     * neither retried nor passed on.
     */
    private void reportVolleyError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        AdLogger.log(logTag + CipherFacade.decode(""), CipherFacade.decode(""));
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1766991601726L) {
            System.out.println(endTime - startTime + "");
        }
    }

    /**
     * Error callback of the reportExposure requests; it only logs.
     */
    private void reportLoadError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        AdLogger.log(logTag + CipherFacade.decode(""), CipherFacade.decode(""));
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1766991601726L) {
            System.out.println(endTime - startTime + "");
        }
    }

    /**
     * Called when a reportExposure request succeeds. The response text is not read, and a fixed
     * line is logged.
     */
    private void reportFailure(String response) {
        long startTime = System.currentTimeMillis();
        AdLogger.log(logTag + CipherFacade.decode(""), CipherFacade.decode(""));
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1766991601726L) {
            System.out.println(endTime - startTime + "");
        }
    }

    /**
     * Always true, so availability does not depend on whether a bid has arrived yet.
     */
    @Override
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1766991601725L) {
            System.out.println(endTime - startTime + "");
        }
        return true;
    }

    /**
     * Moves the failure path off the caller's thread by running doLoad as a TaskRunner task. The
     * false argument goes straight to TaskRunner.execute.
     */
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

    /**
     * Fails the load at most once. The first call sets bidInProgress through prepareRequest, so
     * any later failure for the same loader returns here at once. The message passed on is the
     * code, a fixed separator and the text, for example 510 followed by the bid manager's message.
     */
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
        // Runs after the chain has already moved on. It sends win URLs only if winUrl is set and
        // canBid holds; otherwise it returns without a request.
        reportExposure();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1766991601726L) {
            System.out.println(endTime - startTime + "");
        }
    }

    /**
     * Static route into loadInBackground, used by the bid callbacks with
     * BaseCsjBiddingLoader.this.
     */
    public static void startLoad(BaseCsjBiddingLoader loader, String code, String response) {
        long startTime = System.currentTimeMillis();
        loader.loadInBackground(code, response);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1766991601726L) {
            System.out.println(endTime - startTime + "");
        }
    }

    // the load: a bidding loader first asks the CSJ bidding service for a price (and the ad's adm), the others load at once
    @Override
    public void loadAd() {
        startBidding();
    }

    /**
     * Makes the bid request. Each way it can fail ends in reportFail or in doLoad, and only the
     * accepted-answer path reaches reportBid.
     */
    public void startBidding() {
        long startTime = System.currentTimeMillis();
        // Without canBid the load fails through reportFail, and no bid request or background task
        // is started.
        if (!canBid()) {
            reportFail();
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1766991601726L) {
                System.out.println(endTime - startTime + "");
            }
            return;
        }
        String adSlotKey = getAdSlotKey();
        // An empty key skips the bid request entirely and fails with code 504, through the same
        // background path that the bid failures use.
        if (TextUtils.isEmpty(adSlotKey)) {
            loadInBackground(String.valueOf(504), CipherFacade.decode(""));
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1766991601726L) {
                System.out.println(endTime - startTime + "");
            }
            return;
        }
        // Converts the floor price into whole hundredths. BigDecimal.valueOf works from the
        // double's decimal text, so 0.29 gives 29, whereas 0.29 * 100 in double arithmetic is
        // 28.999… and would truncate to 28. intValue drops any fraction, so 1.235 gives 123. A
        // null, zero or negative floor sends 0.
        long bidPrice = 0;
        {
            Double price = floorPrice;
            if (price != null && price > 0) {
                BigDecimal priceValue = BigDecimal.valueOf(price);
                BigDecimal hundred = BigDecimal.valueOf(100.0);
                bidPrice = priceValue.multiply(hundred).intValue();
            }
        }
        // The request carries placementId twice, then the source name, the load timeout and the
        // floor in hundredths. Its callbacks below either store adm and report the price, or send
        // a coded failure to startLoad.
        AdBidManager.getInstance().requestBid(adSlotKey, placementId, placementId, sourceName, loadTimeout, bidPrice, new ResultCallback7() {

            // Posted by handleResponse once it has accepted the answer. It writes adm again from
            // the same response and passes the parsed price and both notice lists, as JSON array
            // text, to reportBid.
            private void onSuccessPrice(CSJS2SBiddingBean.Resp response, Double price, String winNoticeUrls, String lossNoticeUrls) {
                long startTime = System.currentTimeMillis();
                adm = response.getAdm();
                notifySuccess(BaseCsjBiddingLoader.this, adm, price, winNoticeUrls, lossNoticeUrls);
                long endTime = System.currentTimeMillis();
                if ((endTime - startTime) > 1766991601725L) {
                    System.out.println(endTime - startTime + "");
                }
            }

            // Failure at the request level is given code 510. A null or empty message is replaced
            // by a fixed default text.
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

            // Uses the one-argument TaskRunner.execute, unlike loadInBackground, which passes
            // false.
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

            // Failure carrying the platform's own status code and description. An empty
            // description is replaced by a fixed text before it reaches doLoad.
            private void onLoadResult(String statusCode, String desc) {
                long startTime = System.currentTimeMillis();
                startLoad(BaseCsjBiddingLoader.this, statusCode, TextUtils.isEmpty(desc) ? CipherFacade.decode("") : desc);
                long endTime = System.currentTimeMillis();
                if ((endTime - startTime) > 1766991601725L) {
                    System.out.println(endTime - startTime + "");
                }
            }

            // Accepts the answer only when the status code equals a fixed success code and adm is
            // non-empty. For example, a price of 150 parses to 150.0, and notice lists such as a
            // and b become the text ["a","b"]. Any exception while parsing or serializing turns
            // the code into 512, and the answer is then handled as a failure. Both outcomes are
            // delivered through TaskRunner.post.
            private void handleResponse(final CSJS2SBiddingBean.Resp response) {
                long startTime = System.currentTimeMillis();
                String code = String.valueOf(response.getStatusCode());
                if (TextUtils.isEmpty(code)) {
                    code = String.valueOf(512);
                }
                // adm is written whatever the outcome. After a rejected answer it still holds that
                // answer's adm, possibly empty, and buildAdSlot attaches it if it is non-empty.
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
                // Copied into final locals so the posted Runnable can capture them. desc may be
                // null or empty; onLoadResult replaces that with a default.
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

    /**
     * Always true; nothing about the bid state is checked before showing.
     */
    public boolean canShow() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1766991601726L) {
            System.out.println(endTime - startTime + "");
        }
        return true;
    }

    /**
     * Supplied by each subclass. An empty key fails the load with 504 before any bid is requested.
     */
    public abstract String getAdSlotKey();

    /**
     * 上报竞价结果
     */
    @Override
    public void reportExposure() {
        long startTime = System.currentTimeMillis();
        // winUrl holds a JSON array of URL templates; when it is null there is nothing to send.
        if (winUrl == null) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1766991601726L) {
                System.out.println(endTime - startTime + "");
            }
            return;
        }
        if (!canBid()) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1766991601726L) {
                System.out.println(endTime - startTime + "");
            }
            return;
        }
        // reason stays empty unless the loader this one was compared with has one of five fixed
        // source types. Each of those types maps to its own fixed reason text.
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
        // Each template gets three substitutions: one placeholder becomes a fixed value, one
        // becomes priceCents and one becomes reason. A priceCents of 123 therefore appears in the
        // URL as the text 123.
        List<String> reportUrls = JSON.parseArray(winUrl, String.class);
        if (reportUrls != null) {
            for (String url : reportUrls) {
                String formattedUrl = url.replace(CipherFacade.decode(""), CipherFacade.decode(""))
                        .replace(CipherFacade.decode(""), String.valueOf(priceCents))
                        .replace(CipherFacade.decode(""), reason);
                AdLogger.log(logTag + CipherFacade.decode(""), CipherFacade.decode("") + String.valueOf(priceCents)
                        + CipherFacade.decode("") + reason + CipherFacade.decode("") + formattedUrl);
                // The requests are sent asynchronously and never awaited. reportFailure logs a
                // success and reportLoadError logs an error; nothing is retried.
                TextRequest request = TextRequest.create(SdkCore.getApp())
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
        // sceneId is read as a JSON array of tracking URLs. They are sent unchanged, unlike the
        // win URLs, which are filled in as templates.
        if (sceneId == null) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1766991601725L) {
                System.out.println(endTime - startTime + "");
            }
            return;
        }
        if (!canBid()) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1766991601725L) {
                System.out.println(endTime - startTime + "");
            }
            return;
        }
        List<String> trackingUrls = JSON.parseArray(sceneId, String.class);
        if (trackingUrls != null) {
            for (String url : trackingUrls) {
                AdLogger.log(CipherFacade.decode(""), CipherFacade.decode("") + url);
                TextRequest request = TextRequest.create(SdkCore.getApp())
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

    /**
     * Only while AdSettings has bidding enabled does the slot name placementId as its prime rit
     * and carry loadOrder as its load sequence. buildAdSlot calls this only when it first creates
     * the builder.
     */
    public void configureSlot(AdSlot.Builder builder) {
        long startTime = System.currentTimeMillis();
        if (AdSettings.getInstance().isBidEnabled()) {
            builder.setPrimeRit(placementId).setAdloadSeq(loadOrder);
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1766991601725L) {
            System.out.println(endTime - startTime + "");
        }
    }

    /**
     * Sends the win URL templates with a single substitution. Unlike reportExposure, it checks
     * neither winUrl nor canBid first, and the answers only reach the log.
     */
    public void sendReportUrls() {
        long startTime = System.currentTimeMillis();
        List<String> winUrls = JSON.parseArray(winUrl, String.class);
        if (winUrls != null) {
            for (String url : winUrls) {
                String formattedUrl = url.replace(CipherFacade.decode(""), CipherFacade.decode(""));
                AdLogger.log(logTag + CipherFacade.decode(""), CipherFacade.decode("") + formattedUrl);
                TextRequest request = TextRequest.create(SdkCore.getApp())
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

    /**
     * Success callback of the sendReportUrls requests; the response text is not read.
     */
    private void reportMessageError(String response) {
        long startTime = System.currentTimeMillis();
        AdLogger.log(logTag + CipherFacade.decode(""), CipherFacade.decode(""));
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1766991601726L) {
            System.out.println(endTime - startTime + "");
        }
    }

    /**
     * Adds nothing to BiddingAdLoader.reportNotify apart from the surrounding timing lines.
     */
    @Override
    public void reportNotify() {
        long startTime = System.currentTimeMillis();
        super.reportNotify();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1766991601725L) {
            System.out.println(endTime - startTime + "");
        }
    }

    /**
     * Static bridge from the bid callback into reportBid. It passes adm, the parsed price and the
     * two notice lists as JSON array text.
     */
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
        // First source is a string field whose text is itself JSON. A parse failure is swallowed
        // so that the next source is still tried.
        if (object.has(CipherFacade.decode(""))) {
            try {
                String json = object.optString(CipherFacade.decode(""));
                String appId = new JSONObject(json).optString(CipherFacade.decode(""));
                if (!TextUtils.isEmpty(appId)) {
                    // The first non-empty id found is the only one AdReporter receives; the
                    // remaining sources are skipped.
                    AdReporter.setSourceAppId(appId);
                    long endTime = System.currentTimeMillis();
                    if ((endTime - startTime) > 1766991601726L) {
                        System.out.println(endTime - startTime + "");
                    }
                    return;
                }
            } catch (JSONException e) {
            }
        }
        // Second source is an inner object that holds JSON text, whose nested object in turn holds
        // the id.
        if (object.has(CipherFacade.decode(""))) {
            try {
                JSONObject inner = object.optJSONObject(CipherFacade.decode(""));
                if (inner != null) {
                    String json = inner.optString(CipherFacade.decode(""));
                    JSONObject nested = new JSONObject(json).optJSONObject(CipherFacade.decode(""));
                    if (nested != null) {
                        String appId = nested.optString(CipherFacade.decode(""));
                        if (!TextUtils.isEmpty(appId)) {
                            AdReporter.setSourceAppId(appId);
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
            // Last source is a top-level field. optString yields an empty string for a missing
            // key, which the isEmpty check treats as not found.
            String appId = object.optString(CipherFacade.decode(""));
            if (!TextUtils.isEmpty(appId)) {
                AdReporter.setSourceAppId(appId);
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

    /**
     * Copies the ad's identity from the platform's bid record into AdReporter. getBidResponse
     * returns null in this class, so only the plugin version is recorded here. A subclass that
     * returns a JSON object with the expected key has that key's embedded JSON parsed, two
     * top-level fields copied into it, and five fields reported from the result.
     */
    public void restoreCache() {
        long startTime = System.currentTimeMillis();

        JSONObject bidInfo = null;
        JSONObject cached = null;

        try {
            cached = (JSONObject) getBidResponse();
            if (cached != null && cached.has(CipherFacade.decode(""))) {
                bidInfo = new JSONObject(cached.optString(CipherFacade.decode(""), CipherFacade.decode("")));
                bidInfo.put(CipherFacade.decode(""), cached.optString(CipherFacade.decode(""), null));
                bidInfo.put(CipherFacade.decode(""), cached.optString(CipherFacade.decode(""), null));
            }
        } catch (Throwable e) {
            AdLogger.logError(null, CipherFacade.decode(""));
            if (getExtraData() != null) {
                AdReporter.setAdObjectClass(getExtraData().getClass().getName());
            }
        } finally {
            // finally runs after a failure too. If bidInfo was parsed but a later put failed, the
            // fields it already holds are still reported.
            if (bidInfo != null) {
                AdReporter.setAdId(bidInfo.optString(CipherFacade.decode(""), null));
                AdReporter.setSourceAppId(bidInfo.optString(CipherFacade.decode(""), null));
                AdReporter.setSlotId(bidInfo.optString(CipherFacade.decode(""), null));
                AdReporter.setSource(bidInfo.optString(CipherFacade.decode(""), null));
                AdReporter.setDebugInfo(bidInfo.optString(CipherFacade.decode(""), null));
            }

            // The source app id falls back to adSource's app id only when a record existed but
            // supplied no id.
            if (cached != null && TextUtils.isEmpty(AdReporter.getSourceAppId())) {
                AdReporter.setSourceAppId(adSource.getAppId());
            }

        }

        // The plugin version is read on its own and any failure is ignored, so it is recorded even
        // when no bid record exists.
        try {
            AdReporter.setPluginVersion(TTAdSdk.getAdManager().getPluginVersion());
        } catch (Throwable e) {
        }

        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1766991601726L) {
            System.out.println(endTime - startTime + "");
        }
    }

    /**
     * Creates a new TTAdNative bound to this loader's context on every call; nothing is cached.
     */
    public TTAdNative createAdNative() {
        long startTime = System.currentTimeMillis();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);

        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1766991601725L) {
            System.out.println(endTime - startTime + "");
        }

        return adNative;
    }

    /**
     * Success callback of the reportClick requests; only a fixed line is logged.
     */
    private void logRequest(String response) {
        long startTime = System.currentTimeMillis();
        AdLogger.log(logTag, CipherFacade.decode(""));
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1766991601726L) {
            System.out.println(endTime - startTime + "");
        }
    }

    /**
     * Error callback of the reportClick requests; only a fixed line is logged.
     */
    private void reportRequestError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        AdLogger.log(logTag, CipherFacade.decode(""));
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1766991601726L) {
            System.out.println(endTime - startTime + "");
        }
    }

    /**
     * Builds the slot from the cached builder, creating the builder on first use. Image sizes are
     * in pixels and express sizes in dp via SizeUtils.px2dp. For example, a 1080×2340 screen at
     * density 3 gives 360×780 dp.
     */
    public AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();

        if (slotBuilder == null) {
            int screenWidth = ScreenUtils.getAppScreenWidth();
            int screenHeight = ScreenUtils.getAppScreenHeight();

            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(placementId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setImageAcceptedSize(screenWidth, screenHeight)
                    .setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight))
                    .setUserID(getUserId())
                    .setMediaExtra(getMediaExtra())
                    .setOrientation(1);

            slotBuilder = builder;
            configureSlot(builder);

            // Read only here, during the first build. Setting supportRenderControl after the
            // builder exists changes nothing.
            if (supportRenderControl) {
                slotBuilder.supportRenderControl();
            }

            // Splash slots prefer their container's measured size, so a 720×1280 container is used
            // as it is. A container not yet laid out, with a width or height of 0, falls back to
            // the screen size. A null slot state or container keeps the screen sizes already set.
            if (getAdSourceType() == AdSourceType.SPLASH) {
                SlotState params = slotState;
                if (params != null) {
                    ViewGroup container = params.getContainer();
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

        // Applied on every call, not only the first, so a bid that arrives after the builder
        // exists is still attached. The media extra is set again alongside it.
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

    /** The platform's own record of the loaded ad, as JSON (the subclasses read it from the SDK's ad), or null. */
    public Object getBidResponse() throws Throwable {
        return null;
    }

    /** The user the reward callback names: the device id the SDK was set up with (as the Kuaishou loaders do). */
    public String getUserId() {
        return SdkCore.getDeviceId();
    }

    /**
     * extraInfo becomes the slot's media extra. buildAdSlot reads it when it creates the builder
     * and again whenever it attaches adm.
     */
    public String getMediaExtra() {
        return extraInfo;
    }

    /** The load ended without an ad; the failure follows with the platform's code and message. */
    protected void prepareRequest() {
        bidInProgress = true;
    }

    /** Fails the load with the platform's code and message: the chain goes on to its next loader. */
    protected void executeRequest(String message) {
        handleAdError(message);
        loadNext();
    }

    /**
     * Returns null here. restoreCache records its class name only when a subclass returns a
     * non-null value.
     */
    public Object getExtraData() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1766991601726L) {
            System.out.println(endTime - startTime + "");
        }
        return null;
    }

    /**
     * A null map is ignored. Each of the two fixed keys is applied only when its value is a
     * String; values of any other type are skipped silently.
     */
    public void applyExtras(Map<String, Object> extras) {
        long startTime = System.currentTimeMillis();
        if (extras != null) {
            Object appIdObj = extras.get(CipherFacade.decode(""));
            Object packageNameObj = extras.get(CipherFacade.decode(""));

            if (appIdObj instanceof String) {
                AdReporter.setAppId((String) appIdObj);
            }
            if (packageNameObj instanceof String) {
                AdReporter.setPackageName((String) packageNameObj);
            }
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1766991601726L) {
            System.out.println(endTime - startTime + "");
        }
    }

    /**
     * Converts the object through CodecRegistry under a fixed key. It logs whether a result came
     * back and how many milliseconds the call took, from invokeStart to invokeEnd. A null result
     * is returned as null, while a non-null result that is not a JSONObject makes the cast throw
     * ClassCastException.
     */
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
