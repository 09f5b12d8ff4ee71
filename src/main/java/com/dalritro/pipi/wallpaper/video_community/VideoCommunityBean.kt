package com.dalritro.pipi.wallpaper.video_community

import androidx.annotation.Keep

/** One video of the video community: the video, its cover, and the wallpapers/features it shows. */
@Keep
class VideoCommunityBean {
    var videoId: String? = ""
    var videoUrl: String? = ""
    var thumbUrl: String? = ""
    var sourceVideoConfigList: ArrayList<VideoConfigBean>? = null

    /** When playback of this video started (ms), 0 while not playing. */
    var startTime: Long = 0
}
