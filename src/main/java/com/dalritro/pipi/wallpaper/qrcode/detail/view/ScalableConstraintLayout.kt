/*
 * A ConstraintLayout that records its first nonzero size as a base and then measures itself at
 * that base times scaleFactor, rescaling every child's layout values along the way. Setting
 * scaleFactor calls requestLayout, which leads to onMeasure. onMeasure scales each child by the
 * ratio between the new factor and lastScaleFactor, then stores the new factor, so repeated passes
 * do not compound. Nothing is scaled until onSizeChanged has run once with a nonzero width and
 * height. A separate id-to-view map serves repeated lookups until clearViewCache empties it.
 */
package com.dalritro.pipi.wallpaper.qrcode.detail.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.CipherFacade
import unnamed.AdLogger

/**
 * 可缩放的ConstraintLayout
 * 尽量减少view层级的前提下，采用这个布局启用缩放效果
 * @see scaleFactor 扩大的比率
 * @see viewCache 视图查找缓存表
 * @see findCachedView 优化，减少查询次数
 */
class ScalableConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val tag = CipherFacade.decode("")

    private var baseWidth: Int = 0
    private var baseHeight: Int = 0

    /**
     * Each assignment triggers a new layout pass; with a 300x200 base, going from 1.0 to 1.5 makes
     * the layout measure as 450x300.
     */
    public var scaleFactor: Float = 1.0f
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * This is the factor the children's params currently reflect, and it is updated only in
     * onMeasure after every child is scaled.
     */
    var lastScaleFactor: Float = 1.0f

    // 视图查找缓存表
    private val viewCache = mutableMapOf<Int, View>()

    private fun scaleView(child: View) {
        // Equal factors mean children are already at the right size, so extra measure passes leave
        // the params untouched.
        if (lastScaleFactor == scaleFactor) return
        // 子视图已按 lastScaleFactor 缩放过，只按两者之比再缩放
        val ratio = scaleFactor / lastScaleFactor

        // The cast relies on children carrying ConstraintLayout.LayoutParams.
        val params = child.layoutParams as ConstraintLayout.LayoutParams

        // 缩放宽高
        if (params.width > 0) {
            params.width = (params.width * ratio).toInt()
        }
        if (params.height > 0) {
            params.height = (params.height * ratio).toInt()
        }

        // 缩放边距
        params.leftMargin = (params.leftMargin * ratio).toInt()
        params.topMargin = (params.topMargin * ratio).toInt()
        params.rightMargin = (params.rightMargin * ratio).toInt()
        params.bottomMargin = (params.bottomMargin * ratio).toInt()

        // 缩放约束相关的最小/最大尺寸
        params.matchConstraintMaxWidth = (params.matchConstraintMaxWidth * ratio).toInt()
        params.matchConstraintMaxHeight = (params.matchConstraintMaxHeight * ratio).toInt()
        params.matchConstraintMinWidth = (params.matchConstraintMinWidth * ratio).toInt()
        params.matchConstraintMinHeight = (params.matchConstraintMinHeight * ratio).toInt()

        // Reassigning the params makes the child pick up the changed values on layout.
        child.layoutParams = params

        // 缩放TextView的字体大小
        if (child is TextView) {
            val text = child.text
            AdLogger.log(
                tag,
                CipherFacade.decode("") + text +
                    CipherFacade.decode("") + params.width +
                    CipherFacade.decode("") + params.height
            )
            // textSize is in pixels, so it is set back in COMPLEX_UNIT_PX to avoid another density
            // conversion; 30px at ratio 2 becomes 60px.
            val originalTextSize = child.textSize
            child.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize * ratio)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Without a recorded base, the parent's specs pass straight through and children are not
        // scaled.
        if (baseWidth > 0 && baseHeight > 0) {
            val scaledWidth = (baseWidth * scaleFactor).toInt()
            val scaledHeight = (baseHeight * scaleFactor).toInt()
            // EXACTLY forces the scaled size whatever the parent offered.
            val scaledWidthSpec = MeasureSpec.makeMeasureSpec(scaledWidth, MeasureSpec.EXACTLY)
            val scaledHeightSpec = MeasureSpec.makeMeasureSpec(scaledHeight, MeasureSpec.EXACTLY)

            for (i in 0 until childCount) {
                val child = getChildAt(i)
                scaleView(child)
            }

            // This is stored before measuring so the next pass computes its ratio against the
            // factor just applied.
            lastScaleFactor = scaleFactor

            // 使用缩放后的尺寸进行测量
            super.onMeasure(scaledWidthSpec, scaledHeightSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 当基础尺寸尚未记录时，记录基础尺寸
        if (baseWidth == 0 || baseHeight == 0) {
            baseWidth = w
            baseHeight = h
        }
    }

    /**
     * 优化，缓存的视图查找
     */
    fun findCachedView(id: Int): View? {
        // A found view is stored, but when findViewById gives null the function returns null
        // without caching, so that id is searched again next time.
        return viewCache.getOrPut(id) {
            findViewById<View>(id) ?: return null
        }
    }

    /**
     * 优化，清理视图缓存
     */
    fun clearViewCache() {
        viewCache.clear()
    }
}
