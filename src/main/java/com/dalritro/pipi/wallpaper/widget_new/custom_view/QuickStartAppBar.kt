/*
 * Draws a quick-start app tile whose children are clipped to a rounded rectangle, with a border
 * drawn over them while the view is selected. The corner radius and direction come from the first
 * two QuickStartAppBar styleable attributes. Direction chooses between the vertical and horizontal
 * background images, and setVertical or setHorizontal can also change it. onSizeChanged rebuilds
 * the clip path that dispatchDraw uses, measurement forces the icon child to a square, and
 * bindAppBean picks what to show from the bean in a fixed order of precedence.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.palette.graphics.Palette
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.getResourceDimensionPixels
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import unnamed.UrlImageLoader

class QuickStartAppBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = -1
) : FrameLayout(context, attrs, defStyle) {

    private val clipPath = Path()
    private val bgImage: ImageView
    private val iconImage: ImageView
    private var cornerRadius = 0
    /**
     * 0 selects the vertical resource, 1 the horizontal one and any other value the plain resId; a
     * change affects only the next bindAppBean call, not the image already shown.
     */
    var direction = 0
        private set
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeWidth = context.getResourceDimensionPixels(R.dimen.pipi_dp_4).toFloat()
    }

    private var bean: QuickStartAppBean? = null


    init {
        LayoutInflater.from(context).inflate(R.layout.layout_quick_start_app_bar, this)
        bgImage = findViewById(com.gallarex.xdzmbz.R.id.ivBg)
        iconImage = findViewById(com.gallarex.xdzmbz.R.id.ivIcon)
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.QuickStartAppBar)
            // Read by index 0 and 1, so these values follow the order of entries declared in the
            // QuickStartAppBar styleable.
            cornerRadius =
                typedArray.getDimensionPixelOffset(0, 0)
            direction = typedArray.getInt(1, 0)
            typedArray.recycle()
        }
    }

    override fun dispatchDraw(canvas: Canvas?) {
        // The clip is still active when the border is stroked, so only the inner half of the
        // stroke, centred on the path, stays visible inside the edge.
        canvas?.clipPath(clipPath)
        super.dispatchDraw(canvas)

        if (isSelected) {
            canvas?.drawPath(clipPath, borderPaint)
        }
    }

    override fun measureChildWithMargins(
        child: View?,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ) {
        // Every child except the icon is measured with the parent's specs unchanged.
        if (child?.id != iconImage.id) {
            super.measureChildWithMargins(
                child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed
            )
        } else {
            // The icon is a square sized to 60% of the shorter side
            val widthSize = MeasureSpec.getSize(parentWidthMeasureSpec)
            val heightSize = MeasureSpec.getSize(parentHeightMeasureSpec)

            // For a 300 by 100 spec the icon becomes 60 by 60, and for 100 by 300 it is also 60 by
            // 60; equal sides fall to the else branch with the same result.
            if (widthSize > heightSize) {
                val size = (heightSize * 0.6).toInt()
                super.measureChildWithMargins(
                    child,
                    MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                    widthUsed,
                    MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                    heightUsed
                )
            } else {
                val size = (widthSize * 0.6).toInt()
                super.measureChildWithMargins(
                    child,
                    MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                    widthUsed,
                    MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                    heightUsed
                )
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Reset first so the new rounded rectangle replaces the old one instead of being added
        // beside it.
        clipPath.reset()
        clipPath.addRoundRect(
            RectF(0f, 0f, w * 1f, h * 1f),
            cornerRadius.toFloat(),
            cornerRadius.toFloat(),
            Path.Direction.CW
        )
    }

    fun bindAppBean(bean: QuickStartAppBean) {
        this.bean = bean
        // Precedence is a non-empty fileUrl, then a non-zero resId, then a bitmap; otherwise both
        // images are cleared.
        if (bean.fileUrl.isNotEmpty()) {
            UrlImageLoader.setImageFromPath(bean.fileUrl, bgImage)
            // Clearing the icon keeps a bitmap icon from an earlier bean from showing over the new
            // background when the view is rebound.
            iconImage.setImageDrawable(null)
        } else if (bean.resId != 0) {
            // A non-zero resId opens this branch, yet direction 0 or 1 loads verticalResId or
            // horizontalResId rather than resId itself.
            when (direction) {
                0 -> bgImage.setImageResource(bean.verticalResId)
                1 -> bgImage.setImageResource(bean.horizontalResId)
                else -> {
                    bgImage.setImageResource(bean.resId)
                }
            }
            iconImage.setImageDrawable(null)
        } else if (bean.bitmap != null) {
            // generate() runs synchronously on the calling thread; the background becomes the
            // bitmap's dominant colour, or black if Palette finds none, and the bitmap itself
            // becomes the icon.
            val palette =
                Palette.from(bean.bitmap!!).generate()
            val dominantColor = palette.getDominantColor(Color.BLACK)
            bgImage.setImageDrawable(ColorDrawable(dominantColor))
            iconImage.setImageBitmap(bean.bitmap)
        } else {
            bgImage.setImageDrawable(null)
            iconImage.setImageDrawable(null)
        }
    }

    fun setHorizontal() {
        direction = 1
    }

    fun setVertical() {
        direction = 0
    }

    /**
     * Returns the last bean passed to bindAppBean, or null before the first call.
     */
    fun getQuickStartAppBean() = bean
}

/** The app this bar shows. */
val QuickStartAppBar.quickStartAppBean: QuickStartAppBean? get() = getQuickStartAppBean()
