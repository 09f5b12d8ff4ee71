/*
 * Shows one theme as three swiped pages, one per list in the ThemeBean from the launching intent
 * (wps, apps, widgets). loadThemeFromIntent reads that bean and builds the tab labels from the
 * list sizes. initViews connects the ViewPager2 to the lazily built adapter and creates the
 * TabLayoutMediator. initFragments fills the adapter and attaches the mediator, which is when
 * configureTab inflates each tab. Because the labels and the mediator are shared state, the bean
 * must be loaded and initViews must run before initFragments.
 */
package com.dalritro.pipi.wallpaper.theme

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import org.greenrobot.eventbus.EventBus
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.ThemeRefreshEvent

class ThemeSetAct : BaseActivity() {

    /**
     * Filled in initFragments in page order, and the same index reads tabTitles, so pages and
     * titles must stay aligned.
     */
    private val fragments = mutableListOf<Fragment>()
    /**
     * Three initial labels, kept if loadThemeFromIntent fails before clearing; otherwise replaced
     * with one label per page.
     */
    private val tabTitles = mutableListOf(
        CipherFacade.keyedTransform(""),
        CipherFacade.keyedTransform(""),
        CipherFacade.keyedTransform(""),
    )

    /**
     * Created in initViews and attached in initFragments, so running initFragments first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tabLayoutMediator: TabLayoutMediator

    // 延迟创建的 ViewPager 适配器
    private val adapterDelegate = lazy {
        ViewPagerFragmentAdapter(this)
    }

    val adapter: ViewPagerFragmentAdapter
        get() = adapterDelegate.value as ViewPagerFragmentAdapter

    var themeBean: ThemeBean? = null
    override fun getLayoutId() = R.layout.activity_theme_set

    override fun isImmersive() = false

    // the icon page pins its shortcuts through ShortcutsManager, which pins only for a registered screen
    override fun onInitialize() = ShortcutsManager.register(this)

    override fun onDestroy() {
        ShortcutsManager.unregister(this)
        super.onDestroy()
    }

    override fun loadThemeFromIntent() {
        super.loadThemeFromIntent()

        try {
            // A missing extra makes this cast throw, and the empty catch swallows it. themeBean
            // then stays null, the initial labels stay, and every fragment receives null.
            themeBean = intent.getSerializableExtra(ThemeDetailAct.beanExtraKey) as ThemeBean

            tabTitles.clear()
            // Each label is a count followed by a suffix, for example 12 entries in wps gives "12"
            // plus the suffix. A null list puts a transformed string where the count would be.
            tabTitles.add("${themeBean?.wps?.size ?: CipherFacade.keyedTransform("")}${CipherFacade.keyedTransform("")}")
            tabTitles.add("${themeBean?.apps?.size ?: CipherFacade.keyedTransform("")}${CipherFacade.keyedTransform("")}")
            tabTitles.add("${themeBean?.widgets?.size ?: CipherFacade.keyedTransform("")}${CipherFacade.keyedTransform("")}")
        } catch (e: Exception) {
        }
    }

    override fun initFragments() {
        super.initFragments()
        fragments.add(ThemeSetImgWallpaperItemFragment().apply { theme = themeBean })
        fragments.add(ThemeSetIconItemFragment().apply { setThemeBean(this@ThemeSetAct.themeBean) })
        fragments.add(ThemeSetWidgetItemFragment().apply { theme = themeBean })
        adapter.setFragments(fragments)
        adapter.notifyDataSetChanged()

        // Attaching calls configureTab for every page, so tabTitles must already be final here.
        tabLayoutMediator.attach()
    }

    override fun initViews() {
        super.initViews()
        findViewById<TextView>(R.id.tvTitle).text = themeBean?.themeTitle ?: CipherFacade.keyedTransform("")
        findViewById<ViewPager2>(R.id.vpThemeSet).adapter = adapter
        // With three pages, a limit of 3 keeps every page alive once created, so swiping back does
        // not rebuild it.
        findViewById<ViewPager2>(R.id.vpThemeSet).offscreenPageLimit = 3
        tabLayoutMediator = TabLayoutMediator(findViewById(R.id.tbThemeSet), findViewById(R.id.vpThemeSet)) { tab, position ->
            configureTab(tab, position)
        }
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Guards the tabTitles index. A page beyond the titles keeps a default tab with no
        // customView, which the selection listener skips.
        if (position < tabTitles.size) {
            val tabView = LayoutInflater.from(this).inflate(R.layout.tab_theme_set, null)
            tabView.findViewById<TextView>(R.id.tvTabItem).text = tabTitles[position]
            tabView.tag = position
            tab.customView = tabView

            // The pager opens on page 0, so its tab starts in the selected style. Later changes
            // come from the listener set in initListeners.
            if (position == 0) {
                tabView.findViewById<TextView?>(R.id.tvTabItem)?.setTextColor(Color.BLACK)
                tabView.findViewById<View?>(R.id.vLine)?.visibility = View.VISIBLE
            }
        }
    }

    override fun onStart() {
        super.onStart()
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""),
            EventTracker.buildProperties(
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform("")
            )
        )
    }

    override fun initListeners() {
        super.initListeners()
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            finish()
        }

        findViewById<TabLayout>(R.id.tbThemeSet).addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs without a custom view have nothing to restyle.
                if (tab.customView == null) return
                tab.customView?.findViewById<TextView?>(R.id.tvTabItem)?.setTextColor(Color.BLACK)
                tab.customView?.findViewById<View?>(R.id.vLine)?.visibility = View.VISIBLE
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) return
                tab.customView?.findViewById<TextView?>(R.id.tvTabItem)?.setTextColor(Color.GRAY)
                tab.customView?.findViewById<View?>(R.id.vLine)?.visibility = View.GONE
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result for request 100 posts the refresh event, whatever resultCode is.
        if (requestCode == 100) {
            EventBus.getDefault().post(ThemeRefreshEvent())
        }
    }
}
