/*
 * Shows a bottom popup with two tabbed pages for a theme: one for its apps and one for its widgets
 * and wps. initPopup builds the titles and fragments first. It then wires the ViewPager2 to the
 * TabLayout through a TabLayoutMediator and adds the close and tab-styling listeners. Titles and
 * fragments are kept in matching order, so tabTitles[i] labels fragments[i]. A selected tab shows
 * black text with its underline view visible, and an unselected one shows gray text with the
 * underline gone.
 */
package com.dalritro.pipi.wallpaper.theme

import android.annotation.SuppressLint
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
import unnamed.AdConfigProvider
import unnamed.CipherFacade
import unnamed.ConfirmDialogHost
import unnamed.EventTracker

@SuppressLint("ViewConstructor")
class ThemeDownloadDialog(
    var context: AppCompatActivity,
    var themeBean: ThemeBean,
    var selPos: Int = 0
) : BaseBottomPopupView(context), ConfirmDialogHost {

    private val fragments = mutableListOf<Fragment>()
    private val tabTitles = mutableListOf<String>()
    val adapter: ViewPagerFragmentAdapter by lazy {
        ViewPagerFragmentAdapter(context)
    }
    /**
     * Assigned in setupViewPager; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mediator: TabLayoutMediator


    private fun onCloseClick(view: View) {
        dismiss()
    }


    override fun initListeners() {
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            onCloseClick(it)
        }
        findViewById<TabLayout>(R.id.tbThemeDownloadDialog).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Only positions that had a title get a custom view, so a tab without one has
                // nothing to restyle.
                if (tab.customView == null) return
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                    ?.setTextColor(Color.BLACK)
                tab.customView?.findViewById<View>(R.id.vLine)?.visibility = View.VISIBLE
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) return
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                    ?.setTextColor(Color.GRAY)
                tab.customView?.findViewById<View>(R.id.vLine)?.visibility = View.GONE
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }


    override fun initPopup() {
        super.initPopup()
        // Pages come before the view pager because the mediator's tab callback reads tabTitles and
        // the adapter needs its fragments.
        setupPages()
        setupViewPager()
        // This listener is registered after setupViewPager has already set the first page, so it
        // does not style the initial tab.
        initListeners()
        onEmptyHook()
    }

    override fun setupPages() {
        // Title is the app count followed by a decoded suffix; when apps is null, decoded text
        // takes the place of the count.
        tabTitles.add("${themeBean.apps?.size ?: CipherFacade.decode("")}${CipherFacade.decode("")}")
        // Null lists count as zero; for example, 3 widgets and null wps give the count 3.
        tabTitles.add("${(themeBean.widgets?.size ?: 0) + (themeBean.wps?.size ?: 0)}${CipherFacade.decode("")}")
        fragments.add(ThemeDownloadIconItemFragment().apply {
            theme = this@ThemeDownloadDialog.themeBean
        })
        fragments.add(ThemeDownloadWidgetItemFragment().apply {
            this.themeBean = this@ThemeDownloadDialog.themeBean
        })

        adapter.setFragments(fragments)
    }

    override fun setupViewPager() {
        findViewById<ViewPager2>(R.id.vpThemeDownloadDialog).adapter = adapter
        // A limit of 3 exceeds the two pages, so neither fragment is released while off screen.
        findViewById<ViewPager2>(R.id.vpThemeDownloadDialog).offscreenPageLimit = 3
        mediator = TabLayoutMediator(
            findViewById<TabLayout>(R.id.tbThemeDownloadDialog),
            findViewById<ViewPager2>(R.id.vpThemeDownloadDialog)
        ) { tab, position ->
            if (position < tabTitles.size) {
                val tabview = LayoutInflater.from(context).inflate(R.layout.tab_theme_download, null)
                tabview.findViewById<TextView>(R.id.tvTabItem).setText(tabTitles[position])
                tabview.setTag(position)
                tab.setCustomView(tabview)
                // Styles the initial tab here, since the selection listener is not registered yet.
                if (position == selPos) {
                    tabview.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(Color.BLACK)
                    tabview.findViewById<View>(R.id.vLine)?.visibility = View.VISIBLE
                }
            }
        }
        mediator.attach()
        findViewById<ViewPager2>(R.id.vpThemeDownloadDialog).setCurrentItem(selPos, false)
    }


    override fun reportShow() {
        super.reportShow()
        // Reports the show with the theme id and the page tag info of the hosting activity.
        EventTracker.trackEvent(
            CipherFacade.decode(""),
            EventTracker.buildProperties(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                themeBean.id.toString(),
                AdConfigProvider.getPageTag(context).info
            )
        )
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_theme_download

    override fun onEmptyHook() {}
}
