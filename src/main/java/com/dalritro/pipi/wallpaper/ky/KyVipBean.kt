/*
 * Carries one day count with no default, so callers must supply it.
 */
package com.dalritro.pipi.wallpaper.ky

import androidx.annotation.Keep

@Keep
data class KyVipBean(var day: Int)
