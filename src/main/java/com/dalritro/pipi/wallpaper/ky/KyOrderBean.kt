/*
 * Carries one order status, which is 0 when no value is given.
 */
package com.dalritro.pipi.wallpaper.ky

import androidx.annotation.Keep

@Keep
data class KyOrderBean(var orderStatus:Int = 0)
