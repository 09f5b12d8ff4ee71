package unnamed

import android.content.Context
import com.dalritro.pipi.wallpaper.widget.custom.detail.MarqueeDetailView

/** The marquee super widget on the home screen: its detail view drawn into the widget. */
class SuperMarqueeAdapter(appWidgetId: Int, config: WidgetConfig) : SuperDetailViewAdapter(appWidgetId, config) {
    override fun createDetailView(context: Context) = MarqueeDetailView(context)
}
