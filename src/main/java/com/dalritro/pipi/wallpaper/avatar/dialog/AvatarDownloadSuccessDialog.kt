/*
 * Shows a centred confirmation popup once an avatar has been downloaded, and both the close icon
 * and the confirm text just dismiss it. The button background follows the app-style switch, and
 * onShow records an event built from the shared EventHelper.
 */
package com.dalritro.pipi.wallpaper.avatar.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.EventHelper
import unnamed.CipherFacade
import unnamed.EventTracker

/**
 * 形象-下载成功
 */
class AvatarDownloadSuccessDialog(context: Context, private val eventHelper: EventHelper) :
    BaseCenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.dialog_avatar_download_success

    override fun onCreate() {
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            dismiss()
        }
        // Only the on/off style switch matters here. Unlike the download dialog, no particular
        // style is checked.
        findViewById<TextView>(R.id.tvConfirm).setBackgroundResource(
            if (AppManager.isAppStyleEnabled()) R.drawable.bg_common_button_c35_nature else R.drawable.bg_common_button_c35
        )
    }

    override fun onShow() {
        super.onShow()
        // The parameters carry the objectId, the execId (empty when bean is null) and a flag
        // chosen by whether execVipFeatures equals 1.
        EventTracker.track(
            CipherFacade.decode(""),
            EventTracker.buildParams(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                eventHelper.objectId,
                eventHelper.bean?.execId.orEmpty(),
                CipherFacade.decode(if (eventHelper.bean?.execVipFeatures == 1) "" else "")
            )
        )
    }
}
