package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.base.LinkType

/**
 * Opens one of the app's outside links in the app that handles it; says so when none can.
 */
object LinkRouter {
    fun openLink(activity: Activity, type: LinkType) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(type.url)))
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showShort(CipherFacade.decode(""))
        }
    }
}
