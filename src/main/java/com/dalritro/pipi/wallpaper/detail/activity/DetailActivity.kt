package com.dalritro.pipi.wallpaper.detail.activity

import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.detail.view.DetailView
import unnamed.AdConfigProvider

/**
 * Wallpaper detail screen: a vertical pager of wallpapers (DetailView and its Detail4*Adapter),
 * opened through DetailPresenter.launch.
 */
class DetailActivity : BaseActivity() {

    lateinit var presenter: DetailPresenter
    lateinit var detailView: DetailView

    /** Positions the screen was opened for by a set-success recommendation (null otherwise). */
    val pageIds: IntArray?
        get() = presenter.targetPositions

    override fun getLayoutId(): Int = R.layout.activity_detail

    override fun initPresenter() {
        presenter = DetailPresenter(this)
        detailView = DetailView()
        detailView.setPresenter(presenter)
        detailView.onAttach(this)
        detailView.bindLifecycle(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        detailView.refreshData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val bean = detailView.adapter.data.getOrNull(detailView.getCurrentPosition())
        if (bean != null) {
            WallPaperModuleHelper.setWallpaperResult(this, requestCode, bean)
            // the live-wallpaper picker (request 1) came back with the app's video service live
            if (requestCode == 1 && WallPaperModuleHelper.isVideoWallpaperActive(this)) {
                WallPaperModuleHelper.handleSetSuccess(this, SetSuccessScene.DYNAMIC_WALLPAPER, bean, AdConfigProvider.getPageTag(this))
            }
        }
    }

    override fun onDestroy() {
        if (isFinishing) DetailPresenter.release(this)
        super.onDestroy()
    }

    companion object {
        /** Whether the detail screen on top was opened by a set-success recommendation. */
        fun getPageIds(): Boolean = (ActivityUtils.getTopActivity() as? DetailActivity)?.pageIds != null
    }
}
