/*
 * Holds a location with coordinates and administrative names. Equality and hashing use only
 * latitude and longitude, so two beans with the same coordinates but different names or source
 * compare equal and land on the same key in sets and maps.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep

import unnamed.CipherFacade

@Keep
data class LocationBean(
    val latitude: Double, //纬度
    val longitude: Double, //经度
    val country: String = CipherFacade.keyedTransform(""), //国家
    val province: String, //省
    val city: String, //城市
    val district: String, //区
    val source: Int = 0
) {

    /**
     * Avoids repeating a name: city "A" with district "A" gives "A", while district "B" gives "A
     * B".
     */
    fun cityAndDistrict(): String {
        return when (city) {
            district -> {
                city
            }
            else -> {
                "$city $district"
            }
        }
    }

    // Two locations are equal when their coordinates match
    override fun equals(other: Any?): Boolean {
        (other as? LocationBean)?.apply {
            return latitude == this@LocationBean.latitude && longitude == this@LocationBean.longitude
        } ?: return false
        return false
    }

    /**
     * Combines the same two fields that equals compares, using the 31 multiplier, so equal beans
     * get equal hashes.
     */
    override fun hashCode(): Int {
        var result = latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        return result
    }

    /**
     * Appends every field, each after its own transformed separator, and closes with a
     * parenthesis.
     */
    override fun toString(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append(CipherFacade.keyedTransform(""))
        stringBuilder.append(latitude)
        stringBuilder.append(CipherFacade.keyedTransform(""))
        stringBuilder.append(longitude)
        stringBuilder.append(CipherFacade.keyedTransform(""))
        stringBuilder.append(country)
        stringBuilder.append(CipherFacade.keyedTransform(""))
        stringBuilder.append(province)
        stringBuilder.append(CipherFacade.keyedTransform(""))
        stringBuilder.append(city)
        stringBuilder.append(CipherFacade.keyedTransform(""))
        stringBuilder.append(district)
        stringBuilder.append(CipherFacade.keyedTransform(""))
        stringBuilder.append(source)
        stringBuilder.append(")")
        return stringBuilder.toString()
    }

    companion object {
        /**
         * Fallback with fixed coordinates, source 0 and the default country; province, city and
         * district all come from the same transform call.
         */
        fun defaultLocation() =
            LocationBean(
                0.0,
                104.066541,
                province = CipherFacade.keyedTransform(""),
                city = CipherFacade.keyedTransform(""),
                district = CipherFacade.keyedTransform("")
            )
    }

}
