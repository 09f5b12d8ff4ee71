/*
 * Builds a dialog date picker. The builder collects the layout, visible wheels, start date and
 * cancel rule; build() inflates the layout, runs the caller's customLayout on it and hands
 * everything to DatePickerView. That view adds year, month and day wheels to the layout and keeps
 * the day wheel's top bound equal to the chosen month's length. returnData() turns the three
 * wheels into a Date for the listener.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import java.util.Calendar
import java.util.Date

/**
 * The date picker the memorial-day editor opens (obfuscated name in MemorialDaySettingView): a dialog showing the
 * given layout with year / month / day wheels; returnData() hands the picked date to the listener.
 */
class DatePickerBuilder(private val context: Context, private val listener: (Date, View?) -> Unit) {
    private var layoutRes = 0
    private var customLayout: ((View) -> Unit)? = null
    /**
     * By default year, month and day are shown and the three time entries hidden; DatePickerView
     * reads only the first three entries.
     */
    private var type = booleanArrayOf(true, true, true, false, false, false)
    private var date: Calendar = Calendar.getInstance()
    private var outSideCancelable = true
    private var cyclic = false
    private var centerLabel = true
    private var isDialog = true

    fun setLayoutRes(res: Int, customLayout: (View) -> Unit): DatePickerBuilder = apply {
        layoutRes = res
        this.customLayout = customLayout
    }

    /** Which of year, month, day, hour, minute, second are shown. */
    fun setType(type: BooleanArray): DatePickerBuilder = apply { this.type = type }
    fun setDate(date: Calendar): DatePickerBuilder = apply { this.date = date }
    fun setOutSideCancelable(cancelable: Boolean): DatePickerBuilder = apply { outSideCancelable = cancelable }
    fun isCyclic(cyclic: Boolean): DatePickerBuilder = apply { this.cyclic = cyclic }
    fun isCenterLabel(centerLabel: Boolean): DatePickerBuilder = apply { this.centerLabel = centerLabel }
    fun isDialog(isDialog: Boolean): DatePickerBuilder = apply { this.isDialog = isDialog }

    fun build(): DatePickerView {
        // With no layout set (0), the root is an empty LinearLayout. customLayout runs before
        // DatePickerView adds the wheels, so it only finds views of the layout itself.
        val root = if (layoutRes != 0) LayoutInflater.from(context).inflate(layoutRes, null) else LinearLayout(context)
        customLayout?.invoke(root)
        return DatePickerView(context, root, type, date, cyclic, outSideCancelable, listener)
    }
}

class DatePickerView internal constructor(
    context: Context,
    private val root: View,
    type: BooleanArray,
    date: Calendar,
    cyclic: Boolean,
    outSideCancelable: Boolean,
    private val listener: (Date, View?) -> Unit,
) {
    private val year = NumberPicker(context).apply { minValue = 1900; maxValue = 2100; value = date.get(Calendar.YEAR) }
    /**
     * Calendar months run 0 to 11 while the wheel shows 1 to 12, hence +1 here and -1 wherever the
     * wheel is read.
     */
    private val month = NumberPicker(context).apply { minValue = 1; maxValue = 12; value = date.get(Calendar.MONTH) + 1 }
    private val day = NumberPicker(context).apply { minValue = 1; maxValue = 31 }
    val dialog: Dialog = Dialog(context)

    init {
        val wheels = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        listOf(year, month, day).forEachIndexed { i, picker ->
            picker.wrapSelectorWheel = cyclic
            // A false entry hides its wheel; an array shorter than three shows the wheels it
            // lacks.
            picker.visibility = if (type.getOrElse(i) { true }) View.VISIBLE else View.GONE
            wheels.addView(picker, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        // The day range is set to the month's length before the start day goes in; coerceIn keeps
        // that day between 1 and the length.
        updateDays()
        day.value = date.get(Calendar.DAY_OF_MONTH).coerceIn(day.minValue, day.maxValue)
        year.setOnValueChangedListener { _, _, _ -> updateDays() }
        month.setOnValueChangedListener { _, _, _ -> updateDays() }
        (root as? ViewGroup)?.addView(wheels)
        dialog.setContentView(root)
        dialog.setCanceledOnTouchOutside(outSideCancelable)
    }

    private fun updateDays() {
        // clear() drops all other fields, so the maximum depends only on year and month: February
        // 2024 gives 29, February 2023 gives 28.
        val c = Calendar.getInstance().apply { clear(); set(year.value, month.value - 1, 1) }
        day.maxValue = c.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    fun findViewById(id: Int): View = root.findViewById(id)

    /** Hands the picked date (at midnight) to the listener. */
    fun returnData() {
        // Picking 2024 / 3 / 15 sets month 2 and yields 15 March 2024 at 00:00:00.000; the
        // listener gets no view.
        val c = Calendar.getInstance().apply { clear(); set(year.value, month.value - 1, day.value) }
        listener(c.time, null)
    }

    fun show() = dialog.show()
    fun dismiss() = dialog.dismiss()
}
