/*
 * Drives a full-screen, vertically paging wallpaper detail list. It fills a RecyclerView from the
 * presenter's paged wallpapers, picks an adapter variant by page tag, wallpaper type, app style
 * and channel, and leaves playback to a WallpaperVideoController. The host's lifecycle calls
 * (attach, start, stop, destroy) drive playback and cleanup, while a scroll listener reports
 * exposure, schedules playback checks and counts swipes for interstitial ads. Most EventBus events
 * are handled only while this instance's session ID is the one last published in onStart and its
 * activity is on top. setPresenter must come before onAttach, because list setup reads the
 * presenter.
 */
package com.dalritro.pipi.wallpaper.detail.view

import com.dalritro.pipi.route.service.INatureDetailAdapterHelper
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.DialogBuilder
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.WallpaperEnumType
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.custom.GuideSetChargeAnim4VideoCommunityDialog
import com.dalritro.pipi.wallpaper.base.custom.GuideSetChargeAnimDialog
import com.dalritro.pipi.wallpaper.base.custom.GuideSetMultiWallpaperDialog
import com.dalritro.pipi.wallpaper.base.custom.GuideSetTextLockDialog
import com.dalritro.pipi.wallpaper.base.custom.PreView4CouplingDialog
import com.dalritro.pipi.wallpaper.bootstrap.AttributionNewbieBootstrapDialog
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.lock.TextLockManager
import com.dalritro.pipi.wallpaper.nature.FingerTipDetail4StaticAdapter
import com.dalritro.pipi.wallpaper.nature.FingerTipNatureDetail4DynamicAdapter
import com.dalritro.pipi.wallpaper.nature.NatureDetail4DynamicAdapter
import com.dalritro.pipi.wallpaper.nature.NatureDetail4StaticAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdClosedEvent
import unnamed.AdCloseEvent
import unnamed.AdConfigProvider
import unnamed.AdListener
import unnamed.AdShower
import unnamed.AppForegroundTracker
import com.dalritro.pipi.wallpaper.detail.interfaces.BaseLifecycleReceiver
import unnamed.BasePresenter
import unnamed.ChannelConfig
import unnamed.ChannelInfo
import unnamed.CipherFacade
import unnamed.DetailAdapterListener
import unnamed.DeviceInfo
import unnamed.DialogStyle
import unnamed.EventData
import unnamed.EventSender
import unnamed.EventTracker
import unnamed.LikeCollectEvent
import unnamed.LogTag
import unnamed.ModeChangeEvent
import unnamed.PagedWallpapers
import unnamed.ShowEvent
import unnamed.SlotState
import unnamed.TagHolder
import unnamed.WallPaperExecItem
import unnamed.WallpaperVideoController

/**
 * As a BaseLifecycleReceiver, the host must call onAttach before any other callback, since adapter
 * is lateinit and is first assigned during attach.
 */
class DetailView : BaseLifecycleReceiver {
    // 壁纸类型（1为静态，其他为动态）
    private var wallpaperType = 0
    // 连续滑动次数，用于控制插屏广告间隔
    private var slideCount = 0
    // 列表是否已添加滑动监听
    private var scrollListenerAdded = false
    /**
     * Stays false until the first onStart. That first call does not resume playback, and later
     * calls may resume it when the page comes back.
     */
    private var started = false
    // 当前停留的位置
    private var currentPosition = 0
    // 本页面的会话ID
    private var sessionId = ""
    // 列表内容管理对象
    private var dataManager = WallpaperVideoController()
    // presenter层对象
    private var presenter: DetailPresenter? = null
    // UI层activity对象
    private lateinit var activity: AppCompatActivity
    // 列表数据adapter
    lateinit var adapter: BaseDetailAdapter



    /**
     * Registers with EventBus here and unregisters in onDestroy. EventBus throws if the same
     * object registers twice, so attach must not run again before destroy. sessionId is a decoded
     * prefix plus the current millisecond time.
     */
    override fun onAttach(activity: AppCompatActivity) {
        // 注册事件总线订阅
        EventBus.getDefault().register(this)
        // 生成会话ID
        sessionId = CipherFacade.decode("") + System.currentTimeMillis()
        // activity must be set before setupList and setupViews, which both find views and read the
        // page tag through it.
        this.activity = activity
        // 初始化列表数据
        setupList()
        // 初始化视图组件
        setupViews()
    }

    // 显示归因新手引导弹窗，列表条目尚未就绪时延迟重试
    fun showAttributionDialog(i: Int = 0) {
        // holders is keyed by adapter position. Until position 0 has a holder, the call reposts
        // itself through uiHandler every 500 ms with the same argument, and onDestroy drops any
        // pending retry.
        if (dataManager.holders.size > 0) {
            val details = dataManager.holders[0]
            if (details != null) {
                val holder = details.getHolder()
                val wp = details.getBean()
                // The listener captures the holder and bean of position 0 now, so its set and
                // decorate actions apply to that first item, not to whichever item is visible when
                // the user taps.
                AttributionNewbieBootstrapDialog.show(
                    activity, 
                    wp.id, 
                    object : AttributionNewbieBootstrapDialog.OnActionListener {
                        override fun onWallpaperSet() {
                            adapter.onSetClick(holder, wp)
                        }
                        
                        override fun onSkinSet() {
                            adapter.onDecorateClick(holder, wp)
                        }
                    }, i
                )
            }
        } else {
            // The message carries i as obj, and handleMessage casts obj back to Int, so only Int
            // values may be posted here.
            val message = uiHandler.obtainMessage(4096, i)
            uiHandler.sendMessageDelayed(message, 500)
        }
    }

    /**
     * Runs after setupList, because both the close handler and setupScrollListener read adapter.
     */
    private fun setupViews() {
        activity.findViewById<ImageView>(R.id.ivClose).setOnClickListener({
            var bean: WallPaperBean? = null
            try {
                // The bean reported on close is the first fully visible item. Position -1, a
                // failed cast or any other exception leaves bean null, and bean?.id.toString()
                // then reports the text "null".
                val layoutManager =
                    activity.findViewById<RecyclerView>(R.id.detailRecyclerView).layoutManager as LinearLayoutManager
                val index = layoutManager.findFirstCompletelyVisibleItemPosition()
                bean = if (index >= 0 && index < adapter.data.size) {
                    adapter.data[index] as WallPaperBean
                } else {
                    null
                }
            } catch (e: Exception) {
                bean = null
            }

            val pageTag = AdConfigProvider.getPageTag(activity)
            // Close leaves the page when it is the text-lock list or the adapter is in COMMON
            // mode. In TEXT_LOCK mode on other pages it only switches a Detail4DynamicAdapter back
            // to COMMON and stays, and any other adapter or mode ignores the tap.
            if (pageTag == PageTag.TEXT_LOCK_LIST_VIEW || adapter.mode == AdapterMode.COMMON) {
                if (pageTag == PageTag.TEXT_LOCK_LIST_VIEW) {
                    // The text-lock list reports through reportWallpaperSet. Other COMMON pages
                    // send a separate event that carries the same bean id.
                    reportWallpaperSet(bean)
                } else {
                    EventTracker.trackEvent(
                        CipherFacade.decode(""), EventTracker.buildProperties(
                            CipherFacade.decode(""),
                            CipherFacade.decode(""),
                            CipherFacade.decode(""),
                            CipherFacade.decode(""),
                            bean?.id.toString()
                        )
                    )
                }

                reportAndGoBack()
            } else if (adapter.mode == AdapterMode.TEXT_LOCK) {
                // 文字锁屏模式下关闭时切回普通模式
                if (adapter is Detail4DynamicAdapter) {
                    reportWallpaperSet(bean)
                    adapter.switchMode(AdapterMode.COMMON)
                }
            }
        }
        )

        setupScrollListener()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LikeCollectEvent) {
        // Applies a like or collect change to the first holder whose wallpaper id matches, then
        // refreshes that position. Unlike the other subscribers, it does not check
        // checkMainBodyVisible, so a background detail page updates its beans too.
        val holders = dataManager.holders
        var index = -1
        // 找到对应壁纸并更新收藏/点赞状态
        for (key in holders.keys) {
            val item = holders[key] ?: continue
            val bean = item.getBean()
            if (bean.id != event.wallpaperId) {
                continue
            }
            // If no holder matches, index stays -1 and that value is still passed to refreshItem.
            index = key
            // Only the first true flag is applied, checked in the order collect, like,
            // cancel-collect, cancel-like. For example, collectNum 12 becomes 13 with
            // collectStatus true, and a later cancel-collect brings it back to 12.
            if (event.isCollect) {
                bean.collectNum = bean.collectNum + 1
                bean.collectStatus = true
                ToastUtils.showShort(CipherFacade.decode(""))
            } else if (event.isLike) {
                bean.likeNum = bean.likeNum + 1
                bean.likeStatus = true
                ToastUtils.showShort(CipherFacade.decode(""))
            } else if (event.isCancelCollect) {
                bean.collectNum = bean.collectNum - 1
                bean.collectStatus = false
                ToastUtils.showShort(CipherFacade.decode(""))
            } else if (event.isCancelLike) {
                bean.likeNum = bean.likeNum - 1
                bean.likeStatus = false
                ToastUtils.showShort(CipherFacade.decode(""))
            }
            break
        }
        adapter.refreshItem(index)
    }

    /**
     * Publishing sessionId here makes this instance the one whose subscribers pass
     * isSessionMatched. A detail page that starts later overwrites it, and this page regains it on
     * its next onStart.
     */
    override fun onStart() {
        // 设置当前会话ID
        WallPaperModuleHelper.cachedPath = sessionId

        // The page-open event is tracked only in COMMON mode, with the presenter's category name
        // or a blank name when there is none.
        if (adapter.mode == AdapterMode.COMMON) {
            EventTracker.trackEvent(CipherFacade.decode(""), EventTracker.buildProperties(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                presenter?.category?.name?:"",
                AdConfigProvider.getPageTag(activity).getInfo(),
                CipherFacade.decode(if (wallpaperType == 0) "" else "")
            )
            )

        }

        // Runs on every start, including returns from the background, so the visible wallpaper is
        // reported again each time the page is shown.
        postReportCurrentWallpaper()

        // Playback resumes only on later starts, and only when AppForegroundTracker.adReady is
        // false and PreView4CouplingDialog is not shown. The first start relies on the
        // scheduleCheck call made in setupList.
        if (started) {
            // 没有广告且互动弹窗未显示时恢复播放
            if (!AppForegroundTracker.adReady) {
                if (!PreView4CouplingDialog.shown) {
                    dataManager.play()
                }
            }
        } else {
            started = true
        }
    }

    override fun onStop() {
        // Pauses on every stop, and onStart decides whether to resume.
        dataManager.pause()
    }

    override fun onDestroy() {
        // 取消事件总线订阅
        EventBus.getDefault().unregister(this)
        // Clearing uiHandler ends the 500 ms attribution retry loop, which would otherwise keep
        // calling showAttributionDialog on a destroyed page.
        dataManager.release()
        // 移除所有待处理任务
        uiHandler.removeCallbacksAndMessages(null)
        // 释放适配器资源
        adapter.onDetach()
    }

    // 处理RecyclerView滑动监听
    private fun setupScrollListener() {
        // The listener is added only when there are at least two items, and at most once, guarded
        // by scrollListenerAdded. With zero or one item, every scroll listener on the RecyclerView
        // is removed and the flag is reset, so a later refreshData with more items adds it again.
        if (adapter.data.size > 1) {
            if (scrollListenerAdded) return
            scrollListenerAdded = true
            activity.findViewById<RecyclerView>(R.id.detailRecyclerView)
                .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        // When the adapter implements DetailAdapterListener, it sees every state
                        // change before this listener acts on it.
                        super.onScrollStateChanged(recyclerView, newState)
                        (adapter as? DetailAdapterListener)?.onScrollStateChanged(recyclerView, newState)
                        when (newState) {
                            RecyclerView.SCROLL_STATE_IDLE -> {  // 滑动停止
                                val layoutManager = activity.findViewById<RecyclerView>(R.id.detailRecyclerView).layoutManager as LinearLayoutManager
                                // -1 means no item is fully visible. In that case nothing is
                                // recorded, reported, scheduled or counted for this settle.
                                val index = layoutManager.findFirstCompletelyVisibleItemPosition()
                                if (index != -1) {
                                    // 更新最后的滚动时间
                                    adapter.lastTapTime = System.currentTimeMillis()
                                    // 记录滑动位置
                                    setCurrentPosition(index)

                                    EventTracker.trackEvent(CipherFacade.decode(""), EventTracker.buildProperties(
                                        CipherFacade.decode(""),
                                        CipherFacade.decode(""),
                                        CipherFacade.decode(""),
                                        AdConfigProvider.getPageTag(activity).getInfo(),
                                        CipherFacade.decode(if (getWallpaperType() == 0) "" else "")
                                    ))

                                    // The exposure report re-reads the visible item itself, after
                                    // being deferred through postReportCurrentWallpaper.
                                    postReportCurrentWallpaper()
                                    if (index >= 0 && index < adapter.data.size) {
                                        val bean = adapter.data[index] as WallPaperBean
                                        WallPaperModuleHelper.reportActionStats(4, bean.id)
                                    }

                                    Tag.logWithTag(CipherFacade.decode("") + index)

                                    // Asks the controller to check playback for the settled
                                    // position, as setupList does for the start position.
                                    dataManager.scheduleCheck(index)

                                    // 滑动次数达到间隔时展示插屏广告
                                    if (slideCount >= (AdManager.innerAdConfig?.wallpaperDetailSlideInterval
                                            ?: Int.MAX_VALUE)) {
                                        // The interval comes from AdManager.innerAdConfig, and a
                                        // missing config means Int.MAX_VALUE, so no ad is shown.
                                        // With an interval of 3, the first three settles raise
                                        // slideCount from 0 to 3, and the fourth sees 3 >= 3,
                                        // resets the count to 0 and shows the ad.
                                        slideCount = 0
                                        showInterstitialAd()
                                    } else {
                                        // 更新滑动计数
                                        slideCount ++
                                    }

                                    // 已滑到最后一项时提示
                                    if (layoutManager.findLastCompletelyVisibleItemPosition() == (layoutManager.itemCount - 1)) {
                                        // This hint appears after every settle where the last item
                                        // is fully visible, so it repeats while the user stays at
                                        // the end.
                                        ToastUtils.showShort(CipherFacade.decode(""))
                                    }
                                }
                            }
                            RecyclerView.SCROLL_STATE_DRAGGING -> {  // 滑动中
                                // Each drag start notifies the controller before the next settled
                                // position is known.
                                dataManager.onScrolled()
                            }
                        }
                    }
                })
        } else {
            scrollListenerAdded = false
            activity.findViewById<RecyclerView>(R.id.detailRecyclerView).clearOnScrollListeners()
        }
    }

    private fun postReportCurrentWallpaper() {
        // Increments the module counter right away, but posts the report to the RecyclerView's
        // queue so the visible item is read later rather than inside the current call. When the
        // view lookup yields null, nothing is posted.
        WallPaperModuleHelper.incrementCount()
        activity.findViewById<RecyclerView>(R.id.detailRecyclerView)?.post(::reportCurrentWallpaper)
    }

    /**
     * 上报当前显示的壁纸信息
     */
    private fun reportCurrentWallpaper() {
        // Any exception, such as a missing layout manager or a failed cast, is swallowed, so a
        // failed report never reaches the caller.
        try {
            val layoutManager =
                activity.findViewById<RecyclerView>(R.id.detailRecyclerView).layoutManager as LinearLayoutManager
            val index = layoutManager.findFirstCompletelyVisibleItemPosition()
            if (index >= 0 && index < adapter.data.size) {
                val wp = adapter.data[index] as WallPaperBean
                // 判断是壁纸列表还是文字锁屏列表
                val adapterMode = adapter.mode
                // COMMON mode sends both a tracker event and a server EventData, where
                // wallpaperType 0 maps to the dynamic type and any other value to the static type.
                // TEXT_LOCK mode sends only a tracker event with a page tag mapped by
                // TextLockManager, and any other mode reports nothing.
                if (adapterMode == AdapterMode.COMMON) {
                    // 上报曝光
                    EventTracker.trackEvent(CipherFacade.decode(""), EventTracker.buildProperties(
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        DetailPresenter.getCategory()?.name?:"",
                        wp.id.toString(),
                        AdConfigProvider.getPageTag(activity).getInfo(),
                        CipherFacade.decode(if (wallpaperType == 0) "" else "")
                    )
                    )

                    // 服务器数据
                    EventSender.send(EventData(
                        wp.id.toString(),
                        if (wallpaperType == 0) DeviceInfo.getDynamicType() else DeviceInfo.getStaticType(),
                        ChannelInfo.getChannel()
                    ).apply {
                        // When no category is set, categoryCode becomes the text "null".
                        categoryCode = DetailPresenter.getCategory()?.id.toString()
                        firstDayFlag = AppManager.getFirstDayFlag().toString()
                        userSex = AppManager.getUserSex().toString()
                    })
                } else if (adapterMode == AdapterMode.TEXT_LOCK) {
                    EventTracker.trackEvent(CipherFacade.decode(""), EventTracker.buildProperties(
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        wp.id.toString(),
                        TextLockManager.pageTagFor(AdConfigProvider.getPageTag(activity).getInfo())
                    )
                    )
                }
            }
        } catch (e: Exception) {
        }
    }

    fun getCurrentPosition(): Int {
        return currentPosition
    }

    /**
     * Within this class it is written by the scroll listener, setupList and refreshData. The
     * AdClosedEvent handler restarts the playback check from this value.
     */
    fun setCurrentPosition(position: Int) {
        currentPosition = position
    }


    // 从详情模块传递过来的数据开始填充到ui当中
    private fun setupList() {
        // The controller receives its context and its page-tag source before the adapter is built
        // and attached to it.
        dataManager.context = activity
        dataManager.source = AdConfigProvider.getPageTag(activity).getInfo()
        // 获取数据
        val wallpapers = ArrayList<WallPaperBean>()
        // Without a presenter the list is empty, wallpaperType is 0 and the start position is 0,
        // so setPresenter must run before onAttach.
        val paged: PagedWallpapers? = presenter?.pagedWallpapers
        // 来源数据
        val rt = paged?.wallpapers
        // wallpaperType is read before createAdapter, because the choice of adapter depends on it.
        wallpaperType = presenter?.wallpaperType ?: 0
        Tag.logWithTag(CipherFacade.decode("") + rt)
        // 传入数据中的position
        val position = paged?.position
        wallpapers.addAll(rt ?: ArrayList())

        // 创建适配器
        adapter = createAdapter()

        // The same adapter instance goes to both the controller and the RecyclerView, and
        // refreshData repeats this pairing when it rebuilds.
        dataManager.adapter = adapter
        activity.findViewById<RecyclerView>(R.id.detailRecyclerView).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // A new PagerSnapHelper is attached here, and each settle lands on one full page.
        // refreshData swaps only the adapter and does not attach again, because a second helper on
        // the same RecyclerView would throw, as one fling listener is already set.
        activity.findViewById<RecyclerView>(R.id.detailRecyclerView).adapter = adapter
        // 整页翻动
        PagerSnapHelper().attachToRecyclerView(activity.findViewById<RecyclerView>(R.id.detailRecyclerView))
        // 数据加载
        adapter.setList(wallpapers)
        // 默认位置
        currentPosition = position ?: 0
        // For example, a paged position of 5 scrolls straight to item 5 and schedules playback for
        // 5, while a null position starts at 0.
        activity.findViewById<RecyclerView>(R.id.detailRecyclerView).scrollToPosition(currentPosition)
        // 最后的滚动时间
        adapter.lastTapTime = System.currentTimeMillis()
        dataManager.scheduleCheck(currentPosition)

        // 展示设置多个壁纸的指引弹窗
        if (isNotTextLockScene()) {
            // The multi-wallpaper guide is skipped only for the SET_TEXT_LOCK scene. The
            // charge-animation guide shows only for SET_CHARGE_ANIM, so both may appear together
            // in that scene.
            showMultiWallpaperGuide()
        }

        // 跳转场景处理
        if (presenter?.targetScene == DetailPresenter.TargetScene.SET_CHARGE_ANIM) {
            // 显示充电动画引导弹窗
            showChargeAnimGuide()
        }
    }

    // 检查是否为设置文字锁屏场景
    private fun isNotTextLockScene(): Boolean {
        return presenter?.targetScene != DetailPresenter.TargetScene.SET_TEXT_LOCK
    }

    // 显示设置多个壁纸的指引弹窗
    private fun showMultiWallpaperGuide() {
        // Shows only for wallpaperType 0, only after at least one video wallpaper has been set and
        // the total set count is above zero, and only when the guide is not already shown and the
        // app style is off. Its callback opens the multiclass picker for the visible wallpaper.
        if (wallpaperType == 0) {
            val moduleHelper = WallPaperModuleHelper
            if (moduleHelper.getSetCount(WallpaperEnumType.VideoWallpaper) > 0
                && moduleHelper.getTotalSetCount() > 0) {
                val dialog = GuideSetMultiWallpaperDialog

                if (!dialog.isShown() && !AppManager.isAppStyleEnabled()) {
                    dialog.show(activity) {
                        refreshCurrentBean()
                    }
                }
            }
        }
    }

    // 显示充电动画引导弹窗
    private fun showChargeAnimGuide() {
        // Confirming rebinds the fully visible item, and step callbacks are ignored here.
        val builder =
            DialogBuilder(activity)
                .setCancelable(DialogStyle())
                .setBackgroundColor(Color.LTGRAY)
        val guideSetting = GuideSetChargeAnim4VideoCommunityDialog(
            activity,
            object : GuideSetChargeAnim4VideoCommunityDialog.ChargeCallback {
                override fun onConfirm() {
                    refreshFirstVisibleItem()
                }

                override fun onGuideStep(step: Int) {
                }
            })
        val dialog = builder.setDialog(guideSetting)
        dialog.show()
    }

    // 主线程Handler，用于延迟重试显示归因引导弹窗
    private val uiHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Every message is posted by showAttributionDialog with an Int; any other obj would
            // throw ClassCastException here.
            val interval = msg.obj as Int
            showAttributionDialog(interval)
        }
    }

    // 显示插屏广告
    private fun showInterstitialAd() {
        // The ad slot is chosen by wallpaperType, 0 versus any other value.
        val slotUuid = CipherFacade.decode(if (wallpaperType == 0) "" else "")
        val adShower = AdShower.AdShowerBuilder(
            slotUuid, CipherFacade.decode(""), AdType.INSERT
        )
            .setListener(object : AdListener() {
                // Failure, close and show-failure all call dataManager.onAdFailed, while a
                // successful load calls hideAd.
                override fun onAdFailed(ad: AdShower) {
                    dataManager.onAdFailed()
                }

                override fun onAdClosed(ad: AdShower) {
                    dataManager.onAdFailed()
                }

                override fun onAdLoaded(ad: AdShower) {
                    dataManager.hideAd()
                }

                override fun onAdShowFailed(ad: AdShower) {
                    dataManager.onAdFailed()
                }
            }).build()
        adShower.show(activity)
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ModeChangeEvent) {
        // Ignored unless this page owns the current session and is the top activity, so a stacked
        // detail page does not react to events meant for another page.
        if (!checkMainBodyVisible()) return

        // Only set events are handled. The target is the first fully visible item of the adapter's
        // RecyclerView, and a failed lookup leaves bean null, so nothing else runs.
        if (event.isWallpaperSet) {
            // 获取到当前停留的bean
            var bean: WallPaperBean? = null
            try {
                val manager = adapter.recyclerView.layoutManager as LinearLayoutManager
                val visibleIndex = manager.findFirstCompletelyVisibleItemPosition()
                bean = if (visibleIndex in 0..<adapter.data.size) {
                    adapter.data[visibleIndex] as WallPaperBean
                } else null
            } catch (e: Exception) {
                bean = null
            }

            Tag.logWithTag(CipherFacade.decode("") + bean?.toString())
            if (bean != null) {
                val manager = WallPaperModuleHelper
                // fromDetail is a one-shot flag. It is cleared before downloading, so the next set
                // event goes to handleSetSuccess instead.
                if (manager.fromDetail) {
                    manager.fromDetail = false
                    manager.downloadWallpaper(
                        activity, bean, 1, null
                    )
                } else {
                    // setType 2 selects the coupling scene, and any other value takes its scene
                    // from wallpaperType.
                    if (event.setType == 2) {
                        manager.handleSetSuccess(
                            activity, SetSuccessScene.COUPING_WALLPAPER, bean, AdConfigProvider.getPageTag(activity)
                        )
                    } else {
                        manager.handleSetSuccess(
                            activity, toSetSuccessScene(getWallpaperType()), bean, AdConfigProvider.getPageTag(activity)
                        )
                    }
                }
            }

        }
    }

    private fun toSetSuccessScene(type: Int): SetSuccessScene {
        // 1 maps to STATIC_WALLPAPER, and every other value, including 0, maps to
        // DYNAMIC_WALLPAPER.
        return if (type == 1) SetSuccessScene.STATIC_WALLPAPER else SetSuccessScene.DYNAMIC_WALLPAPER
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventData) {
        if (!checkMainBodyVisible()) return

        // The playback check is scheduled only when the event's wallpaper id equals the fully
        // visible item's id, but it uses the event's position, not visibleIndex. Lookup failures
        // are swallowed.
        try {
            val bean = event.wallpaper
            val position = event.position
            val manager = adapter.recyclerView.layoutManager as LinearLayoutManager
            val visibleIndex = manager.findFirstCompletelyVisibleItemPosition()
            // 检查对应位置的数据是否匹配
            if (
                visibleIndex in 0..<adapter.data.size
            ) {
                val currentBean = adapter.data[visibleIndex] as WallPaperBean
                if (bean.id == currentBean.id) {
                    Tag.logWithTag(CipherFacade.decode("") + bean.designer)
                    // 匹配成功，开始通知播放
                    dataManager.scheduleCheck(position)
                }
            }
        } catch (e: Exception) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AdClosedEvent) {
        if (!checkMainBodyVisible()) return
        // Restarts the playback check at the last settled position.
        dataManager.scheduleCheck(currentPosition)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ShowEvent) {
        if (!checkMainBodyVisible()) return
        // Only pauses playback. Resuming is left to a later scheduleCheck or onStart.
        dataManager.pause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AdCloseEvent) {
        if (!checkMainBodyVisible()) return

        // Type 1, type 2 and any other value each select their own interstitial slot, and type 2
        // uses the code of AdTag.AD_22017.
        val mockSlotUuid = when (event.type) {
            1 -> CipherFacade.decode("")
            2 -> AdTag.AD_22017.getAdCode()
            else -> CipherFacade.decode("")
        }
        // 构建插屏广告
        val builder = AdShower.AdShowerBuilder(
            mockSlotUuid, CipherFacade.decode(""), AdType.INSERT)
        // 广告展示在弹窗关闭后的容器中
        val slotState = SlotState().apply {
            // The builder receives the flCloseSetCallDialogAd frame as its container through
            // SlotState.
            container = activity.findViewById<FrameLayout>(R.id.flCloseSetCallDialogAd)
        }
        val d = builder.setContainer(slotState).build()
        d.show(activity)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TagHolder) {
        if (!checkMainBodyVisible()) return

        // 创建充电动画引导弹窗并显示
        val builder =
            DialogBuilder(activity)
                .setCancelable(DialogStyle())
                .setBackgroundColor(Color.LTGRAY)
        val dialog = GuideSetChargeAnimDialog(
            activity,
            object : GuideSetChargeAnimDialog.ChargeAnimListener {
                override fun onDismiss(type: Int) {
                    if (type == 0) {
                        // This event comes back to this class's AdCloseEvent subscriber, so an
                        // interstitial follows the dismissal if the page still passes
                        // checkMainBodyVisible.
                        EventBus.getDefault().post(AdCloseEvent(1))
                    }
                }

                override fun onConfirm() {
                    // Confirming rebinds the fully visible holder.
                    refreshFirstVisibleItem()
                }
            }
        )
        // 显示弹窗
        builder.setDialog(dialog).show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun onMessageEvent(event: LogTag) {
        if (!checkMainBodyVisible()) return

        val builder = DialogBuilder(activity)
            .setCancelable(DialogStyle())
            .setBackgroundColor(Color.LTGRAY)
        val dialog = GuideSetTextLockDialog(
            activity,
            object : GuideSetTextLockDialog.TextLockListener {
                override fun onDismiss(type: Int) {
                    if (type == 0) {
                        // Posts AdCloseEvent with its default type, and the AdCloseEvent
                        // subscriber picks a slot from that type.
                        EventBus.getDefault().post(AdCloseEvent())
                    }
                }

                override fun onConfirm() {
                    // 确认设置文字锁屏
                    if (adapter is Detail4DynamicAdapter) {
                        // Only a Detail4DynamicAdapter switches into TEXT_LOCK, and any other
                        // adapter leaves the confirmation without effect.
                        adapter.switchMode(AdapterMode.TEXT_LOCK)
                    }
                }
            }
        )
        // 显示弹窗
        builder.setDialog(dialog).show()
    }

    /**
     * Tracks the close event first, then hands navigation to the activity's back handling.
     */
    private fun reportAndGoBack() {
        EventTracker.trackEvent(CipherFacade.decode(""), EventTracker.buildProperties(
            CipherFacade.decode(""),
            CipherFacade.decode(""),
            CipherFacade.decode(""),
            CipherFacade.decode("")
        ))
        // 返回上一个页面
        activity.onBackPressed()
    }

    override fun onResume() {
    }

    private fun reportWallpaperSet(bean: WallPaperBean?) {
        // 上报埋点
        EventTracker.trackEvent(CipherFacade.decode(""), EventTracker.buildProperties(
            CipherFacade.decode(""),
            CipherFacade.decode(""),
            CipherFacade.decode(""),
            CipherFacade.decode(""),
            bean?.id.toString()
        ))
    }

    private fun refreshCurrentBean() {
        // visibleIndex may be -1 or a position without a holder, and then the null lookup opens
        // nothing.
        val visibleIndex = (adapter.recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        val details = dataManager.holders[visibleIndex]
        if (details != null) {
            val bean = details.getBean()
            if (bean != null) {
                adapter.openMulticlassWallpaper(bean)
            }
        }
    }

    // 重新加载列表数据
    fun refreshData() {
        // Rebuilds the list from the presenter's reset data. The old adapter is detached and the
        // position-keyed holders are cleared before the new adapter is created, so stale holders
        // of the old list are not looked up. The layout manager and snap helper from setupList
        // stay, and the guide dialogs are not shown again.
        presenter?.resetData()
        adapter.onDetach()
        dataManager.context = activity
        dataManager.source = AdConfigProvider.getPageTag(activity).getInfo()
        dataManager.holders.clear()
        val wallpapers = ArrayList<WallPaperBean>()
        val paged: PagedWallpapers? = presenter?.pagedWallpapers
        val rt = paged?.wallpapers
        wallpaperType = presenter?.wallpaperType ?: 0
        Tag.logWithTag(CipherFacade.decode("") + rt)
        // 传入数据中的position
        val position = paged?.position
        wallpapers.addAll(rt ?: ArrayList())
        adapter = createAdapter()
        activity.findViewById<RecyclerView>(R.id.detailRecyclerView).adapter = adapter
        dataManager.adapter = adapter
        adapter.setList(wallpapers)
        // 默认位置
        currentPosition = position ?: 0
        activity.findViewById<RecyclerView>(R.id.detailRecyclerView).scrollToPosition(currentPosition)
        adapter.lastTapTime = System.currentTimeMillis()
        dataManager.scheduleCheck(currentPosition)
        // Re-run because the new list may differ in size. It adds the listener once there are at
        // least two items, or clears it for one item or none.
        setupScrollListener()
    }

    // 刷新第一个可见项
    private fun refreshFirstVisibleItem() {
        // A position of -1, or one without a holder, makes this a no-op.
        val position = (adapter.recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        val details = dataManager.holders[position]
        val holder = details?.getHolder()
        val bean = details?.getBean()
        if (holder != null && bean != null) {
            adapter.onBindHolder(holder, bean)
        }
    }

    // 检查页面可见性
    private fun checkMainBodyVisible(): Boolean {
        // True only when this instance's session is current and its activity is the top one. Every
        // subscriber except the like/collect one checks it first.
        return isSessionMatched() && activity == ActivityUtils.getTopActivity()
    }

    // 检查当前会话ID是否匹配
    private fun isSessionMatched(): Boolean {
        // Matches only after this page's onStart has published sessionId and no other page has
        // overwritten it since.
        return sessionId == WallPaperModuleHelper.cachedPath
    }

    // 获取壁纸类型
    fun getWallpaperType(): Int {
        return wallpaperType
    }

    fun setWallpaperType(type: Int) {
        this.wallpaperType = type
    }

    fun getDataManager(): WallpaperVideoController {
        return dataManager
    }

    fun isStarted(): Boolean {
        return started
    }

    fun setStarted(started: Boolean) {
        this.started = started
    }

    fun getSlideCount(): Int {
        return slideCount
    }

    fun setSlideCount(count: Int) {
        this.slideCount = count
    }

    override fun setPresenter(presenter: BasePresenter) {
        // Throws ClassCastException for any presenter that is not a DetailPresenter.
        this.presenter = presenter as DetailPresenter
    }

    fun setDataManager(dataManager: WallpaperVideoController) {
        // Adapters receive dataManager in their constructors, so replacing it after onAttach
        // leaves the current adapter holding the previous controller.
        this.dataManager = dataManager
    }

    // 创建adapter实例
    fun createAdapter(): BaseDetailAdapter {
        // Chooses by page tag first. GUEST and CHARGE_ANIM ignore wallpaperType, while
        // MAKE_FOR_MINE and all other tags use 1 for static and any other value for dynamic. For
        // the other tags with the app style enabled, the channel picks the concrete class.
        val pageTag = AdConfigProvider.getPageTag(activity)
        return when (pageTag) {
            PageTag.GUEST -> {
                Detail4GuestAdapter(activity, dataManager)
            }

            PageTag.CHARGE_ANIM -> {
                Detail4ChargeAdapter(activity, dataManager)
            }

            PageTag.MAKE_FOR_MINE -> {
                if (wallpaperType == 1) {
                    Detail4StaticMakeAdapter(activity, pageTag.getInfo(), dataManager)
                } else {
                    Detail4DynamicMakeAdapter(activity, pageTag.getInfo(), dataManager)
                }
            }

            else -> {
                if (wallpaperType == 1) {
                    if (AppManager.isAppStyleEnabled()) {
                        if (ChannelConfig.getChannel() == CipherFacade.decode("")) {
                            FingerTipDetail4StaticAdapter(activity, pageTag.getInfo(), dataManager)
                        } else {
                            NatureDetail4StaticAdapter(activity, pageTag.getInfo(), dataManager)
                        }
                    } else {
                        Detail4StaticAdapter(activity, pageTag.getInfo(), dataManager)
                    }
                } else {
                    if (AppManager.isAppStyleEnabled()) {
                        // 按渠道选择动态壁纸适配器
                        when (ChannelConfig.getChannel()) {
                            CipherFacade.decode(""), CipherFacade.decode(""),
                            CipherFacade.decode(""), CipherFacade.decode(""),
                            CipherFacade.decode(""), CipherFacade.decode(""),
                            CipherFacade.decode(""), CipherFacade.decode(""),
                            CipherFacade.decode(""), CipherFacade.decode(""),
                            CipherFacade.decode(""), CipherFacade.decode(""),
                            CipherFacade.decode(""), CipherFacade.decode(""),
                            CipherFacade.decode(""), CipherFacade.decode(""),
                            CipherFacade.decode(""), CipherFacade.decode("") -> {
                                // For this channel group, an adapter from an ARouter-registered
                                // INatureDetailAdapterHelper is preferred. When ARouter finds no
                                // provider it returns null, and the default nature dynamic adapter
                                // is used.
                                ARouter.getInstance().navigation(INatureDetailAdapterHelper::class.java)
                                    ?.getDynamicAdapter(activity, pageTag.getInfo(), dataManager)
                                    ?: NatureDetail4DynamicAdapter(
                                        activity,
                                        pageTag.getInfo(),
                                        dataManager
                                    )
                            }

                            CipherFacade.decode("") -> {
                                FingerTipNatureDetail4DynamicAdapter(activity, pageTag.getInfo(), dataManager)
                            }

                            else -> {
                                NatureDetail4DynamicAdapter(activity, pageTag.getInfo(), dataManager)
                            }
                        }
                    } else {
                        // Without the app style, the dynamic adapter starts in TEXT_LOCK mode for
                        // the SET_TEXT_LOCK scene, and this is the only branch that sets a mode at
                        // creation.
                        val promotionAdapter = Detail4DynamicAdapter(activity, pageTag.getInfo(), dataManager)
                        // 设置文字锁屏场景下以文字锁屏模式展示
                        if (presenter?.targetScene == DetailPresenter.TargetScene.SET_TEXT_LOCK) {
                            promotionAdapter.switchMode(AdapterMode.TEXT_LOCK)
                        }
                        promotionAdapter
                    }
                }
            }
        }
    }

}
