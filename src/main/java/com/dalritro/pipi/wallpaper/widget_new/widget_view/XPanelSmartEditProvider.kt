/*
 * Builds the edit-mode preview of the smart panel widget: an avatar, a line of text and a battery
 * level on an XPanelSmartView, over a tinted background image. Settings come from a config that is
 * parsed once, with a default config if parsing fails. initView finds smartView and then replays
 * the stored avatar, text, text colour, background and alpha through the apply overrides.
 * smartView is null until initView runs, and the overrides that use it reach it through safe
 * calls, so any call made before that has no effect on the view. getAvatarBeans supplies the
 * avatar picker, sendStatistics reports the avatar kind and the text, and toJson saves the edited
 * config.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.CustomAvatarBean
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelSmartConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.XPanelSmartView
import com.dalritro.pipi.wallpaper.widget_new.utils.CustomAvatarEnum
import unnamed.AlphaApplier
import unnamed.BackgroundColorHelper
import unnamed.BaseEditProvider
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.WidgetConfig

class XPanelSmartEditProvider(private val config: WidgetConfig) : BaseEditProvider(config) {

    /**
     * Set only in initView; stays null if the layout has no smartView id.
     */
    var smartView: XPanelSmartView? = null
    /**
     * If parsing fails, the default is not tied to config.code, unlike the weather provider.
     */
    private val configLazy = lazy {
        this.config.parseConfig(XPanelSmartConfig::class.java)
            ?: XPanelSmartConfig.defaultConfig()
    }
    private val mConfig get() = configLazy.value
    /**
     * Two leading entries (itemType -1 and 0) come first, then one itemType 1 entry for each
     * CustomAvatarEnum value in enum order; sendStatistics tells these kinds apart by itemType.
     */
    override fun getAvatarBeans(): ArrayList<CustomAvatarBean> {
        val list = arrayListOf(
            CustomAvatarBean(itemType = -1),
            CustomAvatarBean(itemType = 0)
        )
        CustomAvatarEnum.values().forEach {
            list.add(
                CustomAvatarBean(
                    resName = it.resName,
                    resId = it.resId,
                    itemType = 1
                )
            )
        }
        return list
    }

    override fun sendStatistics() {
        super.sendStatistics()

        // Order matters: the Default enum entry has itemType 1, so it is matched by resName first.
        // Any other enum avatar falls to else, and -1 and 0 each get their own label.
        val avatarInfo: String = when {
            mConfig.avatar.customAvatarBean.resName == CustomAvatarEnum.Default.resName -> CipherFacade.decrypt("")
            mConfig.avatar.customAvatarBean.itemType == -1 -> CipherFacade.decrypt("")
            mConfig.avatar.customAvatarBean.itemType == 0 -> CipherFacade.decrypt("")
            else -> CipherFacade.decrypt("")
        }
        // The user's raw text goes into the event as it is.
        val wordsInfo: String = mConfig.text.text

        EventTracker.trackEvent(
            CipherFacade.decrypt(""),
            EventTracker.buildProperties(
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                avatarInfo,
                WidgetDetailAct.getUnlockInfo()?.activityRef?.get()
                    ?.let { it.pinOverTimeRunnable() } ?: "",
                wordsInfo,
                config.code
            )
        )
    }

    override fun getLayoutId(code: String): Int {
        // code is ignored; every size uses this one layout.
        return R.layout.view_widget_xpanel_smart_42_1
    }

    override fun initView(context: Context) {
        // Must come before the apply calls, or the avatar, text and text colour have no view to
        // reach.
        smartView = rootView.findViewById(R.id.smartView)
        applyAvatar()
        applyText()
        applyTextColor(mConfig.textColor)
        applyBackgroundColor(mConfig.backgroundColor)
        applyAlpha(mConfig.alpha)

        // Battery level is read once, when the view is created.
        val deviceStatus = NewAppWidgetManager.getDeviceStatus()
        smartView?.setBattery(deviceStatus.batteryLevel)
    }

    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            mConfig.avatar,
            mConfig.text,
            EditConfig.BackgroundColor(mConfig.backgroundColor),
            EditConfig.Alpha(mConfig.alpha),
            EditConfig.TextColor(mConfig.textColor),
        )
    }

    override fun applyBackgroundColor(choose: BackgroundColorChoose) {
        super.applyBackgroundColor(choose)
        mConfig.setBackgroundColor(choose)
        val bgView = rootView.findViewById<ImageView>(com.gallarex.xdzmbz.R.id.bg)
        // This local config shadows the constructor field here; it only supplies the default
        // background resource to the helper's apply callback.
        val config = XPanelSmartConfig.defaultConfig()
        BackgroundColorHelper.applyBackground(
            rootView.context,
            bgView,
            mConfig.backgroundColor,
            apply = {
                bgView.setImageResource(config.backgroundColor.resId)
            })
    }
    override fun applyText() {
        super.applyText()
        // Shows the text as stored in mConfig, so the config must already hold the edited text.
        smartView?.setText(mConfig.text.text)
    }

    override fun applyAlpha(alpha: Int) {
        super.applyAlpha(alpha)
        mConfig.setAlpha(alpha)
        val bgView: ImageView = rootView.findViewById(com.gallarex.xdzmbz.R.id.bg)
        // The bg view is looked up again on each call, then the stored alpha is applied to it.
        AlphaApplier.applyTo(bgView, mConfig.alpha)
    }

    override fun applyAvatar() {
        super.applyAvatar()
        smartView?.setAvatar(mConfig.avatar.customAvatarBean)
    }

    override fun applyTextColor(bean: ColorBean) {
        super.applyTextColor(bean)
        mConfig.setTextColor(bean)
        // Shadows the field as well. A disabled colour shows the default text colour, yet mConfig
        // still stores the disabled bean.
        val config = XPanelSmartConfig.defaultConfig()
        if (bean.disable) {
            smartView?.setTextColor(config.textColor.color)
        } else {
            smartView?.setTextColor(bean.color)
        }
    }

    override fun toJson(): String {
        // Writes out the lazily parsed instance, including every change the apply overrides have
        // made.
        return GsonUtils.toJson(mConfig)
    }


}
