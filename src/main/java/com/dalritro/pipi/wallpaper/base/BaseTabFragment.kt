/*
 * Base for a tabbed home screen that turns a list of categories into one page fragment per
 * category, shown in a ViewPager2 and linked to a tab strip by a TabLayoutMediator.
 * updateCategories is the entry point for data: it stores the categories, rebuilds the fragments
 * through the subclass factory methods, refreshes the shared adapter and the options layout, and
 * then jumps to the default page. Tab changes from the strip or from the options layout both pass
 * through one strip listener, which updates currentIndex. The options layout receives currentIndex
 * each time it is opened. Subclasses supply the tab rendering, the selection styling and the page
 * creation.
 */
package com.dalritro.pipi.wallpaper.base

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.elment.CategoryPopLayout
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import unnamed.CategorySelectListener

/**
 * Home页面 tab模板父类
 */
abstract class BaseTabFragment : BaseFragment() {
    override fun setupViewPager() {
        super.setupViewPager()
        // Attaches the lazily built adapter, which wraps the same fragments list that
        // updateCategories later refills.
        requireView().findViewById<ViewPager2>(R.id.baseTabViewPager).adapter = adapter
        // Keeps up to two pages on each side of the current one alive instead of recreating them
        // when the user swipes back.
        requireView().findViewById<ViewPager2>(R.id.baseTabViewPager).offscreenPageLimit = 2
    }

    private fun showMoreOptions() {
        // Hands the options layout the current tab index before making it visible.
        requireView().findViewById<CategoryPopLayout>(R.id.baseTabMoreOptionsLayout)
            .withPosition(currentIndex)
            .visibility = View.VISIBLE
    }

    abstract fun configureTab(tab: TabLayout.Tab, position: Int)

    abstract fun onCustomTabSelected(tab: TabLayout.Tab)

    abstract fun onCustomTabUnselected(tab: TabLayout.Tab)

    override fun setupListeners() {
        super.setupListeners()
        requireView().findViewById<ImageView>(R.id.baseTabMoreOptionsIcon)
            .setOnClickListener {
                showMoreOptions()
            }
        // Choosing an entry in the options layout selects the strip's tab at that index, so the
        // strip listener below handles it the same way as a tap.
        view?.findViewById<CategoryPopLayout>(R.id.baseTabMoreOptionsLayout)
            ?.onSelectListener = object : CategorySelectListener {
            override fun onSelect(index2: Int) {
                requireView().findViewById<MinAbleTabLayout>(R.id.baseTabOptions)
                    .selectTab(requireView().findViewById<MinAbleTabLayout>(R.id.baseTabOptions).getTabAt(index2))
            }
        }
        requireView().findViewById<MinAbleTabLayout>(R.id.baseTabOptions)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Tabs without a custom view are ignored, so currentIndex changes only for
                    // tabs the subclass rendered.
                    if (tab.customView == null) {
                        return
                    }
                    onCustomTabSelected(tab)
                    currentIndex = tab.position
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    if (tab.customView == null) {
                        return
                    }
                    onCustomTabUnselected(tab)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }

            })
        // Tapping the no-network view asks the base fragment to load again.
        requireView().findViewById<View>(R.id.baseTabNoNetRoot).setOnClickListener {
            retryLoad()
        }
    }

    fun updateCategories(data: ArrayList<CategoryBean>) {
        // The first category marked as default is selected initially
        var toIndex = 0
        // Only the first flagged category counts; for example, flags false, true, true give
        // toIndex 1, and if none is flagged the index stays 0.
        for (index in 0 until data.size) {
            if (data[index].defaultShow) {
                toIndex = index
                break
            }
        }
        categories.clear()
        categories.addAll(data)
        view?.findViewById<CategoryPopLayout>(R.id.baseTabMoreOptionsLayout)
            ?.setTabs(categories)
        // The mediator is detached while the list is swapped and attached again afterwards, so it
        // rebuilds the tabs through configureTab for the new page count.
        mediator.detach()
        fragments.clear()
        for (index in 0 until categories.size) {
            if (index == toIndex) {
                // Only the default page comes from createDefaultFragment; every other category
                // uses createFragment.
                fragments.add(createDefaultFragment(categories[index]))
            } else {
                fragments.add(createFragment(categories[index]))
            }
        }
        adapter.setFragments(fragments)
            .notifyDataSetChanged()
        mediator.attach()
        // Switch to the default page after the pager has handled the update
        view?.findViewById<ViewPager2>(R.id.baseTabViewPager)?.post {
            applyCurrentPage(toIndex)
        }
        // The no-network view is hidden once categories arrive; showNoNet brings it back.
        requireView().findViewById<View>(R.id.baseTabNoNetRoot).visibility = View.GONE
    }

    private fun applyCurrentPage(index: Int) {
        view?.findViewById<ViewPager2>(R.id.baseTabViewPager)
            ?.setCurrentItem(index, false)
    }

    fun showNoNet() {
        requireView().findViewById<View>(R.id.baseTabNoNetRoot).visibility = View.VISIBLE
    }

    abstract fun createDefaultFragment(category: CategoryBean): BaseFragment

    abstract fun createFragment(category: CategoryBean): BaseFragment

    /**
     * 分类数据
     */
    var categories: ArrayList<CategoryBean> = arrayListOf()

    /**
     * 每一个分类对应一个Fragment
     */
    var fragments: MutableList<Fragment> = arrayListOf()

    /**
     * Position of the last selected custom tab, passed to the options layout when it opens.
     */
    var currentIndex = 0

    /**
     * Built on first access with the fragments list; updateCategories passes the list again after
     * refilling it.
     */
    val adapter: ViewPagerFragmentAdapter by lazy {
        ViewPagerFragmentAdapter(this)
            .setFragments(fragments)
    }

    /**
     * Built on first use from the current view; configureTab styles each tab as the mediator
     * creates it.
     */
    val mediator: TabLayoutMediator by lazy {
        TabLayoutMediator(
            requireView().findViewById<MinAbleTabLayout>(R.id.baseTabOptions),
            requireView().findViewById<ViewPager2>(R.id.baseTabViewPager),
            ::configureTab
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
