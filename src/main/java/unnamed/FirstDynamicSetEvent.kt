package unnamed

/** EventBus event: the user set a dynamic wallpaper for the first time. */
class FirstDynamicSetEvent
