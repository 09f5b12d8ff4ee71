/*
 * Carries a user's sex and age descriptions, plus a list of age description strings that starts
 * empty.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
class UserInfoBean {
    var sexDesc: String? = null
    var ageDesc: String? = null
    var ageDescList: ArrayList<String> = ArrayList()
}
