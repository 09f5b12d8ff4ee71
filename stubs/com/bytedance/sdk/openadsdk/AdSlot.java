// Stand-in for the ByteDance CSJ ad SDK (not served by Maven): only the members this app calls; it never has an ad.
package com.bytedance.sdk.openadsdk;

/** What an ad request asks for: slot id, count, sizes and options, kept as given. */
public class AdSlot {
    private String codeId;
    private int adCount = 1;
    private int imgAcceptedWidth;
    private int imgAcceptedHeight;
    private float expressViewAcceptedWidth;
    private float expressViewAcceptedHeight;
    private boolean supportDeepLink = true;
    private int orientation;
    private String userID;
    private String mediaExtra;
    private boolean supportRenderControl;
    private String primeRit;
    private int adloadSeq;
    private String bidAdm;

    public String getCodeId() { return codeId; }
    public int getAdCount() { return adCount; }
    public String getUserID() { return userID; }
    public String getMediaExtra() { return mediaExtra; }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) { slot.codeId = codeId; return this; }
        public Builder setAdCount(int count) { slot.adCount = count; return this; }
        public Builder setImageAcceptedSize(int width, int height) { slot.imgAcceptedWidth = width; slot.imgAcceptedHeight = height; return this; }
        public Builder setExpressViewAcceptedSize(float width, float height) { slot.expressViewAcceptedWidth = width; slot.expressViewAcceptedHeight = height; return this; }
        public Builder setSupportDeepLink(boolean support) { slot.supportDeepLink = support; return this; }
        public Builder setOrientation(int orientation) { slot.orientation = orientation; return this; }
        public Builder setUserID(String userID) { slot.userID = userID; return this; }
        public Builder setMediaExtra(String mediaExtra) { slot.mediaExtra = mediaExtra; return this; }
        public Builder setPrimeRit(String primeRit) { slot.primeRit = primeRit; return this; }
        public Builder setAdloadSeq(int seq) { slot.adloadSeq = seq; return this; }
        public Builder withBid(String adm) { slot.bidAdm = adm; return this; }
        public Builder supportRenderControl() { slot.supportRenderControl = true; return this; }
        public AdSlot build() { return slot; }
    }
}
