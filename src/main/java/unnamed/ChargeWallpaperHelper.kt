/*
 * Sets a wallpaper as the charging animation. It passes the wallpaper to DownloadHelper.download;
 * on success, ChargeManager takes the returned wallpaper and the set-success flow runs for the
 * charge-animation scene, and on failure a short toast appears.
 */
package unnamed

import android.app.Activity
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** Makes a wallpaper's video the charging animation: fetches it if needed, hands it to ChargeManager. */
class ChargeWallpaperHelper(private val activity: Activity) {

    /**
     * A null wallpaper does nothing: no download and no toast.
     */
    fun setChargeWallpaper(wallpaper: WallPaperBean?) {
        val bean = wallpaper ?: return
        DownloadHelper.download(activity, bean, object : DownloadCallback<WallPaperBean> {
            override fun onSuccess(t: WallPaperBean) {
                // The download answers later, by which time the activity may be closing. A
                // finishing activity skips both applying the wallpaper and the success flow.
                if (activity.isFinishing) return
                ChargeManager.applyWallPaper(t)
                WallPaperModuleHelper.handleSetSuccess(activity, SetSuccessScene.CHARGE_ANIM, t, AdConfigProvider.getPageTag(activity))
            }

            override fun onFailed() {
                ToastUtils.showShort(CipherFacade.decode(""))
            }
        })
    }
}
