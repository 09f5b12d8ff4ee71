package unnamed

import android.app.Activity
import com.dalritro.pipi.wallpaper.base.ad.AdTag

/** Loads the ad of a position ahead of time without showing it (an AdShower without autoShow only loads). */
object AdPreloader {
    fun preload(activity: Activity, adTag: AdTag) {
        AdShower.AdShowerBuilder(adTag).build().show(activity)
    }
}
