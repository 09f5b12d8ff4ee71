/*
 * Holds one video config record; id, configId and sourceType are non-null, and @Keep stops code
 * shrinking from removing or renaming the class.
 */
package com.dalritro.pipi.wallpaper.video_community

import androidx.annotation.Keep

@Keep
class VideoConfigBean {
    /**
     * id
     */
    var id: String = ""
    /**
     * configId
     */
    var configId: String = ""
    /**
     * title
     */
    var title: String? = ""
    /**
     * sourceType
     */
    var sourceType: String = ""
    /**
     * thumbUrl
     */
    var thumbUrl: String? = ""
    /**
     * setNumStr
     */
    var setNumStr: String? = ""
}
