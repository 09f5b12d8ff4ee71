/*
 * Builds the home screen's bottom tab list and remembers which tab to open next. The tabs getter
 * tries, in order, a fully routed three-tab set, a list from TabHelperProvider, and a
 * home-plus-mine set whose middle tab depends on FlagSwitch.currentMode(). Otherwise, when
 * AppManager.isAppStyleEnabled() is false, it builds a fixed five-tab set. Routed fragments come
 * from ARouter and fall back to a local fragment when navigation yields none. setSelectedClassName
 * stores a fragment class name that indexOfSelected matches against a built list and then clears,
 * so each stored choice applies to one lookup.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.fingertip.zjbz.nature.page.FingerTipFTFragment
import com.fingertip.zjbz.nature.page.FingerTipWallpaperFragment
import com.gallarex.xdzmbz.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.home.fragment.InteractFragment
import com.dalritro.pipi.wallpaper.home.fragment.MainFragment
import com.dalritro.pipi.wallpaper.mine.MineFragment
import com.dalritro.pipi.wallpaper.nature.NatureAvatarFragment
import com.dalritro.pipi.wallpaper.nature.NatureHomeFragment
import com.dalritro.pipi.wallpaper.nature.NatureMineFragment
import com.dalritro.pipi.wallpaper.theme.ThemeFragment
import com.dalritro.pipi.wallpaper.widget_new.fragment.WidgetFragment
import unnamed.AppConfig2.FlagSwitch

/**
 * 首页底部 Tab 列表的构建，以及记录下次要选中的 Tab
 */
object MainTabsProvider {

    /**
     * Pending fragment class name, reset to empty once consumed. An empty name matches no tab
     * because JVM class names are never empty.
     */
    private var selectedClassName: String = ""

    fun setSelectedClassName(className:String){
        selectedClassName=className
    }

    // 返回记录的 Fragment 类名所在的下标（找不到时为 0），并清空记录
    fun indexOfSelected(items: List<TabItem>): Int {
        // The name is read and cleared before searching, so a later call without a new
        // setSelectedClassName falls back to index 0.
        val className = selectedClassName
        selectedClassName = ""
        // Example: with tabs MainFragment, InteractFragment and WidgetFragment and the stored name
        // of WidgetFragment's class, the result is 2. An unknown name gives indexOfFirst -1, which
        // takeIf rejects, so the result is 0. Tabs with a null fragment never match.
        return items.indexOfFirst { it.fragment?.javaClass?.name == className }.takeIf { it >= 0 } ?: 0
    }
    /**
     * Every read builds a new list with new fragment instances, so callers should read it once and
     * pass that same list to indexOfSelected.
     */
    val tabs: ArrayList<TabItem>
        get() {
            val items = ArrayList<TabItem>()

            // Both early returns need the app style enabled, and this mode check runs before the
            // nature flag, so it wins when both hold.
            if (AppManager.isAppStyleEnabled() && CipherFacade.decode("") == FlagSwitch.currentMode()) {
                return buildNatureTabs()
            }
            if (AppManager.isAppStyleEnabled() && FlagSwitch.isNatureEnabled()) {
                return loadHelperTabs()
            }

            // Home comes first, then at most one mode-dependent tab, then the mine tab.
            if (AppManager.isAppStyleEnabled()) {
                items.add(
                    TabItem().apply {
                        title = CipherFacade.decode("")
                        fragment = createHomeFragment()
                        selectedIcon = R.mipmap.fmxenb
                        unselectedIcon = R.mipmap.fmxe4l
                    }
                )
                
                // 第2个tab：根据当前模式动态显示
                when (FlagSwitch.currentMode()) {

                    // A mode that matches no branch adds no middle tab, leaving a two-tab list.
                    CipherFacade.decode("") -> {
                        items.add(
                            TabItem().apply {
                                title = CipherFacade.decode("")
                                fragment = createRouteFragment()
                                selectedIcon = R.mipmap.fmxeo6
                                unselectedIcon = R.mipmap.fmxexe
                            }
                        )
                    }
                    // These two modes share the avatar tab.
                    CipherFacade.decode(""),
                    CipherFacade.decode("") -> { // 头像 Tab
                        items.add(
                            TabItem().apply {
                                title = CipherFacade.decode("")
                                fragment = createAvatarFragment()
                                selectedIcon = R.mipmap.fmxeo6
                                unselectedIcon = R.mipmap.fmxexe
                            }
                        )

                    }

                }
                
                // 最后一个tab：个人中心（始终显示）
                items.add(
                    TabItem().apply {
                        title = CipherFacade.decode("")
                        fragment = createMineFragment()
                        selectedIcon = R.mipmap.fmxejc
                        unselectedIcon = R.mipmap.fmxef5
                    }
                )
            } else {
                // With app style off, all five fragments are created directly with no router
                // lookup.
                items.apply {

                    add(
                        TabItem().apply {
                            title = CipherFacade.decode("")
                            fragment = MainFragment()
                            selectedIcon = R.mipmap.vykk
                            unselectedIcon = R.mipmap.vyey
                        }
                    )

                    add(
                        TabItem().apply {
                            title = CipherFacade.decode("")
                            fragment = InteractFragment()
                            selectedIcon = R.mipmap.vybe
                            unselectedIcon = R.mipmap.vyvi
                        }
                    )

                    add(
                        TabItem().apply {
                            title = CipherFacade.decode("")
                            fragment = WidgetFragment()
                            selectedIcon = R.mipmap.osgu
                            unselectedIcon = R.mipmap.oshk
                        }
                    )

                    add(
                        TabItem().apply {
                            title = CipherFacade.decode("")
                            fragment = ThemeFragment()
                            selectedIcon = R.mipmap.osaf
                            unselectedIcon = R.mipmap.osm9
                        }
                    )

                    add(
                        TabItem().apply {
                            title = CipherFacade.decode("")
                            fragment = MineFragment()
                            selectedIcon = R.mipmap.vycy
                            unselectedIcon = R.mipmap.vy56
                        }
                    )
                }
            }

            return items
        }

    private fun buildNatureTabs(): ArrayList<TabItem> {
        val list = ArrayList<TabItem>()
        list.add(
            TabItem().apply {
                title = CipherFacade.decode("")
                // navigation() may return null, in which case the local wallpaper fragment is
                // used.
                fragment = ARouter.getInstance().build(CipherFacade.decode("")).navigation() as Fragment?
                    ?: FingerTipWallpaperFragment()
                selectedIcon = R.mipmap.fmxenb
                unselectedIcon = R.mipmap.fmxe4l
            }
        )
        list.add(
            TabItem().apply {
                title = CipherFacade.decode("")
                fragment = ARouter.getInstance().build(CipherFacade.decode("")).navigation() as Fragment?
                    ?: FingerTipFTFragment()
                selectedIcon = R.mipmap.fmxeo6
                unselectedIcon = R.mipmap.fmxexe
            }
        )
        list.add(
            TabItem().apply {
                title = CipherFacade.decode("")
                // This tab has no local page, so a null route result leaves an empty Fragment.
                fragment = ARouter.getInstance().build(CipherFacade.decode("")).navigation() as Fragment?
                    ?: Fragment()
                selectedIcon = R.mipmap.fmxejc
                unselectedIcon = R.mipmap.fmxef5
            }
        )
        return list
    }

    private fun loadHelperTabs(): ArrayList<TabItem> {
        // Without a helper the result is an empty list, and indexOfSelected then returns 0.
        val helper = TabHelperProvider.helper() ?: return arrayListOf()
        return helper.getTabs()
    }

    /**
     * 大自然版本首页
     * 根据 currentMode 返回实际 Fragment
     */
    private fun createHomeFragment(): Fragment {
        // In the matching mode the home page is created locally with index 0. Otherwise it is
        // routed, with an empty Fragment when the route yields none or a non-Fragment.
        return if (FlagSwitch.currentMode() == CipherFacade.decode("")) {
            NatureHomeFragment().withIndex(0)
        } else {
            ARouter.getInstance().build(CipherFacade.decode("")).navigation() as? Fragment
                ?: Fragment()
        }
    }

    /**
     * 大自然版本第2个tab（通过路由加载）
     */
    private fun createRouteFragment(): Fragment {
        // as? turns a missing or non-Fragment route result into an empty Fragment rather than an
        // exception.
        return ARouter.getInstance().build(CipherFacade.decode("")).navigation() as? Fragment
            ?: Fragment()
    }

    /**
     * 大自然版本第2个tab（头像）
     */
    private fun createAvatarFragment(): Fragment {
        // Same pattern as createHomeFragment: the local avatar page in the matching mode, the
        // routed page otherwise.
        return if (FlagSwitch.currentMode() == CipherFacade.decode("")) {
            NatureAvatarFragment()
        } else {
            ARouter.getInstance().build(CipherFacade.decode("")).navigation() as? Fragment
                ?: Fragment()
        }
    }
    /**
     * 大自然版本最后一个tab（个人中心）
     */
    private fun createMineFragment(): Fragment {
        val mode = FlagSwitch.currentMode()
        // The mode is read once and compared here. In the matching mode the local mine page is
        // used; otherwise the routed one is used, with an empty Fragment as fallback.
        return if (CipherFacade.decode("") == mode) {
            NatureMineFragment()
        } else {
            ARouter.getInstance()
                .build(CipherFacade.decode("")).navigation() as? Fragment
                ?: Fragment()
        }
    }

}
