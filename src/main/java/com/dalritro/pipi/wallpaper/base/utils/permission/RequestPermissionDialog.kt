/*
 * A centered permission popup with a title, a message, and cancel and confirm buttons. Callers can
 * reach it only through the companion's show, because the constructor is private. Each button just
 * dismisses the popup. onDismiss then turns the confirmed flag into exactly one call to onConfirm
 * or onCancel, so any dismissal not caused by the confirm button counts as a cancel.
 */
package com.dalritro.pipi.wallpaper.base.utils.permission

import android.content.Context
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.DialogBuilder

class RequestPermissionDialog private constructor(context: Context, var title: String, var info: String, var callback: PermissionCallback) : BaseCenterPopupView(context) {

    interface PermissionCallback {

        fun onConfirm()

        fun onCancel()
    }

    /**
     * Never reset, so once confirmed, every later dismissal of this instance also reports
     * onConfirm.
     */
    private var confirmed = false

    var viewCache = mutableMapOf<Int, View>()

    override fun getMaxWidth():Int  {
        // Leaves 64dp of horizontal margin, narrower than the 72dp used by
        // Before2RequestPermissionDialog.
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    }

    override fun onCreate() {
        super.onCreate()
        var tvCancel = findCachedView(R.id.tvCancel) as TextView
        tvCancel.setOnClickListener {
            dismiss()
        }

        var tvShow = findCachedView(R.id.tvSet) as TextView
        tvShow.setOnClickListener {
            // Must be set before dismiss, since onDismiss reads it to pick the callback.
            confirmed = true
            dismiss()
        }

        var tvTile = findCachedView(R.id.tvTitle) as TextView
        tvTile.setText(title)

        var tvMessage = findCachedView(R.id.tvMessage) as TextView
        tvMessage.setText(info)

    }

    override fun onDismiss() {
        super.onDismiss()
        if (confirmed) {
            callback.onConfirm()
        } else {
            callback.onCancel()
        }
    }

    override fun getImplLayoutId():Int  {
        return R.layout.layout_permission_dialog
    }

    override fun onDestroy() {
        viewCache.clear()
    }


    /**
     * Same caching rule as Before2RequestPermissionDialog: only views that are found are stored,
     * and the cache is cleared in onDestroy.
     */
    override fun findCachedView(resId: Int): View? {
        var value = viewCache[resId]
        if (value == null) {
            value = findViewById<View>(resId)
            if (value != null) {
                viewCache.put(resId, value)
            }
        }
        return value;
    }

    companion object {
        fun show(context: Context, title: String, info: String, callback: PermissionCallback) {
            DialogBuilder.Builder(context)
                    .withContent(RequestPermissionDialog(context, title, info, callback))
                    .show()
        }
    }
}
