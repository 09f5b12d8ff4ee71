/*
 * Shows a centered popup that offers to add the dynamic wallpaper widget and logs analytics events
 * for showing, closing and adding. Both buttons log an event and then dismiss; only the add button
 * goes on to request the widget. The width is capped from the screen width in getMaxWidth.
 */
package com.dalritro.pipi.wallpaper.widget

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.CipherFacade
import unnamed.EventTracker

class AddDynamicWidgetDialog(var mContext: Context) : BaseCenterPopupView(mContext) {
    override fun onCreate() {
        super.onCreate()

        // Close logs its event and dismisses without requesting any widget.
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""),
                EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("")
                ))
            dismiss()
        }
        findViewById<TextView>(R.id.tvAdd).setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""),
                EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("")
                ))
            // The popup is dismissed before the add request, so it is already closing when the
            // request goes out.
            dismiss()
            // The dialog's own context is passed to the manager that asks for the widget to be
            // added.
            Widget4DynamicWallpaperManager.addWidgetByApp(mContext)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_add_dynamic_widget
    }

    /**
     * Leaves a 32dp total margin, e.g. a 1080px wide screen at density 3 gives 1080 - 96 = 984px.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(32f)
    }

    override fun onShow() {
        super.onShow()
        // AppManager.update runs before the impression event, which carries three properties where
        // the click events carry four.
        AppManager.update()
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""),
            EventTracker.buildProperties(
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform("")
            ))
    }
}
