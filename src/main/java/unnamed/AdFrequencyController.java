/*
 * Tracks how long the user stays in one target activity and how many times a day it is paused, and
 * hands both numbers to TaskRunner on a repeating timer. The timer is created the first time the
 * target activity starts, paused when the caller reports an empty activity stack on destroy, and
 * resumed on the next start. Each tick runs RefreshTask, which first posts a UsageRecord with the
 * elapsed time and daily count, then queues reportAndReset to start a new timing window. The daily
 * count and its day of year are loaded from KeyValueStore2 at construction and written back after
 * each update.
 */
package unnamed;

import android.app.Activity;

import java.util.Calendar;

/**
 * 广告频率控制器
 */
public class AdFrequencyController {
    /**
     * Log tag passed as the first argument of every AdLogger call in this class.
     */
    public static final String keyPrefix = CipherFacade.keyedTransform("");
    public static final String keySuffix = CipherFacade.keyedTransform("");
    public static final String keyTimer = CipherFacade.keyedTransform("");

    /**
     * Passed to PeriodicTimer.start as the first delay and the repeat interval: one minute, then
     * every three minutes.
     */
    private static final int initialDelayMs = 60_000;
    private static final int retryIntervalMs = 180_000;

    private final String targetClassName;
    private PeriodicTimer timer;
    /**
     * Wall-clock start of the current timing window; 0 means no window is open, and the next
     * onActivityStarted opens one.
     */
    private long lastShowTime;
    private long elapsedMs;
    /**
     * dailyCount counts pauses of the target activity on the day held in dayOfYear; the two are
     * always saved together.
     */
    private int dailyCount;
    private int dayOfYear;
    /**
     * Set when the last activity is destroyed; cleared by resetTimer on the next start or tick.
     */
    private boolean paused;
    private KeyValueStore2 store;

    // 排除列表
    public static final String[] excludedNames = new String[0];


    /**
     * Bound once, so getRefreshRunnable hands TaskRunner the same instance on every tick.
     */
    private final Runnable refreshRunnable = AdFrequencyController.this::reportAndReset;

    public AdFrequencyController(String targetClassName) {
        this.targetClassName = targetClassName;
        this.lastShowTime = 0;
        this.elapsedMs = 0;
        this.paused = false;
        initCounters();
    }

    private void initCounters() {
        store = new KeyValueStore2(SdkCore.getApp(), CipherFacade.keyedTransform(""));
        dailyCount = store.getInt(CipherFacade.keyedTransform(""));
        dayOfYear = store.getInt(CipherFacade.keyedTransform(""));

        Calendar cal = Calendar.getInstance();
        int currentDay = cal.get(Calendar.DAY_OF_YEAR);

        // A stored count from another day starts over, e.g. stored day 40 and today 41 gives 0;
        // the store is only updated later by saveCounters.
        if (dayOfYear != currentDay) {
            dailyCount = 0;
            dayOfYear = currentDay;
        }
    }

    public void onActivityStarted(Activity activity, int stackSize) {
        // 仅监听目标页面
        if (timer == null && isTargetActivity(activity)) {
            timer = new PeriodicTimer();
            timer.start(new RefreshTask(), initialDelayMs, retryIntervalMs);
            AdLogger.log(keyPrefix, CipherFacade.keyedTransform(""));
        }
        if (!hasTimer()) return;
        AdLogger.log(keyPrefix, CipherFacade.keyedTransform(""));
        // resetTimer runs before the check below so that lastShowTime is 0 and the else branch
        // opens a new window and resumes the paused timer.
        if (paused) resetTimer();
        if (lastShowTime != 0) {
            elapsedMs = computeElapsed();
            int sec = getElapsedSeconds();
            AdLogger.log(keyPrefix, CipherFacade.keyedTransform("") + sec + CipherFacade.keyedTransform(""));
        } else {
            String pageName = activity.getClass().getSimpleName();
            // With the empty excludedNames array no page is excluded.
            if (isExcluded(pageName)) {
                AdLogger.logWarning(keyPrefix, CipherFacade.keyedTransform("") + pageName);
                return;
            }
            lastShowTime = System.currentTimeMillis();
            if (timer != null) timer.resume();
            AdLogger.log(keyPrefix, CipherFacade.keyedTransform(""));
        }
    }

    private boolean hasTimer() {
        return timer != null;
    }

    public void onActivityPaused(Activity activity) {
        if (!isTargetActivity(activity)) return;
        // Each pause of the target activity adds one to today's count, or sets it to 1 on a new
        // day.
        updateDailyCount(true);
        saveCounters();
    }

    public void onActivityDestroyed(Activity activity, int stackSize) {
        if (!hasTimer()) return;
        elapsedMs = computeElapsed();

        // Only an empty stack pauses the timer; otherwise the window keeps running across
        // activities.
        if (stackSize == 0) {
            String pageName = activity.getClass().getSimpleName();
            if (isExcluded(pageName)) {
                AdLogger.logWarning(keyPrefix, CipherFacade.keyedTransform("") + activity.getClass().getSimpleName());
                return;
            }
            AdLogger.log(keyPrefix, CipherFacade.keyedTransform(""));
            paused = true;
            timer.pause();
        }

        int sec = getElapsedSeconds();
        AdLogger.log(keyPrefix, CipherFacade.keyedTransform("") + sec + CipherFacade.keyedTransform(""));
    }


    private boolean isExcluded(String pageName) {
        for (String ex : excludedNames) {
            // Substring match, so an entry "Splash" would exclude "SplashActivity".
            if (pageName.contains(ex)) {
                return true;
            }
        }
        return false;
    }

    private boolean isTargetActivity(Activity activity) {
        // Exact match on the fully qualified class name.
        return activity.getClass().getCanonicalName().equals(targetClassName);
    }

    /**
     * With isUserReturn false the count only rolls over to 1 on a new day and is not incremented.
     */
    private void updateDailyCount(boolean isUserReturn) {
        Calendar cal = Calendar.getInstance();
        int currentDay = cal.get(Calendar.DAY_OF_YEAR);

        if (dayOfYear == currentDay) {
            if (isUserReturn) dailyCount++;
        } else {
            dailyCount = 1;
            dayOfYear = currentDay;
        }
    }

    private void saveCounters() {
        store.putInt(CipherFacade.keyedTransform(""), dailyCount);
        store.putInt(CipherFacade.keyedTransform(""), dayOfYear);
    }

    private long computeElapsed() {
        return System.currentTimeMillis() - lastShowTime;
    }

    private int getElapsedSeconds() {
        // Truncates, e.g. 59_999 ms gives 59.
        return (int) (elapsedMs / 1000);
    }

    public class RefreshTask implements Runnable {
        private RefreshTask() {}

        /**
         * The record is posted before reportAndReset is queued, so it carries the elapsed time of
         * the window that is about to be reset.
         */
        @Override public void run() {
            AdFrequencyController.onRefresh(AdFrequencyController.this);
            TaskRunner.execute(AdFrequencyController.getRefreshRunnable(AdFrequencyController.this));
        }
    }

    public static void onRefresh(AdFrequencyController controller) {
        controller.scheduleRefresh();
    }

    public static Runnable getRefreshRunnable(AdFrequencyController controller) {
        return controller.refreshRunnable;
    }

    private void scheduleRefresh() {
        elapsedMs = computeElapsed();
        updateDailyCount(false);
        saveCounters();

        UsageRecord rTask = new UsageRecord(elapsedMs, dailyCount);
        TaskRunner.post(rTask);
    }

    private void reportAndReset() {
        AdLogger.log(keyPrefix, CipherFacade.keyedTransform(""));
        resetTimer();
    }

    /**
     * After a pause the window is closed (0) so the next start reopens it; otherwise a new window
     * starts now, and elapsedMs restarts at 0 either way.
     */
    private void resetTimer() {
        if (paused) {
            paused = false;
            lastShowTime = 0;
        } else {
            lastShowTime = System.currentTimeMillis();
        }
        elapsedMs = 0;
    }
}
