// Stand-in for the Tencent GDT ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.qq.e.comm.constants;

/** What a native ad shows. */
public final class AdPatternType {
    public static final int NATIVE_VIDEO = 2;

    private AdPatternType() { }
}
