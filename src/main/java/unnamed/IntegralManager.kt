package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.mission.integral.MoveIntegralDialog
import com.dalritro.pipi.wallpaper.web.WebViewActivity

/**
 * The points ("integral") offer: an entrance icon on detail pages and a dialog leading to the
 * exchange page. Off until [isEnabled] is set.
 */
object IntegralManager {
    var isEnabled: Boolean = false

    /** Shows [entrance] when the offer is on; a tap opens the offer dialog. */
    fun showEntrance(entrance: ImageView?) {
        entrance ?: return
        entrance.visibility = if (isEnabled) View.VISIBLE else View.GONE
        entrance.setOnClickListener { (entrance.context as? Activity)?.let { showFor(it) } }
    }

    fun showFor(activity: Activity) {
        DialogBuilder.Builder(activity).setContent(MoveIntegralDialog(activity)).show()
    }

    /** Opens the exchange page. */
    fun exchange(context: Context) {
        WebViewActivity.start(context)
    }
}
