// Stand-in for the Kuaishou ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.kwad.sdk.api;

/** The SDK entry point; its load manager answers every request with "no ad". */
public final class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new NoAdLoadManager();

    private KsAdSDK() { }

    public static KsLoadManager getLoadManager() { return LOAD_MANAGER; }
}
