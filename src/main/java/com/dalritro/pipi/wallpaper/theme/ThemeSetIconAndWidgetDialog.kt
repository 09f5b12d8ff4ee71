/*
 * Shows a bottom popup with two tabs, one listing a theme's icons and one its widgets. Each tab is
 * backed by a fragment in a ViewPager2. initData builds the titles and fragments, and initViews
 * wires the pager to the TabLayout through a TabLayoutMediator and jumps to selPos. A tab listener
 * then restyles tabs and reports each selection. Because that listener is added after the jump,
 * the starting tab is styled in configureTab and reported from onShow instead.
 */
package com.dalritro.pipi.wallpaper.theme

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import kotlinx.android.synthetic.main.dialog_theme_set_icon_widget.view.*
import unnamed.CipherFacade
import unnamed.ConfirmDialogHost
import unnamed.EventTracker

/**
 * selPos picks the starting tab: 0 for icons and 1 for widgets. The same value decides which tab
 * configureTab highlights.
 */
class ThemeSetIconAndWidgetDialog(
    context: AppCompatActivity,
    var themeBean: ThemeBean,
    var selPos: Int = 0
) : BaseBottomPopupView(context), ConfirmDialogHost {
    /**
     * Built on first access, which happens in initData, using the constructor's activity.
     */
    val adapter: ViewPagerFragmentAdapter by lazy {
        ViewPagerFragmentAdapter(context)
    }
    override fun getImplLayoutId(): Int = R.layout.dialog_theme_set_icon_widget

    override fun initPopup() {
        super.initPopup()
        initData()
        initViews()
        initClickListeners()
        initObserver()
    }

    override fun onShow() {
        super.onShow()
        reportTabSelected(selPos)
    }

    override fun initData() {
        // Each title is the list size followed by a fixed suffix, for example 12 apps gives "12"
        // plus that suffix. When apps or widgets is null, a fixed text replaces the count instead
        // of 0.
        titles.add("${themeBean.apps?.size ?: CipherFacade.decrypt("")}${CipherFacade.decrypt("")}")
        titles.add("${themeBean.widgets?.size ?: CipherFacade.decrypt("")}${CipherFacade.decrypt("")}")
        // Fragment order must match title order, with index 0 for icons and index 1 for widgets,
        // because selPos and reportTabSelected rely on that order.
        fragments.add(ThemeSetIconItemFragment().apply {
            this.setThemeBean(this@ThemeSetIconAndWidgetDialog.themeBean)
        })
        fragments.add(ThemeSetWidgetItemFragment().apply {
            this.theme = this@ThemeSetIconAndWidgetDialog.themeBean
        })
        adapter.setFragments(fragments)
    }

    override fun initViews() {
        vpThemeSetIconAndWidgetDialog.adapter = adapter
        // A limit of 2 covers both pages, so both fragments stay created off screen instead of
        // being rebuilt on each switch.
        vpThemeSetIconAndWidgetDialog.offscreenPageLimit = 2
        mediator =
            TabLayoutMediator(tbThemeSetIconAndWidgetDialog, vpThemeSetIconAndWidgetDialog) { tab, position ->
                configureTab(tab, position)
            }
        // attach creates one tab per adapter page and calls configureTab for each one, so titles
        // must already be filled by initData.
        mediator.attach()
        // Jumps without animation. The selection listener is not registered yet, so it neither
        // reports nor restyles this jump.
        vpThemeSetIconAndWidgetDialog.setCurrentItem(selPos, false)
    }

    override fun initObserver() {

    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Skips any page that has no matching title, such as when the adapter holds more fragments
        // than titles.
        if (position >= titles.size) return

        val customView = LayoutInflater.from(context).inflate(R.layout.tab_theme_download, null)
        customView.apply {
            // 设置标题文本
            findViewById<TextView>(R.id.tvTabItem).text = titles[position]
            // 存储Tab的位置信息到customView中
            tag = position
        }
        tab.customView = customView

        // Only the starting tab gets the selected style here. The other tabs keep the layout's
        // default look until the listener restyles them.
        if (position == selPos) {
            customView.findViewById<TextView>(R.id.tvTabItem)?.apply {
                this.setTextColor(Color.BLACK)
            }
            customView.findViewById<View>(R.id.vLine)?.apply {
                this.visibility = View.VISIBLE
            }
        }
    }

    override fun initClickListeners() {
        imgClose.setOnClickListener {
            dismiss()
        }
        // 设置Tab选中监听
        tbThemeSetIconAndWidgetDialog.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabAdapterPosition = tab.position
                // Reports before the customView check, so the selection is recorded even for a tab
                // without a custom view.
                reportTabSelected(tabAdapterPosition)

                // 确保customView存在
                if (tab.customView == null) return

                // 设置选中状态的样式
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.apply {
                    this.setTextColor(Color.BLACK)
                }
                tab.customView?.findViewById<View>(R.id.vLine)?.apply {
                    this.visibility = View.VISIBLE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Unselected tabs turn grey and hide their underline, the reverse of the black
                // text and visible line set on selection.
                if (tab.customView == null) return
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.apply {
                    this.setTextColor(Color.GRAY)
                }
                tab.customView?.findViewById<View>(R.id.vLine)?.apply {
                    this.visibility = View.GONE
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // 不做处理
            }
        })
    }

    private fun reportTabSelected(position: Int) {
        // Positions 0 and 1 each map to their own property value, and any other position takes the
        // else branch. This is called from onShow with selPos and again on each later tab
        // selection.
        EventTracker.trackEvent(
            CipherFacade.decrypt(""),
            EventTracker.buildProperties(
                CipherFacade.decrypt(""),
                when (position) {
                    0 -> CipherFacade.decrypt("")
                    1 -> CipherFacade.decrypt("")
                    else -> ""
                },
                CipherFacade.decrypt(""),
                themeBean.id.toString()
            )
        )
    }

    /**
     * Filled in initData by appending, so running initData a second time would add duplicate
     * titles and fragments.
     */
    private var titles = mutableListOf<String>()
    private var fragments = mutableListOf<Fragment>()

    /**
     * Assigned in initViews; reading it before initPopup runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mediator: TabLayoutMediator

}
