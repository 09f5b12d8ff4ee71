package unnamed

import androidx.lifecycle.LiveData
import com.dalritro.pipi.wallpaper.widget_new.db.AppWidgetDatabase

/**
 * DAO of the placed widgets (WidgetInfo); RecordDaoImpl holds the Room queries, the members
 * below are the names NewAppWidgetManager and WidgetController call.
 */
abstract class RecordDao {
    abstract fun findByIds(ids: List<Int>): List<WidgetInfo>
    abstract fun findAll(): List<WidgetInfo>
    abstract fun deleteByIdAndTime(titleId: Int, episodeId: Long)
    abstract fun insertRecord(mq: WidgetInfo): Long
    abstract fun deleteRecord(mq: WidgetInfo)
    abstract fun updateRecords(vararg mqs: WidgetInfo): Int
    abstract fun findById(titleId: Int): WidgetInfo?
    abstract fun findLiveById(titleId: Int): LiveData<WidgetInfo>

    /** A record's config changed: saves it as that record's config and re-stamps the widgets showing it, so their observers redraw them. */
    open fun updateInTransaction(id: Int, value: String) {
        val configs = AppWidgetDatabase.instance.widgetRecordDao
        configs.queryByRecordId(id)?.let { configs.insert(it.copy(config = value)) }
        val now = System.currentTimeMillis()
        findAll().filter { it.recordId == id }.forEach { updateRecords(it.copy(time = now)) }
    }

    fun insert(info: WidgetInfo): Long = insertRecord(info)

    fun findWidget(appWidgetId: Int): WidgetInfo? = findById(appWidgetId)

    fun delete(info: WidgetInfo) = deleteRecord(info)

    fun getAll(): List<WidgetInfo> = findAll()

    fun observeWidget(appWidgetId: Int): LiveData<WidgetInfo> = findLiveById(appWidgetId)

    fun findWidgetsByRecordIds(recordIds: List<Int>): List<WidgetInfo> =
        findAll().filter { recordIds.contains(it.recordId) }

    fun updateConfig(recordId: Int, config: String) = updateInTransaction(recordId, config)
}
