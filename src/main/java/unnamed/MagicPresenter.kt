package unnamed

import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.MagicBean

/**
 * Readies a magic wallpaper for the make screen: fetches the effect material of every element to
 * the folder ElementAdapter shows them from, then view.onProgress(100), or view.onSaveFailure(-1).
 */
class MagicPresenter(private val view: MakeContract) {

    fun showMagic(bean: MagicBean) {
        val dir = WallPaperModuleHelper.getAppCacheSecondaryPath()
        val jobs = bean.elementGroup.map { it.imgUrl to dir + it.materialNo + CipherFacade.get("") }
        downloadAll(jobs) { ok -> if (ok) view.onProgress(100) else view.onSaveFailure(-1) }
    }
}
