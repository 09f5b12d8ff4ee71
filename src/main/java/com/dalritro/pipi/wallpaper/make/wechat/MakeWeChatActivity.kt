/*
 * Extends the video-making screen so the chosen video plays in a texture view whose opacity
 * follows a drag bar, while two checkboxes pick targets and a radio group swaps the preview image.
 * startSetWallpaper stops unless at least one checkbox is ticked. It then either runs the parent
 * flow directly, when overlay and accessibility checks pass, or asks
 * DecorateManager.requestPermission and continues only on result 1. loadContent stores the
 * checkbox states and the last drag value, saves a WallPaperBean marked as user-made and shows a
 * success dialog. progress is the state shared between the drag callback and loadContent.
 */
package com.dalritro.pipi.wallpaper.make.wechat

import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.TextureView
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.custom.DragProgressBar
import com.dalritro.pipi.wallpaper.decorate.AppSwitchActivity
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.make.dialog.MakeWallpaperSetUpDialog
import com.dalritro.pipi.wallpaper.make.dialog.SetUpDialogType
import com.dalritro.pipi.wallpaper.make.video.MakeVideoActivity
import unnamed.CipherFacade
import unnamed.DecorateManager
import unnamed.DialogBuilder
import unnamed.EventTracker
import unnamed.ResultCallback

/**
 * 微信/QQ 视频装饰制作
 */
class MakeWeChatActivity : MakeVideoActivity() {

    override fun getLayoutId(): Int = R.layout.activity_make_wechat

    /**
     * The same value is also handed to the success dialog built in loadContent.
     */
    override fun getSource(): String = CipherFacade.keyedTransform("")

    /**
     * Backing field for the isShowVideoView/setShowVideoView overrides; starts false.
     */
    private var showVideoFlag = false
    /**
     * Last value reported by the drag bar, stored as the opacity percent in loadContent; stays 100
     * if the bar is never moved. On the JVM side its setter is named setProgressValue.
     */
    @set:JvmName("setProgressValue")
    var progress = 100
    override fun isShowVideoView(): Boolean {
        return showVideoFlag
    }

    override fun setShowVideoView(showVideoFlag: Boolean) {
        this.showVideoFlag = showVideoFlag
    }

    override fun initPlayer() {
        super.initPlayer()
        // Sends the player's output to this layout's texture view, the one whose alpha the drag
        // bar changes; done after super.initPlayer().
        getPlayer().setVideoTextureView(findViewById(R.id.makeWeChatPlayerView))
    }

    override fun bindViews() {
        super.bindViews()
        findViewById<ImageView>(R.id.ivClose).visibility = View.GONE
    }


    override fun bindListeners() {
        // Nullable lookup: if the layout has no llBackTitle, no back listener is attached.
        findViewById<LinearLayout?>(R.id.llBackTitle)
            ?.setOnClickListener { onBackClicked(it) }

        findViewById<DragProgressBar>(R.id.dragProgress).setProgressCallBack(object :
            DragProgressBar.ProgressCallback {
            override fun onProgressChanged(value: Int) {
                this@MakeWeChatActivity.progress = value
                // The text and alpha updates are posted to the UI thread.
                runOnUiThread {
                    findViewById<TextView>(R.id.tvAlphaNum).text = "$value%"
                    // Maps the 0–100 value onto alpha 0.4–0.8, e.g. 50 gives 0.4 + 0.5 × 0.4 =
                    // 0.6, 0 gives 0.4 and 100 gives 0.8.
                    findViewById<TextureView>(R.id.makeWeChatPlayerView).alpha =
                        0.4F + value.toFloat() / 100f * 0.4f
                    // Logs the resulting alpha after each change.
                    Log.e(
                        CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform("") + findViewById<TextureView>(R.id.makeWeChatPlayerView).alpha
                    )
                }
            }
        })


        findViewById<ImageView>(R.id.imgSwitchDetail)
            .setOnClickListener {
                openAppSwitch(it)
            }
        // Checked IDs other than rbQq and rbWx leave the preview image unchanged.
        findViewById<RadioGroup>(R.id.rgDecorate).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbQq -> findViewById<ImageView>(R.id.imgPreView)
                    .setImageResource(R.mipmap.bg_decorate_pre_qq)
                R.id.rbWx -> findViewById<ImageView>(R.id.imgPreView)
                    .setImageResource(R.mipmap.bg_decorate_pre_wx)
            }
        }
    }

    override fun loadContent() {
        //      保存数据
        DecorateManager.setFlagA(findViewById<CheckBox>(R.id.cbWxChoose).isChecked)
        DecorateManager.setFlagB(findViewById<CheckBox>(R.id.cbQqChoose).isChecked)
        // Stores the raw percent from the bar, not the derived alpha.
        DecorateManager.setOpacityPercent(progress)

        val wallpaperBean = WallPaperBean()
        wallpaperBean.userMakeWallpaper = true
        // The wallpaper is identified by the name returned from getFileName().
        wallpaperBean.userMakeWallpaperId = getFileName()

        DecorateManager.saveWallpaper(this, wallpaperBean)

        // The dialog is shown with setCancelable(false) and receives getSource().
        DialogBuilder.Builder(this)
            .setCancelable(false)
            .setCustomView(MakeWallpaperSetUpDialog(this, SetUpDialogType.success, null, getSource()))
            .show()
    }

    /**
     * Records a tracking event that includes getFilePath(), then closes the screen.
     */
    private fun onBackClicked(it: View) {
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""), EventTracker.buildProperties(
                CipherFacade.keyedTransform(""), getFilePath(),
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform("")
            )
        )
        finish()
    }

    private fun openAppSwitch(it: View?) {
        startActivity(Intent(this, AppSwitchActivity::class.java))
    }

    override fun startSetWallpaper() {
        // With neither checkbox ticked, only a toast is shown and the save flow never starts.
        if (!findViewById<CheckBox>(R.id.cbWxChoose).isChecked
            && !findViewById<CheckBox>(R.id.cbQqChoose).isChecked
        ) {
            ToastUtils.showShort(CipherFacade.keyedTransform(""))
            return
        }

        // Short-circuits: below API 23 this is false, so the permission request path is taken and
        // the overlay and accessibility checks are not called.
        val hasOverlayPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                PermissionUtils.isGrantedDrawOverlays() && DecorateManager.isAccessibilityEnabled(this)

        if (hasOverlayPermission) {
            super.startSetWallpaper()
        } else {
            DecorateManager.requestPermission(this, object : ResultCallback<Int> {

                override fun call(result: Int?) {
                    handleResult((result as Number).toInt())
                }

                fun handleResult(resultCode: Int) {
                    // Only result 1 continues to the parent save flow; any other code shows a
                    // toast and a failure dialog.
                    if (resultCode == 1) {
                        // Goes to the parent implementation, so this override's checkbox and
                        // permission checks are not run a second time.
                        this@MakeWeChatActivity.invokeSuperSave();
                    } else {
                        ToastUtils.showShort(CipherFacade.keyedTransform(""));
                        DialogBuilder.Builder(this@MakeWeChatActivity)
                            .setCancelable(false)
                            .setCustomView(
                                MakeWallpaperSetUpDialog(
                                    this@MakeWeChatActivity,
                                    SetUpDialogType.failure,
                                    null
                                )
                            )
                            .show();
                    }
                }
            });
        }
    }

    private fun invokeSuperSave() {
        super.startSetWallpaper()
    }
}
