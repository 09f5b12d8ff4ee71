package unnamed

/**
 * EventBus event: the page now shown, by its PageTag info.
 */
class PageEvent(val info: String)
