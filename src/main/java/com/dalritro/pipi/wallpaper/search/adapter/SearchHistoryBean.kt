/*
 * Holds one search-history entry, whose name defaults to an empty string.
 */
package com.dalritro.pipi.wallpaper.search.adapter

import androidx.annotation.Keep

@Keep
open class SearchHistoryBean {
    var name: String = ""
}
