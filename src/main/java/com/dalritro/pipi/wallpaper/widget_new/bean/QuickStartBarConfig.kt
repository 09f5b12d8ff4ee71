/*
 * Builds the default quick-start bar settings for a widget type code: which apps the bar lists,
 * the text color, the background choice and the alpha. createDefault and fromCode both forward to
 * createByWidgetType. That method matches the code against three WidgetType entries and gives a
 * four-app bar for any other string, including unknown or empty codes. Each call constructs a new
 * instance and a new list, so a caller can edit the mutable fields without changing later
 * defaults.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color
import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.utils.AppEnum
import unnamed.CipherFacade

/**
 * Being a data class, equality and copy() cover all four properties, and barItems compares by
 * position, so the same apps in a different order make a different config.
 */
@Keep
data class QuickStartBarConfig(


    /**
     * 展示的APP
     */
    var barItems: List<QuickStartApp4DbBean>,

    /**
     * letter颜色
     */
    var textColor: ColorBean,

    /**
     * 背景色
     */
    var backgroundColor: BackgroundColorChoose,

    /**
     * 透明度
     */
    var alpha: Int

) {
    /**
     * The companion holds no state, so each factory result depends only on its argument.
     */
    companion object {
        // Other names the callers use
        fun createDefault(code: String) = createByWidgetType(code)
        fun fromCode(code: String) = createByWidgetType(code)
        /**
         * Matching is exact string equality against each WidgetType code. For example, the
         * Quick_Start_Bar_22 code yields three apps with black text, while a misspelled code falls
         * through to the four-app, blue-text default rather than failing.
         */
        fun createByWidgetType(widgetType: String): QuickStartBarConfig {
            return when(widgetType) {
                // Every branch passes the same decoded value to BackgroundColorChoose.fromValue
                // and uses alpha 100, so the branches differ only in their app list and text
                // color; this one has one app and gray text.
                WidgetType.Quick_Start_Bar_12.code -> {
                    // 微信
                    QuickStartBarConfig(
                        listOf(
                            QuickStartApp4DbBean(
                                appPackageName = AppEnum.WEI_XIN.appPackage,
                                appName = AppEnum.WEI_XIN.appName
                            )
                        ),
                        ColorBean.fromColorInt(Color.GRAY),
                        BackgroundColorChoose.fromValue(CipherFacade.decode("")),
                        100
                    )
                }
                // One app with white text, a different AppEnum entry from the gray single-app
                // branch.
                WidgetType.Quick_Start_Bar_21.code -> {
                    // 快手
                    QuickStartBarConfig(
                        listOf(
                            QuickStartApp4DbBean(
                                appPackageName = AppEnum.KUAI_SHOU.appPackage,
                                appName = AppEnum.KUAI_SHOU.appName
                            )
                        ),
                        ColorBean.fromColorInt(Color.WHITE),
                        BackgroundColorChoose.fromValue(CipherFacade.decode("")),
                        100
                    )
                }
                // Three apps; the list keeps this order in barItems, and the fallback below
                // repeats these three and appends a fourth.
                WidgetType.Quick_Start_Bar_22.code -> {
                    // 微信 + 网易云音乐 + 微博
                    QuickStartBarConfig(
                        listOf(
                            QuickStartApp4DbBean(
                                appPackageName = AppEnum.WEI_XIN.appPackage,
                                appName = AppEnum.WEI_XIN.appName
                            ),
                            QuickStartApp4DbBean(
                                appPackageName = AppEnum.WANG_YI_YUN_YIN_YUE.appPackage,
                                appName = AppEnum.WANG_YI_YUN_YIN_YUE.appName
                            ),
                            QuickStartApp4DbBean(
                                appPackageName = AppEnum.WEI_BO.appPackage,
                                appName = AppEnum.WEI_BO.appName
                            )
                        ),
                        ColorBean.fromColorInt(Color.BLACK),
                        BackgroundColorChoose.fromValue(CipherFacade.decode("")),
                        100
                    )
                }
                else -> {
                    // 微信 + 网易云音乐 + 微博, + 快手
                    QuickStartBarConfig(
                        listOf(
                            QuickStartApp4DbBean(
                                appPackageName = AppEnum.WEI_XIN.appPackage,
                                appName = AppEnum.WEI_XIN.appName
                            ),
                            QuickStartApp4DbBean(
                                appPackageName = AppEnum.WANG_YI_YUN_YIN_YUE.appPackage,
                                appName = AppEnum.WANG_YI_YUN_YIN_YUE.appName
                            ),
                            QuickStartApp4DbBean(
                                appPackageName = AppEnum.WEI_BO.appPackage,
                                appName = AppEnum.WEI_BO.appName
                            ),
                            QuickStartApp4DbBean(
                                appPackageName = AppEnum.KUAI_SHOU.appPackage,
                                appName = AppEnum.KUAI_SHOU.appName
                            ),
                        ),
                        ColorBean.fromColorInt(Color.BLUE),
                        BackgroundColorChoose.fromValue(CipherFacade.decode("")),
                        100
                    )
                }
            }
        }
    }
}
