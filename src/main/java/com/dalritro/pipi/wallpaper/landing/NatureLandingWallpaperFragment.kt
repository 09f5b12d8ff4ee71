/*
 * Hosts a tab page of wallpaper categories in which every tab shows a NatureLandingItemFragment
 * for its category. loadData asks HomePresenter for the categories. They come back through
 * onCategoriesLoaded, which passes them to updateCategories and then hides the more-options icon
 * or the whole tab strip when there are few of them. configureTab builds a custom view for each
 * tab. onCustomTabSelected and onCustomTabUnselected restyle that view. setupViewPager adds the
 * header title and a VIP entry, which is shown only to channels that are not eligible.
 */
package com.dalritro.pipi.wallpaper.landing

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.tabs.TabLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.BaseTabFragment
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout

import unnamed.CategoryListener
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.VipRouter

class NatureLandingWallpaperFragment() : BaseTabFragment(), CategoryListener {
    /**
     * Both factory methods return the same page type, so the default tab and every other tab
     * behave alike.
     */
    override fun createDefaultFragment(categoryBean: CategoryBean): BaseFragment {
        return NatureLandingItemFragment(categoryBean)
    }

    override fun createFragment(categoryBean: CategoryBean): BaseFragment {
        return NatureLandingItemFragment(categoryBean)
    }

    override fun setupViewPager() {
        // The base setup runs first, and then the header title and the VIP icon are filled in on
        // the inflated view.
        super.setupViewPager()
        requireView().findViewById<TextView>(R.id.tabNatureTitle).text =
            CipherFacade.decode("")
        // The VIP icon is GONE when AppManager.isChannelEligible() is true and VISIBLE otherwise.
        requireView().findViewById<ImageView>(R.id.tabNatureVip).visibility =
            if (AppManager
                    .isChannelEligible()
            ) View.GONE else View.VISIBLE
        // Opens the VIP page and reports the click
        requireView().findViewById<ImageView>(R.id.tabNatureVip).setOnClickListener {
            VipRouter.navigateToVip(
                requireContext(), EventHelper().apply { fromPage = CipherFacade.decode("") }
            )
            EventTracker.trackEvent(
                CipherFacade.decode(""), EventTracker.buildProperties(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode("")
                )
            )
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_landing_layout_nature
    }


    /**
     * The presenter is created on first use with this fragment as its callback target, and
     * LazyThreadSafetyMode.NONE skips locking, so first access must come from a single thread.
     */
    private val presenter: HomePresenter by lazy(LazyThreadSafetyMode.NONE) {
        HomePresenter(this)
    }

    override fun loadData() {
        // The value 4 goes straight to loadHomeRecommend, and the results are expected back
        // through the CategoryListener callbacks.
        presenter.loadHomeRecommend(4)
    }

    override fun onCategoriesLoaded(categoryList: ArrayList<CategoryBean>) {
        updateCategories(categoryList)
        // These checks read categories after updateCategories, not the incoming list. With 3
        // categories only the more-options icon is hidden, and with 1 category the tab strip is
        // hidden too.
        if (categories.size <= 4) {
            requireView().findViewById<ImageView>(R.id.baseTabMoreOptionsIcon).visibility = View.GONE
        }
        if (categories.size == 1) {
            requireView().findViewById<MinAbleTabLayout>(R.id.baseTabOptions).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.baseTabMoreOptionsIcon).visibility = View.GONE
        }
    }

    /**
     * Any load error shows the no-network state, whatever position it reports.
     */
    override fun showError(position: Int) {
        showNoNet()
    }

    override fun configureTab(tab: TabLayout.Tab, position: Int) {
        // A tab whose index is past the current category list keeps its default view.
        if (position >= categories.size) {
            return
        }
        // The view is inflated without a parent, and its tag records the tab index.
        val tabView = LayoutInflater.from(
            activity?.applicationContext
        )
            .inflate(R.layout.layout_homt_tab_item, null)
        val tabInfo = categories[position]
        tabView.findViewById<TextView>(R.id.tvTabItem).text = tabInfo.name
        tabView.tag = position
        tab.customView = tabView
    }

    /**
     * INVISIBLE rather than GONE keeps the indicator's space, so the label does not shift when the
     * selection moves.
     */
    override fun onCustomTabUnselected(tab: TabLayout.Tab) {
        tab.customView?.let {
            it.findViewById<ImageView>(R.id.imgTabItem).visibility = View.INVISIBLE
            tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(
                ContextCompat.getColor(
                    activity?.applicationContext!!,
                    R.color.text_color_no_sel_home_tab
                )
            )
        }
    }

    /**
     * This mirrors onCustomTabUnselected: it shows the indicator and uses the selected text
     * colour.
     */
    override fun onCustomTabSelected(tab: TabLayout.Tab) {
        tab.customView?.let {
            it.findViewById<ImageView>(R.id.imgTabItem).visibility = View.VISIBLE
            tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(
                ContextCompat.getColor(
                    activity?.applicationContext!!, R.color.text_color_sel_home_tab
                )
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
