package unnamed

/** EventBus messages of the widget screens (pinning, choosing, saving, effect preview). */

/** PinAppWidgetReceiver: the widget record [instanceId] was pinned as app widget [widgetId]. */
data class AppWidgetPinnedEvent(val widgetId: Int, val instanceId: Int)

/** A widget was chosen for the placed app widget [value] (AppWidgetSelectAct closes on it). */
data class WidgetSelectEvent(val value: Int)

/** The saved widgets of one size category changed (MyWidgetFragment reloads on it). */
data class WidgetChangeEvent(override val key: String) : MatchItem

/** Preview the special effect [effectId] over the editor. */
data class EffectPreviewEvent(val effectId: String)

/** A widget was unlocked for saving ([action] through which, [widgetCode] which one). */
data class WidgetSaveInfo(val action: String, val widgetCode: String)

// Other names the screens use for the same events
typealias MessageEvent = AppWidgetPinnedEvent
typealias PinTimeoutEvent = AppWidgetPinnedEvent
typealias WidgetEvent = AppWidgetPinnedEvent
typealias WidgetAddedEvent = WidgetSelectEvent
typealias WidgetChangedEvent = WidgetChangeEvent
typealias EffectChangedEvent = EffectPreviewEvent
