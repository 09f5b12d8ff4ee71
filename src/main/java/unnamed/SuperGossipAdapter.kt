package unnamed

import android.content.Context
import com.dalritro.pipi.wallpaper.widget.custom.detail.GossipDetailView

/** The gossip super widget on the home screen: its detail view drawn into the widget. */
class SuperGossipAdapter(appWidgetId: Int, config: WidgetConfig) : SuperDetailViewAdapter(appWidgetId, config) {
    override fun createDetailView(context: Context) = GossipDetailView(context)
}
