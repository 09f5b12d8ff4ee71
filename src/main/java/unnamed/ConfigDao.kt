package unnamed

/** DAO of the saved widget configs (WidgetConfig records); ConfigDaoImpl runs the queries. */
abstract class ConfigDao {
    abstract fun insert(config: WidgetConfig): Long
    abstract fun queryByRecordId(recordId: Int): WidgetConfig?
    abstract fun queryByCode(code: String): List<WidgetConfig>
    abstract fun queryByGroupKey(category: String): List<WidgetConfig>
    abstract fun deleteByRecordId(recordId: Int)

    /** The config shown by the placed widget appWidgetId. */
    abstract fun queryByWidgetId(appWidgetId: Int): WidgetConfig?

    fun findConfig(recordId: Int): WidgetConfig? = queryByRecordId(recordId)

    fun getWidgetsByCode(code: String): List<WidgetConfig> = queryByCode(code)

    fun findConfigsByCode(codes: List<String>): List<WidgetConfig> = codes.flatMap { queryByCode(it) }

    /** The saved state of this record. */
    fun queryLatest(widget: WidgetConfig): WidgetConfig? = queryByRecordId(widget.recordId)
}
