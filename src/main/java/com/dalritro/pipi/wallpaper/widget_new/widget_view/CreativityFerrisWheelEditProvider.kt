/*
 * Builds the editable preview for the creativity ferris wheel widget, offering only background
 * color and alpha. One layout serves every type code. The config is parsed from the widget's
 * stored data on first use, or created as the type's default. initView replays the stored values
 * through the two updaters, and each updater records its value in the config before touching the
 * bg image.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.CreativityConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import unnamed.AlphaApplier
import unnamed.BackgroundColorHelper
import unnamed.BaseEditProvider
import unnamed.WidgetConfig

class CreativityFerrisWheelEditProvider(
  widgetConfig: WidgetConfig
) : BaseEditProvider(widgetConfig) {

  // Saved config of this widget, or the default one for its type when none is stored
  private val configLazy = lazy {
    val config = widgetConfig.parseConfig(CreativityConfig::class.java)
    if (config == null) {
      CreativityConfig.createDefault(widgetConfig.typeCode())
    } else {
      config
    }
  }
  private val defaultConfig = CreativityConfig.createDefault(widgetConfig.typeCode())

  private val config: CreativityConfig
    get() = configLazy.value

  override fun layoutId(from: String): Int {
    // The from argument is ignored; every caller gets the same layout.
    return R.layout.layout_widget_creativity_ferriswheel_22_1
  }

  override fun initView(context: Context) {
    updateBackgroundColor(config.backgroundColor)
    updateAlpha(config.alpha)
  }

  override fun updateAlpha(alpha: Int) {
    // Stored first, so editConfigs and configJson reflect the new alpha.
    config.alpha = alpha
    val dad: ImageView = previewView().findViewById(com.gallarex.xdzmbz.R.id.bg)
    AlphaApplier.applyAlpha(dad, alpha)
  }

  override fun editConfigs(): List<EditConfig> {
    return listOf(
      EditConfig.BackgroundColor(config.backgroundColor),
      EditConfig.Alpha(config.alpha)
    )
  }

  override fun configJson(): String {
    return GsonUtils.toJson(config)
  }

  override fun updateBackgroundColor(choose: BackgroundColorChoose) {
    config.backgroundColor = choose
    val dad: ImageView = previewView().findViewById(com.gallarex.xdzmbz.R.id.bg)
    BackgroundColorHelper.loadBackground(
      previewView().context,
      dad,
      choose
    ) { dad.setImageResource(defaultConfig.backgroundColor.resId) }
  }
}
