/*
 * Previews one magic wallpaper and takes it to the system live-wallpaper picker through a chain of
 * callbacks. The chain runs checkPayFlow, then a download of the picture into the tertiary cache
 * path, then MagicPresenter.showMagic, then onProgress. onProgress registers the picture and
 * material with MagicManager and opens the picker for MagicService. The bean comes from the intent
 * extra or, failing that, from the pending field set by start. When the picker returns REQUEST_SET
 * and MagicManager reports success, the result is cleared and handleSetSuccess reports it.
 */
package com.dalritro.pipi.wallpaper.magic

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import com.dalritro.pipi.wallpaper.magic.core.view.MagicService
import unnamed.AdConfigProvider
import unnamed.CipherFacade
import unnamed.DownloadCallback
import unnamed.MagicManager
import unnamed.MagicPresenter
import unnamed.MakeContract
import unnamed.ResultCallback2

/**
 * Preview of a magic (touch-effect) wallpaper: its picture full screen; "set" unlocks it if needed,
 * fetches the picture and its effect material (MagicPresenter), makes them MagicService's and opens the
 * system live-wallpaper picker.
 */
class MagicPreviewActicity : BaseActivity(), MakeContract {

    private var bean: MagicBean? = null

    override fun getLayoutId(): Int = R.layout.activity_effect_wallpaper_preview

    override fun initViews() {
        // NatureMagicItemFragment sends the tapped bean under its (hidden) extra key; start() keeps it in pending
        bean = intent.getSerializableExtra(CipherFacade.decrypt("")) as? MagicBean ?: pending
        // With neither source holding a bean, the page closes at once.
        val item = bean ?: return finish()
        Glide.with(this).load(item.previewImage).into(findViewById<ImageView>(R.id.ivPreview))
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvSetWallpaper).setOnClickListener { unlockThenSet(item) }
    }

    private fun unlockThenSet(item: MagicBean) {
        // download runs only from onSuccess; the Int the pay flow delivers is not used.
        WallPaperModuleHelper.checkPayFlow(this, EventHelper().also { it.bean = item }, object : ResultCallback2<Int, Int> {
            override fun onSuccess(data: Int) {
                download(item)
            }
        })
    }

    private fun download(item: MagicBean) {
        // The file is named magic_<id>, so id 42 gives magic_42 in the cache path; onProgress
        // rebuilds the same name for MagicManager, so the two must stay in step.
        val path = WallPaperModuleHelper.getAppCacheTertiaryPath() + backgroundName(item)
        // sourceImage is preferred; the preview picture is downloaded only when sourceImage is
        // null.
        DownloadHelper.downloadFile(item.sourceImage ?: item.previewImage, path, object : DownloadCallback<String> {
            override fun onSuccess(t: String) = MagicPresenter(this@MagicPreviewActicity).showMagic(item)

            // onSaveFailure shows the same toast whatever code it gets; -1 marks a download
            // failure.
            override fun onFailed() = onSaveFailure(-1)
        })
    }

    private fun backgroundName(item: MagicBean) = "magic_" + item.id

    /** MagicPresenter fetched the bean's effect materials: the picture goes with the first, as in MakeMagicActivity. */
    override fun onProgress(progress: Int) {
        val item = bean ?: return
        // Only the first element group's materialNo is used; with no groups an empty string is
        // passed.
        MagicManager.setMaterial(backgroundName(item), item.elementGroup.firstOrNull()?.materialNo.orEmpty())
        MagicManager.prepare(this)
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(this, MagicService::class.java))
        // REQUEST_SET lets onActivityResult recognise the return from this picker.
        startActivityForResult(intent, REQUEST_SET)
    }

    override fun onSaveFailure(errorCode: Int) {
        ToastUtils.showShort(CipherFacade.decode(""))
    }

    override fun onLoadFinished() {}

    override fun onError() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SET && MagicManager.isSuccessful(this)) {
            MagicManager.clearResult()
            WallPaperModuleHelper.handleSetSuccess(this, SetSuccessScene.MAGIC_WALLPAPER, bean, AdConfigProvider.getPageTag(this))
        }
    }

    companion object {
        const val REQUEST_SET = 300
        /**
         * Like the landing preview, the handed-over bean lives in a static field and lasts only
         * within this process.
         */
        private var pending: MagicBean? = null

        /** Category the previewed magic wallpaper was picked from. */
        var currentCategory: CategoryBean? = null

        fun start(context: Context, bean: MagicBean, category: CategoryBean? = null, pageTag: PageTag = PageTag.UNKNOWN) {
            pending = bean
            currentCategory = category
            val intent = Intent(context, MagicPreviewActicity::class.java)
            AdConfigProvider.putPageTag(intent, pageTag)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
