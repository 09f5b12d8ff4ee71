/*
 * Shows a tabbed pager of avatar lists with one page per category. The fragment is passed to
 * HomePresenter as its listener. onCategoriesLoaded binds the tabs to vpCategory and fills the
 * adapter with one AvatarListFragment per category, and all of those pages share one selection
 * state. An observer on the host activity's lifecycle tracks whether the activity is resumed and
 * reports exposure on each resume. The observer is added in initObserver and removed in onDestroy.
 */
package com.dalritro.pipi.wallpaper.nature

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.noober.background.view.BLView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.avatar.AvatarListFragment
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import kotlinx.android.synthetic.main.nature_fragment_avatar_personalized.*
import unnamed.PageSelectListener
import unnamed.AvatarListPresenter
import unnamed.CategoryListener
import unnamed.CipherFacade

class NatureAvatarFragment : BaseFragment(), CategoryListener, PageSelectListener {

    private val homePresenter by lazy { HomePresenter(this) }
    /**
     * One AvatarListPresenter is handed to every page, so the switch below changes the selection
     * for all category lists at once.
     */
    private val selectionState = AvatarListPresenter()
    /**
     * True between the host activity's ON_RESUME and ON_PAUSE; only activityObserver changes it.
     */
    private var isActivity = false
    private val viewPagerAdapter by lazy { ViewPagerFragmentAdapter(this) }
    /**
     * Lazy, so addObserver and removeObserver get the same instance; a different instance would
     * leave the registered observer attached.
     */
    private val activityObserver by lazy {
        object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onActivityResume() {
                isActivity = true
                // Every resume of the host activity reports exposure for this fragment again.
                reportExposure()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onActivityPause() {
                isActivity = false
            }
        }
    }
    override fun getLayoutId() = R.layout.nature_fragment_avatar_personalized


    override fun onDestroy() {
        super.onDestroy()
        (activity as? AppCompatActivity)?.lifecycle?.removeObserver(activityObserver)
    }

    override fun initObserver() {
        super.initObserver()
        (activity as? AppCompatActivity)?.lifecycle?.addObserver(activityObserver)
    }

    override fun loadData() {
        super.loadData()
        homePresenter.loadHomeRecommend(7)
    }

    override fun initViewPager() {
        super.initViewPager()
        vpCategory.adapter = viewPagerAdapter
        // Keeps up to three pages on each side of the current one alive, so nearby categories are
        // not rebuilt when tabs change.
        vpCategory.offscreenPageLimit = 3
    }

    override fun onCategoriesLoaded(list: ArrayList<CategoryBean>) {
        // attach() needs vpCategory to already have its adapter, which initViewPager sets; each
        // tab's label is list[position].name, or blank when that is null.
        TabLayoutMediator(
            tbCategory, vpCategory
        ) { tab: TabLayout.Tab, position: Int ->
            val item = list[position]
            tab.customView = LayoutInflater.from(context)
                .inflate(R.layout.layout_homt_tab_item_nature, null)
                ?.apply { findViewById<TextView>(R.id.tvTab)?.text = item.name ?: "" }
            // Only tab 0 starts with its indicator visible; later changes come from the listener
            // in initListeners.
            setTabSelected(this@NatureAvatarFragment, tab, position == 0)
        }.attach()
        // Each category becomes a new AvatarListFragment carrying that category and the shared
        // selectionState, so three categories give three pages to match three tabs.
        viewPagerAdapter.setFragments(
            list.mapTo(ArrayList<Fragment>()) {
                AvatarListFragment().apply {
                    this.category = it
                    this.avatarPresenter = selectionState
                }
            }
        ).notifyDataSetChanged()
    }

    override fun initListeners() {
        super.initListeners()
        llSwitch.setOnClickListener {
            // Each tap flips the selected state, picks the label for that state through
            // CipherFacade.decode, and pushes 1 for selected or 0 for unselected to the shared
            // presenter.
            tvSwitch.isSelected = !tvSwitch.isSelected
            tvSwitch.text =
                CipherFacade.decode(if (tvSwitch.isSelected) "" else "")
            selectionState.updateSelection(if (tvSwitch.isSelected) 1 else 0)
        }
        tbCategory.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) return
                // The indicator is shown first, then exposure is reported for the pager's current
                // page.
                setTabSelected(this@NatureAvatarFragment, tab, true)
                handleTabSelected(this@NatureAvatarFragment)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab == null) return
                setTabSelected(this@NatureAvatarFragment, tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    override fun onPageSelected(position: Int) {

    }


    companion object {

        /** Tab item 选中态切换（仅改变 vSelected 可见性） */
        private fun TabLayout.Tab.updateTabSelection(selected: Boolean) {
            // Tabs without a custom view are left unchanged.
            val tabItem = this.customView ?: return
            tabItem.findViewById<BLView>(R.id.vSelected).visibility = if (selected) View.VISIBLE else View.GONE
        }

        private fun setTabSelected(fragment: NatureAvatarFragment, tab: TabLayout.Tab, selected: Boolean) {
            tab.updateTabSelection(selected)
        }

        /** 通知 ViewPager 当前页的 Fragment 曝光 */
        private fun NatureAvatarFragment.dispatchFragmentVisible() {
            try {
                // Returns when the view is not available.
                if (vpCategory == null) return
                // Returns when the current item is past the adapter's pages, e.g. index 0 before
                // setFragments has filled it (itemCount 0).
                if (vpCategory.currentItem >= viewPagerAdapter.itemCount) return
                (viewPagerAdapter.createFragment(vpCategory.currentItem) as? BaseFragment)?.reportExposure()
            } catch (e: Exception) {
                // Exceptions are printed and swallowed, so a tab switch never fails because of
                // exposure reporting.
                e.printStackTrace()
            }
        }

        /** Tab 选中后通知当前页曝光 */
        private fun handleTabSelected(fragment: NatureAvatarFragment) {
            fragment.dispatchFragmentVisible()
        }
    }
}
