/*
 * Builds a theme background picker: a ViewPager2 with swiping turned off shows two
 * ThemeBgItemFragment pages, of type 0 and type 1, tied to a MinAbleTabLayout. Each tab gets a
 * custom view whose label uses the bg_201d16_c12 background and black text while selected, and a
 * transparent background with gray text otherwise. A pick on either page first clears the
 * selection on the other page and is then forwarded to the callback given at construction. The
 * constructor stores all its arguments before calling the inherited execute().
 */
package com.dalritro.pipi.wallpaper.theme.v

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.theme.ThemeBean
import com.dalritro.pipi.wallpaper.theme.ThemeBgItemFragment
import com.dalritro.pipi.wallpaper.theme.ThemeWallpaperBean

import unnamed.BaseThemeView
import unnamed.Callback2
import unnamed.CipherFacade

class ThemeBgView(activity: AppCompatActivity, view: View, bean: ThemeBean, c: Callback2<ThemeWallpaperBean>) : BaseThemeView() {

    var rootView: View
    var activity: AppCompatActivity
    var themeBean: ThemeBean
    var callback: Callback2<ThemeWallpaperBean>

    var firstFragment: ThemeBgItemFragment? = null
    var secondFragment: ThemeBgItemFragment? = null

    /**
     * Holds two entries, one per page. The tab configurer reads titles[position] and gives no
     * custom view to any position at or past the end.
     */
    var titles: List<String> = listOf(CipherFacade.decode(""), CipherFacade.decode(""))

    var pagerAdapter: ViewPagerFragmentAdapter = ViewPagerFragmentAdapter(activity) // 使用 Activity

    private val fragments by lazy {
        arrayListOf<Fragment>()
    }

    init {
        this.activity = activity
        this.rootView = view
        this.themeBean = bean
        this.callback = c

        // All four fields are assigned before this call, so any override reached from it finds
        // them set.
        execute()
    }

    override fun setupViewPager() {
        // With swiping off, the page changes only when a tab is selected, through the mediator
        // below.
        rootView.findViewById<ViewPager2>(R.id.viewPager).run {
            adapter = pagerAdapter
            isUserInputEnabled = false // 禁用手动滑动
        }

        TabLayoutMediator(
            rootView.findViewById<MinAbleTabLayout>(R.id.tabLayout),
            rootView.findViewById<ViewPager2>(R.id.viewPager)
        ) { tab, position ->
            if (position < titles.size) {
                val currentContext = activity ?: return@TabLayoutMediator // 安全调用
                val customView = LayoutInflater.from(currentContext)
                    .inflate(R.layout.tab_theme_bg, null)
                customView.findViewById<TextView>(R.id.tvTabItem).text = titles[position]
                customView.tag = position

                // Position 0 gets the selected look when it is created, because it is the starting
                // page. The listener added in setupTabListener only restyles tabs as the selection
                // changes.
                if (position == 0) {
                    customView.findViewById<TextView>(R.id.tvTabItem)?.setBackgroundResource(R.drawable.bg_201d16_c12)
                    customView.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(Color.BLACK)
                }

                tab.customView = customView
            }
        }.attach()
    }

    override fun setupTabListener() {
        rootView.findViewById<MinAbleTabLayout>(R.id.tabLayout).addOnTabSelectedListener(object  : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs without a custom view are skipped. For example, a third page with only two
                // titles would have no custom view to restyle.
                if(tab.customView == null){
                    return
                }
                //当前tab
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setBackgroundResource(R.drawable.bg_201d16_c12)
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(Color.BLACK)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                //未被选中的tab
                if(tab.customView == null){
                    return
                }
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setBackgroundResource(R.drawable.bg_transparent)
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(Color.GRAY)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    /**
     * Builds the type 0 page once and returns the same instance on later calls. Its callback
     * clears the second page first, which does nothing while secondFragment is still null, then
     * passes the bean on.
     */
    private fun createFirstFragment(): Fragment {
        if (firstFragment == null) {
            firstFragment = ThemeBgItemFragment().also {
                it.setType(0)
                it.setThemeBean(themeBean)
                it.setCallback(object : Callback2<ThemeWallpaperBean> {
                    override fun call(bean: ThemeWallpaperBean) {
                        secondFragment?.clearSelection()
                        callback.call(bean)
                    }
                })
            }
        }
        return firstFragment!!
    }

    /**
     * Mirrors createFirstFragment for type 1, clearing the first page before forwarding.
     */
    private fun createSecondFragment(): Fragment {
        if (secondFragment == null) {
            secondFragment = ThemeBgItemFragment().also {
                it.setType(1)
                it.setThemeBean(themeBean)
                it.setCallback(object : Callback2<ThemeWallpaperBean> {
                    override fun call(bean: ThemeWallpaperBean) {
                        firstFragment?.clearSelection()
                        callback.call(bean)
                    }
                })
            }
        }
        return secondFragment!!
    }

    /**
     * The add order sets the page order, type 0 at position 0 and type 1 at position 1, which
     * matches the order of titles.
     */
    override fun populateFragments() {
        fragments.add(createFirstFragment())
        fragments.add(createSecondFragment())
        pagerAdapter.setFragments(fragments)
    }

    /**
     * Frees nothing: the fragments stay referenced by the list and the adapter after this runs.
     */
    override fun releaseResources() {
    }


}
