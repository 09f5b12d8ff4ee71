package unnamed

import android.app.Activity
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.web.WebViewActivity

/**
 * The video-ringtone feature: whether the server config switches it on, and opening its web page.
 */
object VideoRingtoneManager {
    interface FinishListener {
        fun onFinish()
    }

    /** Launch step: the ringtone state rests on the config already held; the chain goes on. */
    fun loadConfig(listener: FinishListener) {
        listener.onFinish()
    }

    fun isEnabled(): Boolean = AppManager.getVideoRingtoneConfig().getNatureEnable() == 1

    /** Opens the ringtone page from the launcher. */
    fun openFrom(activity: Activity) {
        WebViewActivity.start(activity)
    }
}
