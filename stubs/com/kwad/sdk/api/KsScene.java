// Stand-in for the Kuaishou ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.kwad.sdk.api;

import java.util.Map;

/** What an ad request asks for: the slot id and its options. */
public class KsScene {
    private final long posId;
    private int adNum = 1;
    private int width;
    private String bidResponse;
    private Map<String, String> rewardCallbackExtraData;

    KsScene(long posId) { this.posId = posId; }

    public long getPosId() { return posId; }
    public int getAdNum() { return adNum; }
    public int getWidth() { return width; }
    public String getBidResponse() { return bidResponse; }
    public Map<String, String> getRewardCallbackExtraData() { return rewardCallbackExtraData; }

    public static class Builder {
        private final KsScene scene;

        public Builder(long posId) { scene = new KsScene(posId); }

        public Builder adNum(int adNum) { scene.adNum = adNum; return this; }
        public Builder width(int width) { scene.width = width; return this; }
        public Builder setBidResponse(String bidResponse) { scene.bidResponse = bidResponse; return this; }
        public Builder rewardCallbackExtraData(Map<String, String> data) { scene.rewardCallbackExtraData = data; return this; }
        public KsScene build() { return scene; }
    }
}
