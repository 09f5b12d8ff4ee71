/*
 * Builds the editable preview for the creativity fan widgets: it picks a layout and three fan
 * image layers by widget type code, then applies a background color and an alpha. Both values live
 * in one config object that is loaded lazily on first access. updateBackgroundColor and
 * updateAlpha write into that object before changing the view, so editConfigs and configJson
 * report the latest choices. initView reaches previewView through those two updaters, so the
 * preview view must exist by then. startAnimation replays the layout animation of the fan frame
 * layout.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.CreativityConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import unnamed.AlphaApplier
import unnamed.BackgroundColorHelper
import unnamed.BaseEditProvider
import unnamed.CipherFacade
import unnamed.WidgetConfig

class CreativityFanEditProvider(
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
  /**
   * Built at construction and read only in updateBackgroundColor, where it supplies the fallback
   * background resource.
   */
  private val defaultConfig = CreativityConfig.createDefault(widgetConfig.typeCode())

  /**
   * Every read goes through the lazy, so the first read parses or creates the config and later
   * reads return that same object; edits made through it are what configJson serializes.
   */
  private val config: CreativityConfig
    get() = configLazy.value

  /**
   * Only the Fan3 code selects the second preview layout; any other value of from, including the
   * Fan1 and Fan2 codes, gets the first one.
   */
  override fun layoutId(from: String): Int {
    if (from == WidgetType.Creativity_Fan3_22.code) {
      return R.layout.layout_widget_creativity_fan_22_2_preview
    }
    return R.layout.layout_widget_creativity_fan_22_1_preview
  }

  override fun displayText(): String {
    return CipherFacade.decode("")
  }

  override fun initView(context: Context) {
    val ivFanBase: ImageView = previewView().findViewById(R.id.ivFanBase)
    val ivFan: ImageView = previewView().findViewById(R.id.ivFan)
    val ivFanLayer: ImageView = previewView().findViewById(R.id.ivFanLayer)
    val widgetTypeCode = widgetConfig.typeCode()
    // Same three-way split as the image sets: Fan3 and Fan2 have their own images, and every other
    // type code falls back to the Fan1 set.
    if (widgetTypeCode == WidgetType.Creativity_Fan3_22.code) {
      ivFanBase.setImageResource(R.mipmap.img_widget_creativity_fan3_22_4)
      ivFan.setImageResource(R.mipmap.img_widget_creativity_fan3_22_3)
      ivFanLayer.setImageResource(R.mipmap.img_widget_creativity_fan3_22_2)
    } else if (widgetTypeCode == WidgetType.Creativity_Fan2_22.code) {
      ivFanBase.setImageResource(R.mipmap.img_widget_creativity_fan2_22_4)
      ivFan.setImageResource(R.mipmap.img_widget_creativity_fan2_22_3)
      ivFanLayer.setImageResource(R.mipmap.img_widget_creativity_fan2_22_2)
    } else {
      ivFanBase.setImageResource(R.mipmap.img_widget_creativity_fan1_22_4)
      ivFan.setImageResource(R.mipmap.img_widget_creativity_fan1_22_3)
      ivFanLayer.setImageResource(R.mipmap.img_widget_creativity_fan1_22_2)
    }

    // Runs after the images are set, so the stored color and alpha are shown on first display.
    updateBackgroundColor(config.backgroundColor)
    updateAlpha(config.alpha)
  }

  override fun updateAlpha(alpha: Int) {
    // Saved before the view changes, so the value is kept even though the image lookup below uses
    // a different R class.
    config.alpha = alpha
    val dad: ImageView = previewView().findViewById(com.gallarex.xdzmbz.R.id.ivBg)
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

  override fun startAnimation() {
    // The safe call makes this a no-op when the layout has no fanFrameLayout.
    previewView().findViewById<FrameLayout>(R.id.fanFrameLayout)?.scheduleLayoutAnimation()
  }

  override fun updateBackgroundColor(choose: BackgroundColorChoose) {
    config.backgroundColor = choose
    val dad: ImageView = previewView().findViewById(com.gallarex.xdzmbz.R.id.ivBg)
    BackgroundColorHelper.loadBackground(
      previewView().context,
      dad,
      choose
    ) { dad.setImageResource(defaultConfig.backgroundColor.resId) }
  }
}
