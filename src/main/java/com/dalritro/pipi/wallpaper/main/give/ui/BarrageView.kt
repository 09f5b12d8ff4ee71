/*
 * Runs a looping right-to-left ticker of user entries inside this layout. setData appends entries
 * and shows the first one. Each item view slides from the right edge to past the left edge over
 * ten seconds. When an item crosses a third of the width, it starts the next entry, and positions
 * wrap back to zero. Views are removed when their slide ends, and clear empties the list so the
 * chain stops.
 */
package com.dalritro.pipi.wallpaper.main.give.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.AttrRes

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.main.give.bean.UserInfo

import unnamed.applyOptions
import unnamed.options
import unnamed.build
import unnamed.CipherFacade

class BarrageView : FrameLayout {
    private val items = ArrayList<UserInfo>()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private fun showItem(pos: Int) {
        if (items.size <= 0) {
            return
        }
        // Past the end, pos wraps to 0: with 3 entries, pos 3 shows entry 0 again, so the ticker
        // loops.
        val view = createItemView(if (pos >= items.size) 0 else pos)
        addView(
            view, RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                context.resources.getDimensionPixelOffset(R.dimen.pipi_dp_32)
            )
        )
        // Starts just off the right edge; with width 1080 the view travels from 1080 to -880.
        view.x = (width).toFloat()
        animateView(view, view.x, (-width).toFloat() + 200)
    }

    private fun animateView(view: View, startX: Float, endX: Float) {
        val valueAnimator = ValueAnimator.ofFloat(startX, endX)
        valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            var showNext = true

            override fun onAnimationUpdate(animation: ValueAnimator) {
                // At width 1080 the view moves 1960 px in 10 s, so it reaches 360 after 720 px,
                // about 3.7 s in.
                view.x = animation.animatedValue as Float
                // 滑过三分之一宽度时显示下一条
                if (view.x <= width / 3f && childCount <= 2 && showNext) {
                    // Each view starts its successor only once; while three or more views are
                    // showing, the check fails and is retried on later frames.
                    showNext = false
                    showItem((view.tag as Int) + 1)
                }
            }
        })
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                // Removing finished views lowers childCount, which lets the threshold check above
                // admit the next item.
                removeView(view)
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }
        })
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.duration = 10 * 1000.toLong()
        valueAnimator.start()
    }

    fun setData(list: ArrayList<UserInfo>) {
        items.addAll(list)
        showItem(0)
    }

    /**
     * pos must be a valid index into items; the view's tag holds pos, and the animator reads it to
     * pick the next entry.
     */
    fun createItemView(pos: Int): View {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_barrage_item, null)
        val iconUrl = items[pos].iconUrl
        Glide.with(context)
            .load(iconUrl)
            .applyOptions(RequestOptions().build())
            .into(view.findViewById<ImageView>(R.id.userInfoIcon))
        val userName = items[pos].userName
        view.findViewById<TextView>(R.id.userName).text = (userName.let {
            // A seven-letter name keeps only its first five characters.
            if (it.length > 5) {
                it.substring(0, 5)
            } else {
                it
            }
        }) + CipherFacade.decode("")
        view.tag = pos
        return view
    }

    fun clear()
    {
        // With items empty, a later showItem call from a still-running animator returns at once,
        // so no new entry appears.
        items.clear()
        clearAnimation()
        removeAllViews()
    }

}
