package unnamed

/**
 * Holds the daily recommended wallpapers fetched by OperationScheduler; the quick-entry widget shows them.
 */
object DailyRecommendationManager {
    private val wallpapers = ArrayList<WallpaperItem>()

    fun updateWallpapers(list: List<WallpaperItem>) {
        wallpapers.clear()
        wallpapers.addAll(list)
    }

    fun recommendCount(): Int = wallpapers.size

    fun recommendList(): List<WallpaperItem> = wallpapers
}
