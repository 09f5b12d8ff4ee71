package com.dalritro.pipi.wallpaper.widget;

/** Why a widget was requested to be pinned: the request code sent back to AddWidgetReceiver, and its name for the stats. */
public enum AddWidgetRequestCode {
    PUSH(1, "push"),
    QUICK_ENTRY(2, "quick_entry"),
    WEEK(3, "week"),
    ICON(4, "icon");

    private final int code;
    private final String des;

    AddWidgetRequestCode(int code, String des) {
        this.code = code;
        this.des = des;
    }

    public int getCode() {
        return code;
    }

    public String getDes() {
        return des;
    }
}
