/*
 * Shows a wallpaper preview image that the user drags upward to dismiss. onTouchEvent makes the
 * content follow the finger with scrollTo. On release, a drag past dismissThreshold slides the
 * content up by the measured height, turns off touch and calls dismissCallback with 1. A shorter
 * drag springs back to 0. Both animations run through the Scroller: smoothScrollBy starts it, and
 * computeScroll steps it frame by frame. setWallPaperBean loads the bean's videoImg into imgBg
 * with Glide.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Scroller
import com.bumptech.glide.Glide
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.CipherFacade
import unnamed.ResultCallback

class LockView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    private val mScroller: Scroller by lazy { Scroller(context) }

    private fun smoothScrollTo(destX: Int, destY: Int) {
        val scrollX = scrollX
        val delta = destX - scrollX
        // Callers pass destX 0 and scrolling here is vertical, so dy does the work. For example,
        // going from scrollY 400 to 0 gives dy -400.
        smoothScrollBy(delta, destY - scrollY)
    }

    private fun smoothScrollBy(dx: Int, dy: Int) {
        Tag.instance.instanceTag(CipherFacade.decode("") + scrollY + CipherFacade.decode("") + dy + " ")
        // The animation starts at x 0 rather than the current scrollX.
        mScroller.startScroll(0, scrollY, dx, dy)
        invalidate()
    }

    override fun computeScroll() {
        super.computeScroll()
        // computeScrollOffset is true while the animation runs, and invalidate schedules another
        // frame, which calls computeScroll again until it ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.currX, mScroller.currY)
            invalidate()
        }
    }


    private var viewHeight = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This height is the distance the content slides up when dismissed.
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)
    }

    private var downY = 0f
    private var currentY = 0f
    /**
     * Set to false on dismiss and never set back, so later touches are ignored.
     */
    private var touchEnabled = true
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!touchEnabled){
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                currentY = event.y
                val delt = currentY - downY
                // Scroll follows the negated drag: moving up 200 px gives delt -200 and scrollY
                // 200. Downward drags are applied only while scrollY is still positive.
                if (delt < 0 || scrollY > 0) {
                    //超过顶部回弹距离后，便不再滚动
                    scrollTo(0, (-1 * delt).toInt())
                }
            }
            MotionEvent.ACTION_UP -> {
                // For example, a release at scrollY 400 dismisses, while one at 300 springs back.
                if (scrollY > dismissThreshold) {
                    smoothScrollTo(0, viewHeight)
                    touchEnabled=false
                    dismissCallback?.call(1)
                } else {
                    smoothScrollTo(0, 0)
                }
                invalidate()
            }
        }
        return true
    }

    /**
     * Upward scroll in pixels that a release must exceed to dismiss.
     */
    private var dismissThreshold = 350
    fun setDismissListener(c: ResultCallback<Int>?) {
        this.dismissCallback = c
    }

    var dismissCallback: ResultCallback<Int>? = null

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.layout_lock_view, this, false)
        addView(contentView)
    }
    fun setWallPaperBean(wallPaperBean: WallPaperBean){
        val url=wallPaperBean.videoImg
        // Posting delays the Glide load until the image view has been through a layout pass.
        findViewById<ImageView>(R.id.imgBg).post {
            loadBackground(this,url)
        }
    }
    private fun loadBackground(view: LockView, url: String?){
        Glide.with(view.context).load(url).into(view.findViewById<ImageView>(R.id.imgBg))
    }
}
