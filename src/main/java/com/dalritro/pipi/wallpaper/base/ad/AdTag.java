/*
 * Gives each ad position two fixed values: the code string handed to the ad layer and its AdType.
 * Both are final and set once in the constructor, so a position's code and kind cannot change at
 * run time. The constant's name repeats its code after an AD_ prefix.
 */
package com.dalritro.pipi.wallpaper.base.ad;

/**
 * The app's ad positions: the position code sent to the ad layer and the kind of ad shown there
 * (by the code's first two digits: 11 splash, 20 full-screen video, 22 interstitial, 33 feed,
 * 44 rewarded video, 55 banner).
 */
public enum AdTag {
    /**
     * A position is identified by its code string. The kind beside it must match the code's
     * leading digits listed above, because nothing here derives one from the other.
     */
    AD_11001("11001", AdType.SPLASH),
    AD_11003("11003", AdType.SPLASH),
    AD_11006("11006", AdType.SPLASH),
    AD_20004("20004", AdType.FULL),
    AD_22012("22012", AdType.INSERT),
    AD_22016("22016", AdType.INSERT),
    AD_22017("22017", AdType.INSERT),
    AD_22018("22018", AdType.INSERT),
    AD_22020("22020", AdType.INSERT),
    AD_33016("33016", AdType.FLOW),
    AD_33017("33017", AdType.FLOW),
    AD_33018("33018", AdType.FLOW),
    AD_33019("33019", AdType.FLOW),
    AD_33020("33020", AdType.FLOW),
    AD_33021("33021", AdType.FLOW),
    AD_33022("33022", AdType.FLOW),
    AD_33024("33024", AdType.FLOW),
    AD_33025("33025", AdType.FLOW),
    AD_33026("33026", AdType.FLOW),
    AD_33027("33027", AdType.FLOW),
    AD_33028("33028", AdType.FLOW),
    AD_33029("33029", AdType.FLOW),
    AD_33030("33030", AdType.FLOW),
    AD_33031("33031", AdType.FLOW),
    AD_33032("33032", AdType.FLOW),
    AD_33033("33033", AdType.FLOW),
    AD_33034("33034", AdType.FLOW),
    AD_44020("44020", AdType.MOTIVATIONAL),
    AD_44021("44021", AdType.MOTIVATIONAL),
    AD_44022("44022", AdType.MOTIVATIONAL),
    AD_44023("44023", AdType.MOTIVATIONAL),
    AD_44024("44024", AdType.MOTIVATIONAL),
    AD_44025("44025", AdType.MOTIVATIONAL),
    AD_44027("44027", AdType.MOTIVATIONAL),
    AD_44029("44029", AdType.MOTIVATIONAL),
    AD_44030("44030", AdType.MOTIVATIONAL),
    AD_44031("44031", AdType.MOTIVATIONAL),
    AD_44032("44032", AdType.MOTIVATIONAL),
    AD_44033("44033", AdType.MOTIVATIONAL),
    AD_44034("44034", AdType.MOTIVATIONAL),
    AD_44035("44035", AdType.MOTIVATIONAL),
    AD_55001("55001", AdType.BANNER),
    AD_55002("55002", AdType.BANNER);

    private final String adCode;
    private final AdType adType;

    AdTag(String adCode, AdType adType) {
        this.adCode = adCode;
        this.adType = adType;
    }

    public String getAdCode() {
        return adCode;
    }

    public AdType getAdType() {
        return adType;
    }

    /** Description used in logs and statistics. */
    public String getAdDes() {
        // name() returns the constant's identifier, such as AD_44020 for code 44020. Renaming a
        // constant therefore changes the label in logs and statistics, while the code that is sent
        // stays the same.
        return name();
    }
}
