/*
 * Hosts a tabbed pager of making-history pages: the video and picture fragments always, plus a
 * landing fragment unless the app style flag is on. initData builds the fragment list and the
 * adapter. initView trims the titles to match, wires the pager and inflates a custom view for each
 * tab. bindListeners then restyles those views as the selection changes. Selection state lives
 * only in each tab's custom view: a visible tvSelectView and a black title mark the selected tab,
 * and an invisible one with a gray title marks the rest.
 */
package com.dalritro.pipi.wallpaper.make.history

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import kotlinx.android.synthetic.main.activity_wall_paper_list_mine.*
import unnamed.CipherFacade

class MakeHistoryListActivity : BaseActivity() {
    lateinit var mediator : TabLayoutMediator

    private val fragments: ArrayList<Fragment> = ArrayList()
    /**
     * Holds one title per possible page, indexed by pager position; it must never be shorter than
     * the fragment list, or the tab callback reads past its end.
     */
    private val tabTitles = mutableListOf(
        CipherFacade.decrypt(""), CipherFacade.decrypt(""), CipherFacade.decrypt("")
    )
    lateinit var adapter : ViewPagerFragmentAdapter

    override fun getLayoutId() = R.layout.activity_wall_paper_list_mine

    override fun initData() {
        super.initData()
        fragments.add(MakeHistoryVideoFragment())
        fragments.add(MakeHistoryPictureFragment())
        if (!AppManager.isAppStyleEnabled()) {
            fragments.add(MakeHistoryLandingFragment())
        }
        // Must run before initView, which reads this lateinit adapter.
        adapter = ViewPagerFragmentAdapter( this@MakeHistoryListActivity ).setFragments(fragments)
    }

    override fun initView() {
        super.initView()
        if (AppManager.isAppStyleEnabled()) {
            // With the style flag on only two fragments exist, so one title is dropped to leave
            // two; remove deletes only the first matching entry.
            tabTitles.remove(CipherFacade.decrypt(""))
        }
        vpMine.adapter = adapter
        // Keeps every page alive, since with at most three pages none is more than two away from
        // the current one.
        vpMine.offscreenPageLimit = 2
        mediator = TabLayoutMediator(tbMine, vpMine) { tab, position ->
            val tabItem = LayoutInflater.from(this).inflate(R.layout.layout_mine_tab_item, null)
            val titleName : String = tabTitles[position]
            tabItem.findViewById<TextView>(R.id.tvTabItem).text = titleName
            tabItem.tag = position
            // Only the first tab is drawn as selected when created, matching the pager's start
            // page; the listener in bindListeners handles later changes.
            if (position == 0) {
                tabItem.findViewById<TextView>(R.id.tvSelectView).visibility = View.VISIBLE
                val titleColor = Color.BLACK
                tabItem.findViewById<TextView>(R.id.tvTabItem).setTextColor(titleColor)
            }
            tab.customView = tabItem
        }
        mediator.attach()
    }

    override fun bindListeners() {
        super.bindListeners()
        imgBack.setOnClickListener { finish() }
        tbMine.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabItem = tab.customView ?: return
                tabItem.findViewById<TextView>(R.id.tvSelectView).visibility = View.INVISIBLE
                val titleColor = Color.GRAY
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(titleColor)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabItem = tab.customView ?: return
                tabItem.findViewById<TextView>(R.id.tvSelectView).visibility = View.VISIBLE
                val titleColor = Color.BLACK
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(titleColor)
            }
        })
    }
}
