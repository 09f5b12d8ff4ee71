/*
 * Holds one wallpaper item that can be serialized with kotlinx.serialization, passed through
 * Android Parcels, and treated as a WallPaperExecItem. The parcel constructor reads fields in
 * exactly the order writeToParcel writes them, and LayerInfo is nested as its own Parcelable.
 */
package com.dalritro.pipi.wallpaper.qrcode.list.bean

import com.dalritro.pipi.wallpaper.home.bean.AuthorBean
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

import unnamed.WallPaperExecItem

@Keep
@Serializable
data class QRCodeWpBean(
    var id: Int = 0,
    var auhor: String = "",
    var effectCode: String = "",
    var layerInfo: LayerInfo = LayerInfo(),
    var pageNo: Int = 0,
    var previewImage: String = "",
    var wallpaperName: String = "",
    var wallpaperType: Int = 0
) : Parcelable, WallPaperExecItem {
    /**
     * A null string or LayerInfo read from the parcel falls back to the primary constructor's
     * defaults, so every field stays non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readParcelable(LayerInfo::class.java.classLoader) ?: LayerInfo(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt()
    ) {

    }

    /**
     * The write order must match the secondary constructor's reads, because a change on one side
     * shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(auhor)
        parcel.writeString(effectCode)
        parcel.writeParcelable(layerInfo, flags)
        parcel.writeInt(pageNo)
        parcel.writeString(previewImage)
        parcel.writeString(wallpaperName)
        parcel.writeInt(wallpaperType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * An id of 42 yields "42".
     */
    override fun getExecId(): String = id.toString()
    override fun getExecVipFeatures(): Int = 1
    override fun getExecAuthorPhoto(): AuthorBean? = null
    override val itemType: Int get() = wallpaperType

    /**
     * Naming the companion CREATOR gives it the static field name that Android looks up when
     * unparceling.
     */
    companion object CREATOR : Parcelable.Creator<QRCodeWpBean> {
        override fun createFromParcel(parcel: Parcel): QRCodeWpBean {
            return QRCodeWpBean(parcel)
        }

        override fun newArray(size: Int): Array<QRCodeWpBean?> {
            return arrayOfNulls(size)
        }
    }

}
