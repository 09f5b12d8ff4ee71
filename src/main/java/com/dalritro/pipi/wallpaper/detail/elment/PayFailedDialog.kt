/*
 * A centered popup shown after a failed payment, with a tvRetain text view and a close icon. The
 * init block takes the event name and activity type from the optional EventHelper, but only when
 * they are non-empty. Every tracking call then uses those two values. Showing the popup and
 * tapping either view each send an event through EventTracker. A tap then passes a result to
 * callBack (1 for tvRetain, 0 for close) and dismisses the popup.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.ResultCallback

class PayFailedDialog(
    context: Context,
    var callBack: ResultCallback<Int>,
    var vipProductBean: VipProductBean?,
    var eventHelper: EventHelper?,

    ) : BaseCenterPopupView(context) {

    /**
     * The starting value comes from CipherFacade; init replaces it only when eventHelper has a
     * non-empty name. The exposure event and both click events all read it.
     */
    var eventName: String = CipherFacade.keyedTransform("")
    var activityType: String = CipherFacade.keyedTransform("")

    init {
        // A null eventHelper, a null name or an empty name keeps the starting value. Only
        // non-empty text replaces it.
        val eventNameP = eventHelper?.eventName ?: ""
        if (!TextUtils.isEmpty(eventNameP)) {
            eventName = eventHelper?.eventName ?: ""
        }
        // The same rule as for eventName: activityType changes only when eventHelper gives
        // non-empty text.
        val activityTypeP = eventHelper?.activityType ?: ""
        if (!TextUtils.isEmpty(activityTypeP)) {
            activityType = eventHelper?.activityType ?: ""
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pay_failed
    }

    override fun getMaxWidth(): Int {
        // The width is the screen width minus 64dp, which leaves 32dp on each side. For example, a
        // 1080px screen at density 3 gives 1080 - 192 = 888px.
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    }

    /**
     * 添加监听
     */
    override fun bindClickListeners() {
        super.bindClickListeners()
        popupContentView.findViewById<TextView>(R.id.tvRetain).setOnClickListener {
            // This event carries the product name, the bean's execId and the pay mode code. The
            // code falls back to 1 when payMode is null.
            EventTracker.trackEvent(
                eventName, EventTracker.buildProperties(
                    activityType,
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    vipProductBean?.showGoodsName ?: "",
                    eventHelper?.bean?.execId ?: "",
                    eventHelper?.payMode?.code ?: 1,
                    eventHelper?.fromPage ?: ""),
            )
            // Result 1 comes only from tvRetain, and the close icon sends 0, so the caller can
            // tell the two taps apart.
            callBack.call(1)
            dismiss()
        }
        popupContentView.findViewById<ImageView>(R.id.imgClose).apply {
            setOnClickListener {
                // The close event sends only the activity type, three CipherFacade values and
                // fromPage. It carries no product or pay mode.
                EventTracker.trackEvent(
                    eventName, EventTracker.buildProperties(
                        activityType,
                        CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform(""),
                        eventHelper?.fromPage ?: ""),
                )
                callBack.call(0)
                dismiss()
            }
        }

    }

    override fun reportExposure() {
        super.reportExposure()
        // The exposure event differs from tvRetain's in one way: it has two CipherFacade values
        // instead of three.
        EventTracker.trackEvent(
            eventName, EventTracker.buildProperties(
                activityType,
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                vipProductBean?.showGoodsName ?: "",
                eventHelper?.bean?.execId ?: "",
                eventHelper?.payMode?.code ?: 1,
                eventHelper?.fromPage ?: ""),
        )
    }

}
