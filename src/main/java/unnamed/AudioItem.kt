package unnamed

import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioBean

/** One voice in the desktop audio settings: the voice and its play / download state (DesktopAudioPlayView). */
class AudioItem(
    val bean: DesktopAudioBean,
    var isPlaying: Boolean = false,
    var isDownloading: Boolean = false,
    var downloadProgress: Int = 0
)
