package unnamed

/** EventBus event: the wallpaper sound setting changed. */
class WallpaperVoiceEvent
