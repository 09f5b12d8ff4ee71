package com.dalritro.pipi.wallpaper.base.enum_class;

/** Features a permission or purchase is asked for; code is reported with events. */
public enum FunctionScene {
    SET_MULTICLASS_WALLPAPER(1);

    private final int code;

    FunctionScene(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
