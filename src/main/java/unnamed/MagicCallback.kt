/*
 * setMagicBeans forwards to onLoadSuccess and BaseCallback's showError to onLoadError, so
 * implementers supply only those two.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.MagicBean

/**
 * View of the magic wallpaper list.
 */
interface MagicCallback : BaseCallback {
    fun setMagicBeans(beans: ArrayList<MagicBean>) = onLoadSuccess(beans)

    fun onLoadSuccess(list: ArrayList<MagicBean>)

    fun onLoadError(errorCode: Int)

    override fun showError(code: Int) = onLoadError(code)
}
