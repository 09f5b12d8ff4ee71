/*
 * Holds a mutable position (x, y), integer width and height, and a scale factor, and @Keep stops
 * code shrinking from removing or renaming it.
 */
package com.dalritro.pipi.wallpaper.desktop.bean

import androidx.annotation.Keep

import unnamed.CipherFacade

@Keep
data class DesktopIsLandBean(
    var x: Float,
    var y: Float,
    var width: Int,
    var height: Int,
    var scale: Float,
){
    override fun toString(): String {
        // Puts a label from CipherFacade.keyedTransform before each field, worked out at call
        // time, and ends with a literal closing parenthesis.
        return "${CipherFacade.keyedTransform("")}${x}${CipherFacade.keyedTransform("")}${y}${CipherFacade.keyedTransform(
            ""
        )}${width}${CipherFacade.keyedTransform("")}${height}${CipherFacade.keyedTransform(
            ""
        )}${scale})"
    }
}
