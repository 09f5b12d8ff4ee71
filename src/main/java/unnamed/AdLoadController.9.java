package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadController {
    private static final int FLAG_LOAD = 0x0001;
    private static final int FLAG_COMPLETE = 0x0002;
    private static final int FLAG_DISABLED = 0x0004;
    private static final int FLAG_BANNER = 0x0008;
    private static final int FLAG_EXPIRED = 0x0010;
    private static final int FLAG_REWARD = 0x0020;
    private static final int FLAG_INTERSTITIAL = 0x0040;
    private static final int FLAG_FULL_SCREEN = 0x0080;
    private static final int FLAG_ERROR = 0x0100;
    private static final int FLAG_BIDDING = 0x0200;
    private static final int FLAG_POLICY_AUTO = 0x0800;

    @Deprecated
    public static final String EMPTY_STRING = CipherFacade.keyedTransform("");

    public static long timeoutMillis = 5000L;

    private static final AdLoadRegistry REGISTRY = new AdLoadRegistry();

    private int state;
    private long startTime;
    private AdChain adConfig;
    private long eventStartUptime;
    public String positionKey;
    private long lastLoadTime;
    private List<AdListener3> listeners = new CopyOnWriteArrayList<>();

    private final AtomicBoolean isFinished = new AtomicBoolean();
    private Context context;
    private final String positionKey2;
    public volatile boolean autoRefreshEnabled;

    public static class AdLoadCallback implements AdPositionListener {

        private final String adPosKey;
        private final AdLoadController owner;

        public AdLoadCallback(AdLoadController owner, String adPosKey) {
            this.owner = owner;
            this.adPosKey = adPosKey;
        }

        @Override
        public void onPositionConfig(PositionConfigBean bean) {
            long startUptime3 = System.currentTimeMillis();
            if (owner == null || owner.isLoading()) {
                long elapsed = System.currentTimeMillis() - startUptime3;
                if (elapsed > 1766991599484L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
            if (AdLoadController.getCallback(owner) != null) {
                AdLoadController.getCallback(owner).onPositionConfig(bean);
            }
            AdLoadController.setSlotId(owner, bean.getVAdPosId());
            AdLoadController.setRetryCount(owner, bean.getAdPositionType());
            AdLoadController.setSlotKey(owner, bean.getAdPositionTypeName());
            AdLoadController.getStatsTracker(owner).bindConfig(bean, adPosKey);

            if (owner.isBlocked() || owner.hasFlag1024()) {
                owner.positionKey = String.valueOf(bean.getAdPositionType());
            } else {
                owner.positionKey = owner.getSlotId();
            }

            if (bean.isAutoStrategy() || bean.isBidStrategy()) {
                AdLogger.logInfo(ReportHelper.TAG,
                        owner.getTag() + CipherFacade.keyedTransform(""));
                AdConfigManager.getInstance().markNeedRefresh();
            }

            if (owner.hasFlag1()) {
                String sceneName = AdLoadController.getSceneName(owner);
                if (!TextUtils.isEmpty(sceneName)) {
                    if (AdPolicyManager.getInstance().allowLoad(AdLoadController.getSceneName(owner), owner)) {
                        AdLogger.logWarning(AdLoadController.getTraceTag(owner),
                                CipherFacade.keyedTransform("") + AdLoadController.getPositionTag(owner)
                                        + CipherFacade.keyedTransform("") + AdLoadController.getSceneName(owner)
                                        + CipherFacade.keyedTransform(""));
                        long elapsed = System.currentTimeMillis() - startUptime3;
                        if (elapsed > 1766991599484L) {
                            System.out.println(elapsed + "");
                        }
                        return;
                    }
                    AdLogger.logWarning(AdLoadController.getTraceTag(owner),
                            CipherFacade.keyedTransform("") + AdLoadController.getPositionTag(owner)
                                    + CipherFacade.keyedTransform("") + AdLoadController.getSceneName(owner)
                                    + CipherFacade.keyedTransform(""));
                }
                AdLoader fetchedLoader = AdLoadController.fetchAdLoader(owner, bean, false);
                if (fetchedLoader != null) {
                    AdLoadController.dispatchLoadResult(owner, bean, fetchedLoader, adPosKey);
                    long elapsed = System.currentTimeMillis() - startUptime3;
                    if (elapsed > 1766991599484L) {
                        System.out.println(elapsed + "");
                    }
                    return;
                }
            }

            if (owner.hasFlag128() && AdLoadController.getPendingLoader(owner) != null) {
                AdLoadController.attachLoader(owner, bean, AdLoadController.getPendingLoader(owner));
                AdLogger.logWarning(AdLoadController.getTraceTag(owner),
                        AdLoadController.getPositionTag(owner) + " "
                                + AdLoadController.getSceneName(owner) + CipherFacade.keyedTransform(""));
                long elapsed = System.currentTimeMillis() - startUptime3;
                if (elapsed > 1766991599484L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
            if (owner.allowsCachedLoader() && AdLoadController.fetchAdLoader(owner, bean, true) != null) {
                AdLogger.logDebug(AdLoadController.getTraceTag(owner),
                        AdLoadController.getPositionTag(owner) + " "
                                + AdLoadController.getSceneName(owner) + CipherFacade.keyedTransform(""));
                AdLoadController.getStatsTracker(owner).applyAutoStrategyFallback(bean);
                if (AdLoadController.getAdListener(owner) != null) {
                    AdLoadController.getAdListener(owner).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startUptime3;
                if (elapsed > 1766991599484L) {
                    System.out.println(elapsed + "");
                }
                return;
            }

            AdLoadController.getStatsTracker(owner).applyAutoStrategy(bean);
            int advType = bean.getAdPositionType();
            int localReportInterval = AdConfigManager.getInstance().getItem(advType).interval;

            AdStatCounter config = owner.getOrCreateConfig(adPosKey);
            long nextStrategy = config.getStartTime();

            // No ads in the config but a strategy id is present: report and stop here
            if (bean.isEmpty() && !TextUtils.isEmpty(bean.getStgId())) {
                AdPositionInfo loadInfo = AdPositionInfo.fromPositionConfig(bean);
                loadInfo.setOwnerHashCode(owner.hashCode());
                ReportHelper.applyLimitConfig(loadInfo, bean);
                loadInfo.setAdPosKey(adPosKey);
                loadInfo.setStatusTag(AdLoadController.getPositionTag(owner));
                loadInfo.setStartTime2(SystemClock.uptimeMillis());
                if (owner.isLoadFlagSet()) {
                    loadInfo.setTag(CipherFacade.keyedTransform(""));
                } else if (owner.isBlocked()) {
                    loadInfo.setTag(CipherFacade.keyedTransform(""));
                } else if (owner.hasFlag1024()) {
                    loadInfo.setTag(CipherFacade.keyedTransform(""));
                } else if (owner.isDisabledFlagSet()) {
                    loadInfo.setTag(CipherFacade.keyedTransform(""));
                } else if (owner.isExpired()) {
                    loadInfo.setTag(CipherFacade.keyedTransform(""));
                } else if (owner.isCompleteFlagSet()) {
                    loadInfo.setTag(CipherFacade.keyedTransform(""));
                } else {
                    loadInfo.setTag(bean.isConfigFromCache() ? CipherFacade.keyedTransform("") : CipherFacade.keyedTransform(""));
                }
                loadInfo.setActive2(bean.isConfigFromCache());
                if (owner.isBlocked()) {
                    loadInfo.setDuration2(AdLoadController.getExpireTime(owner));
                } else {
                    loadInfo.setDuration2(SystemClock.uptimeMillis());
                }
                loadInfo.setMode2(0);
                loadInfo.setInterval(localReportInterval);
                loadInfo.setRequestKey(owner.getFlagsBinary());
                if (AdLoadController.getConfigManager(owner) != null) {
                    loadInfo.setConfigKey(AdLoadController.getConfigManager(owner).getConfig());
                }
                ReportHelper.reportUserEvent(loadInfo);

                AdLogger.logWarning(AdLoadController.getTraceTag(owner),
                        AdLoadController.getPositionTag(owner) + " "
                                + AdLoadController.getSceneName(owner) + CipherFacade.keyedTransform(""));
                TaskRunner.execute(() -> owner.reportBeanError(bean));
                long elapsed = System.currentTimeMillis() - startUptime3;
                if (elapsed > 1766991599484L) {
                    System.out.println(elapsed + "");
                }
                return;
            }

            long currentTime = SystemClock.uptimeMillis();
            config.setLastUptime(currentTime);

            AdPositionInfo statsInfo = AdPositionInfo.fromPositionConfig(bean);
            statsInfo.setAdPosKey(adPosKey);
            statsInfo.setStatusTag(AdLoadController.getPositionTag(owner));
            statsInfo.setErrorCode(bean.getFillAdTargetNum());
            statsInfo.setStartTime2(currentTime);
            if (owner.isLoadFlagSet()) {
                statsInfo.setTag(CipherFacade.keyedTransform(""));
            } else if (owner.isBlocked()) {
                statsInfo.setTag(CipherFacade.keyedTransform(""));
            } else if (owner.hasFlag1024()) {
                statsInfo.setTag(CipherFacade.keyedTransform(""));
            } else if (owner.isDisabledFlagSet()) {
                statsInfo.setTag(CipherFacade.keyedTransform(""));
            } else if (owner.isExpired()) {
                statsInfo.setTag(CipherFacade.keyedTransform(""));
            } else if (owner.isCompleteFlagSet()) {
                statsInfo.setTag(CipherFacade.keyedTransform(""));
            } else {
                statsInfo.setTag(bean.isConfigFromCache() ? CipherFacade.keyedTransform("") : CipherFacade.keyedTransform(""));
            }
            statsInfo.setInterval(localReportInterval);
            statsInfo.setActive2(bean.isConfigFromCache());
            statsInfo.setUsePresetCache(bean.isUsePresetCache());
            statsInfo.setFormat(bean.getUseLocalStgReason());
            statsInfo.setRequestKey(owner.getFlagsBinary());
            if (AdLoadController.getConfigManager(owner) != null) {
                statsInfo.setConfigKey(AdLoadController.getConfigManager(owner).getConfig());
            }
            statsInfo.setPriceValue(owner.getPriceValue());
            ReportHelper.applyLimitConfig(statsInfo, bean);
            config.addRecord(statsInfo);

            AdPositionInfo reportInfo = AdPositionInfo.fromPositionConfig(bean);
            ReportHelper.applyLimitConfig(reportInfo, bean);
            reportInfo.setAdPosKey(adPosKey);
            reportInfo.setOwnerHashCode(owner.hashCode());
            reportInfo.setStatusTag(AdLoadController.getPositionTag(owner));
            reportInfo.setStartTime2(nextStrategy);
            if (owner.isLoadFlagSet()) {
                reportInfo.setTag(CipherFacade.keyedTransform(""));
            } else if (owner.isBlocked()) {
                reportInfo.setTag(CipherFacade.keyedTransform(""));
            } else if (owner.hasFlag1024()) {
                reportInfo.setTag(CipherFacade.keyedTransform(""));
            } else if (owner.isDisabledFlagSet()) {
                reportInfo.setTag(CipherFacade.keyedTransform(""));
            } else if (owner.isExpired()) {
                reportInfo.setTag(CipherFacade.keyedTransform(""));
            } else if (owner.isCompleteFlagSet()) {
                reportInfo.setTag(CipherFacade.keyedTransform(""));
            } else {
                reportInfo.setTag(bean.isConfigFromCache() ? CipherFacade.keyedTransform("") : CipherFacade.keyedTransform(""));
            }
            reportInfo.setActive2(bean.isConfigFromCache());
            reportInfo.setFormat(bean.getUseLocalStgReason());
            if (owner.isBlocked()) {
                reportInfo.setDuration2(AdLoadController.getExpireTime(owner));
            } else {
                reportInfo.setDuration2(SystemClock.uptimeMillis());
            }
            reportInfo.setMode2(0);
            reportInfo.setInterval(localReportInterval);
            reportInfo.setRequestKey(owner.getFlagsBinary());
            if (AdLoadController.getConfigManager(owner) != null) {
                reportInfo.setConfigKey(AdLoadController.getConfigManager(owner).getConfig());
            }
            ReportHelper.reportUserEvent(reportInfo);

            owner.appendLog(CipherFacade.keyedTransform("") + AdLoadController.getSdkTag(owner));
            owner.appendLog(CipherFacade.keyedTransform("") + AdLoadController.getPositionTag(owner));
            owner.appendLog(CipherFacade.keyedTransform("") + bean.getCpAdPosId());
            owner.appendLog(CipherFacade.keyedTransform("") + bean.getVAdPosId());
            owner.appendLog(CipherFacade.keyedTransform("") + bean.getAdPosName());
            owner.appendLog(CipherFacade.keyedTransform("") + bean.getStgId());

            AdLogger.logDebug(AdLoadController.getTraceTag(owner),
                    CipherFacade.keyedTransform("") + AdLoadController.getSdkTag(owner)
                            + CipherFacade.keyedTransform("") + AdLoadController.getPositionTag(owner)
                            + CipherFacade.keyedTransform("") + bean.getVAdPosId());
            AdLoadController.dispatchWithTimeout(owner, adPosKey, bean, () -> owner.scheduleRetry());
            long elapsed = System.currentTimeMillis() - startUptime3;
            if (elapsed > 1766991599485L) {
                System.out.println(elapsed + "");
            }
        }
    }
}
