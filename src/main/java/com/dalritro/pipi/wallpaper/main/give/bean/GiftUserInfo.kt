/*
 * Holds an activity user count, zero by default, and a list of UserInfo entries.
 */
package com.dalritro.pipi.wallpaper.main.give.bean

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
class GiftUserInfo {

    var activityUserCount: Int = 0
    var activityUserList: ArrayList<UserInfo> = arrayListOf()
}
