/*
 * Bottom popup asking the user to support the author by getting VIP. It loads the author's avatar
 * from eventHelper's bean, logs tracking events on show and on each button, and hands the same
 * eventHelper to VipRouter when the user chooses VIP. From onCreate until onDismiss it publishes
 * itself through WallPaperModuleHelper.popupReference, so other code can reach the open popup.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import de.hdodenhof.circleimageview.CircleImageView
import java.lang.ref.WeakReference
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.VipRouter

/**
 * @Description: 支持作者彈框
 */
class SupportAuthor4VipDialog(
    var mContext: Context,
    var eventHelper: EventHelper
) : BaseBottomPopupView(mContext) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_support_author_for_vip
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        // A WeakReference lets the shared holder reach this popup without keeping it from being
        // collected.
        WallPaperModuleHelper.popupReference = WeakReference(this)
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            EventTracker.track(CipherFacade.decrypt(""),  EventTracker.buildParams(CipherFacade.decrypt(""),CipherFacade.decrypt(""),CipherFacade.decrypt(""),CipherFacade.decrypt("")))
            dismiss()
        }
        // Glide is called only when bean, execAuthorPhoto and headUrl are all non-null; the
        // placeholder shows until the image loads.
        eventHelper.bean?.execAuthorPhoto?.headUrl?.let { url ->
            Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.img_dialog_author)
                .into(findViewById<CircleImageView>(R.id.imgAuthorPhoto))
        }
        findViewById<TextView>(R.id.tvGrantVip).setOnClickListener {
            EventTracker.track(CipherFacade.decrypt(""),  EventTracker.buildParams(CipherFacade.decrypt(""),CipherFacade.decrypt(""),CipherFacade.decrypt(""),CipherFacade.decrypt("")))
            // The popup stays open while navigating; only the close icon dismisses it here.
            VipRouter.navigateToVip(mContext, eventHelper)
        }
    }

    override fun onShow() {
        super.onShow()
        // When bean or execId is null, an empty string is sent as the last parameter.
        EventTracker.track(CipherFacade.decrypt(""),  EventTracker.buildParams(CipherFacade.decrypt(""),CipherFacade.decrypt(""),null,CipherFacade.decrypt(""),
            eventHelper.bean?.execId?:""))
    }

    override fun onDismiss() {
        super.onDismiss()
        // Cleared on dismiss so the shared holder no longer points at a closed popup.
        WallPaperModuleHelper.popupReference = null
    }
}
