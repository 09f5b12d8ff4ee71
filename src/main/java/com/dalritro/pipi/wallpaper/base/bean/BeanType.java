package com.dalritro.pipi.wallpaper.base.bean;

/** Kind of content a bean holds, with the code its unlock records are kept under. */
public enum BeanType {
    NONE(0),
    WALLPAPER_DYNAMIC(1),
    WALLPAPER_STATIC(2),
    THEME(3);

    private final int code;

    BeanType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
