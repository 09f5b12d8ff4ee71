package unnamed

/**
 * EventBus event: the main screen came back to the foreground.
 */
class MainVisibleEvent
