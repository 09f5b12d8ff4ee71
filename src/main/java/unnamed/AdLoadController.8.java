package unnamed;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class AdLoadController {

    private static final int STATE_IDLE = 1;

    private AdChain adConfig;

    public static long timeoutMillis = 5000;

    @Deprecated
    public static final String sdkInitFlag = CipherFacade.decode("");

    private final AtomicBoolean isFinished = new AtomicBoolean();

    /**
     * handler
     */
    private final Handler mainHandler;
    /**
     * 广告回调
     */
    private List<AdListener3> listeners = new CopyOnWriteArrayList<>();

    private long eventStartUptime;

    private String logTag;

    private final AtomicBoolean destroyed;

    private long startTime ;

    private int state;

    private final String mSlotKey;

    public String positionKey;

    private final String positionKey2;

    private SlotState adConfig2;

    private AdInfo2 adRequest;

    private boolean highEcpmEnabled;

    private static final AdStatsStore STATS_STORE = new AdStatsStore();

    private final AdSlotController statsTracker;

    public volatile boolean autoRefreshEnabled;
    /**
     * 广告上下文
     */
    private Context context;

    private String adPositionTypeName;

    private String sceneName;

    public AdLoadController(Context ctx, @NonNull AdInfo2 request, SlotState configManager, AdListener3 callback) {
        context = ctx;

        mainHandler = new Handler(Looper.getMainLooper());
        if(AdConfigManager.getInstance().containsPosition(request.getPositionKey())){
            this.mSlotKey = request.getPositionKey();
            this.positionKey2 = AdConfigManager.getInstance().getPositionId(mSlotKey);
        }else {
            this.mSlotKey = null;
            this.positionKey2 = request.getPositionKey();
        }


        this.adConfig2 = configManager;
        //设置广告回调
        setListener(callback);
        this.adRequest = request;
        this.logTag = CipherFacade.decode("") + this.positionKey2;
        destroyed = new AtomicBoolean(false);
        statsTracker = new AdSlotController(this.positionKey2);
        autoRefreshEnabled = false;
    }

    private static final int FLAG_FORCE = 1 << 1;

    private static final int FLAG_PRELOAD = 1 << 2;

    private static final int FLAG_BANNER = 1 << 3;

    private static final int FLAG_CACHE_ONLY = 1 << 4;

    private static final int FLAG_INTERSTITIAL = 1 << 5;

    private static final int FLAG_BIDDING = 1 << 6;

    private static final int FLAG_REWARD = 1 << 7;

    private static final int FLAG_FULL_SCREEN = 1 << 8;

    private static final int FLAG_FEED = 1 << 10;

    private static final int FLAG_BIDDING2 = 1 << 11;

    public static final class AdFacade {
        private final AdLoadController owner;

        public AdFacade(AdLoadController owner) {
            this.owner = owner;
        }

        public static Map<String, String> getAdStatistics() {
            long startTime = System.currentTimeMillis();
            Map<String, String> result = AdLoadController.getStats().toMap();
            long endTime = System.currentTimeMillis();
            long duration=  endTime-startTime;
            if(duration>1766991599484L) System.out.println(duration + "");
            return result;
        }

        public static void applyJsonConfig(JSONObject conf) {
            long startTime = System.currentTimeMillis();

            AdLoadController.getStats().merge(conf);

            long endTime = System.currentTimeMillis();
            long duration=  endTime-startTime;
            if(duration>1766991599484L) System.out.println(duration + "");
        }

        public static boolean hasCachedAd() {
            long startTime = System.currentTimeMillis();

            boolean result = AdLoadController.getStats().readValue();

            long endTime = System.currentTimeMillis();
            long duration=  endTime-startTime;
            if(duration>1766991599484L) System.out.println(duration + "");

            return result;
        }

        public void releaseResources() {
            long startTime = System.currentTimeMillis();

            AdLoadController.getStatsTracker(owner).markStrategyEnabled();

            long endTime = System.currentTimeMillis();
            long duration=  endTime-startTime;
            if(duration>1766991599484L) System.out.println(duration + "");
        }

        public void updateBidPrice(double price, String tag, String adPosKey) {
            long startTime = System.currentTimeMillis();

            AdPositionInfo adPosInfo = owner.getOrCreateConfig(adPosKey).current();
                if (adPosInfo != null) {
                    adPosInfo.setWeight(price);
                    adPosInfo.setWeight2(price);
                    adPosInfo.setAuthor2(tag);
                    adPosInfo.setSubtitle2(tag);
            }

            long endTime = System.currentTimeMillis();
            long duration=  endTime-startTime;
            if(duration>1766991599484L) System.out.println(duration + "");

        }

        public void finishAd() {
            long startTime = System.currentTimeMillis();

            AdLoadController.getStatsTracker(owner).markNoFill();

            long endTime = System.currentTimeMillis();
            long duration=  endTime-startTime;
            if(duration>1766991599484L) System.out.println(duration + "");

        }

        public boolean isAdPending() {
            long startTime = System.currentTimeMillis();

            boolean result = AdLoadController.isHighEcpmEnabled(owner);

            long endTime = System.currentTimeMillis();
            long duration=  endTime-startTime;
            if(duration>1766991599484L) System.out.println(duration + "");

            return result;

        }

        public void bindListener(RecordLookup.Candidate adPosKey) {

            long startTime = System.currentTimeMillis();
            AdLoadController.getStatsTracker(owner).applyConfigKey(adPosKey);
            long endTime = System.currentTimeMillis();
            long duration=  endTime-startTime;
            if(duration>1766991599484L) System.out.println(duration + "");

        }
    }

    /**
     * 负责分发广告回调的类
     */
    public static class AdLoadCallback implements AdPositionListener {


        private final String adPosKey;
        private final AdLoadController owner;

        public AdLoadCallback(AdLoadController adAdapter, String adPosKey) {
            this.adPosKey = adPosKey;
            owner = adAdapter;
        }


        private void scheduleRetry() {
            long startTime = System.currentTimeMillis();

            if (AdLoadController.getChain(owner) == null) {
                AdLog.e(AdLoadController.getTraceTag(owner), CipherFacade.decode("") + AdLoadController.getSdkTag(owner) + CipherFacade.decode("") + AdLoadController.getSlotKey(owner) + CipherFacade.decode(""));
                TaskRunner.execute(() -> {
                    notifyFailure();
                });
                long endTime = System.currentTimeMillis();
                long duration=  endTime-startTime;
                if(duration>1766991599485L) System.out.println(duration + "");
                return;
            }
            AdLoadController.applyAdPosKey(owner, adPosKey);
            AdLog.d(AdLoadController.getTraceTag(owner), CipherFacade.decode("") + AdLoadController.getSlotKey(owner));
            AdLoadController.setCancelled(owner, false);
            AdLoadController.getChain(owner).onStart();
            int duration = owner.countFilters();
            AdLoadController.getHandler(owner).removeCallbacksAndMessages(null);
            AdLoadController.getHandler(owner).postDelayed(() -> {

                long startTime1 = System.currentTimeMillis();
                AdLoadController.doRetry(owner);
                long endTime1 = System.currentTimeMillis();
                long duration1=  endTime1-startTime1;
                if(duration1>1766991599485L) System.out.println(duration1 + "");
            }, AdLoadController.getChain(owner).getTimestamp() * duration);
            long endTime = System.currentTimeMillis();
            long duration1=  endTime-startTime;
            if(duration1>1766991599485L) System.out.println(duration1 + "");

        }

        private void notifyFailure() {
            long startTime = System.currentTimeMillis();

            if (owner.isLoadFlagSet()) {
                AdLog.i(AdLoadController.getTraceTag(owner), CipherFacade.decode(""));
                owner.requestAd(adPosKey);
            }
            if (AdLoadController.getTimer(owner) != null) {
                AdLoadController.getTimer(owner).onAdFailed(CipherFacade.decode("") + AdLoadController.getSdkTag(owner) + CipherFacade.decode("") + AdLoadController.getSlotKey(owner) + CipherFacade.decode(""));
            }

            long endTime = System.currentTimeMillis();
            long duration=  endTime-startTime;
            if(duration>1766991599485L) System.out.println(duration + "");

        }

        private void reportError(String message) {
            long startTime = System.currentTimeMillis();

            owner.appendLog(message);
            if (AdLoadController.getTimer(owner) != null) {
                AdLoadController.getTimer(owner).onAdFailed(message);
            }

            long endTime = System.currentTimeMillis();
            long duration=  endTime-startTime;
            if(duration>1766991599485L) System.out.println(duration + "");

        }

        private void reportBeanError(PositionConfigBean positionConfig) {
            long startTime = System.currentTimeMillis();

            owner.appendLog(positionConfig.getAdPosName());
            if (AdLoadController.getTimer(owner) != null) {
                AdLoadController.getTimer(owner).onAdFailed(positionConfig.getAdPosName() + CipherFacade.decode(""));
            }

            long endTime = System.currentTimeMillis();
            long duration=  endTime-startTime;
            if(duration>1766991599485L) System.out.println(duration + "");

        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            long startTime = System.currentTimeMillis();

            if (owner == null || owner.isLoading()) {
                long endTime = System.currentTimeMillis();
                long duration=  endTime-startTime;
                if(duration>1766991599485L) System.out.println(duration + "");
                return;
            }

            if (AdLoadController.getCallback(owner) != null) {
                AdLoadController.getCallback(owner).onError(errorCode, errorMessage);
            }

            long startUptime = owner.getOrCreateConfig(adPosKey).readValue();
            if (errorCode == -2) {
                AdLog.e(null, CipherFacade.decode(""));
                AdLog.e(null, CipherFacade.decode("") + AdLoadController.getSlotKey(owner) + CipherFacade.decode("") + errorCode + " " + errorMessage + CipherFacade.decode(""));
                AdLog.e(null, CipherFacade.decode(""));
                AdLog.e(null, CipherFacade.decode(""));
                AdLog.e(null, CipherFacade.decode(""));
                AdLog.e(null, CipherFacade.decode(""));
            } else {
                AdLog.e(null, AdLoadController.getSlotKey(owner) + CipherFacade.decode("") + errorCode + " " + errorMessage);
            }
            //记录结束时间
            long endUptime = SystemClock.uptimeMillis();
            /**
             * 记录广告加载耗时
             */
            long loadDuration = endUptime - startUptime;
            AdLog.i(null, CipherFacade.decode("") + AdLoadController.getSlotKey(owner) + CipherFacade.decode("") + loadDuration);
            //构建上报信息对象
            AdPositionInfo positionInfo = new AdPositionInfo();
            positionInfo.setOwnerHash(owner.hashCode());
            positionInfo.setDisplayKey(adPosKey);
            positionInfo.setPlacementKey(AdLoadController.getSlotKey(owner));
            positionInfo.setStartTime2(startUptime);
            if (owner.isBlocked()) {
                positionInfo.setDuration2(AdLoadController.getExpireTime(owner));
            } else {
                positionInfo.setDuration2(SystemClock.uptimeMillis());
            }
            if (owner.isLoadFlagSet()) {
                positionInfo.setTag(CipherFacade.decode(""));
            } else if (owner.isBlocked()) {
                positionInfo.setTag(CipherFacade.decode(""));
            } else if (owner.hasFlag1024()) {
                positionInfo.setTag(CipherFacade.decode(""));
            } else if (owner.isDisabledFlagSet()) {
                positionInfo.setTag(CipherFacade.decode(""));
            } else if (owner.isExpired()) {
                positionInfo.setTag(CipherFacade.decode(""));
            } else if (owner.isCompleteFlagSet()) {
                positionInfo.setTag(CipherFacade.decode(""));
            } else {
                positionInfo.setTag(CipherFacade.decode(""));
            }
            positionInfo.setMode2(errorCode);
            positionInfo.setKey(errorMessage);
            positionInfo.setFlagsBinary(owner.getFlagsBinary());
            if (AdLoadController.getConfigManager(owner) != null) {
                positionInfo.setPayload(AdLoadController.getConfigManager(owner).getConfig());
            }
            ReportHelper.reportUserEvent(positionInfo);
            //上报广告失败事件
            AdStatsReporter.getInstance(AdLoadController.getAppContext(owner)).reportAdEvent(3,
                    AdLoadController.getSlotKey(owner), "", "", errorMessage);

            TaskRunner.execute(() -> {
                reportError(errorMessage);
            });

            long endTime = System.currentTimeMillis();
            long duration=  endTime-startTime;
            if(duration>1766991599485L) System.out.println(duration + "");
        }
    }
}
