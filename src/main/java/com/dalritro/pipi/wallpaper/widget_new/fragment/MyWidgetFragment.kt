/*
 * Shows the widget configurations stored under one widgetKey in a vertical RecyclerView, and
 * reacts to taps differently depending on pageMode (MODE_ADD or MODE_PICK). A lazily built
 * WidgetController does the loading, and its results come back through onWidgetsLoaded, which
 * fills the adapter and switches between the list and the empty view. In add mode a tap binds the
 * chosen config to widgetId and leaves the activity. In pick mode a tap opens details, or a child
 * view starts a pin request, a delete dialog or navigation. EventBus events reload the list or
 * cancel the delayed pin-guide runnable held on a main-thread Handler.
 */
package com.dalritro.pipi.wallpaper.widget_new.fragment

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.dialog.CustomDialog
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.adapter.MyWidgetAdapter
import com.dalritro.pipi.wallpaper.widget_new.utils.ItemExposureOnScrollListener
import kotlinx.android.synthetic.main.layout_fragment_my_widget.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CourseDialogHelper
import unnamed.DialogBuilder
import unnamed.EventTracker
import unnamed.PinTimeoutEvent
import unnamed.ResultCallback
import unnamed.WidgetChangeEvent
import unnamed.WidgetConfig
import unnamed.WidgetController
import unnamed.WidgetHelper2
import unnamed.WidgetListCallback
import unnamed.WidgetSizeHelper

class MyWidgetFragment : BaseFragment(), WidgetListCallback {

    /**
     * Built on first use, and it registers this fragment as its WidgetListCallback, the interface
     * whose onWidgetsLoaded is overridden below.
     */
    private val presenterLazy = lazy {
        WidgetController().apply {
            setWidgetListCallback(this@MyWidgetFragment)
        }
    }

    private fun getPresenter(): WidgetController {
        return presenterLazy.value
    }

    /**
     * The adapter receives widgetKey at the moment it is first built, so a later setWidgetKey call
     * does not reach an adapter that already exists.
     */
    private val adapterLazy = lazy {
        MyWidgetAdapter(widgetKey)
    }

    private fun getAdapter(): MyWidgetAdapter {
        return adapterLazy.value
    }

    /**
     * Bound to the main looper, so the pin-timeout runnable posted here runs on the UI thread.
     */
    private val mainHandlerLazy = lazy {
        Handler(Looper.getMainLooper())
    }

    private fun getMainHandler(): Handler {
        return mainHandlerLazy.value
    }

    /**
     * The runnable checks pageMode when it runs, not when it is posted. Because there is a single
     * lazy instance, removeCallbacks with this same reference cancels a pending post.
     */
    private val pinOverTimeLazy = lazy {
        Runnable {
            if (pageMode == MODE_PICK) {
                CourseDialogHelper.showPinGuide(requireContext())
            }
        }
    }

    private fun getPinOverTimeRunnable(): Runnable {
        return pinOverTimeLazy.value
    }

    /**
     * Runs right after a widget is added in add mode. It starts the intent in a new task and then
     * finishes the host activity.
     */
    private fun startNewTaskAndFinish() {
        val intent = Intent("")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addCategory("")
        startActivity(intent)
        requireActivity().finish()
    }

    /**
     * Defaults to 0, the value of AppWidgetManager.INVALID_APPWIDGET_ID, so add-mode item clicks
     * are ignored until setWidgetId supplies a real id.
     */
    private var widgetId: Int = 0
    fun setWidgetId(widgetId: Int) {
        this.widgetId = widgetId
    }

    fun getWidgetId(): Int {
        return widgetId
    }

    private var widgetKey: String = ""
    fun getWidgetKey(): String {
        return widgetKey
    }

    fun setWidgetKey(widgetKey: String) {
        this.widgetKey = widgetKey
    }

    /**
     * Written only by enterEditMode in this class; every branch below compares it against MODE_ADD
     * or MODE_PICK.
     */
    private var pageMode: String = ""

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_my_widget
    }


    override fun initView() {
        super.initView()
        rvWidget.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvWidget.adapter = getAdapter()
    }

    override fun onPageChanged(position: Int) {
    }

    /**
     * The three child view ids and the two click lambdas are handed to the adapter's methods under
     * their own names; the lambdas route item taps to onItemClick and child-view taps to
     * onItemChildClick.
     */
    override fun initListener() {
        getAdapter().apply {
            玩想想想玩玩想想(R.id.tvInstallation, R.id.ivDelete, R.id.tvWatchMore)
            畅转转转畅想想畅畅畅 { adapter, view, position ->
                onItemClick(adapter, view, position)
            }
            转畅玩畅想畅 { adapter, view, position ->
                onItemChildClick(adapter, view, position)
            }
        }

        tvGoToAdd.setOnClickListener { view ->
            onGoToAddClick(view)
        }

        // 添加曝光埋点（仅 ADD 模式）
        if (pageMode == MODE_ADD) {
            // Attached only if pageMode is already MODE_ADD when initListener runs; a later
            // enterEditMode call does not attach it.
            rvWidget.addOnScrollListener(object : ItemExposureOnScrollListener<Int>() {
                override fun getCount(): Int = getAdapter().data.size

                // Returns (false, null) for positions outside the current data and for entries
                // whose code equals the literal compared here; otherwise it returns true with the
                // entry's recordId. The unchecked cast throws if the data holds anything other
                // than WidgetConfig.
                override fun checkExposure(position: Int): Pair<Boolean, Int?> {
                    val data = getAdapter().data
                    if (position < 0 || position >= data.size) return Pair(false, null)
                    val config = data[position] as WidgetConfig
                    if (config.code == "") return Pair(false, null)
                    return Pair(true, config.recordId)
                }

                // Rechecks the range because onWidgetsLoaded can replace the data between the
                // exposure check and this report; the product_id argument is not used in the
                // event.
                override fun onItemExposed(position: Int, product_id: Int) {
                    if (position < 0 || position >= getAdapter().data.size) return
                    val item = getAdapter().data[position] as WidgetConfig
                    EventTracker.trackEvent(
                        "",
                        EventTracker.buildProperties(
                            "",
                            "",
                            "",
                            "",
                            WidgetSizeHelper.getLabelForKey(widgetKey),
                            item.code
                        )
                    )
                }
            })
        }
    }

    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val allList = adapter.data
        // Needs both add mode and a real widget id; with the default widgetId of 0 the tap does
        // nothing.
        if (pageMode == MODE_ADD && widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            if (position >= allList.size) return
            val widgetConfig = allList[position] as? WidgetConfig ?: return
            EventTracker.trackEvent(
                "",
                EventTracker.buildProperties(
                    "",
                    "",
                    "",
                    "",
                    WidgetSizeHelper.getLabelForKey(widgetKey),
                    widgetConfig.code
                )
            )
            // The widget is added before startNewTaskAndFinish, so the binding happens while the
            // fragment is still attached.
            NewAppWidgetManager.addWidget(requireContext(), widgetConfig, widgetId)
            startNewTaskAndFinish()
        } else if (pageMode == MODE_PICK) {
            if (position >= allList.size) return
            val widgetConfig = allList[position] as? WidgetConfig ?: return
            EventTracker.trackEvent(
                "",
                EventTracker.buildProperties(
                    "",
                    "",
                    "",
                    "",
                    widgetConfig.code
                )
            )
            // In pick mode a tap opens the detail screen for that config and keeps this screen in
            // place.
            WidgetDetailAct.startWithWidget(requireContext(), widgetConfig)
        }
    }

    /**
     * Each branch returns early unless pageMode matches the mode that branch serves.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val widgetConfig = adapter.data[position] as? WidgetConfig ?: return
        when (view.id) {
            R.id.tvInstallation -> {
                if (pageMode != MODE_PICK) return
                EventTracker.trackEvent(
                    "",
                    EventTracker.buildProperties(
                        "",
                        "",
                        "",
                        "",
                        widgetConfig.title,
                        widgetConfig.code
                    )
                )
                // If pinning is supported, the request is sent and the guide is scheduled 5 * 1000
                // = 5000 ms later. A PinTimeoutEvent arriving first removes it; otherwise it shows
                // the guide if the page is still in MODE_PICK. Without pin support the guide is
                // shown at once.
                if (WidgetHelper2.isPinWidgetSupported()) {
                    val appWidgetManager: NewAppWidgetManager = NewAppWidgetManager
                    appWidgetManager.requestPinAppWidget(requireContext(), widgetConfig)
                    getMainHandler().postDelayed(getPinOverTimeRunnable(), 5 * 1000)
                } else {
                    CourseDialogHelper.showPinGuide(requireContext())
                }
            }

            R.id.ivDelete -> {
                if (pageMode != MODE_PICK) return
                EventTracker.trackEvent(
                    "",
                    EventTracker.buildProperties(
                        "",
                        "",
                        "",
                        "",
                        widgetConfig.title,
                        widgetConfig.code
                    )
                )
                val dialog = DialogBuilder.Builder(requireContext()).setDialog(
                    CustomDialog(
                        requireActivity(),
                        title = "",
                        content = "",
                        okStr = "",
                        cancelStr = "",
                        result = object : ResultCallback<Any> {
                            override fun call(obj: Any) {
                                // The dialog reports its choice as a Number; the cast throws if it
                                // passes anything else. Only a result of 0 calls
                                // loadWidgetsForGroup, and any other value just logs an event.
                                val result: Int = (obj as Number).toInt()
                                if (result == 0) {
                                    EventTracker.trackEvent(
                                        "",
                                        EventTracker.buildProperties(
                                            "",
                                            "",
                                            "",
                                            "",
                                            widgetConfig.title,
                                            widgetConfig.code
                                        )
                                    )
                                    getPresenter().loadWidgetsForGroup(widgetConfig, widgetKey)
                                } else {
                                    EventTracker.trackEvent(
                                        "",
                                        EventTracker.buildProperties(
                                            "",
                                            "",
                                            "",
                                            "",
                                            widgetConfig.title,
                                            widgetConfig.code
                                        )
                                    )
                                }
                            }
                        }
                    )
                )
                dialog.show()
            }

            R.id.tvWatchMore -> {
                if (pageMode != MODE_ADD) return
                EventTracker.trackEvent(
                    "",
                    EventTracker.buildProperties(
                        "",
                        "",
                        "",
                        ""
                    )
                )
                // On first launch MainActivity is brought up with FLAG_ACTIVITY_CLEAR_TOP;
                // otherwise MyLauncherActivity is started with FLAG_ACTIVITY_CLEAR_TASK.
                if (MainActivity.isFirstLaunch()) {
                    val intent = Intent(requireContext(), MainActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }
                    startActivity(intent)
                } else {
                    val intent = Intent(requireContext(), MyLauncherActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Add mode calls loadWidgetsByCode, while every other mode calls the cached variant for the
     * same key.
     */
    override fun loadWidgets() {
        if (pageMode == MODE_ADD) {
            getPresenter().loadWidgetsByCode(widgetKey)
        } else {
            getPresenter().loadWidgetsByCodeCached(widgetKey)
        }
    }

    /**
     * In add mode an extra config is appended to the received list itself before the emptiness
     * check. For example, 0 loaded configs become 1 entry, so in add mode the empty view never
     * shows.
     */
    override fun onWidgetsLoaded(widgetConfigs: ArrayList<WidgetConfig>) {
        if (pageMode == MODE_ADD) {
            widgetConfigs.add(WidgetConfig(code = "", name = ""))
        }
        if (widgetConfigs.isEmpty()) {
            llEmpty.visibility = View.VISIBLE
            rvWidget.visibility = View.GONE
        } else {
            llEmpty.visibility = View.GONE
            rvWidget.visibility = View.VISIBLE
        }
        getAdapter().玩畅玩玩畅畅玩想(widgetConfigs)
    }

    override fun registerEvents() {
        // Registration happens here but unregistration waits until onDestroy, so events can still
        // reach the fragment after its view is destroyed.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Removes the pending pin-guide runnable when the view goes away, so requireContext is not
     * called for a page that is no longer shown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        getMainHandler().removeCallbacks(getPinOverTimeRunnable())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WidgetChangeEvent) {
        // Reloads only when the event matches this fragment's widgetKey, and it uses the same
        // mode-dependent loading path as the first load.
        if (WidgetSizeHelper.matchesWidgetKey(event, widgetKey)) {
            loadWidgets()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PinTimeoutEvent) {
        getMainHandler().removeCallbacks(getPinOverTimeRunnable())
    }

    /**
     * Switches to MODE_ADD and fully redraws the adapter in edit mode. It does not reload the
     * data, so the extra add-mode entry appears only after the next onWidgetsLoaded.
     */
    fun enterEditMode() {
        pageMode = MODE_ADD
        getAdapter().apply { editMode = true }.notifyDataSetChanged()
    }

    /**
     * Pick mode logs the key's label first; in every mode the click then triggers the activity's
     * back handling.
     */
    private fun onGoToAddClick(view: View) {
        if (pageMode == MODE_PICK) {
            EventTracker.trackEvent(
                "",
                EventTracker.buildProperties(
                    "",
                    "",
                    "",
                    "",
                    WidgetSizeHelper.getLabelForKey(widgetKey)
                )
            )
        }
        requireActivity().onBackPressed()
    }

    companion object {
        @JvmField
        val MODE_ADD = ""
        @JvmField
        val MODE_PICK = ""
    }
}
