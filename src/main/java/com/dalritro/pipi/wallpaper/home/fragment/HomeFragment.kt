/*
 * Shows one page per loaded category, each with its own tab, for one of two page types set through
 * withPageType. initData registers for events and builds the presenter and adapter, and initViews
 * links the pager to a tab mediator. Each resume asks the presenter for categories, which come
 * back through onCategoriesLoaded or showError. The categories list, the fragments list and the
 * mediator are shared: pages are rebuilt while the mediator is detached, so tab i, page i and
 * category i stay aligned. Tab selection and the category pop layout both update currentCategory,
 * popPosition and the tracked page.
 */
package com.dalritro.pipi.wallpaper.home.fragment

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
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
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.cp.WallpaperList4CpFragment
import com.dalritro.pipi.wallpaper.home.elment.CategoryPopLayout
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CategoryListener
import unnamed.CategorySelectListener
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.MessageEvent

class HomeFragment : BaseFragment(), CategoryListener {
    /**
     * 0 and 1 change what is tracked and reported; the value is also passed to every page through
     * applyListMode.
     */
    var pageType = 0
    /**
     * Index of the last selected tab, handed to the pop layout each time it opens.
     */
    var popPosition = 0
    lateinit var presenter: HomePresenter
    /**
     * Kept index-aligned with fragments: fragments[i] is built from categories[i].
     */
    private val categories = ArrayList<CategoryBean>()
    lateinit var pagerAdapter: ViewPagerFragmentAdapter
    private val fragments = ArrayList<Fragment>()
    /**
     * Category of the selected tab, or null when the tab index is past the list; its name goes
     * into trackCurrentPage.
     */
    var currentCategory: CategoryBean? = null

    private val isTypeZero: Boolean get() = pageType == 0

    /**
     * Returns this so it can be chained after construction; set it before the first resume, since
     * every load reads it.
     */
    fun withPageType(type: Int): HomeFragment { pageType = type; return this }

    override fun getLayoutId(): Int = R.layout.layout_fragment_home

    override fun initData() {
        super.initData()
        EventBus.getDefault().register(this)
        presenter = HomePresenter(this)
        // The adapter is given the same fragments list that onCategoriesLoaded later refills.
        pagerAdapter = ViewPagerFragmentAdapter(this).setFragments(fragments)
    }

    override fun trackCurrentPage() {
        super.trackCurrentPage()
        // Only the instance whose pageType equals MainFragment's selected tab index reports, so 0
        // pairs with 0 and 1 with 1; a missing category reports an empty name.
        if (MainFragment.selectedTabIndex == 0 && pageType == 0) {
            EventTracker.track(
                CipherFacade.decode(""),
                EventTracker.buildParams(
                    CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), currentCategory?.name ?: "",
                    CipherFacade.decode("")
                )
            )
        } else if (MainFragment.selectedTabIndex == 1 && pageType == 1) {
            EventTracker.track(
                CipherFacade.decode(""),
                EventTracker.buildParams(
                    CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), currentCategory?.name ?: "",
                    CipherFacade.decode("")
                )
            )
        }
    }

    override fun initViews() {
        super.initViews()
        requireView().findViewById<ViewPager2>(R.id.vpHome).adapter = pagerAdapter
        // ViewPager2 keeps two pages on each side of the current one alive.
        requireView().findViewById<ViewPager2>(R.id.vpHome).offscreenPageLimit = 2

        // Created but not attached here; onCategoriesLoaded attaches it once the pages exist.
        tabLayoutMediator = TabLayoutMediator(
            requireView().findViewById(R.id.tbHome),
            requireView().findViewById(R.id.vpHome)
        ) { tab, position -> configureTab(tab, position) }
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Positions past categories, or a fragment without a context, leave the tab with no custom
        // view, and the tab listeners then skip it. Position 0 is styled as selected up front
        // because it starts selected.
        if (position < categories.size && context != null) {
            val name = categories[position].name
            tab.customView = LayoutInflater.from(context).inflate(R.layout.tab_item_common, null)?.apply {
                findViewById<TextView>(R.id.tvTabItem)?.text = name
                // The tab index is kept on the view to find its category on selection
                tag = position
                if (position == 0) {
                    findViewById<TextView>(R.id.tvTabItem)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                    findViewById<ImageView>(R.id.imgTabItem).visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // The no-network view's click also calls this method, so it doubles as a retry.
        presenter.loadHomeRecommend(pageType)
    }

    override fun onCategoriesLoaded(data: ArrayList<CategoryBean>) {
        view?.findViewById<ConstraintLayout>(R.id.clNoNetRoot)?.visibility = View.GONE
        var selectIndex = 0
        // The first category flagged defaultShow wins: flags on items 2 and 4 give selectIndex 2,
        // and no flag gives 0.
        for (f in data.indices) {
            if (data[f].defaultShow) {
                selectIndex = f
                break
            }
        }
        categories.clear()
        categories.addAll(data)
        if (categories.isNotEmpty()) {
            // Only a starting value; moving the pager to selectIndex selects that tab, and the tab
            // listener then resets currentCategory.
            currentCategory = categories[0]
        }
        view?.findViewById<CategoryPopLayout>(R.id.categoryPopLayout)?.setTabs(data)
        // the categories come again on each resume: rebuild the pages while the tabs are detached from the pager
        tabLayoutMediator.detach()
        fragments.clear()
        for (i in categories.indices) {
            fragments.add(
                WallpaperList4CpFragment().withCategory(categories[i]).applyListMode(pageType),
            )
        }
        pagerAdapter.setFragments(fragments).notifyDataSetChanged()
        tabLayoutMediator.attach()

        // Posting waits until the pager has taken the new pages before it jumps to the default one
        // without animation.
        view?.findViewById<ViewPager2>(R.id.vpHome)?.post {
            view?.findViewById<ViewPager2>(R.id.vpHome)?.setCurrentItem(selectIndex, false)
        }
    }

    fun refreshCurrentFragment() {
        // Asks the page under the selected tab to refresh its adapter.
        getCurrentTabFragment()?.notifyAdapterChanged()
    }

    private fun getCurrentTabFragment(): BaseFragment? {
        try {
            // With no tab selected this gives -1, fragments[-1] throws, and the catch returns
            // null; a page that is not a BaseFragment also gives null.
            val pos = requireView().findViewById<MinAbleTabLayout>(R.id.tbHome).selectedTabPosition
            if (pos >= fragments.size) return null
            return fragments[pos] as? BaseFragment
        } catch (e: Exception) { return null }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
    }

    /**
     * Assigned in initViews, so onCategoriesLoaded and the tab code depend on initViews having run
     * first.
     */
    lateinit var tabLayoutMediator: TabLayoutMediator

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the register call in initData, so the subscription spans the fragment's
        // whole life, not just its view.
        EventBus.getDefault().unregister(this)
    }

    // Reports the event and shows the no-network view
    override fun showError(code: Int) {
        EventTracker.track(
            CipherFacade.decode(""),
            EventTracker.buildParams(
                CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""),
                when (pageType) {
                    0 -> CipherFacade.decode("")
                    1 -> CipherFacade.decode("")
                    else -> ""
                }
            )
        )

        view?.findViewById<ConstraintLayout>(R.id.clNoNetRoot)?.visibility = View.VISIBLE
    }

    fun selectCategoryTab() {
        // Moves to the first category whose name matches and stops; with no match the pager stays
        // where it is.
        for ((index, cat) in categories.withIndex()) {
            if (CipherFacade.decode("") == cat.name) {
                view?.findViewById<ViewPager2>(R.id.vpHome)?.setCurrentItem(index, false)
                break
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun bindListeners() {
        super.bindListeners()
        // Assumes the view already exists when listeners are bound.
        getView()!!.findViewById<ImageView>(R.id.imgHomeMore).setOnClickListener { v -> showCategoryPop(v) }
    }

    private fun showCategoryPop(v: View) {
        EventTracker.track(
            CipherFacade.decode(""),
            EventTracker.buildParams(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(if (pageType == 0) "" else ""))
        )
        // Opening with popPosition lets the pop layout start at the tab that is currently
        // selected.
        requireView().findViewById<CategoryPopLayout>(R.id.categoryPopLayout).withPosition(popPosition).setVisibility(View.VISIBLE)
    }

    override fun bindTabListeners() {
        super.bindTabListeners()
        val pop = requireView().findViewById<CategoryPopLayout>(R.id.categoryPopLayout)
        pop?.withOnSelectListener(object : CategorySelectListener {
            // A choice in the pop selects the matching tab, which runs onTabSelected below.
            override fun onSelect(position: Int) {
                requireView().findViewById<MinAbleTabLayout>(R.id.tbHome).selectTab(requireView().findViewById<MinAbleTabLayout>(R.id.tbHome).getTabAt(position))
            }
        })

        var tab = requireView().findViewById<MinAbleTabLayout>(R.id.tbHome)
        tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView == null) return
                try {
                    // The tag was set in configureTab; if the cast fails, the previous
                    // currentCategory is kept.
                    val position = tab.customView?.tag as Int
                    currentCategory = if (position < categories.size) categories[position] else null
                } catch (e: Exception) {
                }
                trackCurrentPage()
                val view = tab.customView
                if (view != null) {
                    val textView = view.findViewById<TextView>(R.id.tvTabItem)
                    textView?.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                    view.findViewById<ImageView>(R.id.imgTabItem).visibility = View.VISIBLE
                }
                // Remembered so the next pop opens at this tab, then the page is refreshed.
                popPosition = tab.position
                refreshCurrentFragment()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) return
                val view = tab.customView
                if (view != null) {
                    val textView = view.findViewById<TextView>(R.id.tvTabItem)
                    textView?.setTextColor(Color.BLACK)
                    // INVISIBLE keeps the icon's space, so the tab width does not change between
                    // states.
                    view.findViewById<ImageView>(R.id.imgTabItem).visibility = View.INVISIBLE
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // Tapping the no-network view reloads the categories.
        requireView().findViewById<ConstraintLayout>(R.id.clNoNetRoot).setOnClickListener { v-> onFragmentResume() }
    }

}
