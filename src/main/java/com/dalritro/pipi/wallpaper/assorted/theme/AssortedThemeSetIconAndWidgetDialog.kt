/*
 * Shows a bottom popup where a TabLayout and a ViewPager2, kept in step by a TabLayoutMediator,
 * present the icon settings page for the given theme bean. initViews first fills parallel lists of
 * tab titles and fragments and passes the fragments to the adapter. It then attaches the mediator,
 * which inflates a custom view for each tab, and registers a listener that restyles tabs as the
 * selection changes. selPos picks the first tab styled and the page opened, so it should be a
 * valid page index.
 */
package com.dalritro.pipi.wallpaper.assorted.theme

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.theme.ThemeBean
import unnamed.CipherFacade
import unnamed.ConfirmDialogHost

/**
 * 套装主题图标&小部件设置弹框
 */
class AssortedThemeSetIconAndWidgetDialog(
    activity: AppCompatActivity,
    var themeBean: ThemeBean,
    var selPos: Int = 0
) : BaseBottomPopupView(activity), ConfirmDialogHost {
    /**
     * Assigned only in setupViewPager, so reading it before initViews throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mediator: TabLayoutMediator
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_theme_set_icon_widget
    }
    /**
     * The order matters: loadTabs must fill tabTitles and the adapter before setupViewPager
     * attaches the mediator, or attach builds tabs from empty lists.
     */
    override fun initViews() {
        super.initViews()
        loadTabs()
        setupViewPager()
        bindListeners()
        onHide()
    }
    override fun onPopupShow() {
        super.onPopupShow()
        onSelectedPosition(selPos)
    }
    override fun bindListeners() {
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { dismiss() }
        findViewById<TabLayout>(R.id.tbThemeSetIconAndWidgetDialog).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                onSelectedPosition(tab.position)
                // Tabs the mediator gave no custom view (positions past tabTitles) are left
                // unstyled.
                if (tab.customView == null) {
                    return
                }
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                    ?.setTextColor(Color.BLACK)
                tab.customView?.findViewById<View>(R.id.vLine)?.visibility = View.VISIBLE
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    return
                }
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                    ?.setTextColor(Color.GRAY)
                tab.customView?.findViewById<View>(R.id.vLine)?.visibility = View.GONE
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }
    override fun onHide() {
    }
    /**
     * Parallel to tabTitles: entry i of each belongs to pager page i.
     */
    private var fragments: MutableList<Fragment> = mutableListOf()
    private var tabTitles: MutableList<String> = mutableListOf()
    /**
     * Built lazily on its first use in loadTabs, so each dialog has one adapter.
     */
    val adapter: ViewPagerFragmentAdapter by lazy { ViewPagerFragmentAdapter(activity) }
    override fun loadTabs() {
        // The title is the theme's app count, or a CipherFacade value when apps is null, followed
        // by a second CipherFacade value.
        tabTitles.add("${themeBean.apps?.size ?: CipherFacade.keyedTransform("")}" + CipherFacade.keyedTransform(""))
        fragments.add(AssortedThemeSetIconItemFragment().also {
            it.setThemeBean(themeBean)
        })
        adapter.setFragments(fragments)
    }
    override fun setupViewPager() {
        findViewById<ViewPager2>(R.id.vpThemeSetIconAndWidgetDialog).adapter = adapter
        findViewById<ViewPager2>(R.id.vpThemeSetIconAndWidgetDialog).offscreenPageLimit = 1
        mediator = TabLayoutMediator(
            findViewById(R.id.tbThemeSetIconAndWidgetDialog),
            findViewById(R.id.vpThemeSetIconAndWidgetDialog)
        ) { tab, position ->
            if (position < tabTitles.size) {
                val customView =
                    LayoutInflater.from(context).inflate(R.layout.tab_theme_download, null)
                customView.findViewById<TextView>(R.id.tvTabItem).text = tabTitles[position]
                customView.tag = position
                tab.customView = customView
                // bindListeners runs after this method, so no selection listener exists when
                // attach selects a tab; the preselected tab is styled here instead.
                if (position == selPos) {
                    customView.findViewById<TextView>(R.id.tvTabItem)
                        ?.setTextColor(Color.BLACK)
                    customView.findViewById<View>(R.id.vLine)?.visibility = View.VISIBLE
                }
            }
        }.apply { attach() }
        // Jumps to selPos without animation; ViewPager2 clamps an index outside the page range.
        findViewById<ViewPager2>(R.id.vpThemeSetIconAndWidgetDialog).setCurrentItem(selPos, false)
    }

    private fun onSelectedPosition(pos: Int) {
    }

}
