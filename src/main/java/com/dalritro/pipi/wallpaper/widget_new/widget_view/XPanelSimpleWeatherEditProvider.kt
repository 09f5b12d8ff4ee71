/*
 * Builds the edit-mode preview of the simple weather widget and keeps its settings in a config
 * object that can be saved. The config is parsed once from the WidgetConfig; if parsing fails, a
 * default for the widget's code is used. initView gathers the preview's text views into the logic
 * helper, then sends the stored background, alpha and text colour through the same apply overrides
 * that user edits use. Each apply override stores the choice in mConfig and redraws through the
 * logic helper. Weather results are bound the same way, toJson saves the edited config, and
 * sendStatistics reports the chosen location and city.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelSimpleWeatherConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.XPanelSimpleWeatherLogic
import unnamed.BaseEditProvider
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.WidgetConfig

class XPanelSimpleWeatherEditProvider(private val config: WidgetConfig) : BaseEditProvider(config) {

    /**
     * Holds the text views that initView collects, so collectTextViews must run before any apply
     * call; updateTextColor is not given rootView.
     */
    private val logic = XPanelSimpleWeatherLogic()
    /**
     * Parsed on first access only; every later edit changes this one instance, which is what
     * toJson writes out.
     */
    private val configLazy = lazy {
        this.config.parseConfig(XPanelSimpleWeatherConfig::class.java)
            ?: XPanelSimpleWeatherConfig.defaultConfig(this.config.code)
    }
    private val mConfig get() = configLazy.value

    override fun getLayoutId(code: String): Int {
        // Only an exact match with the 42 code gets the 42 layout; any other code, including an
        // unknown one, gets the 22 layout.
        return if (code == WidgetType.XPanel_Simple_Weather_42.code) {
            R.layout.layout_widget_simple_weather_42_1_preview
        } else {
            R.layout.layout_widget_simple_weather_22_1_preview
        }
    }

    override fun initView(context: Context) {
        logic.collectTextViews(rootView)
        // Replaying stored values through the overrides draws the first frame by the same path as
        // an edit; storing them back into mConfig changes nothing.
        applyBackgroundColor(mConfig.backgroundColor)
        applyAlpha(mConfig.alpha)
        applyTextColor(mConfig.textColor)
    }

    override fun getDailyNum2(): Int {
        return mConfig.customArea.dailyNum
    }

    /**
     * customArea is already an EditConfig, so it is passed as it is; the other three are wrapped
     * from the current values.
     */
    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            mConfig.customArea,
            EditConfig.BackgroundColor(mConfig.backgroundColor),
            EditConfig.Alpha(mConfig.alpha),
            EditConfig.TextColor(mConfig.textColor),
        )
    }

    override fun applyBackgroundColor(choose: BackgroundColorChoose) {
        // The base class runs first, then the choice is stored, then the preview is redrawn with
        // it.
        super.applyBackgroundColor(choose)
        mConfig.setBackgroundColor(choose)
        logic.updateBackgroundColor(rootView, choose, config)
    }

    override fun applyTextColor(bean: ColorBean) {
        super.applyTextColor(bean)
        mConfig.setTextColor(bean)
        logic.updateTextColor(bean, config)
    }

    override fun applyAlpha(alpha: Int) {
        super.applyAlpha(alpha)
        mConfig.setAlpha(alpha)
        logic.setBackgroundAlpha(rootView, alpha)
    }

    override fun toJson(): String {
        return GsonUtils.toJson(mConfig)
    }

    /**
     * data may be null, and it is passed on to bindWeather unchanged.
     */
    override fun onWeatherFetched(data: WeatherFetcher.WeatherResult?) {
        super.onWeatherFetched(data)
        logic.bindWeather(rootView, config, data)
    }

    override fun sendStatistics() {
        super.sendStatistics()

        // statistics label for the location source of the custom area
        val type: String = when (mConfig.customArea.locationBean.source) {
            1 -> CipherFacade.decrypt("")
            2 -> CipherFacade.decrypt("")
            3 -> CipherFacade.decrypt("")
            else -> CipherFacade.decrypt("")
        }
        // Unlock info is looked up twice. When it is missing, or its activity reference has been
        // cleared, an empty value is sent in its place.
        EventTracker.trackEvent(
            CipherFacade.decrypt(""),
            EventTracker.buildProperties(
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                mConfig.customArea.locationBean.city,
                WidgetDetailAct.getUnlockInfo()?.unlockWay ?: "",
                WidgetDetailAct.getUnlockInfo()?.activityRef?.get()
                    ?.let { it.pinOverTimeRunnable() } ?: "",
                type,
                config.code
            )
        )
    }
}
