package com.dalritro.pipi.wallpaper.base;

import unnamed.CipherFacade;

/**
 * Tutorials shown by CourseVideoDialog (per feature, and per phone brand for system settings).
 * url: the tutorial video's address (a hidden string).
 */
public enum CourseType {
    WIDGET,
    THEME,
    TEXT_LOCK,
    CUSTOM_ICON,
    MULTICLASS_WALLPAPER,
    ASSORTED,
    WIDGET_FOR_VIVO,
    NEW_WIDGET_FOR_HW,
    NEW_WIDGET_FOR_OPPO,
    NEW_WIDGET_FOR_VIVO,
    NEW_WIDGET_FOR_XM,
    NEW_SUPER_WIDGET_FOR_HW,
    NEW_SUPER_WIDGET_FOR_OPPO,
    NEW_SUPER_WIDGET_FOR_VIVO,
    NEW_SUPER_WIDGET_FOR_XM,
    NEW_BLUETOOTH_FOR_HW,
    NEW_BLUETOOTH_FOR_OPPO,
    NEW_BLUETOOTH_FOR_VIVO,
    NEW_BLUETOOTH_FOR_XM,
    PUSH_WIDGET_FOR_VIVO,
    PUSH_WIDGET_FOR_XM,
    FLOAT_FOR_HW,
    FLOAT_FOR_HONOR,
    FLOAT_FOR_OPPO,
    FLOAT_FOR_VIVO,
    FLOAT_FOR_XM,
    ACCESSIBLE_FOR_HW,
    ACCESSIBLE_FOR_HONOR,
    ACCESSIBLE_FOR_OPPO,
    ACCESSIBLE_FOR_VIVO,
    ACCESSIBLE_FOR_XM,
    PERMISSION_FOR_DECORATE_HW,
    PERMISSION_FOR_DECORATE_HONOR,
    PERMISSION_FOR_DECORATE_OPPO,
    PERMISSION_FOR_DECORATE_VIVO,
    PERMISSION_FOR_DECORATE_XM,
    SOUND_FOR_HW,
    SOUND_FOR_OPPO,
    SOUND_FOR_VIVO,
    SOUND_FOR_XM;

    public String getUrl() {
        return CipherFacade.decode("");
    }
}
