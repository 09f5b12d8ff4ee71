/*
 * Shows a centered hint after a wallpaper download, spends one free count each time it is created,
 * and places a flow ad inside its layout. belongType picks both the ad position id and the label
 * sent with the show event. The show event also carries the current category, wallpaper id and
 * user sex. Both buttons send their own tracking event and then dismiss.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlinx.android.synthetic.main.layout_dialog_download_success_hint.view.*
import unnamed.AdShower
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.SlotState

class DownloadSuccessHintDialog(myContext: Activity, var belongType: Int = 0,var wallPaperBean: WallPaperBean? = null) :
    BaseCenterPopupView(myContext) {
    var myContext: Activity = myContext
    var hintInfo: String = ""

    /**
     * Must be called before the dialog is created, because onCreate reads hintInfo only once.
     */
    fun withHintInfo(hintInfo: String): DownloadSuccessHintDialog {
        this.hintInfo = hintInfo
        return this
    }

    override fun onCreate() {
        super.onCreate()
        // Runs outside the try block, so the free count is spent even if the view or ad setup
        // below throws.
        WallPaperModuleHelper.consumeFreeCount()
        // An exception in any step below skips all the steps after it, and the dialog still shows
        // without them.
        try {

            if (TextUtils.isEmpty(hintInfo)) {
                contentView.tvDownloadHintInfo.visibility = View.GONE
            } else {
                contentView.tvDownloadHintInfo.visibility = View.VISIBLE
                contentView.tvDownloadHintInfo.text = hintInfo
            }
            contentView.tvDownloadSure.setOnClickListener { view ->
                onSureClick(view)
            }
            contentView.imgDownloadClose.setOnClickListener { view ->
                onCloseClick(view)
            }
            // belongType 0 takes the first branch, and every other value, including 1 and 2,
            // shares the second position id.
            val posId = CipherFacade.decrypt(
                when (belongType) {
                    0 -> ""
                    else -> ""
                }
            )

            val adShower = AdShower.AdShowerBuilder(
                posId, CipherFacade.decrypt(""), AdType.FLOW
            ).autoShow().setContainer(
                SlotState().apply { setContainer(contentView.flDownloadAd) }
            ).build()
            // Shows the ad with myContext as the activity, into the flDownloadAd container set on
            // the SlotState above.
            adShower.show(myContext)
        } catch (e: Exception) {
        }
    }


    private fun onSureClick(view: View) {
        EventTracker.trackEvent(
            CipherFacade.decrypt(""), EventTracker.buildProperties(
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt("")
            )
        )
        dismiss()
    }

    private fun onCloseClick(view: View) {
        EventTracker.trackEvent(
            CipherFacade.decrypt(""), EventTracker.buildProperties(
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt("")
            )
        )
        dismiss()
    }

    override fun onShow() {
        super.onShow()
        // A null category or a null wallpaperBean falls back to an empty value. belongType 0 and 1
        // each map to their own label, while 2 gets an empty label even though it uses the same ad
        // position as 1.
        EventTracker.trackEvent(
            CipherFacade.decrypt(""), EventTracker.buildProperties(
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                DetailPresenter.getCategory()?.name ?: "",
                (wallPaperBean?.id ?: "").toString(),
                AppManager.getUserSex(),
                when (belongType) {
                    0 -> CipherFacade.decrypt("")
                    1 -> CipherFacade.decrypt("")
                    else -> ""
                }
            )
        )
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_download_success_hint
    }
}
