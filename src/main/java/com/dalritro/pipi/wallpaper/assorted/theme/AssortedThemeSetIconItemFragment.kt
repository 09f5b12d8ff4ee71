/*
 * Shows a theme's app icons in a four-column grid and turns the chosen ones into shortcuts. After
 * the fragment gets its ThemeBean, postData sorts the theme's apps so device-installed ones come
 * first, then fills IconListAdapter and selects every enabled app. The install button copies the
 * selected apps, loads each icon with Glide and, once every load has finished, hands the apps that
 * got an icon to ShortcutsManager. The fragment and the adapter share the AppInfoBean objects and
 * their select and enable2Set flags.
 */
package com.dalritro.pipi.wallpaper.assorted.theme

import unnamed.DialogBuilder
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.expand.runCached
import com.dalritro.pipi.wallpaper.base.expand.runOnMain
import com.dalritro.pipi.wallpaper.base.expand.setGroupClickListener
import com.dalritro.pipi.wallpaper.theme.AppInfoBean
import com.dalritro.pipi.wallpaper.theme.RequestShortcutPermissionDialog
import com.dalritro.pipi.wallpaper.theme.ThemeBean
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager
import kotlinx.android.synthetic.main.fragment_theme_set_icon_item.*
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.ResultCallback

/**
 * Icon selection Tab fragment: lists the icons of a theme and installs the selected ones as shortcuts.
 */
class AssortedThemeSetIconItemFragment : BaseFragment() {

    /**
     * Must be set through setThemeBean before postData runs; its apps feed the list, and its id
     * goes into each tracking event, or an empty string when the bean or id is null.
     */
    private var themeBean: ThemeBean? = null
    val adapter: IconListAdapter by lazy { IconListAdapter() }
    /**
     * Holds the state last applied by toggleSelectAll; since it starts false, the first toggle
     * from postData selects every enabled app.
     */
    private var isAllSelected: Boolean = false

    fun setThemeBean(themeBean: ThemeBean?) {
        this.themeBean = themeBean
    }

    fun getThemeBean(): ThemeBean? = themeBean

    override fun getLayoutId(): Int {
        return R.layout.fragment_theme_set_icon_item
    }

    override fun initView() {
        super.initView()
        rcvList.layoutManager = GridLayoutManager(requireContext(), 4)
        rcvList.adapter = adapter
        SpanUtils.with(tvGuide).append(CipherFacade.decode("")).setUnderline().create()
    }

    override fun initData() {
        super.initData()
    }

    override fun postData() {
        super.postData()
        // The list is built inside runCached, and the adapter is touched only inside runOnMain;
        // toggleSelectAll runs after setList because it returns early while the adapter has no
        // data.
        runCached {
            val apps = themeBean?.apps
            var changeListState = sortByInstalled(apps)
            runOnMain {
                adapter.setList(changeListState)
                toggleSelectAll()
            }
        }

    }

    override fun initListener() {
        super.initListener()
        // Each listener below records a tracking event tagged with the theme id before doing its
        // action.
        tvInstallIcon.setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.decode(""),
                EventTracker.buildProperties(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    themeBean?.id?.toString() ?: ""))
            installSelectedIcons()
        }
        setGroupClickListener(gpAllSelect) {
            EventTracker.trackEvent(
                CipherFacade.decode(""),
                EventTracker.buildProperties(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    themeBean?.id?.toString() ?: ""))
            toggleSelectAll()
        }
        tvGuide.setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.decode(""),
                EventTracker.buildProperties(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    themeBean?.id?.toString() ?: ""))
            DialogBuilder(requireContext())
                .asCustom(
                    RequestShortcutPermissionDialog(
                        requireContext()
                    )
                )
                .show()
        }
    }


    private fun installSelectedIcons() {
        val selected = getSelectedApps()
        // loadIcons fires its callback only after a load finishes, so an empty selection would
        // never reach ShortcutsManager; it shows a toast instead.
        if (selected.size > 0) {
            loadIcons(selected, object : ResultCallback<Int> {
                // Apps whose icon failed to load keep a null icon and are left out of the queue.
                override fun call(result: Int?) = ShortcutsManager.enqueueAll(selected.filter { it.icon != null })
            })
        } else {
            ToastUtils.showShort(CipherFacade.decode(""))
        }
    }

    // Apps installed on the device come first and can be selected; the others are disabled.
    private fun sortByInstalled(source: List<AppInfoBean>?): List<AppInfoBean> {
        val installApps = ArrayList<AppInfoBean>()
        val uninstalledApps = ArrayList<AppInfoBean>()
        val shortcuts = ArrayList<String?>()
        // Collects the package names of the apps ShortcutsManager reports as installed; for apps A
        // (installed), B (not) and C (installed) the result is A, C, B with enable2Set true, true,
        // false.
        for (installed in ShortcutsManager.loadInstalledApps(requireContext())) {
            shortcuts.add(installed.packageName)
        }

        source?.let {
            for (bean in it) {
                if (shortcuts.contains(bean.packageName)) {
                    bean.enable2Set = true
                    installApps.add(bean)
                } else {
                    bean.enable2Set = false
                    uninstalledApps.add(bean)
                }
            }
        }
        val finalList = ArrayList<AppInfoBean>()
        finalList.addAll(installApps)
        finalList.addAll(uninstalledApps)
        return finalList
    }

    private fun getSelectedApps(): List<AppInfoBean> {
        val selectedApps = ArrayList<AppInfoBean>()
        for (bean in adapter.data) {
            if (bean.select) {
                // The JSON round trip gives new beans, so icons set during loading go onto these
                // copies and not onto the adapter's items.
                val json = GsonUtils.toJson(bean)
                val copy = GsonUtils.fromJson(json, AppInfoBean::class.java)
                selectedApps.add(copy)
            }
        }
        return selectedApps
    }

    // Loads every icon as a drawable; the callback fires once all of them are ready or have failed.
    private fun loadIcons(beans: List<AppInfoBean>, callback: ResultCallback<Int>) {
        // Successes and failures both count toward the total; with three apps where one fails, the
        // third finished load makes loadedCount 3 and fires the callback once.
        var loadedCount = 0
        var total = beans.size
        for (bean in beans) {
            Glide.with(requireContext())
                .asDrawable()
                .load(bean.url)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        loadedCount++
                        bean.icon = resource
                        if (loadedCount >= total) {
                            callback.call(200)
                        }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        loadedCount++
                        if (loadedCount >= total) {
                            callback.call(200)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }

    private fun toggleSelectAll() {
        if (adapter.data.size <= 0) {
            return
        }
        if (isAllSelected) {
            isAllSelected = false
            tvAllSelectImage.setBackgroundResource(R.mipmap.ic_decorate_choose_no)
        } else {
            isAllSelected = true
            tvAllSelectImage.setBackgroundResource(R.mipmap.ic_decorate_choose_yes)
        }
        // Apps that are not installed are always forced to unselected, whatever the toggle state.
        for (bean in adapter.data) {
            if (bean.enable2Set) {
                bean.select = isAllSelected
            } else {
                bean.select = false
            }
        }
        // Refreshes every row so each row's select image matches the new flags.
        adapter.notifyDataSetChanged()
    }

}
