package unnamed

import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean

/*
 * Accessor-style calls some screens make on Kotlin beans (whose values are properties).
 */
fun CategoryBean.getName(): String? = name

fun CategoryBean.getCode(): String? = code

fun EventHelper.setBean(bean: WallPaperExecItem?) {
    this.bean = bean
}

fun EventHelper.setActionType(actionType: Int) {
    this.actionType = actionType
}

fun EventHelper.setBeanType(beanType: String?) {
    this.beanType = beanType
}

fun EventHelper.setPayMode(payMode: com.dalritro.pipi.wallpaper.base.enum_class.PayType?) {
    this.payMode = payMode
}

/** The products a VIP product list shows. */
val com.dalritro.pipi.wallpaper.vip.BaseVipProductAdapter.products: MutableList<com.dalritro.pipi.wallpaper.vip.bean.VipProductBean>
    get() = data

/** What to do when the pay screen is left (AliPayHelper's callback). */
fun com.dalritro.pipi.wallpaper.base.AliPayHelper.setBackCallback(callback: () -> Unit) = onBackCallBack(callback)
