/*
 * Drives the edit page for the desktop audio widget. The stored config is parsed once into a
 * single DesktopAudioConfig, and every apply method changes that same object. Each apply method
 * then asks DesktopAudioViewLogic to redraw only the affected part of the view. Because
 * getConfigJson serializes the same instance, all edits made here are what gets saved.
 * updateWidgetDetail also reports an analytics event built from the current audio settings.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.DesktopAudioViewLogic
import unnamed.BaseEditProvider
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.WidgetConfig

/**
 * 桌面声音编辑提供者
 * 负责桌面声音组件的编辑页配置与埋点上报
 */
class DesktopAudioEditProvider(widgetConfig: WidgetConfig) : BaseEditProvider(widgetConfig) {

    /** 配置懒加载 */
    private val configLazy = lazy {
        // If parsing returns null, defaults are built from the widget code instead. The lazy block
        // runs once, so later edits mutate this one instance rather than a fresh parse.
        widgetConfig.parseConfig(DesktopAudioConfig::class.java) ?: DesktopAudioConfig.fromCode(
            widgetConfig.code
        )
    }
    /** 便捷访问配置对象 */
    private val config get() = configLazy.value
    /** 视图逻辑处理类 */
    private val viewLogic = DesktopAudioViewLogic()

    /**
     * 获取配置json
     */
    override fun getConfigJson(): String {
        // Serializes the mutated config, so it reflects every apply call made so far.
        return GsonUtils.toJson(config)
    }

    /**
     * 应用文字颜色
     *
     * @param bean 颜色bean
     */
    override fun applyTextColor(bean: ColorBean) {
        // The field is written before the redraw because updateTextColor reads the colour from
        // config.
        config.textColor = bean
        viewLogic.updateTextColor(view, view.context, config)
    }

    /**
     * 应用透明度
     *
     * @param alpha 透明度值
     */
    override fun applyAlpha(alpha: Int) {
        // As with text colour, the alpha is stored first so updateBackgroundAlpha sees the new
        // value.
        config.alpha = alpha
        viewLogic.updateBackgroundAlpha(view, view.context, config)
    }

    /**
     * 刷新视图显示
     */
    override fun refreshView() {
        viewLogic.updateAvatar(view, config)
    }

    /**
     * 获取编辑配置列表
     */
    override fun getEditConfigs(): List<EditConfig> {
        // The desktopAudio value is passed as an EditConfig directly, while the other three fields
        // are wrapped in EditConfig types.
        return listOf(
            config.desktopAudio, // 桌面声音
            EditConfig.BackgroundColor(config.backgroundColor), // 背景色
            EditConfig.Alpha(config.alpha), // 透明度
            EditConfig.TextColor(config.textColor) // 文字颜色
        )
    }

    /**
     * 初始化视图
     *
     * @param context 当前上下文
     */
    override fun initView(context: Context) {
        // A fresh default config is built from the code and passed with the current config to
        // updateBackground.
        val defaultConfig = DesktopAudioConfig.fromCode(widgetConfig.code)
        viewLogic.updateAvatar(view, config) // 头像
        viewLogic.updateBackground(view, context, config, defaultConfig) // 背景
        viewLogic.updateTextColor(view, context, config) // 文字颜色
        viewLogic.updateBackgroundAlpha(view, context, config) // 透明度
    }

    /**
     * 获取布局资源
     *
     * @param widgetSize 模版尺寸
     * @return 布局id
     */
    override fun getLayoutRes(widgetSize: String): Int {
        // Only the exact Creativity_DesktopAudio_42 code selects the 42 layout. Any other size
        // string falls through to the 22 layout.
        return if (widgetSize == WidgetType.Creativity_DesktopAudio_42.code) R.layout.view_widget_desktop_audio_42_1 else R.layout.view_widget_desktop_audio_22_1
    }

    /**
     * 更新组件详情并上报埋点
     */
    override fun updateWidgetDetail() {
        super.updateWidgetDetail()
        val config = this.config
        val desktopAudio = config.desktopAudio
        // For a local voice a fixed decoded label is used. Otherwise the voice name is used, or an
        // empty string when it is null.
        val text = if (desktopAudio.voice.localVoice) CipherFacade.decode("") else desktopAudio.voice.voiceName ?: ""
        // Item types -1, 0 and 1 each get their own label, and any other value shares the else
        // label.
        val type = when (desktopAudio.avatar.itemType) {
            -1 -> CipherFacade.decode("")
            0 -> CipherFacade.decode("")
            1 -> CipherFacade.decode("")
            else -> CipherFacade.decode("")
        }
        val content =
            desktopAudio.componentText + CipherFacade.decode("") + desktopAudio.messageText
        // The timing value comes from the detail activity held behind state. It becomes an empty
        // string when the state, the reference or the activity is null.
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildProperties(
                CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""),
                text, type,
                WidgetDetailAct.state?.activity?.get()?.pinOverTimeRunnable() ?: "",
                content,
                widgetConfig.code)
        )
    }

    /**
     * 应用背景色
     *
     * @param choose 颜色选择结果
     */
    override fun applyBackgroundColor(choose: BackgroundColorChoose) {
        config.backgroundColor = choose
        // Recomputed on every call, as in initView.
        val defaultConfig = DesktopAudioConfig.fromCode(widgetConfig.code)
        viewLogic.updateBackground(view, view.context, config, defaultConfig)
    }
}
