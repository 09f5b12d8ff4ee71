/*
 * Full-screen guide overlay. Tapping anywhere dismisses it, and tapping the video image first
 * opens WebViewActivity and then dismisses it. The showAd4GuideDismiss flag is only stored here
 * and exposed through its setter and getter; nothing in this class reads it.
 */
package com.dalritro.pipi.wallpaper.ky.dialog

import android.content.Context
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.web.WebViewActivity
import kotlinx.android.synthetic.main.guide_ku_yin.view.*

/**
 * 引导弹窗
 */
class KYGuideDialog(
    var mContext: Context
) :
    BaseFullScreenPopupView(mContext) {
    // Defaults to true until a caller sets it.
    private var showAd4GuideDismiss = true//引导弹窗关闭时是否展示广告
    interface CloseListener {
        fun close()
    }

    fun setShowAd4GuideDismiss(showAd4GuideDismiss: Boolean) {
        this.showAd4GuideDismiss = showAd4GuideDismiss
    }

    fun isShowAd4GuideDismiss(): Boolean {
        return showAd4GuideDismiss
    }

    override fun getImplLayoutId(): Int = R.layout.guide_ku_yin
    override fun onCreate() {
        super.onCreate()
        // The whole content view is the tap target, so a tap that no child consumes closes the
        // guide.
        contentView.setOnClickListener {
            dismiss()
        }
        imgVideo.setOnClickListener {
            WebViewActivity.start(mContext)
            dismiss()
        }
    }


}
