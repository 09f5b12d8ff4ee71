/*
 * Shows sound categories as tabs over a ViewPager2, with one SoundListFragment per tab built
 * whenever the view model's tab list emits. A SoundMgr is attached to the activity lifecycle and
 * driven by one shared lambda that both the current-sound and playback-state observers call. That
 * lambda plays the current sound while the state is PLAYING and pauses on PAUSED or STOPPED.
 * Selecting a tab reports a tracking event, restyles the tab views, and asks the view model to
 * stop playback.
 */
package com.dalritro.pipi.wallpaper.sound

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.base.BaseVBActivity
import com.dalritro.pipi.wallpaper.databinding.ActivitySoundBinding
import com.dalritro.pipi.wallpaper.databinding.LayoutTabItemSoundBinding
import com.dalritro.pipi.wallpaper.sound.enums.PlaybackState
import com.dalritro.pipi.wallpaper.sound.list.SoundListFragment
import com.dalritro.pipi.wallpaper.theme.bean.ThemeTabBean
import unnamed.CipherFacade
import unnamed.CourseDialogHelper
import unnamed.EventTracker

/**
 * 声音分类页面
 */
class SoundActivity : BaseVBActivity<ActivitySoundBinding, SoundVM>() {

    /**
     * Assigned at the start of initData. The observers registered later in that method call it, so
     * they must stay after the assignment, or reading the lateinit field throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var soundManager: SoundMgr
    override fun setupViews() {
        viewModel.loadTabs()
    }

    override fun initData(savedInstanceState: Bundle?) {
        soundManager = SoundMgr(this, viewModel)
        lifecycle.addObserver(soundManager)
        //返回按钮
        binding.btnBack.setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.decrypt(""),
                EventTracker.buildParams(
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt("")
                )
            )
            finish()
        }

        binding.btnCourse.setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.decrypt(""),
                EventTracker.buildParams(
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt("")
                )
            )
            CourseDialogHelper.showSound(this)
        }

        // 观察 Tab 数据
        viewModel.tabList().observe(this) { tabs ->
            setupTabs(tabs)
        }
        
        // 根据当前声音和播放状态控制 SoundMgr
        val stopSoundCallback: () -> Unit? = {
            val currentSound = viewModel.currentSound().value
            val state = viewModel.playbackState().value
            when (state) {
                // With state PLAYING and a non-null current sound, the sound goes to play; a null
                // sound does nothing. Either observer firing re-runs this, so play can be called
                // again for the same sound when only the other value changes.
                PlaybackState.PLAYING -> {
                    currentSound?.let { 
                        soundManager.play(it) 
                    }
                }
                
                else ->{
                    // A null state, such as before any value arrives, and any state besides the
                    // three named ones leave the manager untouched. The trailing Unit keeps this
                    // branch's type consistent with the lambda's declared Unit? result.
                    if ((state == PlaybackState.PAUSED) || (state == PlaybackState.STOPPED)) {
                        soundManager.pausePlayback()
                    }
                    Unit
                }
            }

        }
        

        //当前声音更新监听
        viewModel.currentSound().observe(this) { newSound ->
            stopSoundCallback()
        }

        //当前声音播放的状态更新监听
        viewModel.playbackState().observe(this) { newstate ->

            stopSoundCallback()

        }
    }

    /**
     * 设置 Tab 和 ViewPager
     */
    private fun setupTabs(tabs: List<ThemeTabBean>) {
        // 1. Create Fragments
        val fragments = tabs.map { tab 
            ->
            SoundListFragment.newInstance(tab.name ?: "", tab.code ?: "")
        }

        // 2. Setup Adapter
        val adapter = SoundPagerAdapter(this, fragments)
        // Runs on every tabList emission and replaces the adapter with freshly built fragments.
        binding.viewPager.adapter = adapter

        // 3. Setup TabLayout
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            if (position < tabs.size) {
                // Each tab gets its own inflated view, tagged with its index. Only position 0
                // starts styled as selected, matching the pager's first page.
                val tabBinding = LayoutTabItemSoundBinding.inflate(LayoutInflater.from(this))
                tabBinding.tvTitle.text = tabs[position].name
                tabBinding.root.tag = position
                tab.customView = tabBinding.root
                setTabSelected(tab, position == 0)
            }
        }.attach()

        // 4. Register TabSelectedListener for Tracking
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // 取当前 Tab 名称
                val currentTabs = viewModel.tabList().value ?: emptyList()

                // Names come from the view model's current list, not the captured tabs. An
                // out-of-range position or a null name yields an empty string.
                val secondaryTabName = if (currentTabs.size > tab.position) {
                    currentTabs[tab.position].name ?: ""
                } else {
                    ""
                }

                // 上报切换 Tab 事件
                EventTracker.trackEvent(
                    CipherFacade.decrypt(""),
                    EventTracker.buildParams(
                        CipherFacade.decrypt(""),
                        CipherFacade.decrypt(""),
                        CipherFacade.decrypt(""),
                        CipherFacade.decrypt(""),
                        secondaryTabName
                    )
                )
                
                // 更新选中样式
                setTabSelected(tab, true)
                
                // Switching categories asks the view model to stop playback. The activity reacts
                // to that only through the playbackState observer above.
                viewModel.stopPlayback()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // 重置样式
                setTabSelected(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * 切换 Tab 自定义视图的选中样式
     */
    private fun setTabSelected(tab: TabLayout.Tab, selected: Boolean) {
        // Tabs without a custom view are skipped. bind wraps the view already set in setupTabs
        // instead of inflating a new one.
        val customView = tab.customView ?: return
        val tabBinding = LayoutTabItemSoundBinding.bind(customView)
        val title: TextView = tabBinding.tvTitle
        // Selected tabs get black 15sp text and a visible indicator; unselected tabs get gray 14sp
        // text. INVISIBLE rather than GONE keeps the indicator's space, so the tab height does not
        // change.
        title.setTextColor(if (selected) Color.BLACK else Color.GRAY)
        title.textSize = if (selected) 15f else 14f
        tabBinding.indicator.visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Returns the prebuilt fragment instances by position, so the number of pages always equals
     * the number of tabs.
     */
    inner class SoundPagerAdapter(
        activity: FragmentActivity,
        private val fragments: List<Fragment>
    ) : FragmentStateAdapter(activity) {

        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment = fragments[position]
    }

    companion object {
        /**
         * 界面启动方法
         */
        fun start(context: Context) {
            // Starts the screen with no extras; the tabs come from the view model's loadTabs.
            val intent = Intent(context, SoundActivity::class.java)
            context.startActivity(intent)
        }
    }
}
