package unnamed

import android.content.Context

/** Records that a product (goods id) was shown, with its page and position, as a statistics event. */
object AnalyticsLogger {
    @JvmStatic
    fun log(source: String?, goodsId: String?, page: String?, position: String?) {
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildProperties(source, goodsId, page, position)
        )
    }

    @JvmStatic
    fun logProductExpose(context: Context, goodsId: String?, page: String?, position: String?) {
        log(context.packageName, goodsId, page, position)
    }
}
