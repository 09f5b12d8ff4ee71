/*
 * Turns a user-made video into a charging-effect wallpaper by reusing the video-making screen and
 * its layout. Before the inherited set-wallpaper flow runs, it requires the draw-over-other-apps
 * permission on Android M and later, asking through a dialog and then the system request. After
 * that, loadContent registers the made file with ChargeManager and shows a success dialog that
 * carries the getSource text.
 */
package com.dalritro.pipi.wallpaper.make.chargeo

import android.os.Build
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import com.dalritro.pipi.wallpaper.detail.elment.RequestFloatPermissionDialog
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.make.dialog.MakeWallpaperSetUpDialog
import com.dalritro.pipi.wallpaper.make.dialog.SetUpDialogType
import com.dalritro.pipi.wallpaper.make.video.MakeVideoActivity
import kotlinx.android.synthetic.main.activity_make_video.*
import unnamed.CipherFacade
import unnamed.DialogBuilder

/**
 * 充电特效制作
 */
class MakeChargeoActivity : MakeVideoActivity() {

    /**
     * Decrypted source text, also passed to the success dialog in loadContent.
     */
    override fun getSource(): String {
        return CipherFacade.decrypt("")
    }

    override fun startSetWallpaper() {
        // The overlay permission is only checked from API 23; older versions go straight to the
        // parent flow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtils.isGrantedDrawOverlays()) {
                super.startSetWallpaper()
            } else {
                // 提示开启悬浮窗权限
                DialogBuilder.Builder(this).setView(RequestFloatPermissionDialog(this,object : RequestFloatPermissionDialog.RequestFloatCallback{
                    override fun onOpen() {
                        // 请求悬浮窗权限
                        PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback{
                            override fun onGranted() {
                                // The qualified super call runs MakeVideoActivity's version, so
                                // the permission check is not repeated.
                                super@MakeChargeoActivity.startSetWallpaper()
                            }

                            // On denial only a toast is shown and the wallpaper is not set.
                            override fun onDenied() {
                                ToastUtils.showShort(CipherFacade.decrypt(""))
                            }
                        })
                    }
                })).show()
            }
        } else {
            super.startSetWallpaper()
        }
    }

    override fun bindViews() {
        super.bindViews()
        // Relabels the inherited set-wallpaper button with decrypted text.
        tvSetWallpaper.text = CipherFacade.decrypt("")
    }

    override fun loadContent() {
        // 应用充电特效壁纸并展示提示
        ChargeManager.applyWallPaper(WallPaperBean().apply {
            this.userMakeWallpaper = true
            this.userMakeWallpaperId = getFileName()
        })

        // The builder is given setCancelable(false) and the success dialog type.
        DialogBuilder.Builder(this)
            .setCancelable(false)
            .setView(
                MakeWallpaperSetUpDialog(
                    this@MakeChargeoActivity,
                    SetUpDialogType.success,
                    null,
                    getSource()
                )
            )
            .show()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_make_video
    }

}
