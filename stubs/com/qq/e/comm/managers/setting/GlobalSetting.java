// Stand-in for the Tencent GDT ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

/** Privacy and collection switches; kept, not sent anywhere. */
public final class GlobalSetting {
    private static boolean agreePrivacyStrategy;
    private static boolean enableCollectAppInstallStatus = true;
    private static final Map<String, Boolean> readPrivacyInfo = new HashMap<>();
    private static final Map<String, Boolean> convOptimizeInfo = new HashMap<>();

    private GlobalSetting() { }

    public static void setAgreePrivacyStrategy(boolean agree) { agreePrivacyStrategy = agree; }
    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) { if (info != null) readPrivacyInfo.putAll(info); }
    public static void setConvOptimizeInfo(Map<String, Boolean> info) { if (info != null) convOptimizeInfo.putAll(info); }
    public static void setEnableCollectAppInstallStatus(boolean enable) { enableCollectAppInstallStatus = enable; }
}
