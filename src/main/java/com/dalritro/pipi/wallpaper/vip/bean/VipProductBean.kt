/*
 * Describes one VIP product for listing and selection, with price texts, discount entries, pay
 * channels and free-day settings. As a WallPaperExecItem, it reports the constructor's type as its
 * item type and showGoodsId as its exec id, with zero VIP features and no author photo.
 */
package com.dalritro.pipi.wallpaper.vip.bean

import androidx.annotation.Keep
import java.util.ArrayList
import com.dalritro.pipi.wallpaper.home.bean.AuthorBean
import unnamed.WallPaperExecItem

@Keep
class VipProductBean(var type: Int = 0) : WallPaperExecItem {
    var checkStatus: Boolean = false// 标识当前商品是否被选中
    var commodityAttention: String? = ""
    var commodityProperty: String? = "" // 商品属性

    var discountAmount: DiscountBean? = null

    /**
     * Concrete discounted goods variants; stays null until assigned.
     */
    var discountList: ArrayList<VipRealBean>? = null
    var freeDay: Int = 0

    var freeDayType: Int = 1
    var goodsExtDoc: String? = ""
    var isPay4Second: Boolean = false

    /**
     * Read from type on each access, so reassigning type changes the reported item type.
     */
    override val itemType: Int get() {
        return type
    }

    override fun getExecId(): String = showGoodsId

    override fun getExecVipFeatures(): Int = 0

    override fun getExecAuthorPhoto(): AuthorBean? = null

    var originAmount: String? = ""
    var originAmountDoc: String? = ""

    var payChannel: ArrayList<PayChannel>? = null

    var signType: Int = 0

    var showAmount: String? = ""
    var showDayAmount: String? = ""
    var showDayAmountStr: String? = ""
    var showDoc: String? = ""
    var showGoodsId: String = ""
    var showGoodsName: String? = ""
    var supperGood: Boolean = false
}
