/*
 * A singleton no-argument function object whose invoke has no effect.
 */
package com.dalritro.pipi.wallpaper.vip.dialog

object NewOpenVipDialogPopRetainAction : () -> Unit {
    override fun invoke() {

    }
}
