/*
 * Custom View that draws a rounded progress bar: a background capsule made of two circles joined
 * by a rectangle, and over it a filled capsule whose right cap moves with progressWidth. onMeasure
 * takes the spec sizes as the bar's width and height, setCurProgress turns a percentage into a
 * fill width and redraws, and startAnimation drives setCurProgress from 0 to 95 over 1.5 seconds,
 * calling an optional CompleteListener at the end.
 */
package com.dalritro.pipi.wallpaper.launcher.elment

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ConvertUtils
import com.dalritro.pipi.wallpaper.R

class LaunchProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {
    //进度条的宽度
    private var barWidth: Int = ConvertUtils.dp2px(218f)

    //进度条的高度
    private var barHeight: Int = ConvertUtils.dp2px(10f)

    //进度条底层的画笔
    private var bgPaint: Paint = Paint()

    //进度条画笔
    private var progressPaint: Paint = Paint()

    //当前的进度宽度
    private var progressWidth: Float = 0.0f


    init {
        bgPaint.color = ColorUtils.getColor(R.color.launch_progress_bar_bg)
        progressPaint.color = ColorUtils.getColor(R.color.launch_progress_bar_progress)
    }

    public override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        //先绘制背景颜色
        canvas?.drawCircle(barHeight / 2f, barHeight / 2f, barHeight / 2f, bgPaint)
        // The rectangle runs between the two cap centres; its right end divides barHeight as an
        // integer, so a height of 11 gives an offset of 5 rather than 5.5.
        canvas?.drawRect(barHeight / 2f, 0f, barWidth.toFloat() - barHeight / 2, barHeight.toFloat(), bgPaint)
        canvas?.drawCircle(barWidth.toFloat() - barHeight / 2f, barHeight / 2f, barHeight / 2f, bgPaint)
        //后绘制进度颜色
        canvas?.drawCircle(barHeight / 2f, barHeight / 2f, barHeight / 2f, progressPaint)
        // Fill and its right cap end at barHeight/2 + progressWidth, so at 100 percent the cap
        // centre sits at barWidth - barHeight/2, over the background's right cap.
        canvas?.drawRect(barHeight / 2f, 0f, (barHeight / 2f + progressWidth), barHeight.toFloat(), progressPaint)
        canvas?.drawCircle((barHeight / 2f + progressWidth), barHeight / 2f, barHeight / 2f, progressPaint)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Spec sizes are used whatever the measure mode, replacing the 218dp by 10dp defaults.
        barWidth = MeasureSpec.getSize(widthMeasureSpec)
        barHeight = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(barWidth, barHeight)
    }

    /**
     * 设置当前进度
     * @param percent   当前百分比数值，0到100
     */
    fun setCurProgress(percent: Float) {
        //计算当前percent百分比占进度总宽barWidth减去直径barHeight的值是多少，然后得出应该绘制多宽
        progressWidth = (barWidth - barHeight) * (percent / 100)
        // Example: barWidth 218, barHeight 10 and percent 50 give (218 - 10) * 0.5 = 104 pixels of
        // fill.
        invalidate()
    }

    /**
     * 进度条完成监听
     */
    interface CompleteListener {
        //完成了（进度条走到指定位置时回调）
        fun onComplete()
    }

    /**
     * 开始当前进度
     */
    fun startAnimation(complete: CompleteListener? = null) {
        // A new animator is made on each call and none is kept or cancelled; it stops at 95, so
        // this animation never fills the bar completely.
        val vm = ValueAnimator.ofFloat(0f, 95f)

        vm.addUpdateListener { valueAnimator ->
            val cur = valueAnimator.animatedValue as Float
            setCurProgress(cur)

            // The listener fires only on a frame whose value equals 95 exactly, which is the
            // animator's end value.
            if (cur == 95f) {
                complete?.onComplete()
            }
        }
        vm.duration = 1500
        vm.start()
    }
}
