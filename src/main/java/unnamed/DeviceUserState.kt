/*
 * Mutable holder pairing a device's user info, null until set, with a VIP info string.
 */
package unnamed

import com.dalritro.pipi.wallpaper.base.bean.DevicesUserInfo

data class DeviceUserState(
    var userInfo: DevicesUserInfo? = null,
    var vipInfo: String = ""
)
