/*
 * Edits the iOS-style XPanel widgets, including the Apple Watch dial, which alone adds a
 * selectable avatar. The lazily loaded config is an XPanelAppleWatchConfig for the dial code and a
 * plain XPanelConfig otherwise. Setters pass the value to the base class, store it in the config,
 * then redraw through the iOS style logic helper, and getConfigJson serializes the edited config.
 * bind gathers text views, refreshes the whole view, and updates the avatar only for the dial. It
 * then replays background, alpha and text color. reportAppWatchEvent sends a tracking event
 * describing which kind of avatar the dial uses.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.CustomAvatarBean
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelAppleWatchConfig
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.utils.AppWatchEnum
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.XPanelIOSStyleLogic
import unnamed.BaseEditProvider
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.WidgetConfig

/**
 * XPanel iOS 风格编辑提供者
 */
class XPanelIOSStyleEditProvider(
    widgetConfig: WidgetConfig,
) : BaseEditProvider(widgetConfig) {

    private val iosStyleLogic = XPanelIOSStyleLogic()

    /**
     * For the dial code, a failed parse yields a default XPanelAppleWatchConfig. Other codes fall
     * back to a config built from the code.
     */
    private val config: XPanelConfig by lazy {
        if (widgetConfig.code == WidgetType.XPanel_Dial_AppleWatch.code) {
            widgetConfig.parseConfig(XPanelAppleWatchConfig::class.java) ?: XPanelAppleWatchConfig()
        } else {
            widgetConfig.parseConfig(XPanelConfig::class.java)
                ?: XPanelConfig.fromCode(widgetConfig.code)
        }
    }

    override fun getConfigJson() = GsonUtils.toJson(config)

    /**
     * 获取头像配置列表
     */
    override fun getAvatars(): ArrayList<CustomAvatarBean> {
        // The list starts with two fixed entries, of item types -1 and 0. Then comes one type-1
        // entry per AppWatchEnum value other than Default, so an enum with Default plus three
        // faces gives five entries.
        val list = arrayListOf(
            CustomAvatarBean(itemType = -1),
            CustomAvatarBean(itemType = 0)
        )
        AppWatchEnum.values().forEach {
            if (it != AppWatchEnum.Default) {
                list.add(CustomAvatarBean(resName = it.resName, resID = it.resId, itemType = 1))
            }
        }
        return list
    }

    override fun updateAvatar() {
        super.updateAvatar()
        // Redraws the avatar from the current config after the base class has done its own update.
        iosStyleLogic.updateAvatar(view, config, widgetConfig)
    }

    override fun setTextColor(bean: ColorBean) {
        super.setTextColor(bean)
        config.textColor = bean
        iosStyleLogic.updateTextColor(view, bean, widgetConfig)
    }

    override fun setAlpha(alpha: Int) {
        super.setAlpha(alpha)
        config.alpha = alpha
        iosStyleLogic.setBackgroundImage(view, alpha)
    }

    override fun getEditConfigs(): MutableList<EditConfig> {
        // The explicit cast below is needed because a lazy-delegated property cannot be
        // smart-cast. The dial list puts the avatar first. Both lists then follow the order
        // background, alpha, text color.
        return if (widgetConfig.code == WidgetType.XPanel_Dial_AppleWatch.code && config is XPanelAppleWatchConfig) {
            mutableListOf<EditConfig>().apply {
                add((config as XPanelAppleWatchConfig).avatar)
                add(EditConfig.BackgroundColor(config.backgroundColor))
                add(EditConfig.Alpha(config.alpha))
                add(EditConfig.TextColor(config.textColor))
            }
        } else {
            mutableListOf<EditConfig>().apply {
                add(EditConfig.BackgroundColor(config.backgroundColor))
                add(EditConfig.Alpha(config.alpha))
                add(EditConfig.TextColor(config.textColor))
            }
        }
    }

    override fun bind(context: Context) {
        iosStyleLogic.collectTextViews(view)
        iosStyleLogic.updateAll(view, widgetConfig)
        // Only the dial layout has an avatar, so other codes skip this step.
        if (widgetConfig.code == WidgetType.XPanel_Dial_AppleWatch.code) {
            updateAvatar()
        }
        setBackgroundColor(config.backgroundColor)
        setAlpha(config.alpha)
        setTextColor(config.textColor)
    }

    override fun getLayoutRes(code: String): Int {
        // The Apple color 42 code and any unmatched code both use the color 42 layout. Only the
        // dial code gets its own preview layout.
        return if (code == WidgetType.XPanel_Apple_Color_42.code) {
            R.layout.view_widget_xpanel_color_42_1
        } else if (code == WidgetType.XPanel_Dial_AppleWatch.code) {
            R.layout.view_widget_xpanel_applewatch_22_1_preview
        } else {
            R.layout.view_widget_xpanel_color_42_1
        }
    }

    override fun reportAppWatchEvent() {
        super.reportAppWatchEvent()
        // Runs only when both the code and the config type identify the dial, after the base class
        // report.
        if (widgetConfig.code == WidgetType.XPanel_Dial_AppleWatch.code && config is XPanelAppleWatchConfig) {
            val itemType = (config as XPanelAppleWatchConfig).avatar.customAvatarBean.itemType
            // Item types 0 and 1 each map to their own label. Any other type, such as the -1 entry
            // from getAvatars, takes the last branch.
            val viewType = when (itemType) {
                0 -> CipherFacade.keyedTransform("")
                1 -> CipherFacade.keyedTransform("")
                else -> CipherFacade.keyedTransform("")
            }
            // The event carries the view type, the unlock way and the unlocking activity's code,
            // plus the widget code. The unlock way and activity code each fall back to an empty
            // string when unlockInfo or its activity reference is null.
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""),
                EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    viewType,
                    WidgetDetailAct.unlockInfo?.unlockWay ?: "",
                    WidgetDetailAct.unlockInfo?.activityRef?.get()
                        ?.getCodeFor() ?: "",
                    widgetConfig.code)
            )
        }
    }

    override fun setBackgroundColor(choose: BackgroundColorChoose) {
        // The base class is told first. Then the choice is stored for getConfigJson and drawn by
        // the logic helper.
        super.setBackgroundColor(choose)
        config.backgroundColor = choose
        iosStyleLogic.updateBackgroundColor(view, choose, widgetConfig)
    }
}
