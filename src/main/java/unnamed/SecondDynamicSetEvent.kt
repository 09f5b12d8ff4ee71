package unnamed

/** EventBus event: the user set a dynamic wallpaper for the second time. */
class SecondDynamicSetEvent
