package com.dalritro.pipi.wallpaper.base.enum_class;

/** Payment channels; code is the channel code products list (payChannel.channelCode) and the pay call take. */
public enum PayType {
    ALI(1),
    WX(2);

    private final int code;

    PayType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
