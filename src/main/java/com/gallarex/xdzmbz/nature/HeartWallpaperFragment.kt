/*
 * Hosts a category tab strip above a ViewPager2 of per-category wallpaper pages, with the category
 * list arriving asynchronously. Each time the fragment is shown, HomePresenter is asked to load
 * data for tabPosition, and the result comes back through the CategoryListener callback
 * onCategoriesLoaded. That callback fills the shared categories and fragments lists, which the
 * pager adapter and the TabLayoutMediator both read. It then rebuilds the tabs and jumps to the
 * default category. initData must run before initView, because the view setup uses the adapter
 * that initData creates. Tab appearance is owned by updateTabStyle, which both the mediator
 * callback and the selection listener call.
 */
package com.gallarex.xdzmbz.nature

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
import com.gallarex.xdzmbz.R
import com.noober.background.drawable.DrawableCreator
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.databinding.HeartLayoutTabItemNatureBinding
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.nature.NatureHomeItemFragment
import unnamed.CategoryListener
import unnamed.CipherFacade
import unnamed.dpIntToPxFloat

class HeartWallpaperFragment : BaseFragment(), CategoryListener {

    /**
     * This value picks the header image, is passed to the presenter's load call and is copied into
     * every child page.
     */
    var tabPosition: Int = 0
    /**
     * Written only by the selection listener, which stores the index of the last selected tab.
     */
    var currentTab = 0
    lateinit var presenter: HomePresenter
    lateinit var viewPagerAdapter: ViewPagerFragmentAdapter
    lateinit var mediator: TabLayoutMediator
    private val categories = arrayListOf<CategoryBean>()
    private val fragments = arrayListOf<Fragment>()

    fun withTabPosition(tabPosition: Int): HeartWallpaperFragment {
        this.tabPosition = tabPosition
        return this
    }

    /**
     * Same effect as withTabPosition, so a caller can use either name.
     */
    fun setType(type: Int) = withTabPosition(type)

    override fun getLayoutId(): Int {
        return R.layout.heart_fragment_wallpaper
    }

    override fun initData() {
        super.initData()
        this.presenter = HomePresenter(this)
        // The adapter keeps the same fragments list that onCategoriesLoaded later appends to.
        this.viewPagerAdapter = ViewPagerFragmentAdapter(this).setFragments(fragments)
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<ImageView>(com.dalritro.pipi.wallpaper.R.id.iv_bg_head).setImageResource(if (tabPosition == 0) R.mipmap.tadu else R.mipmap.tagu)
        requireView().findViewById<ViewPager2>(com.dalritro.pipi.wallpaper.R.id.vpHome).adapter = viewPagerAdapter
        requireView().findViewById<ViewPager2>(com.dalritro.pipi.wallpaper.R.id.vpHome).offscreenPageLimit = 2
        mediator = TabLayoutMediator(
            requireView().findViewById<MinAbleTabLayout>(com.dalritro.pipi.wallpaper.R.id.tbCategory),
            requireView().findViewById<ViewPager2>(com.dalritro.pipi.wallpaper.R.id.vpHome)
        ) { tab: TabLayout.Tab, pos: Int ->
            val context = context ?: return@TabLayoutMediator
            // Guards against the mediator asking for a page index that has no category entry yet.
            if (pos >= categories.size) return@TabLayoutMediator
            val viewBinding = HeartLayoutTabItemNatureBinding.inflate(LayoutInflater.from(context), null, false)
            viewBinding.tvTab.text = categories[pos].name
            viewBinding.tvTab.tag = pos
            tab.customView = viewBinding.root
            // Styles the tab as selected only if it is the first one; later changes of selection
            // are restyled by the listener added in initAdapterListener.
            updateTabStyle(tab, pos == 0)
        }
    }

    override fun onFragmentShow() {
        super.onFragmentShow()
        presenter.loadHomeRecommend(tabPosition)
    }

    override fun onCategoriesLoaded(categories: ArrayList<CategoryBean>) {
        // The default is 0, and the first category flagged defaultShow wins. For example, with
        // flags [false, true, true] the target is 1.
        var targetIndex = 0
        for (idx in categories.indices) {
            if (categories[idx].defaultShow) {
                targetIndex = idx
                break
            }
        }
        this.categories.clear()
        this.categories.addAll(categories)
        // The mediator is detached before the adapter changes and attached again afterwards, so
        // the tabs are rebuilt from the new pages and the configuration callback runs for each
        // position.
        mediator.detach()
        categories.forEachIndexed { pos, cat ->
            fragments += NatureHomeItemFragment().withCategory(cat).withTabPosition(tabPosition)
        }
        viewPagerAdapter.setFragments(fragments).notifyDataSetChanged()
        mediator.attach()
        // Posting defers the jump until the pager has processed the adapter change. The view may
        // be gone by then, so the lookup is null-safe.
        view?.findViewById<ViewPager2>(com.dalritro.pipi.wallpaper.R.id.vpHome)?.post {
            scrollPagerTo(targetIndex)
        }
    }

    private fun scrollPagerTo(targetIndex: Int) {
        val vpHome = view?.findViewById<ViewPager2>(com.dalritro.pipi.wallpaper.R.id.vpHome)
        // Passing false jumps straight to the page without a smooth-scroll animation.
        vpHome?.setCurrentItem(targetIndex, false)
    }

    override fun onError(errorCode: Int) {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initListener() {
        super.initListener()
    }

    override fun initAdapterListener() {
        super.initAdapterListener()
        requireView().findViewById<MinAbleTabLayout>(com.dalritro.pipi.wallpaper.R.id.tbCategory).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs that the mediator callback has not given a custom view are ignored, so
                // updateTabStyle never sees them.
                tab.customView ?: return
                updateTabStyle(tab, true)
                currentTab = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView ?: return
                updateTabStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Swaps the tab's view_selected background and restyles its tvTab label. A selected tab gets a
     * black pill with a 1dp black stroke and bold white text; an unselected tab gets a white pill
     * with normal black text. Both pills have a 30dp corner radius.
     */
    private fun updateTabStyle(tab: TabLayout.Tab, selected: Boolean) {
        val customView = tab.customView ?: return
        val creatorBuilder = DrawableCreator.Builder()
        if (selected) {
            creatorBuilder
                .setStrokeColor(Color.BLACK)
                .setStrokeWidth(dpIntToPxFloat(1, requireContext()))
                .setGradientColor(Color.BLACK, Color.BLACK)
                .setGradientAngle(90)
                .setCornersRadius(dpIntToPxFloat(30, requireContext()))
        } else {
            creatorBuilder.setSolidColor(Color.WHITE)
                .setCornersRadius(dpIntToPxFloat(30, requireContext()))
        }
        val background = creatorBuilder.build()
        val view = customView.findViewById<View>(R.id.view_selected)
        // The indicator view is made visible in both states; only its background differs.
        view.visibility = View.VISIBLE
        view.background = background

        val textView = customView.findViewById<TextView>(R.id.tvTab)
        textView.setTextColor(if (selected) Color.WHITE else Color.BLACK)
        textView.typeface = Typeface.defaultFromStyle(if (selected) Typeface.BOLD else Typeface.NORMAL)
    }
}
