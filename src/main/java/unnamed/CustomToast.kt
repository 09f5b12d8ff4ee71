package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.widget.Toast

/** A short toast whose content is the given layout. */
class CustomToast(private val context: Context, private val layoutId: Int) {
    @Suppress("DEPRECATION")
    fun show() {
        Toast(context).apply {
            view = LayoutInflater.from(context).inflate(layoutId, null)
            duration = Toast.LENGTH_SHORT
        }.show()
    }
}
