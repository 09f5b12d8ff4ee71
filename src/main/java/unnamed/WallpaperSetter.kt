package unnamed

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.view.ViewGroup
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.dalritro.pipi.wallpaper.home.bean.LandingElementGroupBean
import com.dalritro.pipi.wallpaper.landing.LandingWallpaperService
import com.dalritro.pipi.wallpaper.landing.preview.LandingPreviewActivity
import com.dalritro.pipi.wallpaper.magic.core.util.ShowType

/**
 * Sets a landing wallpaper from the preview list, as LandingPreviewActivity does: once the pay flow lets it through,
 * stores the item with [group] in LandingConfig, fetches its picture and opens the live-wallpaper picker for
 * LandingWallpaperService (or reports the set when that is already the live wallpaper).
 */
object WallpaperSetter {

    fun setWallpaper(activity: Activity, item: LandingBean, group: LandingElementGroupBean, adContainer: ViewGroup) {
        WallPaperModuleHelper.checkPayFlow(activity, EventHelper().also { it.bean = item }, object : ResultCallback2<Int, Int> {
            override fun onSuccess(data: Int) {
                download(activity, item, group)
            }
        })
    }

    /** Stores the item (with [group], when it has one), fetches its picture and opens the picker, or reports the set. */
    fun download(activity: Activity, item: LandingBean, group: LandingElementGroupBean?) {
        LandingConfig.setWallpaperPath(item.id.toString())
        group?.let { LandingConfig.setElementGroup(it) }
        DownloadHelper.downloadFile(item.sourceImage ?: item.previewImage, LandingConfig.getWallpaperPath(ShowType.preview), object : DownloadCallback<String> {
            override fun onSuccess(t: String) {
                LandingConfig.persistSelectedId()
                LandingConfig.saveElementGroup()
                if (LandingConfig.isLandingWallpaperActive(activity)) {
                    WallPaperModuleHelper.handleSetSuccess(activity, SetSuccessScene.GRAVITY_WALLPAPER, item, AdConfigProvider.getPageTag(activity))
                    return
                }
                val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(activity, LandingWallpaperService::class.java))
                activity.startActivityForResult(intent, LandingPreviewActivity.REQUEST_SET)
            }

            override fun onFailed() {
                ToastUtils.showShort(CipherFacade.decode(""))
            }
        })
    }
}
