package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A widget placed on the home screen: its app-widget id, the saved WidgetConfig (recordId) shown
 * in it, and when it was placed. RecordDaoImpl binds the three columns as titleId / widgetId / episodeId.
 */
@Entity
data class WidgetInfo(
    @PrimaryKey
    val appWidgetId: Int,
    val recordId: Int,
    val time: Long
) {
    /** The app-widget id, as the renderers (BaseWidget2.createAdapter) take it. */
    fun getInfo(): Int = appWidgetId

    fun getTitleId(): Int = appWidgetId

    fun getWidgetId(): Int = recordId

    fun getEpisodeId(): Long = time
}
