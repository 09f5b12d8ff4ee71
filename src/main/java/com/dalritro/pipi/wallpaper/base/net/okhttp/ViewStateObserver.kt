/*
 * Translates network request states into view states on a LoadListener: LOADING, SUCCESS and ERROR
 * map to LOADING, NORMAL and ERROR, and any other state is ignored.
 */
package com.dalritro.pipi.wallpaper.base.net.okhttp

import com.dalritro.pipi.wallpaper.base.net.okhttp.interfaces.ViewState
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkObserver
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkState
import java.lang.ref.WeakReference
import unnamed.LoadListener

class ViewStateObserver(view: LoadListener) : NetworkObserver<NetworkState> {

    private val viewRef = WeakReference(view)

    override fun onChanged(value: NetworkState) {
        // Once the listener has been garbage collected, updates are dropped instead of reaching a
        // dead view.
        val view = viewRef.get() ?: return
        when (value) {
            NetworkState.LOADING -> view.onViewStateChanged(ViewState.LOADING)
            NetworkState.SUCCESS -> view.onViewStateChanged(ViewState.NORMAL)
            NetworkState.ERROR -> view.onViewStateChanged(ViewState.ERROR)
            else -> {
            }
        }
    }
}
