/*
 * Connects network ad objects to a server-side bidding flow. After a load, reportPrice decrypts
 * the network's price token, converts it from cents to yuan and stores it both as the eCPM and in
 * the price field. When the auction settles, onBidWin or onBidLoss builds an ordered parameter map
 * from this loader and the rival loader, then passes it to whichever SDK ad object the subclass
 * returns from getAdObject. The price field is written only by parsePrice (through reportPrice)
 * and read by getPriceStatus, so a loss report sent before reportPrice describes an unparsed
 * price. buildRequestParameters and parseBidFields move cached or reflected bid data into request
 * extras and AdReporter.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.BiddingListener;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 百青藤适配器抽象，调用百青藤竞价接口，上报竞价信息
 **/
public abstract class  BiddingAdLoader2 extends AdLoader {

    //表示无有效竞价（未返回价格）
    private static final double NO_PRICE = -1;
    //表示价格解析失败
    private static final double FAILED_PRICE = -2;
    //初始值，表示尚未解析价格
    private static final double MIN_PRICE = Double.MIN_VALUE;
    /**
     * Holds the last value from parsePrice, in yuan, or a sentinel. It stays at MIN_PRICE until
     * reportPrice runs on a successful load, and getPriceStatus relies on that to tell "never
     * parsed" apart from NO_PRICE and FAILED_PRICE.
     */
    private double price = Double.MIN_VALUE;

    /**
     * Passes every argument to AdLoader unchanged; the only bidding state set here is the price
     * default above.
     */
    public BiddingAdLoader2(Context context,
                            AdRequest2 adRequest,
                            PositionConfigBean.PositionConfigItem positionConfig,
                            AdLoadCallback2 adListener,
                            SlotState slotState,
                            String logTag) {
        super(context, adRequest, positionConfig, adListener, slotState, logTag);
    }

    @Override
    public boolean isReady() {
        // Reports ready unconditionally, whatever the load status is.
        return true;
    }

    /**
     * 返回百青藤广告的竞价相关数据
     */
    public Object getBidResponse() throws Throwable {
        // The default returns no response, so parseBidFields skips its reflection step and pushes
        // only nulls to AdReporter.
        return null;
    }

    /**
     * 上报出价
     */
    public final void reportPrice(String token, String tbCode) {
        // Only a loader whose status is 5 (see isSuccess) has a price to report; any other loader
        // leaves both the eCPM and the price field untouched.
        if (!isSuccess()) {
            return;
        }
        //先解码token，解码失败时使用tbCode，再取出出价
        String targetDecode = decryptPayload(token);
        // Example: a token that decrypts to "1250" gives 12.5. If decryption yields null or empty,
        // tbCode is parsed instead, and when tbCode is empty too the eCPM becomes NO_PRICE (-1).
        double targetPrice = parsePrice(TextUtils.isEmpty(targetDecode) ? tbCode : targetDecode);
        setEcpm(targetPrice);
        if (SdkCore.isDebugEnabled() == true) {
            AdLogger.logDebug(logTag, CipherFacade.keyedTransform("") + getSourceName() + CipherFacade.keyedTransform("") + adTypeName + CipherFacade.keyedTransform("") + tbCode + CipherFacade.keyedTransform("") + token + CipherFacade.keyedTransform("") + targetDecode + CipherFacade.keyedTransform("") + targetPrice);
        }
    }

    /**
     * 构建竞价参数
     */
    public LinkedHashMap<String, Object> buildBidParams(AdLoader adLoader) {
        // A LinkedHashMap keeps insertion order, so the entries reach the SDK in the order they
        // are put below.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put(CipherFacade.keyedTransform(""), getRankValue(adLoader));
        params.put(CipherFacade.keyedTransform(""), getSourceCode(adLoader));
        // Seconds since the epoch, truncated to an int.
        params.put(CipherFacade.keyedTransform(""), ((int) (System.currentTimeMillis() / 1000)));
        if (adLoader != null) {
            // The type entry is 3 when the rival is itself a bidding loader and 1 otherwise; the
            // null branch below uses 4 for "no rival".
            params.put(CipherFacade.keyedTransform(""), adLoader.isBiddingAd() ? 3 : 1);
        } else {
            params.put(CipherFacade.keyedTransform(""), 4);
        }
        return params;
    }

    private double parsePrice(@Nullable String endPrice) {
        // A null or empty string means the network sent no price, which is recorded as NO_PRICE
        // rather than as a parse failure.
        if (endPrice == null || endPrice.isEmpty()) {
            price = NO_PRICE;
        } else {
            try {
                // The parsed number is in cents and is divided by 100 next, so "850" becomes 8.5.
                // Any parse error, for example on "abc", stores FAILED_PRICE (-2) instead.
                price = Double.parseDouble(endPrice);
                // 百青藤出价为分，需要转换成元
                price = price / 100d;
            } catch (Exception e) {
                price = FAILED_PRICE;
            }
        }
        // Returns the same value it stored in the field, so the caller and getPriceStatus see the
        // same result.
        return price;
    }

    public void notifyError(int code, String msg) {
        // An AdListener2 receives a structured error carrying both code and message, any other
        // listener gets only the message, and with a null listener the error is dropped.
        if (adListener != null) {
            if (adListener instanceof AdListener2) {
                ((AdListener2) adListener).onAdError(new AdErrorInfo(code, msg));
            } else {
                adListener.onAdFailed(msg);
            }
        }
    }

    /**
     * 解码密文，返回最终明文
     */
    private String decryptPayload(String payload) {
        // Every early exit returns null, and so does any decode or cipher failure; reportPrice
        // treats null as the cue to fall back to tbCode.
        if (TextUtils.isEmpty(payload)) {
            return null;
        }
        String key = null;
        if (SdkCore.getConfig() != null) {
            // The key is resolved per source name from the SDK config; with no config, or no entry
            // for this source, decryption is skipped.
            key =SdkCore.getConfig().getResolvedAdSource(getSourceName());
        }
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // java.util.Base64 exists only from API 26 (O), so older devices never decrypt and always
        // use the tbCode fallback.
        if (key == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null;
        }
        // Only the ciphertext is logged; the slot for the plaintext is masked with "***".
        if (SdkCore.isDebugEnabled()) {
            AdLogger.logDebug(logTag,
                    CipherFacade.keyedTransform("") +
                            getSourceName() +
                            CipherFacade.keyedTransform("") +
                            adTypeName +
                            CipherFacade.keyedTransform("") +
                            payload +
                            CipherFacade.keyedTransform("") +
                            "***");
        }
        try {
            String encoded = payload;
            // 前16字节为IV，其余为密文
            byte[] input = Base64.getUrlDecoder().decode(encoded);
            byte[] iv = Arrays.copyOfRange(input, 0, 16);
            byte[] ivCiphertext = Arrays.copyOfRange(input, 16, input.length);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            // The key bytes come from the key string itself; the charset, algorithm and
            // transformation names are all supplied by CipherFacade.
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(CipherFacade.keyedTransform("")), CipherFacade.keyedTransform(""));
            Cipher cipher = Cipher.getInstance(CipherFacade.keyedTransform(""));
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
            byte[] decrypted = cipher.doFinal(ivCiphertext);
            // new String without a charset decodes with the platform default charset.
            String result = new String(decrypted);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 来源
     */
    private int getSourceCode(AdLoader adLoader) {
        // Compares the rival's source name against six transformed constants in order and returns
        // the code of the first match (1 to 5, or 9); an unmatched name and a null loader both
        // give 10.
        int rankSource;
        if (adLoader != null) {
            String tagInterface = adLoader.getSourceName();
            if (CipherFacade.keyedTransform("").equals(tagInterface)) {
                rankSource = 1;
            } else if (CipherFacade.keyedTransform("").equals(tagInterface)) {
                rankSource = 2;
            } else if (CipherFacade.keyedTransform("").equals(tagInterface)) {
                rankSource = 3;
            } else if (CipherFacade.keyedTransform("").equals(tagInterface)) {
                rankSource = 4;
            } else if (CipherFacade.keyedTransform("").equals(tagInterface)) {
                rankSource = 5;
            } else if (CipherFacade.keyedTransform("").equals(tagInterface)) {
                rankSource = 9;
            } else {
                rankSource = 10;
            }
        } else {
            rankSource = 10;
        }
        return rankSource;
    }

    /**
     * 竞胜上报回调
     */
    private void logBiddingCallback(boolean result, String response, HashMap customData) {
        // Only logs the SDK's reply to a win report, and only in debug mode; customData is
        // ignored.
        if (SdkCore.isDebugEnabled() == true) {
            AdLogger.logDebug(logTag, CipherFacade.keyedTransform("") + getSourceName() + CipherFacade.keyedTransform("") + adTypeName + CipherFacade.keyedTransform("") + result + CipherFacade.keyedTransform("") + response);
        }
    }

    /**
     * 竞败上报回调
     */
    private void logBiddingFailCallback(boolean value, String response, HashMap customData) {
        // Logs the SDK's reply to a loss report in the same way as the win callback.
        if (SdkCore.isDebugEnabled() == true) {
            AdLogger.logDebug(logTag, CipherFacade.keyedTransform("") + getSourceName() + CipherFacade.keyedTransform("") + adTypeName + CipherFacade.keyedTransform("") + value + CipherFacade.keyedTransform("") + response);
        }
    }

    public final boolean isSuccess() {
        // Status 5 is the only status counted as success; reportPrice, getPriceStatus and
        // buildRequestParameters all branch on it.
        return getStatus() == 5;
    }

    public RequestParameters.Builder buildRequestParameters() {
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // The cache builds report parameters from the position type and the success flag; a null
        // result means no custom extras are added.
        ArrayMap<String, String> bidParam = BidRecordCache.getInstance().buildReportParams(getPositionType(), isSuccess());
        AdLogger.logInfo(logTag, CipherFacade.keyedTransform("") + posId + CipherFacade.keyedTransform("") + isSuccess() + CipherFacade.keyedTransform("") + adTypeName + CipherFacade.keyedTransform("") + (bidParam == null ? "" : bidParam.toString()));
        if (bidParam != null) {
            // Four values from the cached map are copied into the request's custom extensions; a
            // missing key adds a null value.
            builder.addCustExt(CipherFacade.keyedTransform(""), bidParam.get(CipherFacade.keyedTransform("")));
            builder.addCustExt(CipherFacade.keyedTransform(""), bidParam.get(CipherFacade.keyedTransform("")));
            builder.addCustExt(CipherFacade.keyedTransform(""), bidParam.get(CipherFacade.keyedTransform("")));
            builder.addCustExt(CipherFacade.keyedTransform(""), bidParam.get(CipherFacade.keyedTransform("")));
            // The whole map is also saved through AdReporter in its toString form.
            AdReporter.saveBidMap(bidParam.toString());
        }
        return builder;
    }

    /**
     * 当前出价
     */
    public int getRankValue(AdLoader adLoader) {
        // The own price is floored at 0 by Math.max, so the negative sentinels count as 0. It is
        // capped at the rival's price plus 1, then converted to cents.
        double mCostPrice = 0.0f;
        double netEcpm = Math.max(getPrice(), 0);
        int rankValue;
        if (adLoader != null) {
            double bidFloor = adLoader.getPrice();

            //不超过对方出价加一
            mCostPrice = BigDecimal.valueOf(netEcpm)
                    .min(BigDecimal.valueOf(bidFloor).add(BigDecimal.valueOf(1)))
                    .doubleValue();
            // BigDecimal avoids binary rounding while scaling, and intValue drops any fraction of
            // a cent.
            rankValue = BigDecimal.valueOf(mCostPrice).multiply(BigDecimal.valueOf(100)).intValue();
            AdLogger.logDebug(logTag, CipherFacade.keyedTransform("") + getSourceName() + CipherFacade.keyedTransform("") + adTypeName + CipherFacade.keyedTransform("") + rankValue + CipherFacade.keyedTransform("") + adLoader.getPrice());
        } else {
            // With no rival there is no cap, so 7.35 becomes 735.
            mCostPrice = netEcpm;
            rankValue = BigDecimal.valueOf(mCostPrice).multiply(BigDecimal.valueOf(100)).intValue();
            AdLogger.logDebug(logTag, CipherFacade.keyedTransform("") + getSourceName() + CipherFacade.keyedTransform("") + adTypeName + CipherFacade.keyedTransform("") + rankValue + CipherFacade.keyedTransform(""));
        }
        return rankValue;
    }

    public LinkedHashMap<String, Object> buildWinParams(AdLoader winAdLoader) {
        // Describes the winner for a loss report: this loader's price status, the winner's price
        // in cents (omitted for a null winner), its source code, a timestamp and its type. Two
        // fixed entries follow, plus the tag from AdTagResolver when it is not null.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put(CipherFacade.keyedTransform(""), getPriceStatus());
        if (winAdLoader != null) {
            // Example: a winner priced at 6.8 is sent as 680.
            params.put(CipherFacade.keyedTransform(""), BigDecimal.valueOf(winAdLoader.getPrice()).multiply(BigDecimal.valueOf(100)).intValue());
        }
        params.put(CipherFacade.keyedTransform(""), getSourceCode(winAdLoader));
        params.put(CipherFacade.keyedTransform(""), ((int) (System.currentTimeMillis() / 1000)));
        if (winAdLoader != null) {
            params.put(CipherFacade.keyedTransform(""), winAdLoader.isBiddingAd() ? 3 : 1);
        } else {
            params.put(CipherFacade.keyedTransform(""), 4);
        }
        // These two entries are constant 2 for every loss report.
        params.put(CipherFacade.keyedTransform(""), 2);
        params.put(CipherFacade.keyedTransform(""), 2);
        String tagFromAdn = AdTagResolver.resolveAdTag(winAdLoader);
        if (tagFromAdn != null) {
            params.put(CipherFacade.keyedTransform(""), tagFromAdn);
        }
        return params;
    }

    /**
     * Makes a three-way choice. NO_PRICE gets one code. MIN_PRICE, meaning never parsed, is split
     * by isSuccess. Everything else, including FAILED_PRICE and real prices, gets the last code.
     */
    public final String getPriceStatus() {
        String priceStatus;
        if (price == NO_PRICE) {
            // 出价无效（数据缺失）
            priceStatus = CipherFacade.keyedTransform("");
        } else if (price == MIN_PRICE) {
            if (isSuccess()) {
                priceStatus = CipherFacade.keyedTransform("");
            } else {
                priceStatus = CipherFacade.keyedTransform("");
            }
        } else {
            priceStatus = CipherFacade.keyedTransform("");
        }
        return priceStatus;
    }

    @Override
    public void onBidWin(AdLoader adLoader) {
        // The base class handles the win first. Without an SDK ad object there is nothing to
        // notify, so the method returns early.
        super.onBidWin(adLoader);
        Object linker = getAdObject();
        if (linker == null) {
            return;
        }
        // The parameters describe the rival loader, and the bid value is capped through
        // getRankValue.
        LinkedHashMap<String, Object> bidParams = buildBidParams(adLoader);
        if (SdkCore.isDebugEnabled()) {
            AdLogger.logDebug(logTag, CipherFacade.keyedTransform("") + getSourceName() + CipherFacade.keyedTransform("") + adTypeName + CipherFacade.keyedTransform("") + bidParams.toString());
        }
        if (bidParams.get(CipherFacade.keyedTransform("")) != null) {
            String.valueOf(bidParams.get(CipherFacade.keyedTransform("")));
        }
        // The callback only logs the SDK's reply.
        BiddingListener biddingListener = (result2, response2, customDataMap2) -> {
            logBiddingCallback(result2, response2, customDataMap2);
        };
        try {
            // Sends the report to the concrete SDK type; each of the six listed types exposes
            // biddingSuccess. Any other object is only logged as a warning, and exceptions from
            // the SDK are swallowed so the auction flow continues.
            if (linker instanceof SplashAd) {
                ((SplashAd) linker).biddingSuccess(bidParams, biddingListener);
            } else if (linker instanceof NativeResponse) {
                ((NativeResponse) linker).biddingSuccess(bidParams, biddingListener);
            } else if (linker instanceof ExpressResponse) {
                ((ExpressResponse) linker).biddingSuccess(bidParams, biddingListener);
            } else if (linker instanceof RewardVideoAd) {
                ((RewardVideoAd) linker).biddingSuccess(bidParams, biddingListener);
            } else if (linker instanceof ExpressInterstitialAd) {
                ((ExpressInterstitialAd) linker).biddingSuccess(bidParams, biddingListener);
            } else if (linker instanceof FullScreenVideoAd) {
                ((FullScreenVideoAd) linker).biddingSuccess(bidParams, biddingListener);
            } else {
                AdLogger.logWarning(logTag, CipherFacade.keyedTransform("") + linker);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBidLoss(AdLoader adLoader) {
        // Mirrors onBidWin, but here adLoader is the winner, described through buildWinParams.
        super.onBidLoss(adLoader);
        Object linker = getAdObject();
        if (linker == null) {
            return;
        }
        LinkedHashMap<String, Object> winParams = buildWinParams(adLoader);
        if (SdkCore.isDebugEnabled()) {
            AdLogger.logDebug(logTag, CipherFacade.keyedTransform("") + getSourceName() + CipherFacade.keyedTransform("") + adTypeName + CipherFacade.keyedTransform("") + winParams.toString());
        }
        if (winParams.get(CipherFacade.keyedTransform("")) != null) {
            String.valueOf(winParams.get(CipherFacade.keyedTransform("")));
        }
        // The callback only logs the SDK's reply to the loss report.
        BiddingListener biddingListener = (result2, response2, customDataMap2) -> {
            logBiddingFailCallback(result2, response2, customDataMap2);
        };
        try {
            // Sends biddingFail to the same six SDK types; anything else is logged as a warning.
            if (linker instanceof SplashAd) {
                ((SplashAd) linker).biddingFail(winParams, biddingListener);
            } else if (linker instanceof NativeResponse) {
                ((NativeResponse) linker).biddingFail(winParams, biddingListener);
            } else if (linker instanceof ExpressResponse) {
                ((ExpressResponse) linker).biddingFail(winParams, biddingListener);
            } else if (linker instanceof RewardVideoAd) {
                ((RewardVideoAd) linker).biddingFail(winParams, biddingListener);
            } else if (linker instanceof ExpressInterstitialAd) {
                ((ExpressInterstitialAd) linker).biddingFail(winParams, biddingListener);
            } else if (linker instanceof FullScreenVideoAd) {
                ((FullScreenVideoAd) linker).biddingFail(winParams, biddingListener);
            } else {
                AdLogger.logWarning(logTag, CipherFacade.keyedTransform("") + linker);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 提供百青藤实例
     */
    public abstract Object getAdObject();

    /**
     * Builds a text dump of the fields declared directly on obj's runtime class, one per line and
     * indented two spaces; a null obj throws at getClass.
     */
    public String dumpFields(Object obj) {
        //自省
        Class c = obj.getClass();
        StringBuilder stringBuilder = new StringBuilder();
        // The line separator is read from a system property whose name CipherFacade supplies.
        String lineSeparator = System.getProperty(CipherFacade.keyedTransform(""));

        //class 名称, 以及换行
        stringBuilder.append(c.getName() + CipherFacade.keyedTransform("") + lineSeparator);
        //获取所有字段包括, public, private, protected, 但是不包括父类的申明字段
        for (Field f : c.getDeclaredFields()) {
            // setAccessible lets private fields be read. If a read still fails, the value stays
            // null and "null" is printed.
            f.setAccessible(true);
            stringBuilder.append("  ");
            //字段名称
            stringBuilder.append(f.getName() + CipherFacade.keyedTransform(""));
            //字段的值
            Object value = null;
            try {
                value = f.get(obj);
            } catch (IllegalAccessException e) {
            }
            stringBuilder.append(value);
            stringBuilder.append(lineSeparator);
        }
        stringBuilder.append(CipherFacade.keyedTransform(""));
        return stringBuilder.toString();
    }

    /**
     * Reads seven fields of the bid response by reflection and keeps five of them only when they
     * hold Strings, logging them together with the status field. It then pushes them to
     * AdReporter. Any Throwable, including one from getBidResponse, is logged, and the setters
     * below still run.
     */
    public void parseBidFields() {
        String slotId = null;
        String bidId = null;
        // This local String shadows the double field, so nothing in this method changes the parsed
        // price.
        String price = null;
        String sourceName = null;
        String tag = null;
        try {
            Object response = getBidResponse();
            if (response != null) {
                ReflectUtils reflectUtils = ReflectUtils.reflect(response);
                Object slotIdObj = reflectUtils.field(CipherFacade.keyedTransform("")).get();
                Object bidIdObj = reflectUtils.field(CipherFacade.keyedTransform("")).get();
                Object priceObj = reflectUtils.field(CipherFacade.keyedTransform("")).get();
                Object sourceNameObj = reflectUtils.field(CipherFacade.keyedTransform("")).get();
                Object tagObj = reflectUtils.field(CipherFacade.keyedTransform("")).get();
                Object bidStatusObj = reflectUtils.field(CipherFacade.keyedTransform("")).get();
                reflectUtils.field(CipherFacade.keyedTransform("")).get();
                slotId = null;
                if (slotIdObj instanceof String) {
                    slotId = (String) slotIdObj;
                }
                bidId = null;
                if (bidIdObj instanceof String) {
                    bidId = (String) bidIdObj;
                }
                price = null;
                if (priceObj instanceof String) {
                    price = (String) priceObj;
                }
                sourceName = null;
                if (sourceNameObj instanceof String) {
                    sourceName = (String) sourceNameObj;
                }
                if (tagObj instanceof String) {
                    tag = (String) tagObj;
                }
                AdLogger.logDebug(logTag, CipherFacade.keyedTransform("") + slotId + CipherFacade.keyedTransform("") + bidId + CipherFacade.keyedTransform("") + price + CipherFacade.keyedTransform("") + sourceName + CipherFacade.keyedTransform("") + tag + CipherFacade.keyedTransform("") + bidStatusObj);
            }
        } catch (Throwable th) {
            AdLogger.logDebug(logTag, CipherFacade.keyedTransform(""));
        }
        // The setters run after the try block, so AdReporter is updated even on failure. Values
        // that are not Strings, or that were never read, arrive as null.
        AdReporter.setTag(price);
        AdReporter.setFallbackTag(tag);
        AdReporter.setSourceCode(sourceName);
        AdReporter.setBidId(bidId);
        AdReporter.setSlotId(slotId);
    }
}
