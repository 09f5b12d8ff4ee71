package com.dalritro.pipi.wallpaper.landing.preview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.dalritro.pipi.wallpaper.landing.data.LandingBeanList
import unnamed.AdConfigProvider
import unnamed.ImageLoader3
import unnamed.LandingConfig
import unnamed.ResultCallback2
import unnamed.WallpaperSetter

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
                WallpaperSetter.download(this@LandingPreviewActivity, item, item.elementGroup.firstOrNull())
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
