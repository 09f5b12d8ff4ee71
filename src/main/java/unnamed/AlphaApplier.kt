package unnamed

import android.view.View

/** Applies a widget's background opacity (0–100, as the editors' alpha seek bar gives it) to a view. */
object AlphaApplier {

    fun applyAlpha(view: View, alpha: Int) {
        view.alpha = alpha.coerceIn(0, 100) / 100f
    }

    fun apply(view: View, alpha: Int) = applyAlpha(view, alpha)

    fun applyTo(view: View, alpha: Int) = applyAlpha(view, alpha)

    fun updateAlpha(view: View, alpha: Int) = applyAlpha(view, alpha)
}
