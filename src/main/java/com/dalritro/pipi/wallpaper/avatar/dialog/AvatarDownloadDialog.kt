/*
 * Shows a centred popup that previews an avatar and offers a download button. The companion keeps
 * at most one instance in a weak reference: show() closes any tracked dialog before it builds and
 * shows a new one, with outside-touch dismissal turned off. onCreate wires a close icon and a
 * debounced download button, which records an event and then reports true to the callback. It also
 * loads the preview image and picks the card corner radius, the button icon and the button
 * background from the radius mode, the VIP flag and the app style. onShow records an event each
 * time the popup appears.
 */
package com.dalritro.pipi.wallpaper.avatar.dialog

import unnamed.DialogBuilder
import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.blankj.utilcode.util.ClickUtils
import com.bumptech.glide.Glide
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.avatar.AvatarBean
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.expand.getResourceDimensionPixels
import com.dalritro.pipi.wallpaper.widget_new.custom_view.AddWidgetButton
import java.lang.ref.WeakReference
import unnamed.AppConfig2
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.ResultCallback

/**
 * 形象
 * 下载dialog
 */
@SuppressLint("ViewConstructor")
class AvatarDownloadDialog(
    context: Context,
    private val avatarBean: AvatarBean,
    private val eventHelper: EventHelper,
    private val radiusMode: Int,
    private val callback: ResultCallback<Boolean>
) : BaseCenterPopupView(context) {

    companion object {
        /**
         * The reference is weak, so a closed dialog and its context can still be collected if
         * dismissCurrent is never called. Null means no dialog is tracked.
         */
        private var currentDialog: WeakReference<AvatarDownloadDialog>? = null

        /** The same, told only that the avatar was saved. */
        fun show(context: Context, avatarBean: AvatarBean, eventHelper: EventHelper, radiusMode: Int, onSaved: () -> Unit) =
            show(context, avatarBean, eventHelper, radiusMode, object : ResultCallback<Boolean> {
                // The Boolean is ignored here, and the only call in this class passes true.
                override fun call(result: Boolean) = onSaved()
            })

        fun show(
            context: Context,
            avatarBean: AvatarBean,
            eventHelper: EventHelper,
            radiusMode: Int,
            callback: ResultCallback<Boolean>
        ) {
            // A second show() therefore replaces the open dialog instead of stacking another one
            // on top of it.
            if (currentDialog != null) {
                dismissCurrent()
            }
            val dialog = AvatarDownloadDialog(
                context,
                avatarBean,
                eventHelper,
                radiusMode,
                callback
            )
            DialogBuilder(context)
                .setDismissOnTouchOutside(false)
                .asCustomPopup(dialog)
                .show()
            // The dialog is stored only after it is shown, so dismissCurrent can later reach this
            // instance.
            currentDialog = WeakReference(dialog)
        }

        fun dismissCurrent() {
            // get() gives null once the dialog has been collected. In that case only the reference
            // is cleared.
            currentDialog?.get()?.let {
                it.dismiss()
            }
            currentDialog = null
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_avatar_download

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        // Taps that come within 800 ms of the last accepted tap are dropped, so one press cannot
        // fire the event and the callback twice. This handler does not dismiss the dialog.
        ClickUtils.applySingleDebouncing(findViewById<AddWidgetButton>(R.id.btnDownload), 800) {
            EventTracker.track(
                CipherFacade.decode(""),
                EventTracker.buildParams(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    eventHelper.objectId,
                    eventHelper.bean?.execId.orEmpty(),
                    CipherFacade.decode(if (eventHelper.bean?.execVipFeatures == 1) "" else "")
                )
            )
            // The callback runs only after the event has been recorded.
            callback.call(true)
        }
        Glide.with(context).load(avatarBean.previewImage.orEmpty())
            .into(findViewById<ImageView>(R.id.ivAvatar))
        // A radiusMode of 0 gives the 12dp corner. Any other value, for example 1, gives 178dp.
        findViewById<CardView>(R.id.cdAvatar).radius =
            (if (radiusMode == 0) context.getResourceDimensionPixels(R.dimen.pipi_dp_12) else {
                context.getResourceDimensionPixels(R.dimen.pipi_dp_178)
            }).toFloat()
        // If avatarBean.execVipFeatures is 1, the VIP tag is used. A null or any other value gives
        // the ad tag. This reads avatarBean, while the tracked events read eventHelper.bean.
        findViewById<AddWidgetButton>(R.id.btnDownload).setIcon(if (avatarBean.execVipFeatures == 1){
            R.mipmap.ic_avatar_vip_tag
        }else{
            R.mipmap.ic_avatar_ad_tag
        })
        // With app style off, the button gets bg_common_button_c35. With it on, the mipmap
        // background is used only when the current style matches the decoded value, and every
        // other style falls back to the nature drawable.
        findViewById<AddWidgetButton>(R.id.btnDownload).setBackgroundResource(
            if (AppManager.isAppStyleEnabled()) {
                when(AppConfig2.getCurrentStyle()) {
                    CipherFacade.decode("") -> R.mipmap.bg_dialog_avatar_fragment_btn_download
                    else -> R.drawable.bg_common_button_c35_nature
                }
            } else {
                R.drawable.bg_common_button_c35
            }
        )
    }

    /**
     * This fires on every appearance, not only the first, so showing the dialog again records
     * another event.
     */
    override fun onShow() {
        super.onShow()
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
