/*
 * Builds a full-screen popup shown after a set succeeds. For the dynamic-wallpaper and text-lock
 * scenes it shows an open/close voice switch, and the user's choice is written to
 * WallPaperModuleHelper or TextLockManager. For every scene it requests recommendation tabs and
 * fills a ViewPager2 with one SetSuccessRecommendItemFragment per valid tab. onCreate runs
 * setupViews, bindListeners and loadTabs in that order, and setupViews creates the
 * TabLayoutMediator that addTabs attaches once the tab list arrives. Clicking a recommended item
 * dismisses the popup and forwards the item to setSuccessRecommendClickCallback.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity
import com.dalritro.pipi.wallpaper.detail.fragment.SetSuccessRecommendItemFragment
import com.dalritro.pipi.wallpaper.detail.model.SetSuccessRecommendTabBean
import com.dalritro.pipi.wallpaper.lock.TextLockManager
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import org.greenrobot.eventbus.EventBus
import unnamed.AdClosedEvent
import unnamed.EventTracker
import unnamed.RequestHelper
import unnamed.ShowEvent
import unnamed.CipherFacade
import unnamed.SuccessRecommendClickCallback

/**
 * 设置成功后，询问是否开启电话语音，并还推荐相关壁纸或主题
 */
class SetSuccessRecommendDialog(
    var activity: FragmentActivity, var setSuccessScene: SetSuccessScene,
    var bean: BaseBean
) : BaseFullScreenPopupView(activity) {

    /**
     * Titles of accepted tabs, kept in the same order as tabFragments, so a tab position indexes
     * both lists; configureTab and reportTabSelected read it by position.
     */
    private val tabTitles = mutableListOf<String>()
    private val tabFragments = mutableListOf<Fragment>()
    /**
     * Created in setupViews but attached only in addTabs, after the pager has its fragments; null
     * until setupViews runs.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    private val repository = RequestHelper()

    /**
     * Set by the caller; receives the clicked item after the popup has dismissed itself, and when
     * null a click only dismisses.
     */
    var setSuccessRecommendClickCallback: SuccessRecommendClickCallback? = null

    /**
     * Request key for the tab list, picked by scene; it is a getter, so it is evaluated again on
     * each read.
     */
    private val optionType: String
        get() = when (setSuccessScene) {
            SetSuccessScene.DYNAMIC_WALLPAPER -> CipherFacade.keyedTransform("")
            SetSuccessScene.TEXT_LOCK      -> CipherFacade.keyedTransform("")
            SetSuccessScene.DECORATE_WALLPAPER  -> CipherFacade.keyedTransform("")
            SetSuccessScene.DESKTOP_THEME    -> CipherFacade.keyedTransform("")
            else                           -> CipherFacade.keyedTransform("")
        }

    /**
     * Lazy, so it is built with the activity on first use, which is setupViews assigning it to the
     * ViewPager2.
     */
    private val vpAdapter: ViewPagerFragmentAdapter by lazy {
        ViewPagerFragmentAdapter(this.activity)
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_set_success_recommend

    /**
     * setupViews must run before loadTabs, because addTabs refreshes vpAdapter and attaches the
     * mediator that setupViews creates.
     */
    override fun onCreate() {
        super.onCreate()
        setupViews()
        bindListeners()
        loadTabs()
    }

    override fun onShow() {
        super.onShow()
        // Show and dismiss post their events under the same DetailActivity.getPageIds() check.
        if (DetailActivity.getPageIds()) {
            EventBus.getDefault().post(ShowEvent())
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        if (DetailActivity.getPageIds()) {
            EventBus.getDefault().post(AdClosedEvent())
        }
    }

    private fun bindListeners() {
        // Logs a tracking event and then dismisses; onDismiss then applies its own event check.
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""),
                EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("")
                )
            )

            dismiss()
        }
        // A selected tab gets black text and a visible indicator image; an unselected tab gets
        // gray text and an INVISIBLE image, which keeps its space in the layout.
        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) {
                    return
                }

                // The selection is reported before the styling is applied; the report looks up the
                // title by tab position.
                reportTabSelected(tab)

                val customView = tab.customView
                customView?.let {
                    it.findViewById<TextView>(R.id.tvTabItem)?.apply {
                        setTextColor(Color.BLACK)
                    }
                    it.findViewById<ImageView>(R.id.imgTabItem).visibility = View.VISIBLE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    val customView = tab.customView
                    customView?.let {
                        it.findViewById<TextView>(R.id.tvTabItem)?.apply {
                            setTextColor(Color.GRAY)
                        }
                        it.findViewById<ImageView>(R.id.imgTabItem).visibility = View.INVISIBLE
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // Opening voice stores false in the dynamic-wallpaper guide flag, which setupViews reads
        // back inverted as enabled; for text lock it calls markShown.
        findViewById<FrameLayout>(R.id.flOpenVoice).setOnClickListener {
            updateVoiceButtons(true)
            when (setSuccessScene) {
                SetSuccessScene.DYNAMIC_WALLPAPER -> {
                    WallPaperModuleHelper.setGuideShown(false)
                }

                SetSuccessScene.TEXT_LOCK -> {
                    TextLockManager.markShown()
                }

                else -> {}
            }
        }
        // Mirrors the open button: it stores true for the dynamic-wallpaper guide flag and resets
        // the text-lock flag.
        findViewById<FrameLayout>(R.id.flCloseVoice).setOnClickListener {
            updateVoiceButtons(false)

            when (setSuccessScene) {
                SetSuccessScene.DYNAMIC_WALLPAPER -> {
                    WallPaperModuleHelper.setGuideShown(true)
                }

                SetSuccessScene.TEXT_LOCK -> {
                    TextLockManager.resetShownFlag()
                }

                else -> {}
            }
        }
    }

    private fun loadTabs() {
        // A null list adds nothing, so the mediator is never attached and the pager stays empty.
        repository.requestRecommendTabs(optionType) { list ->
            list?.let { addTabs(it) }
        }
    }


    /**
     * Items with an empty or null tabCode or tabName are skipped, and the later !! rely on that
     * check. Example: from three items where the second has an empty tabName, two tabs result, at
     * positions 0 and 1.
     */
    private fun addTabs(list: List<SetSuccessRecommendTabBean>) {
        list.forEach { item ->
            if (
                !TextUtils.isEmpty(item.tabCode)
                &&
                !TextUtils.isEmpty(item.tabName)
            ) {
                tabTitles.add(item.tabName!!)
                val fragment = SetSuccessRecommendItemFragment().apply {
                    fromPage = item.tabCode!!
                    selectedBean = bean
                    scene = setSuccessScene
                    // Each fragment gets its own callback that dismisses the popup first and then
                    // forwards the bean and title to the outer callback.
                    itemClickListener = (object : SuccessRecommendClickCallback {
                        override fun onItemClick(bean : BaseBean, title: String) {
                            dismiss()
                            setSuccessRecommendClickCallback?.onItemClick(bean, title)
                        }
                    })
                }
                tabFragments.add(fragment)
            }
        }

        // The adapter gets the final fragment list before the mediator is attached, so the
        // mediator builds one tab per page that exists.
        vpAdapter
            .setFragments(tabFragments)
            .notifyDataSetChanged()

        // 数据加载完成后再 attach
        tabLayoutMediator?.attach()
    }

    /**
     * Only the dynamic-wallpaper and text-lock scenes show the voice switch, and each starts from
     * its own stored state.
     */
    override fun setupViews() {
        when (setSuccessScene) {
            SetSuccessScene.DYNAMIC_WALLPAPER -> {
                findViewById<ConstraintLayout>(R.id.clSetCallVoiceSwitch).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvVoiceHint).text = CipherFacade.keyedTransform("")

                // The guide flag is stored inverted, so a false flag means voice is enabled.
                val isDynamicEnabled = WallPaperModuleHelper.isGuideShown().not()
                updateVoiceButtons(isDynamicEnabled)
            }
            SetSuccessScene.TEXT_LOCK      -> {
                findViewById<ConstraintLayout>(R.id.clSetCallVoiceSwitch).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvVoiceHint).text = CipherFacade.keyedTransform("")

                val isTextLockEnabled = TextLockManager.isNotified()
                updateVoiceButtons(isTextLockEnabled)
            }

            else -> {
                // Other scenes hide the switch with GONE, so it takes no space.
                findViewById<ConstraintLayout>(R.id.clSetCallVoiceSwitch).visibility = View.GONE
            }
        }

        findViewById<ViewPager2>(R.id.viewPager).adapter = vpAdapter
        // The mediator calls configureTab for each page position once it is attached.
        tabLayoutMediator = TabLayoutMediator(
            findViewById(R.id.tabLayout),
            findViewById(R.id.viewPager)
        ) { tab, position ->
            configureTab(tab, position)
        }
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Positions beyond tabTitles keep the default tab view.
        if (position < tabTitles.size && context != null) {
            val title = tabTitles[position]
            // 使用自定义View
            val customView = LayoutInflater.from(context).inflate(R.layout.tab_item_set_success_recommend, null)
            customView?.let {
                val tvTab = it.findViewById<TextView>(R.id.tvTabItem)
                tvTab?.let {
                    it.text = title
                }
            }

            tab.customView = customView

            // Position 0 gets the selected style when it is created, since it starts as the
            // current page.
            if (position == 0) {
                customView?.let {
                    it.findViewById<TextView>(R.id.tvTabItem)?.apply {
                        setTextColor(Color.BLACK)
                    }
                    it.findViewById<ImageView>(R.id.imgTabItem)?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Uses the same position index into tabTitles that configureTab used to label the tab.
     */
    private fun reportTabSelected(tab: TabLayout.Tab) {
        val position = tab.position
        val title = tabTitles[position]
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""),
            EventTracker.buildProperties(
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                null,
                CipherFacade.keyedTransform(""),
                title
            )
        )
    }

    /**
     * Highlights one of the two voice options. When open is chosen, flOpenVoice gets the outlined
     * bg_white_c102_s1_black background and the ic_voice_open_sel icon, while flCloseVoice gets
     * plain bg_white_c102 and ic_voice_close_un_sel; the else branch swaps these roles. It is
     * called from setupViews with the stored state and from each button click.
     */
    private fun updateVoiceButtons(openSelected: Boolean) {
        if (openSelected) {
            //关闭置灰
            findViewById<TextView>(R.id.tv21).setTextColor(Color.BLACK)
            findViewById<ImageView>(R.id.img21).setImageResource(R.mipmap.ic_voice_close_un_sel)
            contentView.findViewById<FrameLayout>(R.id.flCloseVoice).setBackgroundResource(R.drawable.bg_white_c102)
            //开启可用
            findViewById<TextView>(R.id.tv22).setTextColor(ContextCompat.getColor(context, R.color.black))
            findViewById<ImageView>(R.id.img22).setImageResource(R.mipmap.ic_voice_open_sel)
            contentView.findViewById<FrameLayout>(R.id.flOpenVoice).setBackgroundResource(R.drawable.bg_white_c102_s1_black)
        } else {
            //关闭可用
            findViewById<TextView>(R.id.tv21).setTextColor(ContextCompat.getColor(context, R.color.black))
            findViewById<ImageView>(R.id.img21).setImageResource(R.mipmap.ic_voice_close_sel)
            contentView.findViewById<FrameLayout>(R.id.flCloseVoice).setBackgroundResource(R.drawable.bg_white_c102_s1_black)
            //开启置灰
            findViewById<TextView>(R.id.tv22).setTextColor(Color.BLACK)
            findViewById<ImageView>(R.id.img22).setImageResource(R.mipmap.ic_voice_open_un_sel)
            contentView.findViewById<FrameLayout>(R.id.flOpenVoice).setBackgroundResource(R.drawable.bg_white_c102)
        }
    }
}
