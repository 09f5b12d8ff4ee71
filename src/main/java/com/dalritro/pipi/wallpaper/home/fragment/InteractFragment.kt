/*
 * Hosts a category tab strip over a ViewPager2 whose pages are picked by each category's wallpaper
 * type. initData creates the pager adapter and initView then attaches it and builds a
 * TabLayoutMediator, so both must run before any category data arrives. onCategoriesLoaded fills
 * two parallel lists, one of tab categories and one of page fragments, and re-attaches the
 * mediator so every tab is rebuilt by configureTab. Selecting a tab restyles its custom view,
 * records the position, calls onPageShow on the matching page and logs a category exposure event.
 */
package com.dalritro.pipi.wallpaper.home.fragment

import unnamed.DialogBuilder
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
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
import com.dalritro.pipi.wallpaper.gravity.GravityWallpaperFragment
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import com.dalritro.pipi.wallpaper.landing.LandingItemFragment
import com.dalritro.pipi.wallpaper.magic.MagicItemFragment
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.make.dialog.MakeWallpaperDialog
import com.dalritro.pipi.wallpaper.search.SearchActivity
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperListFragment
import unnamed.CategoryListener
import unnamed.CipherFacade
import unnamed.EventTracker

class InteractFragment : BaseFragment(), CategoryListener {

    /**
     * Parallel to fragments: index i holds the category for tab i and fragments[i] is its page, so
     * both lists are only ever appended to together.
     */
    private val categories = mutableListOf<CategoryBean>()
    private val fragments = mutableListOf<Fragment>()
    private val presenter = HomePresenter(this)
    lateinit var viewPagerAdapter: ViewPagerFragmentAdapter
    var currentTabPosition: Int = 0
    lateinit var mediator: TabLayoutMediator

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_interact
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initData() {
        super.initData()
        // initView reads this lateinit adapter, so initData has to run first or that access
        // throws.
        viewPagerAdapter = ViewPagerFragmentAdapter(this)
    }

    @SuppressLint("SetTextI18n")
    private fun configureTab(tab: TabLayout.Tab, position: Int) {

        // The guard skips styling for positions with no category, so such a tab keeps no custom
        // view and the selection listeners below return early for it.
        if (position < categories.size && context != null) {
            val customView = LayoutInflater.from(requireContext())
                .inflate(R.layout.tab_item_common, null)
            val showTxt = categories[position].name ?: ""
            customView.findViewById<TextView>(R.id.tvTabItem).text = showTxt
            // 将位置信息存入自定义视图的 tag
            customView.tag = position
            tab.customView = customView
            // Tab 0 is drawn in the selected style up front, since the tab selected when the
            // mediator attaches is given no other styling here.
            if (position == 0) {
                val tv =
                    customView.findViewById<TextView>(R.id.tvTabItem)
                tv?.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                val img =
                    customView.findViewById<ImageView>(R.id.imgTabItem)
                img.visibility = View.VISIBLE
            }
        }
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<ViewPager2>(R.id.vpHome).adapter = viewPagerAdapter
        // Keeps two pages on each side of the current one alive, so nearby category pages are not
        // rebuilt on every swipe.
        requireView().findViewById<ViewPager2>(R.id.vpHome).offscreenPageLimit = 2
        // The lambda runs for each pager position whenever the mediator attaches, which is how new
        // category names reach the tabs after onCategoriesLoaded.
        mediator = TabLayoutMediator(
            requireView().findViewById<MinAbleTabLayout>(R.id.tbHome),
            requireView().findViewById<ViewPager2>(R.id.vpHome)
        ) { tab, position ->
            configureTab(tab, position)
        }
    }

    override fun initListeners() {
        super.initListeners()
        requireView().findViewById<ImageView>(R.id.imgAdd).setOnClickListener {
            // 埋点：首页作品创作按钮点击
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""),
                EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""), // 事件名称
                    CipherFacade.keyedTransform(""), // 来源页面id
                    CipherFacade.keyedTransform(""), // 页面id
                    CipherFacade.keyedTransform("") // 位置id
                )
            )
            // The tracking event is sent before the dialog opens, so a click is logged even if the
            // dialog fails to show.
            DialogBuilder(requireContext()).withContent(MakeWallpaperDialog(requireActivity())).show()
        }
        requireView().findViewById<MinAbleTabLayout>(R.id.tbHome)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    // Tabs built without a custom view (position past categories.size) have
                    // nothing to restyle.
                    if (tab.customView == null) return
                    tab.customView?.let {
                        val tv =
                            it.findViewById<TextView>(R.id.tvTabItem)
                        tv.setTextColor(Color.BLACK)
                        it.findViewById<ImageView>(R.id.imgTabItem).visibility = View.INVISIBLE
                    }
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    if (tab.customView == null) return
                    tab.customView?.let {
                        val tv =
                            it.findViewById<TextView>(R.id.tvTabItem)
                        tv?.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.black
                            )
                        )
                        it.findViewById<ImageView>(R.id.imgTabItem).visibility = View.VISIBLE
                    }
                    // The position is stored before resumeCurrentFragment and
                    // trackCategoryExposure run; both of those read the tab layout's own selected
                    // position.
                    currentTabPosition = tab.position
                    resumeCurrentFragment()
                    trackCategoryExposure()
                }
            })

        requireView().findViewById<ConstraintLayout>(R.id.clNoNetRoot).setOnClickListener {
            // Tapping the no-network panel retries the load; the panel is hidden again in
            // onCategoriesLoaded.
            loadCategories()
        }

        requireView().findViewById<FrameLayout>(R.id.flSearch)
            .setOnClickListener {
                // 埋点：搜索按钮
                EventTracker.trackEvent(
                    CipherFacade.keyedTransform(""),
                    EventTracker.buildProperties(
                        CipherFacade.keyedTransform(""), // 事件名称
                        CipherFacade.keyedTransform(""), // 来源页面id
                        CipherFacade.keyedTransform(""), // 页面id
                        CipherFacade.keyedTransform("")
                    )
                )
                startActivity(
                    Intent(
                        requireContext(),
                        SearchActivity::class.java
                    )
                )
                // Called right after startActivity so the custom enter and exit animations replace
                // the default transition for SearchActivity.
                requireActivity().overridePendingTransition(
                    R.anim.activity_enter,
                    R.anim.activity_exit
                )
            }
    }

    override fun loadCategories() {
        // The results come back through the CategoryListener callback onCategoriesLoaded.
        presenter.loadHomeRecommend(10)
    }

    override fun onCategoriesLoaded(data: ArrayList<CategoryBean>) {
        // The safe calls leave the load intact if the view is already gone.
        view?.findViewById<ConstraintLayout>(R.id.clNoNetRoot)?.visibility = View.GONE
        // Both lists are cleared together so the new data is not appended after the old tabs and
        // pages.
        categories.clear()
        fragments.clear()
        // Types with no branch are dropped with no tab and no page. For example, types [2, 5, 10]
        // give two tabs: index 0 shows a GravityWallpaperFragment and index 1 an
        // InteractSelectionFragment, and the type 5 entry is skipped.
        data.forEach { categoryBean ->
            when (categoryBean.wallpaperType) {
                // 类型：2-重力壁纸、3-动态壁纸、4-落地感、6-互动壁纸、10-互动专区
                2 -> {
                    categories.add(categoryBean)
                    fragments.add(GravityWallpaperFragment())
                }

                10 -> {
                    categories.add(categoryBean)
                    fragments.add(InteractSelectionFragment())
                }

                3 -> {
                    categories.add(categoryBean)
                    fragments.add(MagicItemFragment())
                }

                4 -> {
                    categories.add(categoryBean)
                    fragments.add(LandingItemFragment())
                }

                6 -> {
                    categories.add(categoryBean)
                    fragments.add(TouchWallpaperListFragment())
                }
            }
        }
        viewPagerAdapter.setFragments(fragments).notifyDataSetChanged()
        // Detaching and attaching again drops the old tabs and builds one per adapter item,
        // calling configureTab with the refreshed categories.
        mediator.detach()
        mediator.attach()
    }

    fun trackPage(fromPageId:Int) {
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""),
            EventTracker.buildProperties(
                CipherFacade.keyedTransform(""), // 事件名称
                CipherFacade.keyedTransform(""), // 来源页面id
                CipherFacade.keyedTransform(""), // 页面id
                CipherFacade.keyedTransform("") // 位置id
            )
        )
    }

    fun trackCategoryExposure() {
        // Exposure is only logged while MainActivity reports tab index 1.
        if (MainActivity.currentTabIndex != 1) {
            return
        }
        val selectedTabPosition = requireView().findViewById<MinAbleTabLayout>(R.id.tbHome).selectedTabPosition
        // The size checks keep the index lookup inside categories. With an empty list nothing is
        // logged.
        if (selectedTabPosition < categories.size && categories.size != 0) {
            val categoryBean = categories[selectedTabPosition]
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""),
                EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""), // 事件名称
                    CipherFacade.keyedTransform(""), // 来源页面id
                    CipherFacade.keyedTransform(""),
                    categoryBean.name.toString()
                )
            )
        }
    }

    fun resumeCurrentFragment() {
        // requireView throws when the fragment has no view. That exception, like any other here,
        // is caught and ignored, so the call then does nothing.
        try {
            val selectedTabPosition =
                requireView().findViewById<MinAbleTabLayout>(R.id.tbHome).selectedTabPosition
            if (selectedTabPosition < fragments.size) {
                val fragment = fragments[selectedTabPosition]
                // onPageShow is only called on pages that extend BaseFragment. Other fragments are
                // left alone.
                if (fragment is BaseFragment) {
                    fragment.onPageShow()
                }
            }
        } catch (e: Exception) {

        }
    }
}
