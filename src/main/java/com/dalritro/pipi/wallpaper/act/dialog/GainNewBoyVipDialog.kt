/*
 * Popup confirming that free VIP was granted. On creation it logs an event, shows the stored
 * success text or a fallback, and then clears the stored bean. Because of that clear, a second
 * dialog created afterwards cannot read the same text. Each button logs its own event and then
 * dismisses. The optional CloseCallback is called from onPopupDismissed, so it also fires for
 * dismissals that don't come from these buttons.
 */
package com.dalritro.pipi.wallpaper.act.dialog

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.NewPeopleVipStore

class GainNewBoyVipDialog(
    context: Context,
    callBack: CloseCallback? = null
) : BaseCenterPopupView(context) {

    var mContext: Context = context
    var callBack: CloseCallback? = callBack

    override fun onPopupCreated() {
        super.onPopupCreated()
        EventTracker.trackEvent(CipherFacade.keyedTransform(""),
            EventTracker.buildProperties(
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform("")
            )
        )

        // Must stay before clearBean below. The text is read from the bean first, and the store is
        // cleared after.
        val vip = NewPeopleVipStore.getBean()?.freeVipCompleteDoc
        findViewById<TextView>(R.id.tvVipName).text =
            if (TextUtils.isEmpty(vip)) "${CipherFacade.keyedTransform("")}" else vip
        NewPeopleVipStore.clearBean()
        findViewById<TextView>(R.id.tvSure).setOnClickListener {
            EventTracker.trackEvent(CipherFacade.keyedTransform(""),
                EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("")
                )
            )
            dismiss()
        }
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            EventTracker.trackEvent(CipherFacade.keyedTransform(""),
                EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("")
                )
            )
            dismiss()
        }
    }

    override fun onPopupDismissed() {
        super.onPopupDismissed()
        // The safe call lets the callback be omitted.
        callBack?.close()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_gain_new_people_vip
    }

    /**
     * 最大宽度
     */
    override fun getMaxWidth(): Int {
        // Converts 296 dp to pixels for the screen density, for example 888 px at density 3.0.
        return ConvertUtils.dp2px(296f)
    }

    interface CloseCallback {
        fun close()
    }
}
