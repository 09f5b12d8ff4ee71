package unnamed

import android.app.Activity
import com.dalritro.pipi.wallpaper.avatar.AvatarBean
import com.dalritro.pipi.wallpaper.avatar.dialog.AvatarDownloadSuccessDialog
import com.dalritro.pipi.wallpaper.base.EventHelper

/**
 * State shared by the avatar list pages of one avatar screen: the corner-radius mode chosen with the switch
 * (handed to every attached page), and the confirmation after an avatar was saved.
 */
class AvatarListPresenter {
    private var radiusMode = 0
    private val views = ArrayList<AvatarListView>()

    fun setState(state: Int) {
        radiusMode = state
        views.forEach { it.updateProgress(state) }
    }

    fun updateSelection(state: Int) = setState(state)

    fun getRadiusMode(): Int = radiusMode

    fun attachView(view: AvatarListView) {
        if (!views.contains(view)) views.add(view)
    }

    fun detachView(view: AvatarListView) {
        views.remove(view)
    }

    fun onAvatarDownloaded(activity: Activity, bean: AvatarBean, eventHelper: EventHelper) {
        DialogBuilder(activity).setDialog(AvatarDownloadSuccessDialog(activity, eventHelper)).show()
    }
}
