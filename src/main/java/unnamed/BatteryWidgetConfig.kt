/*
 * Ties a battery widget's edit screen to its saved settings and its view. A BatteryCustomConfig,
 * first built with defaults for the widget code, holds the current choices. Each apply method
 * writes a choice into it and then forwards the choice to BatteryViewLogic. loadConfig builds the
 * view and replays any stored colors through those same apply methods, and serializeConfig turns
 * the held settings into JSON.
 */
package unnamed

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.gallarex.xdzmbz.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.BatteryCustomConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.BatteryViewLogic

//电量类
class BatteryWidgetConfig(widgetConfig: WidgetConfig) : BaseEditProvider(widgetConfig) {
    private val config: WidgetConfig get() = widgetConfig
    /**
     * Starts with defaults for this code; loadConfig replaces the whole object when stored
     * settings parse, and keeps the defaults when parseConfig returns null.
     */
    private var batteryConfig: BatteryCustomConfig =
        BatteryCustomConfig.create(config.code)
    private val viewLogic: BatteryViewLogic = BatteryViewLogic(widgetConfig)

    override fun isWidgetTypeSupported(code: String): Boolean {
        // Accepts only the pill code, although getEditConfigs and getLayoutResId also handle other
        // codes.
        return code == WidgetType.XPanel_Pill.code
    }

    override fun serializeConfig(): String =
        GsonUtils.toJson(batteryConfig)

    override fun applyTextColor(colorBean: ColorBean) {
        batteryConfig.textColor = colorBean
        viewLogic.updateTextColor(colorBean)
    }

    override fun applyAlpha(alpha: Int) {
        // The base class gets the value first; then the battery settings store it and the view
        // redraws its background at that level.
        super.applyAlpha(alpha)
        batteryConfig.alpha = alpha
        viewLogic.setBackgroundLevel(alpha)
    }

    override fun getEditConfigs(): List<EditConfig> {
        // Chooses which editors the edit screen offers for each code. For example, Expression_12
        // gets background color and alpha but no text color, and any unlisted code gets an empty
        // list.
        return when (config.code) {
            WidgetType.XPanel_Strange_Face.code,
            WidgetType.XPanel_Panda.code -> {
                listOf<EditConfig>(
                    EditConfig.TextColor(batteryConfig.textColor)
                )
            }

            WidgetType.XPanel_Pill.code -> {
                listOf<EditConfig>(
                    EditConfig.TextColor(batteryConfig.textColor),
                    EditConfig.BackgroundColor(batteryConfig.backgroundColor)
                )
            }

            WidgetType.XPanel_Expression_12.code,
            WidgetType.XPanel_Expression_21.code -> {
                listOf<EditConfig>(
                    EditConfig.BackgroundColor(batteryConfig.backgroundColor),
                    EditConfig.Alpha(batteryConfig.alpha)
                )
            }

            WidgetType.XPanel_Mlik_TEA_BEAR_22.code -> {
                listOf<EditConfig>(
                    EditConfig.TextColor(batteryConfig.textColor),
                    EditConfig.BackgroundColor(batteryConfig.backgroundColor),
                    EditConfig.Alpha(batteryConfig.alpha)
                )
            }

            else -> {
                emptyList()
            }
        }
    }

    override fun loadConfig(context: Context) {
        // The view is built and the battery level set before stored settings are read, so a
        // missing config still leaves a working view with default settings.
        view = viewLogic.createView(context, config)
        viewLogic.updateBatteryLevel()

        config.parseConfig(BatteryCustomConfig::class.java)?.let {
            this.batteryConfig = it
            // Sends the parsed text and background colors through the same apply methods that
            // edits use, so the view and batteryConfig stay in step.
            applyTextColor(batteryConfig.textColor)
            applyBackgroundColor(batteryConfig.backgroundColor)
        }
    }

    override fun getLayoutResId(code: String): Int =
        when (code) {
            WidgetType.XPanel_Strange_Face.code -> R.layout.view_widget_strange_face_power_22_1
            WidgetType.XPanel_Panda.code -> R.layout.view_widget_panda_power_22_1
            WidgetType.XPanel_Pill.code -> R.layout.view_widget_power_pill_22
            WidgetType.XPanel_Expression_12.code -> R.layout.view_widget_expression_battery_12_1_preview
            WidgetType.XPanel_Expression_21.code -> R.layout.view_widget_expression_battery_21_1_preview
            WidgetType.XPanel_Mlik_TEA_BEAR_22.code -> R.layout.view_widget_mlik_tea_bear_battery_22
            else -> R.layout.view_widget_power_pill_22
        }

    override fun applyBackgroundColor(colorBean: BackgroundColorChoose) {
        batteryConfig.backgroundColor = colorBean
        viewLogic.updateBackgroundColor(colorBean)
    }
}
