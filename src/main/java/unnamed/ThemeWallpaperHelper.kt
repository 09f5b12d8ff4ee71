package unnamed

import androidx.appcompat.app.AppCompatActivity
import com.dalritro.pipi.wallpaper.assorted.theme.AssortedThemeSetIconAndWidgetDialog
import com.dalritro.pipi.wallpaper.theme.ThemeBean

/**
 * The theme part of the assorted set: the icon and widget setup sheet, shown on the user's tap. The screen's
 * pause (once its kinds are loaded) and resume (when the icons are pinned) leave it nothing to hold.
 */
class ThemeWallpaperHelper(private val activity: AppCompatActivity) {
    fun applyTheme() {
        if (activity.isFinishing) return
        DialogBuilder.Builder(activity).setContent(AssortedThemeSetIconAndWidgetDialog(activity, ThemeBean())).show()
    }

    fun onPause() {}

    fun onResume() {}
}
