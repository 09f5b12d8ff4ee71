package unnamed

/**
 * EventBus event from a search result tab: the tab's type and whether it has results.
 */
class SearchEvent(val type: Int, val isEnabled: Boolean)
