// Stand-in for the Tencent GDT ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.qq.e.comm.managers.status;

public final class SDKStatus {
    private SDKStatus() { }

    /** No SDK plugin is present: 0. */
    public static int getPluginVersion() { return 0; }
}
