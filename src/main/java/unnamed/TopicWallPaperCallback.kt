/*
 * Callback for a selected topic wallpaper; handling load errors is optional.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.TopicWallPaperBean

interface TopicWallPaperCallback : BaseCallback {
    fun onTopicSelected(bean: TopicWallPaperBean)

    fun onLoadError(code: Int) {}
}
