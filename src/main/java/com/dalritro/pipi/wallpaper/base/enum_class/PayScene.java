package com.dalritro.pipi.wallpaper.base.enum_class;

/** Where a purchase was started; info is reported with the pay events. */
public enum PayScene {
    PAY_VIEW("pay_view"),
    PAY_DIALOG("pay_dialog"),
    SINGLE_PAY("single_pay"),
    PAY_FAILED_DETAIN_DIALOG("pay_failed_detain_dialog");

    private final String info;

    PayScene(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }
}
