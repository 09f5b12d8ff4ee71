/*
 * Shows an author's profile: name and avatar at the top, then a two-page pager with that author's
 * video and picture lists under a tab strip. initData reads the AuthorBean from the launching
 * intent and builds the fragments and adapter. initView attaches the adapter to the ViewPager2 and
 * binds it to the TabLayout, whose custom tab views configureTab inflates. initListener restyles
 * those views on selection, and fetchAuthorInfo writes counts from a request's response into the
 * tab titles.
 */
package com.dalritro.pipi.wallpaper.author

import unnamed.applyOptions
import unnamed.options
import unnamed.build
import unnamed.requestWithCallback
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.bean.AuthorBean
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import org.json.JSONObject
import unnamed.ApiCallbacks
import unnamed.ApiEndpoints
import unnamed.CipherFacade

class AuthorUserInfoActivity : BaseActivity() {

    /**
     * Order matters: index 0 is the video page and 1 the picture page, matching tabTitles and the
     * counts set in updateTabCounts.
     */
    private val fragments: MutableList<Fragment> = ArrayList()
    private val tabTitles = arrayOf(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
    private var author: AuthorBean? = null
    /**
     * Set in initData and read in initView, so initData must run first; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pagerAdapter: ViewPagerFragmentAdapter
    lateinit var tabLayoutMediator: TabLayoutMediator

    override fun getLayoutId(): Int = R.layout.activity_author_user_info

    override fun initData() {
        super.initData()
        author = intent.getSerializableExtra(EXTRA_AUTHOR) as AuthorBean
        if (author == null) {
            ToastUtils.showShort(CipherFacade.keyedTransform(""))
            return
        }

        // Both fragments get the same name, or an empty string when the bean has none.
        fragments.add(AuthorVideoFragment(author?.name ?: ""))
        fragments.add(AuthorPictureFragment(author?.name ?: ""))
        pagerAdapter = ViewPagerFragmentAdapter(this).setFragments(fragments)
    }

    override fun initView() {
        super.initView()
        findViewById<ViewPager2>(R.id.vpMine).adapter = pagerAdapter
        // With only two pages, a limit of 2 keeps both fragments alive while swiping.
        findViewById<ViewPager2>(R.id.vpMine).offscreenPageLimit = 2
        findViewById<TextView>(R.id.authorName).text = author?.name
        Glide.with(this).load(author?.headUrl ?: "").options(RequestOptions().build()).into(findViewById<ImageView>(R.id.authorAvatar))
        tabLayoutMediator = TabLayoutMediator(
            findViewById<TabLayout>(R.id.tbMine),
            findViewById<ViewPager2>(R.id.vpMine)
        ) { tab, position ->
            configureTab(tab, position)
        }
        // attach() creates one tab per adapter page and calls configureTab for each, so it must
        // follow the adapter assignment above.
        tabLayoutMediator.attach()
    }

    // Inflates the custom tab view; the first tab starts out highlighted.
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        val tabView = LayoutInflater.from(this@AuthorUserInfoActivity).inflate(R.layout.layout_mine_tab_item, null)
        tabView.findViewById<TextView>(R.id.tvTabItem).text = tabTitles[position]
        tabView.tag = position
        // Only the first page is current at start, so only tab 0 gets the selected style here;
        // later changes go through the listener set in initListener.
        if (position == 0) {
            tabView.findViewById<TextView>(R.id.tvSelectView).visibility = View.VISIBLE
            tabView.findViewById<TextView>(R.id.tvTabItem).setTextColor(Color.BLACK)
            tabView.findViewById<TextView>(R.id.tvTabItem)?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            tabView.findViewById<TextView>(R.id.tvTabItem).setTextColor(Color.GRAY)
        }
        tab.customView = tabView
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.authorClose).setOnClickListener {
            this@AuthorUserInfoActivity.finish()
        }
        findViewById<TabLayout>(R.id.tbMine).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs without a custom view are skipped; every tab built by configureTab has one.
                if (tab.customView == null) return
                tab.customView?.let {
                    it.findViewById<TextView>(R.id.tvSelectView).visibility = View.VISIBLE
                    val color = Color.BLACK
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(color)
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) return
                tab.customView?.let {
                    // INVISIBLE rather than GONE keeps the indicator's space, so the tab keeps its
                    // size when deselected.
                    it.findViewById<TextView>(R.id.tvSelectView).visibility = View.INVISIBLE
                    val color = Color.GRAY
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(color)
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })
    }

    override fun fetchAuthorInfo() {
        // No request is made when there is no author or the author has no name.
        author?.name?.let {
            val map = JSONObject()
            map.put(CipherFacade.keyedTransform(""), it)
            ApiEndpoints().requestWithCallback(map, object : ApiCallbacks.RedPackageCallback {
                override fun onSuccess(jsonResponse: JSONObject?) {
                    // A null response or a null parse result returns early and leaves the tab
                    // titles unchanged.
                    val authorWallpaperBean = jsonResponse?.let {
                        GsonUtils.fromJson<AuthorWallpaperBean>(
                            it.optString(CipherFacade.keyedTransform("")),
                            AuthorWallpaperBean::class.java
                        )
                    } ?: return
                    // runOnUiThread runs the view update on the main thread, whichever thread
                    // delivers the callback.
                    runOnUiThread { updateTabCounts(this@AuthorUserInfoActivity, authorWallpaperBean) }
                }

                override fun onFailure(jsonResponse: JSONObject?) {
                }
            })
        }
    }

    // Writes the video and picture counts into the two tab titles.
    private fun updateTabCounts(activity: AuthorUserInfoActivity, bean: AuthorWallpaperBean) {
        val tagLayout = activity.findViewById<TabLayout>(R.id.tbMine)
        // Each title becomes a prefix plus the count; for example, a dynamicCount of 12 appends
        // 12. If a tab or its custom view is missing, the safe calls do nothing.
        tagLayout.getTabAt(0)?.customView?.findViewById<TextView>(R.id.tvTabItem)?.text = CipherFacade.keyedTransform("") + bean.dynamicCount
        tagLayout.getTabAt(1)?.customView?.findViewById<TextView>(R.id.tvTabItem)?.text = CipherFacade.keyedTransform("") + bean.staticCount
    }

    companion object {
        @JvmField
        val EXTRA_AUTHOR = CipherFacade.keyedTransform("")

        /**
         * Puts the author in the intent as a Serializable extra, which initData reads back.
         */
        fun start(context: Context, author: AuthorBean) {
            val intent = Intent(context, AuthorUserInfoActivity::class.java)
            intent.putExtra(CipherFacade.keyedTransform(""), author)
            context.startActivity(intent)
        }
    }
}
