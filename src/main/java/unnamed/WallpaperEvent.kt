package unnamed

/** EventBus event: the assorted set's wallpaper was applied. */
class WallpaperEvent
