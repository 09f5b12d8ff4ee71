/*
 * Shows toasts through the application context, so callers need no Context; show and showShort
 * give the same short toast.
 */
package unnamed

import android.widget.Toast
import com.blankj.utilcode.util.Utils

/** Short/long toasts on the application context. */
object ToastUtils2 {
    @JvmStatic
    fun showToast(text: CharSequence?, duration: Int) {
        // A null text becomes an empty toast.
        Toast.makeText(Utils.getApp(), text ?: "", duration).show()
    }

    @JvmStatic
    fun showShort(text: CharSequence?) = showToast(text, Toast.LENGTH_SHORT)

    @JvmStatic
    fun show(text: CharSequence?) = showToast(text, Toast.LENGTH_SHORT)
}
