/*
 * The back-press decision rests on two flags. payClicked is set by onPayClick or by paying from
 * the retain dialog, and cleared by reset. retainShown is set once and never cleared, so one
 * helper offers the retain dialog at most once. The product list is loaded from PayManager before
 * the dialog is shown, and the outcome goes to the caller as a Detain4ClickBackScene.
 */
package unnamed

import android.app.Activity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import com.dalritro.pipi.wallpaper.vip.dialog.RetainVipDialog
import com.dalritro.pipi.wallpaper.vip.helper.Detain4ClickBackScene

/**
 * Back press on a VIP page: the first time, if the user has not tried to pay, a retain offer
 * (RetainVipDialog with the first product) is shown; otherwise, or when there is no product, the page closes.
 */
class BackPressHelper(private val activity: Activity) {
    private var payClicked = false
    private var retainShown = false

    fun onPayClick() {
        payClicked = true
    }

    /**
     * Only payClicked is cleared here. retainShown stays set, so after a reset a back press still
     * closes without offering the retain dialog again.
     */
    fun reset() {
        payClicked = false
    }

    fun handleBackPress(helper: EventHelper?, callback: (Detain4ClickBackScene) -> Unit) {
        if (payClicked || retainShown) {
            callback(Detain4ClickBackScene.CLOSE)
            return
        }
        // The flag is set before the product list loads, so a second back press during the load
        // closes the page instead of starting another load.
        retainShown = true
        PayManager.getProductList(
            function = { callback(Detain4ClickBackScene.CLOSE) },
            function1 = { list ->
                val product = list.firstOrNull()
                if (product == null || activity.isFinishing) {
                    // The activity.isFinishing check stops a dialog from being shown on an
                    // activity that is already closing.
                    callback(Detain4ClickBackScene.CLOSE)
                } else {
                    DialogBuilder.Builder(activity).setCancelable(false).setContent(
                        RetainVipDialog(activity, product, { callback(Detain4ClickBackScene.CLOSE) }) { bean ->
                            pay(bean, helper, callback)
                        }
                    ).show()
                }
            },
        )
    }

    private fun pay(bean: VipProductBean, helper: EventHelper?, callback: (Detain4ClickBackScene) -> Unit) {
        // The flag is set before paying, so any later back press closes the page directly.
        payClicked = true
        val request = PayRequest(activity, bean)
        request.setEventHelper(helper)
        request.setCallback(object : ResultCallback2<Int, Int> {
            override fun onSuccess(data: Int) {
                callback(Detain4ClickBackScene.PAY_SUCCESSFUL)
            }

            override fun onFailure(data: Int) {
                callback(Detain4ClickBackScene.PAY_FAIL)
            }
        })
        PayManager.pay(request)
    }
}
