package unnamed

import androidx.appcompat.app.AppCompatActivity
import com.dalritro.pipi.wallpaper.assorted.theme.AssortedThemeSetIconAndWidgetDialog
import com.dalritro.pipi.wallpaper.theme.ThemeBean

/** The theme part of the assorted set: the icon and widget setup sheet, shown while the screen is in front. */
class ThemeWallpaperHelper(private val activity: AppCompatActivity) {
    private var resumed = true

    fun applyTheme() {
        if (!resumed || activity.isFinishing) return
        DialogBuilder.Builder(activity).setContent(AssortedThemeSetIconAndWidgetDialog(activity, ThemeBean())).show()
    }

    fun onPause() {
        resumed = false
    }

    fun onResume() {
        resumed = true
    }
}
