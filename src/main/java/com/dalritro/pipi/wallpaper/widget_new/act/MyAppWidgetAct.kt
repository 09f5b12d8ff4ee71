/*
 * Hosts a tabbed pager of five widget pages: four MyWidgetFragment pages, each given its own
 * decrypted widget key, and one WidgetCategoryFragment in shortcut mode. setupTabMediator builds
 * the adapter around the shared fragments list and creates the TabLayoutMediator. setupPager
 * installs that adapter on the ViewPager2. populateFragments fills the list and re-attaches the
 * mediator, which builds the tabs from tabTitles through configureTab. Selecting a tab restyles
 * its custom view and logs a tab-show event, and the close and guide buttons also log events
 * before acting.
 */
package com.dalritro.pipi.wallpaper.widget_new.act

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.widget_new.fragment.MyWidgetFragment
import com.dalritro.pipi.wallpaper.widget_new.fragment.WidgetCategoryFragment
import unnamed.AppConfig2
import unnamed.CipherFacade
import unnamed.CourseDialogHelper
import unnamed.EventTracker

class MyAppWidgetAct : BaseActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyAppWidgetAct::class.java))
        }
    }

    /**
     * Index of the most recently selected tab, written by onTabSelected.
     */
    private var selectedTab = 0
    private lateinit var mediator: TabLayoutMediator
    /**
     * Titles indexed by tab position, one per page added in populateFragments, so configureTab and
     * recordTabShow can read them with a pager position.
     */
    private val tabTitles =
        arrayOf(
            CipherFacade.decrypt(""), CipherFacade.decrypt(""), CipherFacade.decrypt(""),
            CipherFacade.decrypt(""), CipherFacade.decrypt("")
        )
    private lateinit var pagerAdapter: ViewPagerFragmentAdapter
    /**
     * The same list instance is handed to the adapter in setupTabMediator and filled later in
     * populateFragments.
     */
    private val fragments = mutableListOf<androidx.fragment.app.Fragment>()

    /**
     * Needs setupTabMediator to have run first, because mediator and pagerAdapter are lateinit and
     * reading them earlier throws UninitializedPropertyAccessException.
     */
    override fun populateFragments() {
        mediator.detach()

        val TimeWidgetListFragment1 = MyWidgetFragment().apply {
            setWidgetKey(CipherFacade.decrypt(""))
        }

        val TimeWidgetListFragment1Solar =
            MyWidgetFragment().apply { setWidgetKey(CipherFacade.decrypt("")) }
        val TimeWidgetListFragment1Lunar =
            MyWidgetFragment().apply { setWidgetKey(CipherFacade.decrypt("")) }
        val TimeWidgetListFragment3 = MyWidgetFragment().apply { setWidgetKey(CipherFacade.decrypt("")) }
        val widgetCategoryFragment = WidgetCategoryFragment().apply {
            setCategoryCode(CipherFacade.decrypt(""))
            setShortcutMode(true)
        }
        fragments.add(TimeWidgetListFragment1)
        fragments.add(TimeWidgetListFragment1Solar)
        fragments.add(TimeWidgetListFragment1Lunar)
        fragments.add(TimeWidgetListFragment3)
        fragments.add(widgetCategoryFragment)
        // setFragments returns the adapter, so the change notice covers positions 0 to 4 once the
        // five pages are in the list.
        pagerAdapter.setFragments(fragments).notifyItemRangeChanged(0, fragments.size)

        // Attaching builds one tab per adapter item, calling configureTab for each position.
        mediator.attach()
        // Posting defers the jump to page 0 until the pager has processed the new items.
        findViewById<ViewPager2>(R.id.myWidgetPager)?.post { resetPagerPosition() }
    }

    /**
     * Only creates the adapter and the mediator; the mediator is attached later, in
     * populateFragments, once the pages exist.
     */
    override fun setupTabMediator() {
        pagerAdapter = ViewPagerFragmentAdapter(this).setFragments(fragments)
        mediator = TabLayoutMediator(
            findViewById(R.id.myWidgetTab), findViewById(R.id.myWidgetPager)
        ) { tab: TabLayout.Tab, position: Int ->
            configureTab(tab, position)
        }
    }

    override fun setupPager() {

        // The guide text is hidden only when the config value equals the decrypted key and app
        // style is also enabled; otherwise it stays visible and clickable.
        if (CipherFacade.decrypt("") == AppConfig2.currentValue() && AppManager.isAppStyleEnabled()) {
            findViewById<TextView>(R.id.tvGuide).visibility = View.GONE
        }

        findViewById<ViewPager2>(R.id.myWidgetPager).adapter = pagerAdapter
        // A limit of 5 keeps every page's fragment alive offscreen, so switching tabs does not
        // recreate them.
        findViewById<ViewPager2>(R.id.myWidgetPager).offscreenPageLimit = 5
    }

    override fun getLayoutId(): Int = R.layout.activity_my_app_widget_new

    override fun bindListeners() {
        findViewById<ImageView?>(R.id.close)?.setOnClickListener { onCloseClick(it) }
        findViewById<TextView>(R.id.tvGuide).setOnClickListener { onGuideClick(it) }

        findViewById<MinAbleTabLayout>(R.id.myWidgetTab).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            // Selected tabs get black text and a visible indicator image.
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.let {
                    it.findViewById<TextView>(R.id.tvTabItem)
                        ?.setTextColor(ContextCompat.getColor(this@MyAppWidgetAct, R.color.black))
                    it.findViewById<ImageView>(R.id.imgTabItem).visibility = View.VISIBLE
                }
                selectedTab = tab.position
                recordTabShow(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.let {
                    it.findViewById<TextView>(R.id.tvTabItem)
                        ?.setTextColor(Color.GRAY)
                    // INVISIBLE rather than GONE keeps the image's space, so the tab's size does
                    // not change when it is selected or unselected.
                    it.findViewById<ImageView>(R.id.imgTabItem).visibility = View.INVISIBLE
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun onCloseClick(view: View) {
        EventTracker.trackEvent(
            CipherFacade.decrypt(""), EventTracker.buildProperties(
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""), CipherFacade.decrypt(""), CipherFacade.decrypt("")
            )
        )
        finish()
    }

    private fun onGuideClick(view: View) {
        EventTracker.trackEvent(
            CipherFacade.decrypt(""),
            EventTracker.buildProperties(
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt("")
            )
        )
        CourseDialogHelper.showCourseDialog(this@MyAppWidgetAct)
    }


    /**
     * pos must be below tabTitles.size, because it indexes the titles array directly.
     */
    private fun recordTabShow(pos: Int) {
        EventTracker.trackEvent(
            CipherFacade.decrypt(""),
            EventTracker.buildProperties(
                CipherFacade.decrypt(""), CipherFacade.decrypt(""),
                CipherFacade.decrypt(""), CipherFacade.decrypt(""), null, tabTitles[pos]
            )
        )
    }


    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Positions without a title are left with the default tab view.
        if (position >= tabTitles.size) return

        val inflater = LayoutInflater.from(this)
        tab.customView = inflater.inflate(
            R.layout.tab_item_common, null
        )?.apply {
            findViewById<TextView>(R.id.tvTabItem)?.text = tabTitles[position]
            // Stores the position on the custom view as its tag.
            tag = position
            // Tab 0 is styled as selected when it is created, matching the page that
            // resetPagerPosition shows.
            if (position == 0) {
                findViewById<TextView>(R.id.tvTabItem)
                    ?.setTextColor(ContextCompat.getColor(this@MyAppWidgetAct, R.color.black))
                findViewById<ImageView>(R.id.imgTabItem).visibility = View.VISIBLE
            }
        }
    }


    /**
     * Jumps to the first page without a smooth-scroll animation.
     */
    private fun resetPagerPosition() {
        findViewById<ViewPager2>(R.id.myWidgetPager)?.apply {
            setCurrentItem(
                0,
                false
            )
        }
    }
}
