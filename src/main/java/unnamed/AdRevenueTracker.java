/*
 * Counts ad impressions and keeps a running revenue total and a derived eCPM figure, persisted as
 * a JSON snapshot in an MMKV store. The constructor restores the snapshot and defaults missing
 * values to zero. Each onAdShown passes the loader's eCPM to accumulateRevenue, which skips
 * counting when the user service's last sync is over a day old and otherwise hands the value to
 * ArpuTracker. The result arrives in applyRevenue, which updates the totals under a write lock,
 * may notify the callback of a changed figure, and saves the new snapshot.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdRevenueTracker implements AdShowListener {

    private static final String logTag = CipherFacade.keyedTransform("");
    private static final String storageKey = CipherFacade.keyedTransform("");
    /**
     * applyRevenue holds the write side around its read-modify-write of the counters and the save,
     * so concurrent results cannot lose an increment.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV storage =
            KeyValueStore.getStore(CipherFacade.keyedTransform(""));
    private int showCount = 0;
    /**
     * Persisted under the JSON name accumulativeEcpm.
     */
    private BigDecimal accumulatedRevenue;
    /**
     * Last figure computed by applyRevenue; persisted under the JSON name accumulativeARPU and
     * compared against to detect a change.
     */
    private BigDecimal currentEcpm;

    public AdRevenueTracker() {
        String json = storage.decodeString(
                CipherFacade.keyedTransform(""), null);

        if (!TextUtils.isEmpty(json)) {
            RevenueSnapshot snapshot =
                    JSON.parseObject(json, RevenueSnapshot.class);
            // An empty string or a null parse result leaves both BigDecimals null, which the next
            // two lines replace with zero.
            if (snapshot != null) {
                showCount = snapshot.adShowCount;
                accumulatedRevenue = new BigDecimal(snapshot.accumulativeEcpm);
                currentEcpm = new BigDecimal(snapshot.accumulativeArpu);
            }
        }

        if (accumulatedRevenue == null) accumulatedRevenue = new BigDecimal(0);
        if (currentEcpm == null) currentEcpm = new BigDecimal(0);
    }

    private void accumulateRevenue(
            String adType,
            double revenue,
            AdEventCallback callback) {

        long stamp = System.currentTimeMillis();

        UserService userService =
                ServiceLocator.getService(UserService.class);

        // With no UserService registered, the staleness check is skipped and the revenue is always
        // handed on.
        if (userService != null) {
            long lastSync = userService.getLastSyncTime();
            // The product is 86,400,000 ms, one day.
            if (System.currentTimeMillis() - lastSync > 24L * 1000 * 60 * 60) {
                AdLogger.log(
                        logTag,
                        CipherFacade.keyedTransform(""));
                long elapsed = System.currentTimeMillis() - stamp;
                if (elapsed > 1766991599500L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
        }

        // applyRevenue receives the BigDecimal that ArpuTracker produces from the raw revenue, not
        // the raw value itself.
        ArpuTracker.getInstance().
                computeArpu(revenue,
                        arpu -> applyRevenue(
                                adType,
                                userService,
                                callback,
                                arpu));
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1766991599500L) {
            System.out.println(elapsed + "");
        }
    }


    private void applyRevenue(
            String adType,
            UserService userService,
            AdEventCallback callback,
            BigDecimal arpu) {

        long stamp = System.currentTimeMillis();

        lock.writeLock().lock();
        try {
            AdLogger.log(logTag,
                    CipherFacade.keyedTransform("") + adType);
            AdLogger.log(logTag,
                    CipherFacade.keyedTransform("") + arpu);
            AdLogger.log(logTag,
                    CipherFacade.keyedTransform("") + showCount);
            AdLogger.log(logTag,
                    CipherFacade.keyedTransform("") +
                            accumulatedRevenue.toString());
            AdLogger.log(logTag,
                    CipherFacade.keyedTransform("") +
                            currentEcpm.toString());

            // Count and total grow on every call, regardless of the sync check below.
            showCount++;
            accumulatedRevenue = accumulatedRevenue.add(arpu);

            AdLogger.log(logTag,
                    CipherFacade.keyedTransform("") + showCount);
            AdLogger.log(logTag,
                    CipherFacade.keyedTransform("") +
                            accumulatedRevenue.toString());

            // Total times 100 divided by 1000 at scale 3, rounded away from zero: a total of
            // 1.2345 gives 123.45 / 1000 = 0.12345, kept as 0.124.
            BigDecimal nextEcpm =
                    accumulatedRevenue
                            .multiply(BigDecimal.valueOf(100))
                            .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);

            AdLogger.log(logTag,
                    CipherFacade.keyedTransform("") + nextEcpm.toString());

            if (userService != null) {
                long lastSync = userService.getLastSyncTime();

                // The one-day check is repeated at apply time; when stale, or when userService is
                // null, no callback fires, yet currentEcpm and the snapshot are still updated
                // below.
                if (System.currentTimeMillis() - lastSync > 24L * 1000 * 60 * 60) {
                    AdLogger.log(
                            logTag,
                            CipherFacade.keyedTransform(""));
                } else {
                    // compareTo ignores scale, so 0.120 and 0.12 count as equal and do not trigger
                    // onEcpmChanged.
                    if (nextEcpm.compareTo(currentEcpm) != 0) {
                        AdLogger.log(
                                logTag,
                                CipherFacade.keyedTransform(""));
                        if (callback != null) {
                            callback.onEcpmChanged(nextEcpm.toString());
                        }
                    }
                }
            }

            AdLogger.log(logTag,
                    CipherFacade.keyedTransform(""));
            currentEcpm = nextEcpm;
            // Arguments fill the JSON fields currentAdShowCount, accumulativeEcpm and
            // accumulativeARPU, the same fields the constructor reads back.
            String encoded = RevenueSnapshot.toJson(
                    showCount,
                    accumulatedRevenue.toString(),
                    currentEcpm.toString()
            );
            storage.encode(storageKey, encoded);

        } finally {
            // Released in finally so an exception from the callback or storage does not leave the
            // lock held.
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - stamp;
            if (elapsed > 1766991599500L) {
                System.out.println(elapsed + "");
            }
        }
    }


    @Override
    public int getAdCode() {
        long stamp = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1766991599500L) {
            System.out.println(elapsed + "");
        }
        return 10029;
    }

    @Override
    public void onAdShown(AdLoader loader, AdEventCallback callback) {
        long stamp = System.currentTimeMillis();
        // The loader's eCPM serves as the revenue amount for this impression.
        accumulateRevenue(
                loader.getTypeName(),
                loader.getEcpm(),
                callback
        );
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1766991599500L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void onAdClicked(AdEventCallback callback) {
        long stamp = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1766991599500L) {
            System.out.println(elapsed + "");
        }
    }

    public static class RevenueSnapshot {

        @JSONField(name = "currentAdShowCount")
        public int adShowCount;

        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        private RevenueSnapshot() {
        }

        /**
         * Fills a fresh snapshot with the three values and serialises it with fastjson.
         */
        public static String toJson(int showCount,
                                    String accumulativeEcpm,
                                    String accumulativeArpu) {
            long stamp = System.currentTimeMillis();

            RevenueSnapshot snapshot = new RevenueSnapshot();
            snapshot.adShowCount = showCount;
            snapshot.accumulativeEcpm = accumulativeEcpm;
            snapshot.accumulativeArpu = accumulativeArpu;
            String json = JSON.toJSONString(snapshot);

            long elapsed = System.currentTimeMillis() - stamp;
            if (elapsed > 1766991599500L) {
                System.out.println(elapsed + "");
            }
            return json;
        }
    }

}
