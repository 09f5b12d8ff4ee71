package unnamed

import android.content.Context
import com.dalritro.pipi.wallpaper.widget.custom.detail.RobotWidgetDetailView

/** The robot super widget on the home screen: its detail view drawn into the widget. */
class SuperRobotAdapter(appWidgetId: Int, config: WidgetConfig) : SuperDetailViewAdapter(appWidgetId, config) {
    override fun createDetailView(context: Context) = RobotWidgetDetailView(context)
}
