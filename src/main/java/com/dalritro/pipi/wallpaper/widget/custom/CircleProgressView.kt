/*
 * Draws a circular progress ring with a dot at the arc's end and optional centered text. Setting
 * progress clamps it to 100, converts it to a sweep angle and redraws, and setting text also
 * redraws. onDraw paints the background ring, the arc clockwise from twelve o'clock, the dot and
 * the text, all sized from the width and from the stroke width that initAttrs reads in each
 * constructor.
 */
package com.dalritro.pipi.wallpaper.widget.custom

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import com.blankj.utilcode.util.ConvertUtils
import com.dalritro.pipi.wallpaper.R
import unnamed.CipherFacade

class CircleProgressView : FrameLayout {
    private var sweepAngle = 0
    private var textSize = 0f
    private var defaultColor = 0
    private var bold = false
    private var strokeWidth = 0
    var progress = 0
        set(progress) {
            if (progress > MAX_PROGRESS) {
                field = MAX_PROGRESS
                sweepAngle = 360
            } else {
                field = progress
                // Integer math: 25 gives 90 degrees and 33 gives 118.
                sweepAngle = 360 * progress / 100
            }
            invalidate()
        }
    private var progressColor = 0
    private var textColor = 0
    private var backgroundColor = 0
    private var paint: Paint? = null
    private var reservedColor = 0
    private var context: Context
    var text: String? = null
        set(mText) {
            field = mText
            invalidate()
        }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.context = context
        initAttrs(attrs)
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Both center coordinates come from the width, so the ring sits at the top of a taller
        // view and is clipped in a wider one.
        val centerX = width / 2
        // Pulling the radius in by half the stroke keeps the ring inside the width: width 200 and
        // stroke 8 give radius 96 and an outer edge at 200.
        val radius = centerX - strokeWidth / 2
        // 初始化画笔，绘制背景圆环
        paint!!.color = backgroundColor
        paint!!.strokeWidth = strokeWidth.toFloat()
        paint!!.style = Paint.Style.STROKE
        paint!!.isAntiAlias = true
        canvas.drawCircle(
            centerX.toFloat(),
            centerX.toFloat(),
            radius.toFloat(),
            paint!!
        )

        // 绘制进度圆环
        paint!!.color = progressColor
        val rectF = RectF(
            (centerX - radius).toFloat(), (centerX - radius).toFloat(),
            (centerX + radius).toFloat(), (centerX + radius).toFloat()
        )
        canvas.drawArc(rectF, -90f, sweepAngle.toFloat(), false, paint!!)

        // 绘制进度圆圈
        canvas.save()
        paint!!.style = Paint.Style.FILL
        // Translating to the center, rotating by the sweep less 90 degrees and stepping out by the
        // radius puts the origin at the arc's end, where a dot as wide as the stroke is filled,
        // and restore undoes these moves.
        canvas.translate(centerX.toFloat(), centerX.toFloat())
        canvas.rotate((sweepAngle - 90).toFloat())
        canvas.translate(radius.toFloat(), 0f)
        canvas.drawCircle(0f, 0f, strokeWidth / 2f, paint!!)
        canvas.restore()


        // 绘制进度值文字
        canvas.translate(centerX.toFloat(), centerX.toFloat())
        paint!!.strokeWidth = 0f
        paint!!.color = textColor

        if (bold) paint!!.typeface = Typeface.DEFAULT_BOLD
        if (!TextUtils.isEmpty(text)) {
            // 文字大小
            textSize = radius.toFloat() / text!!.length
            paint!!.textSize = textSize
            // Shifting left by half the measured width centers the text horizontally, and a
            // baseline half a text size below center roughly centers it vertically.
            canvas.drawText(text!!, -paint!!.measureText(text) / 2, textSize / 2, paint!!)
        }
    }

    @TargetApi(21)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        this.context = context
        initAttrs(attrs)
    }

    fun initAttrs(set: AttributeSet?) {
        paint = Paint()
        val mTypedArray = context.obtainStyledAttributes(set, R.styleable.CircleProgressBar)
        backgroundColor = mTypedArray.getColor(
            2,
            Color.GRAY
        )
        defaultColor =
            mTypedArray.getColor(0, resources.getColor(R.color.blue))
        progressColor = mTypedArray.getColor(
            3,
            Color.WHITE
        )
        bold = mTypedArray.getBoolean(4, false)
        textColor = mTypedArray.getColor(5, Color.BLACK)
        strokeWidth = mTypedArray.getDimensionPixelOffset(
            1,
            ConvertUtils.dp2px(4f)
        )
        mTypedArray.recycle()
    }

    companion object {
        private const val MAX_PROGRESS = 100
    }
}
