/*
 * Shows a full-screen guide popup. Tapping its image opens the hot-subject wallpaper list, and
 * tapping anywhere else on its content just closes it. Showing, the image tap and closing are each
 * reported through EventTracker. The shared flag showAd4GuideDismiss tells the paths apart. The
 * image path clears it before dismissing, so onDismiss reports a close and calls callback only
 * when the popup was closed without navigating.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.home.act.HotSubjectWallpaperListAct
import kotlinx.android.synthetic.main.guide_look_video_bell.view.*
import unnamed.CipherFacade
import unnamed.EventTracker

/**
 * description: 引导自定义动态视频铃声
 */
class GuideVideoBellDialog(var mContext: Context, var callback: OnDismissCallback? = null) : BaseFullScreenPopupView(mContext) {

    /**
     * Starts true and is cleared only by the image tap. Nothing shown sets it back to true, and
     * onDismiss reads it to pick between the two ways the popup can close.
     */
    var showAd4GuideDismiss = true

    override fun getImplLayoutId(): Int {
        return R.layout.guide_look_video_bell
    }

    override fun onCreate() {
        super.onCreate()
        // A tap on the content dismisses with the flag still true, so it counts as a plain close.
        contentView.setOnClickListener {
            dismiss()
        }
        imgVideoBell.setOnClickListener {
            onVideoBellClick()
        }
    }

    private fun onVideoBellClick() {
        //🍓 统计自定义动态视频铃声引导框点击数据
        EventTracker.trackEvent(CipherFacade.keyedTransform(""), EventTracker.buildProperties(
            CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""),
            CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("")
        ))
        mContext.startActivity(Intent(mContext, HotSubjectWallpaperListAct::class.java))
        // This must come before dismiss(), because onDismiss checks the flag. In the reverse
        // order, a navigation would also be reported as a close and would call callback.
        showAd4GuideDismiss = false
        dismiss()
    }

    override fun onShow() {
        super.onShow()
        //🍓 统计自定义动态视频铃声引导框展现数据
        EventTracker.trackEvent(CipherFacade.keyedTransform(""), EventTracker.buildProperties(
            CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""),
            CipherFacade.keyedTransform("")
        ))

    }

    override fun onDismiss() {
        super.onDismiss()
        // True only when the popup closes without the image tap, for example from a content tap.
        if (showAd4GuideDismiss) {
            //🍓 统计自定义动态视频铃声引导框关闭数据
            EventTracker.trackEvent(CipherFacade.keyedTransform(""), EventTracker.buildProperties(
                CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("")
            ))
            // With a null callback the close event is still tracked, but nobody is notified.
            callback?.close()
        }
    }

    interface OnDismissCallback {
        fun close()
    }
}
