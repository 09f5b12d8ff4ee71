/*
 * Holds a user's icon URL, name and gift name as mutable strings.
 */
package com.dalritro.pipi.wallpaper.main.give.bean

import androidx.annotation.Keep

@Keep
class UserInfo {
    var iconUrl: String = ""
    var userName: String = ""
    var giftName: String = ""
}
