/*
 * Holds the settings for the shaking avatar widget. The avatar choice is stored here, while the
 * background and opacity are passed straight to CreativityConfig. Every argument has a default:
 * the Type1 avatar with item type 1, a mipmap background, and alpha 100.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.utils.ShakeAvatarEnum
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import unnamed.CipherFacade

/**
 * 文件描述：摇头人像的配置数据对应结构类
 */
@Keep
class ShakeAvatarConfig(
    var avatar: EditConfig.CustomAvatar = EditConfig.CustomAvatar(
        title = CipherFacade.decrypt(""),
        customAvatarBean = CustomAvatarBean(
            resName = ShakeAvatarEnum.Type1.resName, itemType = 1,
        )
    ),
    //背景
    backgroundColor: BackgroundColorChoose = BackgroundColorChoose.ofRes(R.mipmap.bg_widget_crativity_shake_avatar_1),
    //不透明度
    alpha: Int = 100
) : CreativityConfig(
    backgroundColor, alpha
) {
    /**
     * create ignores widgetCode, so every code gets the same all-default config.
     */
    companion object {
        // Other names the callers use
        fun createDefault(code: String) = create(code)
        /**
         * 根据Widget类型标识码获得对应配置实例
         */
        fun create(widgetCode: String): ShakeAvatarConfig = ShakeAvatarConfig()
    }
}
