package unnamed

import android.content.Context
import com.dalritro.pipi.wallpaper.widget.custom.detail.QuasiObjectDetailView

/** The quasi-object super widget on the home screen: its detail view drawn into the widget. */
class SuperQuasiObjectAdapter(appWidgetId: Int, config: WidgetConfig) : SuperDetailViewAdapter(appWidgetId, config) {
    override fun createDetailView(context: Context) = QuasiObjectDetailView(context)
}
