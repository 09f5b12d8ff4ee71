package unnamed

/** EventBus event: the theme-set screen moves to its icon page. */
class SwitchThemeSetPageEvent
