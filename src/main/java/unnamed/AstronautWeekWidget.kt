/*
 * Draws a week-strip home-screen widget off-screen and pushes it as a bitmap. It inflates a
 * layout, fills seven day labels from CalendarData, moves an arrow under the label equal to
 * today's text using a ConstraintSet, and shows a remaining-day count. It then renders the view to
 * a bitmap and sends it through RemoteViews with a click intent. onUpdate stores the context so
 * the EventBus handler can redraw later; until the first onUpdate, that handler does nothing.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.gallarex.xdzmbz.R
import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AstronautWeekWidget(appWidgetId: Int, config: WidgetConfig) : BaseWidget2(appWidgetId, config) {

    /**
     * Set by onUpdate so the EventBus callback, which receives no context, can redraw; null until
     * the first update.
     */
    private var mContext: Context? = null

    /**
     * Each entry in changes is compared with a key from CipherFacade.keyedTransform, and every
     * match triggers a full redraw, so a duplicated matching entry redraws twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(wr: DeviceStatusChangeMsg) {
        wr.changes.forEach {
            when (it) {
                CipherFacade.keyedTransform("") -> {
                    refreshWeekView()
                }

                else -> {}
            }
        }
    }

    private fun refreshWeekView() {
        // Returns without drawing when no onUpdate has run yet.
        val context = mContext ?: return
        val view = LayoutInflater.from(context).inflate(R.layout.view_super_widget_taikongren_46_1, null)
        // 获取今日日期
        CalendarData.prepare()
        val todayText = CalendarData.getTodayText()
        // weekIndex is read and then incremented. The first day gets slot 0, which falls to else
        // and uses tvSunday, the second gets tvMonday, and so on up to the seventh on tvSaturday.
        // Any extra day also lands on tvSunday and overwrites it.
        var weekIndex = 0
        CalendarData.getWeekDays().forEach {
            val textId = when (weekIndex++) {
                1 -> R.id.tvMonday
                2 -> R.id.tvTuesday
                3 -> R.id.tvWednesday
                4 -> R.id.tvThursday
                5 -> R.id.tvFirday
                6 -> R.id.tvSaturday
                else -> R.id.tvSunday
            }
            view.findViewById<TextView>(textId).text = "$it"
            // Days are matched by their string form. If several days equal todayText, the arrow
            // ends up under the last one.
            if ("$it" == todayText) {
                // The cast requires the inflated root to be a ConstraintLayout; any other root
                // throws ClassCastException.
                val bg = view as ConstraintLayout
                // The target id is looked up by name, using a keyed prefix plus weekIndex, which
                // has already been incremented. For example, the tvMonday slot (1) yields suffix
                // 2. getIdentifier returns 0 when no such resource exists.
                val newId = bg.context.resources.getIdentifier(
                    CipherFacade.keyedTransform("") + weekIndex,
                    CipherFacade.keyedTransform(""),
                    bg.context.packageName
                )
                // clone copies the current constraints. The three connects centre the arrow
                // horizontally on the target and place it just below it, and applyTo writes them
                // back to the layout.
                val constraintSet = ConstraintSet()
                constraintSet.clone(bg)
                constraintSet.connect(R.id.ivArrow, ConstraintSet.START, newId, ConstraintSet.START)
                constraintSet.connect(R.id.ivArrow, ConstraintSet.END, newId, ConstraintSet.END)
                constraintSet.connect(R.id.ivArrow, ConstraintSet.TOP, newId, ConstraintSet.BOTTOM)
                constraintSet.applyTo(bg)
            }
        }
        // 显示剩余天数
        view.findViewById<TextView>(R.id.tvLeftDay).text = "${MyAppWidgetHelper.remainingLunarDays}"

        val remoteViews = createRemoteViews(context, R.layout.layout_super_widget_taikongren_46_1)
        // size holds the width at index 0 and the height at index 1, which is the order
        // renderViewToBitmap takes.
        val size = WidgetHelper2.getWidgetSizeFor(context, config = config)
        val bitmap = WidgetHelper2.renderViewToBitmap(view, size[0], size[1])
        remoteViews.setImageViewBitmap(R.id.ivBg, bitmap)
        remoteViews.setOnClickPendingIntent(
            R.id.rootView,
            PendingIntent.getActivity(
                context,
                appWidgetId + 1000,
                WidgetHelper2.getWidgetLauncherIntent(),
                WidgetHelper2.immutableUpdateFlags
            )
        )
        val appWidgetManager = AppWidgetManager.getInstance(context)
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)

    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetConfig: WidgetInfo,
        config: WidgetConfig
    ) {
        // Must be stored before refreshWeekView, which returns early while mContext is null.
        mContext = context
        refreshWeekView()
    }
}
