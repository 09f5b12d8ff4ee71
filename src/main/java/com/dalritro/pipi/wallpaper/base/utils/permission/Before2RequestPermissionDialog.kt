/*
 * A centered popup showing a title and a message with one acknowledge button. Tapping the button
 * dismisses the popup and then invokes the callback with true, the only value the shown code ever
 * passes. Views are looked up once and kept in viewCache until onDestroy.
 */
package com.dalritro.pipi.wallpaper.base.utils.permission

import android.content.Context
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

class Before2RequestPermissionDialog(mContext: Context, val title: String = "", val message: String = "", callback: (granted: Boolean) -> Unit) : BaseCenterPopupView(mContext) {

    var viewCache = mutableMapOf<Int, View>()

    var callback = callback

    override fun getMaxWidth():Int {
        // Leaves 72dp of horizontal margin: on a 1080px screen at density 3 that gives 1080 - 216
        // = 864px.
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(72f)
    }

    override fun onCreate() {
        super.onCreate()
        var tvShow = findCachedView(R.id.tvKnow) as TextView
        tvShow.setOnClickListener {
            dismiss()
            callback.invoke(true)
        }

        var tvTitle = findCachedView(R.id.tvTitle) as TextView
        tvTitle.setText(title)

        var tvInfo = findCachedView(R.id.tvInfo) as TextView
        tvInfo.setText(message)


    }

    override fun getImplLayoutId() :Int{
        return R.layout.dialog_before_to_request_permission
    }

    override fun onDestroy() {
        viewCache.clear()
    }

    override fun findCachedView(resId: Int): View? {
        var value = viewCache[resId]
        // Only non-null lookups are cached, so a missing id is searched again on every call.
        if (value == null) {
            value = findViewById<View>(resId)
            if (value != null) {
                viewCache.put(resId, value)
            }
        }
        return value;
    }

}
