/*
 * Receives taps from notification-bar actions and picks one of four handlers by an integer extra.
 * Three of the four handlers log, report a tracking event through reportEvent and then hand off to
 * NotificationSettings. The time-switch handler only logs and hands off. The sound handler also
 * reads a boolean extra and starts or stops the video wallpaper service. No state is kept between
 * broadcasts.
 */
package com.dalritro.pipi.wallpaper.notification.operate

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.core.VideoWallpaperService
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.NotificationSettings

/**
 * 功能描述: 通知栏操作广播
 */
class OperateNotificationBroadcast : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra yields -1. If no PendingIntentEnum id equals the value, the when below
        // matches nothing and the broadcast is ignored, since there is no else branch.
        val type: Int = intent.getIntExtra(CipherFacade.decode(""), -1)

        when (type) {
            PendingIntentEnum.Sound.id -> {
                handleSound(context, intent);
            }
            PendingIntentEnum.SwitchPreview.id -> {
                handleSwitchPreview();
            }
            PendingIntentEnum.TimeSwitchPreview.id -> {
                handleTimeSwitchPreview();
            }
            PendingIntentEnum.LayoutBackground.id -> {
                handleLayoutBackground();
            }
        }
    }

    private fun handleLayoutBackground() {
        Tag.logWithTag(
            CipherFacade.decode("")
        )
        reportEvent(eventName = CipherFacade.decode(""))
        NotificationSettings.refreshLayoutBackground()
    }

    private fun handleSound(context: Context, intent: Intent) {
        Tag.logWithTag(
            CipherFacade.decode("")
        )

        reportEvent(eventName = CipherFacade.decode(""))

        // A missing extra reads as false, which takes the else branch: guide flag cleared, sound
        // enabled and wallpaper stopped.
        val newMode: Boolean = intent.getBooleanExtra(CipherFacade.decode(""), false)

        // The two branches set opposite values for all three calls. True marks the guide shown,
        // disables sound and starts the wallpaper.
        if (newMode) {
            WallPaperModuleHelper.setGuideShown(isShown = true);
            NotificationSettings.setSoundEnabled(enabled = false)
            VideoWallpaperService.startWallpaper(mContext = context)
        } else {
            WallPaperModuleHelper.setGuideShown(isShown = false)
            NotificationSettings.setSoundEnabled(enabled = true)
            VideoWallpaperService.stopWallpaper(mContext = context)
        }
    }

    private fun handleTimeSwitchPreview() {

        Tag.logWithTag(
            CipherFacade.decode("")
        )
        // Unlike the other handlers, no tracking event is reported here.
        NotificationSettings.refreshTimeSwitchPreview()
    }

    private fun handleSwitchPreview() {

        Tag.logWithTag(
            CipherFacade.decode("")
        )

        reportEvent(eventName = CipherFacade.decode(""))
        NotificationSettings.refreshSwitchPreview()
    }

    /**
     * Page name, element content and element position are fixed values. Only eventName differs per
     * caller, and it is passed last to buildProperties.
     */
    private fun reportEvent(eventName: String) {

        val pageName = CipherFacade.decode("")
        val elementContent = CipherFacade.decode("")
        val elementPos = CipherFacade.decode("")

        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildProperties(
                pageName,
                elementContent,
                elementPos,
                eventName
            )
        )
    }
}
