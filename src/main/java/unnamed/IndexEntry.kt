package unnamed

/** One entry of an EntryIndex. */
class IndexEntry
