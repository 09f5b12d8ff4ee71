/*
 * Builds the default settings for quick-start grid widgets from a widget type code. The
 * companion's create matches the code against three grid sizes. Every branch gives white text, a
 * background from BackgroundColorChoose.of, alpha 100, a default icon corner, and an app list from
 * QuickStartWidgetHelper.getAppDbBeanList; only the icon column setting differs. createDefault is
 * a second entry point that simply forwards to create. All fields are var, so a caller can change
 * a built config in place.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color
import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.IconColumnNumBean
import com.dalritro.pipi.wallpaper.widget_new.utils.QuickStartWidgetHelper
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import unnamed.CipherFacade

/**
 * Keep holds this class and its member names through code shrinking.
 */
@Keep
data class QuickStartGridConfig(
    var textColor: ColorBean,
    var backgroundColor: BackgroundColorChoose,
    var alpha: Int,
    var iconColumnNum: IconColumnNumBean,
    var iconCorner: EditConfig.IconCorner,
    var appList: MutableList<QuickStartApp4DbBean>
) {
    /**
     * Both factories build a new config object on each call, and each of those calls fetches an
     * app list once.
     */
    companion object {
        // Other names the callers use
        fun createDefault(code: String) = create(code)
        /**
         * 根据Widget类型标识码获得对应配置实例
         */
        fun create(widgetCode: String): QuickStartGridConfig {
            // No code throws. A code matching none of the three sizes falls to the else branch,
            // which uses IconColumnNumBean's no-argument defaults. For example,
            // Quick_Start_Grid_42 yields 5 columns within a range of 4 to 6, and
            // Quick_Start_Grid_22 yields 2 columns within 2 to 4. Quick_Start_Grid_44 sets both
            // min and max to 5, so its count is fixed.
            return when (widgetCode) {
                //默认22
                WidgetType.Quick_Start_Grid_22.code ->
                    QuickStartGridConfig(
                        textColor = ColorBean.of(Color.WHITE),
                        backgroundColor = BackgroundColorChoose.of(
                            CipherFacade.decrypt("")
                        ),
                        alpha = 100,
                        iconColumnNum = IconColumnNumBean(
                            2,
                            min = 2,
                            max = 4
                        ),
                        iconCorner = EditConfig.IconCorner(), appList = QuickStartWidgetHelper.getAppDbBeanList()
                    )
                //默认42
                WidgetType.Quick_Start_Grid_42.code ->
                    QuickStartGridConfig(
                        textColor = ColorBean.of(Color.WHITE),
                        backgroundColor = BackgroundColorChoose.of(
                            CipherFacade.decrypt("")
                        ),
                        alpha = 100,
                        iconColumnNum = IconColumnNumBean(
                            5,
                            min = 4,
                            max = 6
                        ),
                        iconCorner = EditConfig.IconCorner(), appList = QuickStartWidgetHelper.getAppDbBeanList()
                    )
                //默认44
                WidgetType.Quick_Start_Grid_44.code ->
                    QuickStartGridConfig(
                        textColor = ColorBean.of(Color.WHITE),
                        backgroundColor = BackgroundColorChoose.of(
                            CipherFacade.decrypt("")
                        ),
                        alpha = 100,
                        iconColumnNum = IconColumnNumBean(
                            5,
                            min = 5,
                            max = 5
                        ),
                        iconCorner = EditConfig.IconCorner(), appList = QuickStartWidgetHelper.getAppDbBeanList()
                    )
                else -> QuickStartGridConfig(
                    textColor = ColorBean.of(Color.WHITE),
                    backgroundColor = BackgroundColorChoose.of(
                        CipherFacade.decrypt("")
                    ),
                    alpha = 100,
                    iconColumnNum = IconColumnNumBean(),
                    iconCorner = EditConfig.IconCorner(), appList = QuickStartWidgetHelper.getAppDbBeanList()
                )
            }
        }
    }
}
