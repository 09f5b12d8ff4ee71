/*
 * Keeps a running per-day total of ad eCPM values and a derived ARPU, saves them to MMKV as JSON,
 * and passes the new ARPU string to a callback whenever it changes. A shown ad reaches
 * recordAdShow, which reads the loader's source id and eCPM. The eCPM is wrapped as a BigDecimal
 * through reportRevenue and handed to accumulate. accumulate works under the write lock: it resets
 * the counters when the cached day is not today, adds the value, recomputes ARPU and writes the
 * snapshot back. The single instance comes from InstanceHolder, and its constructor reloads the
 * last snapshot so totals carry over between runs.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * @Description <p>ARPU追踪统计
 * <p>
 * ARPU = 累计ECPM * 100 / 1000
 * ARPU保留小数点后3位
 * 当天ARPU与上次计算结果进行判断, 相同则不回传否则回传
 * </p>
 */
public class ArpuTracker implements AdShowListener {

    /**
     * 日志标签
     */
    private static final String logTag = CipherFacade.keyedTransform("");

    private static final String cacheKey = CipherFacade.keyedTransform("");

    /**
     * 本地存储的当天日期缓存标识
     */
    private static final String dateKey = CipherFacade.keyedTransform("");

    /**
     * 累计数据缓存标识
     */
    private static final String dataKey = CipherFacade.keyedTransform("");

    /**
     * 缓存【仅缓存对象ARPU以及累计展示数目以及累计ECPM】读写锁
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * 日期格式
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(CipherFacade.keyedTransform(""), Locale.getDefault());

    /**
     * 本地存储
     */
    private final MMKV storage = MmkvProvider.getMmkv(CipherFacade.keyedTransform(""));

    /**
     * 广告展示次数
     */
    private int showCount = 0;

    /**
     * 累计展示的收益 ECPM
     */
    private BigDecimal totalRevenue;

    /**
     * 累计广告展示的ARPU
     */
    private BigDecimal arpu;

    /**
     * 缓存的当天日期
     */
    private String cacheDay;

    /**
     * Returns the instance held by InstanceHolder, so every caller shares the same counters, lock
     * and storage.
     */
    public static ArpuTracker getInstance() {
        long startTime = System.currentTimeMillis();
        ArpuTracker tracker = ArpuTracker.InstanceHolder.getInstance();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599498l)
            System.out.println(elapsed + "");
        return tracker;
    }


    /**
     * reportRevenue calls back synchronously, so accumulate has finished, and any callback has
     * fired, before this method returns.
     */
    private void recordValue(String loader, double revenue, AdEventCallback callback) {
        long startTime = System.currentTimeMillis();
        reportRevenue(revenue, valueData -> {
            accumulate(loader, callback, valueData);
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599498l)
            System.out.println(elapsed + "");
    }

    /**
     * 判断存储的天数是不是当前天
     */
    private boolean isToday() {
        long startTime = System.currentTimeMillis();
        String date = storage.getString(dateKey, null);
        // An absent or empty stored date counts as today, and the current formatted date is
        // written under dateKey as the reference for later calls.
        if (TextUtils.isEmpty(date)) {
            // 当天第一次判断, 缓存当前天数
            storage.putString(dateKey, dateFormat.format(System.currentTimeMillis()));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991599498l)
                System.out.println(elapsed + "");
            return true;
        }
        // 不是判断第一次取缓存中的数据判断是否是同一天
        boolean sameDay = date.equals(dateFormat.format(System.currentTimeMillis()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599498l)
            System.out.println(elapsed + "");
        return sameDay;
    }

    /**
     * Adds one eCPM value to the running totals and reports the recomputed ARPU when it differs
     * from the previous one. The write lock keeps the read-modify-write of showCount,
     * totalRevenue, arpu and cacheDay together when several threads record ads.
     */
    private void accumulate(String loader, AdEventCallback callback, BigDecimal valueData) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            AdLogger.log(logTag, CipherFacade.keyedTransform("") + loader);
            AdLogger.log(logTag, CipherFacade.keyedTransform("") + valueData);
            // A missing or stale cacheDay starts a new day: the count and both totals go to zero
            // before this value is added, so the previous day's totals are not carried into today.
            if (!isDateToday(cacheDay)) {
                showCount = 0;
                totalRevenue = new BigDecimal(0);
                arpu = new BigDecimal(0);
            }
            AdLogger.log(logTag, CipherFacade.keyedTransform("") + showCount);
            AdLogger.log(logTag, CipherFacade.keyedTransform("") + totalRevenue.toString());
            AdLogger.log(logTag, CipherFacade.keyedTransform("") + arpu.toString());
            showCount += 1;
            totalRevenue = totalRevenue.add(valueData);
            AdLogger.log(logTag, CipherFacade.keyedTransform("") + showCount);
            AdLogger.log(logTag, CipherFacade.keyedTransform("") + totalRevenue.toString());
            // ARPU = total × 100 / 1000, kept to 3 decimals and rounded away from zero. For
            // example, a total of 12.3456 gives 1234.56 / 1000 = 1.23456, which is stored as
            // 1.235.
            BigDecimal calculateArpu = totalRevenue.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            AdLogger.log(logTag, CipherFacade.keyedTransform("") + calculateArpu.toString());
            // The callback fires only when the stored-date check passes, the rounded value differs
            // from the previous arpu, and a callback was given. An equal result is not reported
            // again.
            if (isToday()) {
                AdLogger.log(logTag, CipherFacade.keyedTransform(""));
                if (calculateArpu.compareTo(arpu) != 0) {
                    AdLogger.log(logTag, CipherFacade.keyedTransform(""));
                    if (callback != null) {
                        callback.onEvent(calculateArpu.toString());
                    }
                }
            } else {
                AdLogger.log(logTag, CipherFacade.keyedTransform(""));
            }
            AdLogger.log(logTag, CipherFacade.keyedTransform(""));
            // The new value is kept whichever branch ran above, so the next comparison is made
            // against this result.
            arpu = calculateArpu;
            // Stamping today's date here is what lets the reset check at the top skip later calls
            // on the same day.
            cacheDay = dateFormat.format(System.currentTimeMillis());
            // Numbers are saved as BigDecimal strings, which the constructor turns back into
            // values with new BigDecimal(String).
            String json = ArpuRecord.toJson(showCount, totalRevenue.toString(), arpu.toString(), cacheDay);
            storage.putString(dataKey, json);
        } finally {
            // Releasing in finally frees the lock even if logging, the callback or the storage
            // write throws.
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991599498l)
                System.out.println(elapsed + "");
        }
    }

    /**
     * Returns true only when the given day string equals today as formatted by dateFormat. Null or
     * empty input gives false, which makes accumulate reset its totals.
     */
    private boolean isDateToday(String cacheDay) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(cacheDay)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991599498l)
                System.out.println(elapsed + "");
            return false;
        }
        boolean sameDay = cacheDay.equals(dateFormat.format(System.currentTimeMillis()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599498l)
            System.out.println(elapsed + "");
        return sameDay;
    }

    /**
     * Returns a fixed weight of 10 for this listener.
     */
    @Override
    public int getWeight() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599498l)
            System.out.println(elapsed + "");
        return 10;
    }

    /**
     * Entry point for each shown ad. A null loader is ignored; otherwise its source id and eCPM go
     * to recordValue, and the callback may receive the new ARPU string.
     */
    @Override
    public void recordAdShow(AdLoader builtLoader, AdEventCallback callback) {
        long startTime = System.currentTimeMillis();
        if (builtLoader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991599498l)
                System.out.println(elapsed + "");
            return;
        }
        String loader = builtLoader.getSourceId();
        double revenue = builtLoader.getEcpm();
        recordValue(loader, revenue, callback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599498l)
            System.out.println(elapsed + "");
    }

    /**
     * Holds the single ArpuTracker. The JVM builds it when this class is first initialized, and
     * that runs only once even with concurrent callers, so the storage reload in the constructor
     * happens once.
     */
    public static class InstanceHolder {

        private static final ArpuTracker instance = new ArpuTracker();

        private InstanceHolder() {
        }

        public static ArpuTracker getInstance() {
            long startTime = System.currentTimeMillis();
            ArpuTracker tracker = instance;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991599498l)
                System.out.println(elapsed + "");
            return tracker;
        }
    }

    /**
     * Receives the eCPM value after it has been converted to BigDecimal.
     */
    public interface ValueCallback2 {
        void onValue(BigDecimal valueData);
    }

    /**
     * Only forwards to reportRevenue. It converts the value and does not change the totals or
     * compute any ARPU.
     */
    public void computeArpu(double value, ValueCallback2 callback) {
        reportRevenue(value, callback);
    }

    public void reportRevenue(double value, ValueCallback2 callback) {
        long startTime = System.currentTimeMillis();
        // BigDecimal.valueOf goes through the double's canonical string form, so 0.1 becomes
        // exactly 0.1 rather than its binary expansion. The callback runs on the caller's thread.
        callback.onValue(BigDecimal.valueOf(value));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599498l)
            System.out.println(elapsed + "");
    }

    /**
     * Does nothing with the callback; ARPU results are delivered from accumulate instead.
     */
    @Override
    public void onResult(AdEventCallback callback) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599498l)
            System.out.println(elapsed + "");
    }

    /**
     * Returns the last ARPU set by accumulate, or the reloaded or zero value if no ad has been
     * recorded since the instance was created.
     */
    public BigDecimal getArpu() {
        long startTime = System.currentTimeMillis();
        BigDecimal currentArpu = this.arpu;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1766991599498l)
            System.out.println(elapsed + "");
        return currentArpu;
    }

    /**
     * Restores the last snapshot from storage. When nothing is stored or parsing yields null,
     * totals start at zero and cacheDay stays null, so the first accumulate call resets anyway.
     */
    private ArpuTracker() {
        String content = storage.getString(CipherFacade.keyedTransform(""), null);
        if (!TextUtils.isEmpty(content)) {
            ArpuRecord cacheData = JSON.parseObject(content, ArpuRecord.class);
            if (cacheData != null) {
                showCount = cacheData.adShowCount;
                totalRevenue = new BigDecimal(cacheData.accumulativeEcpm);
                arpu = new BigDecimal(cacheData.accumulativeArpu);
                cacheDay = cacheData.cacheDayArpu;
            }
        }
        // These fallbacks make totalRevenue and arpu non-null, which the add and compareTo calls
        // in accumulate rely on.
        if (totalRevenue == null) {
            totalRevenue = new BigDecimal(0);
        }
        if (arpu == null) {
            arpu = new BigDecimal(0);
        }
    }

    public static class ArpuRecord {

        @JSONField(name = "currentAdShowCount")
        public int adShowCount;

        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        private ArpuRecord() {
        }

        /**
         * Fills a record through the private constructor and serializes it with fastjson, storing
         * the values exactly as passed.
         */
        public static String toJson(int adShowCount, String accumulativeEcpm, String accumulativeArpu, String cacheDayArpu) {
            long startTime = System.currentTimeMillis();
            ArpuRecord arpuRecord = new ArpuRecord();
            arpuRecord.adShowCount = adShowCount;
            arpuRecord.accumulativeEcpm = accumulativeEcpm;
            arpuRecord.accumulativeArpu = accumulativeArpu;
            arpuRecord.cacheDayArpu = cacheDayArpu;
            String json = JSON.toJSONString(arpuRecord);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991599497l)
                System.out.println(elapsed + "");
            return json;
        }
    }
}
