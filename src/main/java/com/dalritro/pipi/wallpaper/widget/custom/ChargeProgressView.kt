/*
 * Draws a row of ten equal segments, filling them from the left to show a level. The progress
 * setter scales its input down by ten and redraws. onDraw paints every segment in the background
 * color, then repaints the first progress segments in the progress color, using colors that
 * initAttrs reads in each constructor.
 */
package com.dalritro.pipi.wallpaper.widget.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dalritro.pipi.wallpaper.R
import unnamed.CipherFacade

class ChargeProgressView : FrameLayout {
    private var paint: Paint? = null
    private var progressColor = 0
    var progress = 0
        set(progress) {
            // Integer division keeps whole tenths only: 57 stores 5, so five segments fill, and 0
            // to 9 fill none.
            field = progress / 10
            invalidate()
        }

    //设置背景颜色
    private var backgroundColor = 0
    private var context: Context

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.context = context
        initAttrs(attrs)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Ten segments plus nine gaps of a third of a segment add up to thirteen segment widths,
        // so the row fills the width exactly: at width 130 each segment is 10 px and the last ends
        // at 130.
        val allUnitWidth = width / 13f
        val jianGeValue = allUnitWidth / 3f
        paint!!.color = backgroundColor
        paint!!.isAntiAlias = true
        var i = 0
        while (i < 10) {
            canvas.drawRect(
                i.toFloat() * allUnitWidth + i.toFloat() * jianGeValue,
                0f,
                (i + 1).toFloat() * allUnitWidth + i.toFloat() * jianGeValue,
                height.toFloat(),
                paint!!
            )
            i++
        }
        paint!!.color = progressColor
        // Each filled bar reuses the background bar's bounds, so it covers that bar exactly.
        for (j in 0 until progress) {
            canvas.drawRect(
                j.toFloat() * allUnitWidth + j.toFloat() * jianGeValue,
                0f,
                (j + 1).toFloat() * allUnitWidth + j.toFloat() * jianGeValue,
                height.toFloat(),
                paint!!
            )
        }
    }

    fun initAttrs(set: AttributeSet?) {
        paint = Paint()
        val typedArray = context.obtainStyledAttributes(set, R.styleable.ChargeProgressView)
        // Index 0 gives the empty-segment color (gray by default) and index 1 the filled color
        // (white by default).
        backgroundColor = typedArray.getColor(
            0,
            Color.GRAY
        )
        progressColor = typedArray.getColor(
            1,
            Color.WHITE
        )
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        this.context = context
        initAttrs(attrs)
    }
}
