/*
 * Runs a full-screen tapping screen for a wooden-fish widget. Each tap on the card plays a sound,
 * runs a scale animation, spawns an expanding ring and a rising text label, and counts the tap.
 * initData reads the launch extras, which also picks the background and image through
 * updateBackground, and reports one tracking event. onDestroy reports a second event carrying the
 * tap count. Both events carry the style and widgetCode read from the extras. Views added for each
 * tap remove themselves when their animator ends, so rapid taps stack several overlapping rings
 * and labels.
 */
package com.dalritro.pipi.wallpaper.widget_new.act

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.expand.getResourceDimensionPixels
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.utils.WoodenFishSound
import kotlinx.android.synthetic.main.activity_woodenfish_tapping.*
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.WoodenFishPlayer

class WoodenFishTappingAct : BaseActivity() {
    /**
     * Every key and style value here comes from CipherFacade.decrypt once, when the companion
     * initializes. Later `when (style)` checks compare against these strings by plain string
     * equality.
     */
    companion object Launcher {
        // 样式取值（样式1/样式2）
        @JvmField
        val STYLE_ONE = CipherFacade.decrypt("")
        @JvmField
        val STYLE_TWO = CipherFacade.decrypt("")

        // 启动参数常量
        @JvmField
        val EXTRA_STYLE = CipherFacade.decrypt("")
        @JvmField
        val EXTRA_WIDGET_CODE = CipherFacade.decrypt("")
        @JvmField
        val EXTRA_SOUND = CipherFacade.decrypt("")
        @JvmField
        val EXTRA_TEXT = CipherFacade.decrypt("")

        // 获取木鱼敲击页的启动Intent
        fun createIntent(
            context: Context,
            style: String,
            widgetCode: String,
            text: String,
        ): Intent {
            // FLAG_ACTIVITY_NEW_TASK lets this intent be started from a Context that is not an
            // Activity. start() builds the same extras without the flag, so its caller is expected
            // to pass an Activity context.
            return Intent(context, WoodenFishTappingAct::class.java).apply {
                // The first extra pairs a decoded key with a decoded constant value, while the
                // next three store the caller's arguments.
                putExtra(CipherFacade.decrypt(""), CipherFacade.decrypt(""))
                putExtra(CipherFacade.decrypt(""), style)
                putExtra(CipherFacade.decrypt(""), widgetCode)
                putExtra(CipherFacade.decrypt(""), text)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
        // 启动木鱼敲击页
        fun start(
            context: Context,
            style: String,
            widgetCode: String,
            text: String,
        ) {
            context.startActivity(
                Intent(context, WoodenFishTappingAct::class.java).apply {
                    putExtra(CipherFacade.decrypt(""), CipherFacade.decrypt(""))
                    putExtra(CipherFacade.decrypt(""), style)
                    putExtra(CipherFacade.decrypt(""), widgetCode)
                    putExtra(CipherFacade.decrypt(""), text)
                }
            )
        }
    }

    /**
     * Counts taps for the whole life of the screen and is only read once, in onDestroy.
     */
    private var tapCount = 0
    private val soundPlayer = WoodenFishPlayer()

    // 从Intent获取的参数
    private var style: String = CipherFacade.decrypt("")
    private var widgetCode: String = ""
    /**
     * Stays as the fallback when the sound extra is absent or names no known sound.
     */
    private var sound: WoodenFishSound = WoodenFishSound.Crisp
    private var fishText: String = CipherFacade.decrypt("")

    override fun getLayoutId(): Int = R.layout.activity_woodenfish_tapping

    private fun readIntentExtras(intent: Intent) {
        style = intent.getStringExtra(EXTRA_STYLE).orEmpty()
        widgetCode = intent.getStringExtra(EXTRA_WIDGET_CODE).orEmpty()
        // Scans every WoodenFishSound and takes the first whose soundName equals the extra. A
        // missing extra becomes "" through orEmpty, and no match gives Crisp.
        sound = WoodenFishSound.values().firstOrNull {
            it.soundName == intent.getStringExtra(EXTRA_SOUND).orEmpty()
        } ?: WoodenFishSound.Crisp
        fishText = intent.getStringExtra(EXTRA_TEXT).orEmpty()
        // Must run after widgetCode is assigned, because updateBackground branches on it. It also
        // touches layout views, so the content view must already be inflated.
        updateBackground()
    }

    override fun initData() {
        val intent = intent
        readIntentExtras(intent)

        // 埋点上报
        EventTracker.trackEvent(
            CipherFacade.decrypt(""),
            EventTracker.buildProperties(
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                when (style) {
                    // Maps the two known styles to tracking labels, and any other style, including
                    // a missing one, is sent as an empty string.
                    STYLE_ONE -> CipherFacade.decrypt("")
                    STYLE_TWO -> CipherFacade.decrypt("")
                    else -> ""
                },
                widgetCode
            )
        )
    }

    override fun setListeners() {
        super.setListeners()
        ivClose.setOnClickListener {
            finish()
        }
        // 点击卡片时播放音效、缩放动画与上浮文字 + 空心圆扩散
        flWoodenFish.setOnClickListener {
            // Sound, card scale, ring and label are all started on each tap before the counter
            // moves, so every tap gets its own ring and label views.
            soundPlayer.playSound(this,sound)
            // 缩放动画
            val scaleAnim =
                AnimationUtils.loadAnimation(this, R.anim.widget_creativity_wooden_fish_scale)
            flWoodenFish.startAnimation(scaleAnim)

            // 波纹动画
            showWaves()
            // 显示上浮文字
            showTapText()
            tapCount++


        }
    }

    override fun onDestroy() {
        EventTracker.trackEvent(
            CipherFacade.decrypt(""),
            EventTracker.buildProperties(
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                tapCount.toString(),
                when (style) {
                    STYLE_ONE -> CipherFacade.decrypt("")
                    STYLE_TWO -> CipherFacade.decrypt("")
                    else -> ""
                },
                widgetCode
            )
        )
        // The event is sent before super.onDestroy so the activity state is still intact while
        // building it.
        super.onDestroy()
    }

    private fun showWaves() {
        val wave = View(this)
        wave.setBackgroundResource(R.drawable.bg_woodenfish_tapping_waves)
        // The ring is a square of the pipi_dp_460 dimension, centered in the container, with one
        // new view per call.
        val sizePx = getResourceDimensionPixels(R.dimen.pipi_dp_460)
        val lp = FrameLayout.LayoutParams(sizePx, sizePx)
        lp.gravity = Gravity.CENTER
        wave.layoutParams = lp
        flWavesContainer.addView(wave)

        val scaleX = ObjectAnimator.ofFloat(wave, CipherFacade.decrypt(""), 0f, 1f)
        val scaleY = ObjectAnimator.ofFloat(wave, CipherFacade.decrypt(""), 0f, 1f)
        val fade = ObjectAnimator.ofFloat(wave, CipherFacade.decrypt(""), 1f, 0f)
        val set = AnimatorSet()
        // The three animators run together for 300 ms, two going 0 to 1 and one going 1 to 0, on
        // properties named by decoded strings.
        set.duration = 300
        set.interpolator = AccelerateDecelerateInterpolator()
        set.playTogether(scaleX, scaleY, fade)
        set.addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: android.animation.Animator) {}
            override fun onAnimationEnd(animation: android.animation.Animator) {
                // Removing the ring in onAnimationEnd keeps flWavesContainer from growing by one
                // child per tap.
                flWavesContainer.removeView(wave)
            }

            override fun onAnimationCancel(animation: android.animation.Animator) {}
            override fun onAnimationRepeat(animation: android.animation.Animator) {}
        })
        set.start()
    }

    private fun showTapText() {
        val tv = AppCompatTextView(this)
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        lp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        tv.layoutParams = lp
        tv.text = fishText
        tv.setTextColor(Color.GRAY)
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
        flWoodenFishText.addView(tv)

        // The end value is minus the container's current height, so the label travels up one full
        // container height. If the container has not been laid out yet, its height is 0 and the
        // label does not move.
        val translateY = ObjectAnimator.ofFloat(tv, CipherFacade.decrypt(""), 0f, -flWoodenFishText.height.toFloat() *1f)
        val fade = ObjectAnimator.ofFloat(tv, CipherFacade.decrypt(""), 1f, 0f)
        val set = AnimatorSet()
        set.duration = 300
        // The label starts 150 ms after the ring and card animation, then runs for 300 ms.
        set.startDelay = 150
        set.interpolator = AccelerateDecelerateInterpolator()
        set.playTogether(translateY, fade)
        set.addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: android.animation.Animator) {}
            override fun onAnimationEnd(animation: android.animation.Animator) {
                // As with the ring, each label removes itself when its animator ends.
                flWoodenFishText.removeView(tv)
            }

            override fun onAnimationCancel(animation: android.animation.Animator) {}
            override fun onAnimationRepeat(animation: android.animation.Animator) {}
        })
        set.start()
    }
    private fun updateBackground() {
        when (widgetCode) {
            // Only these two widget codes get a white background and the second image. Every other
            // code, including an empty one, falls to the black branch.
            WidgetType.Creativity_WoodenFish2_22.code, WidgetType.Creativity_WoodenFish2_42.code -> {
                container.setBackgroundColor(
                    Color.WHITE
                )
                ivWoodenFish.setImageResource(R.mipmap.img_widget_wooden_fish2_22_1)
            }

            else -> {
                container.setBackgroundColor(Color.BLACK)
                ivWoodenFish.setImageResource(R.mipmap.img_widget_wooden_fish_22_1)
            }
        }
    }
}
