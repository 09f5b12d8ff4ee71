package com.talratra.guang.adcore.global;

/** The ad format a platform loader serves. */
public enum AdSourceType {
    SPLASH,
    FEED,
    INTERACTION,
    REWARD_VIDEO,
    FULL_VIDEO,
    BANNER,
    OTHER,
    ERROR
}
