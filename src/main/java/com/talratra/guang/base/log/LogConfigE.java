package com.talratra.guang.base.log;

/** Log configuration entries an AdConfig carries (AdConfig.getConfigArray). */
public enum LogConfigE {
}
