/*
 * Exposes isPlayable as a static, Java-callable check on a DataType.
 */
package unnamed

import kotlin.jvm.JvmStatic

object ChargeTypeChecker {

    @JvmStatic
    fun checkType(type: DataType): Boolean
    {
        return isPlayable(type)
    }
}
