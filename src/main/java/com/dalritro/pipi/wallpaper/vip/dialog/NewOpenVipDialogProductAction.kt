/*
 * A function object that, when invoked, asks the given NewOpenVipDialog to buy its bound product.
 */
package com.dalritro.pipi.wallpaper.vip.dialog

import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean

class NewOpenVipDialogProductAction(
    private val dialog: NewOpenVipDialog,
    private val product: VipProductBean
) : () -> Unit {
    override fun invoke() {
        dialog.buyProduct(product)
    }
}
