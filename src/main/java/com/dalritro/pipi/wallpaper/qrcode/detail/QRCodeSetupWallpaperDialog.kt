/*
 * Bottom popup that applies a saved image file as the desktop wallpaper, the lock-screen wallpaper
 * or both, and logs tracker events tagged with the bean id. Each option button calls setWallpaper.
 * It shows a progress overlay, runs WallPaperModuleHelper.setStaticWallpaper in the lifecycle
 * scope, stores the result in isSuccess and the chosen type in wallpaperType, then dismisses.
 * onDismiss reads those two fields, so they must be written before dismiss() runs: a success posts
 * a ModeChangeEvent on the default EventBus, and anything else logs an event and shows a toast.
 */
package com.dalritro.pipi.wallpaper.qrcode.detail

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.detail.SetupStaticWallpaperDialog.StaticWallpaperType
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.qrcode.list.bean.QRCodeWpBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import unnamed.DialogBuilder
import unnamed.EventTracker
import unnamed.ModeChangeEvent
import unnamed.CipherFacade
import unnamed.withMain

class QRCodeSetupWallpaperDialog(
    val mContext: Context,
    val qrCodeWpBean: QRCodeWpBean,
    private val savedFilePath: String
) : BaseBottomPopupView(mContext) {

    /**
     * Defaults to DESKTOP and is replaced only after a setup call returns; onDismiss reads it to
     * decide whether to post the mode change.
     */
    private var wallpaperType = StaticWallpaperType.DESKTOP
    /**
     * Stays false until setStaticWallpaper returns true, so closing with the close button takes
     * the same branch in onDismiss as a false result.
     */
    private var isSuccess = false
    
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_qr_code_setup_wallpaper
    }

    interface ResultListener {
        fun onResult(isSuccess: Boolean, desktopOrLock: StaticWallpaperType)
    }

    /**
     * Sends one tracker event whose properties carry the given event name and referrer plus this
     * bean's id as a string.
     */
    private fun trackEvent(refer: String, eventName: String) {
        EventTracker.trackEvent(
            CipherFacade.decode(""), EventTracker.buildProperties(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                eventName,
                refer,
                qrCodeWpBean.id.toString())
        )
    }

    override fun onCreate() {
        trackEvent("", CipherFacade.decode(""))
        findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }
        findViewById<ImageView>(R.id.lock).setOnClickListener {
            trackEvent(CipherFacade.decode(""), CipherFacade.decode(""))
            // Below API 24 the lock option only shows a toast, and the dialog stays open with no
            // progress shown.
            if (android.os.Build.VERSION.SDK_INT < 24) {
                ToastUtils.showShort(CipherFacade.decode(""))
            } else {
                setWallpaper(StaticWallpaperType.LOCK)
            }

        }
        findViewById<ImageView>(R.id.desktop).setOnClickListener {
            trackEvent(CipherFacade.decode(""), CipherFacade.decode(""))
            setWallpaper(StaticWallpaperType.DESKTOP)
        }
        findViewById<ImageView>(R.id.allSetup).setOnClickListener {
            trackEvent(CipherFacade.decode(""), CipherFacade.decode(""))
            // Uses the same API 24 gate as the lock option.
            if (android.os.Build.VERSION.SDK_INT < 24) {
                ToastUtils.showShort(CipherFacade.decode(""))
            } else {
                setWallpaper(StaticWallpaperType.ALL)
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        if (isSuccess) {
            // On Xiaomi ROMs only a desktop-only setup posts the mode change
            if ( wallpaperType == StaticWallpaperType.DESKTOP
                || !RomUtils.isXiaomi()
            ) {
                EventBus.getDefault().post(ModeChangeEvent())
            }
        } else {
            // Reached when the dialog is closed without any setup, or when the setup call returned
            // false.
            trackEvent("", CipherFacade.decode(""))
            ToastUtils.showShort(CipherFacade.decode(""))
        }
    }

    private fun setWallpaper(type: StaticWallpaperType) {
        // Shown before the call and hidden again through postHideProgress once the call returns.
        findViewById<RelativeLayout>(R.id.progress).visibility = View.VISIBLE
        // 仅设置桌面时 7.0 以下也可设置（setStaticWallpaper 自行处理）
        if (type == StaticWallpaperType.DESKTOP || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            lifecycleScope.launch (Dispatchers.Main){
                isSuccess = WallPaperModuleHelper.setStaticWallpaper(
                    context,
                    savedFilePath,
                    type
                )
                withMain{
                    postHideProgress()
                    // Assigned before dismiss() so that onDismiss sees the type just applied
                    // rather than the DESKTOP default.
                    this@QRCodeSetupWallpaperDialog.wallpaperType = type
                    dismiss()
                }
            }
        }
    }

    private fun postHideProgress(){
        post {
            findViewById<RelativeLayout>(R.id.progress).visibility = View.GONE
        }
    }

    companion object {
        /**
         * Touches outside the dialog are ignored, so it closes only through the close button or
         * after a setup attempt.
         */
        fun show(context: Context, qrCodeWpBean: QRCodeWpBean, savedFilePath: String) {
            DialogBuilder.Builder(context)
                .dismissOnTouchOutside(false)
                .asCustom(QRCodeSetupWallpaperDialog(context, qrCodeWpBean, savedFilePath))
                .show()
        }
    }
}
