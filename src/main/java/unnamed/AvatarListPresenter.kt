package unnamed

import android.app.Activity
import com.dalritro.pipi.wallpaper.avatar.AvatarBean
import com.dalritro.pipi.wallpaper.avatar.dialog.AvatarDownloadSuccessDialog
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/**
 * State shared by the avatar list pages of one avatar screen: the corner-radius mode chosen with the switch
 * (handed to every attached page), and saving the chosen avatar with its confirmation.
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

    /** Saves the chosen avatar's picture to the gallery, then confirms it. */
    fun onAvatarDownloaded(activity: Activity, bean: AvatarBean, eventHelper: EventHelper) {
        val picture = WallPaperBean().apply { id = bean.id; wallpaperImg = bean.previewImage.orEmpty() }
        WallPaperSaver.saveBigImage(activity, picture, object : WallPaperSaver.SaveCallback {
            override fun onProgress(progress: Int, total: Int) {}
            override fun onComplete() = activity.runOnUiThread {
                DialogBuilder(activity).setDialog(AvatarDownloadSuccessDialog(activity, eventHelper)).show()
            }
            override fun onError() {}
        })
    }
}
