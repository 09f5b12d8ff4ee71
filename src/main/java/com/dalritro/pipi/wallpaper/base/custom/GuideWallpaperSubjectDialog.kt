/*
 * Shows a full-screen guide popup that sends the user to the hot-subject wallpaper list when its
 * image is tapped. A tap anywhere else on its content only dismisses it. Showing, the image tap
 * and closing are each tracked through EventTracker. The shared flag showAd4GuideDismiss is
 * cleared on the image path before dismiss(), so onDismiss skips the close event and
 * callback.close() after navigating.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.home.act.HotSubjectWallpaperListAct
import kotlinx.android.synthetic.main.guide_look_hot_subject.view.*
import unnamed.CipherFacade
import unnamed.EventTracker

/**
 * description: 引导热门壁纸专题
 *
 */
class GuideWallpaperSubjectDialog(var mContext: Context, var callback:OnDismissCallback? = null) : BaseFullScreenPopupView(mContext) {

    /**
     * Stays true until the image tap clears it. onDismiss uses it to tell a plain close from a
     * navigation.
     */
    var showAd4GuideDismiss = true

    override fun getImplLayoutId(): Int {
        return R.layout.guide_look_hot_subject
    }

    override fun onCreate() {
        super.onCreate()
        // Dismisses with the flag still true, so this is reported as a close and triggers
        // callback.
        contentView.setOnClickListener {
            dismiss()
        }
         imgSubject.setOnClickListener {
            //🍓 统计热门壁纸专题引导框点击数据
            EventTracker.trackEvent(CipherFacade.keyedTransform(""), EventTracker.buildProperties(CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("")
            ))
            mContext.startActivity(Intent(mContext, HotSubjectWallpaperListAct::class.java))
             // Set before dismiss() because onDismiss reads the flag synchronously during
             // dismissal. Without it, the navigation would also report a close and call callback.
             showAd4GuideDismiss = false
            dismiss()
        }

    }

    override fun onShow() {
        super.onShow()
        //🍓 统计热门壁纸专题引导框展现数据
        EventTracker.trackEvent(CipherFacade.keyedTransform(""), EventTracker.buildProperties(
            CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""),
            CipherFacade.keyedTransform("")
        ))
    }


    override fun onDismiss() {
        super.onDismiss()
        // Reached only on a close that did not go through the image tap.
        if (showAd4GuideDismiss){
            //🍓 统计热门壁纸专题引导框关闭数据
            EventTracker.trackEvent(CipherFacade.keyedTransform(""), EventTracker.buildProperties(
                CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("")
            ))
            // If callback is null, only the tracking call happens.
            callback?.close()
        }
    }

    interface OnDismissCallback{
        fun close()
    }
}
