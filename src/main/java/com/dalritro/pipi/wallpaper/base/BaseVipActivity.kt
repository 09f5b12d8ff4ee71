/*
 * Base activity for VIP screens that acts on the fromPage held by the shared companion
 * eventHelper. Back press and dismissAndFinish post EventBus events that depend on fromPage before
 * finishing, and onDestroy clears eventHelper.
 */
package com.dalritro.pipi.wallpaper.base

import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import org.greenrobot.eventbus.EventBus
import unnamed.CipherFacade
import unnamed.DownUtil
import unnamed.FromPage
import unnamed.RefreshEvent2
import unnamed.VipFinishListener

abstract class BaseVipActivity : BaseActivity(), VipFinishListener {

    companion object {
        /**
         * This lives in the companion object, so destroying any instance clears it for every
         * instance.
         */
        var eventHelper: EventHelper? = null
    }

    override fun onBackPressed() {
        if (eventHelper?.fromPage == PageTag.TRANSPARENT.getDes()) {
            EventBus.getDefault().post(FromPage(PageTag.TRANSPARENT.getDes()))
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        eventHelper = null
    }

    override fun dismissAndFinish(index: Int) {
        // Pending DownUtil coroutines are cancelled and any referenced popup is dismissed before
        // the screen finishes.
        DownUtil.cancelAllCoroutine()
        WallPaperModuleHelper.popupReference?.get()?.dismiss()
        if (eventHelper?.fromPage == CipherFacade.decrypt("")) {
            EventBus.getDefault().post(RefreshEvent2())
        }
        finish()
    }
}
