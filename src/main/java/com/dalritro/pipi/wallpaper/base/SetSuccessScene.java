package com.dalritro.pipi.wallpaper.base;

/** What the user has just set (shown in the "set successfully" dialogs): code (counts per scene) and info (reported with events). */
public enum SetSuccessScene {
    STATIC_WALLPAPER(1, "static_wallpaper"),
    DYNAMIC_WALLPAPER(2, "dynamic_wallpaper"),
    WALLPAPER_3D(3, "wallpaper_3d"),
    GRAVITY_WALLPAPER(4, "gravity_wallpaper"),
    MAGIC_WALLPAPER(5, "magic_wallpaper"),
    TOUCH_WALLPAPER(6, "touch_wallpaper"),
    TRANSPARENT_WALLPAPER(7, "transparent_wallpaper"),
    MULTICLASS_WALLPAPER(8, "multiclass_wallpaper"),
    COUPING_WALLPAPER(9, "couping_wallpaper"),
    CHARGE_ANIM(10, "charge_anim"),
    TEXT_LOCK(11, "text_lock"),
    DECORATE_WALLPAPER(12, "decorate_wallpaper"),
    DESKTOP_THEME(13, "desktop_theme");

    private final int code;
    private final String info;

    SetSuccessScene(int code, String info) {
        this.code = code;
        this.info = info;
    }

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }
}
