/*
 * Plain data holder for the user's profile. Every field is private and reached only through its
 * getter and setter, so a bean-property JSON mapper fills it through the setters. Keys missing
 * from a response leave the Java defaults: null strings, 0 for the two longs and false for the two
 * flags.
 */
package com.talratra.guang.base.beans;

/** The signed-in user's profile as the server returns it (parsed with fastjson). */
public class UserInfo {
    private String deviceId;
    private String currentCity;
    private String currentIp;
    private long ctime;
    private long currentTimeStamp;
    /**
     * An absent key also reads as false, so a false flag cannot be told apart from a missing one.
     */
    private boolean bindWeixinFlag;
    private boolean bindAliFlag;
    /**
     * Nothing here keeps aliUserId in step with bindAliFlag, so neither should be inferred from
     * the other.
     */
    private String aliUserId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public String getCurrentIp() {
        return currentIp;
    }

    public void setCurrentIp(String currentIp) {
        this.currentIp = currentIp;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public long getCurrentTimeStamp() {
        return currentTimeStamp;
    }

    public void setCurrentTimeStamp(long currentTimeStamp) {
        this.currentTimeStamp = currentTimeStamp;
    }

    public boolean isBindWeixinFlag() {
        return bindWeixinFlag;
    }

    public void setBindWeixinFlag(boolean bindWeixinFlag) {
        this.bindWeixinFlag = bindWeixinFlag;
    }

    public boolean isBindAliFlag() {
        return bindAliFlag;
    }

    public void setBindAliFlag(boolean bindAliFlag) {
        this.bindAliFlag = bindAliFlag;
    }

    public String getAliUserId() {
        return aliUserId;
    }

    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId;
    }
}
