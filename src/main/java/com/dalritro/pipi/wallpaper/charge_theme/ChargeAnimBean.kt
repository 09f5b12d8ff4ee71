/*
 * Holds one charging-animation theme (background, prompt text, cover image, Lottie JSON address,
 * sound and text layout) as immutable data that Android components can pass to each other through
 * a Parcel. The outer bean nests EffectUIConfig, which nests Offset, and also nests Tone; each
 * nested object is written with writeParcelable and read back with its own class's classloader. In
 * every class the Parcel constructor reads fields in exactly the order writeToParcel writes them.
 * Parcel data carries no field names, so the two must change together. All fields are nullable or
 * have defaults, so a bean built with no arguments still round-trips.
 */
package com.dalritro.pipi.wallpaper.charge_theme

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Description: 充电特效动画 Bean
 */
@Keep
data class ChargeAnimBean(
    /**
     * 背景图片访问url
     */
    val bgUrl:String?=null,

    /**
     * 充电提示文字
     */
    val chargeText:String?=null,

    /**
     * 主题封面图
     */
    val coverImg:String?=null,

    /**
     * 特效ui配置相关
     */
    val effectUIConfig: EffectUIConfig?= null,

    /**
     * 动画AE lottie json文件地址
     */
    val lottieJsonUrl:String?=null,

    /**
     * 主题编号
     */
    val themeNo:String?=null,

    /**
     * 主题标题
     */
    val themeTitle:String?=null,

    /**
     * 音效
     */
    val tone: Tone?=null,

    val vipFeatures:Int=0,
):Parcelable {
    //序列化
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // These writes must stay in the same order as the Parcel constructor's reads; adding a
        // field here alone would shift every later read by one value.
        writeString(bgUrl)
        writeString(chargeText)
        writeString(coverImg)
        // writeParcelable records the class name before the data, so readParcelable can locate
        // EffectUIConfig's CREATOR, and a null config comes back as null.
        writeParcelable(effectUIConfig, flags)
        writeString(lottieJsonUrl)
        writeString(themeNo)
        writeString(themeTitle)
        writeParcelable(tone, flags)
        // vipFeatures is a non-null Int, so it is written last as a plain int and never reads back
        // as null.
        writeInt(vipFeatures)
    }
    //从 Parcel 中反序列化重建对象
    constructor(parcel: Parcel) : this(
        parcel.readString(), // bgUrl
        parcel.readString(), // chargeText
        parcel.readString(), // coverImg
        parcel.readParcelable(EffectUIConfig::class.java.classLoader), // effectUIConfig
        parcel.readString(), // lottieJsonUrl
        parcel.readString(), // themeNo
        parcel.readString(), // themeTitle
        parcel.readParcelable(Tone::class.java.classLoader), // tone
        parcel.readInt() // vipFeatures
    )

    //创建给定的自定义对象，重建对象
    companion object CREATOR : Parcelable.Creator<ChargeAnimBean> {
        // Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
        // requires; it simply delegates to the secondary Parcel constructor.
        override fun createFromParcel(parcel: Parcel) = ChargeAnimBean(parcel)
        // Returns a null-filled array of the requested size, for Parcel code that reads arrays of
        // this type.
        override fun newArray(size: Int): Array<ChargeAnimBean?> = arrayOfNulls(size)
    }

    /**
     * Zero means the bean carries no special contents such as file descriptors.
     */
    override fun describeContents() = 0
    //定义了一个位置结构体，包含了两个整型成员 x 和 y。
    @Keep
    data class Offset(
        val x: Int=0,
        val y: Int=0,
    ):Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Written as x then y and read back in that order, so swapping either side would swap
            // the coordinates.
            dest.writeInt(x)
            dest.writeInt(y)
        }

        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt()
        )

        companion object CREATOR : Parcelable.Creator<Offset> {
            override fun createFromParcel(parcel: Parcel): Offset {
                return Offset(parcel)
            }

            override fun newArray(size: Int): Array<Offset?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Keep
    data class EffectUIConfig(


        /**
         * 字体
         */
        val fontFamily: String?=null,
         /**
         * 对齐方式
         */
        val gravity:  String?=null,

         /**
         * 视图的高度
         */
        val height: Int = 0,

        val offset: Offset? = null,

        /**
         * 视图的宽度
         */
        val width: Int = 0

    ):Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The reads mirror writeToParcel below. Offset is rebuilt through its own classloader, and
         * it is null if null was written.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(), // fontFamily
            parcel.readString(), // gravity
            parcel.readInt(), // height
            parcel.readParcelable(ChargeAnimBean.Offset::class.java.classLoader), // offset
            parcel.readInt() //width
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {

            dest.writeString(fontFamily)
            dest.writeString(gravity)
            dest.writeInt(height)
            // offset sits between height and width in the stream, so it has to be read at that
            // same position.
            dest.writeParcelable(offset, flags)
            dest.writeInt(width)
        }

        companion object CREATOR : Parcelable.Creator<EffectUIConfig> {
            override fun createFromParcel(parcel: Parcel): EffectUIConfig {
                return EffectUIConfig(parcel)
            }

            override fun newArray(size: Int): Array<EffectUIConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Keep


    data class Tone(

        /**
         * 音效描述
         */
        val des: String?=null,

        /**
         * 音效标题
         */
        val name: String?=null,

        /**
         * 音效地址
         */
        val resourceUrl: String? = null,

        /**
         * 音效封面
         */
        val thumbUrl: String? = null,
        /**
         * 类型列表
         */
        val types: List<String>? = null
    ) : Parcelable {

        //实现自定义对象的序列化
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(des)
            dest.writeString(name)
            dest.writeString(resourceUrl)
            dest.writeString(thumbUrl)
            // writeStringList writes a count and then each string, and a null list round-trips as
            // null. On reading, createStringArrayList yields a new ArrayList rather than the
            // original list.
            dest.writeStringList(types)
        }

        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList()

        )

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Tone> {
            override fun createFromParcel(parcel: Parcel): Tone {
                return Tone(parcel)
            }

            override fun newArray(size: Int): Array<Tone?> {
                return arrayOfNulls(size)
            }
        }
    }


}
