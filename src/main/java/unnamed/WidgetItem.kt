package unnamed

/** One row of the stack widget's list (WidgetListFactory). */
data class WidgetItem(val text: String)
