/*
 * Lists 25 apps as enum constants, each built from two strings returned by CipherFacade.decode:
 * the first becomes appPackage and the second appName. The constructor takes no icon, so resId is
 * 0 for every entry, and getResId, getHorizontalResId and getVerticalResId all return that same
 * field. The getters only read fields fixed at construction.
 */
package com.dalritro.pipi.wallpaper.widget_new.utils;

import unnamed.CipherFacade;

/** The apps the quick-start widgets can open: package, shown name and icon (0 = no bundled icon). Names are hidden strings. */
public enum AppEnum {
    /**
     * All 25 decode calls run once, when the enum class initializes. An exception thrown by decode
     * there would fail that initialization. Entry order sets ordinal() and values() order, so
     * inserting an entry shifts every later ordinal.
     */
    WEI_XIN(CipherFacade.decode(""), CipherFacade.decode("")),
    ZHI_FU_BAO(CipherFacade.decode(""), CipherFacade.decode("")),
    QQ(CipherFacade.decode(""), CipherFacade.decode("")),
    DOU_YIN(CipherFacade.decode(""), CipherFacade.decode("")),
    KUAI_SHOU(CipherFacade.decode(""), CipherFacade.decode("")),
    TAO_BAO(CipherFacade.decode(""), CipherFacade.decode("")),
    MEI_TUAN(CipherFacade.decode(""), CipherFacade.decode("")),
    E_LE_ME(CipherFacade.decode(""), CipherFacade.decode("")),
    WEI_BO(CipherFacade.decode(""), CipherFacade.decode("")),
    QQ_YIN_YUE(CipherFacade.decode(""), CipherFacade.decode("")),
    WANG_YI_YUN_YIN_YUE(CipherFacade.decode(""), CipherFacade.decode("")),
    XIAO_HONG_SHU(CipherFacade.decode(""), CipherFacade.decode("")),
    JING_DONG(CipherFacade.decode(""), CipherFacade.decode("")),
    PIN_DUO_DUO(CipherFacade.decode(""), CipherFacade.decode("")),
    BAI_DU(CipherFacade.decode(""), CipherFacade.decode("")),
    BI_LI_BI_LI(CipherFacade.decode(""), CipherFacade.decode("")),
    ZHI_HU(CipherFacade.decode(""), CipherFacade.decode("")),
    GAO_DE_DI_TU(CipherFacade.decode(""), CipherFacade.decode("")),
    DI_DI(CipherFacade.decode(""), CipherFacade.decode("")),
    KU_GOU_YIN_YUE(CipherFacade.decode(""), CipherFacade.decode("")),
    AI_QI_YI(CipherFacade.decode(""), CipherFacade.decode("")),
    YOU_KU(CipherFacade.decode(""), CipherFacade.decode("")),
    TENG_XUN_SHI_PIN(CipherFacade.decode(""), CipherFacade.decode("")),
    DING_DING(CipherFacade.decode(""), CipherFacade.decode("")),
    WEI_SHI(CipherFacade.decode(""), CipherFacade.decode(""));

    private final String appPackage;
    private final String appName;
    private final int resId;

    /**
     * resId is assigned the literal 0 here and never changed, whatever the entry.
     */
    AppEnum(String appPackage, String appName) {
        this.appPackage = appPackage;
        this.appName = appName;
        this.resId = 0;
    }

    public String getAppPackage() { return appPackage; }

    public String getAppName() { return appName; }

    public int getResId() { return resId; }

    /** The bar widgets' landscape/portrait icons: none bundled either. */
    public int getHorizontalResId() { return resId; }

    /**
     * Returns the same field as getResId and getHorizontalResId, so all three icon getters agree
     * for every entry.
     */
    public int getVerticalResId() { return resId; }
}
