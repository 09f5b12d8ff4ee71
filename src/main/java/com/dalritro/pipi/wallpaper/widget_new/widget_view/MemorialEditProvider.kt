/*
 * Supplies editing for memorial-day widgets. It holds one lazily built MemorialDayConfig, offers
 * its parts as edit entries and sends each change to MemorialDayViewLogic, which redraws the
 * inherited view. The alpha, text color and background setters first write the chosen value into
 * that shared config, then repaint only the affected part, so getConfigJson serializes the edited
 * state. Background redraws also get a config rebuilt from the widget code as a baseline.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.MemorialDayConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.MemorialDayViewLogic
import unnamed.BaseEditProvider
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.WidgetConfig

/**
 * 小部件编辑操作提供类
 *
 * @param widgetConfig 小部件配置
 */
class MemorialEditProvider(widgetConfig: WidgetConfig) : BaseEditProvider(widgetConfig) {

    /**
     * Built on first access from the saved config. If parsing yields null, the defaults for the
     * widget code are used. The same instance is then mutated by the setters, so later reads see
     * every edit.
     */
    private val config by lazy {
        widgetConfig.parseConfig(MemorialDayConfig::class.java)
            ?: MemorialDayConfig.fromCode(widgetConfig.code)
    }
    /**
     * One instance serves every redraw and the days-left lookup in trackCycleTime.
     */
    private val viewLogic = MemorialDayViewLogic()

    /**
     * The text and memorial setting entries are taken from the config directly. The other three
     * wrap its current background color, alpha and text color.
     */
    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            config.text,
            config.memorialSetting,
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.Alpha(config.alpha),
            EditConfig.TextColor(config.textColor),
        )
    }

    override fun refreshTexts() {
        viewLogic.updateTexts(view, view.context, config)
    }

    override fun refresh(context: Context) {
        // A default config for this widget code, passed next to the edited one as the background
        // baseline.
        val oldConfig = MemorialDayConfig.fromCode(widgetConfig.code)

        viewLogic.updateTexts(view, context, config)

        viewLogic.updateBackground(
            view,
            context,
            config,
            oldConfig,
        )

        viewLogic.updateTextColors(view, context, config)

        viewLogic.updateBgAlpha(view, context, config)
    }

    /**
     * Both 22 codes use the 22 layout and all three 42 codes use the 42 layout. Any unknown code
     * falls back to the 22 layout.
     */
    override fun getLayoutRes(widgetCode: String): Int {
        return when (widgetCode) {
            WidgetType.Memorial_Cute_Rabbit_22.code,
            WidgetType.Memorial_Love_22.code,
            -> {
                R.layout.view_widget_memorial_day_custom_22_1
            }

            WidgetType.Memorial_Cute_Rabbit_42.code,
            WidgetType.Memorial_Birthday_42.code,
            WidgetType.Memorial_Love_42.code,
            -> {
                R.layout.view_widget_memorial_day_custom_42_1
            }

            else -> {
                R.layout.view_widget_memorial_day_custom_22_1
            }
        }
    }

    override fun trackCycleTime() {
        val paramCycleTimeOption =
            when (config.memorialSetting.cycleTime) {
                // cycleTime 1, 2 and 3 each pick their own option label. Any other value,
                // including 0, gets the default label.
                1 -> {
                    CipherFacade.decode("")
                }
                2 -> {
                    CipherFacade.decode("")
                }
                3 -> {
                    CipherFacade.decode("")
                }
                else -> CipherFacade.decode("")
            }
        // The days-left label is only filled when cycleTime is 0. It splits on whether getDaysLeft
        // is above zero, so zero or negative days get the second label. Other cycles send a blank
        // value.
        val daysLeft = if (config.memorialSetting.cycleTime == 0) {
            if (viewLogic.getDaysLeft() > 0) {
                CipherFacade.decode("")
            } else {
                CipherFacade.decode("")
            }
        } else {
            ""
        }

        // The pin value falls back to "" when the detail activity instance or its reference is
        // gone.
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildProperties(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                paramCycleTimeOption,
                daysLeft,
                WidgetDetailAct.instanceHolder?.activityRef?.get()?.pinOverTimeRunnable() ?: "",
                widgetConfig.code),
        )
    }

    override fun getConfigJson(): String {
        return GsonUtils.toJson(config)
    }

    override fun updateTexts() {
        viewLogic.updateTexts(view, view.context, config)
    }

    override fun updateAlpha(progress: Int) {
        // The progress is stored unchanged as the alpha before the repaint.
        config.alpha = progress
        viewLogic.updateBgAlpha(view, view.context, config)
    }

    override fun updateTextColor(choose: ColorBean) {
        config.textColor = choose
        viewLogic.updateTextColors(view, view.context, config)
    }

    override fun updateBackgroundColor(choose: BackgroundColorChoose) {
        config.backgroundColor = choose
        // Rebuilt on each call, so the baseline always comes from the widget code and never from
        // the edited config.
        val oldConfig = MemorialDayConfig.fromCode(widgetConfig.code)
        viewLogic.updateBackground(
            view,
            view.context,
            config,
            oldConfig,
        )
    }
}
