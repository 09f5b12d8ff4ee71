/*
 * Hosts a screen where the user builds a list of custom shortcut rows, each pairing a target app's
 * package, name and icon with a themed name and icon. Rows live in the adapter's data list, and
 * the adapter's footer view holds the add button. Rows are filled through onAppSelected, cleared
 * through resetItem and appended through addItem. On confirm, only fully filled rows become
 * AppInfoBean entries handed to ShortcutsManager. EventBus and ShortcutsManager registrations made
 * in initView are released in onDestroy, and most clicks and each onStart also send a tracking
 * event.
 */
package com.dalritro.pipi.wallpaper.theme.shortcuts.customize

import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.theme.AppInfoBean
import com.dalritro.pipi.wallpaper.theme.RequestShortcutPermissionDialog
import com.dalritro.pipi.wallpaper.theme.guide.CustomizeIconDialog
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.CipherFacade
import unnamed.GuideEndListener
import unnamed.CourseDialogHelper
import unnamed.EventTracker
import unnamed.DialogBuilder
import unnamed.PopupStats
import unnamed.QuickIconView
import unnamed.TypeCode

class UserCustomizeQuickIconActivity : BaseActivity(), QuickIconView {

    /**
     * Backs the editable row list; every position-based method below indexes straight into its
     * data list, so callers must pass a position that exists there.
     */
    private val adapter = CustomizeQuickIconAdapter(this)
    /**
     * Footer holding the add button; it stays null until initView inflates it.
     */
    private var loadMoreView: View? = null

    override fun getLayoutId(): Int = R.layout.activity_user_customize_quick_icon

    override fun isFullScreenMode(): Boolean = false

    /**
     * Merges into the existing row instead of replacing it: only non-empty text and non-null icons
     * from the incoming bean are copied. A selection carrying only a themed icon therefore keeps
     * the row's app package, names and app icon.
     */
    override fun onAppSelected(pos: Int, bean: CustomizeQuickBean) {
        val bean1 = adapter.data[pos]
        if (!TextUtils.isEmpty(bean.appPackName)) bean1.appPackName = bean.appPackName
        if (bean.themeAppIcon != null) bean1.themeAppIcon = bean.themeAppIcon
        if (!TextUtils.isEmpty(bean.themeAppName)) bean1.themeAppName = bean.themeAppName
        if (!TextUtils.isEmpty(bean.appName)) bean1.appName = bean.appName
        if (bean.appIcon != null) bean1.appIcon = bean.appIcon
        // The whole list is refreshed rather than the single position.
        adapter.notifyDataSetChanged()
    }

    override fun addItem() {
        val addList = mutableListOf<CustomizeQuickBean>().apply {
            add(CustomizeQuickBean())
        }
        // Example: with 0 rows a tap yields 2 rows, and with 1 row it yields 3. From 2 rows upward
        // each tap adds exactly one.
        if (adapter.data.size <= 1) {
            // With at most one item, two empty items are added at once
            addList.add(CustomizeQuickBean())
            adapter.addData(addList)
        } else {
            adapter.addData(CustomizeQuickBean())
        }
    }

    override fun setClickListeners() {
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            onCloseClick(it)
        }
        findViewById<TextView>(R.id.customizeQuickIconConfirm).setOnClickListener {
            onConfirmClick(it)
        }
        // 增加按钮在footerView 里面
        loadMoreView!!.findViewById<ImageView>(R.id.addAppIconView).setOnClickListener {
            onAddIconClick(it)
        }
        findViewById<TextView>(R.id.hintTextView).setOnClickListener {
            onHintClick(it)
        }
        findViewById<FrameLayout>(R.id.customizeQuickIconTutorial).setOnClickListener {
            onTutorialClick(it)
        }
    }

    /**
     * Returns the row at pos to a blank state: package and both icons become null, both names are
     * set from decrypt, and the selected flag is cleared.
     */
    override fun resetItem(pos: Int) {
        val bean = adapter.data[pos]
        with(bean) {
            bean.appPackName = null
            bean.appIcon = null
            bean.appName = CipherFacade.decrypt("")
            bean.beenSelected = false
            bean.themeAppIcon = null
            bean.themeAppName = CipherFacade.decrypt("")
        }
        adapter.notifyDataSetChanged()
    }

    override fun initView() {
        super.initView()
        // Both registrations are paired with the unregister calls in onDestroy, which run before
        // super.onDestroy.
        EventBus.getDefault().register(this)
        ShortcutsManager.register(this)
        // Inflated with no parent and attached as the adapter footer, so the add button scrolls
        // along after the last row.
        loadMoreView =
            LayoutInflater.from(this).inflate(R.layout.layout_user_customize_quick_icon_load_more, null)
        adapter.run {
            addFooterView(loadMoreView!!)
            setActivity(this@UserCustomizeQuickIconActivity)
        }
    }

    override fun initWidgets() {
        super.initWidgets()
        findViewById<RecyclerView>(R.id.customizeQuickIconRecyclerView).run {
            layoutManager = LinearLayoutManager(
                this@UserCustomizeQuickIconActivity,
                LinearLayoutManager.VERTICAL,
                false
            )
            adapter = this@UserCustomizeQuickIconActivity.adapter
        }
        // Sets the hint label to underlined decrypted text; tapping it opens the permission dialog
        // in onHintClick.
        SpanUtils.with(findViewById(R.id.hintTextView) as TextView).run {
            append(CipherFacade.decrypt(""))
            setUnderline()
            create()
        }
        loadTutorial()
    }

    private fun loadTutorial() {
        // The tutorial entry is hidden while the non-cancelable guide dialog is open. If the guide
        // is completed, the end animation is shown and played with a GuideEndListener. Otherwise
        // the entry is shown again so the tutorial can be reopened.
        if (PopupStats.isGuideNeeded()) {
            findViewById<FrameLayout>(R.id.customizeQuickIconTutorial).visibility = View.GONE
            DialogBuilder(this)
                .setCancelable(false)
                .setDialog(CustomizeIconDialog(this) { complete ->
                    if (complete) {
                        findViewById<LottieAnimationView>(R.id.guideEndAnimation).visibility =
                            View.VISIBLE
                        findViewById<LottieAnimationView>(R.id.guideEndAnimation).addAnimatorListener(
                            GuideEndListener(this)
                        )
                        findViewById<LottieAnimationView>(R.id.guideEndAnimation).playAnimation()
                    } else {
                        findViewById<FrameLayout>(R.id.customizeQuickIconTutorial).visibility =
                            View.VISIBLE
                    }
                }).show()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        ShortcutsManager.unregister(this)
        super.onDestroy()
    }

    /**
     * Runs on the main thread for any posted TypeCode. The event's contents are not read; it only
     * sends a tracking event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TypeCode) {
        EventTracker.trackEvent(
            CipherFacade.decrypt(""),
            EventTracker.buildProperties(
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt("")
            )
        )
    }

    //-----------------------------------------------------------------------------------------//
    //-------------------------------------private methods-------------------------------------//
    //-----------------------------------------------------------------------------------------//
    private fun isBeanComplete(bean: CustomizeQuickBean): Boolean {
        // A row counts as complete only when both names, the package and both bitmaps are present.
        // The first missing field returns false.
        when {
            TextUtils.isEmpty(bean.appPackName) -> return false
            TextUtils.isEmpty(bean.themeAppName) -> return false
            TextUtils.isEmpty(bean.appName) -> return false
            bean.themeAppIcon == null -> return false
            bean.appIcon == null -> return false
        }
        return true
    }

    /**
     * Converts complete rows in list order and skips the rest. For example, 3 rows with 2 complete
     * enqueue 2 entries, and 0 complete rows show a toast instead of calling ShortcutsManager.
     */
    private fun saveShortcuts() {
        val arrayList = arrayListOf<AppInfoBean>()
        for (bean in adapter.data) {
            if (isBeanComplete(bean)) {
                arrayList.add(AppInfoBean().apply {
                    // Each entry is stamped with the current wall-clock time in milliseconds.
                    themeId = System.currentTimeMillis()
                    // These non-null assertions rely on isBeanComplete having just checked the
                    // same fields.
                    label = bean.themeAppName!!
                    packageName = bean.appPackName!!
                    // The themed bitmap is wrapped with this activity's resources so it can be
                    // stored as a Drawable.
                    icon = BitmapDrawable(resources, bean.themeAppIcon)
                })
            }
        }
        if (arrayList.size >= 1) {
            ShortcutsManager.enqueueAll(arrayList)
        } else {
            ToastUtils.showShort(CipherFacade.decrypt(""))
        }
    }

    private fun onTutorialClick(v: View) {
        EventTracker.trackEvent(
            CipherFacade.decrypt(""),
            EventTracker.buildProperties(
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt("")
            )
        )
        // After tracking, the custom-icon tutorial is opened again on demand with the second
        // argument true.
        CourseDialogHelper.showCustomIcon(this, true)
    }

    private fun onCloseClick(v: View) {
        // Closes without saving; unconfirmed rows are not passed to ShortcutsManager.
        finish()
    }

    private fun onConfirmClick(v: View) {
        EventTracker.trackEvent(
            CipherFacade.decrypt(""),
            EventTracker.buildProperties(
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt("")
            )
        )
        // Tracking is sent before saving, so it is recorded even when no row is complete and only
        // the toast appears.
        saveShortcuts()
    }

    private fun onAddIconClick(v: View) {
        EventTracker.trackEvent(
            CipherFacade.decrypt(""),
            EventTracker.buildProperties(
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt("")
            )
        )
        addItem()
    }

    private fun onHintClick(v: View) {
        EventTracker.trackEvent(
            CipherFacade.decrypt(""),
            EventTracker.buildProperties(
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt("")
            )
        )
        // Opens the shortcut permission dialog through the same DialogBuilder used for the guide,
        // but without setCancelable(false).
        DialogBuilder(this).setDialog(RequestShortcutPermissionDialog(this)).show()
    }

    override fun onStart() {
        super.onStart()
        // Sent on every onStart, including returns from the background, with the third property
        // passed as null.
        EventTracker.trackEvent(
            CipherFacade.decrypt(""),
            EventTracker.buildProperties(
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                null,
                CipherFacade.decrypt("")
            )
        )
    }
}
