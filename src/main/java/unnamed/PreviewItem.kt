package unnamed

/** A picture shown in a theme's download list (a wallpaper or a widget cover), by url. */
data class PreviewItem(val imageUrl: String)
