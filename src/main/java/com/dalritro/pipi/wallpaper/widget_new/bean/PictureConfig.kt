/*
 * Holds settings for picture widgets: lists of photo slots, a polling interval for switching
 * pictures, and a border. The companion's create chooses how many photo lists to start with from
 * the widget code. Carousel and themed-frame codes get one list, the simple wall code gets three,
 * and every other code gets none. All three branches use the ThreeSecond interval and the default
 * border, so a new preset changes only the photo lists unless a branch is edited. createDefault
 * forwards to create unchanged.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.PicturePollingIntervalDialog
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

/**
 * The constructor's interval default is the literal 3000L, while create takes the value from the
 * ThreeSecond enum entry. All three properties are read-only references to EditConfig holders.
 */
@Keep
class PictureConfig(
    val photos: EditConfig.MultiPhotoSelect = EditConfig.MultiPhotoSelect(),
    val pollingInterval: EditConfig.PicturePollingInterval = EditConfig.PicturePollingInterval(
        3000L
    ),
    val border: EditConfig.PictureBorder = EditConfig.PictureBorder(
        PictureBorderBean.createDefault()
    )
) {
    companion object {
        // Other names the callers use
        fun createDefault(code: String) = create(code)
        fun create(widgetCode: String): PictureConfig {
            // Uses a subject-less when, so branches are tested top to bottom and the first true
            // condition wins. The long condition is a chain of OR'd equality checks: for example,
            // the Polaroid 4x4 code matches and yields one default photo list. A code added to
            // WidgetType gets the empty preset until it is listed here.
            return when {
                //小
                widgetCode == WidgetType.Picture_Carousel_Normal_22.code ||
                        //中 4*2
                        widgetCode == WidgetType.Picture_Carousel_Normal_42.code ||
                        //大 4*4
                        widgetCode == WidgetType.Picture_Carousel_Normal_44.code ||
                        widgetCode == WidgetType.Picture_Loving_Couple_22.code ||
                        widgetCode == WidgetType.Picture_Loving_Couple_44.code ||
                        widgetCode == WidgetType.Picture_Polaroid_44.code ||
                        widgetCode == WidgetType.Picture_Film_44.code ||
                        widgetCode == WidgetType.Picture_Simple_Tv_44.code ||
                        widgetCode == WidgetType.Picture_National_Day_44.code ||
                        widgetCode == WidgetType.Picture_MidAutumn_Day_44.code
                        || widgetCode == WidgetType.Picture_Christmas_Cartoon_Old_Man_22.code
                        || widgetCode == WidgetType.Picture_Christmas_Cartoon_Old_Man_44.code
                        || widgetCode == WidgetType.Picture_Christmas_Tassel_22.code
                        || widgetCode == WidgetType.Picture_Christmas_Tassel_44.code
                        || widgetCode == WidgetType.Picture_Christmas_Cute_22.code
                        || widgetCode == WidgetType.Picture_Christmas_Cute_44.code
                        || widgetCode == WidgetType.Picture_Christmas_Boy_22.code
                        || widgetCode == WidgetType.Picture_Christmas_Boy_44.code
                        || widgetCode == WidgetType.Picture_Christmas_Photos_Frame_22.code
                        || widgetCode == WidgetType.Picture_Christmas_Photos_Frame_44.code -> {
                    //轮播
                    PictureConfig(
                        photos = EditConfig.MultiPhotoSelect(
                            arrayListOf<MultiPhotoListBean>(
                                MultiPhotoListBean()
                            )
                        ),
                        pollingInterval = EditConfig.PicturePollingInterval(
                            PicturePollingIntervalDialog.PollingIntervalEnum.ThreeSecond.time
                        ),
                        border = EditConfig.PictureBorder(
                            PictureBorderBean.createDefault()
                        )
                    )
                }

                // Puzzle layout: three default photo lists, one per slot, with the same interval
                // and border as the carousel branch.
                widgetCode == WidgetType.Picture_Wall_Simple_42.code -> {
                    //拼图
                    PictureConfig(
                        photos = EditConfig.MultiPhotoSelect(
                            arrayListOf<MultiPhotoListBean>(
                                MultiPhotoListBean(),
                                MultiPhotoListBean(),
                                MultiPhotoListBean()
                            )
                        ),
                        pollingInterval = EditConfig.PicturePollingInterval(
                            PicturePollingIntervalDialog.PollingIntervalEnum.ThreeSecond.time
                        ),
                        border = EditConfig.PictureBorder(
                            PictureBorderBean.createDefault()
                        )
                    )
                }
                else -> {
                    // Fallback preset with an explicitly empty photo list, rather than the
                    // constructor's no-argument MultiPhotoSelect default.
                    PictureConfig(
                        photos = EditConfig.MultiPhotoSelect(
                            arrayListOf<MultiPhotoListBean>()
                        ),
                        pollingInterval = EditConfig.PicturePollingInterval(
                            PicturePollingIntervalDialog.PollingIntervalEnum.ThreeSecond.time
                        ),
                        border = EditConfig.PictureBorder(
                            PictureBorderBean.createDefault()
                        )
                    )
                }
            }
        }
    }
}
