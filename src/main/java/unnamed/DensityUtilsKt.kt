/*
 * Converts dp to pixels through AutoSizeUtils.dp2px, which returns Int. The Float variants widen
 * that Int, so their results are always whole numbers.
 */
package unnamed

import android.content.Context
import me.jessyan.autosize.utils.AutoSizeUtils

fun dpToPx(dp: Float, context: Context): Int {
    return AutoSizeUtils.dp2px(context, dp)
}

fun dpIntToPxFloat(dp: Int, context: Context): Float {
    return dpIntToPx(dp, context).toFloat()
}

fun dpToPxFloat(dp: Float, context: Context): Float {
    return AutoSizeUtils.dp2px(context, dp).toFloat()
}

fun dpIntToPx(dp: Int, context: Context): Int {
    return AutoSizeUtils.dp2px(context,dp.toFloat())
}
