/*
 * Builds a live "landing" wallpaper from a user-supplied image. initParameters loads the bitmap
 * and registers for the landing callback, and bindViews shows the bitmap as a static preview.
 * saveBitmap then writes the image into the cache folder and requests the landing bean.
 * onLandingBean fills the element list and loads its first group. Each loaded group is pushed into
 * LandingConfig and drawn by a LandingRenderer on a GLSurfaceView, which replaces the static
 * image. The id-plus-suffix file name built here is shared by saveBitmap, applyElementGroup and
 * startSetWallpaper, so all three point at the same cached file.
 */
package com.dalritro.pipi.wallpaper.make.landing

import android.content.Intent
import android.graphics.Bitmap
import android.opengl.GLSurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.utils.AnimationUtils
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.dalritro.pipi.wallpaper.home.bean.LandingElementGroupBean
import com.dalritro.pipi.wallpaper.landing.preview.ElementGroupAdapter
import com.dalritro.pipi.wallpaper.make.MakeBaseActivity
import com.dalritro.pipi.wallpaper.make.dialog.MakeWallpaperSetUpDialog
import com.dalritro.pipi.wallpaper.make.dialog.SetUpDialogType
import unnamed.AppPrefs
import unnamed.CipherFacade
import unnamed.DialogBuilder
import unnamed.ElementGroupLoader
import unnamed.LandingBeanCallback
import unnamed.LandingConfig
import unnamed.LandingDataSource
import unnamed.LandingRenderer
import unnamed.MagicPreviewView

class MakeLandingActivity : MakeBaseActivity(), LandingBeanCallback {
    /**
     * Its selectedPosition decides which element group applyElementGroup hands to LandingConfig.
     */
    private val elementAdapter = ElementGroupAdapter()
    private val cacheFolder: String = WallPaperModuleHelper.getAppCacheDirPath()
    /**
     * Stays null until onLandingBean runs, and applyElementGroup dereferences it with !!.
     */
    private var landingBean: LandingBean? = null
    private var presenter3: HomePresenter = HomePresenter(this)
    /**
     * Created once, on the first applied group. Later groups reuse it.
     */
    private var renderer: LandingRenderer? = null
    /**
     * Null when loading from parameters.path fails. That blocks both saveBitmap and
     * startSetWallpaper.
     */
    private var backgroundBitmap: Bitmap? = null
    /**
     * Built in bindViews but added to the layout only when the first renderer is attached.
     */
    private var glSurfaceView: GLSurfaceView? = null

    override fun getLayoutId(): Int = R.layout.activity_make_landing

    override fun startSetWallpaper() {
        // Returns without calling super unless both the image and the landing data are present.
        // The path is then redirected to the cached copy written by saveBitmap.
        if (backgroundBitmap != null && landingBean != null) {
            parameters?.path = "$cacheFolder${parameters?.id}${CipherFacade.decode("")}"
            return super.startSetWallpaper()
        }
    }

    override fun loadContent() {
        LandingConfig.clearPrefsIfInactive(this)
        LandingDataSource.loadLandingBean(this)
    }

    override fun onLandingBean(bean: LandingBean) {
        landingBean = bean
        landingBean?.userMake = true
        // Resets the highlight to the first item so it matches the group loaded below.
        elementAdapter.selectedPosition = 0
        elementAdapter.setNewData(landingBean!!.elementGroup)
        findViewById<View>(R.id.makeLandingInclude)?.findViewById<RecyclerView>(R.id.recyclerViewElements)
            ?.adapter = elementAdapter
        AppManager.hideLoading()
        // Assumes a non-empty elementGroup. Passing true makes the first reveal fade out the
        // static image.
        loadElementGroup(landingBean?.elementGroup!![0], true)
    }

    override fun initParameters() {
        super.initParameters()
        // Runs after super.initParameters, because it reads the path that the base class fills in.
        backgroundBitmap = AppPrefs.loadBitmap(this, parameters?.path)
        if (backgroundBitmap == null) {
            ToastUtils.showShort(CipherFacade.decode(""))
        }
        // Registered here so the presenter3.loadLandingBean call in saveBitmap reports back to
        // onLandingBean.
        presenter3.setLandingCallback(this)
    }

    override fun saveBitmap() {
        if (backgroundBitmap == null) {
            return
        }

        // The file name here matches the one used in startSetWallpaper and applyElementGroup. Only
        // a successful write goes on to fetch the landing bean.
        if (AppPrefs.saveBitmap(backgroundBitmap!!, cacheFolder, "${parameters?.id}${CipherFacade.decode("")}")) {
            AppManager.showLoading(CipherFacade.decode(""),1)
            presenter3.loadLandingBean()
        } else {
            ToastUtils.showShort(CipherFacade.decode(""))
        }
    }

    override fun showError(code: Int) {
        AppManager.hideLoading()
        ToastUtils.showShort(CipherFacade.decode(""))
    }

    override fun bindViews() {
        super.bindViews()
        // The static image stays visible until the first group is applied and fades it out.
        findViewById<ImageView>(R.id.makeLandingImage).setImageBitmap(backgroundBitmap)
        findViewById<View>(R.id.makeLandingInclude).findViewById<ImageView>(R.id.labelVip).visibility = View.INVISIBLE
        // The element list scrolls horizontally. It stays hidden until applyElementGroup reveals
        // it.
        findViewById<View>(R.id.makeLandingInclude)?.findViewById<RecyclerView?>(R.id.recyclerViewElements)?.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<View>(R.id.makeLandingInclude)?.findViewById<RecyclerView>(R.id.recyclerViewElements)?.visibility =
            View.INVISIBLE
        createGlView()
    }

    override fun setupItemClicks() {
        elementAdapter.setOnItemClickListener { adapter, view, position ->
            onElementClicked(this, adapter, view, position)
        }
    }

    /**
     * 设置壁纸返回后，若已生效则保存配置并弹出成功提示
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result with request code 400 is handled. The selected id and element group are
        // saved only when the landing wallpaper is reported active.
        if (requestCode == 400) {
            if (LandingConfig.isLandingWallpaperActive(this)) {
                LandingConfig.persistSelectedId()
                LandingConfig.saveElementGroup()
                DialogBuilder.Builder(this)
                    .setCancelable(false)
                    .setDialog(MakeWallpaperSetUpDialog(this, SetUpDialogType.success, null, getSource()))
                    .show()
            }
        }
    }

    private fun postShowElements(animate: Boolean) {
        // applyElementGroup changes views and the GL surface, so it is posted to the UI thread,
        // whichever thread the loader calls back on.
        runOnUiThread { applyElementGroup(this, animate) }
    }

    private fun createGlView() {
        if (glSurfaceView == null) {
            glSurfaceView = GLSurfaceView(this)
            // The GLES 2.0 context version must be set before setRenderer is called.
            glSurfaceView!!.setEGLContextClientVersion(2)
        }
    }

    private fun setupRenderer() {
        if (renderer == null) {
            renderer = LandingRenderer(this)
            // GLSurfaceView accepts setRenderer only once, so later groups cycle onPause and
            // onResume on the existing surface instead.
            glSurfaceView!!.setRenderer(renderer)
            findViewById<FrameLayout>(R.id.makeLandingView)?.addView(glSurfaceView)
        } else {
            glSurfaceView?.onPause()
            glSurfaceView?.onResume()
        }
    }

    override fun getMaxSize(): Long {
            // 10 * 1024 * 1024 = 10,485,760 bytes, which is 10 MiB.
            return 1024 * 1024 * 10
        }

    override fun getDefaultName(): String {
            return CipherFacade.decode("")
        }

    override fun getSaveDir(): String {
            return CipherFacade.decode("")
        }

    override fun getFilePrefix(): String {
            return CipherFacade.decode("")
        }

    override fun getFilePath(): String {
            return CipherFacade.decode("")
        }

    override fun getType(): Int {
            return 4
        }

    override fun getSource(): String {
            return CipherFacade.decode("")
        }

    /**
     * A loading indicator covers the load. Success hides it and applies the group through
     * showElements, and failure hides it and shows a toast.
     */
    private fun loadElementGroup(bean: LandingElementGroupBean, animate: Boolean) {
        AppManager.showLoading(CipherFacade.decode(""),1)
        ElementGroupLoader(10, object : MagicPreviewView {
            override fun onSuccess(code: Int) {
                AppManager.hideLoading()
                showElements(this@MakeLandingActivity, animate)
            }

            override fun onError(code: Int) {
                AppManager.hideLoading()
                ToastUtils.showShort(CipherFacade.decode(""))
            }
        }).load(bean)
    }

    companion object {

        fun showElements(activity: MakeLandingActivity, animate: Boolean) {
            return activity.postShowElements(animate)
        }

        private fun onElementClicked(
            activity: MakeLandingActivity, adapter: BaseQuickAdapter<*, *>, view: View,
            position: Int
        ) {
            // Tapping the item that is already selected does nothing. Otherwise the new position
            // is stored before loading, so applyElementGroup reads the new group.
            if (activity.elementAdapter.selectedPosition != position) {
                activity.elementAdapter.selectedPosition = position
                val bean = activity.elementAdapter.data[position]
                // Passing false means later switches skip the fade, since the static image is
                // already hidden.
                return activity.loadElementGroup((bean as LandingElementGroupBean), false)
            }
        }

        private fun applyElementGroup(activity: MakeLandingActivity, animate: Boolean) {
            // Combines the id with the same suffix that saveBitmap used, so the renderer works
            // from the saved file.
            LandingConfig.setWallpaperPath("${activity.parameters?.id}${CipherFacade.decode("")}")
            // Indexes landingBean with the adapter's selected position. Both must agree with the
            // list shown.
            LandingConfig.setElementGroup(activity.landingBean!!.elementGroup[activity.elementAdapter.selectedPosition]!!)
            activity.setupRenderer()
            if (animate) {
                // Fades the static image to hidden over 1200 ms, uncovering the GL view behind it.
                AnimationUtils.animateState(
                    activity.findViewById<ImageView>(R.id.makeLandingImage),
                    AnimationUtils.AnimationState.STATE_HIDDEN,
                    1200)
            }
            // The element list becomes visible only after a group has been applied.
            activity.findViewById<View>(R.id.makeLandingInclude)?.findViewById<RecyclerView>(R.id.recyclerViewElements)?.visibility =
                View.VISIBLE
        }
    }

}
