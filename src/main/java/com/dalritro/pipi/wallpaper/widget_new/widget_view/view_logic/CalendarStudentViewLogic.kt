/*
 * Builds a student-calendar widget view around today's weekday. The current Calendar day picks a
 * background drawable number from 1 to 6 and a text row from 0 to 5, and Saturday and Sunday both
 * map to the last slot. Two widget codes choose the layout: Calender_Student_22 gets one title,
 * while Calender_Student_42 gets four character cells and four pinyin cells. collectTextViews
 * fills the shared list that updateTextColor walks, so it must run first on the current view.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.StudentCalendarConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean

import java.util.Calendar

import unnamed.ColorViewBinder
import unnamed.ImagePicker
import unnamed.CipherFacade
import unnamed.WidgetConfig

class CalendarStudentViewLogic {

    /**
     * Filled by collectTextViews and read only by updateTextColor, so it holds whatever views the
     * latest collect found.
     */
    private val textViews: MutableList<TextView> = mutableListOf()

    /**
     * Six entries, indexed by the 0-based weekday index in fillTexts and read only for the
     * Calender_Student_22 code.
     */
    private val weekTitles = listOf(
        CipherFacade.keyedTransform(""),
        CipherFacade.keyedTransform(""),
        CipherFacade.keyedTransform(""),
        CipherFacade.keyedTransform(""),
        CipherFacade.keyedTransform(""),
        CipherFacade.keyedTransform("")
    )

    /**
     * Six rows of four entries each. The row is the weekday index, and columns 0 to 3 go to
     * tvText1 through tvText4. Fewer rows or columns would make fillTexts throw
     * IndexOutOfBoundsException.
     */
    private val hanziRows = listOf(
        listOf(
            CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("")
        ),
        listOf(
            CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("")
        ),
        listOf(
            CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("")
        ),
        listOf(
            CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("")
        ),
        listOf(
            CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("")
        ),
        listOf(
            CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("")
        )

    )

    /**
     * Matches hanziRows row for row and column for column, and fills tvPinyin1 through tvPinyin4
     * for the 42 code.
     */
    private val pinyinRows = listOf(
        listOf(
            CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("")
        ),
        listOf(
            CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("")
        ),
        listOf(
            CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("")
        ),
        listOf(
            CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("")
        ),
        listOf(
            CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("")
        ), listOf(
            CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("")
        )
    )

    fun collectTextViews(view: View) {
        // Clearing first means repeated calls replace the views instead of piling duplicates onto
        // the list.
        textViews.clear()
        ImagePicker.collectTextViews(view, textViews)
    }

    fun updateTextColor(view: View, color: ColorBean, defaultColor: ColorBean) {
        for (textView in textViews) {
            // Each collected view is passed to ColorViewBinder with the chosen color, and the
            // lambda applies defaultColor when the binder invokes it.
            ColorViewBinder.bindColor(textView, color) { textView.setTextColor(defaultColor.getColor()) }
        }
    }

    fun setBackground(context: Context, view: View, bean: StudentCalendarConfig, config: WidgetConfig) {
        // Calendar.getInstance uses the device's default time zone, so the weekday is local.
        val calendar = Calendar.getInstance()
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        // Saturday and Sunday share the last background
        val i = when (dayOfWeek) {
            // Numbering is 1-based here, unlike the 0-based index in fillTexts. For example,
            // Wednesday gives 3, which is appended to the name prefix below.
            Calendar.MONDAY -> 1
            Calendar.TUESDAY -> 2
            Calendar.WEDNESDAY -> 3
            Calendar.THURSDAY -> 4
            Calendar.FRIDAY -> 5
            else -> 6
        }
        // Branches are tested in order. A boy with either code gets that code's prefix, a non-boy
        // with the 42 code gets a third prefix, and every other case falls to the last one. The
        // weekday number is joined on by string concatenation.
        val name = when {
            bean.isBoy && config.code == WidgetType.Calender_Student_42.code -> CipherFacade.keyedTransform("") + i
            bean.isBoy && config.code == WidgetType.Calender_Student_22.code -> CipherFacade.keyedTransform("") + i
            config.code == WidgetType.Calender_Student_42.code -> CipherFacade.keyedTransform("") + i
            else -> CipherFacade.keyedTransform("") + i
        }
        // Resolves the name at runtime inside the app's own package, and getIdentifier returns 0
        // when nothing matches. The safe call on imageView skips the update if the layout has no
        // ivViewBg.
        context.resources.getIdentifier(name, CipherFacade.keyedTransform(""), context.packageName).also {
            val imageView = view.findViewById<ImageView>(R.id.ivViewBg)
            imageView?.setImageResource(it)
        }
    }

    fun fillTexts(view: View, config: WidgetConfig) {
        // Uses a 0-based index so it can index the six-entry lists directly. Friday gives 4, and
        // Saturday or Sunday gives 5.
        val dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        // Saturday and Sunday share the last entry
        val index = when (dayOfWeek) {
            Calendar.MONDAY -> 0
            Calendar.TUESDAY -> 1
            Calendar.WEDNESDAY -> 2
            Calendar.THURSDAY -> 3
            Calendar.FRIDAY -> 4
            else -> 5
        }

        // Codes other than 22 and 42 leave the view unchanged.
        if (config.code == WidgetType.Calender_Student_22.code) {
            val tvTitle = view.findViewById<TextView>(com.gallarex.xdzmbz.R.id.tvTitle)
            tvTitle?.text = weekTitles[index]
        } else if (config.code == WidgetType.Calender_Student_42.code) {
            val tv1 = view.findViewById<TextView>(R.id.tvText1)
            tv1?.text = hanziRows[index][0]
            val tv2 = view.findViewById<TextView>(R.id.tvText2)
            tv2?.text = hanziRows[index][1]
            val tv3 = view.findViewById<TextView>(R.id.tvText3)
            tv3?.text = hanziRows[index][2]
            val tv4 = view.findViewById<TextView>(R.id.tvText4)
            tv4?.text = hanziRows[index][3]

            // Each pinyin cell reads the same column as the character cell above it, so each
            // reading lines up with its character.
            val tvPinyin1 = view.findViewById<TextView>(R.id.tvPinyin1)
            tvPinyin1?.text = pinyinRows[index][0]
            val tvPinyin2 = view.findViewById<TextView>(R.id.tvPinyin2)
            tvPinyin2?.text = pinyinRows[index][1]
            val tvPinyin3 = view.findViewById<TextView>(R.id.tvPinyin3)
            tvPinyin3?.text = pinyinRows[index][2]
            val tvPinyin4 = view.findViewById<TextView>(R.id.tvPinyin4)
            tvPinyin4?.text = pinyinRows[index][3]
        }
    }
}
