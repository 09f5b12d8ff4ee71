/*
 * Describes a touch wallpaper whose images come from imageGroup: entry 0 gives the cover URL and
 * entry 1 gives the background URL. Each falls back to an empty string when the group, the entry
 * or its URL is missing. BaseBean's exec getters return id and vipFeatures.
 */
package com.dalritro.pipi.wallpaper.touch_wallpaper

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.home.bean.BigImageBean

/**
 * 描述 : 触摸壁纸数据类
 */
@Keep
class TouchWallpaperBean : BaseBean(){
    var imageGroup: ArrayList<BigImageBean>? = null
    var vipFeatures: Int = 0//vip
    var id = ""
    var wallpaperName = ""//壁纸name
    var previewImage: String? = ""//预览图

    /**
     * Needs at least two images, so a one-element group gives "" here while coverUrl still returns
     * entry 0.
     */
    val bgUrl: String
        get() {
            if(imageGroup!=null){
                if(imageGroup!!.size>=2){
                    return imageGroup?.get(1)?.imgUrl ?: ""
                }
            }
            return ""
        }
    val coverUrl: String
        get() {
            if(imageGroup!=null){
                if(imageGroup!!.size>=1){
                    return imageGroup?.get(0)?.imgUrl ?: ""
                }
            }
            return ""
        }

    override fun getExecId(): String = id
    override fun getExecVipFeatures(): Int = vipFeatures
}
