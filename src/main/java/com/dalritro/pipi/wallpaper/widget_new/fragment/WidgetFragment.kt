/*
 * Shows widget categories as tabs and the chosen category's widgets in a child fragment placed
 * below the tabs. loadData asks the controller for the list, and the controller reports back
 * through showWidgetList. That method stores each category's code and widgets in two lists of
 * equal length, indexed by tab position. Selecting a tab replaces the child fragment with a new
 * one for that position, and onPositionChanged lets the controller move the selection along the
 * same path.
 */
package com.dalritro.pipi.wallpaper.widget_new.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.dalritro.pipi.wallpaper.widget.bean.WidgetListDto
import com.dalritro.pipi.wallpaper.widget_new.act.MyAppWidgetAct
import com.google.android.material.tabs.TabLayout
import unnamed.CourseDialogHelper
import unnamed.WidgetCategoryView
import unnamed.WidgetController

/**
 * The Widget tab of MainActivity: the widget categories from the server as tabs above a
 * WidgetCategoryFragment showing the chosen one's widgets; "my widgets" opens MyAppWidgetAct, the guide the course.
 */
class WidgetFragment : BaseFragment(), WidgetCategoryView {

    /**
     * Created on first use, and registers this fragment as the view the controller reports to.
     */
    private val presenter by lazy { WidgetController().also { it.setWidgetCategoryView(this) } }
    /**
     * The container gets an id made at run time because it is added in code, and the child
     * transactions need an id to replace into.
     */
    private val containerId = View.generateViewId()
    private var categoryCodes: List<String> = emptyList()
    private var categoryWidgets: List<List<WidgetInfoBean>> = emptyList()

    override fun getLayoutId(): Int = R.layout.fragment_widget_list

    override fun initView() {
        val root = view as? ViewGroup ?: return
        // Zero width and height, with constraints on all four sides, make the container fill the
        // space between the bottom of the tab bar and the bottom of the parent.
        root.addView(FrameLayout(root.context).apply { id = containerId }, ConstraintLayout.LayoutParams(0, 0).apply {
            topToBottom = R.id.tbCategory
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        })
    }

    override fun initListeners() {
        findViewById(R.id.tvMyWidget)?.setOnClickListener { MyAppWidgetAct.start(requireContext()) }
        findViewById(R.id.tvGuide)?.setOnClickListener { CourseDialogHelper.showAccessible(requireContext()) }
        (findViewById(R.id.tbCategory) as? MinAbleTabLayout)?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showCategory(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun loadData() {
        presenter.fetchWidgetListDetail()
    }

    /** The categories arrived: one tab each, the first one shown. */
    override fun showWidgetList(dto: WidgetListDto) {
        categoryCodes = dto.widgetInfoList.orEmpty().map { it.categoryCode.orEmpty() }
        categoryWidgets = dto.widgetInfoList.orEmpty().map { it.widgetList.orEmpty() }
        val tabs = findViewById(R.id.tbCategory) as? MinAbleTabLayout ?: return
        tabs.removeAllTabs()
        // Tabs are added unselected, so the explicit select of tab 0 is what fires onTabSelected
        // and shows the first category. With no categories, nothing is shown.
        categoryCodes.forEach { tabs.addTab(tabs.newTab().setText(it), false) }
        tabs.getTabAt(0)?.select()
    }

    override fun onPositionChanged(position: Int) {
        (findViewById(R.id.tbCategory) as? MinAbleTabLayout)?.getTabAt(position)?.select()
    }

    private fun showCategory(position: Int) {
        // A position past the stored codes does nothing, and nothing is committed while the
        // fragment is not added.
        val code = categoryCodes.getOrNull(position) ?: return
        if (!isAdded) return
        childFragmentManager.beginTransaction()
            .replace(containerId, WidgetCategoryFragment().apply { setCategoryCode(code); updateAdapterData(categoryWidgets[position]) })
            .commitAllowingStateLoss()
    }
}
