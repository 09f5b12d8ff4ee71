/*
 * Shows a centered popup for a theme setup tutorial. Its close icon only dismisses it, while its
 * confirm button dismisses it and then passes the stored context to CourseDialogHelper.showTheme.
 * Both click handlers reach their views through findCachedView, which caches each lookup per
 * dialog.
 */
package com.dalritro.pipi.wallpaper.theme.tutoria

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

import unnamed.CourseDialogHelper

class ThemeSetupTutorialDialog(mContext: Context) : BaseCenterPopupView(mContext) {

    override fun getImplLayoutId(): Int = R.layout.dialog_theme_setup_tutorial

    override fun bindClickListeners() {
        // The base listeners are bound first. If findCachedView returns null for either id, the
        // cast that follows throws instead of skipping the view.
        super.bindClickListeners()
        (findCachedView(R.id.imgClose) as ImageView).setOnClickListener { onCloseClick(this,it) }
        (findCachedView(R.id.tvConfirm) as TextView).setOnClickListener { onConfirmClick(this,it) }
    }

    private fun onCloseClick(`this`: ThemeSetupTutorialDialog, view: View?) {
        `this`.dismiss()
    }

    private fun onConfirmClick(`this`: ThemeSetupTutorialDialog, view: View?) {
        // The popup closes first, and only then is mContext handed to the helper.
        `this`.dismiss()
        CourseDialogHelper.showTheme(`this`.mContext)
    }

    /**
     * Insertion-ordered map from view id to the view found for it. clearViewCache empties it.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap<Int, View>()

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Checks viewCache first and falls back to findViewById. Only non-null results are stored, so
     * a missing id is searched again on every call and keeps returning null.
     */
    override fun findCachedView(id: Int): View? {
        var view = viewCache.get(id)
        if (view == null) {
            view = findViewById<View>(id)
            if (view == null) {
                return null
            }
            viewCache.put(id, view)
        }
        return view
    }

    var mContext: Context = mContext
}
