/*
 * Fills in a weekday-themed calendar widget from today's date. bindWeekView shows either the
 * workday layout or the weekend layout; on weekdays it writes this week's Monday-to-Friday dates,
 * a per-day image and a countdown to Friday. bindHeader sets a per-day background, moves the title
 * with a ConstraintSet and sets its label. collectDateViews must run before updateTextColor on the
 * same instance, because updateTextColor only recolours the views that collectDateViews gathered.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.getResourceDimensionPixels
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean

import java.util.Calendar

import unnamed.CipherFacade
import unnamed.ColorViewBinder
import unnamed.WidgetConfig
import unnamed.WidgetHelper2

/**
 * Calendar Worker 小组件的视图层逻辑，处理日期显示、文字颜色与标题样式。
 */
class CalendarWorkerViewLogic {
    /**
     * Filled only by collectDateViews and read by updateTextColor; it is cleared on each collect,
     * so repeated calls don't stack duplicates.
     */
    private val dateViews = mutableListOf<TextView>()
    /**
     * Six titles indexed by bindHeader's dayIndex - 1, so the last entry serves both Saturday and
     * Sunday.
     */
    private val weekLabels = listOf(CipherFacade.keyedTransform(""),
       CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""),CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""),CipherFacade.keyedTransform(""))

    // 降低饱和度、提高亮度，得到高亮色
    private fun shiftColor(color: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        // Hue in hsv[0] is kept: saturation 0.8 and value 0.6, for example, become 0.6 and 0.8.
        hsv[1] -= 0.2f
        hsv[2] += 0.2f
        return Color.HSVToColor(hsv)
    }

    private fun buildDateLabels(): List<String> {
        val calendar = Calendar.getInstance()
        // With Sunday as first day, setting DAY_OF_WEEK to Sunday lands on the Sunday opening the
        // current week, three days back on a Wednesday, so the seven labels run Sunday to
        // Saturday.
        calendar.firstDayOfWeek = Calendar.SUNDAY
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)

        val labels = mutableListOf<String>()
        repeat(7) {
            // Calendar.MONTH is zero-based, so one is added for display.
            val month = calendar.get(Calendar.MONTH) + 1
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            labels += "$month" + "" + "$day" + ""
            // add rolls over month and year ends, so a week spanning two months still yields
            // correct month and day pairs.
            calendar.add(Calendar.DATE, 1)
        }
        return labels
    }


    fun bindWeekView(context: Context, rootView: View) {
        val calendar = Calendar.getInstance()
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        val workDayWeek = rootView.findViewById<ConstraintLayout>(R.id.clWorkDay)
        val weekendWeek = rootView.findViewById<ConstraintLayout>(R.id.clWeekends)
        var weekNumber = 1

        if (dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY) {
            workDayWeek.visibility = View.GONE
            weekendWeek.visibility = View.VISIBLE
        } else {
            workDayWeek.visibility = View.VISIBLE
            weekendWeek.visibility = View.GONE
            val labels = buildDateLabels()
            // labels[1] to labels[5] are Monday to Friday; a view whose identifier does not
            // resolve (resId 0) is skipped.
            for (index in 1..5) {
                val resId = context.resources.getIdentifier(
                    CipherFacade.keyedTransform("") + index,
                    CipherFacade.keyedTransform(""),
                    context.packageName
                )
                if (resId != 0) {
                    rootView.findViewById<TextView?>(resId)?.text = labels[index]
                }
            }
            // Monday falls into else and also gets 1, so the values 1 to 5 map Monday to Friday.
            weekNumber = when (dayOfWeek) {
                Calendar.TUESDAY -> 2
                Calendar.WEDNESDAY -> 3
                Calendar.THURSDAY -> 4
                Calendar.FRIDAY -> 5
                else -> 1
            }
            val bgId = context.resources.getIdentifier(
                CipherFacade.keyedTransform("") + weekNumber,
                CipherFacade.keyedTransform(""),
                context.packageName
            )
            rootView.findViewById<ImageView?>(R.id.ivImage)?.setImageResource(bgId)
            // Days left until Friday: Tuesday gives 3, and Friday gives 0, which takes the
            // separate text branch instead of showing a number.
            val targetDay = 5 - weekNumber
            val untilFriday = rootView.findViewById<TextView?>(R.id.tvUntilFriday)
            untilFriday?.let {
                if (targetDay == 0) {
                    it.text =  CipherFacade.keyedTransform("")
                } else it.text = CipherFacade.keyedTransform("") + targetDay + ""
            }
        }

    }


    fun updateTextColor(view: View, config: WidgetConfig, color: ColorBean, defaultColor: ColorBean) {

        // For Calendar_Worker_22 every collected view gets the same colour, with a lambda that
        // sets defaultColor's colour. Codes other than the two checked here leave all views
        // unchanged.
        if (config.code == WidgetType.Calendar_Worker_22.code) {
            dateViews.forEach {
                ColorViewBinder.bindColor(it, color) {
                    it.setTextColor(defaultColor.color)
                }
            }
        } else if (config.code == WidgetType.Calendar_Worker_42.code) {
            val context = view.context
            // Resolved once, so the same id list both excludes these views from the plain pass and
            // drives the highlight pass below.
            val highlightIds = (1..5).map { index ->
                context.resources.getIdentifier(CipherFacade.keyedTransform("") + index,  CipherFacade.keyedTransform(""),
                    context.packageName)
            }
            dateViews.filter { it.id !in highlightIds }.forEach {
                ColorViewBinder.bindColor(it, color) {
                    it.setTextColor(defaultColor.color)
                }
            }

            // Keeps the chosen colour's disable flag and only shifts its saturation and
            // brightness.
            val highlightColor = ColorBean(shiftColor(color.color), color.disable)
            highlightIds.forEach { id ->
                view.findViewById<TextView?>(id)?.let {
                    ColorViewBinder.bindColor(it, highlightColor) {
                        it.setTextColor(Color.GRAY)
                    }
                }
            }
        }


    }

    fun collectDateViews(rootView: View) {
        dateViews.clear()
        WidgetHelper2.collectTextViews(rootView, dateViews)
    }

    fun bindHeader(context: Context, rootView: View) {
        val calendar = Calendar.getInstance()
        // Saturday and Sunday both map to 6 and share one background, one margin set and one
        // title.
        val dayIndex = when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> 1
            Calendar.TUESDAY -> 2
            Calendar.WEDNESDAY -> 3
            Calendar.THURSDAY -> 4
            Calendar.FRIDAY -> 5
            else -> 6
        }

        val headerBgId = context.resources.getIdentifier(
            CipherFacade.keyedTransform("") + dayIndex,
            CipherFacade.keyedTransform(""),
            context.packageName
        )
        // Set before the null checks below, so the background still applies when the root or title
        // is missing.
        rootView.findViewById<ImageView?>(R.id.ivViewBg)?.setImageResource(headerBgId)

        val root = rootView.findViewById<ConstraintLayout?>(R.id.clRootView) ?: return
        val title = rootView.findViewById<TextView?>(com.gallarex.xdzmbz.R.id.tvTitle) ?: return

        // The clone copies the root's current constraints; the margin edits take effect only at
        // applyTo.
        val constraintSet = ConstraintSet()
        constraintSet.clone(root)

        // Margins are ordered start, top, end, bottom and read by index below; Wednesday to Friday
        // use the same values.
        val margins = when (dayIndex) {
            1 -> intArrayOf(getResourceDimensionPixels(context, R.dimen.pipi_dp_70),getResourceDimensionPixels(context, R.dimen.pipi_dp_59),getResourceDimensionPixels(context, R.dimen.pipi_dp_26),getResourceDimensionPixels(context, R.dimen.pipi_dp_70))
            2 -> intArrayOf(getResourceDimensionPixels(context, R.dimen.pipi_dp_81),getResourceDimensionPixels(context, R.dimen.pipi_dp_76),getResourceDimensionPixels(context, R.dimen.pipi_dp_9),getResourceDimensionPixels(context, R.dimen.pipi_dp_44))
            3 -> intArrayOf(getResourceDimensionPixels(context, R.dimen.pipi_dp_14),getResourceDimensionPixels(context, R.dimen.pipi_dp_75),getResourceDimensionPixels(context, R.dimen.pipi_dp_76),getResourceDimensionPixels(context, R.dimen.pipi_dp_45))
            4 -> intArrayOf(getResourceDimensionPixels(context, R.dimen.pipi_dp_14),getResourceDimensionPixels(context, R.dimen.pipi_dp_75),getResourceDimensionPixels(context, R.dimen.pipi_dp_76),getResourceDimensionPixels(context, R.dimen.pipi_dp_45))
            5 -> intArrayOf(getResourceDimensionPixels(context, R.dimen.pipi_dp_14),getResourceDimensionPixels(context, R.dimen.pipi_dp_75),getResourceDimensionPixels(context, R.dimen.pipi_dp_76),getResourceDimensionPixels(context, R.dimen.pipi_dp_45))
            else -> intArrayOf(getResourceDimensionPixels(context, R.dimen.pipi_dp_39),getResourceDimensionPixels(context, R.dimen.pipi_dp_63),getResourceDimensionPixels(context, R.dimen.pipi_dp_57),getResourceDimensionPixels(context, R.dimen.pipi_dp_66))
        }
        constraintSet.setMargin(com.gallarex.xdzmbz.R.id.tvTitle, ConstraintSet.START, margins[0])
        constraintSet.setMargin(com.gallarex.xdzmbz.R.id.tvTitle, ConstraintSet.TOP, margins[1])
        constraintSet.setMargin(com.gallarex.xdzmbz.R.id.tvTitle, ConstraintSet.END, margins[2])
        constraintSet.setMargin(com.gallarex.xdzmbz.R.id.tvTitle, ConstraintSet.BOTTOM, margins[3])
        constraintSet.applyTo(root)

        title.text = weekLabels[dayIndex - 1]
        // Asks for a new layout pass so the new text is measured against the margins just applied.
        title.requestLayout()
    }

}
