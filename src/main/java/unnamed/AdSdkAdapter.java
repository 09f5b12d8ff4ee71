/*
 * Adapts the TTAdSdk ad library to the AdRequest2 ad-source contract: it reports which ad type
 * codes it handles, starts the library once, and passes the init outcome to every caller that
 * asked while init was running. loadAd sets initStarted and resolves an app id from the AdConfig,
 * using the source id first and the header map as a fallback. It then builds a TTAdConfig with a
 * SdkCustomController and calls TTAdSdk.init and then start; the start callback reaches
 * notifyListeners through dispatchInitResult. A failed init clears initStarted so a later loadAd
 * can retry, while success calls markInitialized so later callers are answered at once.
 * setPrivacyAgreed pushes a one-element JSON array to the running SDK, and onActivityAttached
 * requests any missing runtime permissions when the base class has flagged them pending.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdSdkAdapter extends AdRequest2 {
    @Override
    public boolean isSupportedType(int adType) {
        long currentTimeMillis = System.currentTimeMillis();
        // Supported codes are 2, 4, 6, 8 and 12; any other value, e.g. 5, gives false here even
        // though isPrimaryType accepts 5.
        boolean result = adType == 2 || adType == 4 || adType == 6 || adType == 8 || adType == 12;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1766991601724L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return result;
    }

    @Override
    public boolean isPrimaryType(int adType) {
        long currentTimeMillis = System.currentTimeMillis();
        // Only codes 2 and 5 count as primary, so 2 is the one code that is both supported and
        // primary.
        boolean result = adType == 2 || adType == 5;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1766991601724L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return result;
    }

    @Override
    public void preload(Context context, AdConfig adConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLogger.info(null, CipherFacade.decode(""));
        // A null callback means preload only triggers init; if init has already started, nothing
        // is queued or answered.
        loadAd(context, adConfig, null);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1766991601724L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    @Override
    public void onActivityAttached(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onActivityAttached(activity);
        // Permissions are requested only when the base class left permissionsPending set and the
        // device runs API 23 or later, where checkSelfPermission and requestPermissions exist.
        if (super.permissionsPending && Build.VERSION.SDK_INT >= 23) {
            this.requestMissingPermissions(activity);
        }
        // The flag is cleared on every API level, so a second attach does not request permissions
        // again.
        super.permissionsPending = false;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1766991601724L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    public boolean isSdkAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1766991601724L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return true;
    }

    @Override
    public String getSourceName() {
        long currentTimeMillis = System.currentTimeMillis();
        // The returned name is also the key loadAd passes to adConfig.getAdSourceId when looking
        // up the app id.
        String version = CipherFacade.decode("");
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1766991601724L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return version;
    }

    @Override
    public void loadAd(final Context context, final AdConfig adConfig, final AdRequest2.AdSourceCallback adLoadCallback) {
        final long currentTimeMillis = System.currentTimeMillis();
        // compareAndSet lets only the first caller run the init path; every later caller,
        // including callers on other threads, takes this branch until a failure resets the flag.
        if (!initStarted.compareAndSet(false, true)) {
            // Initialization already started: queue the callback or answer it at once
            if (adLoadCallback != null) {
                // While init is still running, the callback is parked in listeners and answered
                // later by notifyListeners; after markInitialized it is answered synchronously
                // with success and a null message.
                if (!this.isInitialized()) {
                    synchronized (listeners) {
                        listeners.add(adLoadCallback);
                    }
                    AdLogger.info(null, CipherFacade.decode(""));
                }
                else {
                    adLoadCallback.onStatusChanged(true, null);
                    AdLogger.info(null, CipherFacade.decode(""));
                }
            }
            final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1766991601724L) {
                System.out.println(currentTimeMillis2 + "");
            }
            return;
        }
        AdLogger.info(null, CipherFacade.decode(""));
        final String appIdKey = CipherFacade.decode("");
        // The source-specific id wins; only when it is null or empty is the first value of the
        // header list under appIdKey used, and any further values in that list are ignored.
        String appId = adConfig.getAdSourceId(getSourceName());
        if (TextUtils.isEmpty(appId)) {
            final List<String> appIds = adConfig.getHeaderMap().get(appIdKey);
            if (appIds != null && appIds.size() > 0) {
                appId = appIds.get(0);
            }
        }
        // With no app id the SDK is never touched; notifyListeners then resets initStarted, so a
        // later loadAd with a corrected config can retry.
        if (TextUtils.isEmpty(appId)) {
            CipherFacade.decode("");
            AdLogger.error(null, CipherFacade.decode(""));
            this.notifyListeners(false, CipherFacade.decode(""), adLoadCallback);
            final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1766991601724L) {
                System.out.println(currentTimeMillis2 + "");
            }
            return;
        }
        // Apart from the app id, app name and debug flag taken from the AdConfig, every builder
        // setting here is fixed.
        final TTAdConfig.Builder builder = new TTAdConfig.Builder().appId(appId).appName(adConfig.getAppName())
                .titleBarTheme(1).allowShowNotify(true).debug(adConfig.isDebugValue())
                .directDownloadNetworkType(4, 3, 5, 2).supportMultiProcess(true);
        // The controller stores the application context, so the caller's context, possibly an
        // Activity, is not kept by the SDK through it.
        builder.customController(new SdkCustomController(context));
        // init must come before start; start reports back through the callback, so loadAd can
        // return before the outcome is known.
        TTAdSdk.init(context, builder.build());
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void fail(int code, String message) {
                final long currentTimeMillis3 = System.currentTimeMillis();
                // The error text combines the SDK's numeric code and message, formatted with a
                // fixed locale.
                final String error = String.format(Locale.CHINA, CipherFacade.decode(""),
                        Integer.valueOf(code), message);
                AdLogger.error(null, error);
                // A failure reaches notifyListeners, which clears initStarted before any callback
                // runs.
                AdSdkAdapter.dispatchInitResult(AdSdkAdapter.this, false, error, adLoadCallback);
                final long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
                if (currentTimeMillis4 > 1766991601724L) {
                    System.out.println(currentTimeMillis4 + "");
                }
            }

            @Override
            public void success() {
                final long currentTimeMillis3 = System.currentTimeMillis();
                // Marking initialized before notifying means a loadAd arriving during dispatch is
                // answered directly instead of being added to a set that is about to be cleared.
                AdSdkAdapter.this.markInitialized();
                AdLogger.info(null, CipherFacade.decode(""));
                AdSdkAdapter.dispatchInitResult(AdSdkAdapter.this, true, null, adLoadCallback);
                final long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
                if (currentTimeMillis4 > 1766991601724L) {
                    System.out.println(currentTimeMillis4 + "");
                }
            }
        });
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1766991601724L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    @Override
    public void setPrivacyAgreed(final boolean b) {
        long currentTimeMillis = System.currentTimeMillis();
        final String buildConfigJson = this.buildConfigJson(b);
        // Only the data field is set on this builder, so the call pushes just the privacy JSON to
        // the already started SDK.
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data(buildConfigJson).build());
        AdLogger.debug(null, this.getSourceName() + CipherFacade.decode("") + b);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1766991601724L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Produces an array holding one object with two key/value pairs, the second value chosen by b;
     * if a put throws, the error is printed and the result is the empty array "[]".
     */
    private String buildConfigJson(final boolean b) {
        final long currentTimeMillis = System.currentTimeMillis();
        final JSONArray jsonArray = new JSONArray();
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put(CipherFacade.decode(""), CipherFacade.decode(""));
            jsonObject.put(CipherFacade.decode(""), CipherFacade.decode(b ? "" : ""));
            jsonArray.put(jsonObject);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        final String string = jsonArray.toString();
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1766991601724L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return string;
    }

    @TargetApi(23)
    private void requestMissingPermissions(final Activity activity) {
        final long currentTimeMillis = System.currentTimeMillis();
        // Four permissions are checked, and only those whose checkSelfPermission result is not
        // PERMISSION_GRANTED (0) are collected.
        final ArrayList list = new ArrayList();
        if (activity.checkSelfPermission(CipherFacade.decode("")) != 0) {
            list.add(CipherFacade.decode(""));
        }
        if (activity.checkSelfPermission(CipherFacade.decode("")) != 0) {
            list.add(CipherFacade.decode(""));
        }
        if (activity.checkSelfPermission(CipherFacade.decode("")) != 0) {
            list.add(CipherFacade.decode(""));
        }
        if (activity.checkSelfPermission(CipherFacade.decode("")) != 0) {
            list.add(CipherFacade.decode(""));
        }
        // No request is made when everything is granted; otherwise the result arrives in the
        // activity's onRequestPermissionsResult with request code 1025.
        if (list.size() > 0) {
            final String[] array = new String[list.size()];
            list.toArray(array);
            activity.requestPermissions(array, 1025);
        }
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1766991601724L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    private void notifyListeners(final boolean b, final String s, final AdRequest2.AdSourceCallback adLoadCallback) {
        final long currentTimeMillis = System.currentTimeMillis();
        // Only failure resets initStarted; success leaves it set, so init runs at most once per
        // successful start.
        if (!b) initStarted.set(false);
        // The direct callback is answered first, then each queued callback once, after which the
        // set is cleared; being a HashSet, a callback queued twice is notified only once.
        if (adLoadCallback != null) {
            adLoadCallback.onStatusChanged(b, s);
        }
        synchronized (listeners) {
            if (listeners.size() > 0) {
                for (final AdRequest2.AdSourceCallback adLoadCallback2 : listeners) {
                    adLoadCallback2.onStatusChanged(b, s);
                }
                listeners.clear();
            }
        }
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1766991601724L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Callbacks waiting for init to finish; every access synchronizes on the set itself.
     */
    private final Set<AdRequest2.AdSourceCallback> listeners = new HashSet<>();
    /**
     * True from the first loadAd until a failure is reported.
     */
    private final AtomicBoolean initStarted = new AtomicBoolean(false);

    /**
     * Static entry point the anonymous TTAdSdk.Callback uses to reach the private notifyListeners.
     */
    public static void dispatchInitResult(final AdSdkAdapter adSdkAdapter, final boolean b, final String s, final AdRequest2.AdSourceCallback adLoadCallback) {
        final long currentTimeMillis = System.currentTimeMillis();
        adSdkAdapter.notifyListeners(b, s, adLoadCallback);
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1766991601724L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Answers the TTAdSdk's device and privacy queries: location, phone state and Android ID use
     * are reported as not allowed, while identifiers are supplied by the app's own providers.
     */
    public static final class SdkCustomController extends TTCustomController
    {
        private Context context;

        private SdkCustomController(final Context context) {
            super();
            this.context = context.getApplicationContext();
        }

        @Override
        public boolean alist() {
            final long currentTimeMillis = System.currentTimeMillis();
            final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1766991601724L) {
                System.out.println(currentTimeMillis2 + "");
            }
            return false;
        }

        @Override
        public boolean isCanUseLocation() {
            final long currentTimeMillis = System.currentTimeMillis();
            final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1766991601724L) {
                System.out.println(currentTimeMillis2 + "");
            }
            return false;
        }

        @Override
        public String getDevImei() {
            final long currentTimeMillis = System.currentTimeMillis();
            // The IMEI comes from DeviceInfo2, using the stored application context.
            final String imei = DeviceInfo2.getImei(this.context);
            final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1766991601724L) {
                System.out.println(currentTimeMillis2 + "");
            }
            return imei;
        }

        @Override
        public boolean isCanUsePhoneState() {
            final long currentTimeMillis = System.currentTimeMillis();
            final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1766991601724L) {
                System.out.println(currentTimeMillis2 + "");
            }
            return false;
        }

        @Override
        public String getDevOaid() {
            final long currentTimeMillis = System.currentTimeMillis();
            // The OAID is read from SdkCore's OAID provider each time the SDK asks.
            final String oaid = SdkCore.getOaidProvider().getOaid();
            final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1766991601724L) {
                System.out.println(currentTimeMillis2 + "");
            }
            return oaid;
        }

        @Override
        public boolean isCanUseAndroidId() {
            final long currentTimeMillis = System.currentTimeMillis();
            final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1766991601724L) {
                System.out.println(currentTimeMillis2 + "");
            }
            return false;
        }

        @Override
        public String getAndroidId() {
            final long currentTimeMillis = System.currentTimeMillis();
            // The value handed over as the Android ID is SdkCore's device code for
            // SdkCore.getApp(), not one derived from the context held here.
            final String deviceCode = SdkCore.getDeviceCode(SdkCore.getApp());
            final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1766991601724L) {
                System.out.println(currentTimeMillis2 + "");
            }
            return deviceCode;
        }
    }
}
