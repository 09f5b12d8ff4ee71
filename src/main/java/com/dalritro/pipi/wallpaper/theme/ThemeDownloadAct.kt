/*
 * Shows a theme's downloadable content as two tabs, icon items and widget items, in a ViewPager2
 * linked to a TabLayout. loadThemeData reads the ThemeBean from the intent and rebuilds the tab
 * titles from the app and widget counts. initViews sets the adapter and builds the mediator, whose
 * callback inflates a custom view for each tab. initFragments gives the bean to both fragments,
 * fills the adapter and attaches the mediator. The mediator field is lateinit, so initViews must
 * run before initFragments, and the bean must be loaded before initFragments for the fragments to
 * receive it.
 */
package com.dalritro.pipi.wallpaper.theme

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
import unnamed.CipherFacade
import unnamed.EventTracker

class ThemeDownloadAct : BaseActivity() {
    var themeBean: ThemeBean? = null
    val adapter by lazy { ViewPagerFragmentAdapter(this) }
    private val fragments = mutableListOf<Fragment>()
    /**
     * Starts with two default titles; the mediator reads this list by position, so its size limits
     * how many tabs get a custom view.
     */
    private val tabTitles = mutableListOf(CipherFacade.decrypt(""), CipherFacade.decrypt(""))
    lateinit var tabLayoutMediator: TabLayoutMediator

    override fun onStart() {
        super.onStart()
        EventTracker.track(
            CipherFacade.decrypt(""),
            EventTracker.buildParams(
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt("")
            )
        )
    }

    override fun getLayoutId() = R.layout.activity_theme_set

    override fun initViews() {
        super.initViews()
        // Falls back to a default title when either the bean or its title is null.
        findViewById<TextView>(R.id.tvTitle).text = themeBean?.themeTitle ?: CipherFacade.decrypt("")

        findViewById<ViewPager2>(R.id.vpThemeSet).adapter = adapter
        // A limit of 3 is above the two pages, so both fragments stay created while the user
        // switches tabs.
        findViewById<ViewPager2>(R.id.vpThemeSet).offscreenPageLimit = 3
        val newTabLayoutMediator = TabLayoutMediator(
            findViewById(R.id.tbThemeSet),
            findViewById(R.id.vpThemeSet)
        ) { tab, position ->
            if (position >= tabTitles.size) {
                // 避免数组越界
                return@TabLayoutMediator
            }
            (LayoutInflater.from(this).inflate(R.layout.tab_theme_set, null)).apply {
                // This lookup runs on the inflated tab view, not on the activity, because it is
                // inside apply.
                findViewById<TextView>(R.id.tvTabItem).text = tabTitles[position]

                // 顺便把index给带上
                this.tag = position


                tab.customView = this

                if (position == 0) {
                    // 目前tab的情况是只有2个，所以确保第一个tab默认是被选中的
                    // 刚进来的时候，要设置下第一个tab为选中样式
                    findViewById<TextView?>(R.id.tvTabItem)?.setTextColor(android.graphics.Color.BLACK)
                    findViewById<View?>(R.id.vLine)?.visibility = View.VISIBLE
                }
            }
        }
        tabLayoutMediator = newTabLayoutMediator
    }

    override fun initListeners() {
        super.initListeners()
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            finish()
        }

        findViewById<TabLayout>(R.id.tbThemeSet).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs skipped by the mediator's bounds check have no custom view, so they keep
                // the default TabLayout styling.
                if (tab.customView == null) {
                    // 如果 tab 视图不存在 直接return
                    return
                }
                tab.customView?.findViewById<TextView?>(R.id.tvTabItem)?.setTextColor(android.graphics.Color.BLACK)
                tab.customView?.findViewById<View?>(R.id.vLine)?.visibility = View.VISIBLE
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    // 如果 tab 视图不存在 直接return
                    return
                }
                // Undoes exactly what onTabSelected applies, so only the selected tab shows black
                // text and the underline.
                tab.customView?.findViewById<TextView?>(R.id.tvTabItem)?.setTextColor(android.graphics.Color.GRAY)
                tab.customView?.findViewById<View?>(R.id.vLine)?.visibility = View.GONE
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    override fun initFragments() {
        super.initFragments()
        val iconFrag = ThemeDownloadIconItemFragment()
        iconFrag.theme = themeBean
        fragments.add(iconFrag)

        val widgetFrag = ThemeDownloadWidgetItemFragment()
        widgetFrag.themeBean = themeBean
        fragments.add(widgetFrag)

        // The fragments are added before attach so that the mediator creates one tab per page;
        // attach also needs the adapter set in initViews.
        adapter.setFragments(fragments)
        adapter.notifyDataSetChanged()

        tabLayoutMediator.attach()
    }

    override fun loadThemeData() {
        super.loadThemeData()

        try {
            // The cast throws if the extra is missing, and the empty catch then skips the title
            // rebuild, leaving themeBean null and the default titles in place. For example, a bean
            // with 5 apps gives a first title of "5" followed by the decrypted suffix.
            themeBean =
                intent.getSerializableExtra(ThemeDetailAct.beanExtraKey) as ThemeBean


            tabTitles.clear()
            tabTitles.add("${themeBean?.apps?.size ?: CipherFacade.decrypt("")}${CipherFacade.decrypt("")}")
            tabTitles.add("${themeBean?.widgets?.size ?: CipherFacade.decrypt("")}${CipherFacade.decrypt("")}")

        } catch (_: Exception) {
        }
    }

    fun isFeatureEnabled(): Boolean = false
}
