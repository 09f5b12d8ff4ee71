/*
 * Provides a centered QR-code loading popup and a helper that builds and shows a separate loading
 * popup. The companion function builds a dialog from the dialog_qr_code_loading layout with
 * DialogBuilder, shows it, then returns its popup as a LoadingPopupView. Each instance caches
 * child views by id.
 */
package com.dalritro.pipi.wallpaper.qrcode.detail

import unnamed.DialogBuilder
import android.content.Context
import android.view.View
import com.lxj.xpopup.impl.LoadingPopupView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

class QRCodeLoadingDialog(context: Context) : BaseCenterPopupView(context) {
    companion object {
        /**
         * The popup is already showing when it is returned. The cast throws ClassCastException if
         * getPopup yields some other type.
         */
        fun createLoadingView(context: Context): LoadingPopupView {
            val popupView =
                DialogBuilder(context).withLayout("", R.layout.dialog_qr_code_loading)
            popupView.show()
            return popupView.getPopup() as LoadingPopupView
        }
    }

    /**
     * Holds views keyed by id until clearCachedViews empties the map.
     */
    private val cachedViews = mutableMapOf<Int, View>()

    override fun clearCachedViews() {
        cachedViews.clear()
    }

    // Looks a child view up once and keeps it for later calls.
    override fun findCachedView(viewId: Int): View? {
        // Only non-null lookups are stored, so an id with no matching view is searched again on
        // every call.
        return cachedViews[viewId] ?: findViewById<View>(viewId)?.also {
            cachedViews[viewId] = it
        }
    }
}
