package com.dalritro.pipi.wallpaper.base

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter

/**
 * Screen with category tabs over a ViewPager2 (the activity form of BaseTabFragment): sets its title,
 * loads the categories ([refreshData]), and on [setCategories] makes one page per category
 * (the default category's page by [createItemFragmentForTab], the others by [createItemFragment]).
 */
abstract class BaseTabActivity : BaseActivity() {

    /** The categories shown as tabs. */
    val categories: ArrayList<CategoryBean> = arrayListOf()

    /** One page per category. */
    val fragments: MutableList<Fragment> = arrayListOf()

    var currentIndex = 0

    private val adapter: ViewPagerFragmentAdapter by lazy { ViewPagerFragmentAdapter(this).setFragments(fragments) }

    private var mediator: TabLayoutMediator? = null

    abstract fun createItemFragment(bean: CategoryBean): BaseFragment

    /** Page of the category shown first. */
    open fun createItemFragmentForTab(bean: CategoryBean): BaseFragment = createItemFragment(bean)

    /** Loads the categories; the subclass hands them to [setCategories]. */
    abstract fun refreshData()

    open fun setupTitle() {}

    open fun onPageSelected(position: Int) {}

    override fun initView() {
        super.initView()
        setupTitle()
        findViewById<ViewPager2>(R.id.baseTabViewPager)?.let { pager ->
            pager.adapter = adapter
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    this@BaseTabActivity.onPageSelected(position)
                }
            })
        }
    }

    override fun loadData() {
        super.loadData()
        refreshData()
    }

    /** Shows these categories as tabs, each with its page, and selects the default one. */
    fun setCategories(data: ArrayList<CategoryBean>) {
        var toIndex = 0
        for (index in data.indices) {
            if (data[index].defaultShow) {
                toIndex = index
                break
            }
        }
        categories.clear()
        categories.addAll(data)
        fragments.clear()
        for (index in categories.indices) {
            fragments.add(if (index == toIndex) createItemFragmentForTab(categories[index]) else createItemFragment(categories[index]))
        }
        adapter.setFragments(fragments).notifyDataSetChanged()
        val pager = findViewById<ViewPager2>(R.id.baseTabViewPager) ?: return
        val tabs = findViewById<TabLayout>(R.id.baseTabOptions)
        if (tabs != null) {
            mediator?.detach()
            mediator = TabLayoutMediator(tabs, pager) { tab, position -> tab.text = categories[position].name }.also { it.attach() }
        }
        pager.setCurrentItem(toIndex, false)
        currentIndex = toIndex
    }

    /** Remembers the page now shown. */
    fun onTabChanged() {
        currentIndex = findViewById<ViewPager2>(R.id.baseTabViewPager)?.currentItem ?: currentIndex
    }
}
