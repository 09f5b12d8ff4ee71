package com.dalritro.pipi.wallpaper.theme.bean

import androidx.annotation.Keep
import java.io.Serializable

/** One tab of theme categories: its title and the code its list is asked for with. */
@Keep
class ThemeTabBean : Serializable {
    var name: String? = ""
    var code: String? = ""
}
