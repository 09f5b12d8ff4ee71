/*
 * Settings screen that shows and clears the wallpaper cache, logs the user out, and opens the
 * about screen, sharing and an opt-out checkbox with confirmation. initData must run first because
 * it sets cacheDir, which both the size lookup and the clean action read. Cache work runs inside
 * runCached, and every view update after it is posted back with runOnUiThread. Each confirmation
 * uses a GeneralDialog wrapped in a DialogBuilder, and only its onConfirm or onCancel callback
 * changes state.
 */
package com.dalritro.pipi.wallpaper.mine

import unnamed.DialogBuilder
import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.expand.runCached
import com.dalritro.pipi.wallpaper.base.utils.GeneralDialog
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import kotlinx.android.synthetic.main.layout_settings_activity.*
import org.greenrobot.eventbus.EventBus
import unnamed.CipherFacade
import unnamed.ProductListEvent
import unnamed.ShareHelper

class SettingsActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.layout_settings_activity

    /**
     * Wallpaper cache path; stays empty until initData fills it.
     */
    var cacheDir = ""

    override fun initData() {
        super.initData()
        cacheDir = WallPaperModuleHelper.getWallpaperCacheDir(this)
        updateCacheSize()
        // The quit entry is offered only to a logged-in user.
        if (AppManager.isUserLoggedIn()) {
            tvSettingQuit.visibility = View.VISIBLE
        } else {
            tvSettingQuit.visibility = View.GONE
        }
    }

    /**
     * Reads the directory size inside runCached and sets the label through runOnUiThread, so the
     * view is only touched on the UI thread.
     */
    private fun updateCacheSize() {
        runCached {
            val clearSize = FileUtils.getSize(cacheDir)
            runOnUiThread {
                tvCleanAbleSize.text = clearSize
            }
        }
    }

    override fun initView() {
        super.initView()
        tvTitle.text = CipherFacade.decode("")
    }

    override fun initEvent() {
        super.initEvent()
        rlSettingAbout.setOnClickListener {
            onAboutClick()
        }
        rlSettingClean.setOnClickListener {
            onCleanClick()
        }
        tvSettingQuit.setOnClickListener {
            onQuitClick()
        }
        rlSettingPolicy.setOnClickListener {
            onPolicyClick()
        }
        cbSettingSpecial.setOnClickListener {
            onSpecialCheckClick()
        }
    }

    /**
     * Confirming hides the quit entry and posts ProductListEvent with isLogin false on the default
     * EventBus, leaving logout handling to its subscribers; cancelling changes nothing.
     */
    private fun onQuitClick() {
        DialogBuilder(this)
            .setContent(GeneralDialog(this)
                .setTitle(CipherFacade.decode(""))
                .setMessage(CipherFacade.decode(""))
                .setListener(object : GeneralDialog.ButtonListener {
                    override fun onConfirm() {
                        tvSettingQuit.visibility = View.GONE
                        EventBus.getDefault().post(ProductListEvent(isLogin = false))
                    }

                    override fun onCancel() {
                    }

                })
            ).show()
    }

    private fun onAboutClick() {
        startActivity(Intent(this, AboutAct::class.java))
    }

    private fun onPolicyClick() {
        // The policy entry calls ShareHelper.shareAppBasic rather than opening a separate screen.
        ShareHelper.shareAppBasic(this)
    }

    private fun onCleanClick() {
        DialogBuilder(this)
            .setContent(GeneralDialog(this)
                .setTitle(CipherFacade.decode(""))
                .setMessage(CipherFacade.decode(""))
                .setListener(object : GeneralDialog.ButtonListener {
                    // Downloads are cleared whether or not deletion succeeded, but the toast and
                    // the size refresh depend only on the result of deleteAllInDir.
                    override fun onConfirm() {
                        runCached {
                            val success = FileUtils.deleteAllInDir(cacheDir)
                            DownloadHelper.clearDownloads()
                            runOnUiThread {
                                if (success) {
                                    ToastUtils.showShort(CipherFacade.decode(""))
                                    updateCacheSize()
                                } else {
                                    ToastUtils.showShort(CipherFacade.decode(""))
                                }
                            }
                        }
                    }

                    override fun onCancel() {
                    }
                })
            ).show()
    }

    /**
     * The click has already toggled the box, so an unchecked state means the user tried to uncheck
     * it; it is re-checked and a dialog decides, confirm keeping it checked and cancel unchecking
     * it. Checking the box goes through with no dialog.
     */
    private fun onSpecialCheckClick() {
        if (!cbSettingSpecial.isChecked) {
            cbSettingSpecial.isChecked = true
            DialogBuilder(this)
                .setContent(GeneralDialog(this)
                    .setMode(GeneralDialog.Mode.LEFT.name)
                    .setTitle(CipherFacade.decode(""))
                    .setMessage(CipherFacade.decode(""))
                    .setListener(object : GeneralDialog.ButtonListener {
                        override fun onConfirm() {
                            cbSettingSpecial.isChecked = true
                        }

                        override fun onCancel() {
                            cbSettingSpecial.isChecked = false
                        }
                    })
                ).show()
        }
    }

}
