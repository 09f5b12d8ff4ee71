/*
 * Builds and drives a Lottie charging animation view. inflateView inflates the layout, positions
 * the animation view from the bean's UI config, and starts an asynchronous composition load when a
 * JSON URL is present. On success, LottieChargeDefaults.applyComposition sets the composition,
 * installs a TextDelegate on this style, plays the animation and writes the battery level into the
 * text. setBatteryLevel depends on that delegate, so level updates reach the view only after
 * loading. release cancels the animation and drops the binding, delegate and context reference,
 * after which start, pause and getRootView do nothing or return null.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.os.BatteryManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.airbnb.lottie.TextDelegate
import com.dalritro.pipi.wallpaper.charge.ChargeAnimType
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import com.dalritro.pipi.wallpaper.charge_theme.ChargeAnimBean
import com.dalritro.pipi.wallpaper.databinding.LayoutChargeAnimLottieBinding
import java.lang.ref.WeakReference
import java.util.Locale

class LottieChargeStyle : ChargeStyle {

    /**
     * Lottie 加载回调
     */
    private object LottieChargeDefaults {

        fun printError(tr: Throwable) {
            tr.printStackTrace()
        }

        /**
         * Order matters: the delegate is stored on the style before setBatteryLevel runs, because
         * setBatteryLevel does nothing while textDelegate is null. The binding used here is the
         * one captured when the load began, not the style's current field.
         */
        fun applyComposition(
            binding: LayoutChargeAnimLottieBinding,
            style: LottieChargeStyle,
            context: Context,
            it: com.airbnb.lottie.LottieComposition
        ) {
            // 设置composition
            binding.lottieView.setComposition(it)
            // 设置文本
            val delegate = TextDelegate(binding.lottieView)
            style.textDelegate = delegate
            binding.lottieView.setTextDelegate(delegate)
            // 启动动画
            binding.lottieView.playAnimation()
            // 设置电量
            style.setBatteryLevel(style.getBatteryLevel(context))
        }
    }

    /**
     * These are gravity keys that inflateView compares by string equality against config.gravity.
     * A value that matches none of them falls back to Gravity.CENTER.
     */
    companion object {

        @JvmField
        val GRAVITY_TOP_START: String = CipherFacade.想想想想畅转转玩玩转("")

        @JvmField
        val GRAVITY_TOP: String = CipherFacade.想想想想畅转转玩玩转("")

        @JvmField
        val GRAVITY_TOP_END: String = CipherFacade.想想想想畅转转玩玩转("")

        @JvmField
        val GRAVITY_CENTER_VERTICAL_START: String = CipherFacade.想想想想畅转转玩玩转("")

        @JvmField
        val GRAVITY_CENTER: String = CipherFacade.想想想想畅转转玩玩转("")

        @JvmField
        val GRAVITY_CENTER_VERTICAL_END: String = CipherFacade.想想想想畅转转玩玩转("")

        @JvmField
        val GRAVITY_BOTTOM_START: String = CipherFacade.想想想想畅转转玩玩转("")

        @JvmField
        val GRAVITY_BOTTOM: String = CipherFacade.想想想想畅转转玩玩转("")

        @JvmField
        val GRAVITY_BOTTOM_END: String = CipherFacade.想想想想畅转转玩玩转("")
    }


    /**
     * All four fields stay null until inflateView runs, and release clears all of them except
     * animBean.
     */
    private var binding: LayoutChargeAnimLottieBinding? = null
    private var animBean: ChargeAnimBean? = null
    private var textDelegate: TextDelegate? = null
    private var contextRef: WeakReference<Context>? = null

    override fun getStyleType(): ChargeAnimType {
        return ChargeAnimType.LOTTIE
    }

    /**
     * 释放资源
     */
    override fun release() {
        // Cancelling before the binding is dropped stops the running animation, since later calls
        // can no longer reach the view.
        binding?.lottieView?.cancelAnimation()
        textDelegate = null
        binding = null
        contextRef?.clear()
        contextRef = null
    }

    /**
     * 获取root view
     */
    override fun getRootView(): ViewGroup? {
        return binding?.root
    }

    /**
     * 启动动画
     */
    override fun start(context: Context) {
        binding?.lottieView?.playAnimation()
    }

    /**
     * 设置当前电量
     */
    override fun setBatteryLevel(batteryLevel: Int) {
        // Until applyComposition has created the delegate, this whole block is skipped and the
        // level is not kept anywhere, so it must be pushed again after loading.
        textDelegate?.apply {
            val chargeText = String.format(Locale.CHINA, CipherFacade.想想想想畅转转玩玩转(""), batteryLevel)
            val preText = animBean?.chargeText ?: CipherFacade.想想想想畅转转玩玩转("")
            // TextDelegate swaps any text layer whose source text equals preText for chargeText.
            // With no bean, preText comes from the CipherFacade call.
            setText(preText, chargeText)
            // 强制重绘
            binding?.lottieView?.invalidate()
        }
    }

    /**
     * 暂停
     */
    override fun pause() {
        binding?.lottieView?.pauseAnimation()
    }


    /**
     * 创建并配置视图
     */
    override fun inflateView(context: Context): ViewGroup {
        this.contextRef = WeakReference(context)
        animBean = ChargeManager.getLottieBean()
        binding = LayoutChargeAnimLottieBinding.inflate(LayoutInflater.from(context), null, false)
        // config处理
        val animBean = animBean
        if (animBean == null) {
            return binding!!.root
        } else {
            animBean.effectUIConfig?.also { config ->
                val layoutParams = binding!!.lottieView.layoutParams as FrameLayout.LayoutParams
                // 设置width
                if (config.width > 0) {
                    // Only a positive width is applied. Height stays as inflated, and
                    // adjustViewBounds lets the view keep the drawable's aspect ratio.
                    layoutParams.width = dpIntToPx(config.width, context)
                }
                // 设置autoScale
                binding!!.lottieView.adjustViewBounds = true
                val gravity = config.gravity
                // The first equal key wins, and a null or unknown gravity string maps to
                // Gravity.CENTER.
                val intGravity = when (gravity) {
                    GRAVITY_TOP_START -> Gravity.TOP or Gravity.START
                    GRAVITY_TOP -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    GRAVITY_TOP_END -> Gravity.TOP or Gravity.END
                    GRAVITY_CENTER_VERTICAL_START -> Gravity.CENTER_VERTICAL or Gravity.START
                    GRAVITY_CENTER -> Gravity.CENTER
                    GRAVITY_CENTER_VERTICAL_END -> Gravity.CENTER_VERTICAL or Gravity.END
                    GRAVITY_BOTTOM_START -> Gravity.BOTTOM or Gravity.START
                    GRAVITY_BOTTOM -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    GRAVITY_BOTTOM_END -> Gravity.BOTTOM or Gravity.END
                    else -> Gravity.CENTER
                }
                layoutParams.gravity = intGravity
                config.offset?.also {
                    val offsetXPx = dpIntToPx(it.x, context)
                    val offsetYPx = dpIntToPx(it.y, context)
                    // Each edge check masks the gravity bits, so only the edges it names get a
                    // margin. Bottom and end offsets are negated so that a positive y or x moves
                    // the view down or right, just as the top and start margins do.
                    if (intGravity and Gravity.TOP == Gravity.TOP) {
                        // 顶部
                        layoutParams.topMargin = offsetYPx
                    } else if (intGravity and Gravity.BOTTOM == Gravity.BOTTOM) {
                        // 底部
                        layoutParams.bottomMargin = -offsetYPx
                    }
                    if (intGravity and Gravity.START == Gravity.START) {
                        // 左部
                        layoutParams.leftMargin = offsetXPx
                    } else if (intGravity and Gravity.END == Gravity.END) {
                        // 右部
                        layoutParams.rightMargin = -offsetXPx
                    }
                    // Axes left centered by the gravity get their offset here, because the edge
                    // checks above never match them. Example: GRAVITY_BOTTOM yields 0x51, which
                    // fails both the START and END masks. It sets bottomMargin = -y above, then
                    // equals CENTER or BOTTOM below, so leftMargin = x.
                    if (intGravity == Gravity.CENTER) {
                        // 居中
                        layoutParams.leftMargin = offsetXPx
                        layoutParams.topMargin = offsetYPx
                    }
                    if (intGravity == Gravity.CENTER or Gravity.BOTTOM) {
                        layoutParams.leftMargin = offsetXPx
                    }
                    if (intGravity == Gravity.CENTER or Gravity.TOP) {
                        layoutParams.leftMargin = offsetXPx
                    }
                    if (intGravity == Gravity.START or Gravity.CENTER_VERTICAL) {
                        layoutParams.topMargin = offsetYPx
                    }
                    if (intGravity == Gravity.END or Gravity.CENTER_VERTICAL) {
                        layoutParams.topMargin = offsetYPx
                    }
                }
                binding!!.lottieView.layoutParams = layoutParams
            }
        }
        // Loading is asynchronous, so the returned root shows no animation until the success
        // listener in loadComposition runs.
        if (!animBean.lottieJsonUrl.isNullOrEmpty()) {
            loadComposition(context, animBean.lottieJsonUrl ?: "")
        }
        // This call takes effect only if textDelegate is already set; otherwise applyComposition
        // supplies the level after loading.
        setBatteryLevel(getBatteryLevel(context))
        return binding!!.root
    }

    /**
     * 获取当前电池电量
     */
    private fun getBatteryLevel(context: Context): Int {
        // Falls back to 50 when the BatteryManager service is unavailable.
        val batteryManager = context.getSystemService(BatteryManager::class.java) as BatteryManager?
        return batteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: 50
    }

    /**
     * 加载对应的json动画
     */
    private fun loadComposition(context: Context, jsonFile: String) {
        binding?.also { binding ->
            binding.lottieView.setFontAssetDelegate(object : com.airbnb.lottie.FontAssetDelegate() {
                // Picks a typeface by case-insensitive substring checks on the family name. One
                // pattern loads an asset font and falls back to DEFAULT if that throws, two others
                // map to SANS_SERIF, and anything else gets DEFAULT.
                override fun fetchFont(fontFamily: String): Typeface {
                    return when {
                        fontFamily.contains(CipherFacade.想想想想畅转转玩玩转(""), true) -> {
                            try {
                                Typeface.createFromAsset(context.assets, CipherFacade.想想想想畅转转玩玩转(""))
                            } catch (e: Exception) {
                                Typeface.DEFAULT
                            }
                        }

                        fontFamily.contains(CipherFacade.想想想想畅转转玩玩转(""), true) ||
                            fontFamily.contains(CipherFacade.想想想想畅转转玩玩转(""), true) -> {
                            Typeface.SANS_SERIF
                        }

                        else -> {
                            Typeface.DEFAULT
                        }
                    }
                }
            })
            val style = this
            LottieLoader.load(context, jsonFile)
                .addListener {
                    LottieChargeDefaults.applyComposition(binding, style, context, it)
                }.addFailureListener {
                    LottieChargeDefaults.printError(it)
                }
        }
    }
}
