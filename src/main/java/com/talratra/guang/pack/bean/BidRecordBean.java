package com.talratra.guang.pack.bean;

/**
 * One stored bid (BidRecordCache, kept as JSON per position): the sessions it belongs to, where it came from,
 * its eCPM, when it was requested and whether its ad was shown.
 */
public class BidRecordBean {
    public String sessionId;
    public String sourceSessionId;
    public String adChannel;
    public String sourceType;
    public int position;
    public double ecpm;
    public String requestId;
    public boolean ignoreBid;
    public long requestTime;
    public boolean isShowed;

    public BidRecordBean() {
    }

    public BidRecordBean(String sessionId, String sourceSessionId, String adChannel, String sourceType, int position,
                         double ecpm, String requestId, boolean ignoreBid, long requestTime) {
        this.sessionId = sessionId;
        this.sourceSessionId = sourceSessionId;
        this.adChannel = adChannel;
        this.sourceType = sourceType;
        this.position = position;
        this.ecpm = ecpm;
        this.requestId = requestId;
        this.ignoreBid = ignoreBid;
        this.requestTime = requestTime;
    }
}
