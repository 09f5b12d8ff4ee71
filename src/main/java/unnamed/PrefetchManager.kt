package unnamed

import com.dalritro.pipi.wallpaper.main.MainActivity

/**
 * Launch step before the main-tab request: hands back the main tab index last shown.
 */
object PrefetchManager {
    fun prefetch(callback: ResultCallback<Int>) {
        callback.call(MainActivity.currentTabIndex)
    }
}
