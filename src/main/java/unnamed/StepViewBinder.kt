/*
 * Fills a view's step, month-progress and date labels from StepCounter, ImagePicker and the
 * current calendar. Each id must exist in contentView, or setting its text fails.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.gallarex.xdzmbz.R
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleHorizontalProgressBar
import java.util.Calendar

class StepViewBinder {
    fun bindStepView(contentView: View) {
        val stepView = contentView.findViewById<TextView>(R.id.tvTodayStep)
        stepView.text = StepCounter.getTodayStep().toString()
        val tvMonthLast = contentView.findViewById<TextView>(R.id.tvMonthLast)
        val pbMonthLast = contentView.findViewById<SimpleHorizontalProgressBar>(R.id.pbMonthLast)
        tvMonthLast.text = CipherFacade.keyedTransform("") + ImagePicker.getRemainingDaysInMonth() + ""
        pbMonthLast.setProgress(ImagePicker.getDayOfMonthPercent())
        
        val tvDate = contentView.findViewById<TextView>(R.id.tvDate)
        // Calendar.MONTH is zero-based, so the + 1 turns, for example, 2 into 3 before it goes to
        // getMonthName.
        tvDate.text = ImagePicker.getMonthName(TimeUtils.getValueByCalendarField(Calendar.MONTH) + 1) + CipherFacade.keyedTransform("") +
                ImagePicker.getMonthName(TimeUtils.getValueByCalendarField(Calendar.DATE)) + ""
    }
}
