// Stand-in for the ByteDance UROI stats SDK (not served by Maven): only the members this app calls.
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public final class UROIAdEnum {
    private UROIAdEnum() { }

    /** The ad network an ad came from. */
    public enum ADN { bytedance_pangle, gdt, baidu, other }
}
