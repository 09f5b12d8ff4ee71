package com.talratra.guang.adcore.ad.loader.config;

/** One mapping of the remote/asset list: an ad product id and the ad position id it is shown at (parsed by fastjson). */
public class AdProdID2PosAdIDBean {
    public String productID;
    public String positionId;
}
