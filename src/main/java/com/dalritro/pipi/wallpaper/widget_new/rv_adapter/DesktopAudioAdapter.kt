/*
 * Drives a desktop audio widget. onUpdate renders the widget as a bitmap and attaches a click
 * broadcast to AppWidget22Provider that carries this widget's id. handleIntent receives that
 * broadcast, plays the configured local voice file and shows an overlay. The audioStarted flag
 * ties the two together: it is set when playback is requested, cleared when the player reports
 * STATE_ENDED, and any click that arrives in between is ignored.
 */
package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import com.google.android.exoplayer2.Player
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioConfig
import com.dalritro.pipi.wallpaper.widget_new.receiver.AppWidget22Provider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.DesktopAudioViewLogic
import unnamed.BaseWidget2
import unnamed.CipherFacade
import unnamed.DesktopWidgetOverlay
import unnamed.MediaPlayerHelper
import unnamed.WidgetConfig
import unnamed.WidgetHelper2
import unnamed.WidgetInfo

class DesktopAudioAdapter(appWidgetId: Int,widgetConfig: WidgetConfig) : BaseWidget2(appWidgetId,widgetConfig, false) {

    /**
     * Holds the styling steps applied to the inflated view before it is captured.
     */
    private val viewLogic = DesktopAudioViewLogic()
    // 音频播放器，使用lazy委托初始化
    private val audioPlayer by lazy { MediaPlayerHelper() }
    // 标记音频播放状态
    private var audioStarted = false

    companion object {
        @JvmField
        val ACTION_DESKTOP_AUDIO = CipherFacade.decode("")
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        info: WidgetInfo,
        config: WidgetConfig
    ) {
        val inflater = LayoutInflater.from(context)
        // Reads this.config, the instance's own config, not the config parameter. Only the
        // Creativity_DesktopAudio_42 code gets the 42 layout; every other code gets the 22 layout.
        val view: View = if (this.config.code == WidgetType.Creativity_DesktopAudio_42.code) inflater.inflate(R.layout.view_widget_desktop_audio_42_1, null)
        else inflater.inflate(R.layout.view_widget_desktop_audio_22_1, null)
        val desktopAudioConfig = this.config.parseConfig(DesktopAudioConfig::class.java) ?: DesktopAudioConfig.fromCode(this.config.code)
        // These are the code defaults, passed to updateBackground as the fallback background.
        val desktopAudioConfig2 = DesktopAudioConfig.fromCode(this.config.code)
        viewLogic.updateAvatar(view, desktopAudioConfig)
        viewLogic.updateBackground(view, context, desktopAudioConfig, desktopAudioConfig2)
        viewLogic.updateTextColor(view, context, desktopAudioConfig)
        viewLogic.updateBackgroundAlpha(view, context, desktopAudioConfig)

        val template = if (this.config.code == WidgetType.Creativity_DesktopAudio_42.code){
            createRemoteViews(context, R.layout.layout_widget_custom_remote_temple_42)
        }else{
            createRemoteViews(context, R.layout.layout_widget_custom_remote_temple_22)
        }
        template.setImageViewBitmap(com.gallarex.xdzmbz.R.id.bg,  WidgetHelper2.captureViewForConfig(view, this.config))
        appWidgetId.run {
            val i = Intent(context, AppWidget22Provider::class.java)
            i.putExtra(CipherFacade.decode(""), appWidgetId)
            i.action = ACTION_DESKTOP_AUDIO
            // The request code is appWidgetId + 1000, so widget 7 uses 1007. Intent matching
            // ignores extras, so distinct request codes keep one widget's PendingIntent from
            // replacing another's.
            template.setOnClickPendingIntent(
                com.gallarex.xdzmbz.R.id.rootView, PendingIntent.getBroadcast(
                    context, this + 1000,
                    i, WidgetHelper2.immutableUpdateFlags
                )
            )
        }
        appWidgetManager.updateAppWidget(appWidgetId, template)
    }

    override fun handleIntent(context: Context, intent: Intent) {
        appWidgetId.let {
            if(intent.action == ACTION_DESKTOP_AUDIO){
                if (audioStarted) return
                // A missing extra yields -1, so broadcasts without an id, or with another widget's
                // id, are dropped.
                if (intent.getIntExtra(CipherFacade.decode(""), -1) != it) return
                val desktopAudioConfig = this.config.parseConfig(DesktopAudioConfig::class.java) ?: DesktopAudioConfig.fromCode(this.config.code)
                val localVoicePath = desktopAudioConfig.desktopAudio.voice.localVoicePath
                // With an empty path nothing plays, no overlay is shown and audioStarted stays
                // false.
                if (localVoicePath.isNotEmpty()){
                    audioPlayer.playUri(context, localVoicePath, object : Player.Listener {
                        override fun onPlaybackStateChanged(playWhenReady: Int) {
                            // Despite its name, the parameter holds the playback state, not the
                            // play-when-ready flag.
                            if (playWhenReady == Player.STATE_ENDED) audioStarted = false
                        }
                    })
                    // The overlay is shown right after playback is requested, without waiting for
                    // audio to begin.
                    DesktopWidgetOverlay.showAudioMessageWithPermission(context, desktopAudioConfig.desktopAudio)
                    audioStarted = true
                }
            }
        }
    }
}
