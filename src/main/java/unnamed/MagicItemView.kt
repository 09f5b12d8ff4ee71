package unnamed

import com.dalritro.pipi.wallpaper.home.bean.MagicBean

/** The magic list page as the presenter's MagicCallback: a loaded page is shown, a failed load reported. */
interface MagicItemView : MagicCallback {
    fun showMagicList(list: ArrayList<MagicBean>)

    fun onLoadFailed(code: Int)

    override fun onLoadSuccess(list: ArrayList<MagicBean>) = showMagicList(list)

    override fun onLoadError(errorCode: Int) = onLoadFailed(errorCode)
}
