/*
 * Runs the app's main screen, where bottom tabs switch between fragments held in a ViewPager2.
 * onInitData fills fragmentList from MainTabsProvider and registers with EventBus, and
 * setupViewPager hands that list to the pager adapter and builds each tab's custom view. Each
 * tab's view keeps its TabItem in its tag, and the selection listener and onStart read it back to
 * restyle the tab, notify the fragment and track page shows. The EventBus subscribers handle
 * sticky app events, tab-index jumps, page tags, visibility changes and user state, which shows or
 * hides the desk banners. The companion flags are shared across the process and outlive any one
 * activity instance.
 */
package com.dalritro.pipi.wallpaper.main

import unnamed.DialogBuilder
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.act.DeskAct
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.charge_theme.list.ChargeThemeListActivity
import com.dalritro.pipi.wallpaper.detail.elment.ExitDialog
import com.dalritro.pipi.wallpaper.main.ad.MainActivityAdManage
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.mine.MineFragment
import com.dalritro.pipi.wallpaper.nature.NatureMineFragment
import com.dalritro.pipi.wallpaper.sound.SoundActivity
import com.dalritro.pipi.wallpaper.theme.ThemeFragment
import com.dalritro.pipi.wallpaper.web.WebViewActivity
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityBinder
import unnamed.ActivityContract
import unnamed.AppConfig2
import unnamed.AppEvent
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.DeviceUserState
import unnamed.ListScrollHelper
import unnamed.MainTabsProvider
import unnamed.MainVisibleEvent
import unnamed.PageEvent
import unnamed.PopupStats
import unnamed.ShareHelper
import unnamed.TabIndexEvent
import unnamed.TabItem
import unnamed.VipRouter

class MainActivity : BaseActivity(), ActivityContract {
    companion object {
        /**
         * Set to true in onInitData and never reset in this class, so it stays true for the rest
         * of the process.
         */
        var initialized: Boolean = false
        /**
         * Written by onTabSelected and read by resumeCurrentFragment on each onStart. Because it
         * lives in the companion, a recreated activity tracks the last tab chosen in the process.
         */
        var currentTabIndex = 0

        /** The main screen has been set up in this process (callers bring it back instead of relaunching). */
        fun isRunning(): Boolean = initialized

        /**
         * Returns the same flag as isRunning.
         */
        fun isFirstLaunch(): Boolean = initialized

        /** The main screen is the top activity of the foreground app. */
        fun isInForeground(): Boolean = ActivityUtils.getTopActivity() is MainActivity && com.blankj.utilcode.util.AppUtils.isAppForeground()
    }
    /**
     * Holds the text of the most recently selected tab and is written only in onTabSelected.
     */
    private var tabTitle: String? = null
    private var helper: ActivityBinder? = null
    private var adManage: MainActivityAdManage? = null
    /**
     * True between onStart and onStop.
     */
    var started: Boolean = false
    /**
     * Once the user closes either desk banner, later DeviceUserState events no longer show them
     * for this activity instance.
     */
    var deskClosed: Boolean = false
    /**
     * Filled in tab order by collectFragments, which skips any TabItem whose fragment() is null.
     * Pager positions therefore line up with tabBeanList only while every item yields a fragment.
     */
    val fragmentList: MutableList<Fragment> = ArrayList()

    private val mainPopHelper by lazy { MainPopHelper(this) }

    /**
     * Built on first access, which is collectFragments during onInitData.
     */
    private val tabBeanList: ArrayList<TabItem> by lazy {
        MainTabsProvider.tabs
    }

    /**
     * Back does not call super. It only shows the exit dialog, so leaving the screen is up to
     * ExitDialog.
     */
    override fun onBackPressed() {
        DialogBuilder(this)
                .setDialog(ExitDialog(this))
                .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so it happens ahead of BaseActivity's own setup.
        Tag.instanceTag(CipherFacade.keyedTransform(""))
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in onInitData.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Because the subscription is sticky, an AppEvent posted before register runs is still
     * delivered when onInitData registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: AppEvent) {
        Tag.instanceTag(CipherFacade.keyedTransform("") + event)
        // Removing the sticky event makes it fire once and keeps it from being delivered again on
        // a later registration.
        EventBus.getDefault().removeStickyEvent(event)
        if (event.action() == CipherFacade.keyedTransform("")) {
            // Only codes 0 and 1 trigger the popup; other codes do nothing beyond the log line
            // above.
            if (event.code() == 0 || event.code() == 1) {
                Tag.instanceTag(CipherFacade.keyedTransform("") + event.code())
                mainPopHelper.onResumeShowPop()
            }
        }
    }


    override fun onStart() {
        super.onStart()
        started = true
        // Every onStart records a page show for the fragment at currentTabIndex and sends the
        // VIP-status tracking event.
        resumeCurrentFragment()
        reportVipStatus()
        
        // 恢复当前Tab的状态，确保WidgetFragment的状态同步
        val currentTab = findViewById<TabLayout>(R.id.tabLayout).getTabAt(findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition)
        // The safe cast yields null when no tab is selected or the tag is not a TabItem, and the
        // widget call is then skipped.
        val currentTabItem = currentTab?.customView?.tag as? TabItem
        if (currentTabItem != null && currentTabItem.fragment() is com.dalritro.pipi.wallpaper.widget_new.fragment.WidgetFragment) {
            // 确保WidgetFragment是可见状态
            val fragment = currentTabItem.fragment() as com.dalritro.pipi.wallpaper.widget_new.fragment.WidgetFragment
            fragment.onHiddenChanged(false)
        }
    }

    override fun onStop() {
        super.onStop()
        started = false
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Only gaining focus calls AppConfig2; losing it does nothing.
        if (hasFocus) {
            AppConfig2.onWindowFocused(this)
        }
    }

    override fun onInitData() {
        // Set first so that isRunning reports true from here on.
        initialized = true
        AppManager.checkVersionChange()
        this.adManage = MainActivityAdManage(this)
        helper = ActivityBinder()
        helper?.bind(this)
        //添加待展示的fragment
        collectFragments()
        //注册EventBus
        EventBus.getDefault().register(this)
        // 处理用户素材
        handleUserMaterialProcess()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun setupViewPager() {
        val isNatureStyle = AppManager.isAppStyleEnabled()
        // The feedback button shows only in the alternate app style.
        findViewById<RelativeLayout>(R.id.rlFeedback).visibility = if (!isNatureStyle) View.GONE else View.VISIBLE
        findViewById<ViewPager2>(R.id.viewPager).adapter = ViewPagerFragmentAdapter(this).setFragments(fragmentList)
        // With swiping off, pages change only through tab selection or setCurrentItem calls such
        // as the TabIndexEvent handler.
        findViewById<ViewPager2>(R.id.viewPager).isUserInputEnabled = false
        // A limit of 10 on each side keeps the tab fragments alive instead of recreating them on
        // every switch.
        findViewById<ViewPager2>(R.id.viewPager).offscreenPageLimit = 10

        // 设置底部不同背景
        findViewById<TabLayout>(R.id.tabLayout).setBackgroundColor(if (isNatureStyle) ColorUtils.getColor(R.color.nature_main_tab_layout_background) else Color.WHITE)
        // The mediator calls this block once per page when attach() runs. It inflates the custom
        // tab view and stores the TabItem in its tag for the listeners below.
        val mediator = TabLayoutMediator(findViewById(R.id.tabLayout), findViewById(R.id.viewPager)) { tab, pos ->
            val tabBean = tabBeanList[pos]
            val layoutId = if (AppManager.isAppStyleEnabled()) R.layout.nature_main_tab_item else R.layout.main_tab_item
            val tabView = LayoutInflater.from(this).inflate(layoutId, null)
            val tabIcon = tabView.findViewById<ImageView>(R.id.main_iv_item_icon)
            val tabTitle = tabView.findViewById<TextView>(com.gallarex.xdzmbz.R.id.main_tv_item_name)
            tabIcon.setImageResource(tabBean.iconRes())
            tabTitle.text = tabBean.title()
            tabView.tag = tabBean
            tab.customView = tabView

            // 设置底部文字颜色
            val tabTextColor = if (pos == 0) {
                if (!AppManager.isAppStyleEnabled()) {
                    tabTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    Color.BLACK
                } else {
                    ColorUtils.getColor(R.color.nature_main_tab_text_color_selected)
                }
            } else {
                if (!AppManager.isAppStyleEnabled()) {
                    tabTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    Color.GRAY
                } else {
                    ColorUtils.getColor(R.color.nature_main_tab_text_color_unselect)
                }
            }

            // 查找自定义 view 中的 TextView 并设置其颜色
            tabTitle.setTextColor(tabTextColor)
        }
        // 添加Table切换监听，利用CustomView改变自定义widget样式
        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Returns early without a custom view, since the TabItem is read from its tag.
                if(tab.customView == null){
                    return
                }
                // Passing false jumps straight to the page with no scroll animation.
                findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(tab.position, false)
                currentTabIndex = tab.position
                val tabBean = tab.customView?.tag as TabItem
                val fragment = tabBean.fragment()
                if (fragment != null) {
                    if (fragment is BaseFragment) {
                        fragment.onVisible()
                    }
                    // Sends the page-show tracking call for the newly selected fragment.
                    resumeFragment(fragment)
                }
                tabTitle = tab.customView?.findViewById<TextView>(com.gallarex.xdzmbz.R.id.main_tv_item_name)?.text.toString()
                tab.customView?.findViewById<ImageView>(R.id.main_iv_item_icon)?.setImageResource(tabBean.selectedIconRes())
                val tabTextColor = if (!AppManager.isAppStyleEnabled()) {
                    Color.BLACK
                } else {
                    ColorUtils.getColor(R.color.nature_main_tab_text_color_selected)
                }
                tab.customView?.findViewById<TextView>(R.id.main_tv_item_name)?.setTextColor(tabTextColor)
                tab.customView?.findViewById<TextView>(R.id.main_tv_item_name)?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                val tabFragment = tabBean.fragment()
                // Each time the theme tab is selected, its hint badge is hidden and PopupStats is
                // notified.
                if (tabFragment is ThemeFragment) {
                    findViewById<ImageView>(R.id.themeHint).visibility =
                        View.GONE
                    PopupStats.onThemeShown()
                }else if (tabFragment is com.dalritro.pipi.wallpaper.widget_new.fragment.WidgetFragment) {
                    // 恢复WidgetFragment
                    val fragment = tabBean.fragment() as com.dalritro.pipi.wallpaper.widget_new.fragment.WidgetFragment
                    fragment.onHiddenChanged(false)
                }
                // Tells ListScrollHelper whether the mine tab, in either style, is now in front.
                if (tabFragment is MineFragment || tabFragment is NatureMineFragment) {
                    ListScrollHelper.onMineTab()
                } else {
                    ListScrollHelper.onOtherTab()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // This hard cast throws if the tab lacks a custom view or TabItem tag.
                val tabBean = tab.customView?.tag as TabItem
                tab.customView?.findViewById<ImageView>(R.id.main_iv_item_icon)?.setImageResource(tabBean.iconRes())
                val tabTextColor = if (!AppManager.isAppStyleEnabled()) {
                    Color.GRAY
                } else {
                    ColorUtils.getColor(R.color.nature_main_tab_text_color_unselect)
                }
                tab.customView?.findViewById<TextView>(R.id.main_tv_item_name)?.setTextColor(tabTextColor)
                tab.customView?.findViewById<TextView>(R.id.main_tv_item_name)?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                
                // 当切换到其他tab时，隐藏WidgetFragment
                if (tabBean.fragment() is com.dalritro.pipi.wallpaper.widget_new.fragment.WidgetFragment) {
                    (tabBean.fragment() as com.dalritro.pipi.wallpaper.widget_new.fragment.WidgetFragment).onHiddenChanged(true)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // The listener is added before attach(), so the selections made by attach and the lines
        // below run onTabSelected.
        mediator.attach()
        // Selects tab 0 now. The posted block later moves to the tab chosen by MainTabsProvider,
        // once the pending layout work has run.
        findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)?.select()
        
        findViewById<ViewPager2>(R.id.viewPager).post {
            mainPopHelper.showWallpaperGuide()
            selectCurrentTab()
        }
        if (!AppManager.hasAccessPermission()) {
            // Bound only when AppManager reports no access permission.
            ListScrollHelper.bind(findViewById<View>(R.id.free_and_promotional))
        }

        // 添加自然主题的铃声设置
        setupNatureRingtone()
    }

    override fun bindViewClicks() {
        super.bindViewClicks()
        // The !! throws at once if activity_main lacks any of these views.
        findViewById<ImageView>(R.id.imgDesk4NoVip)!!.setOnClickListener {
            VipRouter.navigateToVip(this, EventHelper())
        }
        findViewById<ImageView>(R.id.imgDesk4Vip)!!.setOnClickListener {
            DeskAct.start(this)
        }
        findViewById<ImageView>(R.id.imgDeskClose)!!.setOnClickListener {
            // Hides the banner and sets deskClosed so DeviceUserState events will not show it
            // again.
            deskClosed = true
            findViewById<ConstraintLayout>(R.id.clDesk)!!.visibility = View.GONE
        }
        findViewById<ImageView>(R.id.imgDeskVipClose)!!.setOnClickListener {
            deskClosed = true
            findViewById<ConstraintLayout>(R.id.clDeskVip)!!.visibility = View.GONE
        }
        findViewById<RelativeLayout>(R.id.rlFeedback)!!.setOnClickListener {
            ShareHelper.shareAppTag(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TabIndexEvent) {
        // Any exception from the index or setCurrentItem is swallowed. TabLayoutMediator then
        // syncs the tab to the new page, which runs onTabSelected.
        try {
            val index: Int = event.index()
            findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(index, false)
        } catch (e: Exception) {
        }
        // Finishes the activities above this one while keeping this one, since the second argument
        // is false.
        ActivityUtils.finishToActivity(this, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PageEvent) {
        mainPopHelper.onPageTagChanged(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MainVisibleEvent) {
        mainPopHelper.maybeShowInsertAd()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DeviceUserState) {
        // Banners appear only when none was closed, the alternate style is off, the customer
        // switch is 1 and userInfo is present. For example, vip 0 shows clDesk and hides
        // clDeskVip, and any other value does the reverse.
        if (!deskClosed && !AppManager.isAppStyleEnabled()) {
            AdManager.innerAdConfig?.let { adConfig ->
                if (adConfig.getCustomerSwitch() == 1) {
                    event.userInfo?.let {
                        if (it.getVip() == 0) {
                            findViewById<ConstraintLayout>(R.id.clDesk)!!.visibility = View.VISIBLE
                            findViewById<ConstraintLayout>(R.id.clDeskVip)!!.visibility = View.GONE
                        } else {
                            findViewById<ConstraintLayout>(R.id.clDesk)!!.visibility = View.GONE
                            findViewById<ConstraintLayout>(R.id.clDeskVip)!!.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    override fun onPageChanged(index: Int) {
    }

    private fun handleUserMaterialProcess() {
        // Returns unless AppManager says a refresh is needed.
        if (!AppManager.isNeedsRefresh()) return
        
        // 使用单独的协程
        lifecycleScope.launch {
            val material = AppManager.getUserMaterial()
            if (material.isNotEmpty() && material != CipherFacade.keyedTransform("")) {
                // The checks run in order and only the first match opens an activity. A material
                // that matches neither opens nothing.
                when {
                    material.contains(CipherFacade.keyedTransform("")) -> {
                        ChargeThemeListActivity.start(this@MainActivity)
                    }
                    material.contains(CipherFacade.keyedTransform("")) -> {
                        SoundActivity.start(this@MainActivity)
                    }
                    else -> { }
                }
            }
        }
    }

    private fun reportVipStatus() {
        // Whether the payment app is installed picks which of two values goes into the last
        // property.
        val hasAlipay = PayManager.isAlipayInstalled()
        val properties =
            EventTracker.buildProperties(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(if (hasAlipay) "" else ""))
        EventTracker.trackEvent(CipherFacade.keyedTransform(""), properties)
    }

    private fun setupNatureRingtone() {
        if (AppConfig2.FlagSwitch.currentFlag() == CipherFacade.keyedTransform("") || AppConfig2.FlagSwitch.currentFlag() == CipherFacade.keyedTransform("")) {
            val config = AppManager.getVideoRingtoneConfig()
            // A natureEnable of 0 returns early, leaving the button as the layout defines it.
            if (config.getNatureEnable() == 0) return

            findViewById<ImageView>(R.id.iv_btn_nature_video_ringtone).apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    WebViewActivity.start(context)
                }
            }
        }
    }

    private fun resumeCurrentFragment() {
        try {
            // An out-of-range currentTabIndex throws here; the exception is caught and printed,
            // and nothing is tracked.
            val fragment = tabBeanList[currentTabIndex].fragment()
            if (fragment != null) {
                resumeFragment(fragment)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun resumeFragment(fragment: Fragment) {
        // Only BaseFragment pages are tracked; other fragments are ignored.
        if (fragment is BaseFragment) {
            fragment.trackPageShow()
        }
    }

    private fun collectFragments() {
        // Keeps tab order, so a fragment's place in fragmentList matches its tab's place when no
        // item is skipped.
        tabBeanList.forEach { item ->
            (item.fragment())?.let {
                fragmentList.add(it)
            }
        }
    }

    private fun selectCurrentTab() {
        val index = MainTabsProvider.indexOfSelected(tabBeanList)
        Tag.instanceTag(CipherFacade.keyedTransform("") + index)
        // getTabAt returns null for an out-of-range index, and then no tab changes.
        val tab: TabLayout.Tab? = findViewById<TabLayout>(R.id.tabLayout).getTabAt(index)
        tab?.select()
    }

    fun refreshTabSelection() {
        // Posting runs the selection after the TabLayout has handled its pending work.
        findViewById<TabLayout>(R.id.tabLayout).post {
            val home0 = tabBeanList.indexOfFirst { it.fragment() is com.dalritro.pipi.wallpaper.home.fragment.MainFragment }
            // indexOfFirst gives -1 when no tab holds a MainFragment, and then nothing happens.
            if (home0 >= 0) { 
                val tab: TabLayout.Tab? = findViewById<TabLayout>(R.id.tabLayout).getTabAt(home0)
                // Selecting the tab runs onTabSelected, which switches the pager before the scroll
                // below.
                tab?.select()
                
                // 选中后立即滚动到首页顶部
                val homeFragment = tabBeanList[home0].fragment()
                (homeFragment as? com.dalritro.pipi.wallpaper.home.fragment.MainFragment)?.scrollToHomeTop()
            }
        }
    }
    
}
