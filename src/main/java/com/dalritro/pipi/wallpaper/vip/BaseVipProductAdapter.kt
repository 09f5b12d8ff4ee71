/*
 * Fills the adapter's list of VIP products and picks which one starts selected. chooseProduct
 * drops subscription products when auto-pay is not allowed, works out the default index on that
 * filtered list, installs the list with setList, and then passes the selected product to the
 * listener. selectedPosition is a public field that keeps the chosen index between calls.
 */
package com.dalritro.pipi.wallpaper.vip

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean

abstract class BaseVipProductAdapter(layoutId: Int) :
    BaseQuickAdapter<VipProductBean, BaseViewHolder>(layoutId) {
    /**
     * Index into data of the selected product; chooseProduct sets it before setList so it matches
     * the new list; starts at 0.
     */
    var selectedPosition = 0

    // With Alipay available: subscription product first, then Alipay, then WeChat; otherwise WeChat only
    private fun selectDefaultIndex(list: ArrayList<VipProductBean>): Int {
        return if (PayManager.isAlipayInstalled()) {
            val free = findFreeIndex(list); if (free != -1) free
            else {
                val ali = findAliIndex(list); if (ali != -1) ali
                else {
                    val wx = findWxIndex(list); if (wx != -1) wx else 0
                }
            }
        } else {
            val wx = findWxIndex(list); if (wx != -1) wx else 0
        }
    }

    /**
     * Returns the first index PayManager reports as a subscription, or -1 when there is none,
     * which includes an empty list.
     */
    private fun findFreeIndex(list: ArrayList<VipProductBean>): Int {
        for (i in list.indices) {
            val product = list[i]
            if (PayManager.isSubscription(product)) {
                return i
            }
        }
        return -1
    }

    /**
     * Returns the first product whose payChannel list holds a channel with type's code; a null
     * channel list is skipped. The check after each product stops the scan at the first match,
     * e.g. channels [WX] at 0 and [ALI, WX] at 1 give 1 for ALI.
     */
    private fun findIndexByPayType(list: ArrayList<VipProductBean>, type: PayType): Int {
        var result = -1
        for (i in list.indices) {
            val channels = list[i].payChannel
            channels?.forEach { if (it.channelCode == type.code) result = i }
            if (result != -1) return result
        }
        return result
    }
    private fun findAliIndex(list: ArrayList<VipProductBean>): Int {
        return findIndexByPayType(list, PayType.ALI)
    }
    private fun findWxIndex(list: ArrayList<VipProductBean>): Int {
        return findIndexByPayType(list, PayType.WX)
    }

    /** The products the list shows. */
    fun getProductList(): MutableList<VipProductBean> = data

    /**
     * Example: not eligible, list [subscription, Alipay product], Alipay installed: the filter
     * leaves [Alipay product], no subscription is found, Alipay matches at 0, and the listener
     * gets data[0]. On an empty list the index falls back to 0, so the bounds check skips the
     * listener.
     */
    fun chooseProduct(
        list: ArrayList<VipProductBean>,
        payType: PayType,
        listener: (VipProductBean) -> Unit
    ) {
        var products = list
        if (!AppManager.isAutoPayEligible()) {
            products = ArrayList(list.filter { !PayManager.isSubscription(it) })
        }
        // Computed from products, not list, so the index points into the filtered list that
        // setList installs.
        selectedPosition = selectDefaultIndex(products)
        setList(products)
        val position = selectedPosition
        if (position >= 0 && position < data.size) {
            listener.invoke(data[selectedPosition])
        }
    }
}
