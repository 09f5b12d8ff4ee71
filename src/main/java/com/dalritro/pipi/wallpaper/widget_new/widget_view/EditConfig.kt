/*
 * Models each setting a widget editor can carry as one subclass of a sealed type, each holding the
 * value being edited. A companion map links subclasses to display strings. Code that receives an
 * EditConfig can branch over the subclasses with a when and find the label through titles or
 * descMapping using the instance's Java class. The map's strings come from CipherFacade.decode,
 * which runs when the companion is first initialized.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.widget_new.bean.CustomAvatarBean
import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioAvatarBean
import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioBean
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import com.dalritro.pipi.wallpaper.widget_new.bean.MultiPhotoListBean
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureBorderBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.IconColumnNumBean

import unnamed.CipherFacade

/**
 * Because the type is sealed, all its subclasses live in this file, so a when over EditConfig that
 * covers every subclass needs no else branch. A when used as an expression must be updated
 * whenever a subclass is added.
 */
sealed class EditConfig {
    @Keep
    data class TextColor(val textColor: ColorBean) : EditConfig()

    @Keep
    data class BackgroundColor(val backgroundColor: BackgroundColorChoose) :
        EditConfig()

    @Keep
    data class Alpha(var alpha: Int) : EditConfig() {
        @JvmName("alphaValue") fun getAlpha(): Int = alpha
    }

    @Keep
    data class StudentGender(val gender: Int) : EditConfig()

    @Keep
    data class TimeFormat(val is24HourFormat: Boolean) : EditConfig() {
        /**
         * This is the same clash as in Alpha: the property's JVM getter is already named
         * is24HourFormat(), so this function is exposed to Java as is24HourFormatNow().
         */
        @JvmName("is24HourFormatNow") fun is24HourFormat(): Boolean = is24HourFormat
    }

    @Keep
    data class PhotoSelect(
        val fileUrl: String = "",
    ) : EditConfig()

    @Keep
    data class AppSelect(
        var quickBean: QuickStartAppBean?

    ) : EditConfig()

    @Keep
    data class IconColumnNum(
        var iconColumnNumBean: IconColumnNumBean,
    ) : EditConfig()

    /**
     * The defaults give a corner of 7, which lies inside the 0 to 20 range held in min and max.
     * The constructor itself does not check that corner stays within that range.
     */
    @Keep
    data class IconCorner(var corner: Int = 7, var min: Int = 0, var max: Int = 20) : EditConfig()

    /**
     * The default list is created anew on each construction, so two instances built without
     * arguments never share one list. The list itself stays mutable behind the val.
     */
    @Keep
    data class MultiPhotoSelect(
        val photos: ArrayList<MultiPhotoListBean> = ArrayList()
    ) : EditConfig()

    @Keep
    data class PicturePollingInterval(
        var interval: Long
    ) : EditConfig()

    @Keep
    data class PictureBorder(
        var borderBean: PictureBorderBean
    ) : EditConfig()

    @Keep
    data class SpecialEffects(var effectName: String, var resId: Int) : EditConfig()

    @Keep
    data class CustomText(val title: String, var text: String, val maximum: Int) : EditConfig()

    //木鱼音效
    @Keep
    data class WoodenFishSound(var soundName: String) : EditConfig()
    //木鱼敲击方式
    @Keep
    data class WoodenFishTappingMethod(var auto: Boolean) : EditConfig()

    //纪念日设置
    @Keep
    data class MemorialDaySetting(var cycleTime: Int, var time: Long) : EditConfig() {
        /** The cycle and date under the names MemorialDayConfig passes them. */
        constructor(type: Int, targetYear: Long, vararg unused: Unit) : this(cycleTime = type, time = targetYear)
    }

    //桌面音箱配置
    @Keep
    data class DesktopAudioSetting(var voice: DesktopAudioBean, var avatar: DesktopAudioAvatarBean, var componentText:String, var messageText:String) : EditConfig()

    //自定义头像
    @Keep
    data class CustomAvatar(val title: String,  val customAvatarBean: CustomAvatarBean) : EditConfig()

    //空调
    @Keep
    data class AirConditioner(val control: Boolean, var effect:Boolean) : EditConfig()

    //自定义天气区域
    @Keep
    data class CustomAreaWeather(var locationBean: LocationBean, val dailyNum:Int =1 ) : EditConfig()

    companion object {
        /**
         * This getter returns the same descMapping instance on every call and adds no behaviour of
         * its own.
         */
        val titles: Map<Class<out Any>, String> get() = descMapping
        /**
         * The map is keyed by Java class, so lookups use instance.javaClass or Foo::class.java,
         * and a class with no entry yields null from get. Each decode call runs once, when the
         * companion is first initialized.
         */
        val descMapping: Map<Class<out Any>, String> = mapOf(
            TextColor::class.java to CipherFacade.decode(""),
            BackgroundColor::class.java to CipherFacade.decode(""),
            Alpha::class.java to CipherFacade.decode(""),
            StudentGender::class.java to CipherFacade.decode(""),
            TimeFormat::class.java to CipherFacade.decode(""),
            AppSelect::class.java to CipherFacade.decode(""),
            PhotoSelect::class.java to CipherFacade.decode(""),
            IconColumnNum::class.java to CipherFacade.decode(""),
            IconCorner::class.java to CipherFacade.decode(""),
            MultiPhotoSelect::class.java to CipherFacade.decode(""),
            PicturePollingInterval::class.java to CipherFacade.decode(""),
            PictureBorder::class.java to CipherFacade.decode(""),
            SpecialEffects::class.java to CipherFacade.decode(""),
            WoodenFishSound::class.java to CipherFacade.decode(""),
            WoodenFishTappingMethod::class.java to CipherFacade.decode(""),
            MemorialDaySetting::class.java to CipherFacade.decode(""),
            CustomAvatarBean::class.java to CipherFacade.decode(""),
            CustomAreaWeather::class.java to CipherFacade.decode("")

        )

    }

}
