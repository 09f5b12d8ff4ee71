/*
 * Keeps a single lazily created manager that persists a privacy-agreement flag and a policy URL in
 * KeyValueStore2, under keys produced by CipherFacade.keyedTransform. checkAndShow is the entry
 * point. It either hands off to PrivacyManagerHolder, finishes at once, saves agreement silently,
 * or registers a listener that builds the policy dialog. The caller's PolicyCallback receives
 * state 0 when the dialog is built, 1 on agree and 2 on decline. Revoking clears stored data,
 * resets holder state, finishes every activity and exits the process. startPolicyFlow fetches
 * policy data from the stored URL and keeps the next URL it returns.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.talratra.guang.pack.activity.LogoutTipActivity;
import com.talratra.guang.pack.dialog.PrivacyPolicyDialog;
import com.talratra.guang.pack.dialog.PrivacyPolicyVChangeDialog;
import com.talratra.guang.pack.dialog.RevokePrivacyPolicyDialog;
import com.talratra.guang.statistics.cache.StatCacheManager;

import org.json.JSONObject;

public class PrivacyPolicyManager {
    /**
     * Backing store opened in the constructor; every persisted value in this class is read and
     * written through it.
     */
    private KeyValueStore2 storage;
    /**
     * In-memory copy of the persisted agreement flag, loaded at construction and set true only by
     * saveFlag.
     */
    private boolean flagSaved;
    /**
     * Agreement state read by isAgreed and changed by setAgreed; it starts false on every
     * construction and is never persisted.
     */
    private boolean agreed=false;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile PrivacyPolicyManager instance;
    /**
     * URL used by startPolicyFlow; loaded from storage at construction and replaced by each
     * fetched response.
     */
    private  String policyUrl;
    private SessionManager settings = SessionManager.getInstance();
    private String token;

    /**
     * Private so instances come only from getInstance; reads the persisted flag and URL once,
     * after which saveFlag and applyPolicyResponse keep them current.
     */
    private PrivacyPolicyManager() {
        Application application = SdkCore.getApp();
        storage = new KeyValueStore2(application, CipherFacade.keyedTransform(""));
        flagSaved = storage.getBoolean(CipherFacade.keyedTransform(""), false);
        policyUrl = storage.getString(CipherFacade.keyedTransform(""));
    }

    /**
     * Static wrapper around showPrivacyDialog, used from the login callback in checkAndShow. The
     * start/duration bookkeeping here and in every other method only prints when elapsed
     * milliseconds exceed the constant, so it never changes a result.
     */
    public static void runAfterPrivacy(PrivacyPolicyManager privacyPolicyManager, Activity activity, PolicyCallback callback) {
        long start = System.currentTimeMillis();
           privacyPolicyManager.showPrivacyDialog(activity, callback);

        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991599548L) {
            System.out.println(duration + "");
        }
    }

    /**
     * Static wrapper around performLogout, reached from the confirm action of the revoke dialog.
     */
    public static void logout(PrivacyPolicyManager manager, Activity activity) {
        long start = System.currentTimeMillis();
         manager.performLogout(activity);

        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991599548L) {
            System.out.println(duration + "");
        }
    }

    /**
     * Shows nothing by itself; it registers a listener with PrivacyManagerHolder, and the work
     * happens when onResult fires. If the holder reports agreement, control goes to checkPrivacy.
     * Otherwise a PrivacyPolicyDialog is built, the callback gets state 0, and the two runnables
     * handle agree and decline.
     */
    private void showPrivacyDialog(Activity activity, PolicyCallback callback) {
        long start = System.currentTimeMillis();
        PrivacyStateListener listener = new PrivacyStateListener() {
            @Override
            public void onReady() {
                long start = System.currentTimeMillis();
                long duration = System.currentTimeMillis() - start;
                if (duration > 1766991599548L) {
                    System.out.println(duration + "");
                }
            }

            @Override
            public void onResult(boolean agreed) {
                long start = System.currentTimeMillis();
                if (agreed) {
                    PrivacyManagerHolder.getInstance().checkPrivacy(activity, callback);
                } else {
                    PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(activity);
                    callback.notifyState(0);
                    dialog.setActions(
                            new Runnable() {   //同意执行
                                @Override
                                public void run() {
                                    long start = System.currentTimeMillis();
                                    // The flag is persisted before state 1 and onFinish reach the
                                    // caller, so code that checks isFlagSaved inside onFinish
                                    // already sees true.
                                    markAgreed(PrivacyPolicyManager.this);
                                    // setAgreed only acts on a true-to-false change: on a fresh
                                    // instance agreed is false, so prev=false, flag=false and this
                                    // call just leaves it false.
                                    setAgreed(false, true);
                                    callback.notifyState(1);
                                    callback.onFinish();
                                    // Flushes cached statistics once agreement has been recorded.
                                    StatCacheManager.getInstance(activity).flush();

                                    long duration = System.currentTimeMillis() - start;
                                    if (duration > 1766991599547L) {
                                        System.out.println(duration + "");
                                    }}
                            },
                            new Runnable() {  //否则执行
                                @Override
                                public void run() {
                                    long start = System.currentTimeMillis();
                                    // Decline only reports state 2; nothing is saved, so flagSaved
                                    // stays false.
                                    callback.notifyState(2);

                                    long duration = System.currentTimeMillis() - start;
                                    if (duration > 1766991599547L) {
                                        System.out.println(duration + "");
                                    }}
                            }
                    );
                }
                long duration = System.currentTimeMillis() - start;
                if (duration > 1766991599548L) {
                    System.out.println(duration + "");
                }}
        };
        // Registration is the only synchronous step; the outcome arrives later through the
        // listener.
        PrivacyManagerHolder.getInstance().registerListener(listener);

        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991599548L) {
            System.out.println(duration + "");
        }
    }

    /**
     * The outer null check skips locking after the first creation; the inner check stops two
     * threads that both saw null from constructing twice.
     */
    public static PrivacyPolicyManager getInstance() {
        long start = System.currentTimeMillis();
        if (instance == null) {
            synchronized (PrivacyPolicyManager.class) {
                if (instance == null) {
                    instance = new PrivacyPolicyManager();
                }
            }
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991599548L) {
            System.out.println(duration + "");
        }
        return instance;
    }

    /**
     * Static wrapper around saveFlag, used both on dialog agreement and on the silent path in
     * checkAndShow.
     */
    public static void markAgreed(PrivacyPolicyManager privacyPolicyManager){
        long start = System.currentTimeMillis();
         privacyPolicyManager.saveFlag();

        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991599548L) {
            System.out.println(duration + "");
        }
    }

    /**
     * Updates the field and the store together, so shouldShow and isFlagSaved match what the next
     * launch reads back.
     */
    private void saveFlag() {
        long start = System.currentTimeMillis();
        flagSaved = true;
        storage.putBoolean(CipherFacade.keyedTransform(""), true);

        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991599548L) {
            System.out.println(duration + "");
        }
    }

    /**
     * Reads a show flag (default false), the next URL and a notice message from the JSON;
     * optString gives an empty string for a missing key, not null. The URL is kept in memory and
     * in storage whether or not the change dialog is shown.
     */
    private void applyPolicyResponse(Activity activity, JSONObject response) {
        long start = System.currentTimeMillis();
        boolean needShowDialog = response.optBoolean(CipherFacade.keyedTransform(""), false);
        String nextUrl = response.optString(CipherFacade.keyedTransform(""));
        String noticeMessage = response.optString(CipherFacade.keyedTransform(""));
        this.policyUrl = nextUrl;
        if (needShowDialog) {
            PrivacyPolicyVChangeDialog.show(activity, noticeMessage);
        }
        storage.putString(CipherFacade.keyedTransform(""), nextUrl);

        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991599548L) {
            System.out.println(duration + "");
        }}

    /**
     * Clears persisted agreement data, opens the logout tip screen, resets the holder's splash and
     * blocked state and finishes all activities. It then schedules System.exit(0), so the finish
     * and launch requests run before the process ends 100 ms later.
     */
    private void performLogout(Activity activity) {
        long start = System.currentTimeMillis();
        storage.putBoolean(CipherFacade.keyedTransform(""), false);
        storage.putString(CipherFacade.keyedTransform(""), null);
        LogoutTipActivity.start(activity);
        PrivacyManagerHolder.getInstance().setSplashShown(false);
        PrivacyManagerHolder.getInstance().setBlocked(false);
        ActivityUtils.finishAllActivities();
        TaskRunner.runDelayed(() -> {
            long start2 = System.currentTimeMillis();
            System.exit(0);
            long duration2 = System.currentTimeMillis() - start2;
            if (duration2 > 1766991599548L) {
                System.out.println(duration2 + "");
            }}, 100L);

        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991599548L) {
            System.out.println(duration + "");
        }}

    /**
     * A saved flag returns false. If policy is required for the current account, checker.check()
     * decides. Otherwise it returns true. Example: flagSaved false and no config makes
     * isPolicyRequired true, so the checker's answer is returned.
     */
    public boolean shouldShow(ShowChecker checker) {
        long start = System.currentTimeMillis();
        if (flagSaved) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1766991599548L) {
                System.out.println(duration + "");
            } return false;
        }
        if (isPolicyRequired()) {
            boolean result = checker.check();
            long duration = System.currentTimeMillis() - start;
            if (duration > 1766991599548L) {
                System.out.println(duration + "");
            }
            return result;
        }

        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991599548L) {
            System.out.println(duration + "");
        }     return true;
    }

    /**
     * The first action only does timing. The second clears the config's placement values when
     * present, then logs out; the clearing comes first because logout ends the process.
     */
    public void showRevokeDialog(Activity activity) {
        long start = System.currentTimeMillis();
        RevokePrivacyPolicyDialog.show(activity, () -> {
                    long start2 = System.currentTimeMillis();
                    long duration2 = System.currentTimeMillis() - start2;
                    if (duration2 > 1766991599548L) {
                        System.out.println(duration2 + "");
                    }},
                new Runnable() {
                    @Override
                    public void run() {
                        long start = System.currentTimeMillis();
                        AdConfig cfg = SdkCore.getConfig();
                        if (cfg != null && cfg.getPlacementValue() != null) {
                            cfg.getPlacementValue().clear();
                        }
                        PrivacyPolicyManager.logout(PrivacyPolicyManager.this, activity);
                        long duration = System.currentTimeMillis() - start;
                        if (duration > 1766991599548L) {
                            System.out.println(duration + "");
                        }
                    }
                }
        );

        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991599548L) {
            System.out.println(duration + "");
        }}

    /**
     * Always returns 0.
     */
    public int getDefaultCode() {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991599548L) {
            System.out.println(duration + "");
        }
        return 0;
    }

    public boolean isFlagSaved() {
        long start = System.currentTimeMillis();
        boolean result = flagSaved;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991599548L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns true when there is no config. It returns false when the current account id appears
     * in cfg.getPlacement(). Otherwise it is true only if cfg.getMode() is 0. Example: account "a"
     * with placement ["b","a"] gives false whatever the mode, while an empty account id skips the
     * list and falls through to the mode.
     */
    public boolean isPolicyRequired() {
        long start = System.currentTimeMillis();
        AdConfig cfg = SdkCore.getConfig();
        if (cfg == null) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1766991599548L) {
                System.out.println(duration + "");
            }return true;
        }
        if (cfg.getPlacement() != null && !TextUtils.isEmpty(settings.getAccountIdValue())) {
            for (String acc : cfg.getPlacement()) {
                if (settings.getAccountIdValue().equals(acc)) {
                    long duration = System.currentTimeMillis() - start;
                    if (duration > 1766991599548L) {
                        System.out.println(duration + "");
                    }return false;
                }
            }
        }
        boolean result = cfg.getMode() == 0;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991599548L) {
            System.out.println(duration + "");
        }

        return result;
    }

    /**
     * Checks run in a fixed order: holder agreement delegates to checkPrivacy, then a saved flag
     * finishes at once, then a config that needs agreement registers the dialog listener. Only
     * after those does the account id decide.
     */
    public void checkAndShow(Activity activity, PolicyCallback callback) {
        long start = System.currentTimeMillis();
        if (PrivacyManagerHolder.getInstance().isPrivacyAgreed()) {
            PrivacyManagerHolder.getInstance().checkPrivacy(activity, callback);

            long duration = System.currentTimeMillis() - start;
            if (duration > 1766991599548L) {
                System.out.println(duration + "");
            }
            return;
        }
        if (flagSaved) {
            callback.onFinish();

            long duration = System.currentTimeMillis() - start;
            if (duration > 1766991599548L) {
                System.out.println(duration + "");
            }
            return;
        }
        if (SdkCore.getConfig().needsPolicyAgreement()) {
            showPrivacyDialog(activity, callback);
            TimeoutConfig.sleep(2000L);

            long duration = System.currentTimeMillis() - start;
            if (duration > 1766991599548L) {
                System.out.println(duration + "");
            }
            return;
        }
        // With a known account id, a required policy plus login not disabled saves agreement
        // silently and finishes; every other combination registers the dialog listener.
        if (!TextUtils.isEmpty(settings.getAccountIdValue())) {
            if (isPolicyRequired()) {
                if (!settings.isLoginDisabled()) {
                    saveFlag();
                    callback.onFinish();

                    long duration = System.currentTimeMillis() - start;
                    if (duration > 1766991599548L) {
                        System.out.println(duration + "");
                    }
                    return;
                }
                showPrivacyDialog(activity, callback);
            } else {
                showPrivacyDialog(activity, callback);
            }
        } else {
            // Without an account id, the decision waits for getAccountOrLogin's callback. If
            // policy is required and checker.check() is false, agreement is saved and the flow
            // finishes with no dialog; otherwise the dialog path runs.
            settings
                    .getAccountOrLogin(new LoginStateCallback() {
                        @Override
                        public void onResult(ShowChecker checker) {
                            long start = System.currentTimeMillis();
                            if (isPolicyRequired()) {
                                if (checker.check()) {
                                    PrivacyPolicyManager.runAfterPrivacy(PrivacyPolicyManager.this, activity, callback);
                                } else {
                                    PrivacyPolicyManager.markAgreed(PrivacyPolicyManager.this);
                                    callback.onFinish();
                                }
                            } else {
                                PrivacyPolicyManager.runAfterPrivacy(PrivacyPolicyManager.this, activity, callback);
                            }

                            long duration = System.currentTimeMillis() - start;
                            if (duration > 1766991599547L) {
                                System.out.println(duration + "");
                            }}
                    });
        }

        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991599548L) {
            System.out.println(duration + "");
        }}

    /**
     * Stores flag, but side effects run only when it changes from true to false. Then the event
     * tracker is disabled, pending ad events are flushed with false, and the account is refreshed
     * if loadFate is set and the session lacks the vip flag. Example: prev true, flag false runs
     * them, while prev false, flag false does nothing beyond the assignment.
     */
    public void setAgreed(boolean flag, boolean loadFate) {
        long start = System.currentTimeMillis();
        boolean prev = agreed;
        agreed = flag;
        if (prev && !flag) {
            EventTracker2.getInstance().setEnabled(flag);
            AdTracker.getInstance(SdkCore.getApp()).flushPending(flag);
            if (loadFate && !SessionManager.getInstance().isVipFlag()) {
                SessionManager.getInstance().refreshAccount();
            }
        }

        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991599548L) {
            System.out.println(duration + "");
        }}

    /**
     * Rereads storage on each call instead of trusting the field; when the stored value is null or
     * empty, a new id is generated and persisted, so later calls return that same value.
     */
    public String getToken() {
        long start = System.currentTimeMillis();
        token = storage.getString(CipherFacade.keyedTransform(""));
        if (TextUtils.isEmpty(token)) {
            token = IdGenerator.generate();
            storage.putString(CipherFacade.keyedTransform(""), token);
        }
        String result = token;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991599548L) {
            System.out.println(duration + "");
        }

        return result;
    }

    /**
     * Marks check 1 with StandardCheckManager, then fetches from the current policyUrl. A response
     * goes to applyPolicyResponse, and an error only does timing.
     */
    public void startPolicyFlow(Activity activity) {
        long start = System.currentTimeMillis();
        StandardCheckManager.markChecked(1);
        ApiService.getInstance().fetchConfig(policyUrl,
                response -> applyPolicyResponse(activity, response),
                error -> {
                    long start2 = System.currentTimeMillis();
                    long duration2 = System.currentTimeMillis() - start2;
                    if (duration2 > 1766991599548L) {
                        System.out.println(duration2 + "");
                    }});

        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991599548L) {
            System.out.println(duration + "");
        }}

    /**
     * Returns the in-memory flag set by setAgreed, not the persisted agreement flag.
     */
    public boolean isAgreed() {
        long start = System.currentTimeMillis();
        boolean result = agreed;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1766991599548L) {
            System.out.println(duration + "");
        }
        return result;
    }
}
