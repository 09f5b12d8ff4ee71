package com.dalritro.pipi.wallpaper.home.bean

import java.io.Serializable

/**
 * A wallpaper's author as the server sends it: name and avatar url.
 */
class AuthorBean : Serializable {
    var name: String? = null
    var headUrl: String? = null
}
