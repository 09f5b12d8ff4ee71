/*
 * Shows three pages of wallpapers the user has already set, in a ViewPager2 linked to a tab strip,
 * and opens on the page index passed in the launch intent. initIntent stores that index in
 * startIndex, and the page jump uses it only after initView has built the pages and tabs. initView
 * fills the fragment list, gives it to the pager adapter and attaches a TabLayoutMediator that
 * gives each tab a custom view. initListener then recolours those custom views as the selection
 * changes.
 */
package com.dalritro.pipi.wallpaper.mine

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import unnamed.CipherFacade.decode

/*
* 已经设置壁纸记录
* */
class HasSetHistoryActivity:BaseActivity() {

    var startIndex=0
    /**
     * Titles are matched by index to the entries in fragments, so both lists must keep the same
     * order.
     */
    var tabTitles: List<String> = listOf(decode(""), decode(""), decode(""))
    var adapter: ViewPagerFragmentAdapter? = null
    private val fragments: ArrayList<Fragment> = arrayListOf()

    override fun getLayoutId(): Int = R.layout.activity_has_set_history



    override fun initBefore() {
        super.initBefore()
    }

    override fun initIntent() {
        super.initIntent()
        // Falls back to 0, the first page, when the extra is missing.
        startIndex= intent.getIntExtra(decode(""),0)
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvTitle).text= decode("")
        //添加fragment
        fragments.run {
            // These two pages use the same fragment class and differ only by wallpaper type 0 or
            // 1. The order of the add calls sets each page's tab position.
            add(HasSetWallpaperFragment().withWallpaperType(0))
            add(HasSetWallpaperFragment().withWallpaperType(1))
            add(HasSetGravityWallpaperFragment())
        }
        adapter = ViewPagerFragmentAdapter(this).setFragments(fragments)
        findViewById<ViewPager2>(R.id.vpHasSet).run {
            this.adapter = this@HasSetHistoryActivity.adapter
            // A limit of 3 keeps all three pages alive, so switching tabs does not rebuild them.
            offscreenPageLimit=3

        }

        TabLayoutMediator(findViewById<MinAbleTabLayout>(R.id.tbHasSet), findViewById<ViewPager2>(R.id.vpHasSet)) { tab: TabLayout.Tab, i: Int ->
            if (i < tabTitles.size) {
                LayoutInflater.from(this@HasSetHistoryActivity).inflate(R.layout.tab_has_set, null).apply {
                    findViewById<TextView>(R.id.tvTabItem).text = tabTitles[i]
                    tag = i
                    // TabLayout selects the first tab by default, so tab 0 starts with the
                    // selected colour and underline. Later changes are made by the listener in
                    // initListener.
                    if(i==0){
                        findViewById<TextView>(R.id.tvTabItem)?.setTextColor(Color.BLACK)
                        findViewById<View>(R.id.vLine)?.visibility = View.VISIBLE
                    }
                    tab.customView = this
                }
            }
        }.attach()

        //恢复之前的选中的item
        findViewById<ViewPager2>(R.id.vpHasSet).post {
            // The jump is posted so it runs after the mediator has attached and the pager has been
            // laid out. Passing false switches to the page without a scroll animation.
            restorePosition()
        }
    }

    private fun restorePosition() {
        findViewById<ViewPager2>(R.id.vpHasSet).setCurrentItem(startIndex,false)
    }

    override fun initListener() {
        super.initListener()
        findViewById<MinAbleTabLayout>(R.id.tbHasSet).addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs without a custom view have nothing to restyle.
                if(null==tab.customView) return
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(Color.BLACK)
                tab.customView?.findViewById<View>(R.id.vLine)?.visibility = View.VISIBLE
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if(null==tab.customView) return
                // Reverses onTabSelected: the text turns gray and the underline is removed from
                // layout.
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(Color.GRAY)
                tab.customView?.findViewById<View>(R.id.vLine)?.visibility = View.GONE
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        })
    }
}
