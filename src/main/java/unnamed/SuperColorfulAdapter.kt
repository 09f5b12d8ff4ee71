package unnamed

import android.content.Context
import com.dalritro.pipi.wallpaper.widget.custom.detail.ColorfulDetailView

/** The colorful super widget on the home screen: its detail view drawn into the widget. */
class SuperColorfulAdapter(appWidgetId: Int, config: WidgetConfig) : SuperDetailViewAdapter(appWidgetId, config) {
    override fun createDetailView(context: Context) = ColorfulDetailView(context)
}
