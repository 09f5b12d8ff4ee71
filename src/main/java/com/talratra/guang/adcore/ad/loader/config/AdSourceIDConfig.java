package com.talratra.guang.adcore.ad.loader.config;

/** An ad platform's ids (app id, key, secret) as stored in the source-id config list. */
public class AdSourceIDConfig {
    public String platform;
    public String appId;
    public String appKey;
    public String appSecret;
    public int bidType;

    @Override
    public String toString() {
        return "AdSourceIDConfig{platform=" + platform + ", appId=" + appId + ", appKey=" + appKey + ", bidType=" + bidType + "}";
    }
}
