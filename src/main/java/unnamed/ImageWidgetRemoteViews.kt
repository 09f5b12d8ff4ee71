/*
 * Supplies an image widget to BaseRemoteViews: createRemoteViews picks the widget_img_22 layout,
 * and loadData shows the bean's cover image in imgSet and sets a PendingIntent as its click
 * action.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.widget.RemoteViews
import com.gallarex.xdzmbz.R
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews

class ImageWidgetRemoteViews(context: Context, widgetBean: WidgetBean) : BaseRemoteViews(context, widgetBean) {

    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.widget_img_22)
    }

    override fun bindViews() {

    }

    override fun loadData() {
        loadImage(widgetBean.coverUrl, R.id.imgSet)

        // Given the overrides below, both arguments are 2, so changing either override changes
        // this intent.
        val intent: PendingIntent = createPendingIntent(getUpdateInterval(), getMinWidth())
        remoteViews.setOnClickPendingIntent(R.id.imgSet, intent)
    }
    override fun getMinWidth() = 2
    override fun getMinHeight() = 0
    override fun getUpdateInterval() = 2
}
