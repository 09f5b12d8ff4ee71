package unnamed

import com.dalritro.pipi.wallpaper.home.bean.LandingBean

/** [LandingItemListener] under the names the home page's landing row uses. */
interface LandingListView : LandingItemListener {
    fun showLandingList(list: ArrayList<LandingBean>)

    fun showNoNet(i: Int)

    override fun onLandingItems(list: ArrayList<LandingBean>) = showLandingList(list)

    override fun showError(code: Int) = showNoNet(code)
}
