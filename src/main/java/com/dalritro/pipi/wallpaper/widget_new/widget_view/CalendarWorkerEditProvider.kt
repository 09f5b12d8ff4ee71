/*
 * Edits the preview of the worker calendar widget. It uses a WorkerCalendarConfig parsed once from
 * the stored settings, or a created default if parsing gives nothing. Only the text colour is
 * offered for editing, and background colour choices are ignored. bindView collects the date views
 * through CalendarWorkerViewLogic, binds a header for the 22 code or a week view for the 42 code,
 * and then reapplies the stored text colour.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.WorkerCalendarConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.CalendarWorkerViewLogic
import unnamed.BaseEditProvider
import unnamed.WidgetConfig

/**
 * 上班族模式日历小部件
 */
class CalendarWorkerEditProvider(appWidgetConfig: WidgetConfig) :
    BaseEditProvider(appWidgetConfig) {
    private fun getConfig() = configLazy.value
    private val configLazy: Lazy<WorkerCalendarConfig> = lazy {
        widgetConfig.parseConfig<WorkerCalendarConfig>(WorkerCalendarConfig::class.java)
            ?: WorkerCalendarConfig.createDefault()
    }
    /**
     * Never written here. Its text colour is passed to updateTextColor alongside the selected
     * colour.
     */
    private var config = WorkerCalendarConfig.createDefault()

    override fun toJson(): String {
        return GsonUtils.toJson(getConfig())
    }

    override fun applyTextColor(bean: ColorBean) {
        getConfig().textColor = bean
        viewLogic.updateTextColor(view, widgetConfig, getConfig().textColor, config.textColor)
    }

    override fun getEditConfigs(): List<EditConfig> {
        return listOf(EditConfig.TextColor(getConfig().textColor))
    }

    override fun getLayoutRes(source: String): Int {
        // Only Calendar_Worker_42 uses view_widget_worker_calendar_42; every other code, including
        // Calendar_Worker_22, uses the 22 preview layout.
        return if (widgetConfig.code == WidgetType.Calendar_Worker_42.code) R.layout.view_widget_worker_calendar_42 else R.layout.layout_widget_worker_calendar_22_preview
    }

    override fun bindView(context: Context) {
        viewLogic.collectDateViews(view)
        // A code matching neither type gets neither a header nor a week view, only the collected
        // date views and the text colour.
        if (widgetConfig.code == WidgetType.Calendar_Worker_22.code) {
            viewLogic.bindHeader(context, view)
        } else if (widgetConfig.code == WidgetType.Calendar_Worker_42.code) {
            viewLogic.bindWeekView(context, view)
        }
        applyTextColor(getConfig().textColor)
    }

    override fun applyBackgroundColor(choose: BackgroundColorChoose) {
    }

    private val viewLogic = CalendarWorkerViewLogic()
}
