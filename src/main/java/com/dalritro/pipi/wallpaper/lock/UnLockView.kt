package com.dalritro.pipi.wallpaper.lock

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode
import com.dalritro.pipi.wallpaper.textlock.widget.TextLockerView
import unnamed.CipherFacade

class UnLockView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {
    private val viewCache = mutableMapOf<Int, View>()

    init {
        this.isClickable = true
        LayoutInflater.from(context).inflate(R.layout.layout_text_un_lock_view, this)
        post { setupViews(this) }
    }

    private fun onClickLog(view: View) {
        Tag.logWithTag(CipherFacade.decode(""))
    }

    /**
     * Clears the view cache associated with this object. After calling this method, all previously
     * cached views will be removed, and subsequent lookups will go through findViewById again.
     */

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Retrieves a cached view with the given resource ID. If the view is not already cached, it will
     * be retrieved using the standard view hierarchy traversal and stored in the cache for future
     * access.
     *
     * @param id The resource ID of the view to retrieve.
     * @return The view associated with the given resource ID, or null if no view is found.
     */

    fun findCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    private fun setupViews(view: UnLockView) {
        view.placeholder()
        view.setupLockView()
        view.bindClick()
    }

    /**
     * Sets up the lock view by configuring its mode to unlock.
     */

    private fun setupLockView() {
        (findCachedView(R.id.textLockView) as TextLockerView).setMode(LockViewMode.UNLOCK)
    }

    private fun bindClick() {
        this.setOnClickListener { onClickLog(it) }
    }

    /**
     * Placeholder method that currently does not perform any actions.
     */

    private fun placeholder() {}
}
