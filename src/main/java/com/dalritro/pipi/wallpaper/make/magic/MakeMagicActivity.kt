/*
 * Drives the magic wallpaper making screen: a source bitmap is loaded from parameters.path and
 * shown as a still image. The MagicBean arrives through onMagicBean and goes to MagicPresenter;
 * loadContent also hands it to AdLoader2, so it must already be set by then. Each progress report
 * rebuilds a GLSurfaceView, forwards its touches to a MagicRenderer, fades out the still image and
 * starts the ElementController once. The EventBus registration made in initParameters is released
 * in onDestroy.
 */
package com.dalritro.pipi.wallpaper.make.magic

import unnamed.DialogBuilder
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.opengl.GLSurfaceView
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.utils.AnimationUtils
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import com.dalritro.pipi.wallpaper.make.MakeBaseActivity
import com.dalritro.pipi.wallpaper.make.dialog.MakeWallpaperSetUpDialog
import com.dalritro.pipi.wallpaper.make.dialog.SetUpDialogType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdCloseEvent
import unnamed.AdLoader2
import unnamed.AdShower
import unnamed.AppPrefs
import unnamed.CipherFacade
import unnamed.ElementController
import unnamed.MagicBeanCallback
import unnamed.MagicManager
import unnamed.MagicPresenter
import unnamed.MagicPreviewView
import unnamed.MagicRenderer
import unnamed.SlotState

/**
 * 描述：魔法壁纸制作页
 */
class MakeMagicActivity : MakeBaseActivity(), MagicPreviewView, MagicBeanCallback {


    /**
     * Created lazily by initMagicController and then kept, even when later progress reports
     * replace glSurfaceView.
     */
    private var magicController: ElementController? = null
    private var homePresenter = HomePresenter(this)
    /**
     * Set only by onMagicBean; setupMagicView, initMagicController and loadContent dereference it
     * with !!.
     */
    private var magicBean: MagicBean? = null
    private var magicPresenter: MagicPresenter = MagicPresenter(this)

    /**
     * Read once at construction; both saveBitmap and startSetWallpaper build their targets under
     * this directory.
     */
    private val basePath: String = WallPaperModuleHelper.getAppCacheTertiaryPath()

    private var bitmap: Bitmap? = null
    private var glSurfaceView: GLSurfaceView? = null
    private var renderer: MagicRenderer? = null

    override fun loadContent() {
        MagicManager.prepare(this)
        // magicBean!! throws here unless onMagicBean has already delivered a bean.
        AdLoader2.loadMagic(this, magicBean!!)
    }

    override fun saveBitmap() {
        bitmap?.let {
            // The file name is the parameter id followed by a decoded string; if parameters is
            // null the id part becomes the text "null".
            if (AppPrefs.saveBitmap(it, basePath, parameters?.id + CipherFacade.decode(""))) {
                AppManager.recordAction(CipherFacade.decode(""), 1)
                // In initParameters homePresenter was given this activity as its
                // MagicBeanCallback.
                homePresenter.loadMagicBean()
            } else {
                ToastUtils.showShort(CipherFacade.decode(""))
            }
        }
    }


    override fun getFilePrefix(): String = CipherFacade.decode("")

    override fun getDefaultName(): String = CipherFacade.decode("")

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    override fun getMaxSize(): Long = 10L * 1024 * 1024

    override fun initParameters() {
        super.initParameters()
        // A null result leaves bitmap unset, so saveBitmap and startSetWallpaper later do nothing.
        bitmap = AppPrefs.loadBitmap(this, parameters?.path)

        if (bitmap == null) {
            ToastUtils.showShort(CipherFacade.decode(""))
        }

        // Must be paired with the unregister in onDestroy, or EventBus keeps a reference to this
        // destroyed activity.
        EventBus.getDefault().register(this)
        homePresenter.setMagicBeanCallback(this)
    }

    override fun bindViews() {
        super.bindViews()
        (findCachedView(R.id.makeMagicImage) as ImageView).setImageBitmap(bitmap)
    }


    var viewCache: MutableMap<Int, View> = mutableMapOf()


    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun <T : View> findCachedView(resource: Int): T {
        // A lookup that returns null is not stored, so the next call searches the layout again;
        // the cast to T is unchecked.
        var view = viewCache[resource]

        if (view == null) {
            view = findViewById(resource)
            if (view != null) {
                viewCache[resource] = view
            }
        }

        return view as T
    }

    override fun onError(code: Int) {
        // The callback may arrive off the main thread, so the loading dialog and toast are posted
        // to the UI thread.
        runOnUiThread {
            AppManager.dismissLoading()
            Toast.makeText(this, CipherFacade.decode(""), Toast.LENGTH_SHORT).show()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_make_magic

    override fun getType(): Int = 3

    override fun getSource(): String = CipherFacade.decode("")

    override fun getSaveDir(): String = CipherFacade.decode("")

    override fun onProgress(progress: Int) {
        // Every progress report, not only the last one, rebuilds the GL view.
        runOnUiThread {
            setupMagicView()
        }
    }


    override fun onSaveFailure(errorCode: Int) {
        AppManager.dismissLoading()
        ToastUtils.showShort(CipherFacade.decode(""))
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun setupMagicView() {
        AppManager.dismissLoading()
        MagicManager
            .setMaterial(parameters?.id + CipherFacade.decode(""), magicBean!!.elementGroup[0].materialNo!!)

        (findCachedView(R.id.makeMagicView) as FrameLayout).removeView(glSurfaceView)
        glSurfaceView = GLSurfaceView(this)
        // The client version has to be set before setRenderer, which starts the render thread.
        glSurfaceView!!.setEGLContextClientVersion(2)
        renderer = MagicRenderer(this)
        glSurfaceView!!.setRenderer(renderer)
        (findCachedView(R.id.makeMagicView) as FrameLayout).addView(glSurfaceView)

        // Returning true for DOWN keeps the later MOVE and UP events of the gesture coming to this
        // listener.
        glSurfaceView!!.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                // Coordinates are copied here on the UI thread, because the MotionEvent may be
                // reused after the listener returns, before the queued block runs on the GL
                // thread.
                val x = event.x
                val y = event.y
                glSurfaceView!!.queueEvent {
                    renderer?.onTouchMove(x, y)
                }
                true
            } else if (event.action == MotionEvent.ACTION_UP) {
                glSurfaceView!!.queueEvent {
                    renderer?.reset()
                }
                true
            } else {
                false
            }
        }

        initMagicController()
        // The static preview image is hidden over 1200 ms once the live GL view is in place.
        AnimationUtils.animate(
            findCachedView(R.id.makeMagicImage) as ImageView,
            AnimationUtils.AnimationState.STATE_HIDDEN,
            1200L
        )


    }

    private fun initMagicController() {
        if (magicController == null) {
            (findCachedView<View>(R.id.makeMagicInclude)!!.findViewById<View>(R.id.labelVip) as ImageView)
                .visibility = View.INVISIBLE
            magicController = ElementController(
                findCachedView<View>(R.id.makeMagicInclude)!!,
                magicBean?.elementGroup!!,
                glSurfaceView!!
            )
            magicController?.start()
        }
    }

    override fun startSetWallpaper() {
        // Without both the bitmap and the bean there is nothing to set, so the base class is never
        // called.
        if (bitmap == null || magicBean == null) {
            return
        }

        parameters?.let {
            // parameters.path is rewritten before super.startSetWallpaper so that the base class
            // reads the file under basePath rather than the original source.
            it.path = "${basePath}${parameters?.id}${CipherFacade.decode("")}"
        }
        super.startSetWallpaper()
    }


    override fun getFilePath(): String {
        return CipherFacade.decode("")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 300) {
            MagicManager.let { mgr ->
                if (mgr.isSuccessful(this)) {
                    // The stored result is cleared first so a later return with request code 300
                    // does not show the success dialog again.
                    mgr.clearResult()
                    DialogBuilder(this)
                        .setCancelable(false)
                        .setDialog(
                            MakeWallpaperSetUpDialog(
                                this,
                                SetUpDialogType.success,
                                null,
                                getSource()
                            )
                        )
                        .show()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(closeEvent: AdCloseEvent) {
        val cfg = AdManager.innerAdConfig
        // With no config the threshold is 30.
        val value = cfg?.closedInsetScreensProbability ?: 30
        val random = (Math.random() * 100).toInt()
        Tag.logDefault(CipherFacade.decode("") + random + CipherFacade.decode("") + value)
        // random covers 0–99, so a value of 30 shows the ad for the 30 outcomes 0–29, 30 percent;
        // 0 never shows it and 100 or more always does.
        if (random < value) {
            val builder = AdShower.AdShowerBuilder(CipherFacade.decode(""), CipherFacade.decode(""), AdType.INSERT).autoShow()
            val slotState = SlotState()
            slotState.setContainer(findCachedView(R.id.flLoadDetailAd2) as RelativeLayout)
            val slotPackage = builder.setContainer(slotState).build()
            slotPackage.show(this)
        }
    }

    override fun onMagicBean(magicBean: MagicBean?) {
        // A null bean is stored as well; the !! on the next line then throws.
        this.magicBean = magicBean
        magicBean?.let {
            it.userMake = true
        }

        magicPresenter.showMagic(this.magicBean!!)
    }
}
