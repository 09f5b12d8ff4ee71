/*
 * Shows categorized magic content in the tabbed screen that BaseTabActivity provides. refreshData
 * asks a lazily built HomePresenter, which is given this activity, for recommendations.
 * onCategoriesLoaded passes the categories to setCategories. Each category page becomes a
 * MagicItemFragment through both factory hooks.
 */
package com.dalritro.pipi.wallpaper.magic

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.BaseTabActivity
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import unnamed.CategoryListener
import unnamed.CipherFacade

class MagicActivity : BaseTabActivity(), CategoryListener {

    /**
     * The presenter is created on first access rather than during activity construction.
     */
    private val presenter = lazy { HomePresenter(this) }

    val homePresenter: HomePresenter
        get() = presenter.value as HomePresenter
    
    override fun getLayoutId(): Int = R.layout.activity_magic2
    
    override fun createItemFragmentForTab(bean: CategoryBean): BaseFragment {
        return MagicItemFragment(bean)
    }
    
    override fun setupTitle() {
        super.setupTitle()
        findViewById<TextView>(R.id.tvTitle).text = CipherFacade.keyedTransform("")
    }
    
    override fun refreshData() {
        homePresenter.loadHomeRecommend(3)
    }
    
    override fun onCategoriesLoaded(categories: ArrayList<CategoryBean>) {
        setCategories(categories)
        // 分类不超过4个时，隐藏更多选项按钮
        if ((this.categories.size) <= 4) {
            findViewById<ImageView>(R.id.baseTabMoreOptionsIcon).visibility = View.GONE
        }
    }
    
    /**
     * Every page change calls onTabChanged.
     */
    override fun onPageSelected(position: Int) {
        onTabChanged()
    }
    
    override fun createItemFragment(bean: CategoryBean): BaseFragment {
        return MagicItemFragment(bean)
    }
}
