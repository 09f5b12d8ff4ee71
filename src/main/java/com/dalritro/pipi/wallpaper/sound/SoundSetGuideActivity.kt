/*
 * Guides the user through two setup steps: making this app's live wallpaper the current one (the
 * charge sound) and enabling the notification component checked by NotificationSoundMgr. On every
 * ON_RESUME it reads both states, records a tracking event for any step the user started and has
 * now completed, and redraws the two buttons. Clicking an unfinished step sets its pending flag
 * and opens either an audio picker or NotificationSoundMgr.launchActionPage, so the flag is
 * settled on a later resume. The companion object offers a launcher and a completion check that
 * reuse the same two state checks.
 */
package com.dalritro.pipi.wallpaper.sound

import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.entity.LocalMedia
import com.noober.background.drawable.DrawableCreator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseVBActivity
import com.dalritro.pipi.wallpaper.databinding.ActivitySoundSetGuideBinding
import com.dalritro.pipi.wallpaper.sound.wp.SoundWpService
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.CipherFacade
import unnamed.ConfigProvider
import com.blankj.utilcode.util.RomUtils
import unnamed.EventTracker
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import unnamed.ToastUtils2

/**
 * 音效设置引导页面
 * 负责展示和管理充电音效、通知音效的设置状态
 */
class SoundSetGuideActivity : BaseVBActivity<ActivitySoundSetGuideBinding, ViewModel>() {

    /**
     * Set when the user starts a step and cleared on the first refresh that finds that step done,
     * so each started step logs its completion event at most once per start.
     */
    var chargeSoundPending = false
    var notificationSoundPending = false
    /**
     * Built once in createDrawables and shared by both buttons; gray marks a finished step and
     * white an unfinished one.
     */
    lateinit var successBackground: Drawable
    lateinit var failureBackground: Drawable

    override fun initData(savedInstanceState: Bundle?) {
        trackEvent("", CipherFacade.keyedTransform(""))
        binding.closeButton.setOnClickListener { this@SoundSetGuideActivity.onCloseClick(it) }
        binding.resetButton.setOnClickListener{ this@SoundSetGuideActivity.resetSoundSettings(it) }
        // Must run before setupLifecycleObserver, because the first ON_RESUME reads these lateinit
        // drawables.
        createDrawables()
        setupLifecycleObserver()
    }

    private fun createDrawables() {
        successBackground = DrawableCreator.Builder()
            .setSolidColor(Color.GRAY)
            .setCornersRadius(100f)
            .build()

        failureBackground = DrawableCreator.Builder()
            .setSolidColor(Color.WHITE)
            .setCornersRadius(100f)
            .build()
    }

    private fun setupLifecycleObserver() {
        // An observer added here still receives ON_RESUME when the activity first resumes, so the
        // status is drawn on entry and again on every return from the picker or system page.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                refreshWallpaperStatus()
                handleVivo()
            }
        })
    }

    private fun onCloseClick(view: View) {
        trackEvent(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
        finish()
    }


    // On vivo devices the status is checked once more after a short delay
    private fun handleVivo() {
        if (!RomUtils.isVivo()) {
            return
        }

        // Tied to lifecycleScope, so the delayed recheck is cancelled if the activity is destroyed
        // within the 1500 ms.
        lifecycleScope.launch {
            delay(1500L)
            refreshWallpaperStatus()
        }
    }

    private fun refreshWallpaperStatus() {
        val notificationAccessEnabled = NotificationSoundMgr.isPackageComponentEnabled(this)
        val wallpaperSet = isWallpaperOfThisApp(this)

        handleStateTransitions(wallpaperSet, notificationAccessEnabled)
        updateUI(notificationAccessEnabled, wallpaperSet)
    }

    private fun handleStateTransitions(wallpaperSet: Boolean, notificationAccessEnabled: Boolean) {
        // The two flags are settled independently, so one step can be logged while the other stays
        // pending.
        if (chargeSoundPending && wallpaperSet) {
            chargeSoundPending = false
            trackEvent(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
        }
        if (notificationSoundPending && notificationAccessEnabled) {
            notificationSoundPending = false
            trackEvent(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
        }
    }

    private fun updateUI(notificationAccessEnabled: Boolean, wallpaperSet: Boolean) {
        // When both steps are done, the success image is shown and both step rows are hidden; the
        // buttons below are still updated.
        if (notificationAccessEnabled && wallpaperSet) {
            binding.statusImage.setImageResource(R.mipmap.img_activity_sound_set_guide_success)
            binding.chargeStep.visibility = View.GONE
            binding.notificationStep.visibility = View.GONE
        }

        updateNotificationStatus(notificationAccessEnabled)
        updateChargeStatus(wallpaperSet)
    }

    private fun updateChargeStatus(isActive: Boolean) {
        binding.chargeButton.apply {
            // For example, isActive true gives the gray successBackground and false gives the
            // white failureBackground.
            background = if (isActive) successBackground else failureBackground
            text = CipherFacade.keyedTransform(if (isActive) "" else "")
        }

        // The click handler is attached only while the step is unfinished.
        if (!isActive) {
            binding.chargeButton.setOnClickListener { this.onChargeSoundClick(it) }
        }
    }

    private fun updateNotificationStatus(isActive: Boolean) {
        binding.notificationButton.apply {
            background = if (isActive) successBackground else failureBackground
            text = CipherFacade.keyedTransform(if (isActive) "" else "")
        }

        if (!isActive) {
            binding.notificationButton.setOnClickListener { this.onNotificationSoundClick(it) }
        }
    }



    private fun onChargeSoundClick(view: View) {
        trackEvent(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
        // Set before the picker opens so that the resume after the wallpaper is applied logs this
        // step.
        chargeSoundPending = true
        startSoundPicker()
    }

    private fun onNotificationSoundClick(view: View) {
        trackEvent(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
        notificationSoundPending = true
        NotificationSoundMgr.launchActionPage(this)
    }

    private fun resetSoundSettings(view: View) {
        // Clears the sound state in both managers; the pending flags and the on-screen status are
        // left unchanged.
        ChargeSoundMgr.resetSoundState()
        NotificationSoundMgr.resetSoundState()
        ToastUtils2.show(CipherFacade.keyedTransform(""))
    }

    private fun startSoundPicker() {
        // Asks for exactly one audio file within the given size limit.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofAudio())
            .setMaxSelectNum(1)
            .isDisplayCamera(true)
            .setSelectMaxFileSize(20 * 1024L)
            .setMinSelectNum(1)
            .setImageEngine(ConfigProvider.provideImageEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(selectList: ArrayList<LocalMedia>?) {
                    if (!selectList.isNullOrEmpty()) {
                        selectList[0].apply {
                            // Prefers sandboxPath, then realPath, then path; for example, with
                            // sandboxPath null and realPath set, realPath is used.
                            val soundPath = sandboxPath ?: realPath ?: path
                            if (!soundPath.isNullOrEmpty()) {
                                SoundWpService.cacheImageAndSetWallpaper(this@SoundSetGuideActivity, soundPath)
                            } else {
                                ToastUtils2.show(CipherFacade.keyedTransform(""))
                            }
                        }
                    }
                }
                // Cancelling does nothing, so chargeSoundPending stays set until a later resume
                // finds the wallpaper active.
                override fun onCancel() {}
            })
    }

    /**
     * 跟踪事件
     */
    fun trackEvent(elementLabel: String, elementValue: String) {
        // Sends one event with a fixed name and two fixed properties, plus the caller's label and
        // value.
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""),
            EventTracker.buildProperties(
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                elementLabel,
                elementValue
            )
        )
    }

    companion object {
        private fun isWallpaperOfThisApp(context: Context): Boolean {
            // wallpaperInfo is null when no live wallpaper is set, so a static wallpaper gives
            // false.
            val wallpaperInfo = WallpaperManager.getInstance(context)?.wallpaperInfo
            return wallpaperInfo != null && wallpaperInfo.packageName == context.packageName
        }

        fun launch(context: Context) {
            context.startActivity(Intent(context, SoundSetGuideActivity::class.java))
        }

        /**
         * Applies the same two checks as refreshWallpaperStatus but needs only a Context, so it
         * can be called without this screen.
         */
        fun isSoundSetupComplete(context: Context): Boolean {
            val notificationListenerEnabled = NotificationSoundMgr.isPackageComponentEnabled(context)
            val wallpaperActive = isWallpaperOfThisApp(context)
            return notificationListenerEnabled && wallpaperActive
        }
    }
}
