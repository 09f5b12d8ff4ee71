/*
 * Hosts a tabbed screen of landing categories. loadData asks the presenter for recommended
 * categories, passing 4, and the presenter answers through onCategoriesLoaded, which hands the
 * list to the base class's updateCategories. The base class then builds one LandingItemFragment
 * per category and calls configureTab for each tab, which inflates a custom tab view. The
 * selection callbacks restyle that view: bg_28d4cf_c16 with white text when selected,
 * bg_f6f7f9_c16 with black text when not.
 */
package com.dalritro.pipi.wallpaper.landing

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.BaseTabFragment
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import unnamed.CategoryListener

class LandingWallpaperFragment  : BaseTabFragment(), CategoryListener {
    // 使用缓存懒加载初始化控制器
    private val homePresenterLazy = lazy { HomePresenter(this) }
    private val homePresenter: HomePresenter get() = homePresenterLazy.value



    override fun getLayoutId(): Int {
        return R.layout.fragment_landing_layout
    }

    override fun createFragment(bean: CategoryBean): BaseFragment {
        return LandingItemFragment(bean)
    }

    override fun createDefaultFragment(bean: CategoryBean): BaseFragment {
        return LandingItemFragment(bean)
    }


    override fun loadData() {
        homePresenter.loadHomeRecommend(4)
    }

    override fun showError(errorCode: Int) {
        showNoNet()
    }

    /**
     * A position outside the current category list gets no custom view. The inflated view's tag
     * holds its position.
     */
    override fun configureTab(tab: TabLayout.Tab, position: Int) {

        if (position < this.categories.size) {
            val category = this.categories[position]

            // 设置文本
            val text = category.name

            // Inflated without a parent; the view only joins the hierarchy through setCustomView
            // below.
            val homtNewTabItem = LayoutInflater.from(getContext()).inflate(R.layout.layout_new_homt_tab_item, null)
            if (homtNewTabItem != null) {
                homtNewTabItem.findViewById<TextView>(R.id.tvTabItem)?.text = text
                homtNewTabItem.setTag(position)
                // 默认选中效果
                if (position == 0) {
                    homtNewTabItem.findViewById<TextView>(R.id.tvTabItem)?.setBackgroundResource(R.drawable.bg_28d4cf_c16)
                    homtNewTabItem.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    ))
                }
            }
            tab.setCustomView(homtNewTabItem)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCategoriesLoaded(categoryList: ArrayList<CategoryBean>) {
        updateCategories(categoryList)
        // Four or fewer categories hide the more-options icon; with five or more it keeps the
        // visibility the layout gives it.
        if (categories.size <= 4){
            requireView().findViewById<ImageView>(R.id.baseTabMoreOptionsIcon).visibility = View.GONE
        }
    }

    /**
     * Both selection callbacks do nothing for a tab with no custom view, such as one past the
     * category list.
     */
    override fun onCustomTabSelected(tab: TabLayout.Tab) {
        if (tab.customView != null) {
            tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setBackgroundResource(R.drawable.bg_28d4cf_c16)
            tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(ContextCompat.getColor(
                requireContext(),
                R.color.white
            ))
        }
    }

    override fun onCustomTabUnselected(tab: TabLayout.Tab) {
        if (tab.customView != null) {
            tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setBackgroundResource(R.drawable.bg_f6f7f9_c16)
            tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(ContextCompat.getColor(
                requireContext(),
                R.color.black
            ))
        }
    }
}
