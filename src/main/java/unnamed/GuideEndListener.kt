package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.view.View
import com.dalritro.pipi.wallpaper.R

/** Hides the end-of-guide animation of [activity] once it has played. */
class GuideEndListener(private val activity: Activity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.findViewById<View>(R.id.guideEndAnimation)?.visibility = View.GONE
    }
}
