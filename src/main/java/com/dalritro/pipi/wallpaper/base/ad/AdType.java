package com.dalritro.pipi.wallpaper.base.ad;

/** Kinds of ads: splash, full-screen video, interstitial ("insert"), feed ("flow"), rewarded ("motivational"), banner. */
public enum AdType {
    SPLASH,
    FULL,
    INSERT,
    FLOW,
    MOTIVATIONAL,
    BANNER
}
