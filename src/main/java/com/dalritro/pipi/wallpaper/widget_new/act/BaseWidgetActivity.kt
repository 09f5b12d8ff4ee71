/*
 * Forms the shared base for widget pages: extra keys, the category, title and source read from the
 * launch intent, the add-button badge rule and a view cache. parseIntent fills the three strings
 * when events start and again for each new intent. If no category extra is present, subclasses
 * supply a fallback through getDefaultCategory. updateButtonIcon combines the user's VIP state,
 * the manager's enabled flag and the widget's vipStatus to choose the badge.
 */
package com.dalritro.pipi.wallpaper.widget_new.act

import android.content.Intent
import android.view.View
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.custom_view.AddWidgetButton
import unnamed.CipherFacade

abstract class BaseWidgetActivity : BaseActivity() {

    companion object {
        @JvmField
        val EXTRA_TITLE: String = CipherFacade.decrypt("")
        @JvmField
        val EXTRA_CATEGORY: String = CipherFacade.decrypt("")
        @JvmField
        val EXTRA_SOURCE: String = CipherFacade.decrypt("")
        @JvmField
        val EXTRA_WIDGET_ID: String = CipherFacade.decrypt("")
        @JvmField
        val EXTRA_FROM: String = CipherFacade.decrypt("")
        @JvmField
        val EXTRA_WIDGET_TYPE: String = CipherFacade.decrypt("")
        @JvmField
        val EXTRA_WIDGET_PATH: String = CipherFacade.decrypt("")
        @JvmField
        val EXTRA_WIDGET_NAME: String = CipherFacade.decrypt("")
        @JvmField
        val EXTRA_WIDGET_SIZE: String = CipherFacade.decrypt("")
    }

    val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * These JvmName annotations rename the property accessors on the JVM. Without them they would
     * clash with the explicit getSubtitle, setCategory and similar functions below.
     */
    @get:JvmName("subtitleValue") @set:JvmName("subtitleAssign") protected var subtitle = ""
    @get:JvmName("categoryValue") @set:JvmName("categoryAssign") protected var category: String = ""
    @get:JvmName("sourceValue") @set:JvmName("sourceAssign") protected var source: String = ""

    fun getCategory(): String {
        return category
    }

    fun getSubtitle(): String {
        return subtitle
    }

    fun setSource(source: String) {
        this.source = source
    }

    fun getSource(): String {
        return source
    }

    fun setCategory(category: String) {
        this.category = category
    }

    fun setSubtitle(subtitle: String) {
        this.subtitle = subtitle
    }

    /**
     * Used only when the category extra is absent; the base returns an empty string.
     */
    open fun getDefaultCategory(): String = ""

    /** Pages that load their widget show their loading state here. */
    open fun showLoading() {}

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) {
            return
        }
        // Each new intent overwrites category, subtitle and source, including values set earlier
        // through the setters.
        parseIntent(intent)
    }

    // Badge on the add button: hidden for VIP users, play icon for free widgets, VIP icon for locked VIP widgets
    fun updateButtonIcon(bean: WidgetInfoBean, button: AddWidgetButton) {
        val appMgr = AppManager.instance
        if (appMgr.hasAnyVipType()) {
            button.setIconVisible(View.GONE)
        } else {
            // Worked cases for a user with no VIP type: with the manager enabled and vipStatus 0,
            // the play icon shows. With vipStatus 1 and no access permission, the VIP icon shows.
            // With vipStatus 1 and access permission, the badge is hidden. With the manager
            // disabled and vipStatus 0, it is hidden as well.
            if (NewAppWidgetManager.instance.isEnabled() && bean.vipStatus == 0) {
                button.setIconVisible(View.VISIBLE)
                button.setIcon(R.mipmap.icon_play_widget_detail)
            } else {
                if (bean.vipStatus == 1 && !appMgr.hasAccessPermission()) {
                    button.setIconVisible(View.VISIBLE)
                    button.setIcon(R.mipmap.icon_vip_widget_detail)
                } else {
                    button.setIconVisible(View.GONE)
                }
            }
        }
    }

    fun parseIntent(intent: Intent) {
        // Missing extras reset subtitle and source to empty strings and category to the subclass
        // default, so no earlier value survives.
        category = intent.getStringExtra(EXTRA_CATEGORY) ?: getDefaultCategory()
        subtitle = intent.getStringExtra(EXTRA_TITLE) ?: ""
        source = intent.getStringExtra(EXTRA_SOURCE) ?: ""
    }

    override fun onStartEvents() {
        super.onStartEvents()
        // Runs on the activity's current intent, so the fields are filled before subclasses use
        // them.
        parseIntent(intent)
    }

    override fun clearViews() {
        viewCache.clear()
    }

    /**
     * Same caching as in the selection activity: a null lookup is not stored, and clearViews drops
     * all entries so later calls go back to findViewById.
     */
    override fun <T : View> findCachedView(viewId: Int): T? {
        return viewCache.getOrPut(viewId) {
            this@BaseWidgetActivity.findViewById(viewId) ?: return null
        } as T
    }

}
