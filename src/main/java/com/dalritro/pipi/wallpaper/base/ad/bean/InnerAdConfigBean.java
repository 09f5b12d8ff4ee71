/*
 * Holds the inner ad and popup config as private fields with getters only, and has no setters or
 * constructor. The fields can therefore only be filled by reflection, as a JSON library does,
 * which maps keys onto field names. @Keep keeps the class and its members intact under code
 * shrinking, so that mapping keeps working.
 */
package com.dalritro.pipi.wallpaper.base.ad.bean;

import androidx.annotation.Keep;

/** The app's own ad and popup settings from the app config (AdManager.innerAdConfig); times in seconds, probabilities in percent. */
@Keep
public class InnerAdConfigBean {
    private int assortedVideoId;
    /**
     * Read as a percentage from 0 to 100. A missing key leaves it at 0.
     */
    private int closedInsetScreensProbability;
    /**
     * These two Integer fields stay null when their key is absent, while every int field falls
     * back to 0. Callers must check these two for null before unboxing them.
     */
    private Integer newUserGiftCloseViewTime;
    private Integer newUserGiftShowAdTime;
    private int queryIndexShowProbability;
    private int showNewUserGift;
    private int wallpaperDetailSlideInterval;
    private int newUserVipPopCount;
    private int oldUserVipPopCount;
    private int alipayRemainTime;
    private int adUnlockVipContent;
    private int customerSwitch;
    private int showInterval;
    private int slideInterval;
    private int userActiveDuration;
    private int specialUserActiveDuration;
    /**
     * The field name is the JSON key under the default reflective mapping. Respelling Activty here
     * would leave the value at 0.
     */
    private int mainActivtyAdInterval;
    private int specialMainActivtyAdInterval;

    public int getAssortedVideoId() { return assortedVideoId; }
    public int getClosedInsetScreensProbability() { return closedInsetScreensProbability; }
    public Integer getNewUserGiftCloseViewTime() { return newUserGiftCloseViewTime; }
    public Integer getNewUserGiftShowAdTime() { return newUserGiftShowAdTime; }
    public int getQueryIndexShowProbability() { return queryIndexShowProbability; }
    public int getShowNewUserGift() { return showNewUserGift; }
    public int getWallpaperDetailSlideInterval() { return wallpaperDetailSlideInterval; }
    public int getNewUserVipPopCount() { return newUserVipPopCount; }
    public int getOldUserVipPopCount() { return oldUserVipPopCount; }
    public int getAlipayRemainTime() { return alipayRemainTime; }
    public int getAdUnlockVipContent() { return adUnlockVipContent; }
    public int getCustomerSwitch() { return customerSwitch; }
    public int getShowInterval() { return showInterval; }
    public int getSlideInterval() { return slideInterval; }
    public int getUserActiveDuration() { return userActiveDuration; }
    public int getSpecialUserActiveDuration() { return specialUserActiveDuration; }
    public int getMainActivtyAdInterval() { return mainActivtyAdInterval; }
    public int getSpecialMainActivtyAdInterval() { return specialMainActivtyAdInterval; }
}
