package unnamed

import android.Manifest
import android.app.Activity
import com.blankj.utilcode.util.PermissionUtils

/** Asks for the storage permission picking a picture needs; [callback] hears whether it was granted. */
object PermissionHelper2 {
    fun requestPermission(activity: Activity, callback: PermissionUtils.SimpleCallback) {
        PermissionUtils.permission(Manifest.permission.READ_EXTERNAL_STORAGE).callback(callback).request()
    }
}
