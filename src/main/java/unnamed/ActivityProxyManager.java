package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Watches the ad platforms' own screens while a reward loader shows its ad: whether the ad's screen opened, whether it changed size, and pages recorded once. */
public final class ActivityProxyManager implements Application.ActivityLifecycleCallbacks {
    private static final ActivityProxyManager instance = new ActivityProxyManager();

    /** For each ad being shown (its loader's key), the class names of the screens its platform shows it in. */
    private final Map<String, List<String>> rules = new HashMap<>();
    /** The keys whose ad screen opened since their rules were put. */
    private final Set<String> opened = new HashSet<>();
    private final Set<String> recordedPages = new HashSet<>();
    private WeakReference<Activity> adScreen = new WeakReference<>(null);
    private int openWidthDp;
    private int openHeightDp;
    /** The app whose screens are watched (set on the first ad shown). */
    private Application watchedApp;

    private ActivityProxyManager() {
    }

    public static ActivityProxyManager getInstance() {
        return instance;
    }

    /** An ad is about to be shown under key in one of these screens: watch for them to open. */
    public synchronized void putRules(String key, List<String> screenNames) {
        Application app = SdkCore.getApp();
        if (app != null && app != watchedApp) {
            app.registerActivityLifecycleCallbacks(this);
            watchedApp = app;
        }
        rules.put(key, new ArrayList<>(screenNames));
        opened.remove(key);
    }

    /** Stops watching key's screens; true when one of them opened meanwhile. */
    public synchronized boolean removeRule(String key) {
        rules.remove(key);
        return opened.remove(key);
    }

    /** True only the first time this page is recorded with this value. */
    public synchronized boolean recordPageOnce(String page, Object value) {
        return recordedPages.add(page + '\n' + value);
    }

    /** Whether the ad screen open now has another size than when it opened (turned, or resized into a window). */
    public synchronized boolean isSizeChanged() {
        Activity activity = adScreen.get();
        if (activity == null) {
            return false;
        }
        Configuration config = activity.getResources().getConfiguration();
        return config.screenWidthDp != openWidthDp || config.screenHeightDp != openHeightDp;
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        String name = activity.getClass().getName();
        for (Map.Entry<String, List<String>> rule : rules.entrySet()) {
            if (rule.getValue().contains(name)) {
                opened.add(rule.getKey());
                adScreen = new WeakReference<>(activity);
                Configuration config = activity.getResources().getConfiguration();
                openWidthDp = config.screenWidthDp;
                openHeightDp = config.screenHeightDp;
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        if (adScreen.get() == activity) {
            adScreen.clear();
        }
    }
}
