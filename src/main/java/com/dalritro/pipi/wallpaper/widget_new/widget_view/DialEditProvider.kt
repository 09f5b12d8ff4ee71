/*
 * Lets the user edit dial-style clock widgets. It keeps one lazily parsed config and one
 * DialViewLogic, and each edit callback (text colour, alpha, background) runs the base handler,
 * stores the value in the config and asks DialViewLogic to redraw that part of the widget view.
 * bindContent draws the dial and then the stored styling, getEditConfigs picks which editor
 * controls appear, and encodeConfig serializes the edited config. The Vintage and Broken Screen
 * codes use the weather config, whose customArea sets the daily count, adds an editor entry and
 * feeds the tracking event sent on weather refresh.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.widget.FrameLayout
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.ClockCustomConfig
import com.dalritro.pipi.wallpaper.widget_new.bean.ClockWeatherConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.DialViewLogic
import unnamed.BaseEditProvider
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.WidgetConfig
import unnamed.unsafeLazy

/**
 * [时钟] 表盘类型编辑Provider
 */
class DialEditProvider(appWidgetPo: WidgetConfig) : BaseEditProvider(appWidgetPo){

    /**
     * Does all rendering for this provider. Every update call gets the current widget view, a
     * context, the widget config and the shared config.
     */
    private val viewLogic = DialViewLogic()
    /**
     * The config is parsed on first access, so getWidgetConfig() must already be usable by then.
     * When parsing gives null, Vintage and Broken Screen get a default ClockWeatherConfig and
     * other codes get the defaults for their code. The inferred type is the common supertype of
     * both classes, which exposes textColor, backgroundColor and alpha; weather-only fields need a
     * cast.
     */
    private val config by unsafeLazy {
        when (getWidgetConfig().code) {
            WidgetType.XPanel_Dial_Vintage.code, WidgetType.XPanel_Dial_Broken_Screen.code,
            -> appWidgetPo.parseConfig(ClockWeatherConfig::class.java) ?: ClockWeatherConfig()
            else -> appWidgetPo.parseConfig(ClockCustomConfig::class.java)
                ?: ClockCustomConfig.fromCode(getWidgetConfig().code)
        }
    }

    /**
     * Uses exact string equality. Only the Taikongren, Macaron and Simple codes return true.
     */
    override fun supportsCode(code: String): Boolean {
        return code == WidgetType.XPanel_Dial_Taikongren.code
                || code == WidgetType.XPanel_Dial_Macaron.code
                || code == WidgetType.Clock_Dial_Simple.code
    }

    /**
     * For Vintage, Broken Screen and Simple, the JSON holds the edited config, and reading config
     * here forces the lazy parse. Every other code returns a fixed decoded value that does not
     * depend on the config.
     */
    override fun encodeConfig() = when (getWidgetConfig().code) {
        WidgetType.XPanel_Dial_Vintage.code, WidgetType.XPanel_Dial_Broken_Screen.code,
        WidgetType.Clock_Dial_Simple.code,
        -> GsonUtils.toJson(config)

        else -> CipherFacade.decode("")
    }

    /**
     * Storing the colour before redrawing means a later encodeConfig includes it.
     */
    override fun onTextColorChanged(bean: ColorBean) {
        super.onTextColorChanged(bean)
        config.textColor = bean
        viewLogic.updateTextColor(getWidgetView(), getWidgetView().context, getWidgetConfig(), config)
    }

    /**
     * Like the text colour: store the alpha first, then redraw only the background alpha.
     */
    override fun onAlphaChanged(alpha: Int) {
        super.onAlphaChanged(alpha)
        config.alpha = alpha
        viewLogic.updateBackgroundAlpha(getWidgetView(), getWidgetView().context, getWidgetConfig(), config)
    }

    /**
     * Any code not listed, Macaron included, falls through to the Macaron preview layout.
     */
    override fun getLayoutRes(code: String): Int {
        return when (code) {
            WidgetType.XPanel_Dial_Taikongren.code -> {
                R.layout.layout_widget_dial_taikongren_22_1_preview
            }

            WidgetType.Clock_Dial_Simple.code -> {
                R.layout.layout_widget_dial_simple_22_1_preview
            }

            WidgetType.XPanel_Dial_Vintage.code -> {
                R.layout.layout_widget_xpanel_vintage_clock_44_1_preview
            }

            WidgetType.XPanel_Dial_Broken_Screen.code -> {
                R.layout.layout_widget_xpanel_broken_screen_clock_22_1_preview
            }

            else -> R.layout.layout_widget_dial_macaron_22_1_preview
        }
    }

    /**
     * The safe cast and `?.` fall back to the base count whenever the config is not a
     * ClockWeatherConfig or customArea is null.
     */
    override fun getDailyCount(): Int {
        return when (getWidgetConfig().code) {
            WidgetType.XPanel_Dial_Vintage.code, WidgetType.XPanel_Dial_Broken_Screen.code,
            -> (config as? ClockWeatherConfig)?.customArea?.dailyNum ?: super.getDailyCount()

            else -> super.getDailyCount()
        }
    }

    /**
     * Simple gets text colour, background and alpha controls. The weather codes get no text colour
     * control. Taikongren, Macaron and unknown codes get an empty list, so no controls are
     * offered.
     */
    override fun getEditConfigs(): List<EditConfig> {
        return when (getWidgetConfig().code) {
            WidgetType.Clock_Dial_Simple.code, -> {
                listOf(
                        EditConfig.TextColor(config.textColor),
                        EditConfig.BackgroundColor(config.backgroundColor),
                        EditConfig.Alpha(config.alpha),
                )
            }

            WidgetType.XPanel_Dial_Vintage.code, WidgetType.XPanel_Dial_Broken_Screen.code,
            -> {
                // The custom area is itself added as an entry, ahead of background and alpha, and
                // only when the cast succeeds.
                buildList {
                    (config as? ClockWeatherConfig)?.customArea?.let { add(it) }
                    add(EditConfig.BackgroundColor(config.backgroundColor))
                    add(EditConfig.Alpha(config.alpha))
                }
            }

            else -> emptyList()
        }
    }

    /**
     * The dial content is drawn for every code before the styling, so Taikongren and Macaron get
     * the dial with no stored styling applied.
     */
    override fun bindContent(context: Context) {
        viewLogic.updateDialContent(getWidgetView(), context, getWidgetConfig())
        when (getWidgetConfig().code) {
            WidgetType.Clock_Dial_Simple.code, -> {
                viewLogic.updateTextColor(getWidgetView(), context, getWidgetConfig(), config)
                viewLogic.updateBackground(getWidgetView(), context, getWidgetConfig(), config)
                viewLogic.updateBackgroundAlpha(getWidgetView(), context, getWidgetConfig(), config)
            }

            WidgetType.XPanel_Dial_Vintage.code, WidgetType.XPanel_Dial_Broken_Screen.code,
            -> {
                viewLogic.updateBackground(getWidgetView(), context, getWidgetConfig(), config)
                viewLogic.updateBackgroundAlpha(getWidgetView(), context, getWidgetConfig(), config)
            }

            else -> {}
        }
    }

    /**
     * findViewById may return null when the inflated layout lacks an id, and `?.let` then skips
     * that frame instead of failing.
     */
    override fun playAnimations() {
        when (getWidgetConfig().code) {
            WidgetType.XPanel_Dial_Macaron.code, WidgetType.XPanel_Dial_Vintage.code,
            WidgetType.XPanel_Dial_Broken_Screen.code,
            -> {
                val flSecond = getWidgetView().findViewById<FrameLayout>(R.id.flSecond)
                flSecond?.let {
                    it.scheduleLayoutAnimation()
                }
            }

            // Taikongren restarts four frames: the seconds frame plus two translate frames and a
            // light frame.
            WidgetType.XPanel_Dial_Taikongren.code -> {
                val flSecond = getWidgetView().findViewById<FrameLayout>(R.id.flSecond)
                val flTranslate1 = getWidgetView().findViewById<FrameLayout>(R.id.flTranslate1)
                val flTranslate2 = getWidgetView().findViewById<FrameLayout>(R.id.flTranslate2)
                val flTranslateLight =
                        getWidgetView().findViewById<FrameLayout>(R.id.flTranslateLight)
                flSecond?.let {
                    it.scheduleLayoutAnimation()
                }
                flTranslate1?.let {
                    it.scheduleLayoutAnimation()
                }
                flTranslate2?.let {
                    it.scheduleLayoutAnimation()
                }
                flTranslateLight?.let {
                    it.scheduleLayoutAnimation()
                }
            }

            else -> {}
        }
    }

    /**
     * Same order as the other edits: base handler, store the choice in config, then redraw the
     * background.
     */
    override fun onBackgroundColorChanged(choose: BackgroundColorChoose) {
        super.onBackgroundColorChanged(choose)
        config.backgroundColor = choose
        viewLogic.updateBackground(getWidgetView(), getWidgetView().context, getWidgetConfig(), config)
    }

    /**
     * A null result is passed straight to updateTemperature, which decides how to show missing
     * weather.
     */
    override fun onWeatherUpdated(result: WeatherFetcher.WeatherResult?) {
        viewLogic.updateTemperature(getWidgetView(), getWidgetView().context, getWidgetConfig(), config, result)
    }

    /**
     * After the base refresh, only the weather codes with a ClockWeatherConfig send a tracking
     * event describing the location and unlock context.
     */
    override fun refreshWeather() {
        super.refreshWeather()
        if (getWidgetConfig().code == WidgetType.XPanel_Dial_Vintage.code ||
                getWidgetConfig().code == WidgetType.XPanel_Dial_Broken_Screen.code
        ) {
            config.let {
                if (it is ClockWeatherConfig) {
                    // Location sources 1, 2 and 3 each map to their own label, and any other value
                    // maps to a shared default label.
                    val source = when (it.customArea.locationBean.source) {
                        1 -> CipherFacade.decode("")
                        2 -> CipherFacade.decode("")
                        3 -> CipherFacade.decode("")
                        else -> CipherFacade.decode("")
                    }
                    val city = it.customArea.locationBean.city
                    // Without unlock info, the unlock way falls back to an empty string.
                    var unlockWay = WidgetDetailAct.getUnlockInfo()?.unlockWay ?: ""
                    // The unlock timing value is empty unless the unlock info, its activity and
                    // the referenced object are all present.
                    val unlockActTime = WidgetDetailAct.getUnlockInfo()?.getActivity()?.get()?.pinOverTimeRunnable() ?: ""
                    // buildParams takes its values by position, so the order of city, unlock way,
                    // unlock time, source and widget code is part of the event format.
                    EventTracker.track(
                        CipherFacade.decode(""),
                        EventTracker.buildParams(
                            CipherFacade.decode(""),
                            CipherFacade.decode(""),
                            CipherFacade.decode(""),
                            CipherFacade.decode(""),
                            city,
                            unlockWay,
                            unlockActTime,
                            source,
                            getWidgetConfig().code
                        )
                    )
                }
            }
        }
    }
}
