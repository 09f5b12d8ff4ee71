/*
 * Holds search-screen texts and the hot-word list, which stays null until it is assigned.
 */
package com.dalritro.pipi.wallpaper.search.bean

import androidx.annotation.Keep

@Keep
class SearchGuessParentBean {

    var tips: String = ""
    var inputPlaceholder: String = ""
    var guideNum: String = ""
    var configHotWords: ArrayList<SearchGuessItem>? = null

}
