/*
 * Holds one sound entry mapped by Gson from the JSON keys des, name, resourceUrl, thumbUrl and
 * types, with every field defaulting to empty.
 */
package com.dalritro.pipi.wallpaper.sound.list

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SoundBean(
        @SerializedName("des")
    val des: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("resourceUrl")
    val resourceUrl: String = "",
    @SerializedName("thumbUrl")
    val thumbUrl: String = "",
    @SerializedName("types")
    val types: List<String> = emptyList()
)
