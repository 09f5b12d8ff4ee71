package com.dalritro.pipi.wallpaper.landing.preview

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.dalritro.pipi.wallpaper.landing.LandingWallpaperService
import com.dalritro.pipi.wallpaper.landing.data.LandingBeanList
import unnamed.AdConfigProvider
import unnamed.CipherFacade
import unnamed.DownloadCallback
import unnamed.ImageLoader3
import unnamed.LandingConfig
import unnamed.ResultCallback2

/**
 * Preview of an element ("landing") wallpaper: the chosen one's picture full screen; "set" unlocks
 * it if needed, fetches its picture, stores it with its element group in LandingConfig and opens
 * the system live-wallpaper picker for LandingWallpaperService.
 */
class LandingPreviewActivity : BaseActivity() {

    private var bean: LandingBean? = null

    override fun getLayoutId(): Int = R.layout.activity_effect_wallpaper_preview

    override fun initViews() {
        val list = pending
        bean = list?.getListData()?.getOrNull(list.position)
        val item = bean ?: return finish()
        ImageLoader3.with(this).load(item.previewImage).into(findViewById<ImageView>(R.id.ivPreview))
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvSetWallpaper).setOnClickListener { unlockThenSet(item) }
    }

    private fun unlockThenSet(item: LandingBean) {
        WallPaperModuleHelper.checkPayFlow(this, EventHelper().also { it.bean = item }, object : ResultCallback2<Int, Int> {
            override fun onSuccess(data: Int) {
                download(item)
            }
        })
    }

    private fun download(item: LandingBean) {
        val id = item.id.toString()
        LandingConfig.setWallpaperPath(id)
        item.elementGroup.firstOrNull()?.let { LandingConfig.setElementGroup(it) }
        DownloadHelper.downloadFile(item.sourceImage ?: item.previewImage, LandingConfig.getWallpaperPath(com.dalritro.pipi.wallpaper.magic.core.util.ShowType.preview), object : DownloadCallback<String> {
            override fun onSuccess(t: String) {
                LandingConfig.persistSelectedId()
                LandingConfig.saveElementGroup()
                if (LandingConfig.isLandingWallpaperActive(this@LandingPreviewActivity)) {
                    onSet()
                    return
                }
                val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(this@LandingPreviewActivity, LandingWallpaperService::class.java))
                startActivityForResult(intent, REQUEST_SET)
            }

            override fun onFailed() {
                ToastUtils.showShort(CipherFacade.decode(""))
            }
        })
    }

    private fun onSet() {
        WallPaperModuleHelper.handleSetSuccess(this, SetSuccessScene.GRAVITY_WALLPAPER, bean, AdConfigProvider.getPageTag(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SET && LandingConfig.isLandingWallpaperActive(this)) onSet()
    }

    companion object {
        const val REQUEST_SET = 301
        private var pending: LandingBeanList? = null

        /** Category the previewed element wallpaper was picked from. */
        var currentCategory: CategoryBean? = null

        fun getCategory(): CategoryBean? = currentCategory

        fun start(context: Context, list: LandingBeanList, category: CategoryBean? = null, pageTag: PageTag = PageTag.UNKNOWN) {
            pending = list
            currentCategory = category
            val intent = Intent(context, LandingPreviewActivity::class.java)
            AdConfigProvider.putPageTag(intent, pageTag)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
