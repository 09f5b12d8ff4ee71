/*
 * Shows a tabbed pager of category pages. A HomePresenter loads the categories, and this fragment,
 * as its CategoryListener, turns each one into a MagicItemFragment page with a matching tab. A
 * TabLayoutMediator links the tab strip to the ViewPager2 and calls setupTabView to draw each tab
 * from the shared categories list, so that list must be filled before the mediator is attached.
 * Tab listeners swap each tab chip's background and text colour and record the selected position.
 * When loading fails, a no-network panel is shown, and tapping it repeats the load.
 */
package com.dalritro.pipi.wallpaper.magic

import android.view.LayoutInflater
import android.view.View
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
import com.dalritro.pipi.wallpaper.home.elment.CategoryPopLayout
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.CategoryListener
import unnamed.MessageEvent

class MagicFragment : BaseFragment(), CategoryListener {

    /**
     * Holds the loaded categories that setupTabView reads by tab position to get each tab's title.
     */
    private val categories: ArrayList<CategoryBean> = ArrayList()

    lateinit var presenter: HomePresenter
    lateinit var mediator: TabLayoutMediator
    /**
     * Page list shared with the adapter, which is given this same list both here and after new
     * pages are appended.
     */
    private val fragments: MutableList<Fragment> = mutableListOf()

    lateinit var adapter: ViewPagerFragmentAdapter

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initData() {
        super.initData()
        // Registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)
        presenter = HomePresenter(this)
        // The adapter is created here because initViews assigns it to the pager, so initData has
        // to run first.
        adapter = ViewPagerFragmentAdapter(this).setFragments(fragments)
    }

    override fun loadData() {
        super.loadData()
        presenter.loadHomeRecommend(3)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_magic
    }

    override fun initViews() {
        super.initViews()
        requireView().findViewById<ViewPager2>(R.id.vpHome).adapter = adapter
        // Keeps up to two pages on each side of the current one alive, so nearby category pages
        // are not rebuilt on every swipe.
        requireView().findViewById<ViewPager2>(R.id.vpHome).offscreenPageLimit = 2
        // The mediator is only built here. It is attached in onCategoriesLoaded once there are
        // pages and categories to draw tabs from.
        mediator = TabLayoutMediator(
            requireView().findViewById<MinAbleTabLayout>(R.id.magicTbHome),
            requireView().findViewById<ViewPager2>(R.id.vpHome)
        ) { tab, position ->
            setupTabView(tab, position)
        }
    }

    override fun showError(errorTipStringId: Int) {
        val clNoNetRoot = view?.findViewById<ConstraintLayout>(R.id.clNoNetRoot)
        if (clNoNetRoot != null) {
            clNoNetRoot.visibility = View.VISIBLE
        }
    }

    override fun onCategoriesLoaded(list: ArrayList<CategoryBean>) {
        // A single category needs no tab strip, so it is hidden and only the one page shows.
        if (list.size == 1) {
            requireView().findViewById<MinAbleTabLayout>(R.id.magicTbHome).visibility = View.GONE
        }
        val clNoNetRoot = view?.findViewById<ConstraintLayout>(R.id.clNoNetRoot)
        if (clNoNetRoot != null) {
            clNoNetRoot.visibility = View.GONE
        }
        // The first category flagged defaultShow becomes the start page. For example, with flags
        // false, false, true it is 2, and with no flag set it stays 0.
        var firshPosition: Int = 0
        for (index in list.indices) {
            if (list[index].defaultShow) {
                firshPosition = index
                break
            }
        }
        // Categories are replaced before the mediator is reattached, because attaching rebuilds
        // every tab through setupTabView, which looks up names in this list.
        categories.clear()
        categories.addAll(list)
        val categoryPopLayout = view?.findViewById<CategoryPopLayout>(R.id.categoryPopLayout)
        if (categoryPopLayout != null) {
            categoryPopLayout.setTabs(list)
        }
        // Detaching stops the mediator from building tabs while the page set changes. The attach
        // after notifyDataSetChanged then creates one tab per adapter page.
        mediator.detach()
        list.forEachIndexed { index, categoryBean ->
            fragments.add(MagicItemFragment(categoryBean))
        }
        adapter.setFragments(fragments).notifyDataSetChanged()
        mediator.attach()
        val vpHome = view?.findViewById<ViewPager2>(R.id.vpHome)
        if (vpHome != null) {
            // Posting defers the jump until the pager has handled the adapter change. Otherwise
            // the target page might not exist yet.
            vpHome.post {
                scrollToPosition(firshPosition)
            }
        }
    }

    private fun scrollToPosition(position: Int) {
        val vpHome = view?.findViewById<ViewPager2>(R.id.vpHome)
        if (vpHome != null) {
            // Passing false jumps straight to the page without a scroll animation.
            vpHome.setCurrentItem(position, false)
        }
    }

    private fun setupTabView(tab: TabLayout.Tab, position: Int) {
        // Skips positions without a category and tabs built while the fragment has no context,
        // since inflation needs one.
        if (position < categories.size && context != null) {
            val tabBean: CategoryBean = categories[position]
            val tabText = tabBean.name

            // Create a custom view for each tab
            val inflater = LayoutInflater.from(context)
            val customView = inflater.inflate(R.layout.layout_new_homt_tab_item, null)

            if (customView != null) {
                // Set the tab text
                customView.findViewById<TextView>(R.id.tvTabItem)?.text = tabText
                // Stores the tab's index on its view.
                customView.tag = position
            }

            // Set the custom view
            tab.customView = customView

            // Only the first tab gets the selected look when it is created. Later changes are
            // restyled by the listener in initListeners.
            if (position == 0) {
                if (customView != null) {
                    customView.findViewById<TextView>(R.id.tvTabItem)?.setBackgroundResource(R.drawable.bg_28d4cf_c16)
                }
                if (customView != null) {
                    customView.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                }
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        requireView().findViewById<MinAbleTabLayout>(R.id.magicTbHome).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    return
                }
                if (tab.customView != null) {
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setBackgroundResource(R.drawable.bg_28d4cf_c16)
                }
                if (tab.customView != null) {
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(ContextCompat.getColor(requireContext(),R.color.white))
                }
                // Records the index of the tab that was last selected.
                currentPosition = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    return
                }
                if (tab.customView != null) {
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setBackgroundResource(R.drawable.bg_f6f7f9_c16)
                }
                if (tab.customView != null) {
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // Tapping the no-network panel reruns the same load that loadData starts. A successful
        // result hides the panel again in onCategoriesLoaded.
        requireView().findViewById<ConstraintLayout>(R.id.clNoNetRoot).setOnClickListener {
            loadData()
        }
    }


    var currentPosition: Int = 0

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
