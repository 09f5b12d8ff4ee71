/*
 * Shows a tabbed pager of category pages. initData creates the presenter and the pager adapter.
 * setupViews binds the adapter to vpHome and a TabLayoutMediator to tbHome, and loadData asks the
 * presenter for recommendations for currentIndex. When onCategoriesLoaded receives the category
 * list, it stores the list, adds one NatureHomeItemFragment per category, refreshes the adapter
 * and reattaches the mediator so the tabs are rebuilt. initData must run before setupViews, and
 * setupViews before onCategoriesLoaded, because the lateinit adapter and mediator are read there.
 */
package com.dalritro.pipi.wallpaper.nature

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.noober.background.view.BLView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import kotlinx.android.synthetic.main.layout_fragment_home_nature.*
import unnamed.CategoryListener

class NatureHomeFragment : BaseFragment(), CategoryListener {
    /**
     * Category list that the mediator reads by position when it builds each tab. It is cleared and
     * refilled on each load.
     */
    private val categories = arrayListOf<CategoryBean>()

    private val fragments: MutableList<Fragment> = ArrayList()

    lateinit var pagerAdapter: ViewPagerFragmentAdapter
    lateinit var mediator: TabLayoutMediator
    lateinit var presenter: HomePresenter
    /**
     * Index passed to the presenter and to every child page as its tab position. Set it through
     * withIndex before data loads.
     */
    var currentIndex = 0

    var selectedPosition = 0

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initData() {
        super.initData()
        presenter = HomePresenter(this)
        pagerAdapter = ViewPagerFragmentAdapter(this).setFragments(fragments)
    }

    fun setIndex(index: Int) = withIndex(index)

    /**
     * Returns this so the index can be set in the same chain that creates the fragment.
     */
    fun withIndex(index: Int): NatureHomeFragment {
        currentIndex = index
        return this
    }

    override fun loadData() {
        super.loadData()
        presenter.loadHomeRecommend(currentIndex)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_home_nature
    }

    override fun setupViews() {
        super.setupViews()
        vpHome.adapter = pagerAdapter
        vpHome.offscreenPageLimit = 2
        mediator = TabLayoutMediator(
            tbHome,
            vpHome
        ) { tab, position ->
            val context = context ?: return@TabLayoutMediator
            // Positions beyond the loaded categories get no custom view, so the selection listener
            // and setTabSelected skip them.
            if (position >= categories.size) {
                return@TabLayoutMediator
            }
            val tabView = LayoutInflater.from(context)
                .inflate(R.layout.layout_homt_tab_item_nature, null)
            val tvTab = tabView.findViewById<TextView>(R.id.tvTab)
            tvTab.text = categories[position].name
            tabView.tag = position
            tab.customView = tabView
            // Only position 0 starts styled as selected, and the listener restyles tabs as the
            // selection moves.
            setTabSelected(tab, position == 0)
        }
    }

    override fun onCategoriesLoaded(list: ArrayList<CategoryBean>) {
        // Picks the first category flagged defaultShow and falls back to 0. For example, flags
        // false, true, true give 1.
        var selectedPosition = 0
        for ((index, item) in list.withIndex()) {
            if (item.defaultShow) {
                selectedPosition = index
                break
            }
        }
        categories.clear()
        categories.addAll(list)
        // Rebuild the pages while the tabs are detached from the pager
        mediator.detach()
        for (i in list.indices) {
            fragments.add(
                NatureHomeItemFragment()
                    .withCategory(list[i])
                    .withTabPosition(currentIndex)
            )
        }
        pagerAdapter.setFragments(fragments).notifyDataSetChanged()
        mediator.attach()
        // Posted so the jump runs after the pager has taken the new pages. Passing false switches
        // pages without a scroll animation.
        vpHome?.post {
            vpHome?.setCurrentItem(selectedPosition, false)
        }
    }

    private fun isAtStart(): Boolean = currentIndex == 0

    override fun onStartShow() {
        super.onStartShow()
    }


    override fun setupListeners() {
        super.setupListeners()
        tbHome.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    return
                }
                setTabSelected(tab, true)
                selectedPosition = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    return
                }
                setTabSelected(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    /**
     * A selected tab shows the vSelected indicator with 16 sp bold text. An unselected tab hides
     * it and uses 14 sp normal text.
     */
    private fun setTabSelected(tab: TabLayout.Tab, isSelected: Boolean) {
        val customView: View = tab.customView ?: return
        val vSelected: BLView = customView.findViewById(R.id.vSelected)
        val tvTab: TextView = customView.findViewById(R.id.tvTab)
        vSelected.visibility = if (isSelected) View.VISIBLE else View.GONE
        tvTab.textSize = if (isSelected) 16f else 14f
        tvTab.typeface = Typeface.defaultFromStyle(if (isSelected) Typeface.BOLD else Typeface.NORMAL)
    }

    override fun onTabChanged(tabIndex: Int) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
