package unnamed

/** EventBus event: a wallpaper was set from a dialog (setType 2 = coupling wallpaper); the detail screen follows up. */
class ModeChangeEvent(val isWallpaperSet: Boolean = true, val setType: Int = 0)
