/*
 * Shows a toolbar title over two swipeable wallpaper pages with matching tabs, all driven by one
 * string taken from the launching intent. initData stores that string in pageTitle, builds two
 * WallpaperList4MineFragment instances that share it as their keyword and differ only in source id
 * 0 and 1, and wraps them in a ViewPagerFragmentAdapter. initViews then reads pageTitle and the
 * adapter, so it needs initData to have run first. It sets the toolbar title, installs the adapter
 * on the ViewPager2 and links the pager to the TabLayout through a TabLayoutMediator.
 * bindListeners wires the back button and restyles tab views as the selection moves.
 */
package com.dalritro.pipi.wallpaper.mine

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import unnamed.CipherFacade

class WallPaperListActivity : BaseActivity() {
    /**
     * Set only through setAdapter11 in initData, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ViewPagerFragmentAdapter

    /**
     * Stays empty when the intent lacks the extra; it serves both as the fragments' keyword and as
     * the lookup key for resolveTitle.
     */
    private var pageTitle: String = ""

    fun getPageTitle(): String = pageTitle

    private lateinit var tabLayoutMediator: TabLayoutMediator

    /**
     * Its order matches tabTitles, so the page at index i gets the title at index i.
     */
    private val fragments = mutableListOf<Fragment>()

    /**
     * Indexed by page position in configureTabView, so the adapter must not report more pages than
     * this array has entries.
     */
    private val tabTitles = arrayOf(
        CipherFacade.decrypt(""),
        CipherFacade.decrypt("")
    )

    companion object {
        // The mediator calls this once per page. Position 0 starts in the selected style (black,
        // bold, indicator visible) because the pager opens on its first page, and other tabs start
        // gray.
        private fun configureTabView(activity: WallPaperListActivity, tab: TabLayout.Tab, position: Int) {
            val customView =
                LayoutInflater.from(activity).inflate(R.layout.layout_mine_tab_item, null)
            val text = activity.tabTitles[position]
            customView.findViewById<TextView>(R.id.tvTabItem).text = text
            customView.tag = position
            if (position == 0) {
                customView.findViewById<TextView>(R.id.tvSelectView).visibility = View.VISIBLE
                customView.findViewById<TextView>(R.id.tvTabItem)
                    .setTextColor(Color.BLACK)
                customView.findViewById<TextView>(R.id.tvTabItem)
                    ?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            } else {
                customView.findViewById<TextView>(R.id.tvTabItem)
                    .setTextColor(Color.GRAY)
            }
            tab.customView = customView
        }

        private fun onBackClicked(activity: WallPaperListActivity, view: View) {
            activity.onBackPressed()
        }
    }

    // Maps the passed-in page key to the title shown in the toolbar
    private fun resolveTitle(pageTitle: String): String {
        // Compares with equals against each key in turn and the first match wins; any unmatched
        // value, including an empty pageTitle, falls through to else.
        return when (pageTitle) {
            CipherFacade.decrypt("") -> CipherFacade.decrypt("")
            CipherFacade.decrypt("") -> CipherFacade.decrypt("")
            CipherFacade.decrypt("") -> CipherFacade.decrypt("")
            CipherFacade.decrypt("") -> CipherFacade.decrypt("")
            CipherFacade.decrypt("") -> CipherFacade.decrypt("")
            else -> CipherFacade.decrypt("")
        }
    }

    fun setPageTitle(pageTitle: String) {
        this.pageTitle = pageTitle
    }

    fun getTabLayoutMediator(): TabLayoutMediator {
        return tabLayoutMediator
    }

    fun setTabLayoutMediator(mediator: TabLayoutMediator) {
        this.tabLayoutMediator = mediator
    }

    override fun initViews() {
        super.initViews()
        //Toolbar Title
        findViewById<TextView>(R.id.tvTitle).text = resolveTitle(pageTitle)
        // Throws if initData has not yet created the adapter.
        findViewById<ViewPager2>(R.id.vpMine).adapter = getAdapter11()
        //设置预加载
        findViewById<ViewPager2>(R.id.vpMine).offscreenPageLimit = 2
        // attach() throws IllegalStateException if the pager has no adapter, so this must come
        // after the adapter is assigned.
        tabLayoutMediator = TabLayoutMediator(
            findViewById(R.id.tbMine),
            findViewById<ViewPager2>(R.id.vpMine)
        ) { tab, position -> configureTabView(this, tab, position) }
        //关联
        getTabLayoutMediator().attach()

    }

    override fun initData() {
        super.initData()
        (intent.getStringExtra(CipherFacade.decrypt("")) ?: "").apply {
            // Stored before the fragments are built so that both receive the same keyword.
            setPageTitle(this)
        }

        fragments.apply {
            add(
                WallpaperList4MineFragment().withKeyword(pageTitle).withSourceId(0)
            )

            add(
                WallpaperList4MineFragment().withKeyword(pageTitle).withSourceId(1)
            )
        }

        // This is the only place the adapter is created.
        setAdapter11(ViewPagerFragmentAdapter(this).setFragments(fragments))
    }

    fun getAdapter11(): ViewPagerFragmentAdapter {
        return adapter
    }

    fun setAdapter11(adapter: ViewPagerFragmentAdapter) {
        this.adapter = adapter
    }

    override fun bindListeners() {
        super.bindListeners()
        // The clicked view is passed along but onBackClicked only calls onBackPressed.
        findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            onBackClicked(this, it)
        }
        findViewById<TabLayout>(R.id.tbMine).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            // Repeats the selected styling from configureTabView so that tab views stay consistent
            // after the user switches tabs.
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    return //空强校验
                }
                tab.customView?.apply {
                    findViewById<TextView>(R.id.tvSelectView).visibility = View.VISIBLE
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                        ?.setTextColor(Color.BLACK)
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                        ?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    return //空强校验
                }
                tab.customView?.apply {
                    // INVISIBLE rather than GONE keeps the indicator's space, so the tab does not
                    // resize when it loses selection.
                    findViewById<TextView>(R.id.tvSelectView).visibility = View.INVISIBLE
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                        ?.setTextColor(Color.GRAY)
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                        ?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                }

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

    }

    /**
     * The layout must contain tvTitle, vpMine, tbMine and imgBack, because the lookups above
     * dereference them without null checks.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_wall_paper_list_mine
    }

}
