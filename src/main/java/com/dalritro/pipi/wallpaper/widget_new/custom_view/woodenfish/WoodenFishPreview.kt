/*
 * Renders a tappable wooden-fish widget preview. Each tap, whether manual or from the ticker, runs
 * the text and scale animations and raises an in-memory counter shown in tvTodayClick. Manual taps
 * also play the current sound through WoodenFishPlayer, while auto mode removes the background's
 * click listener and lets the Ticker drive the taps. Subclasses only choose the layout inflated in
 * init, and applyConfig pushes colours, background, count, auto mode and sound in one pass. When
 * hosted by a FragmentActivity, a lifecycle observer restarts or stops the ticker with the screen
 * and releases the player on destroy.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view.woodenfish

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.act.WoodenFishTappingAct
import com.dalritro.pipi.wallpaper.widget_new.bean.WoodenFishConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.utils.WoodenFishSound
import unnamed.BackgroundColorHelper
import unnamed.CipherFacade
import unnamed.ColorViewBinder
import unnamed.Ticker
import unnamed.WoodenFishPlayer

abstract class WoodenFishPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = -1
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Read during the base class init, before subclass field initializers run, so an override must
     * return the layout without depending on subclass fields.
     */
    abstract val layoutRes: Int
    private val ivEnlarge by lazy { findViewById<ImageView>(R.id.ivEnlarge) }
    private val tvWoodenFishText by lazy { findViewById<TextView>(R.id.tvWoodenFishText) }
    private val tvTodayClick by lazy { findViewById<TextView>(R.id.tvTodayClick) }
    private val ivBg by lazy { findViewById<ImageView>(com.gallarex.xdzmbz.R.id.ivBg) }
    private val flWoodenFish by lazy { findViewById<FrameLayout>(com.gallarex.xdzmbz.R.id.flWoodenFish) }
    private val flWoodenFishText by lazy { findViewById<FrameLayout>(com.gallarex.xdzmbz.R.id.flWoodenFishText) }

    private val woodenFishPlayer: WoodenFishPlayer by lazy {
        WoodenFishPlayer()
    }

    private var currentSound: WoodenFishSound = WoodenFishSound.Crisp
    /**
     * Counts taps since this view instance was created; nothing here restores it, so every new
     * preview starts at 0.
     */
    private var clickCount = 0
    private var text: String = CipherFacade.decode("")
    /**
     * Kept so the lifecycle callbacks know whether to restart the ticker on resume and stop it on
     * stop.
     */
    private var autoClick = false

    init {
        LayoutInflater.from(context).inflate(layoutRes, this)
        // Opens the full tapping screen with the unlocked widget's code (empty when there is
        // none), the current sound's name and the displayed text.
        ivEnlarge.setOnClickListener {
            WoodenFishTappingAct.LAUNCHER.start(
                context,
                WidgetDetailAct.getCurrentUnlockInfo()?.widgetCode ?: "",
                currentSound.soundName,
                text
            )
        }

        // Only a FragmentActivity context gets these hooks; otherwise the ticker runs until
        // setAutoClick(false) stops it.
        val lifecycle = (context as? FragmentActivity)?.lifecycle
        lifecycle?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume(owner: LifecycleOwner) {
                if (autoClick) startAutoClick()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onStop(owner: LifecycleOwner) {
                if (autoClick) stopAutoClick()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                // Stops the ticker whatever autoClick is, before the player is released.
                stopAutoClick()
                woodenFishPlayer.release()
            }
        })
    }

    // Taps the fish on every tick while auto click is on.
    private val autoClicker = Ticker(object : Ticker.TickListener {
        override fun onTick() {
            autoTap()
        }
    })

    private fun autoTap() {
        tapFish()
    }

    /**
     * Click path for manual mode: the sound plays first, then the same animation and counting as
     * an auto tap.
     */
    private fun playSound() {
        woodenFishPlayer.playSound(context, currentSound)
        tapFish()
    }

    /**
     * Each tap restarts both animations and bumps the count, so with clickCount at 4 the label
     * then shows 5.
     */
    private fun tapFish() {
        startTextAnimation()
        startFishScaleAnimation()
        clickCount++
        updateClickCount()
    }

    private fun startFishScaleAnimation() {
        AnimationUtils.loadAnimation(context, R.anim.widget_creativity_wooden_fish_scale).let {
            flWoodenFish.startAnimation(it)
        }
    }

    private fun startTextAnimation() {
        AnimationUtils.loadAnimation(context, R.anim.widget_creativity_wooden_fish_text).let {
            flWoodenFishText.startAnimation(it)
        }
    }

    private fun updateClickCount() {
        tvTodayClick.text = CipherFacade.decode("") + clickCount + ""
    }

    private fun stopAutoClick() {
        autoClicker.stop()
    }

    private fun startAutoClick() {
        // Stopping first means each start follows a stop, even when applyConfig and ON_RESUME both
        // call this.
        stopAutoClick()
        autoClicker.start()
    }

    fun setText(text: String) {
        this.text = text
        tvWoodenFishText.text = text
    }

    fun setAutoClick(autoClick: Boolean) {
        // Auto mode detaches the background click so taps come only from the ticker; manual mode
        // reattaches it to playSound.
        if (autoClick) {
            startAutoClick()
            ivBg.setOnClickListener(null)
        } else {
            stopAutoClick()
            ivBg.setOnClickListener { playSound() }
        }
        // Stored after the switch so later lifecycle callbacks follow the new mode.
        this.autoClick = autoClick
    }

    fun setSound(sound: String, playOnce: Boolean = true) {
        // A name matching no WoodenFishSound gives null, which leaves currentSound unchanged.
        val nextSound = WoodenFishSound.values().firstOrNull {
            it.soundName == sound
        }
        // Picking the sound that is already active plays nothing, even when playOnce is true.
        if (nextSound != null && nextSound != currentSound) {
            if (playOnce) {
                woodenFishPlayer.playSound(context, nextSound)
            }
            currentSound = nextSound
        }
    }

    fun setTextColors(textColor: ColorBean, textOnBackground: ColorBean) {
        // Each text view is bound to textColor, with a block that applies textOnBackground's color
        // instead.
        ColorViewBinder.bindColor(tvWoodenFishText, textColor) {
            tvWoodenFishText.setTextColor(textOnBackground.color)
        }
        ColorViewBinder.bindColor(tvTodayClick, textColor) {
            tvTodayClick.setTextColor(textOnBackground.color)
        }
    }

    fun setBackgroundStyles(choose: BackgroundColorChoose, choose1: BackgroundColorChoose) {
        // If bindBackground runs this block, the background becomes light gray.
        BackgroundColorHelper.bindBackground(context, ivBg, choose) {
            ivBg.setBackgroundColor(Color.LTGRAY)
        }
    }

    fun applyConfig(config: WoodenFishConfig, preConfig: WoodenFishConfig) {
        setTextColors(config.textColor, preConfig.textColor)
        setBackgroundStyles(config.backgroundColor, preConfig.backgroundColor)
        // Refreshes the counter label from the current clickCount; the config itself carries no
        // count.
        updateClickCount()
        setAutoClick(config.autoClick.auto)
        // playOnce is false, so applying a config changes the sound silently.
        setSound(config.sound.soundName, false)
    }
}
