/*
 * Adapts a no-argument function to LoginCallback, invoking it only when login succeeds; the result
 * data is ignored.
 */
package com.dalritro.pipi.wallpaper.vip.dialog

import unnamed.LoginCallback

class NewOpenVipDialogLoginCallback(
    private val callback: () -> Unit
) : LoginCallback {
    override fun onSuccess(data: Any?) {
        callback.invoke()
    }

    override fun onFailed() {

    }
}
