/*
 * A horizontal slider drawn in software. onSizeChanged builds a straight path across the vertical
 * center and PathMeasure supplies its length, so progress, a value from 0 to 1, maps to a point on
 * that path. Each onDraw paints the full track, the filled part up to progress, and two thumb
 * circles, then reports the progress as a whole percent to the callback. A drag can only start
 * when the press lands inside thumbRect, which was saved by the last draw. Each later move shifts
 * progress by the horizontal distance moved, limited to the ends of the track.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.ConvertUtils
import kotlin.math.floor
import unnamed.CipherFacade

class DragProgressBar @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * 长度大小与进度条的长度相等
     */
    private var progressPath: Path? = null

    /**
     * 曲线长度
     */
    private var progressMeasure: PathMeasure? = null

    /**
     * 进度条滑块区域
     */
    private var thumbRect: RectF? = null

    /**
     * 用来描述滑块的边界。
     */
    private var thumbPaint: Paint? = null

    /*内部圆滑块*/
    private var innerThumbPaint: Paint? = null

    /**
     * 背景的曲线画笔。
     */
    private var trackPaint: Paint? = null

    /**
     * 进度文字画笔。
     */
    private var textPaint: Paint? = null

    /**
     * 拖动进度的位置，按下时的坐标，
     */
    private var dragStartX = 0f

    /**
     * 背景轨道字笔画宽度
     */
    private val strokeWidth = ConvertUtils.dp2px(4f).toFloat()

    /**
     * 进度条滑块大小
     */
    private val thumbSize = ConvertUtils.dp2px(16f).toFloat()

    /**
     * 背景轨道颜色
     */
    private val trackColor = Color.LTGRAY

    /**
     * 滑过的进度条颜色
     */
    private val progressColor = Color.BLUE

    /**
     * 滑块外观颜色
     */
    private val thumbColor = Color.WHITE

    /**
     * 滑块内部颜色
     */
    private val innerThumbColor: Int = Color.WHITE

    /**
     * 进度位置，它的值在0-1之间。
     */
    private var progress = 0.5f

    /**
     * 进度文字大小
     */
    private val textSize: Float = 30f

    /**
     * 进度文字颜色
     */
    private val textColor: Int = Color.WHITE

    /**
     * 是否拖动进度条
     */
    private var dragging = false

    private val touchSlop = 10f

    private val textOffsetY = 20f

    private val innerRadiusOffset = 10f

    private var fontMetrics: Paint.FontMetricsInt? = null

    /**
     * 进度回调监听器。
     */
    private var progressCallback: ProgressCallback? = null
    private val tag = CipherFacade.decrypt("")

    private var trackPath: Path? = null

    init {
        initPaints()
    }

    private fun initPaints() {
        //关闭硬件加速
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        // No color is set here; drawTrack sets a new color before each stroke, so this one paint
        // draws both the gray track and the blue filled part.
        trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeCap = Paint.Cap.ROUND //设置圆角
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeWidth = this@DragProgressBar.strokeWidth
        }
        thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = thumbColor
        }
        innerThumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = innerThumbColor
        }
        textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = 1f;
            style = Paint.Style.FILL
            color = textColor
            textSize = this@DragProgressBar.textSize
            textAlign = Paint.Align.CENTER
        }
        fontMetrics = textPaint?.fontMetricsInt

        progressPath = Path()
        trackPath = Path()
        progressMeasure = PathMeasure()
    }

    /**
     * Runs for every event, even presses that miss the thumb, so a scrolling parent never takes
     * over a gesture that starts on this view.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // thumbRect stays null until the first onDraw, so a press before then cannot start
                // a drag.
                if (thumbRect?.contains(event.x, event.y) == true) {
                    dragging = true
                    dragStartX = event.x
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (dragging) {
                    // The offset is measured from the previous move, because dragStartX is reset
                    // to the current x after each move. This keeps the same movement from being
                    // added twice.
                    val offset = event.x - dragStartX
                    // 滑块的水平坐标
                    var thumbX = progressMeasure!!.length * progress + offset
                    if (thumbX < 0) thumbX = 0f
                    else if (thumbX > progressMeasure!!.length) thumbX = progressMeasure!!.length
                    progress = thumbX / progressMeasure!!.length
                    invalidate()
                    dragStartX = event.x
                }
            }

            MotionEvent.ACTION_UP -> {
                dragging = false
            }

            else -> {

            }
        }
        // Returning false for a press that misses the thumb means this view gets no more events
        // from that gesture.
        return dragging
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawTrack(canvas)
        drawThumb(canvas)
        // The callback runs on every redraw, not only when the value changes, so the same percent
        // can be reported more than once.
        notifyProgress(canvas)
    }

    private fun notifyProgress(canvas: Canvas) {
        // floor rounds down, so 0.637 is reported as 63 and only exactly 1.0 gives 100.
        val curProgress = floor(progress * 100).toInt()
        progressCallback?.onProgressChanged(curProgress)
    }

    /**
     * 绘制滑块。
     */
    private fun drawThumb(canvas: Canvas) {
        //滑块的水平坐标
        val x = progress * progressMeasure!!.length + thumbSize / 2
        //滑块的大小
        val width = thumbSize
        //根据水平坐标和指定的大小计算滑块所占的位置。
        thumbRect = RectF(
            x - width / 2, // 左边界
            height / 2f - width / 2, // 上边界
            x + width / 2, // 右边界
            height / 2f + width / 2 // 下边界
        )

        // thumbRect is rebuilt on every draw and also serves as the touch target. The thumb's x
        // adds thumbSize/2 because the path starts at that inset. With thumbSize 48 px and
        // progress 0, the center sits at x = 24, where the path begins.
        canvas.drawCircle(
            thumbRect!!.centerX(),
            thumbRect!!.centerY(),
            width / 2f,
            thumbPaint!!
        )

        // The outer radius is 8dp and this one is 4dp smaller, so the inner circle has a radius of
        // 4dp.
        canvas.drawCircle(
            thumbRect!!.centerX(),
            thumbRect!!.centerY(),
            width / 2f - ConvertUtils.dp2px(4f),
            innerThumbPaint!!
        )
    }

    /**
     * 测量宽度。
     */
    private fun measureWidth(widthMeasureSpec: Int): Int {
        // Any mode other than EXACTLY gives min(size, 200) px. For example, AT_MOST with 1080
        // gives 200.
        val mode = MeasureSpec.getMode(widthMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        return if (mode == MeasureSpec.EXACTLY) {
            width
        } else {
            Math.min(width, 200)
        }
    }

    /**
     * 测量高度。
     */
    private fun measureHeight(mode: Int): Int {
        // The parameter is the full height measure spec, not just its mode. A height that is not
        // EXACTLY falls back to the thumb diameter, which is 16dp.
        val heightMode = MeasureSpec.getMode(mode)
        val height = MeasureSpec.getSize(mode)
        val mLocalThumbHeight = thumbSize.toInt()
        return if (heightMode == MeasureSpec.EXACTLY) {
            height
        } else {
            mLocalThumbHeight
        }
    }

    /**
     * 设置控件宽度和高度
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec))
    }

    /**
     * 控件大小改变时的操作
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        //构建轨道曲线
        progressPath!!.reset()
        // The line is inset by half the thumb on each side so the thumb circle fits at both ends.
        // With w = 348 and a 48 px thumb, the line runs from 24 to 324, a length of 300.
        progressPath!!.moveTo(thumbSize / 2, h / 2f)
        progressPath!!.lineTo(w - thumbSize / 2, h / 2f)
        // Dragging and drawing read progressMeasure.length, which stays 0 until this line has run.
        progressMeasure!!.setPath(progressPath, false)
        invalidate()
    }

    /**
     * 绘制滑过的区域。
     */
    private fun drawTrack(canvas: Canvas) {
        // The path must be cleared first, because getSegment adds to it rather than replacing it,
        // and old segments would build up.
        trackPath!!.reset()
        //先绘制背景轨道
        trackPaint!!.color = trackColor
        canvas.drawPath(progressPath!!, trackPaint!!)
        //再绘制进度轨道。
        val stop = progressMeasure!!.length * progress
        progressMeasure!!.getSegment(0f, stop, trackPath, true)
        trackPaint!!.color = progressColor
        canvas.drawPath(trackPath!!, trackPaint!!)
    }

    fun getProgress(): Float = progress

    /**
     * 设置进度，并自动调用重新绘制。
     */
    fun setProgress(progress: Float) {
        // Unlike dragging, this does not limit the value, so callers should pass a value between 0
        // and 1 or the thumb is drawn past the track.
        this.progress = progress
        invalidate()
    }

    /**
     * Only one callback is kept; setting a new one replaces the old one.
     */
    fun setProgressCallBack(progressCallback: ProgressCallback) {
        this.progressCallback = progressCallback
    }

    var viewCache = mutableMapOf<Int, View>()
    fun clearViewCache() = viewCache.clear()

    /**
     * Works like the cache in CaseNumberTextView: only found views are stored, and entries stay
     * until clearViewCache is called.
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

    /**
     * Receives floor(progress * 100), a whole number from 0 to 100 while progress stays between 0
     * and 1.
     */
    interface ProgressCallback {
        fun onProgressChanged(progress: Int)
    }
}
