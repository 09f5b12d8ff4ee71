package unnamed

import com.dalritro.pipi.wallpaper.search.bean.SearchGuessParentBean

/** The search screen: gets the "guess what you search" suggestions (null when they could not be loaded). */
interface SearchGuessCallback {
    fun showGuessData(bean: SearchGuessParentBean?)

    fun onSearchStateChanged(state: Int)
}
