package unnamed

import android.app.Activity
import android.content.Intent

/**
 * Launches that come from one of the app's own notifications (not push): the intent names the
 * page to open by its PageTag id.
 */
object NotifyHandler {
    const val EXTRA_NOTIFY_PAGE = "notify_page_id"

    fun isNotifyIntent(intent: Intent?): Boolean = intent?.hasExtra(EXTRA_NOTIFY_PAGE) == true

    fun handleNotifyIntent(activity: Activity, intent: Intent) {
        val pageId = intent.getIntExtra(EXTRA_NOTIFY_PAGE, 0)
        activity.startActivity(PageIntentFactory.create(activity, pageId))
    }
}
