/*
 * Lets an ad loader take part in a price auction. reportBid stores a bid answer's tag, price,
 * scene and win link, reports the bid, and signals load success to the chain. The chain later
 * calls onBidWin or onBidLoss. When shouldHandleBid allows it, each one sets the bid state and
 * status, keeps the other loader, and turns a price into cents. It then logs, calls the matching
 * abstract report hook, and sends a typed event if the stored sceneId or winUrl is non-empty.
 * Subclasses supply the exposure, click and fail hooks.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 具备出价能力的广告加载器，处理竞价中标与落标后的记录、日志和上报。
 */
public abstract class BiddingAdLoader extends AdLoader {

    /**
     * 最近一次竞价是否中标。
     */
    @Deprecated
    public boolean isWinner;
    /**
     * 中标时传入的加载器，用于计算出价。
     */
    public AdLoader topLoader;
    /**
     * 落标时传入的胜出加载器。
     */
    public AdLoader compareLoader;
    public AdLoader bidLoader;
    /**
     * 出价数据返回时被更新。
     */
    public String tag;
    /**
     * 出价数据返回时被更新；非空时中标后进行上报。
     */
    public String sceneId;

    /**
     * 出价数据返回时的价格。
     */
    public Double price;
    /**
     * 中标时计算出的价格，单位为分。
     */
    public int bidPrice;
    /**
     * 落标时由胜出者价格换算的价格，单位为分。
     */
    public int priceCents;

    /**
     * 出价数据返回时被更新；非空时落标后进行上报。
     */
    public String winUrl;

    public BiddingAdLoader(Context context, AdRequest2 adSource, PositionConfigBean.PositionConfigItem adConfig,
                           AdListener2 listener, SlotState adContainer, String adUnitId) {
        super(context, adSource, adConfig, listener, adContainer, adUnitId);
    }

    /**
     * Always reports ready, so no readiness check holds back a bidding loader.
     */
    @Override
    public boolean checkReady() {
        return true;
    }

    /**
     * The fields are set first because the win and loss handlers read sceneId and winUrl later.
     * The bid time is recorded before notifyBidResult, so it is already stored when the chain
     * hears of the success.
     */
    public void reportBid(String tag, Double price, String sceneId, String winUrl) {
        this.tag = tag;
        this.price = price;
        this.sceneId = sceneId;
        this.winUrl = winUrl;
        setPrice(price);
        reportBidEvent();
        adTrackInfo.recordBidTime(SystemClock.uptimeMillis());
        AdLogger.log(logTag, CipherFacade.keyedTransform("") + getSourceName() + CipherFacade.keyedTransform("") +
                adUnitId + CipherFacade.keyedTransform("") + price);
        notifyBidResult();
    }

    @Override
    public boolean checkLoaded() {
        return true;
    }

    public abstract void reportExposure();

    public abstract void reportClick();

    public abstract void reportFail();

    /**
     * Reports the notice event first, then hands over to the subclass's fail hook.
     */
    public void reportNotify() {
        AdLogger.log(logTag, CipherFacade.keyedTransform("") + getSourceName() + CipherFacade.keyedTransform("") +
                adUnitId + CipherFacade.keyedTransform(""));
        reportNotifyEvent();
        reportFail();
    }

    /** The bid's price is in: its record is reported. */
    private void reportBidEvent() {
        ReportHelper.reportBasicEvent(adTrackInfo);
    }

    /** A bid answer counts as the load's success: the chain hears it like any loaded ad. */
    private void notifyBidResult() {
        onLoadSuccess();
    }

    /** The chain notified this loader of the auction's end: its record is reported. */
    private void reportNotifyEvent() {
        ReportHelper.reportBasicEvent(adTrackInfo);
    }

    /**
     * Takes this loader's price less a random 0.01 to 0.05. It caps that at the top loader's price
     * plus the bid rate, using its own price when topLoader is null. It then truncates to cents
     * and clamps at 0. Example: own price 2.00 and v = 3 give 1.97; with no top loader and a rate
     * of 0.10 the cap is 2.10, so the result is about 197 cents.
     */
    public int getBidPriceCents() {
        BigDecimal rateBD = AdSettings.getInstance().getBidRate();
        double v = Math.floor(Math.random() * 5 + 1); //随机浮动 1~5，即 0.01~0.05
        double calculatePrice = getPriceValue() - v * 0.01;
        double comparePrice = topLoader != null ? topLoader.getPriceValue() : getPriceValue();
        BigDecimal bigDecimal = BigDecimal.valueOf(Math.min(calculatePrice, comparePrice + rateBD.doubleValue()));
        //转换为分
        int price = Math.max(0, bigDecimal.multiply(BigDecimal.valueOf(100)).intValue());
        return price;
    }

    /**
     * Adds the discount rate, scales to cents and drops the fraction. Example: price 1.234 with
     * discount 0.1 gives 133.4, which becomes 133.
     */
    public int toCentPrice(double price) {
        BigDecimal discount = AdSettings.getInstance().getDiscountRate();
        BigDecimal b = BigDecimal.valueOf(price).add(discount).multiply(BigDecimal.valueOf(100)).setScale(0, RoundingMode.DOWN);
        return b.intValue();
    }

    /**
     * 本加载器中标：记录胜出加载器，计算出价并上报。
     */
    @Override
    public void onBidWin(AdLoader winner) {
        super.onBidWin(winner);
        if (shouldHandleBid()) {
            this.isWinner = true;
            setBidState(4);
            setStatus(8);
            // Must be set before getBidPriceCents, which reads topLoader to cap the price.
            this.topLoader = winner;
            bidPrice = getBidPriceCents();
            AdLogger.logWithLevel(logTag, CipherFacade.keyedTransform("") + getSourceName() + CipherFacade.keyedTransform("") +
                    bidPrice + CipherFacade.keyedTransform(""), 2);
            reportClick();
            AdLogger.logWithLevel(logTag, CipherFacade.keyedTransform("") + getSourceName() + CipherFacade.keyedTransform("") +
                    adUnitId + CipherFacade.keyedTransform("") + bidPrice, 2);
            // sceneId comes from reportBid; if it is empty, the win is not sent as a typed event.
            if (!TextUtils.isEmpty(sceneId)) {
                ReportHelper.reportTypedEvent(adTrackInfo, true, bidPrice);
            }
        }
    }

    /**
     * 本加载器落标：记录胜出加载器，按其价格换算后上报。
     */
    @Override
    public void onBidLoss(AdLoader winner) {
        super.onBidLoss(winner);
        if (shouldHandleBid()) {
            this.isWinner = false;
            setBidState(8);
            setStatus(4);
            // winner is dereferenced just below, so it must not be null.
            this.compareLoader = winner;
            // 记得转换成分
            priceCents = toCentPrice(winner.getPriceValue());
            AdLogger.log(logTag, CipherFacade.keyedTransform("") + compareLoader.getPriceValue() + CipherFacade.keyedTransform("") + priceCents + CipherFacade.keyedTransform(""));
            AdLogger.log(logTag, CipherFacade.keyedTransform("") + getSourceName() +
                    CipherFacade.keyedTransform("") + priceCents + CipherFacade.keyedTransform(""));
            reportExposure();
            AdLogger.log(logTag, CipherFacade.keyedTransform("") + getSourceName() +
                    CipherFacade.keyedTransform("") + adUnitId + CipherFacade.keyedTransform("") + priceCents);
            // When no refresh is needed, the losing loader is failed here; otherwise it is not
            // failed at this point.
            if (!AdSettings.getInstance().isNeedRefresh()) {
                failWithReason(CipherFacade.keyedTransform(""));
            }
            // winUrl from reportBid decides whether the loss is sent as a typed event, carrying
            // the winner's price in cents.
            if (!TextUtils.isEmpty(winUrl)) {
                ReportHelper.reportTypedEvent(adTrackInfo, false, priceCents);
            }
        }
    }
}
