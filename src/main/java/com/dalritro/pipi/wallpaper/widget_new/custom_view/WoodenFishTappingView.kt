/*
 * Inflates a radio group for choosing manual or automatic tapping, copies the choice into a
 * WoodenFishTappingMethod and tells a listener about it. setTappingMethod loads an existing method
 * into the group. Later user changes write the method's auto flag and then notify the listener. A
 * small id-to-view map memoizes lookups until it is cleared.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

class WoodenFishTappingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val radioGroup by lazy { findViewById<RadioGroup>(R.id.radioGroup) }
    private var tappingMethod: EditConfig.WoodenFishTappingMethod? = null
    /**
     * Holds the last applied selection, so the change callback ignores events that do not change
     * it.
     */
    private var checkedId = R.id.rbManual

    fun interface OnAutoChangeListener {
        fun onAutoChanged(isAuto: Boolean)
    }

    var listener: OnAutoChangeListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_custom_woodenfish_tapping_method, this)
        radioGroup.setOnCheckedChangeListener { group, _ ->
            val newId = group.checkedRadioButtonId
            // clearCheck reports -1, and that event is skipped, so it never writes auto or
            // notifies.
            if (newId != -1 && checkedId != newId){
                checkedId = newId
                tappingMethod?.auto = newId == R.id.rbAuto
                listener?.onAutoChanged(newId == R.id.rbAuto)
            }
        }
    }

    fun setTappingMethod(method: EditConfig.WoodenFishTappingMethod){
        radioGroup.clearCheck()
        // checkedId is set before check(), so the callback sees no change and a load does not
        // notify the listener.
        checkedId = if (method.auto) R.id.rbAuto else R.id.rbManual
        radioGroup.check(checkedId)
        // Assigned after the radio calls, so loading never writes back into the incoming method.
        tappingMethod = method
    }

    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Returns the cached view, or looks it up and caches it; null misses are not stored, so a
     * later call retries.
     */
    fun findCachedView(id: Int): View? {
        return viewCache[id] ?: run {
            findViewById<View?>(id)?.also { viewCache[id] = it }
        }
    }

    /**
     * Needed if children are replaced; otherwise stale views keep being returned.
     */
    fun clearViewCache() {
        viewCache.clear()
    }
}
