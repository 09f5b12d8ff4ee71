/*
 * Dismisses a held loading dialog once a network request ends with SUCCESS or ERROR; other states
 * change nothing.
 */
package com.dalritro.pipi.wallpaper.base.net.okhttp

import android.app.Dialog
import android.content.Context
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkObserver
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkState
import java.lang.ref.WeakReference

class LoadDialogObserver(context: Context) : NetworkObserver<NetworkState> {

    /**
     * A weak reference, so the observer does not keep a screen's Context alive.
     */
    private val contextRef = WeakReference<Context>(context)

    private var dialog: Dialog? = null

    override fun onChanged(value: NetworkState) {
        contextRef.get() ?: return
        when (value) {
            NetworkState.SUCCESS, NetworkState.ERROR -> dialog?.dismiss()
            else -> {
            }
        }
    }
}
