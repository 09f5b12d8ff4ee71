package com.dalritro.pipi.wallpaper.assorted.decorate

import unnamed.DialogBuilder
import android.app.Activity
import android.content.Context
import android.os.Build

import com.blankj.utilcode.util.PermissionUtils
import com.dalritro.pipi.wallpaper.assorted.AssortedSettingSuccessfulDialog
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import unnamed.CipherFacade
import unnamed.DecorateManager

class AssortedDecorate(val activity: Activity) {

    fun setDecorate(wallPaperBean: WallPaperBean?) {
        wallPaperBean ?: return;
        if (canDecorate(activity.applicationContext)) {
            applyWallpaper(wallPaperBean)
        } else {
            DialogBuilder(activity)
                .asCustom(PermissionForDecorateViewDialog(activity) {
                    applyWallpaper(wallPaperBean)
                })
                .show()
        }
    }

    private fun applyWallpaper(wallPaperBean: WallPaperBean) {
        DecorateManager.apply {
            setFlagA(true)
            setFlagB(true)
            saveWallpaper(activity, wallPaperBean)
        }
        showSuccessDialog()
    }

    private fun showSuccessDialog() {
        DialogBuilder(activity)
            .dismissOnTouchOutside(false)
            .asCustom(AssortedSettingSuccessfulDialog(activity, CipherFacade.decrypt(""))).show()
    }

    companion object {
        private val isOverlayPermitted: Boolean
        get() = if (Build.VERSION.SDK_INT >= 23) PermissionUtils.isGrantedDrawOverlays() else true

        fun canDecorate(context: Context)= isOverlayPermitted && DecorateManager.isAccessibilityEnabled(context)
    }
}
