package com.dalritro.pipi.wallpaper.base.net.okhttp.download

/** Where a download stands: state (0 waiting/paused, 1 started, 2 connected, 3 running, 4 failed, 5 done) and bytes so far of total. */
class Progress {
    var state: Int = 0
    var soFar: Int = 0
    var total: Int = 0
}
