// Stand-in for the Kuaishou ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.kwad.sdk.api;

/** The SDK entry point; its load manager answers every request with "no ad". */
public final class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new NoAdLoadManager();

    private static volatile SdkConfig config;

    private KsAdSDK() { }

    /** Keeps the settings; starts without a network (there is no ad service to reach). */
    public static boolean init(android.content.Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        return sdkConfig != null && sdkConfig.appId != null && !sdkConfig.appId.isEmpty();
    }

    public static KsLoadManager getLoadManager() { return LOAD_MANAGER; }
}
