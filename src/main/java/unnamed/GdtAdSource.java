/*
 * Adapts the GDT ad SDK to the AdRequest2 ad-source contract: it reports fixed identity and
 * type-support values, forwards the privacy choice, and on API 23+ asks for missing runtime
 * permissions when an activity attaches. Initialization runs through loadAd, which resolves an app
 * id from AdConfig, applies global SDK settings, initializes and starts the SDK, and routes the
 * start result to dispatchResult. The shared loading flag lets only one initialization run at a
 * time, and callers that arrive meanwhile wait in pendingListeners until they are notified along
 * with the direct callback. A failed start clears the flag so a later loadAd retries, while
 * success leaves it set and marks the source initialized.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class GdtAdSource extends AdRequest2 {

    /**
     * Set by the initializing loadAd and null until then; read by getSdkAppId, readAppId and log
     * lines.
     */
    private String appId;

    /**
     * Set by the first loadAd to win compareAndSet and reset only by a failed dispatchResult, so
     * after a success every later call takes the else branch.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * Callbacks from loadAd calls made while initialization was pending; locked on the set itself
     * and emptied after each dispatch.
     */
    private final Set<AdRequest2.AdSourceCallback> pendingListeners = new HashSet<>();

    @Override
    public String getSourceName() {
        return CipherFacade.decode("");
    }

    public String getSdkAppId() {
        AdLogger.info(null, getAppId() + CipherFacade.decode("") + appId);
        return appId;
    }

    @Override
    public String getAppId() {
        return CipherFacade.decode("");
    }

    @Override
    public int getVersionCode() {
        return 30931;
    }

    @Override
    public boolean isPrimaryType(int code) {
        return code == 6;
    }

    @Override
    public boolean isSupportedType(int code) {
        return code == 6 || code == 12;
    }

    @Override
    public void setPrivacyAgreed(boolean agreed) {
        GlobalSetting.setAgreePrivacyStrategy(agreed);
        AdLogger.warn(null, getAppId() + CipherFacade.decode("") + agreed);
    }

    @Override
    public void onActivityAttached(Activity activity) {
        super.onActivityAttached(activity);
        // Activity.checkSelfPermission and requestPermissions exist only from API 23 (M), hence
        // the guard.
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(activity);
        }
    }

    @Override
    public void preload(final Context context, final AdConfig adConfig) {
        AdLogger.debug(null, CipherFacade.decode(""));
        // The null callback means preload only starts initialization; its result reaches only
        // callbacks already queued in pendingListeners.
        loadAd(context, adConfig, null);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissions(final Activity activity) {
        // 收集尚未授予的权限
        List<String> applyPermissions = new ArrayList<>();
        if (activity.checkSelfPermission(CipherFacade.decode("")) != PackageManager.PERMISSION_GRANTED) {
            applyPermissions.add(CipherFacade.decode(""));
        }
        if (activity.checkSelfPermission(CipherFacade.decode("")) != PackageManager.PERMISSION_GRANTED) {
            applyPermissions.add(CipherFacade.decode(""));
        }
        if (activity.checkSelfPermission(CipherFacade.decode("")) != PackageManager.PERMISSION_GRANTED) {
            applyPermissions.add(CipherFacade.decode(""));
        }
        // 需要动态申请权限
        if (applyPermissions.size() > 0) {
            String[] ps = new String[applyPermissions.size()];
            applyPermissions.toArray(ps);
            activity.requestPermissions(ps, 1024);
        }
    }

    @Override
    public void loadAd(final Context context, final AdConfig adConfig, final AdRequest2.AdSourceCallback callback) {
        // compareAndSet lets exactly one caller start initialization; concurrent and later callers
        // fall to the else branch.
        if (loading.compareAndSet(false, true)) {

            String appIdKey = CipherFacade.decode("");
            appId = adConfig.getAdSourceId(getSourceName());
            // The fallback is the first value stored under appIdKey in the config's header map,
            // used when the source-specific id is empty.
            if (TextUtils.isEmpty(appId)) {
                List<String> list = adConfig.getHeaderMap().get(appIdKey);
                if (null != list && list.size() > 0) {
                    appId = list.get(0);
                }
            }

            // This failure goes through dispatchResult, which clears loading so a later call can
            // retry.
            if (TextUtils.isEmpty(appId)) {
                CipherFacade.decode("");
                AdLogger.error(null, CipherFacade.decode(""));
                dispatchResult(false, CipherFacade.decode(""), callback);
                return;
            }

            final Map<String, Boolean> conOptimizeInfoMap = new HashMap<>();
            conOptimizeInfoMap.put(CipherFacade.decode(""), false);
            GlobalSetting.setConvOptimizeInfo(conOptimizeInfoMap);

            // 关闭部分隐私信息的读取
            final Map<String, Boolean> privacyInfoMap = new HashMap<>();
            privacyInfoMap.put(CipherFacade.decode(""), false);
            privacyInfoMap.put(CipherFacade.decode(""), false);

            if (!PrivacyManagerHolder.getInstance().isPrivacyAgreed()) {
                privacyInfoMap.put(CipherFacade.decode(""), false);
                privacyInfoMap.put(CipherFacade.decode(""), false);
            }
            if (SdkCore.isDebug()) {
                AdLogger.info(null, CipherFacade.decode("") + privacyInfoMap.toString());
            }

            GlobalSetting.setAgreeReadPrivacyInfo(privacyInfoMap);
            GlobalSetting.setEnableCollectAppInstallStatus(false);
            MultiProcessFlag.setMultiProcess(true);

            // The GlobalSetting and MultiProcessFlag calls above come before initWithoutStart, so
            // the SDK initializes with them already set.
            GDTAdSdk.initWithoutStart(context, appId);
            GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                @Override
                public void onStartSuccess() {

                    // This is true only when a main looper exists and is the current looper; if
                    // so, the task runs inline, otherwise it goes to TaskRunner.postToMain.
                    boolean uiThread = Looper.getMainLooper() != null && Looper.getMainLooper().equals(Looper.myLooper());
                    AdLogger.info(null, getAppId() + CipherFacade.decode("")
                            + readAppId(GdtAdSource.this) + CipherFacade.decode("") + uiThread);

                    final Runnable successTask = () -> {
                        notifySuccess(callback);
                    };
                    if (uiThread) {
                        successTask.run();
                    } else {
                        TaskRunner.postToMain(successTask);
                    }
                }

                @Override
                public void onStartFailed(Exception e) {
                    boolean uiThread = Looper.getMainLooper() != null && Looper.getMainLooper().equals(Looper.myLooper());
                    final String message = getAppId() + CipherFacade.decode("")
                            + readAppId(GdtAdSource.this) + CipherFacade.decode("") + uiThread;
                    AdLogger.error(null, message);

                    final Runnable failTask = () -> {
                        notifyFailure(message, callback);
                    };
                    if (uiThread) {
                        failTask.run();
                    } else {
                        TaskRunner.postToMain(failTask);
                    }
                }
            });
        } else {
            if (null != callback) {
                // After a successful start, loading stays true, so later callers get an immediate
                // success here instead of waiting.
                if (isInitialized()) {
                    callback.onStatusChanged(true, null);
                    AdLogger.debug(null, CipherFacade.decode(""));
                } else {
                    // While initialization is still running, the callback is parked so that
                    // dispatchResult reports the same outcome to it; the HashSet keeps an equal
                    // callback only once.
                    synchronized (pendingListeners) {
                        pendingListeners.add(callback);
                    }
                    AdLogger.debug(null, CipherFacade.decode(""));
                }
            }
        }
    }

    public static String readAppId(final GdtAdSource source) {
        return source.appId;
    }

    private void notifyFailure(final String message, final AdRequest2.AdSourceCallback callback) {
        notifyListeners(GdtAdSource.this, false, message, callback);
    }

    private void notifySuccess(final AdRequest2.AdSourceCallback callback) {
        // This is marked before the listeners run, so from now on any loadAd reaching the else
        // branch answers at once.
        markInitialized();

        notifyListeners(GdtAdSource.this, true, null, callback);
    }

    public static void notifyListeners(final GdtAdSource source, final boolean success, final String message, final AdRequest2.AdSourceCallback callback) {
        source.dispatchResult(success, message, callback);
    }

    private void dispatchResult(final boolean success, final String message, final AdRequest2.AdSourceCallback callback) {
        if (SdkCore.isDebug()) {
            boolean mainThread = Looper.getMainLooper() != null && Looper.getMainLooper().equals(Looper.myLooper());
            AdLogger.info(null, getAppId() + CipherFacade.decode("") + appId + CipherFacade.decode("") + mainThread);
        }
        // Only a failure reopens the gate; a success keeps loading set so initialization is not
        // repeated.
        if (!success) loading.set(false);
        if (null != callback) {
            callback.onStatusChanged(success, message);
        }
        // Queued callbacks get the same outcome and message as the direct one, then the queue is
        // cleared so each is notified once.
        synchronized (pendingListeners) {
            if (pendingListeners.size() > 0) {
                for (AdRequest2.AdSourceCallback listener : pendingListeners) {
                    listener.onStatusChanged(success, message);
                }
                pendingListeners.clear();
            }
        }
    }
}
