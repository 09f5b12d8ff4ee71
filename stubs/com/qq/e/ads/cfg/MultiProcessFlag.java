// Stand-in for the Tencent GDT ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.qq.e.ads.cfg;

public final class MultiProcessFlag {
    private static boolean multiProcess;

    private MultiProcessFlag() { }

    public static void setMultiProcess(boolean value) { multiProcess = value; }
    public static boolean isMultiProcess() { return multiProcess; }
}
