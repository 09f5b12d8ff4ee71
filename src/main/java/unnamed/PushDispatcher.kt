package unnamed

import android.content.Context
import cn.jpush.android.api.CustomMessage
import com.blankj.utilcode.util.ActivityUtils
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.push.PushNotificationCustomManager

/**
 * Hands a received push message on: its JSON content becomes the custom notification.
 * Also closes what covers the main screen before a push opens it.
 */
object PushDispatcher {
    fun dispatch(context: Context, message: CustomMessage) {
        val data = message.message
        if (data.isNullOrEmpty()) return
        PushNotificationCustomManager.showCustomNotification(context, data)
    }

    /** Finishes the activities above the main screen, so the main screen itself is shown. */
    fun dismissMainPopup() {
        ActivityUtils.finishToActivity(MainActivity::class.java, false)
    }
}
