/*
 * Shows a pet's Lottie animation inside an activity and implements PetViewApi so PetAnimHelper can
 * drive it. The view inflates its layout into itself and, after layout, records its parent's size
 * as the movement border. Position is read and written through x and y. A touch down cancels the
 * helper's animator, a move drags the view within screen limits, and a touch up restarts animation
 * through resetAnim.
 */
package com.dalritro.pipi.wallpaper.pet

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import unnamed.PetAnimHelper
import unnamed.PetManager
import unnamed.PetViewApi

/**
 * act的宠物实现类
 */
class PetView4Act @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs), PetViewApi {

    lateinit var lottieAnimationView: LottieAnimationView

    init {
        setBackgroundColor(Color.TRANSPARENT)
        // Passing this as root attaches the inflated layout directly to this view.
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_pet_view_window, this)
        lottieAnimationView = rootView.findViewById(R.id.lottiePet)
        // 布局完成后记录父容器尺寸
        rootView.post {
            (parent as ViewGroup).apply {
                // This runs after layout, and the cast needs a ViewGroup parent by then. Until it
                // runs, both border values are 0.
                parentWidth = this.measuredWidth
                parentHeight = this.measuredHeight
            }
        }
    }

    override fun getPetHeight(): Int = measuredHeight

    override fun getPetWidth(): Int = measuredWidth

    private var pet: PetBean? = null

    /**
     * 宠物动画管理类
     */
    var petAnimHelper: PetAnimHelper = PetAnimHelper(this)

    /**
     * Wall-clock time of the latest ACTION_DOWN.
     */
    var recordDownTime = 0L

    var parentWidth = 0

    override fun getBorderWidth() = parentWidth

    var parentHeight = 0

    override fun getBorderHeight() = parentHeight

    /**
     * Looks the view up by id on every call and returns the same view as lottieAnimationView.
     */
    override fun getLottieView(): LottieAnimationView {
        return findViewById(R.id.lottiePet)
    }


    /**
     * Changing the pet restarts its animation.
     */
    fun setPet(pet: PetBean) {
        this.pet = pet
        petAnimHelper.resetAnim()
    }

    /**
     * Raw screen coordinates of the previous touch event, used to compute per-move deltas.
     */
    private var lastRawX = 0f

    private var lastRawY = 0f

    override fun setPosition(posX: Int, posY: Int) {
        x = posX.toFloat()
        y = posY.toFloat()
    }

    override fun getCurX() = x.toInt()

    override fun getCurY() = y.toInt()

    /**
     * Returning true for every event keeps the whole gesture delivered to this view.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                petAnimHelper.getAnimator()?.cancel()
                recordDownTime = System.currentTimeMillis()
                lastRawX = event.rawX
                lastRawY = event.rawY
            }
            MotionEvent.ACTION_UP -> {
                petAnimHelper.resetAnim()
            }
            MotionEvent.ACTION_MOVE -> {
                val rawX = event.rawX
                val rawY = event.rawY
                val deltaX = rawX - lastRawX
                val deltaY = rawY - lastRawY
                lastRawX = rawX
                lastRawY = rawY
                // Deltas are truncated before adding. For example, x=100 and deltaX=12.7 give
                // endX=112.
                var endX = x.toInt() + deltaX.toInt()
                var endY = y.toInt() + deltaY.toInt()
                // Clamped against the screen, not the parent. For example, a 1080 screen and a 200
                // view keep endX in 0..880.
                if (endX < 0) {
                    endX = 0
                } else if (endX > ScreenUtils.getScreenWidth() - measuredWidth) {
                    endX = ScreenUtils.getScreenWidth() - measuredWidth
                }
                // Vertical range runs from topLimit to the screen height minus bottomHeight and
                // bottomOffset.
                if (endY < PetManager.dimens.topLimit) {
                    endY = PetManager.dimens.topLimit
                } else if (endY > ScreenUtils.getScreenHeight() - PetManager.dimens.bottomHeight - PetManager.dimens.bottomOffset) {
                    endY = ScreenUtils.getScreenHeight() - PetManager.dimens.bottomHeight - PetManager.dimens.bottomOffset
                }
                x = endX.toFloat()
                y = endY.toFloat()
            }
        }
        return true
    }

    /**
     * Returns an empty string when no pet is set. Otherwise it concatenates the cache directory
     * and the animation name with no separator added.
     */
    override fun getPetText(pet: PetAnimLottie): String {
        return (this.pet?.let {
            "${PetManager.getPetCacheDir(it)}${PetManager.getAnimName(pet)}"
        } ?: "")
    }
}
