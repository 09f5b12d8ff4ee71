package unnamed

/** EventBus event: the theme list refreshes. */
class ThemeRefreshEvent
