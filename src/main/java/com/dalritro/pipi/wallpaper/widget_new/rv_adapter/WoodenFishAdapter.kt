/*
 * Drives a home-screen wooden-fish widget. onUpdate stores the context and calls refreshWidget,
 * which draws the base RemoteViews and starts or stops a Ticker depending on the auto-click
 * setting. Taps arrive as ACTION_TAP broadcasts through handleIntent. Each tap plays the
 * configured sound and, when auto-click is off, redraws the widget with a one-shot tap layout and
 * text. When auto-click is on, the ticker's autoTap does the redrawing instead. Nothing renders
 * until onUpdate has set the context, because every path returns early while it is null.
 */
package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RemoteViews
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WoodenFishTappingAct
import com.dalritro.pipi.wallpaper.widget_new.bean.WoodenFishConfig
import com.dalritro.pipi.wallpaper.widget_new.receiver.AppWidget22Provider
import com.dalritro.pipi.wallpaper.widget_new.utils.WoodenFishSound
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BackgroundColorHelper
import unnamed.BaseWidget2
import unnamed.CipherFacade
import unnamed.DesktopWidgetOverlay
import unnamed.DeviceStatusChangeMsg
import unnamed.Ticker
import unnamed.WidgetConfig
import unnamed.WidgetHelper2
import unnamed.WidgetInfo
import unnamed.WoodenFishPlayer

//木鱼
class WoodenFishAdapter(appWidgetId: Int, widgetInfo: WidgetConfig) : BaseWidget2(appWidgetId, widgetInfo) {
    /**
     * Set only in onUpdate, so taps, ticks and device-status refreshes that arrive before the
     * first update do nothing.
     */
    private var context: Context? = null
    /**
     * Kept in memory per adapter instance and never persisted; it counts only manual taps and is
     * reset to 0 on the tenth one.
     */
    private var tapCount = 0 // 记录用户点击次数
    /**
     * Lazy, so the player is created on the first sound. onStop reading this property also creates
     * a player if none existed yet.
     */
    private val woodenFishPlayer by lazy {
        WoodenFishPlayer()
    }
    /**
     * Each tick calls autoTap, which rechecks the auto-click flag, so a tick after the setting is
     * turned off draws nothing.
     */
    private val timer = Ticker(object : Ticker.TickListener {
        override fun onTick() {
            autoTap()
        }
    })
    private fun startTimer() {
        timer.start()
    }

    private fun stopTimer() {
        timer.stop()
    }

    /**
     * Draws one tap frame on top of the base views. It empties both containers first so repeated
     * taps do not stack child layouts. The usage count is incremented before buildRemoteViews
     * reads it, so the tvTodayClick counter already includes this tap.
     */
    private fun refreshTapWidget(context: Context, config: WoodenFishConfig, default: WoodenFishConfig) {
        DesktopWidgetOverlay.incrementTodayUsageCount()
        val remoteViews = buildRemoteViews(context, config, default).apply {
            removeAllViews(R.id.flWoodenFishContainer)
            removeAllViews(R.id.flWoodenFishTextContainer)
        }
        // Any code not matched here, such as the plain 22 variant, falls back to the 22 kick-once
        // layout.
        remoteViews.addView(R.id.flWoodenFishContainer, createRemoteViews(context,
            when (widgetInfo.code) {
                WidgetType.Creativity_WoodenFish2_22.code -> {
                    R.layout.layout_widget_wooden_fish2_22_kick_once
                }

                WidgetType.Creativity_WoodenFish2_42.code -> {
                    R.layout.layout_widget_wooden_fish2_42_kick_once
                }

                WidgetType.Creativity_WoodenFish_42.code -> {
                    R.layout.layout_widget_wooden_fish_42_kick_once
                }

                else -> R.layout.layout_widget_wooden_fish_22_kick_once
            }
        ))
        // Both 42 variants share one text layout, and every other code uses the 22 text layout.
        val remoteViews2 = createRemoteViews(
            context,
            if (widgetInfo.code == WidgetType.Creativity_WoodenFish_42.code || widgetInfo.code == WidgetType.Creativity_WoodenFish2_42.code) {
                R.layout.layout_widget_wooden_fish_42_text_once
            } else {
                R.layout.layout_widget_wooden_fish_22_text_once
            }
        )
        remoteViews2.setTextViewText(R.id.tvWoodenFishText, config.clickText.text)
        // When custom text color is disabled, the default config's color is used instead.
        remoteViews2.setTextColor(R.id.tvWoodenFishText, if (!config.textColor.disable) config.textColor.color else default.textColor.color)
        remoteViews.addView(R.id.flWoodenFishTextContainer, remoteViews2)
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, remoteViews)
    }

    override fun onStop() {
        stopTimer()
        woodenFishPlayer.release() // 释放木鱼播放器
    }

    override fun handleIntent(context: Context, intent: Intent) {
        if (intent.action == ACTION_TAP) {
            //敲一下
            onTapAction()
        }
    }

    /**
     * Handles a manual tap. A missing stored config falls back to the defaults for this code. The
     * sound plays on every tap even with auto-click on, but the redraw and the tap count are
     * skipped in that case.
     */
    private fun onTapAction() {
        val context = this.context ?: return
        val config = widgetInfo.parseConfig(WoodenFishConfig::class.java) ?: WoodenFishConfig.fromJson(widgetInfo.code)
        val default = WoodenFishConfig.fromJson(widgetInfo.code)

        // 播放对应的音效
        playSound(context, config.sound.soundName)

        // 判断点击事件
        if (config.autoClick.auto) {
            // 设置了自动敲鱼，点击事件无效，直接返回
            return
        }else{
            refreshTapWidget(context, config, default)
            // 累计点击次数
            tapCount++
            // 每点击 10 次，判断是否触发特效
            if (tapCount == 10) {
                // Taps 1 to 9 only redraw. Tap 10 resets the count and shows the effect if an
                // effect name is set, so effects fall on taps 10, 20, 30 and so on.
                tapCount = 0 // 重置计数器

                // 触发特效
                if (config.specialEffects.effectName.isNotEmpty()) {
                    // 展示特效动画逻辑
                    DesktopWidgetOverlay.showSpecialEffectWithPermission(context, config.specialEffects.effectName)
                }
            }
        }
    }

    /**
     * A sound name that matches no WoodenFishSound entry plays nothing.
     */
    private fun playSound(context: Context, soundName: String) {
        val sound = WoodenFishSound.entries.find { it.soundName == soundName }
        sound?.let {
            woodenFishPlayer.playSound(context, it)
        }
    }

    /**
     * Full redraw without the tap layout. This is the only place the ticker is started or stopped,
     * so a change to auto-click takes effect on the next update or device-status refresh.
     */
    private fun refreshWidget() {
        val context = this.context ?: return
        val config = widgetInfo.parseConfig(WoodenFishConfig::class.java) ?: WoodenFishConfig.fromJson(widgetInfo.code)
        val default = WoodenFishConfig.fromJson(widgetInfo.code)
        val remoteViews = buildRemoteViews(context, config, default)
        AppWidgetManager.getInstance(context)
            .updateAppWidget(appWidgetId, remoteViews)

        // 控制定时器
        if (config.autoClick.auto) {
            startTimer() // 启动定时器
        } else {
            stopTimer()
        }
    }

    // 定时器触发逻辑
    private fun autoTap() {
        // 自动敲木鱼逻辑
        val context = this.context ?: return
        val config = widgetInfo.parseConfig(WoodenFishConfig::class.java) ?: WoodenFishConfig.fromJson(widgetInfo.code)
        val default = WoodenFishConfig.fromJson(widgetInfo.code)
        if (!config.autoClick.auto) return
        refreshTapWidget(context, config, default)
    }

    /**
     * Picks the base layout by code and inflates an ordinary view to paint the background. It then
     * renders that view into a rounded bitmap sized for this widget and sets it on ivBg. Only
     * Creativity_WoodenFish_42 gets the 42 template; WoodenFish2_42 uses the 22 one.
     */
    private fun buildRemoteViews(context: Context, config: WoodenFishConfig, default: WoodenFishConfig): RemoteViews {
        val rv = createRemoteViews(
            context,
            when (widgetInfo.code) {
                WidgetType.Creativity_WoodenFish2_22.code -> {
                    R.layout.layout_widget_wooden_fish2_22_1
                }

                WidgetType.Creativity_WoodenFish2_42.code -> {
                    R.layout.layout_widget_wooden_fish2_42_1
                }

                WidgetType.Creativity_WoodenFish_42.code -> {
                    R.layout.layout_widget_wooden_fish_42_1
                }

                else -> R.layout.layout_widget_wooden_fish_22_1
            }
        )


        val customRoot = LayoutInflater.from(context)
            .inflate(
                if (widgetInfo.code == WidgetType.Creativity_WoodenFish_42.code) R.layout.layout_widget_custom_remote_temple_42 else R.layout.layout_widget_custom_remote_temple_22,
                null
            )
        //背景
        BackgroundColorHelper.applyBackgroundColor(context, customRoot.findViewById<ImageView>(R.id.bg), config.backgroundColor) {
            // This lambda paints the default config's background color. Color.parseColor throws
            // IllegalArgumentException on a malformed color string.
            customRoot.findViewById<ImageView>(R.id.bg).setBackgroundColor(Color.parseColor(default.backgroundColor.color))
        }
        //尺寸
        val widgetSize = WidgetHelper2.getWidgetSizeFor(context, widgetInfo)
        //转图片
        val roundCornerBitmap = WidgetHelper2.viewToRoundedBitmap(customRoot, widgetSize[0], widgetSize[1])
        //最终
        rv.setImageViewBitmap(com.gallarex.xdzmbz.R.id.ivBg, roundCornerBitmap)
        // The counter text is read after any increment done by refreshTapWidget, so it reflects
        // the current tap.
        rv.setTextViewText(R.id.tvTodayClick, "${CipherFacade.decode("")}${DesktopWidgetOverlay.getTodayUsageCount()}")
        rv.setTextColor(R.id.tvTodayClick, if (!config.textColor.disable) config.textColor.color else default.textColor.color)
        // 添加放大按钮点击事件
        rv.setOnClickPendingIntent(R.id.ivEnlarge, PendingIntent.getActivity(context, appWidgetId + 2000, WoodenFishTappingAct.createIntent(context, widgetInfo.code, config.sound.soundName, config.clickText.text), WidgetHelper2.immutableUpdateFlags))
        // 添加主界面点击事件
        if (!config.autoClick.auto) // 仅在没有开启自动敲木鱼时才允许主界面点击
            // The +1000 and +2000 offsets keep this widget's broadcast and activity PendingIntents
            // distinct. With auto-click on, no root click is attached, so manual taps are not
            // delivered.
            rv.setOnClickPendingIntent(com.gallarex.xdzmbz.R.id.rootView, PendingIntent.getBroadcast(context, appWidgetId + 1000, Intent(context, AppWidget22Provider::class.java).apply {
                putExtra(CipherFacade.decode(""), appWidgetId)
                action = ACTION_TAP
            }, WidgetHelper2.immutableUpdateFlags))
        return rv
    }

    /**
     * Captures the context for later taps and ticks; the other arguments are not used here.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, info: WidgetInfo, config: WidgetConfig) {
        this.context = context
        refreshWidget()
    }

    /**
     * Runs on the main thread. It refreshes once per matching entry in changes, so duplicate
     * entries cause duplicate redraws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(wr: DeviceStatusChangeMsg) {
        wr.changes.forEach {
            if (it == CipherFacade.decode("")) {
                refreshWidget()
            }
        }
    }

    /**
     * Action string for tap broadcasts; handleIntent compares incoming intents against it.
     */
    companion object {
        @JvmField
        val ACTION_TAP: String = CipherFacade.decode("")
    }
}
