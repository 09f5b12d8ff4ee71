package unnamed

import com.dalritro.pipi.wallpaper.base.net.okhttp.interfaces.ViewState

interface LoadListener {
    fun onViewStateChanged(viewState: ViewState)

    // By default the start is passed straight on to onLoadFinish().
    fun onLoadStart() {
        onLoadFinish()
    }

    fun onLoadFinish() {}
}
