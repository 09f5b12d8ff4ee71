/*
 * Holds one selectable district with its city, province and coordinates kept as text, and turns it
 * into a LocationBean that carries the given source.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep

@Keep
data class LocationSelectBean(
    val code: String = "",          // 区县code
    val nameCn: String = "",        // 中国名字 - 区名
    val districtCn: String = "",    // 地级市名称 -- 市名
    val provCn: String = "",        // 省份名称 -- 省
    val lng: String = "",           // 经度
    val lat: String = "",           // 纬度
    val searchCn: String = "",      // 中文搜索名
) {
    /**
     * Unparsable or empty lat/lng become 0.0; districtCn becomes city and nameCn becomes district.
     */
    fun toLocationBean(source: Int): LocationBean {
        return LocationBean(
            latitude = lat.toDoubleOrNull() ?: 0.0,
            longitude = lng.toDoubleOrNull() ?: 0.0,
            province = provCn,
            city = districtCn,
            district = nameCn,
            source = source
        )
    }
}
