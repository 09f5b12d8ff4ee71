/*
 * A text view whose every click builds an Intent from two decrypted strings, an action and a URI,
 * and starts it from the view's context. It also keeps a map of views it has already found by id.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import unnamed.CipherFacade

class CaseNumberTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    /**
     * Passing null still installs a click handler, because the override below ignores its argument
     * and always registers openUrl.
     */
    init {
        setOnClickListener(null)
    }

    private fun openUrl() {
        val url = Uri.parse(CipherFacade.decrypt(""))
        val intent = Intent(CipherFacade.decrypt(""), url)
        context.startActivity(intent)
    }

    // Any listener passed in is ignored; clicks always open the fixed link.
    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener {
            openUrl()
        }
    }

    var viewCache = mutableMapOf<Int, View>()

    fun clearViewCache() = viewCache.clear()

    /**
     * Only successful lookups are stored, so a missing id is looked up again on every call. Stored
     * entries stay until clearViewCache is called.
     */
    fun findCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById<View>(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }
}
