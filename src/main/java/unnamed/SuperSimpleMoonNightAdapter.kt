package unnamed

import android.content.Context
import com.dalritro.pipi.wallpaper.widget.custom.detail.SimpleMoonNightDetailView

/** The simple-moon-night super widget on the home screen: its detail view drawn into the widget. */
class SuperSimpleMoonNightAdapter(appWidgetId: Int, config: WidgetConfig) : SuperDetailViewAdapter(appWidgetId, config) {
    override fun createDetailView(context: Context) = SimpleMoonNightDetailView(context)
}
