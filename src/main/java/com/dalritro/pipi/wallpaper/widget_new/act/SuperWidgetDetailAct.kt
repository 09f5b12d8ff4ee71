/*
 * Shows a preview of one widget and lets the user add it to the home screen, and can optionally
 * also set the widget's background as the wallpaper. showLoading asks widgetPresenter for the
 * widget data, and the result arrives in onWidgetInfoLoaded or onLoadFailed. A debounced apply tap
 * goes through myWidgetPresenter.showAdFor, and onAddWidget then takes one of two paths. It either
 * binds the widget to an app widget id taken from the intent, or asks the launcher to pin it and
 * waits up to 5000 ms for a WidgetEvent. EventBus registration starts in onInitIntent and ends in
 * onDestroy, and the pin timeout runnable is cancelled on success and on destroy.
 */
package com.dalritro.pipi.wallpaper.widget_new.act

import unnamed.DialogBuilder
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.utils.WidgetDetailLocationHelper
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.LocalPathBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.dalritro.pipi.wallpaper.widget.custom.detail.SuperWidgetDetailView
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.AddWidgetButton
import com.dalritro.pipi.wallpaper.widget_new.dialog.SuperWidgetGuideDialog
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.ImagePathHelper
import unnamed.AppBootstrap
import unnamed.DownloadCallback
import unnamed.SingleWidgetCallback
import unnamed.WidgetConfig
import unnamed.WidgetController
import unnamed.WidgetEvent
import unnamed.WidgetAddedEvent
import unnamed.WidgetPinHelper
import unnamed.WidgetPresenter
import unnamed.WidgetViewFactory

class SuperWidgetDetailAct : BaseWidgetActivity(), SingleWidgetCallback {
    /**
     * Stays null until onWidgetInfoLoaded runs; saving, the background download and the apply tap
     * return early while it is null.
     */
    private var widgetInfo: WidgetInfoBean? = null
    private val widgetPresenter by lazy { WidgetPresenter().attachView(this) }
    /**
     * Registers this activity as the controller's single-widget listener when the controller is
     * first used.
     */
    private val myWidgetPresenter by lazy { WidgetController().apply { setSingleWidgetListener(this@SuperWidgetDetailAct) } }
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Acts as the pin-request timeout: if no WidgetEvent cancels it within 5000 ms, it takes the
     * apply button out of its loading state and falls back to the guide dialog.
     */
    private val pinOverTimeRunnable by lazy {
        Runnable {
            findViewById<AddWidgetButton>(R.id.abApply).showButton()
            showGuideDialog()
        }
    }

    /**
     * Kept so that a later location result can be passed to requestWeather; it is null when the
     * factory builds no view for this widget.
     */
    private var widgetView : SuperWidgetDetailView? = null
    private val widgetDetailLocationHelper by lazy { WidgetDetailLocationHelper(this) }
    
    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending pin timeout so it cannot touch the views of a destroyed activity; the
        // unregister call pairs with the register call in onInitIntent.
        mainHandler.removeCallbacks(pinOverTimeRunnable)
        EventBus.getDefault().unregister(this)
    }

    /**
     * 监听小组件添加结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WidgetEvent) {
        EventTracker.trackEvent(CipherFacade.decode(""), EventTracker.buildParams(CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), widgetType, widgetInfo?.widgetCode.orEmpty()))
        // Cancels the timeout first so the guide dialog does not open after the widget was added.
        mainHandler.removeCallbacks(pinOverTimeRunnable)
        val applyBtn = findViewById<AddWidgetButton>(R.id.abApply)
        applyBtn.showButton()
        ToastUtils.showShort(CipherFacade.decode(""))
        finish()
    }

    /** 添加小组件 */
    override fun saveWidgetPo(index: Int) {
        // The index argument is not used; the loaded info is converted and handed to the
        // controller as a single widget.
        val widgetInfo = widgetInfo ?: return
        val myAppWidgetPo = widgetInfo.toMyAppWidgetPo()
        myWidgetPresenter.loadSingleWidget(myAppWidgetPo)
    }

    override fun showLoading() {
        super.showLoading()
        // Besides showing the spinner, this starts the load; both onWidgetInfoLoaded and
        // onLoadFailed hide loadingView again.
        findViewById<View>(R.id.loadingView).visibility = View.VISIBLE
        widgetPresenter.loadWidget(getCategory())
    }

    override fun getLayoutId(): Int = R.layout.activity_super_widget_detail

    override fun onInitIntent() {
        super.onInitIntent()
        // Registration happens during intent setup, before any pin request, so a WidgetEvent
        // cannot arrive while the activity is unsubscribed.
        EventBus.getDefault().register(this)
    }

    /** 显示引导对话框 */
    private fun showGuideDialog() {
        // This can be an empty code when the dialog opens before the info has loaded.
        val code = widgetInfo?.widgetCode.orEmpty()
        EventTracker.trackEvent(CipherFacade.decode(""), EventTracker.buildParams(CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), widgetType, code))
        DialogBuilder(this).setDialog(SuperWidgetGuideDialog(this, widgetType, code)).show()
    }

    /**
     * Recomputed from getSubtitle() on every access; a subtitle that matches no branch gives an
     * empty string, and the last branch appends getSource().
     */
    val widgetType: String
        get() {
            return when (getSubtitle()) {
                CipherFacade.decode("") -> CipherFacade.decode("")
                CipherFacade.decode("") -> CipherFacade.decode("")
                CipherFacade.decode("") -> CipherFacade.decode("")
                CipherFacade.decode("") -> CipherFacade.decode("") + getSource()
                else -> ""
            }
        }

    override fun onWidgetInfoLoaded(widgetInfo: WidgetInfoBean) {
        findViewById<View>(R.id.loadingView).visibility = View.GONE
        this.widgetInfo = widgetInfo
        // A missing background URL is passed to Glide as an empty string.
        Glide.with(this).load(widgetInfo.widgetBackgroundUrl.orEmpty()).into(findViewById<ImageView>(R.id.bg))
        val widgetView = WidgetViewFactory.createDetailView(this, widgetInfo)
        this.widgetView = widgetView
        // Location is only requested when a detail view exists, because the weather result is
        // delivered to that view.
        if (widgetView != null) {
            findViewById<FrameLayout>(R.id.widgetContainer).addView(widgetView)
            requestLocation()
        }

        val applyBtn = findViewById<AddWidgetButton>(R.id.abApply)
        updateButtonIcon(widgetInfo, applyBtn)
    }

    /** 请求定位 */
    private fun requestLocation() {
        val widgetCode = widgetInfo?.widgetCode
        // Only these two widget codes use location, and the request is skipped when AppBootstrap
        // already reports success.
        if ( widgetCode == WidgetType.Super_Smart_Purple_46.code || widgetCode == WidgetType.Super_Simple_MoonNight_46.code) {
            if ( AppBootstrap.isRequestSucceeded()) return
            // On success the LocationBean goes to the detail view; the failure callback's Int is
            // discarded.
            widgetDetailLocationHelper.requestLocation({ applyLocation(this, it) }, { ignoreResult(it) })
        }
    }

    private fun ignoreResult(@Suppress("UNUSED_PARAMETER") ignored: Int?) {}

    private fun applyLocation(act: SuperWidgetDetailAct, bean: LocationBean) {
        act.widgetView?.requestWeather(bean)
    }

    override fun onAddWidget(widgetInfoPo: WidgetConfig) {
        if (getSubtitle() == CipherFacade.decode("")){
            // A value of 0 means the extra is missing. In that case nothing is bound and the
            // activity stays open, but the tracking and wallpaper steps below still run.
            val mAppWidgetId = intent.getIntExtra(CipherFacade.decode(""), 0)
            if (mAppWidgetId != 0){
                NewAppWidgetManager.addWidget(this, widgetInfoPo, mAppWidgetId)

                ToastUtils.showShort(CipherFacade.decode(""))
                EventBus.getDefault().post(WidgetAddedEvent(mAppWidgetId))
                finish()
            }
        }else{
            EventTracker.trackEvent(CipherFacade.decode(""), EventTracker.buildParams(CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), getVipLabel(), widgetType, widgetInfo?.widgetCode.orEmpty()))
            // On devices that support pinning, the button shows loading, the pin is requested and
            // the timeout is armed. Otherwise the guide dialog opens straight away.
            if (WidgetPinHelper.isPinWidgetSupported()) {
                findViewById<AddWidgetButton>(R.id.abApply).showLoading()
                NewAppWidgetManager.requestPinAppWidget(this, widgetInfoPo)
                mainHandler.postDelayed(pinOverTimeRunnable, 5000)
            } else {
                showGuideDialog()
            }
        }

        EventTracker.trackEvent(CipherFacade.decode(""), EventTracker.buildParams(CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), (if (findViewById<CheckBox>(R.id.cbWallpaper).isChecked) CipherFacade.decode("") else "" ), widgetType, widgetInfo?.widgetCode.orEmpty()))

        // The checkbox is checked after either add path, so the wallpaper download can start in
        // the same call that calls finish().
        if (findViewById<CheckBox>(R.id.cbWallpaper).isChecked) {
            downloadBackground()
        }
    }

    private fun downloadBackground() {
        val bean = widgetInfo ?: return
        val widgetCode = bean.widgetCode.orEmpty()
        // The file path is derived from the widget code, so the same widget always maps to the
        // same file location.
        val filePath = ImagePathHelper.getFilePath(this, widgetCode)
        DownloadHelper.downloadFile(bean.widgetBackgroundUrl, filePath, object : DownloadCallback<String> {
            override fun onProgress(current: Int, total: Int) {}
            override fun onSuccess(filePath: String) {
                AppManager.hideProgressBar(this@SuperWidgetDetailAct)
                // The file is checked for existence before it is applied. This gives three
                // outcomes: wallpaper set, wallpaper rejected, or file missing, each with its own
                // toast.
                if (File(filePath).exists()) {
                    val wallPaperBean = WallPaperBean().apply { localPathBean = LocalPathBean(filePath) }
                    if (WallPaperModuleHelper.setWallpaperFromPath(this@SuperWidgetDetailAct, wallPaperBean.localPathBean?.path.orEmpty())) {
                        ToastUtils.showShort(CipherFacade.decode(""))
                    } else {
                        ToastUtils.showShort(CipherFacade.decode(""))
                    }
                } else {
                    ToastUtils.showShort(CipherFacade.decode(""))
                }
            }

            override fun onFailure() {
                // Both callbacks hide the progress bar, so it does not stay visible whether the
                // download succeeds or fails.
                AppManager.hideProgressBar(this@SuperWidgetDetailAct)
                ToastUtils.showShort(CipherFacade.decode(""))
            }
        })
    }

    /**
     * The failure code is not used; only the spinner is hidden and a toast is shown.
     */
    override fun onLoadFailed(code: Int) {
        findViewById<View>(R.id.loadingView).visibility = View.GONE
        ToastUtils.showShort(CipherFacade.decode(""))
    }

    override fun initViews() {
        super.initViews()
        EventTracker.trackEvent(CipherFacade.decode(""), EventTracker.buildParams(CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), getVipLabel(), widgetType, getCategory()))
        EventTracker.trackEvent(CipherFacade.decode(""), EventTracker.buildParams(CipherFacade.decode(""), CipherFacade.decode(""), "", CipherFacade.decode(""), CipherFacade.decode(if(WidgetPinHelper.isPinWidgetSupported())"" else  "")))
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { onCloseClicked(this, it) }
        // The 800 ms debounce stops a quick double tap from starting the ad and add flow twice.
        ClickUtils.applySingleDebouncing(findViewById<AddWidgetButton>(R.id.abApply), 800) { onApplyClicked(this, it) }
    }

    /**
     * Returns an empty string before the info loads. Any VIP membership or a vipStatus of 2 gives
     * the first label, 0 depends on NewAppWidgetManager.isEnabled(), 1 has its own label, and any
     * other status gives an empty string.
     */
    private fun getVipLabel(): String {
        val widget = widgetInfo ?: return ""
        val vipStatus = widget.vipStatus
        return if (AppManager.hasAnyVipType() || vipStatus == 2) {
            CipherFacade.decode("")
        } else when (vipStatus) {
            0 -> if (!NewAppWidgetManager.isEnabled()) CipherFacade.decode("") else CipherFacade.decode("")
            1 -> CipherFacade.decode("")
            else -> ""
        }
    }



    companion object {
        /**
         * Each starter puts its arguments into intent extras together with one fixed extra value.
         * Only this one also passes an Int index.
         */
        fun startWithIndex(context: Context, index: Int, code: String) {
            val intent = Intent(context, SuperWidgetDetailAct::class.java)
                .apply {
                    putExtra(CipherFacade.decode(""), code)
                    putExtra(CipherFacade.decode(""), index)
                    putExtra(CipherFacade.decode(""), CipherFacade.decode(""))
                }
            context.startActivity(intent)
        }
        fun startWithTwoCodes(context:Context, category:String, code:String){
            val intent = Intent(context,SuperWidgetDetailAct::class.java)
                .apply {
                    putExtra(CipherFacade.decode(""), code)
                    putExtra(CipherFacade.decode(""), category)
                    putExtra(CipherFacade.decode("") , CipherFacade.decode(""))
                }
            context.startActivity(intent)
        }
        /**
         * Same as startWithCode; it only forwards its arguments.
         */
        fun start(context: Context, code: String) = startWithCode(context, code)

        fun startWithCode(context: Context, code: String) {
            val intent = Intent(context, SuperWidgetDetailAct::class.java).apply {
                putExtra(CipherFacade.decode(""), code)
                putExtra(CipherFacade.decode(""), CipherFacade.decode(""))
            }
            context.startActivity(intent)
        }

        fun startWithSource(context: Context,source:String){
            val intent = Intent(context, SuperWidgetDetailAct::class.java).apply {
                putExtra(CipherFacade.decode(""), source)
                putExtra(CipherFacade.decode(""), CipherFacade.decode(""))
            }
            context.startActivity(intent)
        }

        /**
         * Kept in the companion object, so the activity is passed in explicitly; the clicked view
         * is not used.
         */
        private fun onCloseClicked(act: SuperWidgetDetailAct, ignored: View) {
            EventTracker.trackEvent(CipherFacade.decode(""), EventTracker.buildParams(CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), act.widgetInfo?.widgetCode.orEmpty(), CipherFacade.decode("")))

            act.finish()
        }

        private fun onApplyClicked(act: SuperWidgetDetailAct, ignored: View) {
            // Taps made before the info has loaded are ignored; after that the controller's ad
            // flow runs with type 2 for the current widget.
            val info = act.widgetInfo ?: return
            EventTracker.trackEvent(CipherFacade.decode(""), EventTracker.buildParams(CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), act.getVipLabel(), act.widgetType, CipherFacade.decode(""), (info.widgetCode ?: "")))
            act.myWidgetPresenter.showAdFor(act, widgetInfo = info, type = 2)
        }
    }
}
