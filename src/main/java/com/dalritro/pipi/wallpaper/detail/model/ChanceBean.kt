/*
 * Holds the remaining and total setting chances plus a vip flag, with @Keep keeping its fields
 * from being renamed or stripped.
 */
package com.dalritro.pipi.wallpaper.detail.model

import androidx.annotation.Keep
import unnamed.CipherFacade

/**
 * desc   : 剩余设置机会类
 */
@Keep
class ChanceBean {
    var residueNum = 1
    var sum = 1
    var vip = 0

    override fun toString(): String {
        // Joins decoded labels with the three values and a closing parenthesis.
        return CipherFacade.decode("") + residueNum +
                CipherFacade.decode("") + sum +
                CipherFacade.decode("") + vip + ")"
    }
}
