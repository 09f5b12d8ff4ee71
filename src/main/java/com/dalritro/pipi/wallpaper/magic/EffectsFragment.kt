/*
 * Hosts a two-page pager with a tab strip on top. initData puts MagicFragment and
 * LandingWallpaperFragment into the adapter. setupViewPager attaches that adapter to vpHome and
 * links tbHome through a TabLayoutMediator, whose callback gives each tab a custom view in
 * configureTab. setupViewPager reads the lateinit viewPagerAdapter, so initData must run first.
 * The listeners in bindListeners then restyle tabs when they change and record the selected index.
 */
package com.dalritro.pipi.wallpaper.magic

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.landing.LandingWallpaperFragment
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.make.MakeSelectorActivity
import kotlinx.android.synthetic.main.layout_fragment_effects.*
import unnamed.CipherFacade

class EffectsFragment: BaseFragment() {

    /**
     * Written only by onTabSelected; it starts at 0, which matches the tab that configureTab draws
     * as selected.
     */
    var selectedPosition = 0
    /**
     * One title per page, read by tab position; its size sets which tabs configureTab will
     * decorate.
     */
    private val tabTitles = arrayListOf(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
    /**
     * The order of this list sets the tab order: index 0 is MagicFragment and index 1 is
     * LandingWallpaperFragment.
     */
    private val fragments = mutableListOf<Fragment>()
    lateinit var viewPagerAdapter: ViewPagerFragmentAdapter
    lateinit var tabLayoutMediator: TabLayoutMediator

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_effects
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun initData() {
        super.initData()
        fragments.add(MagicFragment())
        fragments.add(LandingWallpaperFragment())
        viewPagerAdapter = ViewPagerFragmentAdapter(this).setFragments(fragments)
    }

    override fun setupViewPager() {
        super.setupViewPager()
        vpHome.adapter = viewPagerAdapter
        // With only two pages, a limit of 2 keeps both pages alive, so switching tabs does not
        // rebuild either fragment.
        vpHome.offscreenPageLimit = 2
        // attach() fills tbHome with one tab per adapter page and calls configureTab for each of
        // them.
        tabLayoutMediator = TabLayoutMediator(
            tbHome,
            vpHome
        ) { tab, position ->
            configureTab(tab, position)
        }.apply {
            attach()
        }
    }

    override fun bindListeners() {
        super.bindListeners()
        imgAdd.setOnClickListener {
            startActivity(Intent(requireContext(), MakeSelectorActivity::class.java))
        }
        tbHome.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Tabs that configureTab left without a custom view get no styling here.
                if (tab.customView == null) return
                tab.customView?.apply {
                    findViewById<ImageView>(R.id.imgTabItem).visibility = View.INVISIBLE
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.textSize = 18f
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.text_color_no_sel_home_tab
                        )
                    )
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView == null) return
                tab.customView?.apply {
                    // The selected style shows the image, uses 24sp text and the selected color;
                    // unselected tabs hide the image with INVISIBLE, so the layout keeps its
                    // space, and drop back to 18sp.
                    findViewById<ImageView>(R.id.imgTabItem).visibility = View.VISIBLE
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.textSize = 24f
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.text_color_sel_home_tab
                        )
                    )
                }
                selectedPosition = tab.position
            }

        })
        // Tapping the no-network area runs loadData again.
        clNoNetRoot.setOnClickListener {
            loadData()
        }

    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // If a position has no title, or the fragment is detached, that tab keeps the default
        // TabLayout view.
        if (position >= tabTitles.size || context == null) return
        // The view is inflated without a parent because the TabLayout adopts it when it is set as
        // the custom view.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_main_tab_item, null)
        view.findViewById<TextView>(R.id.tvTabItem).text = tabTitles[position]
        view.tag = position
        tab.customView = view
        // Only tab 0 starts in the selected style; the other tabs keep the layout's default look
        // until a selection event restyles them.
        if (position == 0) {
            view.findViewById<ImageView>(R.id.imgTabItem).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tvTabItem)?.textSize = 24f
            view.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.text_color_sel_home_tab
                )
            )
        }
    }
}
