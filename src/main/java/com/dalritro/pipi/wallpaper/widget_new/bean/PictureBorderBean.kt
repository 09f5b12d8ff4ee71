/*
 * Describes one picture border by display name, record name and drawable resource. The companion
 * builds the default border, and getNone returns that same default.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.R

import unnamed.CipherFacade

/**
 * 图片边框bean
 */
@Keep
data class PictureBorderBean(
    val borderName: String,
    val recordName: String,
    @DrawableRes
    val resId: Int,
) {
    companion object {
        fun getNone() = createDefault()

        @JvmField
        val DEFAULT_BORDER_NAME: String = CipherFacade.keyedTransform("")

        /**
         * Builds a fresh instance on each call with an empty recordName; as a data class, two
         * defaults compare equal.
         */
        fun createDefault(): PictureBorderBean {
            return PictureBorderBean(
                borderName = CipherFacade.keyedTransform(""),
                recordName = "",
                resId = R.mipmap.img_widget_detail_config_reduce
            )
        }
    }
}
