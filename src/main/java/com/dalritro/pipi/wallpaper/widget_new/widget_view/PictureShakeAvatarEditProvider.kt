/*
 * Edits a "shake" avatar widget whose lazily parsed or defaulted config holds the avatar,
 * background color and alpha, and is what toJson serializes. onShow replays all three onto the
 * preview layout. getAvatarList offers a type-0 entry followed by one type-1 entry per
 * ShakeAvatarEnum value. updateAvatar draws from a file path, else from the enum resource matched
 * by resName, else clears the image. Background color and alpha both target the same bg ImageView,
 * so both settings shape one view.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.util.Size
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.CustomAvatarBean
import com.dalritro.pipi.wallpaper.widget_new.bean.ShakeAvatarConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.utils.ShakeAvatarEnum
import unnamed.AlphaApplier
import unnamed.BackgroundColorHelper
import unnamed.BaseEditProvider
import unnamed.CollectionUtils
import unnamed.ShakeAvatarLookup
import unnamed.WidgetConfig

/**
 * 创意晃一晃
 *
 */
class PictureShakeAvatarEditProvider(context: WidgetConfig) : BaseEditProvider(context) {

    /**
     * A null parse result falls back to the defaults for this widget code.
     */
    private val config by lazy {
        dataSource.parseConfig(ShakeAvatarConfig::class.java) ?: ShakeAvatarConfig.createDefault(dataSource.code)
    }

    /**
     * The avatar entry is config's own object. Background and alpha are new wrappers that reach
     * config only through their update methods.
     */
    override fun getEditConfigs(): List<EditConfig> {
        val list = listOf(
                config.avatar,
                EditConfig.BackgroundColor(config.backgroundColor),
                EditConfig.Alpha(config.alpha),
        )
        return list
    }

    override fun onShow(context: Context) {
        updateAvatar()
        updateBackgroundColor(config.backgroundColor)
        updateAlpha(config.alpha)
    }

    override fun getPreviewSizes(): List<Size> {
        return CollectionUtils.singletonList(
                Size(4, 3)
        )
    }

    override fun getLayoutId(type: String): Int = R.layout.layout_widget_creativity_shake_avatar_22_1_preview

    /**
     * filePath takes priority over resName. When both are empty the image is cleared, so a
     * previously shown avatar does not linger.
     */
    override fun updateAvatar() {
        super.updateAvatar()
        val customAvatarBean = config.avatar.customAvatarBean
        val ivAvatar = rootView.findViewById<ImageView>(com.gallarex.xdzmbz.R.id.ivAvatar)
        if (customAvatarBean.filePath.isNotEmpty()) {
            Glide
                    .with(rootView.context)
                    .load(customAvatarBean.filePath)
                    .into(ivAvatar)
            return
        }
        if (customAvatarBean.resName.isNotEmpty()) {
            // An unmatched resName yields null. The image is then left as it was, and the return
            // still skips the clear below.
            val shakeAvatarEnum = ShakeAvatarLookup.findByResName(customAvatarBean.resName)
            shakeAvatarEnum?.let {
                Glide
                        .with(rootView.context)
                        .loadResource(it.resId)
                        .into(ivAvatar)
            }
            return
        }
        ivAvatar.setImageDrawable(null)


    }

    override fun getAvatarList(): ArrayList<CustomAvatarBean> {
        // The type-0 entry comes first and carries no resName. One entry follows per enum value in
        // declaration order, so five enum values give six entries.
        val list = arrayListOf(CustomAvatarBean(type = 0))
        for (shakeAvatarEnum in ShakeAvatarEnum.values()) {
            list.add(
                CustomAvatarBean(
                    resName = shakeAvatarEnum.resName,
                    resPreviewId = shakeAvatarEnum.previewResId,
                    type = 1
                )
            )
        }
        return list
    }

    /**
     * Alpha is applied to the bg view only; the avatar image keeps full opacity.
     */
    override fun updateAlpha(progressInt: Int) {
        super.updateAlpha(progressInt)
        config.alpha = progressInt
        val bg = rootView.findViewById<ImageView>(com.gallarex.xdzmbz.R.id.bg)
        AlphaApplier.applyAlpha(bg, config.alpha)
    }

    override fun updateBackgroundColor(choose: BackgroundColorChoose) {
        super.updateBackgroundColor(choose)
        config.backgroundColor = choose
        val ivBg = rootView.findViewById<ImageView>(com.gallarex.xdzmbz.R.id.bg)
        // The lambda sets a transparent image on the same bg view; when it runs is decided by
        // BackgroundColorHelper.
        BackgroundColorHelper.applyBackgroundColor(rootView.context,ivBg,config.backgroundColor){
            ivBg.setImageResource(R.color.transparent)
        }
    }
    override fun startLayoutAnimation() {
        super.startLayoutAnimation()
        // Only flAnimation replays its layout animation, and nothing happens if the layout lacks
        // it.
        rootView.findViewById<FrameLayout>(R.id.flAnimation)?.scheduleLayoutAnimation()
    }
    override fun toJson(): String {
        return GsonUtils.toJson(config)
    }


}
