package com.dalritro.pipi.wallpaper.vip

import android.view.View
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean

/**
 * The pay-channel choice of a VIP page (view [root]): follows the channels the chosen product
 * offers (Alipay first when installed); a tap on [root] switches to the other offered channel.
 */
class PayTypeViewHelper(private val root: View?) {

    enum class Style { GRANT_VIP, OPEN_VIP_DIALOG, NATURE }

    private var current: PayType = PayType.ALI
    var style: Style = Style.GRANT_VIP
        private set
    private var offered: List<PayType> = listOf(PayType.ALI, PayType.WX)

    fun setStyle(style: Style) {
        this.style = style
    }

    /** Starts listening to taps on the pay-type view. */
    fun execute() {
        root?.setOnClickListener {
            if (offered.size > 1) {
                current = offered[(offered.indexOf(current) + 1) % offered.size]
            }
        }
    }

    fun bindProduct(bean: VipProductBean) {
        val channels = bean.payChannel?.mapNotNull { c -> PayType.values().firstOrNull { it.code == c.channelCode } }
        offered = if (channels.isNullOrEmpty()) listOf(PayType.ALI, PayType.WX) else channels
        current = if (PayManager.isAlipayInstalled() && offered.contains(PayType.ALI)) PayType.ALI else offered.first()
    }

    fun getPayType(): PayType = current

    fun getSelectedPayType(): PayType = current
}
