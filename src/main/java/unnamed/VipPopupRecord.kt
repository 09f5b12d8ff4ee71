package unnamed

import androidx.annotation.Keep

/** How often the open-VIP popup was shown: count on [date], and whether that was the user's first day. */
@Keep
data class VipPopupRecord(var count: Int = 0, var date: String = "", var firstDay: Boolean = false)
