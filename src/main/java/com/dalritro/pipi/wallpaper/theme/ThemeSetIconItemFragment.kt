/*
 * Shows a theme's apps as a four-column icon grid where the user picks which apps get a
 * home-screen shortcut. After setThemeBean supplies the theme, postData sorts its apps so
 * installed packages come first, fills the adapter and selects every installable item by toggling
 * allSelected from false. The install button copies the selected items and loads each icon URL
 * with Glide. Once every load has finished, successfully or not, it hands the copies that received
 * an icon to ShortcutsManager.enqueueAll. allSelected and the adapter items' select and enable2Set
 * flags are the state that the select-all group and the install path both read.
 */
package com.dalritro.pipi.wallpaper.theme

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
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager

import kotlinx.android.synthetic.main.fragment_theme_set_icon_item.*

import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.ResultCallback

class ThemeSetIconItemFragment : BaseFragment() {

    private var themeBean: ThemeBean? = null
    val adapter: IconListAdapter by lazy { IconListAdapter() }
    /**
     * Mirrors the select-all image; it starts false, so the first toggleSelectAll call made from
     * postData turns selection on.
     */
    private var allSelected = false

    fun setThemeBean(theme: ThemeBean?) {
        themeBean = theme
    }

    fun getThemeBean(): ThemeBean? {
        return themeBean
    }

    // 可设置的应用排在前面
    private fun sortEnabledFirst(apps: List<AppInfoBean>?): List<AppInfoBean> {
        // Splits apps by whether their packageName is among the installed apps, sets enable2Set to
        // match, and keeps each group's original order. For example, [A installed, B not, C
        // installed] becomes [A, C, B]. A null list yields an empty one.
        val enabledApps = ArrayList<AppInfoBean>()
        val disabledApps = ArrayList<AppInfoBean>()
        val installedPackageNames = ArrayList<String>()
        val installedApps = ShortcutsManager.loadInstalledApps(requireContext())
        for (item in installedApps) {
            installedPackageNames.add(item.packageName)
        }
        apps?.forEach { item ->
            if (installedPackageNames.contains(item.packageName)) {
                item.enable2Set = true
                enabledApps.add(item)
            } else {
                item.enable2Set = false
                disabledApps.add(item)
            }
        }
        val allApps = ArrayList<AppInfoBean>()
        allApps.addAll(enabledApps)
        allApps.addAll(disabledApps)
        return allApps
    }

    override fun initViews() {
        super.initViews()
        // Four icons per row.
        rcvList.layoutManager = GridLayoutManager(requireContext(), 4)
        rcvList.adapter = adapter
        SpanUtils.with(tvGuide).append(CipherFacade.keyedTransform("")).setUnderline().create()
    }

    override fun initListeners() {
        super.initListeners()
        // Each of these click handlers logs an event carrying the theme id, or an empty id when no
        // theme is set, before doing its work.
        tvInstallIcon.setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""),
                EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    themeBean?.id?.toString() ?: ""
                )
            )
            installSelectedIcons()
        }
        setGroupClickListener(gpAllSelect) {
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""),
                EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    themeBean?.id?.toString() ?: ""
                )
            )
            toggleSelectAll()
        }
        tvGuide.setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""),
                EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    themeBean?.id?.toString() ?: ""
                )
            )
            DialogBuilder(requireContext())
                .withDialog(RequestShortcutPermissionDialog(requireContext()))
                .show()
        }
    }

    override fun initData() {
        super.initData()
    }

    private fun toggleSelectAll() {
        try {
            // With no items, both the flag and the image stay unchanged, so an empty list never
            // flips allSelected.
            if (adapter.data.isEmpty()) {
                return
            }
            allSelected = if (allSelected) {
                tvAllSelectImage.setBackgroundResource(R.mipmap.ic_decorate_choose_no)
                false
            } else {
                tvAllSelectImage.setBackgroundResource(R.mipmap.ic_decorate_choose_yes)
                true
            }
            // Items that cannot be set are always cleared, so select-all only ever marks enabled
            // apps.
            for (item in adapter.data) {
                if (item.enable2Set) {
                    item.select = allSelected
                } else {
                    item.select = false
                }
            }
            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun postData() {
        super.postData()
        runCached {
            // Reads the theme when this runs, so setThemeBean must be called before then. A null
            // theme or a null app list gives an empty grid.
            val changeListState = sortEnabledFirst(getThemeBean()?.apps)
            runOnMain {
                try {
                    adapter.setList(changeListState)
                    // 默认全选可设置的图标
                    toggleSelectAll()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_theme_set_icon_item
    }

    private fun installSelectedIcons() {
        // With nothing selected, a toast is shown instead of loading icons.
        val selectedApps = getSelectedApps()
        if (selectedApps.isNotEmpty()) {
            loadIcons(selectedApps, object : ResultCallback<Int> {
                override fun call(result: Int) {
                    // Runs only after every load has finished. Apps whose load failed still have
                    // no icon and are left out.
                    ShortcutsManager.enqueueAll(selectedApps.filter { it.icon != null })
                }
            })
            return
        }
        ToastUtils.showShort(CipherFacade.keyedTransform(""))
    }

    private fun getSelectedApps(): List<AppInfoBean> {
        val selectedApps = ArrayList<AppInfoBean>()
        adapter.data.forEach { bean ->
            if (bean.select) {
                // The JSON round trip builds a new AppInfoBean, so icons assigned later land on
                // these copies rather than on the adapter's items.
                selectedApps.add(GsonUtils.fromJson(GsonUtils.toJson(bean), AppInfoBean::class.java))
            }
        }
        return selectedApps
    }

    private fun loadIcons(apps: List<AppInfoBean>, callback: ResultCallback<Int>) {
        // Counts finished loads of either outcome, and the callback fires when the count reaches
        // the list size. With three apps where one fails, the count still reaches 3 and the
        // callback receives 200 once.
        var successCount = 0
        val size = apps.size
        for (app in apps) {
            Glide.with(requireContext()).asDrawable().load(app.url).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    successCount++
                    app.icon = resource
                    if (successCount >= size) {
                        callback.call(200)
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // A failure still counts toward completion, so one bad URL cannot hold back
                    // the callback; this app's icon stays unset.
                    successCount++
                    if (successCount >= size) {
                        callback.call(200)
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        }
    }
}
