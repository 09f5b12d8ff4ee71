/*
 * Shows a full-screen overlay window that controls the pets and wallpaper: a close button, a
 * button that opens MainActivity, a pet-close button, a voice checkbox and an opacity slider.
 * Construction inflates the layout and binds every listener. show() adds the view to the
 * WindowManager and loads the current checkbox and slider state. The slider callback only records
 * the value in dragProgress, and dismiss() stores that value through DecorateManager and removes
 * the view. Each click or toggle handler sends a tracking event before doing its work.
 */
package com.dalritro.pipi.wallpaper.pet

import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.custom.DragProgressBar
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.main.MainActivity
import unnamed.AppForegroundTracker
import unnamed.CipherFacade
import unnamed.DecorateManager
import unnamed.EventTracker
import unnamed.PetManager

class PetDialog(var context: Context) {

    /**
     * Inflated with no parent, so the window's LayoutParams alone set its size and position once
     * it is added.
     */
    private val rootView: ViewGroup =
        LayoutInflater.from(context).inflate(R.layout.layout_pet_dialog, null) as ViewGroup
    /**
     * Lazy, so the system service is looked up only when show() or dismiss() first needs it.
     */
    private val windowManager: Lazy<WindowManager> = lazy {
        this.context.getSystemService(WindowManager::class.java) as WindowManager
    }
    private val layoutParams: Lazy<WindowManager.LayoutParams> =
        lazy { createLayoutParams() }

    /**
     * Latest value from the slider callback. dismiss() writes it to DecorateManager and compares
     * it with savedProgress.
     */
    private var dragProgress: Int = 50
    /**
     * Filled in by refreshState(). Both fields start at 50, so a dismiss with no slider movement
     * sends no change event.
     */
    private var savedProgress: Int = 50

    init {
        setupViews()
    }

    /**
     * Sized to the full screen and anchored at the top-left corner with no offset.
     */
    private fun createLayoutParams() = WindowManager.LayoutParams().apply {
        // TYPE_APPLICATION_OVERLAY is required from Android O; older releases use TYPE_PHONE.
        type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
        flags = 0x2D07A8
        format = PixelFormat.RGBA_8888
        alpha = 1f
        width = ScreenUtils.getScreenWidth()
        height = ScreenUtils.getScreenHeight()
        gravity = Gravity.START or Gravity.TOP
        x = 0
        y = 0
    }

    /**
     * Returns this so callers can chain calls. The event is sent even if adding the view fails.
     */
    fun show(bean: PetBean): PetDialog {
        EventTracker.trackEvent(
            CipherFacade.decrypt(""), EventTracker.buildProperties(
                CipherFacade.decrypt(""), CipherFacade.decrypt(""), null,
                CipherFacade.decrypt(""), bean.wallpaperName ?: ""
            )
        )
        // If addView throws, the exception is dropped and refreshState() is skipped.
        try {
            windowManager.value.addView(rootView, layoutParams.value)
            refreshState()
        } catch (e: Exception) {
        }
        return this
    }

    fun dismiss() {
        // Reports only when the slider value differs from the stored one
        if (savedProgress != dragProgress) {
            EventTracker.trackEvent(
                CipherFacade.decrypt(""), EventTracker.buildProperties(
                    CipherFacade.decrypt(""), CipherFacade.decrypt(""), CipherFacade.decrypt(""),
                    CipherFacade.decrypt("")
                )
            )
        }
        // Runs on every dismiss, whether or not the value changed. For example, moving the slider
        // from 50 to 70 sends the event and stores 70.
        DecorateManager.setOpacityPercent(dragProgress)
        windowManager.value.removeView(rootView)
    }

    private fun bindClickListeners() {
        rootView.findViewById<ImageView>(R.id.imgPetDialogClose)
            .setOnClickListener(::onCloseClick)
        rootView.findViewById<ImageView>(R.id.imgPetDialogWallpaper)
            .setOnClickListener(::onWallpaperClick)
        rootView.findViewById<ImageView>(R.id.imgPetDialogClosePet)
            .setOnClickListener(::onClosePetClick)
        rootView.findViewById<CheckBox>(R.id.cbWallpaperVoice).setOnCheckedChangeListener(::onVoiceToggled)
        rootView.findViewById<DragProgressBar>(R.id.dragProgress).setProgressCallBack(object : DragProgressBar.ProgressCallback {
            override fun onProgressChanged(progress: Int) {
                dragProgress = progress
            }
        })
    }

    private fun setupViews() {
        bindClickListeners()
    }

    /**
     * Listeners are already bound from init, so setChecked here calls onVoiceToggled when the
     * checked state actually changes.
     */
    private fun refreshState() {
        // The box is checked when the guide flag is false.
        rootView.findViewById<CheckBox>(R.id.cbWallpaperVoice)
            .setChecked(!WallPaperModuleHelper.isGuideShown())
        savedProgress = DecorateManager.getOpacityPercent()
        // The stored percent becomes a fraction for the bar, e.g. 70 -> 0.7.
        rootView.findViewById<DragProgressBar>(R.id.dragProgress)
            .setProgress(savedProgress.toFloat() / 100)
    }

    private fun onCloseClick(view: View?) {
        EventTracker.trackEvent(
            CipherFacade.decrypt(""), EventTracker.buildProperties(
                CipherFacade.decrypt(""), CipherFacade.decrypt(""), CipherFacade.decrypt(""),
                CipherFacade.decrypt("")
            )
        )
        // Hides the dialog before resuming the pets. onClosePetClick dismisses without resuming
        // them.
        dismiss()
        PetManager.resumePets()
    }

    private fun onWallpaperClick(view: View?) {
        EventTracker.trackEvent(
            CipherFacade.decrypt(""), EventTracker.buildProperties(
                CipherFacade.decrypt(""), CipherFacade.decrypt(""), CipherFacade.decrypt(""),
                CipherFacade.decrypt("")
            )
        )
        dismiss()
        PetManager.resumePets()
        // FLAG_ACTIVITY_NEW_TASK is needed because this context may not be an Activity.
        context.startActivity(Intent(context, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    private fun onClosePetClick(view: View?) {
        EventTracker.trackEvent(
            CipherFacade.decrypt(""), EventTracker.buildProperties(
                CipherFacade.decrypt(""), CipherFacade.decrypt(""), CipherFacade.decrypt(""),
                CipherFacade.decrypt("")
            )
        )
        dismiss()
    }

    private fun onVoiceToggled(view: CompoundButton?, checked: Boolean) {
        EventTracker.trackEvent(
            CipherFacade.decrypt(""), EventTracker.buildProperties(
                CipherFacade.decrypt(""), CipherFacade.decrypt(""), CipherFacade.decrypt(""),
                CipherFacade.decrypt("")
            )
        )
        // Checking clears the guide flag and resumes the video wallpaper service. Unchecking sets
        // the flag and starts the service. The service is touched only while the app is in the
        // background.
        if (checked) {
            WallPaperModuleHelper.setGuideShown(false)
            if (AppForegroundTracker.inBackground) {
                WallPaperModuleHelper.resumeVideoWallpaperService(context)
            }
        } else {
            WallPaperModuleHelper.setGuideShown(true)
            if (AppForegroundTracker.inBackground) {
                WallPaperModuleHelper.startVideoWallpaperService(context)
            }
        }
    }
}
