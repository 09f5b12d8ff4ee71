/*
 * Holds one wallpaper record and exposes it to list code through WallPaperExecItem. Cover and
 * background URLs come from the first and second entries of imageGroup. itemType follows the
 * constructor's type, so that one value decides the item kind. toString joins most fields, each
 * placed after a label from CipherFacade.decode.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.base.bean.BaseBean

import java.util.ArrayList

import unnamed.CipherFacade
import unnamed.WallPaperExecItem

@Keep
open class WallPaperBean(
    var type: Int = 0
) : BaseBean(), WallPaperExecItem {
    var pageNo: Int = 0
    var wallpaperExposure: Int = 0
    var wallpaperIntentionPercent: String? = ""

    //    视频地址
    var videoUrl: String? = ""

    //    下载地址
    var downloadUrl: String? = ""

    //    收藏数量
    var collectNum = 0

    //    收藏数量
    var collectNumStr = ""

    //    设计师
    var designer = ""

    //    点赞数量
    var likeNum = 0

    //    点赞数量
    var likeNumStr = ""

    //    标签
    var tags: String? = ""

    //    下载 数量
    var downloadNum = 0

    //    封面地址
    var wallpaperImg = ""

    //    是否点赞
    var likeStatus = false

    var id = 0

    //    壁纸名称
    var wallpaperName = ""

    var categoryId = 0

    //    是否 收藏
    var collectStatus = false

    /**
     * Nullable, and elements may be null; getCoverUrl reads index 0 and getBgUrl reads index 1.
     */
    var imageGroup: ArrayList<BigImageBean>? = ArrayList<BigImageBean>()

    //     视频大小
    var videoSize = ""

    var reSizeImg = ""

    //    VIP 特权
    var vipFeatures = 0

    var author: AuthorBean? = null

    var imgUrls: ArrayList<String>? = ArrayList<String>()
    var tagDes: String? = ""
    var tagName: String? = ""
    var tagDayStr: String? = ""
    var rowDoc: String? = ""
    var week: String? = ""
    var wds = ArrayList<KeyWordsBean>()

    var previewImage: String? = ""
    var videoImg: String? = ""

    var isSelect: Boolean = false

    var isOccupy: Boolean = false

    var isClick: Boolean = false

    var make = false
    var userMakeWallpaperId: String? = null

    /**
     * 是否是用户制作企划 的壁纸
     */
    var userMakeWallpaper = false
    var localPathBean: LocalPathBean ?= null
    var startPlayTime: Long = 0L
    /**
     * Read from type on every access, so changing type later also changes the reported item kind.
     */
    override val itemType: Int get() = type


    /**
     * 获得封面地址
     */
    fun getCoverUrl(): String {

        // With one non-null entry, its imgUrl is returned; a null or empty list, a null first
        // entry or a null imgUrl gives "".
        return if (imageGroup != null && imageGroup!!.size >= 1 && imageGroup!![0] != null) imageGroup!![0]!!.imgUrl
            ?: "" else ""
    }

    /**
     * 获得背景地址
     */
    fun getBgUrl(): String {

        // Needs at least two entries, so a one-entry list gives "" here even though getCoverUrl
        // finds a cover.
        return if (imageGroup != null && imageGroup!!.size >= 2 && imageGroup!![1] != null) imageGroup!![1]!!.imgUrl
            ?: "" else ""
    }

    /**
     * Returns vipFeatures unchanged, which defaults to 0.
     */
    override fun getExecVipFeatures(): Int {
        return vipFeatures
    }

    override fun getExecAuthorPhoto(): AuthorBean? {
        return author
    }

    /**
     * Builds the string id from the Int, so 42 becomes "42" and an unset id gives "0".
     */
    override fun getExecId(): String {
        return "${id}"
    }

    override fun toString(): String {
        // Null fields print as "null" and lists print through their own toString. The ")" closes
        // the output after itemType.
        return CipherFacade.decode("") + type +
                CipherFacade.decode("") + pageNo +
                CipherFacade.decode("") + videoUrl +
                CipherFacade.decode("") + downloadUrl +
                CipherFacade.decode("") + collectNum +
                CipherFacade.decode("") + collectNumStr +
                CipherFacade.decode("") + designer +
                CipherFacade.decode("") + likeNum +
                CipherFacade.decode("") + likeNumStr +
                CipherFacade.decode("") + tags +
                CipherFacade.decode("") + downloadNum +
                CipherFacade.decode("") + wallpaperImg +
                CipherFacade.decode("") + likeStatus +
                CipherFacade.decode("") + id +
                CipherFacade.decode("") + wallpaperName +
                CipherFacade.decode("") + categoryId +
                CipherFacade.decode("") + collectStatus +
                CipherFacade.decode("") + imageGroup +
                CipherFacade.decode("") + videoSize +
                CipherFacade.decode("") + reSizeImg +
                CipherFacade.decode("") + vipFeatures +
                CipherFacade.decode("") + author +
                CipherFacade.decode("") + wallpaperExposure +
                CipherFacade.decode("") + wallpaperIntentionPercent +
                CipherFacade.decode("") + imgUrls +
                CipherFacade.decode("") + tagDes +
                CipherFacade.decode("") + tagName +
                CipherFacade.decode("") + tagDayStr +
                CipherFacade.decode("") + rowDoc +
                CipherFacade.decode("") + week +
                CipherFacade.decode("") + itemType + ")"
    }
}
