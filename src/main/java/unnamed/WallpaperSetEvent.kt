package unnamed

/** EventBus event: a wallpaper was set ([data] 2 = text lock). */
class WallpaperSetEvent(private val data: Int = 0) {
    fun isSuccess(): Boolean = true

    fun getData(): Int = data
}
