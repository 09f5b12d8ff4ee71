/*
 * Gathers device, network, app and identity values for the rest of the program through static
 * methods, and caches several results in static fields that live for the whole process.
 * Identifiers such as the Android ID, IMEI and serial are read only after checks on the OS level,
 * runtime permissions and the flags of the AppContextSource obtained from ServiceLocator.
 * getUserAgent tries several sources in turn, from a preferred value through UserAgentProvider
 * results down to the Android ID. initUserAgentAsync fills the userAgent and propertyValue fields
 * on a TaskRunner thread, and getCachedUserAgent and getPropertyValue read those fields back
 * later. Service names, setting keys, formats and defaults come from CipherFacade.keyedTransform.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PhoneUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * Every field and method is static, so all callers share one set of caches and no instance is ever
 * needed.
 */
public class DeviceInfo2 {
    /**
     * Written by setUserAgent from the task that initUserAgentAsync schedules and read by
     * getCachedUserAgent; it stays null until that task has finished.
     */
    private static String userAgent;
    /**
     * Becomes true as soon as initUserAgentAsync has handed its task to TaskRunner, not when the
     * task ends, so the task is scheduled at most once per process.
     */
    private static boolean userAgentInitialized;
    /**
     * Evaluated once, when the class loads, from the running platform's API level.
     */
    public static final boolean KITKAT_OR_LATER = Build.VERSION.SDK_INT >= 19;
    /**
     * Cache for getImei; null means no lookup has been stored, so a lookup that ends in null is
     * tried again on the next call.
     */
    private static String imei = null;
    /**
     * Android ID cache shared by getAndroidId and getUserAgent; getAndroidId may store null here,
     * which behaves as an empty cache.
     */
    private static String androidIdCache;
    /**
     * Cache for getSerialNumber; only non-null results are stored, and an empty string counts as a
     * result.
     */
    private static String serialNumber = null;
    /**
     * Result of isTabletLayout, valid only once isTabletChecked is true.
     */
    private static boolean tabletValue;
    private static boolean isTabletChecked;
    /**
     * Value of a system property stored by the initUserAgentAsync task; once it is non-null,
     * initUserAgentAsync stops scheduling that task.
     */
    private static String propertyValue;
    /**
     * Two-element array from getLastLocation, longitude first and latitude second; once set it is
     * never refreshed.
     */
    private static double[] cachedLocation;
    /**
     * Install time in milliseconds from PackageInfo; 0 means not yet read or the lookup failed,
     * and getFirstInstallTimeCached retries on 0.
     */
    private static long firstInstallTime;

    /**
     * Walks the network interfaces until one's name matches a fixed name, ignoring case, and
     * formats that interface's hardware address byte by byte. It returns "" when the list holds a
     * null entry, the matching interface has no address, no interface matches, or the enumeration
     * throws.
     */
    private static String getMacAddress() {
                long start = System.currentTimeMillis();try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface
                    .getNetworkInterfaces();
            for (NetworkInterface networkInterface : Collections.list(networkInterfaces)) {
                // A null entry ends the whole search with "" instead of moving on to the next
                // interface.
                if (networkInterface == null) {
                    long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return "";
                }
                if (networkInterface.getName().equalsIgnoreCase(CipherFacade.keyedTransform(""))) {
                    byte[] mac = networkInterface.getHardwareAddress();
                    // getHardwareAddress gives null when the address is unavailable, and that
                    // counts as no address.
                    if (mac == null) {
                        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return "";
                    }
                    StringBuilder stringBuilder = new StringBuilder();
                    // Each byte is formatted with the same format string and appended in order.
                    for (Byte b : mac) {
                        stringBuilder.append(String.format(CipherFacade.keyedTransform(""), b));
                    }
                    // The last character of the joined text is removed; a zero-length address
                    // leaves the builder empty, and the check keeps deleteCharAt from running on
                    // an empty builder.
                    if (!TextUtils.isEmpty(stringBuilder)) {
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    }
                    String res = stringBuilder.toString();
                    long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return res;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return "";
    }

    /**
     * Stores the value in the shared field and returns it unchanged, so a caller can store a value
     * and use it in one expression; null is accepted and clears the field.
     */
    public static String setPropertyValue(String propertyValue) {
                long start = System.currentTimeMillis();DeviceInfo2.propertyValue = propertyValue;
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return propertyValue;
    }

    /**
     * Reads an integer Secure setting with a default of 0 and reports any nonzero value as true.
     * Any Throwable, including the NullPointerException that a null context causes, yields false.
     */
    public static boolean isAdbEnabled(Context context) {
                long start = System.currentTimeMillis();try {
            int res = Settings.Secure.getInt(context.getContentResolver(), CipherFacade.keyedTransform(""), 0);
            boolean result = (res != 0);
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return result;
        } catch (Throwable throwable) {
            long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return false;
        }
    }

    /**
     * True when either of two location providers is enabled. There is no try block, so an
     * exception from the service lookup or the provider query reaches the caller; getLastLocation
     * calls this only after its permission check.
     */
    private static boolean isLocationEnabled(Context context) {
                long start = System.currentTimeMillis();LocationManager lm = (LocationManager) context.getSystemService(CipherFacade.keyedTransform(""));
        boolean gps = lm.isProviderEnabled(CipherFacade.keyedTransform(""));
        boolean net = lm.isProviderEnabled(CipherFacade.keyedTransform(""));
        boolean enabled = gps || net;
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return enabled;
    }

    /**
     * Same pattern as isAdbEnabled with a different setting key: nonzero means true, a missing
     * setting reads as 0, and any Throwable gives false.
     */
    public static boolean isSecureSettingEnabled(Context context) {
                long start = System.currentTimeMillis();try {
            boolean result = Settings.Secure.getInt(context.getContentResolver(), CipherFacade.keyedTransform(""), 0) != 0;
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return result;
        } catch (Throwable throwable) {
            long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return false;
        }
    }

    /**
     * Trims Build.MANUFACTURER and compares it, ignoring case, with a fixed name. A null
     * manufacturer is first replaced by a fixed default, so the comparison never sees null.
     */
    public static boolean isVendorDevice() {
                long start = System.currentTimeMillis();String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = CipherFacade.keyedTransform("");
        } else {
            manufacturer = manufacturer.trim();
        }

        boolean result = CipherFacade.keyedTransform("").equalsIgnoreCase(manufacturer);
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return result;
    }

    /**
     * Returns the first non-empty value from this chain: the preferred user agent; in debug mode
     * getCustomUserAgent and then the WebView user agent; the cached Android ID; "" when there is
     * no AppContextSource or ID collection is disabled; otherwise a fresh getAndroidId result.
     * With no AppContextSource and an empty cache, the first two steps are skipped and the method
     * returns "".
     */
    public static String getUserAgent(Context context) {
                long start = System.currentTimeMillis();AppContextSource appContext = ServiceLocator.get(AppContextSource.class);
        if (appContext != null) {
            String preferredUserAgent = appContext.getPreferredUserAgent();
            if (!TextUtils.isEmpty(preferredUserAgent)) {
                long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return preferredUserAgent;
            }
        }
        // The debug-only sources are consulted only after the preferred value has come back empty.
        if (appContext != null && appContext.isDebug()) {
            String customUserAgent = getCustomUserAgent(context, appContext.getUserAgentKey());
            if (!TextUtils.isEmpty(customUserAgent)) {
                long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return customUserAgent;
            }
            // Runs only when getCustomUserAgent returned "", that is, when both of its sources
            // were empty.
            String webViewUserAgent = UserAgentProvider.getWebViewUserAgent(context, appContext.getUserAgentKey());
            if (!TextUtils.isEmpty(webViewUserAgent)) {
                long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return webViewUserAgent;
            }
        }
        // A cached Android ID is returned even when ID collection has since been disabled, because
        // this check runs before that one.
        if (androidIdCache != null) {
            long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return androidIdCache;
        }
        if (appContext == null || appContext.isIdCollectionDisabled()) {
            long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return "";
        }
        // getAndroidId may return null here; only a non-empty ID is written back to the cache,
        // although getAndroidId also writes the cache itself.
        String androidId = getAndroidId(context);
        if (!TextUtils.isEmpty(androidId)) {
            androidIdCache = androidId;
        }
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return androidId;
    }

    /**
     * Same steps as isVendorDevice: a null manufacturer is replaced by a fixed default, then
     * trimmed and compared ignoring case, with its own CipherFacade strings for the default and
     * the compared name.
     */
    public static boolean isVendorDeviceAlt() {
                long start = System.currentTimeMillis();String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = CipherFacade.keyedTransform("");
        } else {
            manufacturer = manufacturer.trim();
        }

        boolean result = CipherFacade.keyedTransform("").equalsIgnoreCase(manufacturer);
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return result;
    }

    /**
     * Schedules one background read of a system property and of the platform's default WebView
     * user agent. It does nothing if a task was already scheduled or if either field is already
     * set. The flag is set on the calling thread right after scheduling, so a second call made
     * while the task runs returns at once, and getCachedUserAgent may still give null until the
     * task completes.
     */
    public static void initUserAgentAsync(Context context) {
                long start = System.currentTimeMillis();if (userAgentInitialized) {
            long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return;
        }
        if (userAgent != null || propertyValue != null) {
            long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return;
        }
        // The anonymous Runnable captures the context parameter, so the context must stay usable
        // until the task runs on TaskRunner's thread.
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                                long start = System.currentTimeMillis();try {
                    // The property is stored before the user agent is fetched, so a failure in
                    // getDefaultUserAgent still leaves the property set. A Throwable from either
                    // step is printed and swallowed, and because the flag is already true, nothing
                    // retries.
                    setPropertyValue(System.getProperty(CipherFacade.keyedTransform("")));
                    setUserAgent(WebSettings.getDefaultUserAgent(context));
                } catch (Throwable ignored) {
                    ignored.printStackTrace();
                }
                long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            }
        });
        userAgentInitialized = true;
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
    }

    /**
     * Returns this package's versionName, or "" when the package lookup throws; the value is null
     * when the manifest declares no version name.
     */
    public static String getAppVersionName(Context context) {
                long start = System.currentTimeMillis();String version = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return version;
    }

    /**
     * Returns TelephonyManager.getSimOperator(), which can be empty when there is no SIM. A null
     * ctx or any Throwable leaves the fixed default from CipherFacade in place.
     */
    public static String getSimOperator2(Context ctx) {
                long start = System.currentTimeMillis();String simOperator = CipherFacade.keyedTransform("");
        try {
            if (ctx != null) {
                simOperator = ((TelephonyManager) ctx.getSystemService(CipherFacade.keyedTransform(""))).getSimOperator();
            }
        } catch (Throwable ignored) {
        }
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return simOperator;
    }

    /**
     * A cached value is returned at once. On API 29 and above, the result is "" without asking
     * telephony. Below that, the ID is read only when IMEI collection is not disabled and the
     * permission is granted. The result is stored in the cache at the end, so "" on API 29 and
     * above sticks, while a null result leaves the cache null and the next call looks again.
     */
    @SuppressLint("HardwareIds")
    public static String getImei(Context context) {
                // On a cache hit, a non-empty value is logged before it is returned.
                long start = System.currentTimeMillis();if (imei != null) {
            if (!TextUtils.isEmpty(imei)) {
                AdLogger.info(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + imei);
            }
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return imei;
        }
        String ret = null;
        AppContextSource appContext = ServiceLocator.get(AppContextSource.class);
        if (Build.VERSION.SDK_INT >= 29) {
            // From API 29 telephony is never queried, and storing "" in the cache makes later
            // calls take the early return.
            ret = "";
        } else if (!appContext.isImeiCollectionDisabled()
                && ContextCompat.checkSelfPermission(context, CipherFacade.keyedTransform("")) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(CipherFacade.keyedTransform(""));
            // getDeviceId is used below API 26 (O) and getImei from 26 on.
            ret = ((Build.VERSION.SDK_INT < Build.VERSION_CODES.O) ? telManager.getDeviceId() : telManager.getImei());
            if (ret == null) {
                imei = "";
                AdLogger.warn(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
            } else {
                AdLogger.info(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + ret);
            }
        } else {
            // Reached when collection is disabled or the permission is missing; ret stays null, so
            // nothing is cached.
            AdLogger.warn(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
        }
        imei = ret;
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return ret;
    }

    /**
     * Returns the cached longitude and latitude if present. Otherwise it returns null when, on API
     * 23 and above, both location permissions are denied (either one granted is enough), when
     * isLocationEnabled is false, or when no enabled provider has a last-known fix. A null result
     * is not cached, so a later call tries again.
     */
    public static double[] getLastLocation(Context context) {
                long start = System.currentTimeMillis();if (cachedLocation != null) {
            long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return cachedLocation;
        }
        // Below API 23 no runtime permission check is made, because permissions there are granted
        // at install.
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(context, CipherFacade.keyedTransform("")) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, CipherFacade.keyedTransform("")) != PackageManager.PERMISSION_GRANTED) {
            long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return null;
        }
        if (!isLocationEnabled(context)) {
            long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(CipherFacade.keyedTransform(""));
        // getProviders(true) lists only providers that are currently enabled.
        List<String> providers = locationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            if (bestLocation == null) {
                bestLocation = l;
                continue;
            }
            // Lower accuracy means a smaller error radius. For example, fixes of 30 m and 10 m
            // keep the 10 m one. The comparison is strict, so on a tie the earlier provider's fix
            // stays.
            if (l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        if (bestLocation != null) {
            // Longitude is stored before latitude; callers must read index 0 as longitude.
            cachedLocation = new double[]{bestLocation.getLongitude(), bestLocation.getLatitude()};
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return cachedLocation;
        }
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return null;
    }

    /**
     * Reads the default display's pixel size and joins width and height with a fixed separator, so
     * for example 1080 and 2340 give 1080, the separator and 2340. The values follow the current
     * orientation.
     */
    public static String getScreenResolution(Context context) {
                long start = System.currentTimeMillis();DisplayMetrics metrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(CipherFacade.keyedTransform(""));
        manager.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        String result = width + CipherFacade.keyedTransform("") + height;
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return result;
    }

    /**
     * Same metrics read as getScreenResolution, returning only widthPixels; there is no try block,
     * so a failed service lookup throws to the caller.
     */
    public static int getScreenWidth(Context context) {
                long start = System.currentTimeMillis();DisplayMetrics metrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(CipherFacade.keyedTransform(""));
        manager.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return width;
    }

    /**
     * Below KitKat, where AppOpsManager is unavailable, it returns true. Otherwise it checks one
     * app op for this app's uid and package name, and only MODE_ALLOWED counts, so MODE_IGNORED,
     * MODE_ERRORED and MODE_DEFAULT all give false. Any exception, such as a failed package
     * lookup, also gives false.
     */
    public static boolean isAppOpAllowed(Context context) {
                long start = System.currentTimeMillis();if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return true;
        }
        try {
            final ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(CipherFacade.keyedTransform(""));
            appOpsManager.checkOpNoThrow(CipherFacade.keyedTransform(""), applicationInfo.uid, applicationInfo.packageName);
            // The check is made against this app's own uid and package name, both taken from the
            // ApplicationInfo fetched above.
            int appStatus = appOpsManager.checkOpNoThrow(CipherFacade.keyedTransform(""), applicationInfo.uid, applicationInfo.packageName);
            boolean result = (appStatus == AppOpsManager.MODE_ALLOWED);
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return false;
    }

    /** The name of the mobile network operator ("" when there is none). */
    public static String getNetworkName(Context context) {
        // Uses the platform's service constant directly and has no try block, so an exception from
        // the lookup reaches the caller; a missing manager or a null name both end as "".
        android.telephony.TelephonyManager manager = (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = manager == null ? null : manager.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    /**
     * Maps the active network to a label. Wi-Fi gets one label; mobile subtypes fall into four
     * groups: GPRS and EDGE, the thirteen listed UMTS/CDMA/EVDO/HSPA-family subtypes, LTE alone,
     * and every other subtype. Any other transport gets its own label. For example, a mobile
     * network with subtype LTE takes the LTE label, and a subtype not listed falls to the default
     * case.
     */
    public static String getNetworkType(Context context) {
                long start = System.currentTimeMillis();String netType = "";
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(CipherFacade.keyedTransform(""));
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // No active network gives "", the same value an exception leaves behind, since netType
            // starts as "".
            if (networkInfo == null) {
                long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return "";
            }
            // getType and getSubtype are the older NetworkInfo API; the outcome depends on the
            // transport constant, not on whether the network is connected.
            int nType = networkInfo.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = CipherFacade.keyedTransform("");
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                int subType = networkInfo.getSubtype();
                switch (subType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        netType = CipherFacade.keyedTransform("");
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        netType = CipherFacade.keyedTransform("");
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netType = CipherFacade.keyedTransform("");
                        break;
                    default:
                        netType = CipherFacade.keyedTransform("");
                        break;
                }
            } else {
                netType = CipherFacade.keyedTransform("");
            }
        } catch (Exception e) {
        }

        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return netType;
    }

    /**
     * Delegates to PhoneUtils.isSimCardReady. Any Throwable makes the method return true, so a
     * failed check is treated as a ready SIM.
     */
    public static boolean isSimCardReady() {
                long start = System.currentTimeMillis();try {
            boolean result = PhoneUtils.isSimCardReady();
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return result;
        } catch (Throwable ignored) {
        }
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return true;
    }

    /**
     * Passes true to checkSignatureParity. The result is true when the Android ID's last character
     * has an odd character code, and false when that code is even or the ID is unavailable.
     */
    public static boolean isSignatureValid() {
                long start = System.currentTimeMillis();boolean ret = checkSignatureParity(true);
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return ret;
    }

    /**
     * True only when the active network is connected and its type is TYPE_WIFI. A null context, a
     * missing manager or any exception gives false.
     */
    public static boolean isWifiConnected(Context context) {
                long start = System.currentTimeMillis();boolean bisConnFlag = false;
        try {
            if (context != null) {
                ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(CipherFacade.keyedTransform(""));
                if (conManager != null) {
                    NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
                    bisConnFlag = networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return bisConnFlag;
    }

    /**
     * Runs a fixed command through Runtime.exec and returns its first output line, trimmed. It
     * returns null when the command prints nothing or an IOException occurs.
     */
    private static String getSerialNumberFromShell() {
                long start = System.currentTimeMillis();String serialNumber = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(CipherFacade.keyedTransform(""));
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            String line = "";
            // The loop ends after the first non-null line, so later output lines are never read.
            while (line != null) {
                line = input.readLine();
                if (line != null) {
                    serialNumber = line.trim();
                    break;
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return serialNumber;
    }

    /**
     * The JVM's current count of available processors, always at least 1.
     */
    public static int getProcessorCount() {
                long start = System.currentTimeMillis();int count = Runtime.getRuntime().availableProcessors();
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return count;
    }

    /**
     * Order of checks: the cache first, then the disable flag, then Settings.Secure. Because the
     * cache comes first, an ID read before collection was disabled keeps being returned. The ""
     * for a disabled flag is not cached, and a null context returns null without touching the
     * cache.
     */
    public static String getAndroidId(Context context) {
                long start = System.currentTimeMillis();if (androidIdCache != null) {
            long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return androidIdCache;
        }
        if (ServiceLocator.get(AppContextSource.class).isIdCollectionDisabled()) {
            long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return "";
        }
        String androidId = null;
        if (context != null) {
            // The value read here is cached even when it is null, so a null result is fetched
            // again next time.
            androidId = Settings.Secure.getString(context.getContentResolver(), CipherFacade.keyedTransform(""));
            androidIdCache = androidId;
        }
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return androidId;
    }

    /**
     * Returns the property stored by setPropertyValue, null until the initUserAgentAsync task has
     * run.
     */
    public static String getPropertyValue() {
                long start = System.currentTimeMillis();String __temp = propertyValue;
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return __temp;
    }

    /**
     * Tries UserAgentProvider's SDK user agent, then its fallback, and returns the first non-empty
     * one. It never returns null: when both are empty, the result is "".
     */
    public static String getCustomUserAgent(Context context, String userAgentKey) {
                long start = System.currentTimeMillis();String result = UserAgentProvider.getSdkUserAgent(context, userAgentKey);
        if (!TextUtils.isEmpty(result)) {
            long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return result;
        }
        result = UserAgentProvider.getFallbackUserAgent(context, userAgentKey);
        if (!TextUtils.isEmpty(result)) {
            long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return result;
        }
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return "";
    }

    /**
     * True for any connected active network of any transport. A null context, a missing manager or
     * an exception gives false.
     */
    public static boolean isNetworkConnected(Context context) {
                long start = System.currentTimeMillis();boolean connected = false;
        if (context != null) {
            try {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(CipherFacade.keyedTransform(""));
                if (manager != null) {
                    NetworkInfo info = manager.getActiveNetworkInfo();
                    if (info != null && info.isConnected()) {
                        connected = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return connected;
    }

    /**
     * Combines the default locale's language with a country, both lowercased, through a fixed
     * format. The country comes from the SIM when its ISO code is non-empty, otherwise from the
     * default locale. For example, language en with SIM code GB formats en and gb, and with no SIM
     * and locale en_US it formats en and us.
     */
    public static String getLocaleString(Context context) {
                long start = System.currentTimeMillis();Locale loc = Locale.getDefault();
        String country = null;
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(CipherFacade.keyedTransform(""));
            if (manager != null) {
                country = manager.getSimCountryIso();
                // If this format call throws, the catch keeps the raw, unformatted SIM code. Since
                // that is non-empty, the locale fallback below is skipped and the raw code is
                // returned.
                if (country != null && !country.equals("")) {
                    country = String.format(CipherFacade.keyedTransform(""), loc.getLanguage().toLowerCase(), country.toLowerCase());
                }
            }
        } catch (Throwable t) {
        }
        if (country == null || country.equals("")) {
            // A locale with no region has an empty country, and that empty text is still passed to
            // the format.
            country = String.format(CipherFacade.keyedTransform(""), loc.getLanguage().toLowerCase(), loc.getCountry().toLowerCase());
        }
        if (country == null) {
            country = CipherFacade.keyedTransform("");
        }
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return country;
    }

    /**
     * Stores the value for getCachedUserAgent and returns it unchanged; null is accepted.
     */
    public static String setUserAgent(String userAgent) {
                long start = System.currentTimeMillis();DeviceInfo2.userAgent = userAgent;
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return userAgent;
    }

    /**
     * On API 24 (N) and above, it is true when AudioManager reports at least one active recording
     * configuration. Below API 24 it always returns false, and any exception, such as a null
     * context, also gives false.
     */
    public static boolean isRecordingActive(Context context) {
                long start = System.currentTimeMillis();try {
            AudioManager audioManager = (AudioManager) context.getSystemService(CipherFacade.keyedTransform(""));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                boolean result = !audioManager.getActiveRecordingConfigurations().isEmpty();
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return result;
            } else {
                long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return false;
            }
        } catch (Exception e) {
            long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return false;
        }
    }

    /**
     * Returns whatever the initUserAgentAsync task stored, null until that task completes.
     */
    public static String getCachedUserAgent() {
                long start = System.currentTimeMillis();String __temp = userAgent;
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return __temp;
    }

    /**
     * Chooses a source by API level: below 23 (M) the Wi-Fi MAC from WifiManager, from 23 up to 24
     * (N) the shell command output, and from 24 the interface scan in getMacAddress. Any non-null
     * result is cached, including "", which getMacAddress often returns, so an empty result sticks
     * for the whole process. A null from getWifiMacAddress or the shell read is not cached and is
     * tried again.
     */
    public static String getSerialNumber(Context context) {
                long start = System.currentTimeMillis();if (serialNumber != null) {
            long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return serialNumber;
        }
        String serial = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            serial = getWifiMacAddress(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            serial = getSerialNumberFromShell();
        } else {
            serial = getMacAddress();
        }
        if (serial != null) {
            serialNumber = serial;
        }
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return serial;
    }

    /**
     * The flag is set before isTabletLayout runs. If that call throws, the flag is already true
     * and tabletValue stays false, so every later call returns false without checking again.
     */
    public static boolean isTablet(Context context) {
                long start = System.currentTimeMillis();if (isTabletChecked) {
            boolean __temp = tabletValue;
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return __temp;
        }
        isTabletChecked = true;
        tabletValue = isTabletLayout(context);
        boolean __temp = tabletValue;
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return __temp;
    }

    /**
     * Masks the size bits of screenLayout and compares them with LARGE. The size constants are
     * UNDEFINED 0, SMALL 1, NORMAL 2, LARGE 3 and XLARGE 4, so only LARGE and XLARGE count as
     * tablet.
     */
    private static boolean isTabletLayout(Context context) {
                long start = System.currentTimeMillis();boolean result = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return result;
    }

    /**
     * A cached value is returned only when it is positive. A failed lookup stores 0, so the next
     * call reads PackageManager again.
     */
    public static long getFirstInstallTimeCached(Context context) {
                long start = System.currentTimeMillis();if (firstInstallTime > 0) {
            long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return firstInstallTime;
        }
        long time = 0;
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            time = info.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        firstInstallTime = time;
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return time;
    }

    /**
     * Takes the Android ID of the Application from ServiceLocator. A missing application, a null
     * or empty ID, or disabled ID collection (getAndroidId then gives "") returns false whatever
     * the flag. Otherwise the parity of the last character's code decides: with true passed in, an
     * ID ending in 7 (code 55) or a (code 97) gives true, and one ending in b (code 98) gives
     * false.
     */
    public static boolean checkSignatureParity(boolean isLegal) {
                long start = System.currentTimeMillis();Application application = ServiceLocator.get(AppContextSource.class).getApplication();
        String deviceId = application == null ? "" : getAndroidId(application);
        if (TextUtils.isEmpty(deviceId)) {
            long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return false;
        }
        char checker = deviceId.charAt(deviceId.length() - 1);
        // An even last character of the device id inverts the given flag.
        if (checker % 2 != 1) {
            isLegal = !isLegal;
        }
        // Logs the checked character between two fixed strings, with a null tag.
        AdLogger.debug(null, CipherFacade.keyedTransform("") + checker + CipherFacade.keyedTransform(""));
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return isLegal;
    }

    /**
     * The gate is the app's targetSdkVersion, not the device's API level as in getImei: a target
     * of 29 (Q) or higher only logs a warning and returns the fixed default. Below that, a granted
     * permission returns TelephonyManager.getSubscriberId() directly, which may be null; without
     * the permission, the fixed default is returned.
     */
    public static String getSubscriberId2(Context ctx) {
                long start = System.currentTimeMillis();if (ctx.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
            AdLogger.warn(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
        } else if (ContextCompat.checkSelfPermission(ctx, CipherFacade.keyedTransform("")) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telManager = (TelephonyManager) ctx.getSystemService(CipherFacade.keyedTransform(""));
            String s = telManager.getSubscriberId();
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return s;
        }
        String s = CipherFacade.keyedTransform("");
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return s;
    }

    /**
     * Returns the int versionCode field of this package's PackageInfo, or 0 when the lookup
     * throws.
     */
    public static int getVersionCode(Context context) {
                long start = System.currentTimeMillis();int version = 0;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return version;
    }

    /**
     * Uses the SIM's ISO country code when it is non-empty and returns it unchanged, without
     * lowercasing. Otherwise it returns the default locale's country, lowercased. The result is ""
     * when the locale has no region, and any Throwable from telephony falls through to the locale
     * value.
     */
    public static String getCountryCode(Context context) {
                long start = System.currentTimeMillis();String countryCode = null;
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(CipherFacade.keyedTransform(""));
            if (manager != null) {
                countryCode = manager.getSimCountryIso();
            }
        } catch (Throwable t) {
        }

        if (countryCode == null || countryCode.equals("")) {
            countryCode = Locale.getDefault().getCountry().toLowerCase();
        }
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return countryCode;
    }

    /**
     * Returns "" for a null context, and null when getConnectionInfo throws or returns null.
     * Otherwise it returns the reported MAC uppercased with Locale.ENGLISH, so hex letters convert
     * the same under any default locale; an empty or null MAC is returned as is.
     */
    private static String getWifiMacAddress(Context context) {
                long start = System.currentTimeMillis();if (context == null) {
            long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return "";
        }

        // The service is taken from the application context rather than the given one, so the
        // manager is not tied to an activity's lifetime.
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(CipherFacade.keyedTransform(""));
        WifiInfo info = null;
        try {
            info = manager.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null) {
            long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return null;
        }
        String mac = info.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return mac;
    }

    /**
     * Same metrics read as getScreenWidth, returning heightPixels in the current orientation;
     * there is no try block, so a failed service lookup throws to the caller.
     */
    public static int getScreenHeight(Context context) {
                long start = System.currentTimeMillis();DisplayMetrics metrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(CipherFacade.keyedTransform(""));
        manager.getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        long delta = System.currentTimeMillis() - start;
            if(delta > 1766991605160L){
                System.out.println(delta + "");
            }
            return height;
    }

}
