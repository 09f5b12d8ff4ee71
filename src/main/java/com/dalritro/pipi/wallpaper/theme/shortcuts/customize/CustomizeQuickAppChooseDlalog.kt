/*
 * Shows a bottom popup where the user picks one installed app for a shortcut slot. At creation it
 * loads installed apps on a background thread and builds a CustomizeQuickBean for each, with a
 * one-letter index key taken from the pinyin of the label's first character. On the main thread it
 * then sorts the beans by that key, flags the head of each key group and hands the list to the
 * adapter. Search text swaps the adapter to a substring-filtered list, and FastIndexView taps
 * scroll to the first bean with the tapped key. Choosing a bean not already selected dismisses the
 * popup and reports layoutPosition and the bean to listener.
 */
package com.dalritro.pipi.wallpaper.theme.shortcuts.customize

import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.github.stuxuhai.jpinyin.PinyinFormat
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager
import com.dalritro.pipi.wallpaper.theme.shortcuts.customize.view.FastIndexView

import java.util.Collections
import java.util.Locale
import java.util.regex.Pattern

import unnamed.CipherFacade
import unnamed.EventTracker
import com.github.stuxuhai.jpinyin.PinyinHelper

/**
 * layoutPosition is not used here except to be passed back unchanged in onAppSelected.
 * beenSelectedApp holds package names, and those apps are shown but cannot be chosen.
 */
class CustomizeQuickAppChooseDlalog(
    val activity: Activity,
    val layoutPosition: Int,
    val beenSelectedApp: ArrayList<String>,
    val listener: OnAppSelectedListener
) : BaseBottomPopupView(activity) {
    /**
     * The adapter is pointed either at appList or at filteredList, so taps and index scrolling act
     * on whichever list is current.
     */
    private val adapter = CustomizeQuickAppChooseAdapter()
    /**
     * filteredList is reused: each non-empty search clears it and refills it from appList.
     */
    private val filteredList = ArrayList<CustomizeQuickBean>()
    /**
     * appList is the full list, sorted by pingYin. It is only written on the main thread, once
     * loading finishes.
     */
    private val appList = ArrayList<CustomizeQuickBean>()
    override fun onCreate() {
        super.onCreate()
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""), EventTracker.buildProperties(
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform("")
            )
        )
        loadAppsAsync()
        bindListeners()
        setupRecyclerView()
    }

    private fun bindListeners() {
        (findViewCached(R.id.chooseAppClose) as ImageView).setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""), EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("")
                )
            )
            dismiss()
        }
        (findViewCached(R.id.chooseAppEditText) as EditText).setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""), EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("")
                )
            )
        }
        (findViewCached(R.id.chooseAppEditText) as EditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This runs for every edit, including deleting the last character. postFilter
                // treats empty text as a request to show the full list again.
                postFilter()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        adapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.data[position] as CustomizeQuickBean
            // An app the caller already uses only shows a toast and leaves the popup open.
            if (bean.beenSelected) {
                ToastUtils.showShort(CipherFacade.keyedTransform(""))
            } else {
                EventTracker.trackEvent(
                    CipherFacade.keyedTransform(""), EventTracker.buildProperties(
                        CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform(""),
                        bean.appName.toString()
                    )
                )
                // The popup is dismissed before the listener is told. The bean comes from
                // adapter.data, so a pick made during a search still yields the right bean.
                dismiss()
                listener.onAppSelected(layoutPosition, bean)
            }
        }
        (findViewCached(R.id.chooseAppFastIndexView) as FastIndexView).setListener { text ->
            adapter.data.forEachIndexed { i, item ->
                if (item.pingYin.equals(text)) {
                    val context = getContext()
                    val smoothScroller: RecyclerView.SmoothScroller =
                        object : LinearSmoothScroller(context) {
                            override fun getVerticalSnapPreference(): Int {
                                // SNAP_TO_START puts the target row at the top of the list,
                                // instead of scrolling just far enough to make it visible.
                                return SNAP_TO_START
                            }
                        }
                    smoothScroller.targetPosition = i
                    (findViewCached(R.id.chooseAppRecyclerView) as RecyclerView).layoutManager!!.startSmoothScroll(smoothScroller)
                    // Returning on the first match makes the scroll land on the head of the group,
                    // because the list is sorted by key.
                    return@setListener
                }
            }
        }
    }

    private fun loadAppsAsync() {
        // Loading apps and converting them to pinyin happen off the main thread. Results collect
        // in the local list, so appList is never touched from this thread.
        Thread {
            // 1) 取候选列表并转换为 CustomizeQuickBean（非 UI）
            val candidates = ShortcutsManager.loadInstalledApps(activity)
            val loaded = ArrayList<CustomizeQuickBean>()
            candidates.forEach {
                val bean = CustomizeQuickBean()
                bean.appIcon = it.icon
                bean.appName = it.label
                bean.appPackName = it.packageName
                bean.themeAppName = it.label
                // Selection is matched by package name, not by label.
                if (beenSelectedApp.contains(it.packageName)) bean.beenSelected = true
                var pinyin = ""
                // Only the label's first character is converted. For example, "微" gives "wei", so
                // ch is "w" and text is "W".
                val tpinyin =
                    PinyinHelper.convertToPinyinString(it.label.substring(0, 1), "", PinyinFormat.WITHOUT_TONE)
                val ch = tpinyin.substring(0, 1)
                val text = ch.uppercase(Locale.getDefault())
                // 首字母符合该规则时统一使用同一个分组标记
                if (isValidPinYin(text)) pinyin = CipherFacade.keyedTransform("")
                else pinyin = text
                bean.pingYin = pinyin
                loaded.add(bean)
            }
            // 2) 在主线程放入列表、排序与首字母标记，搜索也只在主线程读这个列表
            activity.runOnUiThread {
                appList.addAll(loaded)
                markFirstPinYin()
                // 3) 最后一次性提交数据并刷新
                refreshListOnUi()
            }
        }.start()
    }

    // 在主线程刷新适配器
    private fun refreshListOnUi() {
        activity.runOnUiThread {
            // The adapter is given appList itself, so after this the adapter's data and appList
            // are the same list.
            adapter.setList(appList)
            adapter.notifyDataSetChanged()
        }
    }

    private fun markFirstPinYin() {
        // compareValues sorts a null key before any other key. Collections.sort is stable, so apps
        // with the same key keep their load order.
        Collections.sort(appList, object : Comparator<CustomizeQuickBean> {
            override fun compare(first: CustomizeQuickBean, second: CustomizeQuickBean): Int {
                return compareValues(first.pingYin, second.pingYin)
            }
        })
        // Only the first bean and each bean whose key differs from its predecessor are set to
        // true. For keys A, A, B, indexes 0 and 2 are flagged. Flags are only ever set, never
        // cleared.
        if (appList.size > 1) {
            for (i in 0 until appList.size - 1) {
                if (i == 0) appList[i].firstPingYin = true
                if (!TextUtils.equals(appList[i].pingYin, appList[i + 1].pingYin))
                    appList[i + 1].firstPingYin = true
            }
        } else if (appList.size == 1) {
            appList[0].firstPingYin = true
        }
    }

    private fun setupRecyclerView() {
        (findViewCached(R.id.chooseAppRecyclerView) as RecyclerView).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        (findViewCached(R.id.chooseAppRecyclerView) as RecyclerView).adapter = adapter
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_customize_quick_choose_app

    /**
     * The pattern is compiled again on every call, so once per loaded app.
     */
    private fun isValidPinYin(str: String): Boolean {
        val pattern =
            Pattern.compile(CipherFacade.keyedTransform(""))
        val matcher = pattern.matcher(str)
        return matcher.matches()
    }
    /**
     * Typing before loading finishes does nothing, because appList is still empty. Matching is a
     * case-sensitive substring test on appName. For example, "Ma" keeps "Maps" and "Mail" but
     * drops "Clock" and "mail". The result keeps the sorted order.
     */
    private fun postFilter() {
        activity.runOnUiThread {
            val content = (findViewCached(R.id.chooseAppEditText) as EditText).text

            if (appList.size > 0) {
                if (TextUtils.isEmpty(content)) {
                    refreshListOnUi()
                } else {
                    filteredList.clear()
                    for (bean in appList) {
                        val name = bean.appName
                        if (name!!.contains(content)) {
                            filteredList.add(bean)
                        }
                    }
                    // Both branches pass the query text to EventTracker. Which branch runs depends
                    // only on whether any name matched.
                    if (filteredList.size > 0) {
                        EventTracker.trackEvent(
                            CipherFacade.keyedTransform(""), EventTracker.buildProperties(
                                CipherFacade.keyedTransform(""),
                                CipherFacade.keyedTransform(""),
                                CipherFacade.keyedTransform(""),
                                CipherFacade.keyedTransform(""),
                                content.toString()
                            )
                        )
                    } else {
                        EventTracker.trackEvent(
                            CipherFacade.keyedTransform(""), EventTracker.buildProperties(
                                CipherFacade.keyedTransform(""),
                                CipherFacade.keyedTransform(""),
                                CipherFacade.keyedTransform(""),
                                CipherFacade.keyedTransform(""),
                                content.toString()
                            )
                        )
                    }
                    // After this the adapter holds filteredList, which the next non-empty search
                    // clears in place before refilling it.
                    adapter.setList(filteredList)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }


    override fun clearFindViewCache() {
        // Cached views are forgotten, so the next lookups go back to findViewById.
        viewCache.clear()
    }

    /**
     * Only views that are found are stored. An id that resolves to null is looked up again on
     * every call.
     */
    fun findViewCached(viewId: Int): View? {
        var cached = viewCache[viewId]
        if (cached == null) {
            cached = findViewById<View?>(viewId)
            if (cached != null) {
                viewCache[viewId] = cached
            }
        }
        return cached
    }

    interface OnAppSelectedListener {
        fun onAppSelected(position: Int, bean: CustomizeQuickBean)
    }

    val viewCache: MutableMap<Int, View> = LinkedHashMap<Int, View>()
}
