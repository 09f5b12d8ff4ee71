package com.dalritro.pipi.wallpaper.widget_new.utils;

import unnamed.CipherFacade;

/** The apps the quick-start widgets can open: package, shown name and icon (0 = no bundled icon). Names are hidden strings. */
public enum AppEnum {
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
    XIAO_HONG_SHU(CipherFacade.decode(""), CipherFacade.decode(""));

    private final String appPackage;
    private final String appName;
    private final int resId;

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

    public int getVerticalResId() { return resId; }
}
