package unnamed

/** An item matched by its key against a widget name (WidgetSizeHelper.isMatchingTarget). */
interface MatchItem {
    val key: String
}
