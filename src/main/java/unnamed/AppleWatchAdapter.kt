package unnamed

/** Draws this widget on the home screen from its editor's preview, as [PlainAdapter] does. */
class AppleWatchAdapter(appWidgetId: Int, config: WidgetConfig) : PlainAdapter(appWidgetId, config)
