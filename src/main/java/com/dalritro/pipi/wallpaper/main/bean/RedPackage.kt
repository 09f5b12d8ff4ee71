package com.dalritro.pipi.wallpaper.main.bean

import androidx.annotation.Keep

/** A red package offered to the user: its amount and the line describing it. */
@Keep
class RedPackage {
    var amount: String = ""
    var redPackageDes: String = ""
}
