/*
 * Holds the editable settings of a picture-album widget: a multi-photo selection, a caption text,
 * a picture border, a text colour, a background choice and an alpha value, each with a default.
 * The companion's create picks a preset by exact match on the widget code, and both alias
 * factories forward to it unchanged. Codes with no preset get the plain constructor defaults:
 * black text, the default border and alpha 100. The photos, text and border holders are fixed per
 * instance, while the colour, background and alpha can be reassigned later.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color
import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

import unnamed.CipherFacade

/**
 * The photos, text and border properties are read-only references, so edits must happen inside
 * those EditConfig holders; textColor, backgroundColor and alpha are var and can be replaced
 * outright.
 */
@Keep
class PictureAlbumConfig(
    val photos: EditConfig.MultiPhotoSelect = EditConfig.MultiPhotoSelect(),
    val text: EditConfig.CustomText = EditConfig.CustomText("", "", 20),
    val border: EditConfig.PictureBorder = EditConfig.PictureBorder(
        PictureBorderBean.createDefault()
    ),
    var textColor: ColorBean = ColorBean.create(Color.BLACK),
    var backgroundColor: BackgroundColorChoose = BackgroundColorChoose.defChoose(CipherFacade.keyedTransform("")),
    var alpha: Int = 100
) {
    companion object {
        // Other names the callers use
        fun createDefault(code: String) = create(code)
        /**
         * Same result as createDefault; both only delegate to create, so a preset change belongs
         * there.
         */
        fun 默认样式_依据Code(code: String) = create(code)
        /**
         * Tries each preset code in order and returns a new instance on every call; unmatched or
         * empty codes fall through to the no-argument constructor.
         */
        fun create(widgetCode: String): PictureAlbumConfig {
            return when (widgetCode) {
                //竖版图集
                WidgetType.Picture_Vertail_Album_44.code -> {
                    // Vertical album preset with a single photo list capped at 4 pictures and a
                    // caption of size 20. Its background comes from a mipmap resource rather than
                    // a colour, and the border, text colour and alpha keep their constructor
                    // defaults.
                    PictureAlbumConfig(
                        photos = EditConfig.MultiPhotoSelect(
                            arrayListOf<MultiPhotoListBean>(
                                MultiPhotoListBean(
                                    maxNum = 4
                                )
                            )
                        ), text = EditConfig.CustomText(
                            CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), 20
                        ), backgroundColor = BackgroundColorChoose.fromResource(
                            R.mipmap.bg_widget_vertical_photo_album_44_1
                        )
                    )
                }
                //滚动轮播
                WidgetType.Picture_Scroll_42.code -> {
                    // Scrolling preset with two photo lists of up to 10 pictures each, for 20 in
                    // total. The caption and border are not set here, so they keep their
                    // constructor defaults.
                    PictureAlbumConfig(
                        photos = EditConfig.MultiPhotoSelect(
                            arrayListOf<MultiPhotoListBean>(
                                MultiPhotoListBean(
                                    maxNum = 10
                                ), MultiPhotoListBean(
                                    maxNum = 10
                                )
                            )
                        ),
                        backgroundColor = BackgroundColorChoose.defChoose(
                            CipherFacade.keyedTransform("")
                        )
                    )
                }
                else -> PictureAlbumConfig()
            }
        }
    }
}
