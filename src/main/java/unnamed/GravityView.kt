/*
 * Forwards a loaded list to onListLoaded and an error code (arriving as pageSize) to onLoadError;
 * both hooks do nothing unless overridden.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.GravityBean

/**
 * View of the gravity (4D) wallpaper list.
 */
interface GravityView : BaseCallback {
    fun showGravityList(list: ArrayList<GravityBean>) = onListLoaded(list)

    fun onListLoaded(list: ArrayList<GravityBean>) {}

    fun onLoadError(pageSize: Int) {}

    override fun showError(code: Int) = onLoadError(code)
}
