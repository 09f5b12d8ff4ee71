/*
 * Shows a centered popup with a first-time wallpaper hint. The close icon only dismisses it. The
 * confirm text dismisses it and then notifies the listener set through withClickListener, if one
 * was set.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

class FirstSetWallpaperDialog(mContext: Context) : BaseCenterPopupView(mContext) {
    var clickListener: OnSureClickListener? = null
    interface OnSureClickListener {
        fun onSureClick()
    }

    /**
     * Returns the same dialog, so setting the listener can be chained right after construction.
     */
    fun withClickListener(listener: OnSureClickListener) : FirstSetWallpaperDialog {
        this.clickListener = listener
        return this
    }

    override fun getImplLayoutId() : Int {
        return R.layout.layout_dialog_first_set_wallpaper_hint
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.imgFirstSetWallPaperClose).setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.tvFirstSetWallPaperSure).setOnClickListener {
            dismiss()
            // The listener is optional; with none set, tapping confirm just closes the dialog.
            clickListener?.onSureClick()
        }
    }
}
