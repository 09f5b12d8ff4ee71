package unnamed

/** Other names the widget files give existing types (WidgetHelper2, WidgetController, LunarCalendar). */
typealias ImagePicker = WidgetHelper2
typealias WidgetViewHelper = WidgetHelper2
typealias WidgetViewUtils = WidgetHelper2
typealias WidgetPinHelper = WidgetHelper2

typealias WidgetPresenter = WidgetController
typealias LunarHelper = LunarCalendar

/** The widget config as the category list names it. */
typealias MyAppWidgetPo = WidgetConfig

typealias ImagePathLoader = WidgetHelper2

/** Number parsing that answers null for text that is not a number (DesktopWidgetOverlay's usage counter). */
object ParseUtils {
    fun parseInt(text: String?): Int? = text?.trim()?.toIntOrNull()
    fun parseLong(text: String?): Long? = text?.trim()?.toLongOrNull()
}
typealias ShakeAvatarResHelper = ShakeAvatarLookup

/** Two-digit date parts for the clock widgets. */
object DateTextHelper {
    fun formatNumber(value: Int): String = TwoDigitFormatter.format(value)
}
