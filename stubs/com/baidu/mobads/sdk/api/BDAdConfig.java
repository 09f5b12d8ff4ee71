// Stand-in for the Baidu ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.baidu.mobads.sdk.api;

import android.content.Context;

/** The SDK's start-up settings (app sid and name); init() keeps them, there is no ad service to reach. */
public class BDAdConfig {
    private static volatile BDAdConfig current;
    private final String appsid;
    private final String appName;

    private BDAdConfig(Builder b) {
        appsid = b.appsid;
        appName = b.appName;
    }

    public void init() { current = this; }

    public static class Builder {
        private String appsid;
        private String appName;

        public Builder setAppsid(String appsid) { this.appsid = appsid; return this; }
        public Builder setAppName(String appName) { this.appName = appName; return this; }
        public BDAdConfig build(Context context) { return new BDAdConfig(this); }
    }
}
