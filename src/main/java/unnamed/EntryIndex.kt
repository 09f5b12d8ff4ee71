package unnamed

/** 条目索引 */
class EntryIndex(val map: Map<Int, IndexEntry>)
