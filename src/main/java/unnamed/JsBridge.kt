// JavaScript interface of the desk web page: its VIP and share buttons reach the page's WebListener on the main thread.
package unnamed

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

class JsBridge {
    private var listener: WebListener? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    fun bindCallback(callback: WebListener?) {
        listener = callback
    }

    @JavascriptInterface
    fun onVipClick() {
        mainHandler.post { listener?.onVipClick() }
    }

    @JavascriptInterface
    fun onShareClick() {
        mainHandler.post { listener?.onShareClick() }
    }
}
