package com.dalritro.pipi.wallpaper.base

/** Answer of the version request: t.status == 1 when the version switch is open. */
class VersionResponseBean2 {
    var t: Data? = null

    class Data {
        var status: Int = 0
    }
}
