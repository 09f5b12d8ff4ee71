/*
 * Shows a horizontally paged set of widget editors, lets the user tune the visible one, and then
 * saves it to the user's widget list or asks the launcher to pin it. initData registers for
 * EventBus and parses the launch extras into mode, code and id fields. loadData and onNewIntent
 * pass those fields to WidgetController, whose callbacks fill widgetList and the adapters. Each
 * settled swipe sets currentPosition, which every later action reads. The companion's static
 * unlock info is rebuilt on each page change and cleared in onDestroy, and a 5-second runnable
 * closes the page if a pin request gets no reply.
 */
package com.dalritro.pipi.wallpaper.widget_new.act

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.custom.GalleryLayoutManager
import com.dalritro.pipi.wallpaper.base.dialog.CustomDialog
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.adapter.IndexAdapter
import com.dalritro.pipi.wallpaper.widget_new.adapter.WidgetDetailListAdapter
import com.dalritro.pipi.wallpaper.widget_new.custom_enum.WidgetProviderScene
import com.dalritro.pipi.wallpaper.widget_new.custom_view.AddWidgetButton
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetDetailConfigLayout
import com.dalritro.pipi.wallpaper.widget_new.widget_view.QuickStartBarEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.QuickStartGridProvider
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BaseEditProvider
import unnamed.CipherFacade
import unnamed.CourseDialogHelper
import unnamed.DesktopWidgetOverlay
import unnamed.DialogBuilder
import unnamed.EffectPreviewEvent
import unnamed.EventTracker
import unnamed.MessageEvent
import unnamed.ResultCallback
import unnamed.WidgetCallback
import unnamed.WidgetChangedEvent
import unnamed.WidgetConfig
import unnamed.WidgetController
import unnamed.WidgetHelper2
import unnamed.WidgetSaveInfo
import unnamed.WidgetViewFactory

/**
 * Acts as the WidgetCallback for its own WidgetController, so loading, saving and errors all come
 * back as calls on this activity.
 */
class WidgetDetailAct : BaseActivity(), WidgetCallback {
    companion object {
        /**
         * Static, so every instance and every editor that reads it sees the same value.
         * buildUnlockInfo replaces it, and any instance's onDestroy sets it to null. It reaches
         * the activity only through a WeakReference, so the static does not keep a destroyed
         * activity reachable.
         */
        private var currentUnlockInfo: WidgetUnlockInfo? = null

        fun getCurrentUnlockInfo(): WidgetUnlockInfo? = currentUnlockInfo

        // Other names the editors and config views use for it
        val unlockInfo: WidgetUnlockInfo? get() = currentUnlockInfo
        @JvmName("unlockInfoOf") fun getUnlockInfo(): WidgetUnlockInfo? = currentUnlockInfo
        val current: WidgetUnlockInfo? get() = currentUnlockInfo
        val instanceHolder: WidgetUnlockInfo? get() = currentUnlockInfo
        val state: WidgetUnlockInfo? get() = currentUnlockInfo
        fun currentState(): WidgetUnlockInfo? = currentUnlockInfo
        fun getInstance(): WidgetUnlockInfo? = currentUnlockInfo
        fun getMode(): WidgetUnlockInfo? = currentUnlockInfo

        /**
         * Overwrites the shared value with no merging; passing null has the same effect as
         * clearUnlockInfo.
         */
        fun setUnlockInfo(info: WidgetUnlockInfo?) {
            currentUnlockInfo = info
        }

        /**
         * modeAddWidget and modeCustomize are the two values that mode is compared against.
         * extraMode is the extra key that parseIntentExtras reads mode from. Any other mode string
         * makes handleIntentMode load nothing.
         */
        @JvmField
        val modeAddWidget = CipherFacade.save("")
        @JvmField
        val modeCustomize = CipherFacade.save("")
        @JvmField
        val extraMode = CipherFacade.save("")
        /**
         * Passes the caller's mode string through unchanged, so the page only loads anything if it
         * equals one of the two mode constants.
         */
        fun startWithCodes(context: Context, mode: String, widgetCode: String) {
            context.startActivity(Intent(context, WidgetDetailAct::class.java).apply {
                putExtra(CipherFacade.save(""), CipherFacade.save(""))
                putExtra(CipherFacade.save(""), mode)
                putExtra(CipherFacade.save(""), widgetCode)
            })
        }

        /**
         * Always uses modeCustomize, so handleIntentMode will fetch the widget by its code.
         */
        fun start(context: Context, widgetCode: String) = startWithCodes(context, modeCustomize, widgetCode)

        fun startWithWidget(context: Context, widget: WidgetConfig) {
            context.startActivity(Intent(context, WidgetDetailAct::class.java).apply {
                putExtra(CipherFacade.save(""), CipherFacade.save(""))
                putExtra(CipherFacade.save(""), widget.recordId)
            })
        }

        /**
         * Returns the intent without starting it. FLAG_ACTIVITY_NEW_TASK is required when the
         * intent is later started from a context that is not an Activity.
         */
        fun createIntent(context: Context, appWidgetId: Int, widget: WidgetConfig): Intent {
            return Intent(context, WidgetDetailAct::class.java).apply {
                putExtra(CipherFacade.save(""), CipherFacade.save(""))
                putExtra(CipherFacade.save(""), widget.recordId)
                putExtra(CipherFacade.save(""), appWidgetId)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }

        /**
         * A null widgetCode on the bean becomes an empty string, and handleIntentMode skips the
         * fetch for an empty code.
         */
        fun startWithBean(context: Context, appWidgetId: String, widget: WidgetInfoBean) {
            context.startActivity(Intent(context, WidgetDetailAct::class.java).apply {
                putExtra(CipherFacade.save(""), CipherFacade.save(""))
                putExtra(CipherFacade.save(""), widget.widgetCode ?: "")
                putExtra(CipherFacade.save(""), appWidgetId)
            })
        }

        /**
         * The boolean extra becomes pinFromIntent, which selects its own branch in getActionText
         * when mode is modeCustomize.
         */
        fun startForPin(context: Context, widgetCode: String) {
            context.startActivity(Intent(context, WidgetDetailAct::class.java).apply {
                putExtra(CipherFacade.save(""), CipherFacade.save(""))
                putExtra(CipherFacade.save(""), widgetCode)
                putExtra(CipherFacade.save(""), true)
            })
        }
    }

    /**
     * An empty mode matches neither mode constant, so nothing is loaded and every mode-gated
     * action does nothing.
     */
    private var mode: String = ""
    private var widgetCode: String = ""
    /**
     * -1 means no id was supplied. It blocks both addWidgetAt and sendWidgetToManager.
     */
    private var appWidgetId: Int = -1
    /**
     * -1 means no type. sendWidgetToManager skips the desktop refresh, and getActionText picks its
     * other modeAddWidget label.
     */
    private var widgetType: Int = -1
    private var widgetName: String = ""
    private var widgetTitle: String = ""
    private var pinFromIntent = false
    /**
     * Stays -1 until the first settled swipe and is reset to -1 on each new intent. Every method
     * that indexes widgetList checks it against the list bounds first.
     */
    private var currentPosition: Int = -1
    /**
     * The same list instance is handed to listAdapter.setItems, so its indexes match the adapter's
     * pages and currentPosition.
     */
    var widgetList = arrayListOf<BaseEditProvider>()
    private var indexAdapter: IndexAdapter? = null

    /**
     * Created on first use. It registers this activity as its listener at that point, so callbacks
     * can only arrive after the first presenter call.
     */
    private val presenter by lazy {
        WidgetController().also { it.setWidgetListener(this) }
    }
    private val listAdapter by lazy {
        WidgetDetailListAdapter()
    }
    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Posted for 5 s after a pin request in onWidgetSaved. A MessageEvent or onDestroy removes it
     * first. If it does run, it restores the button, sends the unlock event for one specific mode
     * value, and closes the page.
     */
    private val pinOverTimeRunnable by lazy {
        Runnable {
            findViewById<AddWidgetButton>(R.id.abAddToDesktop).showButton()
            // Unlike the other checks, this one compares against a mode value built inline rather
            // than one of the companion constants.
            if (mode == CipherFacade.save("")) {
                sendUnlockEvent()
            }
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_widget_detail_new
    }

    /**
     * The scroll listener casts this layout manager to LinearLayoutManager, so
     * GalleryLayoutManager must extend it or a ClassCastException follows. PagerSnapHelper settles
     * on exactly one page, so the first completely visible position identifies that page.
     */
    override fun initView() {
        super.initView()
        //左右滑动
        findViewById<RecyclerView>(R.id.rcvList).layoutManager = GalleryLayoutManager(this, RecyclerView.HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(findViewById<RecyclerView>(R.id.rcvList))
        findViewById<RecyclerView>(R.id.rcvList).adapter = listAdapter
    }

    override fun initListener() {
        super.initListener()
        // Close goes through onBackPressed, so it gets the same unsaved-changes prompt as the
        // system back key.
        findViewById<ImageView>(R.id.close)
            .setOnClickListener(::onCloseClick)
        findViewById<TextView>(R.id.tvGuide)
            .setOnClickListener {
                CourseDialogHelper.showTip(
                    this@WidgetDetailAct
                )
            }
        // The 800 ms single debounce stops a double tap from starting two saves or two pin
        // requests.
        ClickUtils.applySingleDebouncing(findViewById<AddWidgetButton>(R.id.abSaveToMyWidget), 800L) {
            onSaveToMyWidgetClick(it)
        }
        ClickUtils.applySingleDebouncing(findViewById<AddWidgetButton>(R.id.abAddToDesktop), 800L) {
            onAddToDesktopClick(it)
        }
        // 滑动事件
        findViewById<RecyclerView>(R.id.rcvList).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only a settled list is handled. Mid-fling positions would rebind the config
                // panel on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager =
                        findViewById<RecyclerView>(R.id.rcvList).layoutManager as LinearLayoutManager
                    val firstVisibleItemPosition =
                        layoutManager.findFirstCompletelyVisibleItemPosition()
                    // NO_POSITION is returned when no page is fully visible, for example while the
                    // snap is still finishing.
                    if (firstVisibleItemPosition == RecyclerView.NO_POSITION) return
                    //滑动位置没变化 不刷新
                    if (currentPosition == firstVisibleItemPosition) return
                    indexAdapter?.updateSelectedPosition(firstVisibleItemPosition)
                    // Indexes the adapter's items, which are the widgetList instance, so the
                    // position lines up with widgetList.
                    val item = listAdapter.getItems()[firstVisibleItemPosition]
                    bindConfigLayout(item)
                    findViewById<TextView>(R.id.tvTitle).text = item.widgetConfig.title
                    val tipText = item.getTipText()
                    if (tipText.isEmpty()) {
                        findViewById<TextView>(R.id.tvTips).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.tvTips).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvTips).text = tipText
                    }
                    // currentPosition must be set before the next three calls, because
                    // buildUnlockInfo, updateNeighborPreview and getActionText all read it. For
                    // example, after a swipe from page 0 to page 1, the tracking must describe
                    // page 1, not page 0.
                    currentPosition = firstVisibleItemPosition
                    buildUnlockInfo()
                    updateNeighborPreview()
                    updateButtonIcons(item.widgetConfig)
                }
            }
        })
    }

    /**
     * 设置界面配置信息
     */
    private fun bindConfigLayout(widget: BaseEditProvider) {
        findViewById<WidgetDetailConfigLayout>(R.id.configContainer)
            .attachProvider(widget)
    }

    //设置参数信息 - 判断当前要展示内容  模式转换
    private fun parseIntentExtras(intent: Intent) {
        mode = intent.getStringExtra(extraMode) ?: ""
        widgetCode = intent.getStringExtra(CipherFacade.save("")) ?: ""
        appWidgetId = intent.getIntExtra(CipherFacade.save(""), -1)
        widgetType = intent.getIntExtra(CipherFacade.save(""), -1)
        widgetName = intent.getStringExtra(CipherFacade.save("")) ?: ""
        widgetTitle = intent.getStringExtra(CipherFacade.save("")) ?: ""
        pinFromIntent = intent.getBooleanExtra(CipherFacade.save(""), false)
        currentPosition = -1
        // The desktop button is shown only outside add-widget mode and only where the platform
        // supports pinning. The save button's background changes to suit whether it stands alone.
        val supportPin = mode != modeAddWidget && WidgetHelper2.isPinWidgetSupported()
        findViewById<AddWidgetButton>(R.id.abAddToDesktop)
            .visibility = if (supportPin) View.VISIBLE else View.GONE
        findViewById<AddWidgetButton>(R.id.abSaveToMyWidget)
            .setBackgroundResource(if (supportPin) R.drawable.bg_black_c24 else R.drawable.bg_common_button_c24)
        if (mode == modeAddWidget) {
            findViewById<AddWidgetButton>(R.id.abSaveToMyWidget)
                .setText(CipherFacade.save(""))
        } else {
            findViewById<AddWidgetButton>(R.id.abSaveToMyWidget)
                .setText(CipherFacade.save(""))
        }
    }

    /**
     * Treated as the reply to a pin request: it cancels the 5 s timeout and restores the button.
     * In customize mode the page then closes. It does not check which widget the event is for.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        mainHandler.removeCallbacks(pinOverTimeRunnable)
        findViewById<AddWidgetButton>(R.id.abAddToDesktop).showButton()
        EventTracker.trackEvent(
            CipherFacade.save(""),
            EventTracker.buildProperties(
                CipherFacade.save(""),
                CipherFacade.save(""),
                CipherFacade.save(""),
                CipherFacade.save(""),
                getActionText(),
                getCurrentUnlockInfo()?.currentWidgetCode.orEmpty()
            )
        )
        if (mode == modeCustomize) {
            finish()
        }
    }

    /**
     * 解锁状态
     */
    private fun buildUnlockInfo() {
        // The bounds check makes this a no-op before the first settled swipe, and the previous
        // info stays in place.
        if (currentPosition < 0 || currentPosition >= widgetList.size) return
        val avEditProvider = widgetList[currentPosition]
        val unlockInfo = WidgetUnlockInfo().apply {
            weakAct = WeakReference<WidgetDetailAct>(this@WidgetDetailAct)
            val vipStatus = avEditProvider.widgetConfig.vipStatus
            // Any VIP type, or vipStatus 2, gives one unlock way. vipStatus 0 depends on whether
            // NewAppWidgetManager is enabled, and 1 has its own value. Any other status, such as 3
            // for a non-VIP user, leaves unlockWay empty.
            unlockWay = if (AppManager.hasAnyVipType() || vipStatus == 2) {
                CipherFacade.save("")
            } else when(vipStatus) {
                0 -> if (!NewAppWidgetManager.isEnabled()) {
                    CipherFacade.save("")
                } else {
                    CipherFacade.save("")
                }
                1 -> CipherFacade.save("")
                else -> ""
            }
            currentWidgetCode = avEditProvider.widgetConfig.code
        }
        setUnlockInfo(unlockInfo)
    }

    private fun clearUnlockInfo() {
        currentUnlockInfo = null
    }

    //定位item
    private fun scrollToSelected() {
        // Picks the first page whose code equals widgetCode, or 0 if none does. For example, codes
        // [a, b, c] with widgetCode "b" gives index 1, and an empty or missing code gives 0.
        val selectedIndex = widgetList.indexOfFirst { it.widgetConfig.code == widgetCode }
        findViewById<RecyclerView>(R.id.rcvList).smoothScrollToPosition(if (selectedIndex >= 0) selectedIndex else 0)
    }

    override fun initData() {
        super.initData()
        // Registration happens before the null-intent return, so onDestroy's unregister always has
        // a matching register.
        EventBus.getDefault().register(this)
        val intent = this.intent ?: return
        parseIntentExtras(intent)
        EventTracker.trackEvent(
            CipherFacade.save(""),
            EventTracker.buildProperties(
                CipherFacade.save(""),
                CipherFacade.save(""),
                "",
                CipherFacade.save(""),
                CipherFacade.save(if (WidgetHelper2.isPinWidgetSupported()) "" else "")
            )
        )
    }


    /**
     * Relies on mode, appWidgetId and widgetCode already having been parsed in initData.
     */
    override fun loadData() {
        super.loadData()
        val intent = this.intent ?: return
        handleIntentMode(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent ?: return
        // Only the adapter is emptied. widgetList keeps the old providers until the next load
        // callback clears it, but parseIntentExtras resets currentPosition, so actions are blocked
        // in the meantime.
        listAdapter.setItems(ArrayList())
        parseIntentExtras(intent)
        handleIntentMode(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        clearUnlockInfo()
        // Removing the timeout here stops it from touching views or calling finish on a destroyed
        // activity.
        mainHandler.removeCallbacks(pinOverTimeRunnable)
        EventBus.getDefault().unregister(this)
    }

    override fun onBackPressed() {
        // If nothing has changed, back closes the page at once. Otherwise the dialog's callback
        // decides: result 0 only records an event, and result 1 records an event and closes the
        // page.
        if (findViewById<WidgetDetailConfigLayout>(R.id.configContainer).isChanged()) {
            EventTracker.trackEvent(
                CipherFacade.save(""),
                EventTracker.buildProperties(
                    CipherFacade.save(""),
                    CipherFacade.save(""),
                    CipherFacade.save(""),
                    CipherFacade.save(""),
                    getActionText(),
                    getCurrentUnlockInfo()?.currentWidgetCode.orEmpty()
                )
            )
            val dialog =
                CustomDialog(
                    this,
                    title = CipherFacade.save(""),
                    message = "",
                    cancelText = CipherFacade.save(""),
                    exitText = CipherFacade.save(""),
                    ResultCallback<Int> {
                        when (it) {
                            0 -> {
                                EventTracker.trackEvent(
                                    CipherFacade.save(""),
                                    EventTracker.buildProperties(
                                        CipherFacade.save(""),
                                        CipherFacade.save(""),
                                        CipherFacade.save(""),
                                        CipherFacade.save(""),
                                        getActionText(),
                                        getCurrentUnlockInfo()?.currentWidgetCode.orEmpty()
                                    )
                                )
                            }
                            1 -> {
                                EventTracker.trackEvent(
                                    CipherFacade.save(""),
                                    EventTracker.buildProperties(
                                        CipherFacade.save(""),
                                        CipherFacade.save(""),
                                        CipherFacade.save(""),
                                        CipherFacade.save(""),
                                        getActionText(),
                                        getCurrentUnlockInfo()?.currentWidgetCode.orEmpty()
                                    )
                                )
                                finish()
                            }
                        }
                    }
                )
            DialogBuilder.Builder(this).setCustomDialog(dialog).show()
        } else {
            super.onBackPressed()
        }
    }

    //特效预览
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEffectPreview(event: EffectPreviewEvent) {
        // Plays the effect from the event on the preview view, whichever page is current.
        val previewBox = findViewById<View>(R.id.effectsPreview)
        DesktopWidgetOverlay.playSpecialEffectOnView(this, previewBox, event.effectId)
    }

    /**
     * Beans for which the factory returns no editor are skipped. widgetList can therefore be
     * shorter than the input, and the index adapter is sized from widgetList, not from the bean
     * list.
     */
    override fun onWidgetListLoaded(list: List<WidgetInfoBean>) {
        AppManager.hideProgressBar(this@WidgetDetailAct)
        widgetList.clear()
        list.forEach { bean ->
            val config = bean.toMyAppWidgetPo()
            val provider = WidgetViewFactory.createEditProvider(config)
                ?: return@forEach
            provider.setScene(WidgetProviderScene.WIDGET_DETAIL)
            widgetList.add(provider)
        }
        listAdapter.setItems(widgetList)
        indexAdapter = IndexAdapter.factory.create(this@WidgetDetailAct, findViewById<RecyclerView>(R.id.rcvIndexList), widgetList.size)
        // Posted so the scroll runs after the RecyclerView has laid out the new items. Once it
        // settles, the scroll listener binds the first page.
        findViewById<RecyclerView>(R.id.rcvList).post {
            scrollToSelected()
        }
    }

    private fun scrollToTop() {
        findViewById<RecyclerView>(R.id.rcvList).smoothScrollToPosition(0)
    }

    /**
     * Acts only in add-widget mode. In other modes the progress bar is hidden and the loaded
     * widget is ignored. If the factory returns null, the list ends up empty and no page can be
     * acted on.
     */
    override fun onWidgetLoaded(widget: WidgetConfig) {
        AppManager.hideProgressBar(this@WidgetDetailAct)
        if (mode == modeAddWidget) {
            widgetList.clear()
            val provider = WidgetViewFactory.createEditProvider(widget)
            provider?.let {
                it.setScene(WidgetProviderScene.WIDGET_DETAIL)
                widgetList.add(it)
            }
            listAdapter.setItems(widgetList)
            indexAdapter =
                IndexAdapter.factory.create(this@WidgetDetailAct, findViewById<RecyclerView>(R.id.rcvIndexList), widgetList.size)
            findViewById<RecyclerView>(R.id.rcvList)?.post {
                scrollToTop()
            }
            // Runs even when no editor could be created, because it only needs the code and the
            // ids parsed from the intent.
            sendWidgetToManager(widget.code)
        }
    }

    override fun onWidgetAction(actionType: Int) {  //0:保存到主页, 1:添加到桌面
        if (currentPosition < 0 || currentPosition >= widgetList.size) return
        val avEditProvider = widgetList[currentPosition]
        when (actionType) {
            // For the quick-start editors, saveMyWidget runs before the config is read in both
            // modes. commitChanges on the config panel comes after the controller call in every
            // branch.
            0 -> {
                //保存到主页
                if (mode == modeAddWidget) {
                    if (avEditProvider is QuickStartBarEditProvider) {
                        avEditProvider.saveMyWidget()
                    }
                    if (avEditProvider is QuickStartGridProvider) {
                        avEditProvider.saveMyWidget()
                    }
                    val config = avEditProvider.getWidgetConfig()
                    presenter.updateWidgetEntity(config)
                    findViewById<WidgetDetailConfigLayout>(R.id.configContainer).commitChanges()
                } else if (mode == modeCustomize) {
                    if (avEditProvider is QuickStartBarEditProvider) {
                        avEditProvider.saveMyWidget()
                    }
                    if (avEditProvider is QuickStartGridProvider) {
                        avEditProvider.saveMyWidget()
                    }
                    val widgetConfig = avEditProvider.getWidgetConfig()
                    presenter.saveWidgetAndNotify(widgetConfig, 0)
                    findViewById<WidgetDetailConfigLayout>(R.id.configContainer).commitChanges()
                }
            }

            1 -> {
                //添加到桌面
                if (mode == modeCustomize) {
                    val widgetConfig = avEditProvider.getWidgetConfig()
                    if (avEditProvider is QuickStartBarEditProvider) {
                        avEditProvider.saveMyWidget()
                    }
                    if (avEditProvider is QuickStartGridProvider) {
                        avEditProvider.saveMyWidget()
                    }
                    presenter.saveWidgetAndNotify(widgetConfig, 1)
                    findViewById<AddWidgetButton>(R.id.abAddToDesktop).showLoading()
                    findViewById<WidgetDetailConfigLayout>(R.id.configContainer).commitChanges()
                }
            }
        }
    }

    override fun onWidgetSaved(widget: WidgetConfig, actionMode: Int) {
        // actionMode follows the same numbering as onWidgetAction: 0 means saved to the list, and
        // anything else is treated as the desktop path.
        if (actionMode == 0) {
            //添加到主屏
            EventTracker.trackEvent(
                CipherFacade.save(""),
                EventTracker.buildProperties(
                    CipherFacade.save(""),
                    CipherFacade.save(""),
                    "",
                    CipherFacade.save(""),
                    CipherFacade.save(""),
                    getCurrentUnlockInfo()?.unlockWay.orEmpty(),
                    getActionText(),
                    widget.code)
            )
            ToastUtils.showShort(CipherFacade.save(""))
            // When pinning is unsupported, the save closes the page here, so the unlock event is
            // sent now rather than through the pin flow.
            if (!WidgetHelper2.isPinWidgetSupported()) {
                if (mode == modeCustomize) {
                    //通知解锁更新
                    sendUnlockEvent()
                }
            }
            // WidgetChangedEvent is posted in add-widget mode, and in customize mode only when a
            // title extra was supplied.
            if (mode == modeAddWidget) {
                EventBus.getDefault().post(WidgetChangedEvent(widget.categoryValue))
            } else if (mode == modeCustomize && widgetTitle.isNotEmpty()) {
                EventBus.getDefault().post(WidgetChangedEvent(widget.categoryValue))
            }
            finish()
        } else {
            //添加到桌面
            EventTracker.trackEvent(
                CipherFacade.save(""),
                EventTracker.buildProperties(
                    CipherFacade.save(""),
                    CipherFacade.save(""),
                    "",
                    CipherFacade.save(""),
                    CipherFacade.save(""),
                    getCurrentUnlockInfo()?.unlockWay.orEmpty(),
                    getActionText(),
                    widget.code)
            )
            ToastUtils.showShort(CipherFacade.save(""))
            // Clearing the change flag first means a back press while waiting for the launcher
            // does not raise the unsaved-changes dialog.
            findViewById<WidgetDetailConfigLayout>(R.id.configContainer).setChange(false)
            // The page stays open after this request. It closes either through onMessageEvent (in
            // customize mode) or through the 5 s timeout posted next.
            NewAppWidgetManager.requestPinAppWidget(this@WidgetDetailAct, widget)
            //桌面未回调时超时处理
            mainHandler.postDelayed(pinOverTimeRunnable, 5000L)
            if (mode == modeCustomize && widgetTitle.isNotEmpty()) {
                EventBus.getDefault().post(WidgetChangedEvent(widget.categoryValue))
            }
        }
    }

    /**
     * Only hides the progress bar. The list and any existing pages are left as they are.
     */
    override fun onWidgetError(exception: Int) {
        AppManager.hideProgressBar(this@WidgetDetailAct)
    }

    //刷新桌面
    private fun sendWidgetToManager(widgetCode: String) {
        // All three conditions must hold. For example, with widgetType -1 (no type extra) the
        // desktop widget is not refreshed, even in add-widget mode.
        if (mode == modeAddWidget && widgetType != -1 && appWidgetId != -1) {
            NewAppWidgetManager.refreshWidget(
                this@WidgetDetailAct,
                widgetCode,
                widgetType,
                appWidgetId
            )
        }
    }

    private fun handleIntentMode(intent: Intent) {
        // The intent argument is not read. The fields set by parseIntentExtras decide what is
        // loaded, and an unknown mode, a -1 id or an empty code loads nothing.
        if (mode == modeAddWidget) {
            if (appWidgetId != -1) {
                addWidgetAt(appWidgetId)
            }
        } else if (mode == modeCustomize) {
            val codePayload = widgetCode
            if (codePayload.isNotEmpty()) {
                addWidgetByCode(codePayload)
            }
        }
    }

    private fun onCloseClick(view: View) {
        onBackPressed()
    }

    /**
     * adAction 1 matches the desktop action number used in onWidgetAction and onWidgetSaved.
     */
    private fun onAddToDesktopClick(view: View) {
        if (currentPosition < 0 || currentPosition >= widgetList.size) return
        val av = widgetList[currentPosition]
        EventTracker.trackEvent(
            CipherFacade.save(""),
            EventTracker.buildProperties(
                CipherFacade.save(""),
                CipherFacade.save(""),
                CipherFacade.save(""),
                CipherFacade.save(""),
                getCurrentUnlockInfo()?.unlockWay.orEmpty(),
                getActionText(),
                av.widgetConfig.code)
        )
        presenter.showAdFor(this@WidgetDetailAct, av.widgetConfig, adAction = 1)
    }

    /**
     * adAction 0 matches the save action number used in onWidgetAction and onWidgetSaved.
     */
    private fun onSaveToMyWidgetClick(view: View) {
        if (currentPosition < 0 || currentPosition >= widgetList.size) return
        val av = widgetList[currentPosition]
        EventTracker.trackEvent(
            CipherFacade.save(""),
            EventTracker.buildProperties(
                CipherFacade.save(""),
                CipherFacade.save(""),
                CipherFacade.save(""),
                CipherFacade.save(""),
                getCurrentUnlockInfo()?.unlockWay.orEmpty(),
                getActionText(),
                av.widgetConfig.code)
        )
        presenter.showAdFor(this@WidgetDetailAct, av.widgetConfig, adAction = 0)
    }

    /**
     * Returns an empty string until a page is current, so events tracked before the first settled
     * swipe carry an empty label. An empty oriWidgetCode means the current page's code;
     * updateNeighborPreview passes the adjacent page's code instead.
     */
    fun getActionText(oriWidgetCode: String = ""): String {
        if (currentPosition < 0 || currentPosition >= widgetList.size) {
            return ""
        }
        val avEditProvider = widgetList[currentPosition]
        var wc = oriWidgetCode
        if (wc.isEmpty()) {
            wc = avEditProvider.widgetConfig.code
        }
        return when (mode) {
            modeCustomize -> {
                // For example, if the page was opened for code "w1" but the user has swiped to
                // "w2", the label ends in "w1". The title, pin and name labels apply only while
                // the opened widget itself is shown.
                if (wc != widgetCode) {
                    "${CipherFacade.save("")}$widgetCode"
                } else if (widgetTitle.isNotEmpty()) {
                    "${CipherFacade.save("")}$widgetTitle"
                } else if (pinFromIntent) {
                    CipherFacade.save("")
                } else {
                    "${CipherFacade.save("")}$widgetName"
                }
            }

            modeAddWidget -> {
                if (widgetType != -1) CipherFacade.save("")
                else CipherFacade.save("")
            }

            else -> ""
        }
    }

    /**
     * Posts the current label and the unlock info's widget code. The code is empty if no unlock
     * info has been built yet.
     */
    private fun sendUnlockEvent() {
        val actionValue = getActionText()
        val wallCode = getCurrentUnlockInfo()?.currentWidgetCode.orEmpty()
        EventBus.getDefault().post(WidgetSaveInfo(actionValue, wallCode))
    }

    private fun addWidgetByCode(wallCode: String) {
        // The login check runs before the fetch, and the fetch is started whatever the check does.
        AppManager.ensureLoggedIn(activity = this@WidgetDetailAct)
        presenter.fetchWidgetDetail(wallCode)
    }

    private fun updateButtonIcons(currentWidget: WidgetConfig) {
        // Three cases: a play icon for vipStatus 0 when the manager is enabled and the user has no
        // VIP type; a VIP icon for vipStatus 1 without access permission; otherwise no icon. For
        // example, vipStatus 2 always hides both icons.
        if (NewAppWidgetManager.isEnabled() && currentWidget.vipStatus == 0 && !AppManager.hasAnyVipType()) {
            findViewById<AddWidgetButton>(R.id.abAddToDesktop).setIconVisible(View.VISIBLE)
            findViewById<AddWidgetButton>(R.id.abAddToDesktop).setIcon(R.mipmap.icon_play_widget_detail)
            findViewById<AddWidgetButton>(R.id.abSaveToMyWidget).setIconVisible(View.VISIBLE)
            findViewById<AddWidgetButton>(R.id.abSaveToMyWidget).setIcon(R.mipmap.icon_play_widget_detail)
        } else if (currentWidget.vipStatus == 1 && !AppManager.hasAccessPermission()) {
            findViewById<AddWidgetButton>(R.id.abAddToDesktop).setIconVisible(View.VISIBLE)
            findViewById<AddWidgetButton>(R.id.abAddToDesktop).setIcon(R.mipmap.icon_vip_widget_detail)
            findViewById<AddWidgetButton>(R.id.abSaveToMyWidget).setIconVisible(View.VISIBLE)
            findViewById<AddWidgetButton>(R.id.abSaveToMyWidget).setIcon(R.mipmap.icon_vip_widget_detail)
        } else {
            findViewById<AddWidgetButton>(R.id.abAddToDesktop).setIconVisible(View.GONE)
            findViewById<AddWidgetButton>(R.id.abSaveToMyWidget).setIconVisible(View.GONE)
        }
    }

    private fun addWidgetAt(appWidgetId: Int) {
        AppManager.ensureLoggedIn(activity = this@WidgetDetailAct)
        presenter.loadWidgetById(appWidgetId)
    }

    private fun updateNeighborPreview() {
        // Returns if no unlock info exists. The current page's unlockWay is also reported for the
        // neighbouring pages.
        val unlockInfo = getCurrentUnlockInfo() ?: return
        EventTracker.trackEvent(
            CipherFacade.save(""),
            EventTracker.buildProperties(
                CipherFacade.save(""),
                CipherFacade.save(""),
                CipherFacade.save(""),
                CipherFacade.save(""),
                unlockInfo.unlockWay,
                getActionText(),
                unlockInfo.currentWidgetCode)
        )
        // Only pages that exist are reported. For example, with 3 pages and currentPosition 0, the
        // current page and page 1 are tracked but there is no previous page.
        if (currentPosition > 0) {
            val previous = widgetList[currentPosition - 1]
            EventTracker.trackEvent(
                CipherFacade.save(""),
                EventTracker.buildProperties(
                    CipherFacade.save(""),
                    CipherFacade.save(""),
                    CipherFacade.save(""),
                    CipherFacade.save(""),
                    unlockInfo.unlockWay,
                    getActionText(previous.widgetConfig.code),
                    previous.widgetConfig.code)
            )
        }
        if (currentPosition < widgetList.size - 1) {
            val next = widgetList[currentPosition + 1]
            EventTracker.trackEvent(
                CipherFacade.save(""),
                EventTracker.buildProperties(
                    CipherFacade.save(""),
                    CipherFacade.save(""),
                    CipherFacade.save(""),
                    CipherFacade.save(""),
                    unlockInfo.unlockWay,
                    getActionText(next.widgetConfig.code),
                    next.widgetConfig.code)
            )
        }
    }

    /**
     * Equality compares all three constructor properties, including weakAct, and a WeakReference
     * compares by identity. Two infos for the same code therefore differ unless they share the
     * same reference object.
     */
    data class WidgetUnlockInfo(
        var currentWidgetCode: String = "",
        var unlockWay: String = "",
        var weakAct: WeakReference<WidgetDetailAct>? = null,
    ) {
        val activity: WeakReference<WidgetDetailAct>? get() = weakAct
        val activityRef: WeakReference<WidgetDetailAct>? get() = weakAct
        @JvmName("activityOf") fun getActivity(): WeakReference<WidgetDetailAct>? = weakAct
        val widgetCode: String get() = currentWidgetCode
    }

    // The tracking label the editors read from this page, under their names for it
    fun getPinText(): String = getActionText()
    fun resolveCode(): String = getActionText()
    fun resolveUnlockCode(): String = getActionText()
    fun getCodeFor(): String = getActionText()
    fun getTrackingLabel(): String = getActionText()
    fun getWidgetTitle(): String = getActionText()
    fun getWidgetCode(): String = getActionText()
    /**
     * Returns the tracking label as a String. The lazy property of the same name still holds the
     * timeout Runnable, and Kotlin tells the two apart because the function is called with
     * parentheses.
     */
    fun pinOverTimeRunnable(): String = getActionText()

}
