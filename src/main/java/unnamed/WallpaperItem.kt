package unnamed

/**
 * A wallpaper picture shown in the resident notification.
 */
interface WallpaperItem {
    val imgUrl: String
}
