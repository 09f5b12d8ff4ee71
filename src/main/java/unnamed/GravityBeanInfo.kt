package unnamed

import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import org.json.JSONArray
import org.json.JSONObject

/**
 * A gravity (4D) wallpaper's files and settings: its theme file (named like the layers GravityImageLoader
 * downloads into the quaternary cache directory) and the render settings RenderObject reads.
 */
class GravityBeanInfo(bean: GravityBean) {
    val themePath: String = bean.id.toString() + "_" + (bean.imageGroup?.firstOrNull()?.index ?: 0) + CipherFacade.cipher("")

    val renderPath: JSONObject = JSONObject()
        .put(CipherFacade.decode(""), bean.wallpaperName ?: "")
        .put(CipherFacade.decode(""), bean.depth)
        .put(CipherFacade.decode(""), bean.fm)
        .put(CipherFacade.decode(""), bean.mb)
        .put(CipherFacade.decode(""), JSONArray(bean.xlist ?: arrayListOf<Float>()))
}
