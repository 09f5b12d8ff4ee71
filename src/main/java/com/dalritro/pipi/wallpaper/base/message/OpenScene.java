package com.dalritro.pipi.wallpaper.base.message;

/** How a page was opened. */
public enum OpenScene {
    COMMON
}
