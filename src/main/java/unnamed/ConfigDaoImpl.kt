/*
 * Keeps widget configs in the WidgetConfig table through SQL on AppWidgetDatabase's open helper.
 * toValues maps a record to columns for insert, query runs a WHERE clause with bound arguments,
 * and read turns the cursor rows back into records. queryByWidgetId first looks up the placed
 * widget through widgetDao, then loads the config by the record id it stores.
 */
package unnamed

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.dalritro.pipi.wallpaper.widget_new.db.AppWidgetDatabase

/** ConfigDao on the WidgetConfig table of AppWidgetDatabase (values passed as query arguments). */
class ConfigDaoImpl(private val database: AppWidgetDatabase) : ConfigDao() {

    private val table = "WidgetConfig"

    private fun toValues(config: WidgetConfig) = ContentValues().apply {
        // With an id of 0 the id column is left out, so the insert carries no id of its own. A
        // non-zero id with CONFLICT_REPLACE replaces any row it conflicts with.
        if (config.id != 0) put("id", config.id)
        put("code", config.code)
        put("name", config.name)
        put("category", config.category)
        put("config", config.config)
        put("vipStatus", config.vipStatus)
        put("status", config.status)
    }

    /**
     * cursor.use closes the cursor even when a lookup throws. Null text columns become empty
     * strings, and a missing column makes getColumnIndexOrThrow throw.
     */
    private fun read(cursor: Cursor): List<WidgetConfig> = cursor.use {
        val list = ArrayList<WidgetConfig>()
        while (it.moveToNext()) {
            list.add(
                WidgetConfig(
                    id = it.getInt(it.getColumnIndexOrThrow("id")),
                    code = it.getString(it.getColumnIndexOrThrow("code")) ?: "",
                    name = it.getString(it.getColumnIndexOrThrow("name")) ?: "",
                    category = it.getString(it.getColumnIndexOrThrow("category")) ?: "",
                    config = it.getString(it.getColumnIndexOrThrow("config")) ?: "",
                    vipStatus = it.getInt(it.getColumnIndexOrThrow("vipStatus")),
                    status = it.getInt(it.getColumnIndexOrThrow("status"))
                )
            )
        }
        list
    }

    /**
     * where is pasted into the SQL text, so only fixed clauses belong there; the values go
     * separately as bind arguments.
     */
    private fun query(where: String, vararg args: Any): List<WidgetConfig> =
        read(database.openHelper.readableDatabase.query("SELECT * FROM $table WHERE $where", arrayOf(*args)))

    override fun insert(config: WidgetConfig): Long =
        database.openHelper.writableDatabase.insert(table, SQLiteDatabase.CONFLICT_REPLACE, toValues(config))

    /**
     * Returns the first matching row, or null when none matches.
     */
    override fun queryByRecordId(recordId: Int): WidgetConfig? = query("id = ?", recordId).firstOrNull()

    override fun queryByCode(code: String): List<WidgetConfig> = query("code = ?", code)

    override fun queryByGroupKey(category: String): List<WidgetConfig> = query("category = ?", category)

    override fun deleteByRecordId(recordId: Int) {
        database.openHelper.writableDatabase.delete(table, "id = ?", arrayOf<Any>(recordId))
    }

    override fun queryByWidgetId(appWidgetId: Int): WidgetConfig? {
        // A widget with no stored entry gives null without querying the config table.
        val info = database.widgetDao.findById(appWidgetId) ?: return null
        return queryByRecordId(info.recordId)
    }
}
