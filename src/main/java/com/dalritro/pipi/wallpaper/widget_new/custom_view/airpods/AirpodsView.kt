/*
 * Shows a battery card for the left earbud, right earbud and case, in one of several looks chosen
 * by a widget code. setStyle must run first. It rebuilds the children from view_airpods_style_1,
 * sets the style's images and text colours, and starts a Lottie animation whose composition and
 * image folder are chosen from the style's resName. Until setStyle runs, contentView stays null
 * and updateBattery and setDeviceName do nothing. After it runs, they write straight into the
 * views that setStyle filled in.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view.airpods

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.utils.airpods.AirpodsStyleEnum
import unnamed.CipherFacade
import com.airbnb.lottie.LottieComposition
import unnamed.LottieLoader

class AirpodsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    
    /**
     * setStyle sets this to the root returned by inflate. With a non-null parent, that root is
     * this view itself, so the field only marks that the style layout exists.
     */
    private var contentView: View? = null
    
    fun updateBattery(data: Int, isCharging: Boolean) {
        contentView?.run {
            // Drawable levels run from 0 to 10000
            val levelUnit = 100
            // Multiplying the percentage by 100 covers the level range: 75 becomes 7500 and 100
            // becomes 10000. The value is passed on without clamping.
            val level = (data * levelUnit)
            // From here on, data is the text form, for example "75%", and shadows the Int
            // parameter.
            val data = "$data%"
            val chargeVisible = if (isCharging) View.VISIBLE else View.GONE
            
            // All three gauges get the same level. They use the drawables that setStyle assigned,
            // so a style without its own branch keeps the layout's default drawables.
            findViewById<ImageView>(R.id.ivLeftBattery).drawable.level = level
            findViewById<ImageView>(R.id.ivRightBattery).drawable.level = level
            findViewById<ImageView>(R.id.ivCaseBattery).drawable.level = level
            
            findViewById<TextView>(R.id.tvLeftBattery).text = data
            findViewById<TextView>(R.id.tvRightBattery).text = data
            findViewById<TextView>(R.id.tvCaseBattery).text = data
            
            // When not charging, the charge icons are set to GONE, so they take no space in the
            // layout rather than just being hidden.
            findViewById<ImageView>(R.id.ivLeftCharge).visibility = chargeVisible
            findViewById<ImageView>(R.id.ivRightCharge).visibility = chargeVisible
            findViewById<ImageView>(R.id.ivCaseCharge).visibility = chargeVisible
        }
    }
    
    fun setDeviceName(name: String) {
        contentView?.run {
            findViewById<TextView>(R.id.tvName).text = name
        }
    }
    
    private fun loadLottieAnimation(
        animationView: LottieAnimationView,
        ase: AirpodsStyleEnum,
        compo: LottieComposition,
    ) {
        // Lottie looks up the composition's images under this folder, which is the style's resName
        // between a decrypted prefix and suffix.
        animationView.imageAssetsFolder = CipherFacade.decrypt("") + ase.resName + CipherFacade.decrypt("")
        animationView.setComposition(compo)
        // Progress is reset to 0 so the animation plays from its first frame, whatever state the
        // view was left in.
        animationView.progress = 0f
        animationView.playAnimation()
    }
    
    fun setStyle(widgetCode: String) {
        // Clears the previous style's children so that repeated calls don't stack layouts.
        removeAllViews()
        // An unmatched widgetCode falls back to Xiao, so ase is never null.
        val ase = AirpodsStyleEnum.values().find { it.widgetCode == widgetCode } ?: AirpodsStyleEnum.Xiao
        
        contentView = LayoutInflater.from(context).inflate(R.layout.view_airpods_style_1, this).apply {
            
            
            val animationView: LottieAnimationView = findViewById(R.id.animationView)
            // The composition is loaded by a name built from resName between a decrypted prefix
            // and suffix. The animation is applied only inside the onLoaded callback.
            LottieLoader.load(context, CipherFacade.decrypt("") + ase.resName + CipherFacade.decrypt("")).onLoaded { compo ->
                loadLottieAnimation(animationView, ase, compo)
            }
            
            
            // Each branch sets the earbud, case, gauge and charge images and the text colours for
            // one style. Xiao uses grey battery text and Taikongren uses white, and both use a
            // white name.
            when(ase) {
                AirpodsStyleEnum.Xiao -> {
                    findViewById<ImageView>(R.id.ivLeft).setImageResource(R.mipmap.ic_airpods_style_xiao_l)
                    findViewById<ImageView>(R.id.ivRight).setImageResource(R.mipmap.ic_airpods_style_xiao_r)
                    findViewById<ImageView>(R.id.ivCase).setImageResource(R.mipmap.ic_airpods_style_xiao_case)
    
                    findViewById<ImageView>(R.id.ivLeftBattery).setImageResource(R.drawable.bg_airpods_style_xiao_battery)
                    findViewById<ImageView>(R.id.ivRightBattery).setImageResource(R.drawable.bg_airpods_style_xiao_battery)
                    findViewById<ImageView>(R.id.ivCaseBattery).setImageResource(R.drawable.bg_airpods_style_xiao_battery)
                    
                    findViewById<ImageView>(R.id.ivLeftCharge).setImageResource(R.mipmap.ic_airpods_style_xiao_battery_charge)
                    findViewById<ImageView>(R.id.ivRightCharge).setImageResource(R.mipmap.ic_airpods_style_xiao_battery_charge)
                    findViewById<ImageView>(R.id.ivCaseCharge).setImageResource(R.mipmap.ic_airpods_style_xiao_battery_charge)
                    
                    val textColor = Color.GRAY
                    findViewById<TextView>(R.id.tvLeftBattery).setTextColor(textColor)
                    findViewById<TextView>(R.id.tvRightBattery).setTextColor(textColor)
                    findViewById<TextView>(R.id.tvCaseBattery).setTextColor(textColor)
                    findViewById<TextView>(R.id.tvName).setTextColor(Color.WHITE)
                }
                
                AirpodsStyleEnum.Taikongren -> {
                    
                    findViewById<ImageView>(R.id.ivLeft).setImageResource(R.mipmap.ic_airpods_style_taikongren_l)
                    findViewById<ImageView>(R.id.ivRight).setImageResource(R.mipmap.ic_airpods_style_taikongren_r)
                    findViewById<ImageView>(R.id.ivCase).setImageResource(R.mipmap.ic_airpods_style_taikongren_case)
                    
                    findViewById<ImageView>(R.id.ivLeftBattery).setImageResource(R.drawable.bg_airpods_style_taikongren_battery)
                    findViewById<ImageView>(R.id.ivRightBattery).setImageResource(R.drawable.bg_airpods_style_taikongren_battery)
                    findViewById<ImageView>(R.id.ivCaseBattery).setImageResource(R.drawable.bg_airpods_style_taikongren_battery)
                    
                    findViewById<ImageView>(R.id.ivLeftCharge).setImageResource(R.mipmap.ic_airpods_style_taikongren_battery_charge)
                    findViewById<ImageView>(R.id.ivRightCharge).setImageResource(R.mipmap.ic_airpods_style_taikongren_battery_charge)
                    findViewById<ImageView>(R.id.ivCaseCharge).setImageResource(R.mipmap.ic_airpods_style_taikongren_battery_charge)
                    
                    val textColor = Color.WHITE
                    findViewById<TextView>(R.id.tvLeftBattery).setTextColor(textColor)
                    findViewById<TextView>(R.id.tvRightBattery).setTextColor(textColor)
                    findViewById<TextView>(R.id.tvCaseBattery).setTextColor(textColor)
                    findViewById<TextView>(R.id.tvName).setTextColor(Color.WHITE)
                }
                
                else -> {}
            }
            
        }
        
        
    }
    
}
