/*
 * Shows avatar categories as tabs over a ViewPager2, one AvatarListFragment per category, with a
 * switch whose state object is shared by every page. loadCategories asks HomePresenter for the
 * categories and onCategoriesLoaded builds tabs and pages from them. The visible page is refreshed
 * when a tab is selected and each time the host activity resumes, through an observer added in
 * registerActivityObserver and removed in onDestroy. Most hooks look views up through
 * requireView(), which throws when the view does not exist.
 */
package com.dalritro.pipi.wallpaper.avatar

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import unnamed.AvatarListPresenter
import unnamed.CategoryListener
import unnamed.CipherFacade
import unnamed.EventTracker

class AvatarFragment : BaseFragment(), CategoryListener {

    /** 主页表现层  */
    private val homePresenter by lazy { HomePresenter(this) }
    /**
     * This single AvatarListPresenter is handed to every page as its avatarPresenter, and the
     * switch writes its state into it.
     */
    private val switchState = AvatarListPresenter()
    private val viewPagerAdapter by lazy { ViewPagerFragmentAdapter(this) }
    /**
     * Created lazily once, so the same instance that is added to the activity lifecycle is the one
     * later removed; each ON_RESUME of the host refreshes the visible page.
     */
    private val activityObserver: LifecycleObserver by lazy {
        object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                loadCurrentPage()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_avatar_personalized
    }

    fun onPageChanged(page: Int) {
        // no-op
    }


    /**
     * Selected tabs get black text and a visible indicator image; others get gray text and an
     * INVISIBLE image, which keeps the tab's size; tabs without a custom view are left as they
     * are.
     */
    private fun updateTabStyle(tab: TabLayout.Tab, selected: Boolean) {
        val root = tab.customView ?: return
        val tv = root.findViewById<TextView>(R.id.tvTabItem)
        tv.setTextColor(if (selected) Color.BLACK else Color.GRAY)

        root.findViewById<ImageView>(R.id.imgTabItem).visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }

    /**
     * 刷新当前页面的数据
     */
    private fun loadCurrentPage() {
        // Gets the fragment at the current index from the adapter and calls refreshData only when
        // it is a BaseFragment; any exception is printed and swallowed instead of reaching the tab
        // or lifecycle callback that called this.
        try {
            // 如果 ViewPager2 为空，则不处理页面数据
            if (view?.findViewById<ViewPager2>(R.id.vpCategory) == null) {
                return
            }
            // 如果 ViewPager2 当前页索引 >= Adapter的Item数量，也不处理
            if (requireView().findViewById<ViewPager2>(R.id.vpCategory).currentItem >= viewPagerAdapter.itemCount) {
                return
            }
            (viewPagerAdapter.createFragment(requireView().findViewById<ViewPager2>(R.id.vpCategory).currentItem) as? BaseFragment)
                ?.refreshData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only an AppCompatActivity host is observed; for any other host nothing is added here or
     * removed in onDestroy.
     */
    override fun registerActivityObserver() {
        super.registerActivityObserver()
        (activity as? AppCompatActivity)?.lifecycle?.addObserver(activityObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        (activity as? AppCompatActivity)?.lifecycle?.removeObserver(activityObserver)
    }

    override fun loadCategories() {
        super.loadCategories()
        // The fragment was given to HomePresenter at construction; the fixed argument 7 is passed
        // as is.
        homePresenter.requestCategoryList(7)
    }

    override fun initViewPager() {
        super.initViewPager()
        requireView().findViewById<ViewPager2>(R.id.vpCategory).let {
            it.adapter = viewPagerAdapter
            // Keeps up to three pages on each side of the current one alive, so nearby category
            // lists are not rebuilt on each swipe.
            it.offscreenPageLimit = 3
        }
    }

    /**
     * Tabs and pages come from the same list in the same order, so tab i matches page i; each tab
     * gets a custom view with the category name (blank when null), and only tab 0 starts styled as
     * selected.
     */
    override fun onCategoriesLoaded(categories: ArrayList<CategoryBean>) {
        TabLayoutMediator(
            requireView().findViewById<MinAbleTabLayout>(R.id.tbCategory),
            requireView().findViewById<ViewPager2>(R.id.vpCategory)
        ) { tab,i ->
            val data = categories[i]
            val root = LayoutInflater
                .from(context)
                .inflate(R.layout.tab_item_common, null)
            root?.findViewById<TextView>(R.id.tvTabItem)?.also { tvTabItem ->
                tvTabItem.text = data.name ?: ""
            }
            tab.customView = root
            updateTabStyle(tab, (i == 0))
        }.attach()
        // Each page receives its category and the shared switchState, and the new list goes to the
        // adapter through setFragments before notifyDataSetChanged.
        val pages = arrayListOf<Fragment>()
        categories.forEach {
            AvatarListFragment().let { fragment ->
                fragment.category = it
                fragment.avatarPresenter = switchState
                pages.add(fragment)
            }
        }
        viewPagerAdapter
            .setFragments(pages)
            .notifyDataSetChanged()
    }

    override fun initListeners() {
        super.initListeners()
        // Finishes the whole host activity, not just this fragment.
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            activity?.finish()
        }
        requireView().findViewById<LinearLayout>(R.id.llSwitch).setOnClickListener {
            // The flag is flipped first, and the label, the state sent to switchState and the
            // tracked value all read the new flag; e.g. a tap while unselected shows the selected
            // label and calls setState(1).
            requireView().findViewById<TextView>(R.id.tvSwitch).isSelected = !requireView().findViewById<TextView>(R.id.tvSwitch).isSelected
            requireView().findViewById<TextView>(R.id.tvSwitch).text = if (requireView().findViewById<TextView>(R.id.tvSwitch).isSelected) CipherFacade.decode("") else CipherFacade.decode("")
            switchState.setState(if (requireView().findViewById<TextView>(R.id.tvSwitch).isSelected) 1 else 0)
            // 埋点
            EventTracker.track(
                CipherFacade.decode(""), EventTracker.buildProperties(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    if (requireView().findViewById<TextView>(R.id.tvSwitch).isSelected) CipherFacade.decode("") else CipherFacade.decode("")
                )
            )
        }
        requireView().findViewById<MinAbleTabLayout>(R.id.tbCategory)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab ?: return
                    updateTabStyle(tab, true)
                    // Keeps the shown page's data current whenever the user picks a tab.
                    loadCurrentPage()
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab ?: return
                    updateTabStyle(tab, false)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    // no-op
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
