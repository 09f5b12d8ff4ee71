package unnamed

import android.content.Context
import com.dalritro.pipi.wallpaper.widget.custom.detail.CaihuiDetailView

/** The caihui super widget on the home screen: its detail view drawn into the widget. */
class SuperCaihuiAdapter(appWidgetId: Int, config: WidgetConfig) : SuperDetailViewAdapter(appWidgetId, config) {
    override fun createDetailView(context: Context) = CaihuiDetailView(context)
}
