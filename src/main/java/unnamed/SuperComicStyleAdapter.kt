package unnamed

import android.content.Context
import com.dalritro.pipi.wallpaper.widget.custom.detail.ComicStyleDetailView

/** The comic-style super widget on the home screen: its detail view drawn into the widget. */
class SuperComicStyleAdapter(appWidgetId: Int, config: WidgetConfig) : SuperDetailViewAdapter(appWidgetId, config) {
    override fun createDetailView(context: Context) = ComicStyleDetailView(context)
}
