package com.dalritro.pipi.wallpaper.base.ab.pipi

import unnamed.CipherFacade

/** A/B experiments PiPiABManager asks the server about, by code (hidden strings). */
enum class PiPiABEnum(val code: String) {
    All(CipherFacade.decrypt("")),
    CHECK_IS_AGREE_PROXY(CipherFacade.decrypt(""));
}
