/*
 * Hosts a two-page ViewPager2 of NatureHomeFragment instances, with indices 0 and 1, tied to a
 * TabLayout that uses custom tab views. initViews installs the adapter, turns off swiping and lets
 * TabLayoutMediator build one tab per page. initListeners then keeps each tab's icon shown only
 * while that tab is selected. Because swiping is off, pages change only through tab taps, which
 * the mediator passes on to the pager.
 */
package com.dalritro.pipi.wallpaper.nature

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter

import unnamed.CipherFacade

class NatureWallpaperFragment : BaseFragment() {
    /**
     * Built on the first read of pagerAdapter and held afterwards, so this fragment instance keeps
     * one adapter with its two pages.
     */
    private val adapterLazy = lazy {
        ViewPagerFragmentAdapter(this).apply {
            addFragment(NatureHomeFragment().setIndex(0))
            addFragment(NatureHomeFragment().setIndex(1))
        }
    }

    /**
     * Tabs without a custom view are skipped; INVISIBLE rather than GONE keeps the icon's space,
     * so the tab does not change size when the icon is hidden.
     */
    private fun setTabIconVisible(tab: TabLayout.Tab, visible: Boolean) {
        val tabView = tab.customView ?: return
        tabView.findViewById<ImageView>(R.id.vTabItem).visibility =
            if (visible) View.VISIBLE else View.INVISIBLE
    }

    private val pagerAdapter: ViewPagerFragmentAdapter
        get() = adapterLazy.value


    override fun initViews() {
        super.initViews()
        requireView().findViewById<ViewPager2>(R.id.vpHome).adapter = pagerAdapter
        // 禁止用户手动滑动
        requireView().findViewById<ViewPager2>(R.id.vpHome).isUserInputEnabled = false
        TabLayoutMediator(
            requireView().findViewById(R.id.tbHome),
            requireView().findViewById(R.id.vpHome)
        ) { tab, position ->
            val tabText = when (position) {
                0 -> CipherFacade.decrypt("")
                else -> CipherFacade.decrypt("")
            }
            val customTabView = LayoutInflater.from(context)
                .inflate(R.layout.layout_wallpaper_tab_item_nature, null)
            customTabView.findViewById<TextView>(R.id.tvTabItem).text = tabText
            customTabView.tag = position
            tab.customView = customTabView
            // Only tab 0 starts with its icon shown, matching the page the pager opens on; later
            // changes come from the listener added in initListeners.
            setTabIconVisible(tab, position == 0)
        }.attach()
    }

    override fun initListeners() {
        super.initListeners()
        requireView().findViewById<TabLayout>(R.id.tbHome).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                setTabIconVisible(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab ?: return
                setTabIconVisible(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wallpaper_nature
    }
}
