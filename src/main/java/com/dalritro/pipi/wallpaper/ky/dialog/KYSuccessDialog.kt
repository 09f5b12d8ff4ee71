/*
 * Centered popup that shows dayNum in tvNum and builds tvInfo from three red text segments taken
 * from CipherFacade. The middle segment is clickable and opens the QQ customer-service link
 * through LinkRouter. The close icon and confirm button both dismiss the popup, after which
 * onDismiss calls closeCallback.
 */
package com.dalritro.pipi.wallpaper.ky.dialog

import android.app.Activity
import android.graphics.Color
import android.text.style.ClickableSpan
import android.view.View
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.LinkType
import kotlinx.android.synthetic.main.dialog_ky_success.view.*
import unnamed.LinkRouter
import unnamed.CipherFacade

class KYSuccessDialog(var activity: Activity, var closeCallback: () -> Unit) :
    BaseCenterPopupView(activity) {

    /**
     * Only onCreate reads this value. A caller must set it before the popup is first created for
     * the new value to appear in tvNum.
     */
    var dayNum = 7

    override fun getImplLayoutId(): Int = R.layout.dialog_ky_success

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(80f)
    }

    override fun onCreate() {
        super.onCreate()
        tvNum.text = dayNum.toString()
        // Each setForegroundColor and setClickSpan call applies to the segment appended just
        // before it. create() then puts the assembled text into tvInfo.
        SpanUtils.with(tvInfo)
            .append(CipherFacade.想想想想畅转转玩玩转(""))
            .setForegroundColor(Color.RED)
            .append(CipherFacade.想想想想畅转转玩玩转(""))
            .setForegroundColor(Color.RED)
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    LinkRouter.openLink(activity, LinkType.QQ_CUSTOMER_SERVICES)
                }
            })
            .append(CipherFacade.想想想想畅转转玩玩转(""))
            .setForegroundColor(Color.RED)
            .create()
        imgClose.setOnClickListener {
            dismiss()
        }
        tvSure.setOnClickListener {
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        closeCallback.invoke()
    }
}
