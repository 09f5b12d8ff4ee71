/*
 * Wraps an AirpodsView card in a full-size overlay that slides the card in and reports when it has
 * been dismissed. The constructor inflates view_airpods_pop into this layout. Style, battery and
 * name calls are passed straight to the inner card, so that layout must contain it. A tap outside
 * the card starts dismiss(), which animates the card away and then calls onDismissListener;
 * withoutAnim skips the animation and calls it at once.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view.airpods

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import com.blankj.utilcode.util.ClickUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.getResourceDimensionPixels
import unnamed.CipherFacade

class AirpodsPopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    
    /**
     * Lazy, so the lookup happens on first use in init, after the layout has been inflated;
     * resolving it before the inflate would find nothing.
     */
    private val airpodsView by lazy { findViewById<AirpodsView>(R.id.airpodsView) }
    
    interface OnDismissListener {
        fun onDismiss()
    }
    
    init {
        LayoutInflater.from(context).inflate(R.layout.view_airpods_pop, this)


        airpodsView.setOnClickListener {
            onAirpodsViewClick(it)
        }

        // Taps on the card are taken by the card's own listener, so only taps on the area around
        // it reach this handler and dismiss the overlay.
        setOnClickListener {
            onOutsideClick(it)
        }
    }
    
    // Consumes clicks on the card so they don't reach the outer dismiss handler
    private fun onAirpodsViewClick(it: View) {
    }
    
    private fun onOutsideClick(it: View) {
        dismiss()
    }
    
    /**
     * When this is null, the dismiss animation still plays but nothing is notified.
     */
    var onDismissListener: OnDismissListener? = null
    
    /**
     * 设置airpodsView的点击回调
     * @param listener 点击监听
     */
    fun setAirpodsViewClickListener(listener: View.OnClickListener) {
        // The listener goes through ClickUtils single debouncing, so a quick burst of taps fires
        // it only once.
        ClickUtils.applySingleDebouncing(airpodsView, listener)
    }
    
    fun setStyle(widgetCode: String) = airpodsView.setStyle(widgetCode)
    
    
    fun playSlideIn() {
        animateSlideIn()
    }
    
    fun updateBattery(data: Int, isCharging: Boolean) {
        airpodsView.updateBattery(data, isCharging)
    }
    
    fun setDeviceName(name: String) {
        airpodsView.setDeviceName(name)
    }


    fun dismiss(withoutAnim: Boolean = false) {
        animateDismiss(withoutAnim)
    }

    

    private fun animateDismiss(withoutAnim: Boolean) {
        if (withoutAnim) {
            onDismissListener?.onDismiss()
        } else {
            // Moves the card from 0 to the pixel size of pipi_dp_360, on the property named by the
            // decrypted string. The callback runs only from onAnimationEnd.
            ObjectAnimator.ofFloat(
                airpodsView, CipherFacade.decrypt(""),
                0f, context.getResourceDimensionPixels(R.dimen.pipi_dp_360).toFloat()
            ).apply {
                duration = 300
                startDelay = 10
                interpolator = AccelerateDecelerateInterpolator()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator?) {}
                    override fun onAnimationEnd(animation: Animator?) {
                        onDismissListener?.onDismiss()
                    }

                    override fun onAnimationCancel(animation: Animator?) {}
                    override fun onAnimationRepeat(animation: Animator?) {}
                })
                start()
            }
        }
    }

    private fun animateSlideIn() {
        // The card starts at twice the pipi_dp_360 size and eases to 0 over 300 ms, after a 10 ms
        // delay. For example, if that dimension resolves to 1080 px, the card starts at 2160 px.
        ObjectAnimator.ofFloat(
            airpodsView, CipherFacade.decrypt(""),
            2 * context.getResourceDimensionPixels(R.dimen.pipi_dp_360).toFloat(), 0f
        ).apply {
            duration = 300
            startDelay = 10
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }
    
}
