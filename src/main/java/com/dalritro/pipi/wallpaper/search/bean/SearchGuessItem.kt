package com.dalritro.pipi.wallpaper.search.bean

import androidx.annotation.Keep

/**
 * A suggested search word ("guess you like" / hot word); type 2 is shown highlighted.
 */
@Keep
class SearchGuessItem {
    var guessName: String? = null
    var type: Int = 0
}
