/*
 * Bottom popup that lets the user pick an app for a home quick-start slot. Its content setup
 * starts a background load, wires the controls and attaches the RecyclerView. The load merges
 * installed apps with the caller's curAppList by package name, sorts them by a one-letter pinyin
 * initial and flags where each initial group starts. Typing filters by app name on the UI thread,
 * and the fast index view scrolls to the first entry with a matching initial. Tapping a row passes
 * its bean to listener and dismisses. curAppList is read on the load thread, so its entries are
 * merged only if it is set before that thread reads it.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.github.stuxuhai.jpinyin.PinyinFormat
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager
import com.dalritro.pipi.wallpaper.theme.shortcuts.customize.CustomizeQuickAppChooseAdapter
import com.dalritro.pipi.wallpaper.theme.shortcuts.customize.CustomizeQuickBean
import com.dalritro.pipi.wallpaper.theme.shortcuts.customize.view.FastIndexView
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import unnamed.CipherFacade
import unnamed.PinyinConverter
import unnamed.StringUtils2
import java.util.Collections
import java.util.Locale
import java.util.regex.Pattern

/**
 * 首页快捷APP启动界面-选择APP相关
 */
class AppSelect4QuickStartDialog(activity: Activity) : BaseBottomPopupView(activity) {

    /**
     * Shows either appList or filteredList, whichever was handed to it last.
     */
    private val adapter = CustomizeQuickAppChooseAdapter()
    /**
     * Reused buffer for search results, cleared and refilled on each non-empty query.
     */
    private val filteredList = ArrayList<CustomizeQuickBean>()
    /**
     * Full sorted list, filled by the load thread.
     */
    private val appList = ArrayList<CustomizeQuickBean>()
    /**
     * Entries here replace installed apps that have the same package name and are added when that
     * package is not installed.
     */
    var curAppList : ArrayList<QuickStartAppBean>? = null
    /**
     * When null, a tap only dismisses.
     */
    var listener: AppSelectListener? = null


    override fun onCreateContent() {
        super.onCreateContent()
        // The adapter is a field, so the refresh posted by the load targets the same adapter that
        // is attached below.
        loadAppsAsync()
        setupListeners()
        setupRecyclerView()
    }


    private fun loadAppsAsync() {
        // The installed-app query and the pinyin work run off the UI thread; results reach the
        // views only through postRefreshAdapter.
        Thread {
            loadAppList()
        }.start()
    }

    private fun setupListeners() {
        // 关闭按钮点击事件
        findViewById<ImageView>(R.id.chooseAppClose).setOnClickListener {
            dismiss() // 关闭对话框
        }

        // 搜索框点击事件和输入框文本变化监听器
        findViewById<EditText>(R.id.chooseAppEditText).apply {
            setOnClickListener {
            }
            addTextChangedListener(object : TextWatcher {
                // Each keystroke reruns the filter against the full appList.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    applyFilterOnUi() // 输入框文本变化时执行过滤操作
                }

                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            })
        }

        // 列表项点击事件
        adapter.setOnItemClickListener { adapter, view, position ->
            val selectedAppInfo = adapter.data[position] as CustomizeQuickBean
            // position indexes the currently shown data, which is filteredList while a search is
            // active, not appList.
            listener?.onAppSelected(position, selectedAppInfo) // 调用监听器回调
            dismiss() // 关闭对话框
        }

        // 快码滚动条监听器
        findViewById<FastIndexView>(R.id.chooseAppFastIndexView).setListener { letter -> scrollToLetter(letter) }
    }

    private fun setupRecyclerView() {
        val recyclerView = findViewById<RecyclerView>(R.id.chooseAppRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
    }

    private fun applyFilterOnUi() {
        // Passes this explicitly so applyFilter works on this dialog's fields.
        activity.runOnUiThread { applyFilter(dialog = this@AppSelect4QuickStartDialog) }
    }

    private fun applyFilter(dialog: AppSelect4QuickStartDialog) {
        val chooseAppEditText = dialog.findViewById<EditText>(R.id.chooseAppEditText)
        val inputText: CharSequence? = chooseAppEditText.text
        // While appList is still empty, the query is ignored.
        if (dialog.appList.size > 0) {
            if (TextUtils.isEmpty(inputText)) {
                dialog.postRefreshAdapter() // 刷新完整列表
            } else {
                dialog.filteredList.clear()
                for (bean in dialog.appList) {
                    val name: String? = bean.appName
                    // Case-sensitive substring match on the display name, e.g. "Ca" matches
                    // "Camera" but "ca" does not.
                    if (name?.contains(inputText!!) == true) {
                        dialog.filteredList.add(bean) // 添加过滤出的项目到过滤后的列表
                    }
                }
                // The adapter receives filteredList itself, so the next query's clear and refill
                // change its data directly.
                dialog.adapter.setNewData(dialog.filteredList) // 刷新过滤后的列表
                dialog.adapter.notifyDataSetChanged()
            }
        }
    }

    private fun scrollToLetter(letter: String?) {
        // Scans adapter.data, so during a search only the visible results are considered.
        for (i in 0 until adapter.data.size) {
            val bean = adapter.data[i]
            // The first bean that StringUtils2.contains accepts wins, and the method returns after
            // starting one scroll. With no match, the list stays where it is.
            if (StringUtils2.contains(bean.pingYin, letter, false)) {
                val context = context
                val smoothScroller = object : LinearSmoothScroller(context) {
                    override fun getVerticalSnapPreference(): Int {
                        // Puts the target row at the top instead of scrolling it just into view.
                        return SNAP_TO_START
                    }
                }
                smoothScroller.targetPosition = i
                val recyclerView = findViewById<RecyclerView>(R.id.chooseAppRecyclerView)
                val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
                if (layoutManager != null) {
                    layoutManager.startSmoothScroll(smoothScroller)
                }
                return
            }
        }
    }

    private fun loadAppList() {
        // Order matters: collect, then sort and flag, then publish to the UI.
        appList.addAll(getAppList())
        sortAndMarkFirstLetters()
        postRefreshAdapter()
    }

    private fun getAppList(): ArrayList<CustomizeQuickBean> {
        val systemAppMap = getSystemAppMap()
        mergeCurAppList(systemAppMap)
        // Keying by package collapses duplicates. HashMap order is arbitrary, and the sort that
        // follows fixes it.
        return ArrayList(systemAppMap.values)
    }

    // 已安装应用，按包名存放
    private fun getSystemAppMap(): HashMap<String, CustomizeQuickBean> {
        val map = HashMap<String, CustomizeQuickBean>()
        for (app in ShortcutsManager.loadInstalledApps(activity)) {
            val bean = CustomizeQuickBean()
            bean.appIcon = app.icon
            bean.appName = app.label
            bean.appPackName = app.packageName
            bean.themeAppName = app.label
            bean.pingYin = getPinyinInitial(app.label)
            if (!TextUtils.isEmpty(bean.appPackName)) {
                // Apps with an empty package name are dropped, and a later entry with the same
                // package replaces an earlier one.
                map[bean.appPackName!!] = bean
            }
        }
        return map
    }

    // 将当前快捷应用合并进列表，包名相同时覆盖
    private fun mergeCurAppList(map: HashMap<String, CustomizeQuickBean>) {
        val list = curAppList
        if (list != null) {
            for (appInfo in list) {
                val bean = CustomizeQuickBean()
                // The icon comes from resId in this app's own resources, not from the installed
                // app.
                bean.appIcon = ContextCompat.getDrawable(context, appInfo.resId)
                bean.appName = appInfo.appName
                bean.appPackName = appInfo.appPackName
                bean.pingYin = getPinyinInitial(appInfo.appName)
                if (!TextUtils.isEmpty(bean.appPackName)) {
                    map[bean.appPackName!!] = bean
                }
            }
        }
    }

    private fun getPinyinInitial(name: String): String {
        // Only the first character is converted, e.g. a label beginning "Maps" yields "M".
        val firstLetter = name.substring(0, 1)
        val pinyin: String = PinyinConverter.toPinyin(firstLetter, "", PinyinFormat.WITHOUT_TONE)
        val py = pinyin.substring(0, 1)
        val transPinYin = py.toUpperCase(Locale.getDefault())
        // An initial matching the CipherFacade pattern is replaced by another CipherFacade value
        // rather than kept.
        return if (matchesInitialPattern(transPinYin)) CipherFacade.keyedTransform("") else transPinYin
    }

    private fun matchesInitialPattern(text: String): Boolean {
        // The pattern is recompiled on every call.
        val pattern = Pattern.compile(CipherFacade.keyedTransform(""))
        return pattern.matcher(text).matches()
    }

    private fun sortAndMarkFirstLetters() {
        Collections.sort(appList, object : Comparator<CustomizeQuickBean> {
            override fun compare(o1: CustomizeQuickBean, o2: CustomizeQuickBean): Int {
                // compareValues orders null pingYin first. Collections.sort is stable, so equal
                // initials keep the order they had.
                return compareValues(o1.pingYin, o2.pingYin)
            }
        })

        val len = appList.size
        if (len > 2) {
            // A flag goes on the item after each change of initial, e.g. initials A, A, B flag
            // indexes 0 and 2.
            for (i in 0 until len - 1) {
                if (i == 0) {
                    appList[i].isFirstPingYin = true // 标记第一个项目为首字母
                }
                if (appList[i].pingYin != appList[i + 1].pingYin) {
                    appList[i + 1].isFirstPingYin = true // 标记变换的首字母为首字母
                }
            }
        } else if (appList.size == 1) {
            appList[0].isFirstPingYin = true // 对于单项目列表，标记为首字母
        }
    }

    private fun postRefreshAdapter() {
        activity.runOnUiThread { refreshAdapter(dialog = this@AppSelect4QuickStartDialog) }
    }

    private fun refreshAdapter(dialog: AppSelect4QuickStartDialog) {
        // Binds the full appList, which replaces any filtered view currently shown.
        dialog.adapter.setNewData(dialog.appList)
        dialog.adapter.notifyDataSetChanged()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_customize_quick_choose_app
    }

    interface AppSelectListener {
        fun onAppSelected(position: Int, selectedAppInfo: CustomizeQuickBean)
    }

    /**
     * Used for runOnUiThread and for the layout manager's context.
     */
    var activity: Activity = activity

}
