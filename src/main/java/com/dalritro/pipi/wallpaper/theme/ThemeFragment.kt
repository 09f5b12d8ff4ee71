/*
 * Builds the main theme tab: a ViewPager2 of ThemeItemFragments linked to a tab strip, plus
 * buttons for custom icons and the setup tutorial. initViews creates the adapter and the mediator
 * over the shared tabs and fragments lists. loadData fetches the categories, and showTabs refills
 * both lists and rebuilds the pages. initViews must run before showTabs, because adapter is
 * lateinit.
 */
package com.dalritro.pipi.wallpaper.theme

import android.content.Intent
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.theme.bean.ThemeTabBean
import com.dalritro.pipi.wallpaper.theme.shortcuts.customize.UserCustomizeQuickIconActivity
import com.dalritro.pipi.wallpaper.theme.tutoria.ThemeSetupTutorialDialog
import unnamed.DialogBuilder
import unnamed.ThemePresenter

/** Theme tab of the main screen: one ThemeItemFragment per theme category, plus custom icons and a tutorial. */
class ThemeFragment : BaseFragment() {

    private val tabs = ArrayList<ThemeTabBean>()
    /**
     * This list is handed to the adapter in initViews and again in showTabs, which fills it with
     * one page per tab.
     */
    private val fragments = ArrayList<Fragment>()
    private val presenter = ThemePresenter()
    private lateinit var adapter: ViewPagerFragmentAdapter
    private var mediator: TabLayoutMediator? = null

    override fun getLayoutId(): Int = R.layout.fragment_theme

    override fun initViews() {
        super.initViews()
        adapter = ViewPagerFragmentAdapter(this).setFragments(fragments)
        val pager = requireView().findViewById<ViewPager2>(R.id.vpTheme)
        pager.adapter = adapter
        // The mediator is only created here; tabs appear once showTabs attaches it. Each title is
        // read from tabs by position, with an empty title past the end.
        mediator = TabLayoutMediator(requireView().findViewById<MinAbleTabLayout>(R.id.tbTheme), pager) { tab, position ->
            tab.text = tabs.getOrNull(position)?.name ?: ""
        }
        requireView().findViewById<FrameLayout>(R.id.srlCustomize).setOnClickListener {
            startActivity(Intent(requireContext(), UserCustomizeQuickIconActivity::class.java))
        }
        requireView().findViewById<FrameLayout>(R.id.themeUseTheTutorial).setOnClickListener {
            DialogBuilder.Builder(requireContext()).setContent(ThemeSetupTutorialDialog(requireContext())).show()
        }
    }

    override fun loadData() {
        super.loadData()
        // Null results, and results that arrive after the fragment is no longer added, are
        // dropped.
        presenter.loadTabs { list -> if (list != null && isAdded) showTabs(list) }
    }

    /** One page per tab. */
    fun showTabs(list: List<ThemeTabBean>) {
        // Detaching before changing the lists and attaching afterwards makes the mediator rebuild
        // the tab strip from the new titles.
        mediator?.detach()
        tabs.clear()
        tabs.addAll(list)
        fragments.clear()
        // Each page gets its category through tabBean, so page order matches title order.
        list.forEach { tab -> fragments.add(ThemeItemFragment().apply { tabBean = tab }) }
        adapter.setFragments(fragments).notifyDataSetChanged()
        mediator?.attach()
    }
}
