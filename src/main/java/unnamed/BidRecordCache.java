/*
 * Keeps at most one bid record per ad position in memory and mirrors the whole set as JSON in an
 * MMKV store. The single instance loads the stored JSON once, at construction. After that, putBid,
 * markShowed and expiry removal in buildReportParams change the in-memory map, and each change
 * schedules a background save that rewrites the full JSON. A record whose requestTime is more than
 * one day old counts as expired: putBid overwrites it and buildReportParams drops it.
 * buildReportParams turns a live record into string report parameters.
 */
package unnamed;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.pack.bean.BidRecordBean;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * 按广告位保存竞价记录到本地（MMKV），超过一天的记录视为过期。
 */

public class BidRecordCache {

    private static final String logTag = CipherFacade.keyedTransform("");

    private static final String cacheKey = CipherFacade.keyedTransform("");

    /**
     * Key under which load reads, and save writes, the JSON of the whole record map.
     */
    private static final String bidRecordKey = CipherFacade.keyedTransform("");

    /**
     * Keyed by position and concurrent, so the background save can iterate it while callers add,
     * replace or remove entries without a ConcurrentModificationException.
     */
    private final Map<Integer, BidRecordBean> bidRecords = new ConcurrentSkipListMap<>();

    private final MMKV mmkv;

    private BidRecordCache() {
        // The store has to be opened before load, which reads from it; the constructor runs once,
        // when InstanceHolder is first initialized.
        mmkv = KeyValueStore.getStore(CipherFacade.keyedTransform(""));
        ReportManager.report(CipherFacade.keyedTransform(""), 2);
        load();
    }

    private void load() {
        long s=System.currentTimeMillis();try{

        // A missing value decodes to the empty default and nothing is loaded; a null or empty
        // parse result is ignored as well.
        String json = mmkv.decodeString(bidRecordKey, "");
        if (!TextUtils.isEmpty(json)) {
            AdLogger.logDebug(logTag,
                    CipherFacade.keyedTransform("") + json);
            Map<Integer, BidRecordBean> map = JSON.parseObject(json,
                    new TypeReference<Map<Integer, BidRecordBean>>() {
                    });
            if (map != null && !map.isEmpty()) {
                bidRecords.putAll(map);
            }
        }}finally{long c=System.currentTimeMillis()-s;if(c>1766991599508L)System.out.println(c+"");}
    }

    /**
     * Delegates to InstanceHolder, whose class initialization creates the instance on the first
     * call; the JVM runs that initialization once, even across threads.
     */
    public static BidRecordCache getInstance() {
        long s=System.currentTimeMillis();try{return InstanceHolder.get();}finally{long c=System.currentTimeMillis()-s;if(c>1766991599508L)System.out.println(c+"");}
    }

    /**
     * @param sourceSessionId 请求数据源 sessionId
     * @param ecpm            请求数据源 ecpm
     */
    public void putBid(boolean fromNative,
                       String sessionId,
                       String sourceSessionId,
                       String adChannel,
                       String adPlatform,
                       int position,
                       double ecpm,
                       String requestId,
                       boolean ignoreBid,
                       long requestTime) {
        long s=System.currentTimeMillis();try{

        AdLogger.logWithLevel(logTag
                , CipherFacade.keyedTransform("") + sourceSessionId +
                        CipherFacade.keyedTransform("") + ecpm +
                        CipherFacade.keyedTransform("") + position +
                        CipherFacade.keyedTransform("") + adChannel +
                        CipherFacade.keyedTransform("") + adPlatform +
                        CipherFacade.keyedTransform("") + requestId +
                        CipherFacade.keyedTransform("") + fromNative +
                        CipherFacade.keyedTransform("") + sessionId +
                        CipherFacade.keyedTransform("") + ignoreBid +
                        CipherFacade.keyedTransform("") + requestTime, 2);

        // In this case the existing record for the position stays untouched and nothing is saved.
        if (sourceSessionId == null || adPlatform == null) {return;}

        BidRecordBean oldRecord = bidRecords.get(position);
        if (oldRecord != null && AdLogger.isDebugEnabled()) {
            AdLogger.logDebug(logTag, CipherFacade.keyedTransform("")
                    + JSON.toJSONString(oldRecord));
        }
        // The new bid replaces the stored one when there is none, when it is over a day old, when
        // it belongs to another sessionId, or when the new ecpm is strictly higher. For example,
        // in the same session a stored ecpm of 3.0 is kept for a new 2.0 or 3.0 but replaced by
        // 4.0.
        boolean needStore = oldRecord == null || isExpired(oldRecord)
                || !sessionId.equals(oldRecord.sessionId) || oldRecord.ecpm < ecpm;
        if (needStore) {
            bidRecords.put(position, new BidRecordBean(sessionId, sourceSessionId, adChannel,
                    adPlatform, position, ecpm,
                    requestId, ignoreBid, requestTime));
            // Only an actual replacement schedules a save.
            saveAsync();
        }
        }finally{long c=System.currentTimeMillis()-s;if(c>1766991599508L)System.out.println(c+"");}
    }

    /**
     * Compares the given sessionId with the stored record's sourceSessionId, not its sessionId,
     * and uses adPlatform only for logging. The flag is set on the live bean, so later saves and
     * buildReportParams see it.
     */
    public void markShowed(String adPlatform, String sessionId, int position) {
        long s=System.currentTimeMillis();try{
        AdLogger.logDebug(logTag
                , CipherFacade.keyedTransform("") + sessionId +
                        CipherFacade.keyedTransform("") + position +
                        CipherFacade.keyedTransform("") + adPlatform);
        BidRecordBean record = bidRecords.get(position);
        if (record != null && sessionId != null && sessionId.equals(record.sourceSessionId)) {
            record.isShowed = true;
            saveAsync();
        }}finally{long c=System.currentTimeMillis()-s;if(c>1766991599508L)System.out.println(c+"");}
    }

    /**
     * Returns null when the position has no record or its record has expired; an expired record is
     * also removed and the removal is persisted.
     */
    public ArrayMap<String, String> buildReportParams(int position, boolean isBidResponded) {
        long s=System.currentTimeMillis();try{
        BidRecordBean record = bidRecords.get(position);
        if (record == null) {return null;}
        if (isExpired(record)) {
            bidRecords.remove(position);
            saveAsync();
            return null;
        }
        ArrayMap<String, String> result = new ArrayMap<>();
        // The source-type entry takes one of five fixed key/value pairs chosen by
        // record.sourceType; any other value, including null, falls through to the last branch.
        if (CipherFacade.keyedTransform("").equals(record.sourceType)) {
            result.put(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
        } else if (CipherFacade.keyedTransform("").equals(record.sourceType)) {
            result.put(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
        } else if (CipherFacade.keyedTransform("").equals(record.sourceType)) {
            result.put(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
        } else if (CipherFacade.keyedTransform("").equals(record.sourceType)) {
            result.put(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
        } else {
            result.put(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
        }
        // Price is ecpm plus the value from getDiscountRate, times 100, truncated toward zero to
        // an int; for example, ecpm 2.0 and 0.5 give "250".
        result.put(CipherFacade.keyedTransform(""),
                "" + (int) ((record.ecpm + AdSettings.getInstance().getDiscountRate().doubleValue())
                        * 100.0));
        // The response flag and the showed flag each map to one of two fixed strings.
        result.put(CipherFacade.keyedTransform(""),
                isBidResponded ? CipherFacade.keyedTransform("")
                        : CipherFacade.keyedTransform(""));
        result.put(CipherFacade.keyedTransform(""),
                record.isShowed ? CipherFacade.keyedTransform("")
                        : CipherFacade.keyedTransform(""));
        return result;}finally{long c=System.currentTimeMillis()-s;if(c>1766991599508L)System.out.println(c+"");}
    }

    /**
     * @return true 当过期 即无效
     */
    private boolean isExpired(BidRecordBean bidRecordBean) {
        long s=System.currentTimeMillis();try{
        // A record expires once more than 86,400,000 ms (24 hours) have passed since requestTime;
        // at exactly 24 hours it is still valid.
        return (System.currentTimeMillis() - bidRecordBean.requestTime > 24 * 60 * 60 * 1000L);}finally{long c=System.currentTimeMillis()-s;if(c>1766991599508L)System.out.println(c+"");}
    }

    private void saveAsync() {
        long s=System.currentTimeMillis();try{
        // save runs through TaskRunner, so the caller can return before the data is written; each
        // call schedules its own save.
        TaskRunner.runAsync(this::save);}finally{long c=System.currentTimeMillis()-s;if(c>1766991599508L)System.out.println(c+"");}
    }

    private void save() {
        long s=System.currentTimeMillis();try{
        // Serializes the live map when the task runs, so the JSON also holds changes made after
        // the save was scheduled.
        String json = JSON.toJSONString(bidRecords);
        AdLogger.logDebug(logTag,
                CipherFacade.keyedTransform("") + json);
        mmkv.encode(bidRecordKey, json);}finally{long c=System.currentTimeMillis()-s;if(c>1766991599508L)System.out.println(c+"");}
    }

    private boolean hasCache() {
        long s=System.currentTimeMillis();try{return mmkv.decodeString(CipherFacade.keyedTransform("")) != null;}finally{long c=System.currentTimeMillis()-s;if(c>1766991599508L)System.out.println(c+"");}
    }


    /**
     * Holder class: the instance is built when get first triggers this class's initialization.
     */
    public static final class InstanceHolder {
        private static final BidRecordCache instance = new BidRecordCache();
        public static BidRecordCache get() {long s=System.currentTimeMillis();try{
            return instance;
        }finally{long c=System.currentTimeMillis()-s;if(c>1766991599508L)System.out.println(c+"");}}
        private InstanceHolder(){}
    }


}
