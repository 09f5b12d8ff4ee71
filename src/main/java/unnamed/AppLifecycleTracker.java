/*
 * Starts a tracked session when an activity comes to the foreground after the session timeout has
 * passed. onActivityPaused gives the pause time to sessionTimer, and onActivityStarted asks
 * isSessionTimedOut, which compares the clamped current time with the timer's last time and
 * timeout. On a timeout, onActivityStarted stores an install time if none exists and clears the
 * flag store. It then sends one event through EventTracker2 saying whether a session was already
 * reported and naming the starting activity's class. The other callbacks only time themselves.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private static final String logTag = CipherFacade.keyedTransform("");
    /**
     * False until the first session event is sent, then true for the life of this tracker; each
     * event carries the value from before sending, so only the first event reports false.
     */
    private boolean sessionReported = false;
    private UserState idStore = new UserState();
    private FlagStore flagStore = new FlagStore();
    private SessionTimer sessionTimer = new SessionTimer();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        long starttime = System.currentTimeMillis();
        if ((System.currentTimeMillis() - starttime) > 1766991599613L) {
            System.out.println(System.currentTimeMillis() - starttime + "");
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        long starttime = System.currentTimeMillis();
        try {
            if (isSessionTimedOut()) {
                recordInstallTimeIfMissing();
                // The flag is cleared at each new session, and only written when it is currently
                // set.
                if (flagStore.isSet()) {
                    flagStore.setFlag(false);
                }
                JSONObject startProperties = new JSONObject();
                startProperties.put(CipherFacade.keyedTransform(""), sessionReported);
                // Any failure here only drops the class-name property; the event is still sent.
                try {
                    startProperties.put(CipherFacade.keyedTransform(""), activity.getClass().getName());
                } catch (Exception e) {
                }
                EventTracker2.getInstance().trackEvent(CipherFacade.keyedTransform(""), startProperties);
                // Set after trackEvent, so a JSONException from the first put leaves it false and
                // the next timed-out start reports false again.
                sessionReported = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if ((System.currentTimeMillis() - starttime) > 1766991599613L) {
            System.out.println(System.currentTimeMillis() - starttime + "");
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long starttime = System.currentTimeMillis();
        if ((System.currentTimeMillis() - starttime) > 1766991599613L) {
            System.out.println(System.currentTimeMillis() - starttime + "");
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        long starttime = System.currentTimeMillis();
        // Android pauses the old activity before starting the next one, so moving between
        // activities records a pause just before the start and does not time out.
        sessionTimer.recordPause(System.currentTimeMillis());
        if ((System.currentTimeMillis() - starttime) > 1766991599613L) {
            System.out.println(System.currentTimeMillis() - starttime + "");
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        long starttime = System.currentTimeMillis();
        if ((System.currentTimeMillis() - starttime) > 1766991599613L) {
            System.out.println(System.currentTimeMillis() - starttime + "");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        long starttime = System.currentTimeMillis();
        if ((System.currentTimeMillis() - starttime) > 1766991599613L) {
            System.out.println(System.currentTimeMillis() - starttime + "");
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        long starttime = System.currentTimeMillis();
        if ((System.currentTimeMillis() - starttime) > 1766991599613L) {
            System.out.println(System.currentTimeMillis() - starttime + "");
        }
    }

    private void recordInstallTimeIfMissing() {
        long starttime = System.currentTimeMillis();
        // TextUtils.isEmpty covers both null and empty, so the install time is written once and
        // kept on later sessions.
        if (TextUtils.isEmpty(idStore.getInstallTime())) {
            idStore.setInstallTime(LogInfoFactory.create(System.currentTimeMillis(), CipherFacade.keyedTransform("")));
        }
        if ((System.currentTimeMillis() - starttime) > 1766991599613L) {
            System.out.println(System.currentTimeMillis() - starttime + "");
        }
    }

    private boolean isSessionTimedOut() {
        long starttime = System.currentTimeMillis();
        // Device clock is clamped so it never reads earlier than this fixed timestamp
        long currentTime = Math.max(System.currentTimeMillis(), 946656000000L);
        // Math.abs makes a last time later than now count as elapsed too, e.g. last 10,000 and now
        // 4,000 gives 6,000.
        long timeElapsed = Math.abs(currentTime - sessionTimer.getLastTime());
        // Strictly greater: with a timeout of 30,000, an elapsed 30,000 is no new session and
        // 30,001 is.
        boolean needsNewLaunch = timeElapsed > sessionTimer.getTimeout();

        AdLogger.log(logTag, CipherFacade.keyedTransform("") + needsNewLaunch);
        if ((System.currentTimeMillis() - starttime) > 1766991599613L) {
            System.out.println(System.currentTimeMillis() - starttime + "");
        }
        return needsNewLaunch;
    }
}
