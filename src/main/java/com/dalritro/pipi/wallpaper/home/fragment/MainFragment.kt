/*
 * Hosts two HomeFragment pages in a pager under a tab strip and forwards visibility and loading
 * calls to the page whose tab is selected. initData must run before initViewPager, because the
 * pager is given the adapter built from the fragments list. The mediator then builds a custom view
 * for each tab, and the tab listener restyles those views and forwards onVisible and
 * loadCurrentFragment again on each selection. The selected position is also written to a
 * companion field. A header icon opens a dialog, a no-network area calls reloadData, and the
 * search area logs an event and opens the search screen.
 */
package com.dalritro.pipi.wallpaper.home.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.make.dialog.MakeWallpaperDialog
import com.dalritro.pipi.wallpaper.search.SearchActivity

import unnamed.CipherFacade
import unnamed.DialogBuilder
import unnamed.EventTracker

class MainFragment : BaseFragment() {
    /**
     * Titles by page position. The mediator labels only positions below this list's size, so it
     * needs one entry per fragment.
     */
    private var tabTitles = arrayListOf(
        CipherFacade.decode(""),
        CipherFacade.decode("")
    )
    /**
     * Page fragments in pager order. getCurrentTabFragment and scrollToHomeTop index into this
     * list by position.
     */
    private var fragments: MutableList<Fragment> = mutableListOf()

    lateinit var pagerAdapter: ViewPagerFragmentAdapter
    lateinit var tabLayoutMediator: TabLayoutMediator

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getLayoutId() = R.layout.layout_fragment_main

    override fun initData() {
        super.initData()
        // The type-0 page is added first so it sits at position 0, which scrollToHomeTop relies
        // on.
        fragments.add(HomeFragment().withPageType(0))
        fragments.add(HomeFragment().withPageType(1))

        pagerAdapter = ViewPagerFragmentAdapter(this).setFragments(fragments)
    }

    override fun loadCurrentFragment() {
        // Forwards only while the host's current tab index is 0. Any other value ends the call
        // with nothing loaded.
        if (MainActivity.currentTabIndex != 0) {
            return
        }

        getCurrentTabFragment()?.loadCurrentFragment()
    }

    /**
     * Maps the selected tab position to a page. An index at or past the list size gives null, as
     * does a page that is not a BaseFragment. Any exception also gives null: for example,
     * requireView throwing when there is no view, or a position of -1 with no tab selected making
     * the list access throw. Callers therefore use safe calls.
     */
    private fun getCurrentTabFragment(): BaseFragment? {
        try {
            val index = requireView().findViewById<MinAbleTabLayout>(R.id.tbHome).selectedTabPosition
            if (index >= fragments.size) return null
            return fragments[index] as? BaseFragment
        } catch (e: Exception) {
            return null
        }
    }

    fun scrollToHomeTop() {
        // Jumps to page 0 without animation, then refreshes that page only if its pageType is 0.
        requireView().findViewById<ViewPager2>(R.id.vpHome).setCurrentItem(0, false)

        (fragments[0] as HomeFragment?)?.run {
            if (pageType == 0) {
                onFragmentResume()
            }
        }
    }

    override fun onVisible() {
        getCurrentTabFragment()?.onVisible()
    }

    override fun initViewPager() {
        super.initViewPager()
        requireView().findViewById<ViewPager2>(R.id.vpHome).adapter = pagerAdapter
        // With two pages, a limit of 2 keeps both pages created while either one is shown.
        requireView().findViewById<ViewPager2>(R.id.vpHome).offscreenPageLimit = 2

        tabLayoutMediator = TabLayoutMediator(requireView().findViewById(R.id.tbHome), requireView().findViewById(R.id.vpHome)) { tab, position ->
            if (position < tabTitles.size) {
                context?.let { context ->
                    LayoutInflater.from(context).inflate(R.layout.tab_item_main, null).run {
                        val tvTabItem = this.findViewById<TextView>(R.id.tvTabItem)
                        tvTabItem.text = tabTitles[position]
                        tag = position
                        tab.customView = this

                        // Position 0 starts in the selected style because the pager opens on page
                        // 0. These sizes and colours must match the ones set in the tab listener.
                        if (0 == position) {
                            tvTabItem.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                            tvTabItem.setTextColor(ContextCompat.getColor(requireContext(), R.color.bg_common_button))
                            tvTabItem.textSize = 22f
                        } else {
                            tvTabItem.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                            tvTabItem.setTextColor(Color.GRAY)
                            tvTabItem.textSize = 18f
                        }
                    }
                }
            }
        }
        // Attaching fills the tab strip from the adapter and keeps tabs and pages in step. It runs
        // after the pager adapter is set.
        tabLayoutMediator.attach()
    }

    override fun initListeners() {
        super.initListeners()
        requireView().findViewById<ImageView>(R.id.imgAdd).setOnClickListener {
            DialogBuilder.Builder(requireContext())
                .setDialog(
                    MakeWallpaperDialog(requireActivity())
                )
                .show()
        }
        requireView().findViewById<MinAbleTabLayout>(R.id.tbHome).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView == null) return

                // Written to the companion field, where it can be read without a reference to this
                // fragment.
                MainFragment.selectedTabIndex = tab.position

                tab.customView?.run {
                    findViewById<TextView>(R.id.tvTabItem).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    findViewById<TextView>(R.id.tvTabItem).setTextColor(ContextCompat.getColor(requireContext(), R.color.bg_common_button))
                    findViewById<TextView>(R.id.tvTabItem).textSize = 22f
                }
                // Both calls find the page through getCurrentTabFragment, which now returns the
                // newly selected page.
                onVisible()
                loadCurrentFragment()
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) return

                tab.customView?.run {
                    findViewById<TextView>(R.id.tvTabItem).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    findViewById<TextView>(R.id.tvTabItem).setTextColor(Color.GRAY)
                    findViewById<TextView>(R.id.tvTabItem).textSize = 18f
                }
            }
        })
        requireView().findViewById<ConstraintLayout>(R.id.clNoNetRoot).setOnClickListener {
            reloadData()
        }
        requireView().findViewById<FrameLayout>(R.id.flSearch).setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.decode(""),
                EventTracker.buildProperties(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode("")
                )
            )
            // The animation override comes right after startActivity so that it applies to this
            // transition.
            startActivity(Intent(requireContext(), SearchActivity::class.java))
            requireActivity().overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Stays 0, the first tab, until a tab selection writes it.
         */
        var selectedTabIndex = 0
    }
}
