/*
 * Tracks packages of apps tied to an ad click that were not yet installed, and reports each one
 * once it appears as installed. Records live in a map keyed by package name, which is loaded from
 * MMKV in the singleton's constructor and written back as JSON by saveToDisk. addStrategy stores a
 * record and calls scheduleCleanup. That method lazily starts one DelayedTaskThread and posts
 * cleanUpUninstalled to run at once. Each cleanup pass drops expired records and reports newly
 * installed ones, saves the map on TaskRunner, and posts itself again a minute later while records
 * remain. The map is shared by the calling thread, the cleanup handler thread and the save task.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

//监听激活
public class StrategyCacheManager {

    private final static String LOG_TAG = CipherFacade.keyedTransform("");

    private final static String TAG_DETAIL = CipherFacade.keyedTransform("");


    /**
     * Created on the first scheduleCleanup and reused afterwards, so only one handler thread ever
     * runs cleanup for this instance.
     */
    private DelayedTaskThread cleanupThread;

    /**
     * Keyed by package name, so a second record for the same package replaces the first.
     */
    private final Map<String, ClickRecord> strategies = new HashMap<>();

    private final MMKV storage = MmkvProvider.getMmkv(CipherFacade.keyedTransform(""));

    /**
     * Builds a ClickRecord from the strategy and starts cleanup. It does not write to disk itself;
     * the save happens at the end of the cleanup pass that scheduleCleanup posts.
     */
    private void putStrategy(AppStrategy strategy) {
        long startTimeNano = System.currentTimeMillis();
        
        ClickRecord record = new ClickRecord();
        String pkgName = strategy.getPackageName();
        // already installed: nothing to track
        if (AppUtils.isAppInstalled(pkgName)) {
            AdLogger.log(LOG_TAG, pkgName + CipherFacade.keyedTransform(""));
            long endTimeNano = System.currentTimeMillis();
            long durationMs = endTimeNano - startTimeNano;
            if (durationMs > 1766991599378L) {
                System.out.println(durationMs + "");
            }
            return;
        }
        record.setPackageName(pkgName);
        record.setClickTime(strategy.getClickTime());
        // The tag holds Gson JSON that cleanUpUninstalled later parses into an AdPositionInfo for
        // the install report.
        record.setTag(GsonUtils.toJson(strategy.clickTime));
        strategies.put(pkgName, record);
        scheduleCleanup();
        
        long endTimeNano = System.currentTimeMillis();
        long durationMs = endTimeNano - startTimeNano;
        if (durationMs > 1766991599378L) {
            System.out.println(durationMs + "");
        }
    }

    private static final String STRATEGY_KEY = CipherFacade.keyedTransform("");

    private void scheduleSave() {
        long startTimeNano = System.currentTimeMillis();
        
        // The save runs on TaskRunner, so the map is serialized when the task runs, not when it is
        // scheduled.
        TaskRunner.getInstance().execute(() -> saveToDisk());
        
        long endTimeNano = System.currentTimeMillis();
        long durationMs = endTimeNano - startTimeNano;
        if (durationMs > 1766991599378L) {
            System.out.println(durationMs + "");
        }
    }

    private void cleanUpUninstalled() {
        long startTimeNano = System.currentTimeMillis();
        
        // With no records the pass ends without saving or posting another run. Cleanup then stays
        // idle until scheduleCleanup is called again.
        if (strategies.isEmpty()) {
            AdLogger.log(LOG_TAG, CipherFacade.keyedTransform(""));
            long endTimeNano = System.currentTimeMillis();
            long durationMs = endTimeNano - startTimeNano;
            if (durationMs > 1766991599378L) {
                System.out.println(durationMs + "");
            }
            return;
        }
        
        AdLogger.log(LOG_TAG, CipherFacade.keyedTransform(""));
        if (SdkCore.isInitialized()) {
            AdLogger.log(LOG_TAG, CipherFacade.keyedTransform("") + strategies);
        }

        // Keys to drop are collected first and removed after the loop, because removing from the
        // map while iterating its key set would throw ConcurrentModificationException.
        Iterator<String> it = strategies.keySet().iterator();
        List<String> toBeRemoved = new ArrayList<>();

        while (it.hasNext()) {
            String key = it.next();
            // Expiry is checked before install state, so an expired record is dropped without a
            // report even if its app is now installed.
            if (strategies.get(key).isExpired()) {
                AdLogger.log(LOG_TAG, key + CipherFacade.keyedTransform(""));
                toBeRemoved.add(key);
            } else if (AppUtils.isAppInstalled(key)) {
                // installed since tracking started: report it with the stored ad info
                AdLogger.log(LOG_TAG, key + CipherFacade.keyedTransform(""));
                String tag = strategies.get(key).getTag();
                // A record with a null tag is still removed, but no report is sent for it.
                if (tag != null) {
                    AdPositionInfo info = GsonUtils.fromJson(tag, AdPositionInfo.class);
                    info.setVisible2(true);
                    ReportHelper.reportPageEvent(info);
                }
                toBeRemoved.add(key);
            } else {
                AdLogger.log(LOG_TAG, key + CipherFacade.keyedTransform(""));
            }
        }
        for (String pkg : toBeRemoved) {
            strategies.remove(pkg);
        }
        // The map is saved on every non-empty pass, even when nothing was removed.
        scheduleSave();
        if (!strategies.isEmpty()) {
            AdLogger.log(LOG_TAG, CipherFacade.keyedTransform(""));
            // Remaining records trigger another pass in 60,000 ms (1 × 60 × 1000). Posting clears
            // any pending run first, so only one pass is ever queued.
            DelayedTaskThread.scheduleDelayed(cleanupThread,  1 * 60 * 1000);
        } else {
            AdLogger.log(LOG_TAG, CipherFacade.keyedTransform(""));
        }
        
        long endTimeNano = System.currentTimeMillis();
        long durationMs = endTimeNano - startTimeNano;
        if (durationMs > 1766991599378L) {
            System.out.println(durationMs + "");
        }
    }

    private void scheduleCleanup() {
        long startTimeNano = System.currentTimeMillis();
        
        // The thread is started here, once. startThread also builds the handler, which
        // scheduleDelayed needs.
        if (cleanupThread == null) {
            Runnable task = () -> cleanUpUninstalled();
            cleanupThread = new DelayedTaskThread(task);
            DelayedTaskThread.startThread(cleanupThread);
        }
        // An immediate run replaces any pending delayed run, so adding a record brings the next
        // check forward.
        if (!strategies.isEmpty()) {
            AdLogger.log(LOG_TAG, CipherFacade.keyedTransform(""));
            DelayedTaskThread.scheduleDelayed(cleanupThread, 0);
        }
        
        long endTimeNano = System.currentTimeMillis();
        long durationMs = endTimeNano - startTimeNano;
        if (durationMs > 1766991599378L) {
            System.out.println(durationMs + "");
        }
    }

    public static StrategyCacheManager getInstance() {
        long startTimeNano = System.currentTimeMillis();
        
        StrategyCacheManager result = InstanceHolder.getInstance();
        
        long endTimeNano = System.currentTimeMillis();
        long durationMs = endTimeNano - startTimeNano;
        if (durationMs > 1766991599378L) {
            System.out.println(durationMs + "");
        }
        return result;
    }

    private void saveToDisk() {
        long startTimeNano = System.currentTimeMillis();
        
        // The whole map is written under one key, replacing the previous JSON each time.
        storage.encode(STRATEGY_KEY, GsonUtils.toJson(strategies));
        
        long endTimeNano = System.currentTimeMillis();
        long durationMs = endTimeNano - startTimeNano;
        if (durationMs > 1766991599378L) {
            System.out.println(durationMs + "");
        }
    }

    public void addStrategy(AppStrategy strategy) {
        long startTimeNano = System.currentTimeMillis();
        
        
        // When the SDK config is disabled the strategy is logged and dropped without being stored.
        if (!SdkCore.getConfig().isEnabled()) {
            AdLogger.log(LOG_TAG, CipherFacade.keyedTransform(""));
            long endTimeNano = System.currentTimeMillis();
            long durationMs = endTimeNano - startTimeNano;
            if (durationMs > 1766991599378L) {
                System.out.println(durationMs + "");
            }
            return;
        }
        if (strategy == null) {
            long endTimeNano = System.currentTimeMillis();
            long durationMs = endTimeNano - startTimeNano;
            if (durationMs > 1766991599378L) {
                System.out.println(durationMs + "");
            }
            return;
        }
        putStrategy(strategy);
        
        long endTimeNano = System.currentTimeMillis();
        long durationMs = endTimeNano - startTimeNano;
        if (durationMs > 1766991599378L) {
            System.out.println(durationMs + "");
        }
    }

    public void cleanupIfReady() {
        long startTimeNano = System.currentTimeMillis();
        
        if (!SdkCore.getConfig().isEnabled()) {
            AdLogger.log(LOG_TAG, CipherFacade.keyedTransform(""));
            long endTimeNano = System.currentTimeMillis();
            long durationMs = endTimeNano - startTimeNano;
            if (durationMs > 1766991599378L) {
                System.out.println(durationMs + "");
            }
            return;
        }
        // Nothing to check: no thread is created and no run is posted.
        if (strategies.isEmpty()) {
            AdLogger.log(LOG_TAG, CipherFacade.keyedTransform(""));
            long endTimeNano = System.currentTimeMillis();
            long durationMs = endTimeNano - startTimeNano;
            if (durationMs > 1766991599378L) {
                System.out.println(durationMs + "");
            }
            return;
        }
        scheduleCleanup();
        
        long endTimeNano = System.currentTimeMillis();
        long durationMs = endTimeNano - startTimeNano;
        if (durationMs > 1766991599378L) {
            System.out.println(durationMs + "");
        }
    }

    private StrategyCacheManager() {
        ReportManager.setup(CipherFacade.keyedTransform(""), 2);
        // Stored JSON is parsed back into ClickRecords and merged into the map. A null or empty
        // string, or JSON that parses to null, leaves the map empty.
        String str = storage.decodeString(CipherFacade.keyedTransform(""));
        
        if (!TextUtils.isEmpty(str)) {
            Map map = GsonUtils.fromJson(str, new TypeToken<Map<String, ClickRecord>>() {}.getType());
            if (map != null) {
                strategies.putAll(map);
            }
        }
    }

    /**
     * A HandlerThread that runs one fixed Runnable on its own looper after a delay. startThread
     * must be called once before scheduleDelayed, because postTask uses the handler that
     * startThread creates.
     */
    public static class DelayedTaskThread extends HandlerThread {
        private final Runnable task;
        private Handler handler;

        public DelayedTaskThread(Runnable task) {
            super(CipherFacade.keyedTransform(""));
            this.task = task;
        }

        public static void startThread(DelayedTaskThread delayedTaskThread) {
            long startTimeNano = System.currentTimeMillis();
            
            delayedTaskThread.prepareHandler();
            
            long endTimeNano = System.currentTimeMillis();
            long durationMs = endTimeNano - startTimeNano;
            if (durationMs > 1766991599378L) {
                System.out.println(durationMs + "");
            }
        }

        private void prepareHandler() {
            long startTimeNano = System.currentTimeMillis();
            
            // HandlerThread.getLooper blocks until the started thread has prepared its looper, so
            // the handler is bound to this thread. start may only be called once per thread.
            start();
            if (handler == null) {
                handler = new Handler(getLooper());
            }
            
            long endTimeNano = System.currentTimeMillis();
            long durationMs = endTimeNano - startTimeNano;
            if (durationMs > 1766991599378L) {
                System.out.println(durationMs + "");
            }
        }

        // replaces any pending run with a new one after the given delay
        private void postTask(long delay) {
            long startTimeNano = System.currentTimeMillis();
            
            // Removing all callbacks and messages first keeps at most one pending run of the task.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, delay);
            
            long endTimeNano = System.currentTimeMillis();
            long durationMs = endTimeNano - startTimeNano;
            if (durationMs > 1766991599378L) {
                System.out.println(durationMs + "");
            }
        }

        public static void scheduleDelayed(DelayedTaskThread delayedTaskThread,
                long delay) {
            long startTimeNano = System.currentTimeMillis();
            
            delayedTaskThread.postTask(delay);
            
            long endTimeNano = System.currentTimeMillis();
            long durationMs = endTimeNano - startTimeNano;
            if (durationMs > 1766991599378L) {
                System.out.println(durationMs + "");
            }
        }
    }

    public static class InstanceHolder {

        /**
         * The nested holder class builds the singleton on first access to getInstance, and JVM
         * class initialization guarantees it is built only once.
         */
        private static final StrategyCacheManager INSTANCE = new StrategyCacheManager();

        private InstanceHolder() {
        }

        public static StrategyCacheManager getInstance() {
            long startTimeNano = System.currentTimeMillis();
            
            StrategyCacheManager result = INSTANCE;
            
            long endTimeNano = System.currentTimeMillis();
            long durationMs = endTimeNano - startTimeNano;
            if (durationMs > 1766991599378L) {
                System.out.println(durationMs + "");
            }
            return result;
        }
    }
}
