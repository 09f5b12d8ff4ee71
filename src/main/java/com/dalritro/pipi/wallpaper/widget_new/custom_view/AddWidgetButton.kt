/*
 * A FrameLayout that inflates its own layout and switches between a clickable button row (icon
 * plus text) and a non-clickable Lottie loading view. When XML attributes are given, init applies
 * the text, icon, icon visibility and text color from them. It then starts in the button state in
 * every case. Callers toggle showButton and showLoading, which flip isEnabled together with the
 * visibility of the two children.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.airbnb.lottie.LottieAnimationView
import com.dalritro.pipi.wallpaper.R

/**
 * 添加到桌面按钮
 */
class AddWidgetButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * The lazy lookups resolve on first access, so they only work after the inflate in init has
     * added the children.
     */
    private val llButton: LinearLayout by lazy { findViewById(R.id.llButton) }
    private val ivIcon: ImageView by lazy { findViewById(R.id.ivIcon) }
    private val tvText: TextView by lazy { findViewById(R.id.tvText) }
    private val laLoading: LottieAnimationView by lazy { findViewById(R.id.laLoading) }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_widget_add_button, this)
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AddWidgetButton)
            // Attributes are read by index (3 text, 1 icon, 2 icon visibility, 0 text color), so
            // these numbers must match the index order of the AddWidgetButton styleable.
            val text: String? = typedArray.getString(3)
            val text1 = text ?: ""
            val icon: Int = typedArray.getResourceId(
                1,
                R.mipmap.icon_play_widget_detail
            )
            // The raw int is passed straight to View.visibility, so the attribute must hold one of
            // View's visibility constants.
            val icon_visibility: Int = typedArray.getInt(2, View.VISIBLE)
            val text_color: Int = typedArray.getColor(0, Color.WHITE)
            ivIcon.visibility = icon_visibility
            tvText.setTextColor(text_color)
            setText(text1)
            setIcon(icon)
            typedArray.recycle()
        }
        // This runs even without attrs, so a button created in code also starts enabled with the
        // loading animation hidden.
        showButton()
    }

    /**
     * 设置图标
     */
    fun setIcon(@DrawableRes iconRes: Int) {
        ivIcon.setImageResource(iconRes)
    }

    /**
     * 设置图标是否显示
     * @param visibility 按钮图标的显示状态
     */
    fun setIconVisible(visibility: Int) {
        ivIcon.visibility = visibility
    }

    /**
     * 设置文字
     */
    fun setText(text: String) {
        tvText.text = text
    }

    /**显示按钮状态,可点击 */
    fun showButton() {
        isEnabled = true
        llButton.visibility = View.VISIBLE
        laLoading.visibility = View.GONE
    }

    /**显示正在加载中的动画,不可点击 */
    fun showLoading() {
        // A disabled view does not handle touch clicks, so taps are ignored while the animation
        // shows.
        isEnabled = false
        llButton.visibility = View.GONE
        laLoading.visibility = View.VISIBLE
    }
}
