package com.talratra.guang.adcore.ad.loader;

/**
 * The ad platforms the version registry knows, each with the platform SDK's version code and name. No platform
 * SDK is bundled here (they are stand-ins), so no version is known: code 0, name = the platform's constant name.
 */
public enum AdVersion {
    CSJ, GDT, KuaiShou, MOBVISTA, BAIDU, Sigmob, Vloveplay, MUSTANG, CSJMediation, TopOn, Bingomobi, OPPO, VIVO, TANX,
    ZJ, METEOR;

    private final int targetCode;

    AdVersion() {
        this.targetCode = 0;
    }

    public int getTargetCode() {
        return targetCode;
    }

    public String getTargetName() {
        return name();
    }
}
