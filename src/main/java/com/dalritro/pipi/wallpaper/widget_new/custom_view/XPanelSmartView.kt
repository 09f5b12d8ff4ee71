/*
 * Shows a panel with date, time, avatar, battery level and text, and reaches every child through
 * one memoizing id-to-view cache. Construction inflates the layout and fills date and time once
 * from the current clock. The owner fills everything else through the setters. Text colors are
 * two-stop gradients from a caller color to gray, applied to four text views. Each cast assumes
 * the layout provides that id with that view type; a missing id gives null, and the non-null cast
 * throws.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Color
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.flyjingfish.gradienttextviewlib.GradientTextView
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.CustomAvatarBean

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Calendar

import unnamed.AvatarLoader
import unnamed.CipherFacade
import unnamed.DesktopWidgetOverlay

class XPanelSmartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Second stop of every gradient set in setTextColor.
     */
    private val endColor = Color.GRAY

    init {
        LayoutInflater.from(context).inflate(R.layout.view_xpanel_smart, this)
        // Called only here, so the date and time shown are those at construction; nothing in this
        // class refreshes them.
        updateDateTime()
    }

    private fun updateDateTime() {
        // One Calendar snapshot formats both fields, so date and time always come from the same
        // moment; the patterns come from CipherFacade.decode.
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(System.currentTimeMillis())
        (findCachedView(R.id.tvDate) as GradientTextView).setText(
            DateFormat.format(CipherFacade.decode(""), calendar)
        )
        (findCachedView(R.id.tvTime) as GradientTextView).text = DateFormat.format(CipherFacade.decode(""), calendar)
    }

    fun setAvatar(avatarBean: CustomAvatarBean) {
        (findCachedView(R.id.ivAvatar) as CircleImageView).visibility = View.VISIBLE
        when (avatarBean.itemType) {
            -1 -> {
                (findCachedView(R.id.ivAvatar) as CircleImageView).visibility = View.GONE
            }

            1 -> {
                // Looks up a bundled avatar by name; if none is found, the previous image stays.
                DesktopWidgetOverlay.findCustomAvatar(avatarBean.resName)
                    ?.let {
                        (findCachedView(R.id.ivAvatar) as CircleImageView).setImageResource(it.resId)
                    }
            }

            0 -> {
                AvatarLoader.loadAvatar(avatarBean.filePath, findCachedView(R.id.ivAvatar) as CircleImageView)
            }
        }
    }

    /**
     * The same value feeds the text and the progress bar, for example 75 gives "75%" and progress
     * 75f. No clamping is done here.
     */
    fun setBattery(battery: Int) {
        (findCachedView(R.id.tvBattery) as GradientTextView).text = "${battery}%"
        (findCachedView(R.id.pbBattery) as CircularProgressBar).progress = battery.toFloat()
    }

    fun setText(text:String){
        (findCachedView(R.id.tvText) as GradientTextView).text = text
    }

    /**
     * For example, red gives [red, GRAY] on tvText, tvBattery, tvDate and tvTime.
     */
    fun setTextColor(startColor: Int) {
        (findCachedView(R.id.tvText) as GradientTextView).setGradientColors(intArrayOf(startColor, endColor))
        (findCachedView(R.id.tvBattery) as GradientTextView).setGradientColors(intArrayOf(startColor, endColor))
        (findCachedView(R.id.tvDate) as GradientTextView).setGradientColors(intArrayOf(startColor, endColor))
        (findCachedView(R.id.tvTime) as GradientTextView).setGradientColors(intArrayOf(startColor, endColor))
    }

    /**
     * Caches only non-null results, so an absent id is looked up again on each call.
     */
    fun findCachedView(id: Int): View? {
        return viewCache[id] ?: run {
            findViewById<View?>(id)?.also { viewCache[id] = it }
        }
    }

    /**
     * Must be called if children are re-inflated, or the setters act on detached views.
     */
    fun clearViewCache() {
        viewCache.clear()
    }
}
