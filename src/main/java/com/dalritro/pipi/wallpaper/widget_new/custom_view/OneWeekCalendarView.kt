/*
 * Shows one week of dates in a ConstraintLayout, styles the weekday and title labels, and moves an
 * arrow under the title of the entry that matches today's day of month. The constructor inflates
 * the layout and, when attrs are given, applies the styled values through the public setters, then
 * calls highlightToday. Weekday labels and the arrow are fetched through findCachedView and its id
 * cache, while title labels are resolved by name with getIdentifier on every call. highlightToday
 * reads weekDayTextColor and todayTextColor, so those fields must be set before it runs.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.getResourceDimensionPixels
import unnamed.CipherFacade
import unnamed.ImagePicker
import java.util.Calendar

class OneWeekCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * Maps view ids to views found once; entries stay until clearViewCache, so a replaced child
     * would still be served from here.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Both colors default to opaque black; highlightToday reads them, so without attrs every
     * weekday label is reset to black.
     */
    private var weekDayTextColor: Int = 0xFF000000.toInt()
    private var todayTextColor: Int = 0xFF000000.toInt()

    init {
        LayoutInflater.from(context).inflate(
            R.layout.view_widget_calendar_one_week,
            this
        )
        // With no attrs this styling block is skipped and the layout's own sizes, colors and arrow
        // image stay, apart from highlightToday's recoloring.
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.OneWeekCalendarView)


            val titleColor = ta.getColor(
                6,
                0xFF000000.toInt()
            )
            weekDayTextColor = ta.getColor(
                4,
                0xFF000000.toInt()
            )
            // Falls back to the weekday color, so an unset today color makes today look like any
            // other day.
            todayTextColor = ta.getColor(
                3,
                weekDayTextColor
            )

            val weekDayTextSize = ta.getDimensionPixelSize(
                5,
                getResourceDimensionPixels(context, R.dimen.pipi_dp_11)
            )
            val titleTextSize = ta.getDimensionPixelSize(
                7,
                getResourceDimensionPixels(context, R.dimen.pipi_dp_12)
            )
            val arrowResId = ta.getResourceId(
                0,
                R.mipmap.bg_super_widget_marquee_46_1_arrow
            )
            val arrowWidth = ta.getDimensionPixelSize(
                2,
                getResourceDimensionPixels(context, R.dimen.pipi_dp_30)
            )
            val arrowHeight = ta.getDimensionPixelSize(
                1,
                getResourceDimensionPixels(context, R.dimen.pipi_dp_22)
            )


            (findCachedView(R.id.ivArrow) as ImageView).apply {
                // Width and height are written into the existing layout params, and the params are
                // assigned back so the new pixel size takes effect.
                layoutParams = (findCachedView(R.id.ivArrow) as ImageView).layoutParams.apply {
                    width = arrowWidth
                    height = arrowHeight
                }
            }

            setArrow(arrowResId)
            setWeekDayTextColor(weekDayTextColor)
            setWeekDayTitleTextColor(titleColor)

            setWeekDayTextSize(weekDayTextSize)
            setWeekDayTitleTextSize(titleTextSize)

            ta.recycle()
        }

        highlightToday()
    }

    fun setArrow(resourceId: Int) {
        (findCachedView(R.id.ivArrow) as ImageView).setImageResource(resourceId)
    }

    fun setWeekDayTextColor(textColor: Int) {
        (findCachedView(R.id.tvMonday) as TextView).setTextColor(textColor)
        (findCachedView(R.id.tvTuesday) as TextView).setTextColor(textColor)
        (findCachedView(R.id.tvWednesday) as TextView).setTextColor(textColor)
        (findCachedView(R.id.tvThursday) as TextView).setTextColor(textColor)
        (findCachedView(R.id.tvFirday) as TextView).setTextColor(textColor)
        (findCachedView(R.id.tvSaturday) as TextView).setTextColor(textColor)
        (findCachedView(R.id.tvSunday) as TextView).setTextColor(textColor)
    }

    /**
     * Sizes are set with COMPLEX_UNIT_PX because getDimensionPixelSize already returned pixels;
     * the default sp unit would scale them a second time.
     */
    fun setWeekDayTextSize(textSize: Int) {
        (findCachedView(R.id.tvMonday) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        (findCachedView(R.id.tvTuesday) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        (findCachedView(R.id.tvWednesday) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        (findCachedView(R.id.tvThursday) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        (findCachedView(R.id.tvFirday) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        (findCachedView(R.id.tvSaturday) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        (findCachedView(R.id.tvSunday) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
    }


    // Title views are looked up by a numbered resource name (1..7)
    fun setWeekDayTitleTextColor(textColor: Int) {
        // Each title id is built from a decoded name plus the number 1 to 7 and looked up through
        // getIdentifier on every call, not through the cache.
        for (i in 1..7) {
            val titleId = context.resources.getIdentifier(CipherFacade.decode("") + i, CipherFacade.decode(""), context.packageName)
            val tvTitle = findViewById<TextView>(titleId)
            tvTitle.setTextColor(textColor)
        }
    }

    fun setWeekDayTitleTextSize(textSize: Int) {
        for (i in 1..7) {
            val titleId = context.resources.getIdentifier(CipherFacade.decode("") + i, CipherFacade.decode(""), context.packageName)
            val tvTitle = findViewById<TextView>(titleId)
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        }
    }

    // 判断是否是今天，是则变色并设置箭头
    fun highlightToday() {
        // Today is reduced to its day of month as a string, so the 5th becomes "5", which is
        // compared with each week entry's string form.
        val todayDate = Calendar.getInstance().get(Calendar.DATE).toString()
        val dates = ImagePicker.getWeekDays()

        // Resets every label to the normal color first, so a day highlighted by an earlier call
        // loses its today color.
        setWeekDayTextColor(weekDayTextColor)
        for ((index, date) in dates.withIndex()) {
            // Indices 1 to 6 map to Monday through Saturday; every other index, including 0,
            // selects the Sunday label.
            val weekDayTextViewId = when (index) {
                1 -> com.gallarex.xdzmbz.R.id.tvMonday
                2 -> com.gallarex.xdzmbz.R.id.tvTuesday
                3 -> com.gallarex.xdzmbz.R.id.tvWednesday
                4 -> com.gallarex.xdzmbz.R.id.tvThursday
                5 -> com.gallarex.xdzmbz.R.id.tvFirday
                6 -> com.gallarex.xdzmbz.R.id.tvSaturday
                else -> com.gallarex.xdzmbz.R.id.tvSunday
            }
            findViewById<TextView>(weekDayTextViewId).apply {
                this.text = date.toString()
                if (date.toString() == todayDate) {
                    this.setTextColor(todayTextColor)
                    // The title id takes the suffix index + 1, so the entry at index 2 puts the
                    // arrow under title 3.
                    val weekDayTextViewDwId = this@OneWeekCalendarView.context.resources.getIdentifier(
                        CipherFacade.decode("") + (index + 1),
                        CipherFacade.decode(""),
                        this@OneWeekCalendarView.context.packageName
                    )
                    // Cloning cl1's current constraints means only the arrow's start, end and top
                    // change: tying start and end to the title centers it, and tying top to the
                    // title's bottom places it below. With no matching entry the arrow keeps its
                    // position; with several, the last one wins.
                    val constraintSet = ConstraintSet()
                    val cl1 = this@OneWeekCalendarView.findViewById<ConstraintLayout>(com.gallarex.xdzmbz.R.id.cl1)
                    constraintSet.clone(cl1)
                    constraintSet.connect(com.gallarex.xdzmbz.R.id.ivArrow, ConstraintSet.START, weekDayTextViewDwId, ConstraintSet.START)
                    constraintSet.connect(com.gallarex.xdzmbz.R.id.ivArrow, ConstraintSet.END, weekDayTextViewDwId, ConstraintSet.END)
                    constraintSet.connect(com.gallarex.xdzmbz.R.id.ivArrow, ConstraintSet.TOP, weekDayTextViewDwId, ConstraintSet.BOTTOM)
                    constraintSet.applyTo(cl1)
                }
            }
        }
    }


    /**
     * Returns the cached view or finds and caches it; a null lookup is not stored, so a missing id
     * is searched again on each call.
     */
    fun findCachedView(id: Int) = viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    fun clearViewCache() {
        viewCache.clear()
    }
}
