package unnamed

import android.animation.ValueAnimator
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Moves the topic page's header (child of [parent]) up to its minimum offset after a fling (expand), or back
 * to 0 (collapse), animating its translationY, and tells the callback.
 */
class Dragger(private val parent: CoordinatorLayout, private val child: View) {
    private var callback: DragCallback? = null
    private var scrollingChild: View? = null
    private var minOffset = 0

    interface DragCallback {
        fun onExpand()
        fun onReset()
        fun onFling(expandedHeader: View, scrollableChild: View?, velocityX: Float, velocityY: Float)
        fun onCollapse()
    }

    fun setCallback(callback: DragCallback) {
        this.callback = callback
    }

    fun setScrollingChild(view: View?) {
        scrollingChild = view
        if (view == null) callback?.onReset()
    }

    fun setMinOffset(offset: Int) {
        minOffset = offset
    }

    /** Moves the header by dy (towards the minimum offset) and then hands the fling on to the scrolling child. */
    fun fling(dy: Int, velocityX: Float, velocityY: Float) {
        animateTo(child.translationY + dy) {
            callback?.onExpand()
            callback?.onFling(child, scrollingChild, velocityX, velocityY)
        }
    }

    fun collapse() {
        animateTo(0f) { callback?.onCollapse() }
    }

    private fun animateTo(target: Float, onEnd: () -> Unit) {
        ValueAnimator.ofFloat(child.translationY, target).apply {
            duration = 250
            addUpdateListener {
                child.translationY = it.animatedValue as Float
                parent.dispatchDependentViewsChanged(child)
            }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) = onEnd()
            })
        }.start()
    }
}
