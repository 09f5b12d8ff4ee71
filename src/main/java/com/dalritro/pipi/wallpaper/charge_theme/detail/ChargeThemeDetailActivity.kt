/*
 * Shows one charge theme: reads a ChargeAnimBean from the launching intent, loads its background
 * with Glide and its Lottie animation, and keeps a text layer of the animation showing the battery
 * percentage. Battery broadcasts and the first load both end in updateChargeText, which does
 * nothing until the Lottie composition has loaded and textDelegate exists. The receiver is
 * registered at the end of initData and unregistered in onDestroy.
 */
package com.dalritro.pipi.wallpaper.charge_theme.detail

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Bundle
import com.dalritro.pipi.wallpaper.base.BaseVBActivity
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import com.dalritro.pipi.wallpaper.charge_theme.ChargeAnimBean
import com.dalritro.pipi.wallpaper.databinding.ActivityChargeThemeDetailBinding
import java.util.Locale
import unnamed.CipherFacade
import com.airbnb.lottie.FontAssetDelegate
import unnamed.LottieLoader
import com.airbnb.lottie.TextDelegate
import com.bumptech.glide.Glide

class ChargeThemeDetailActivity :
        BaseVBActivity<ActivityChargeThemeDetailBinding, ChargeThemeDetailVM>() {

    /**
     * Forwards only intents whose action matches the CipherFacade-decoded string; a null intent is
     * dropped by the elvis return.
     */
    private val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == CipherFacade.decrypt("")) {
                onBatteryChanged(intent ?: return)
            }
        }
    }

    private var chargeBean: ChargeAnimBean? = null
    /**
     * Set only after a successful Lottie load; while null, every text update is skipped.
     */
    private var textDelegate: TextDelegate? = null
    override fun initData(bundle: Bundle?) {
        chargeBean = intent.getParcelableExtra(BEAN_EXTRA)
        // If the extra is missing, no event is reported, the view model gets no bean, and
        // loadAnimResources loads nothing.
        chargeBean?.let {
            viewModel.reportThemeEvent("", CipherFacade.decrypt(""))
            viewModel.setChargeAnimBean(it)
        }
        loadAnimResources()
        binding.backButton.setOnClickListener {
            viewModel.reportThemeEvent(CipherFacade.decrypt(""), CipherFacade.decrypt(""))
            onBackPressed()
        }
        binding.setButton.setOnClickListener {
            viewModel.onSetClick(this)
        }
        registerBatteryReceiver()
    }


    private fun registerBatteryReceiver() {
        registerReceiver(
                batteryReceiver,
                IntentFilter(CipherFacade.decrypt(""))
        )
    }

    private fun loadAnimResources() {
        // The background and the animation are loaded independently, and each is skipped when its
        // URL is null or empty.
        chargeBean?.let { bean ->
            // 加载背景图
            if (!bean.bgUrl.isNullOrEmpty()) {
                Glide.with(this).load(bean.bgUrl).into(binding.backgroundImage)
            }
            if (!bean.lottieJsonUrl.isNullOrEmpty()) {
                loadLottie(bean.lottieJsonUrl)
            }
        }
    }

    private fun refreshProgress() {
        updateProgress(ChargeManager.getBatteryLevel())
    }

    /**
     * 更新进度
     */
    private fun updateProgress(level: Int) {
        updateChargeText(level) // 更新动画中的文字
    }

    private fun onBatteryChanged(intent: Intent) {
        // Both extras default to -1 when absent.
        val level = intent.getIntExtra(CipherFacade.decrypt(""), -1)
        val scale = intent.getIntExtra(CipherFacade.decrypt(""), -1)

        // The percentage is level over scale, truncated. For example, level 45 with scale 50 gives
        // 45*100/50 = 90. A missing or zero scale gives 0.
        val batteryPct = if (scale > 0) {
            (level * 100 / scale.toFloat()).toInt()
        } else {
            0
        }

        updateProgress(batteryPct)
    }

    /**
     * 更新动画中的文字显示
     */
    private fun updateChargeText(level: Int) {
        textDelegate?.let { delegate ->
            val levelText = String.format(Locale.CHINA, CipherFacade.decrypt(""), level)
            // 使用 setText 动态替换文字
            val chargeText = chargeBean?.chargeText ?: CipherFacade.decrypt("")
            delegate.setText(chargeText, levelText)

            // 触发重绘
            binding.chargeAnimation.invalidate()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            unregisterReceiver(batteryReceiver)
        } catch (e: Exception) {
            // 接收器可能未注册
        }

        // 停止动画并释放资源
        binding.chargeAnimation.cancelAnimation()
        textDelegate = null
        chargeBean = null
    }

    private fun loadLottie(lottieUrl: String) {
        // 设置字体代理
        binding.chargeAnimation.setFontAssetDelegate(object : FontAssetDelegate() {
            // Font families whose name contains the decoded substring, ignoring case, get a font
            // from assets; all others get the default typeface.
            override fun fetchFont(fontFamily: String): Typeface {
                if (fontFamily.contains(CipherFacade.decrypt(""), ignoreCase = true)) {
                    return Typeface.createFromAsset(assets, CipherFacade.decrypt(""))
                }
                return Typeface.DEFAULT
            }
        })

        // On success, the delegate is attached before the first text update so the current level
        // shows at once. On failure, the error is only printed, so textDelegate stays null and
        // battery updates never reach the screen.
        LottieLoader.loadComposition(this, lottieUrl)
                .onSuccess { composition ->
                    binding.chargeAnimation.setComposition(composition)

                    // 创建 TextDelegate 用于动态文字替换
                    textDelegate = TextDelegate(binding.chargeAnimation)
                    binding.chargeAnimation.setTextDelegate(textDelegate)

                    // 立即更新一次文字
                    updateChargeText(ChargeManager.getBatteryLevel())

                    // 开始动画
                    binding.chargeAnimation.playAnimation()
                }
                .onFailure { e ->
                    e.printStackTrace()
                }
    }

    companion object {
        /**
         * Key that initData uses to read the bean.
         */
        private val BEAN_EXTRA = CipherFacade.decrypt("")

        /**
         * Builds an explicit intent for this activity with the bean attached as a Parcelable
         * extra.
         */
        fun start(
            context: Context,
            bean: ChargeAnimBean
        ) {
            val intent = Intent(context, ChargeThemeDetailActivity::class.java)
            intent.putExtra(CipherFacade.decrypt(""), bean)
            context.startActivity(intent)
        }
    }
}
