/*
 * Holds a theme author's avatar URL and name; both are nullable.
 */
package com.dalritro.pipi.wallpaper.theme

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class Author(
    //头像
    val headUrl: String? = "",
    var name: String? = ""
) : Serializable
