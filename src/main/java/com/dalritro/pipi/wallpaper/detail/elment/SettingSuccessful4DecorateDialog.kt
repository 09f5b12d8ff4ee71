/*
 * Centered popup shown after a decoration has been applied, sized to the screen width minus 64dp,
 * with a message built from three red text segments. Opening it logs a tracking event and uses up
 * one free count through WallPaperModuleHelper. The close icon and the confirm button each log
 * their own event and then call dismiss. While closeState stays 0, dismiss reports 200 to the
 * callback, so both buttons lead to the same callback result.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.app.Activity
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.WallPaperExecItem

/**
 * @Description:  裝飾的成功回調
 */
class SettingSuccessful4DecorateDialog(
    var activity: Activity, var sceneType: SetSuccessScene,
    var bean: WallPaperExecItem? = null,
    var callback: (state:Int) -> Unit = { _ -> }
) : BaseCenterPopupView(activity) {

    /**
     * 為0時，關閉彈框會回調 callback(200)
     */
    var closeState:Int = 0

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_layout_setting_callback_for_decorate
    }

    // On a 1080px-wide screen at density 3, 64dp is 192px, so the popup is at most 888px wide;
    // getPopupWidth uses the same formula, so the popup fills that width.
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    }

    override fun getPopupWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    }

    // The parent dismissal is started first, and the callback runs only afterwards, while
    // closeState is 0.
    override fun dismiss() {
        super.dismiss()
        if (closeState == 0){
            callback(200)
        }
    }

    override fun onCreate() {
        super.onCreate()

        // post defers building the span until after onCreate returns, once the TextView's queued
        // work runs; each setForegroundColor colors the segment appended just before it.
        findViewById<TextView>(R.id.tv2).post {
            SpanUtils.with(findViewById<TextView>(R.id.tv2))
                .append(CipherFacade.decrypt(""))
                .setForegroundColor(Color.RED)
                .append(CipherFacade.decrypt(""))
                .setForegroundColor(Color.RED)
                .append(CipherFacade.decrypt(""))
                .setForegroundColor(Color.RED)
                .create()
        }

        findViewById<ImageView>(R.id.imgSettingClose).setOnClickListener {
            EventTracker.track(CipherFacade.decrypt(""),  EventTracker.buildParams(CipherFacade.decrypt(""),CipherFacade.decrypt(""),CipherFacade.decrypt(""),CipherFacade.decrypt("")))
            dismiss()
        }
        findViewById<TextView>(R.id.tvSure).setOnClickListener {
            EventTracker.track(CipherFacade.decrypt(""),  EventTracker.buildParams(CipherFacade.decrypt(""),CipherFacade.decrypt(""),CipherFacade.decrypt(""),CipherFacade.decrypt("")))
            dismiss()
        }
    }

    override fun onShow() {
        super.onShow()
        EventTracker.track(CipherFacade.decrypt(""),  EventTracker.buildParams(CipherFacade.decrypt(""),CipherFacade.decrypt(""),null,CipherFacade.decrypt("")))

        // This runs from onShow rather than onCreate, so the count is consumed each time the show
        // callback fires, not once per instance.
        WallPaperModuleHelper.consumeFreeCount()
    }
}
