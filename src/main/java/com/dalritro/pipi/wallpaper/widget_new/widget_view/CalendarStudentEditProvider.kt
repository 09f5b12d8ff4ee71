/*
 * Edits the preview of the student calendar widget. It keeps a StudentCalendarConfig parsed once
 * from the stored settings, or a newly created default if parsing gives nothing. Drawing is
 * delegated to a CalendarStudentViewLogic: bindView collects its text views, sets the background,
 * fills the texts and then applies the stored text colour. Gender and text colour are the only
 * settings offered for editing, and background colour choices are ignored.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.StudentCalendarConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.CalendarStudentViewLogic
import unnamed.BaseEditProvider
import unnamed.WidgetConfig

/**
 * 学生日历小部件
 */
class CalendarStudentEditProvider(appWidgetConfig: WidgetConfig) :
    BaseEditProvider(appWidgetConfig) {
    private fun getConfig() = configLazy.value
    private val configLazy: Lazy<StudentCalendarConfig> = lazy {
        widgetConfig.parseConfig<StudentCalendarConfig>(StudentCalendarConfig::class.java)
            ?: StudentCalendarConfig.createDefault()
    }
    /**
     * A default instance kept apart from the parsed config. It only supplies the second colour
     * passed to updateTextColor.
     */
    private var config = StudentCalendarConfig.createDefault()

    override fun toJson(): String {
        return GsonUtils.toJson(getConfig())
    }

    override fun applyGender(gender: Int) {
        super.applyGender(gender)
        getConfig().gender = gender
        // The gender is stored before the redraw because setBackground receives the whole config
        // rather than the gender alone.
        viewLogic.setBackground(view.context, view, getConfig(), widgetConfig)
    }

    override fun applyTextColor(bean: ColorBean) {
        getConfig().textColor = bean
        viewLogic.updateTextColor(view, bean, config.textColor)
    }

    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            EditConfig.StudentGender(getConfig().gender),
            EditConfig.TextColor(getConfig().textColor)
        )
    }

    override fun getLayoutRes(source: String): Int {
        // Calender_Student_42 selects the 42 preview; every other code falls back to the 22
        // preview.
        return if (widgetConfig.code == WidgetType.Calender_Student_42.code) R.layout.layout_widget_student_calendar_42_preview else R.layout.layout_widget_student_calendar_22_preview
    }

    override fun bindView(context: Context) {
        viewLogic.collectTextViews(view)
        viewLogic.setBackground(context, view, getConfig(), widgetConfig)
        viewLogic.fillTexts(view, widgetConfig)
        applyTextColor(getConfig().textColor)
    }

    override fun applyBackgroundColor(choose: BackgroundColorChoose) {
    }

    private val viewLogic = CalendarStudentViewLogic()
}
