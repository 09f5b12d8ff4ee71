/*
 * Provides a transparency slider that shows its current value as a percentage and reports user
 * changes through an AlphaListener. applyAlpha sets the outCall flag before moving the SeekBar, so
 * the next onProgressChanged updates the label but skips the listener and clears the flag. When a
 * drag ends, the final progress and values taken from WidgetDetailAct.getMode() are passed to
 * EventTracker.trackEvent. View lookups go through a small id-to-view cache.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import unnamed.CipherFacade
import unnamed.EventTracker

class BackgroundAlphaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private var listener: AlphaListener? = null
    private var outCall = false
    /**
     * Holds views found by findCachedView. A missing id is not stored, so it is looked up again on
     * the next call.
     */
    private val viewCache = mutableMapOf<Int, View>()

    init {
        // The layout must be inflated before setupSeekBar, because that method finds the SeekBar
        // by id and uses !!, which throws if it is absent.
        inflateContent()
        setupSeekBar()
    }

    private fun inflateContent() {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_customization_background_transparent, this)
    }

    /**
     * Reads a fixed dimension resource, so the result does not depend on the view's measured size.
     */
    fun getLayoutHeight(): Int = context.resources.getDimensionPixelOffset(R.dimen.pipi_dp_50)

    fun setListeners(listeners: AlphaListener) {
        listener = listeners
    }

    /** The config layout sets the listener as a property. */
    var listeners: AlphaListener?
        @JvmName("listenersValue") get() = listener
        @JvmName("listenersAssign") set(value) { listener = value }

    fun setOutCall(call: Boolean) {
        outCall = call
    }

    fun isOutCall(): Boolean = outCall

    private fun setupSeekBar() {
        findCachedView<SeekBar>(R.id.progress)!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                findCachedView<TextView>(R.id.progressDisplay)!!.text = "$progress%"
                // The flag is cleared by the next onProgressChanged call, whatever causes it. Only
                // that one callback skips the listener.
                if (isOutCall()) {
                    if (isOutCall()) setOutCall(false)
                    return
                }
                listener?.onAlphaChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                EventTracker.trackEvent(
                    CipherFacade.decrypt(""),
                    EventTracker.buildProperties(
                        CipherFacade.decrypt(""),
                        CipherFacade.decrypt(""),
                        CipherFacade.decrypt(""),
                        CipherFacade.decrypt(""),
                        seekBar?.progress ?: 0,
                        WidgetDetailAct.getMode()?.activityRef?.get()?.getTrackingLabel()
                            ?: "",
                        WidgetDetailAct.getMode()?.widgetCode ?: ""
                    )
                )
            }
        })
    }

    fun applyAlpha(alpha: EditConfig.Alpha) {
        // The flag must be set before the progress changes, because the SeekBar calls
        // onProgressChanged while the assignment runs.
        setOutCall(true)
        findCachedView<SeekBar>(R.id.progress)!!.progress = alpha.getAlpha()
    }

    interface AlphaListener {
        fun onAlphaChanged(value: Int)
    }

    // ==================== 视图缓存 ====================
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findCachedView(id: Int): T? {
        // The return inside the lambda leaves findCachedView with null and stores nothing. The as?
        // cast gives null when the view is not of type T.
        return viewCache.getOrPut(id) { findViewById(id) ?: return null } as? T
    }

}
