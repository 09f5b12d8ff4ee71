/*
 * Stores a student calendar widget's gender flag and text color, along with a factory for its
 * defaults.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color
import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean

/**
 * Any gender value other than 0 makes isBoy false.
 */
@Keep
data class StudentCalendarConfig(
    var gender: Int,//性别，0-boy
    var textColor: ColorBean
) {
    /**
     * 性别为0时为boy
     */
    fun isBoy() = (gender == 0)

    /**
     * The default is a boy, gender 0, with black text.
     */
    companion object {

        /**
         * 创建默认配置
         */
        fun createDefault(): StudentCalendarConfig {
            //默认boy,0
            return StudentCalendarConfig(
                gender = 0,//默认男孩boy
                textColor = ColorBean(Color.BLACK, true)
            )
        }
    }

}
