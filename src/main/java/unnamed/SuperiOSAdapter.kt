package unnamed

import android.content.Context
import com.dalritro.pipi.wallpaper.widget.custom.detail.iOSDetailView

/** The iOS super widget on the home screen: its detail view drawn into the widget. */
class SuperiOSAdapter(appWidgetId: Int, config: WidgetConfig) : SuperDetailViewAdapter(appWidgetId, config) {
    override fun createDetailView(context: Context) = iOSDetailView(context)
}
