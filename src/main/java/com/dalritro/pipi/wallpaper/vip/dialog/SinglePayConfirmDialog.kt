/*
 * Confirms a one-off purchase of the item held in eventHelper.bean and starts payment for it.
 * initData picks Alipay when it is installed and WeChat otherwise, then looks up the product from
 * the item's bean type; initView reads those two fields to show the pay icon, pay text and price,
 * so its output depends on initData having run first. Tapping the pay row builds a PayRequest and
 * hands it to PayManager; on success the item is marked unlocked, commonCallBack receives 0 and
 * the dialog closes. Closing, paying and data setup each send a tracking event with the bean type
 * text, exec id and pay type text.
 */
package com.dalritro.pipi.wallpaper.vip.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.base.bean.BeanType
import com.dalritro.pipi.wallpaper.base.enum_class.PayScene
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.vip.FreeVipHelper
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import unnamed.WebPageLauncher
import unnamed.CipherFacade
import unnamed.ConfirmDialogHost
import unnamed.EventTracker
import unnamed.WallPaperExecItem
import unnamed.PayRequest
import unnamed.ResultCallback2

@SuppressLint("ViewConstructor")
class SinglePayConfirmDialog(
    var mActivity: Activity,
    var scene: Scene,
    var eventHelper: EventHelper,
    var commonCallBack: ResultCallback2<Int, Int>,
) : BaseBottomPopupView(mActivity), ConfirmDialogHost {
    /** What the single purchase unlocks. */
    enum class Scene { WALLPAPER }

    /** 当前商品 */
    private var vipProductBean: VipProductBean? = null
    /**
     * Starts as Alipay and is overwritten in initData from the installed-app check.
     */
    private var payType: PayType = PayType.ALI

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_single_pay_confirm
    }

    override fun onShow() {
        super.onShow()
        execute()
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            val bean = eventHelper.bean
            // The tracking event is sent only when there is a bean, but the dialog is dismissed
            // either way.
            if (bean != null) {
                EventTracker.trackEvent(
                    CipherFacade.decode(""),
                    EventTracker.buildProperties(
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        getBeanTypeDesc(bean),
                        bean.execId,
                        payTypeStr
                    )
                )
            }
            dismiss()
        }
        findViewById<TextView>(R.id.tvAgreementInfo).setOnClickListener {
            val from = CipherFacade.decode("")
            val agreementUrl = AppManager.getVipAgreementUrl()
            // The payload wraps the agreement URL and the from value between fixed decoded pieces,
            // and WebPageLauncher interprets it.
            WebPageLauncher().launchFromPayload(
                mActivity,
                "${CipherFacade.decode("")}${agreementUrl}${CipherFacade.decode("")}${from}${CipherFacade.decode("")}"
            )
        }
        findViewById<LinearLayout>(R.id.llPay).setOnClickListener {
            // Payment proceeds only when initData found a product; with no bean, a non-BaseBean
            // item or an unmatched bean type, a short toast is shown instead.
            vipProductBean?.let { product ->
                val bean = eventHelper.bean
                if (bean != null) {
                    EventTracker.trackEvent(
                        CipherFacade.decode(""),
                        EventTracker.buildProperties(
                            CipherFacade.decode(""),
                            CipherFacade.decode(""),
                            CipherFacade.decode(""),
                            CipherFacade.decode(""),
                            getBeanTypeDesc(bean),
                            bean.execId,
                            payTypeStr
                        )
                    )
                }
                // The request is built from the activity and the chosen product; the callback, pay
                // type, event helper and extra are all set before PayManager.pay is called.
                val payRequest = PayRequest(mActivity, product)
                payRequest.setCallback(object : ResultCallback2<Int, Int> {
                    override fun onSuccess(data: Int) {
                        // 触发免费会员追踪
                        triggerTrackFreeVip()
                        // The caller always receives 0, whatever value the payment success
                        // reported.
                        commonCallBack.onSuccess(0)
                        dismiss()
                    }

                    override fun onFailure(data: Int) {
                    }
                })
                payRequest.setPayType(payType)
                // eventHelper is given the pay mode and the SINGLE_PAY scene before it is
                // attached, so the request carries both.
                eventHelper.payMode = payRequest.getPayMode()
                eventHelper.payScene = PayScene.SINGLE_PAY
                payRequest.setEventHelper(eventHelper)

                payRequest.setExtra(extra)
                PayManager.pay(payRequest)
            } ?: let {
                ToastUtils.showShort(CipherFacade.decode(""))
            }
        }
    }

    /**
     * 触发免费会员追踪
     */
    private fun triggerTrackFreeVip() {
        // Only BaseBean items have the exec id and bean type that markUnlocked needs; other beans
        // are skipped.
        eventHelper.bean?.let { bean ->
            if (bean is BaseBean) {
                FreeVipHelper.markUnlocked(bean.execId, bean.beanType)
            }
        }
    }

    override fun initView() {
        if (payType == PayType.ALI) {
            findViewById<ImageView>(R.id.imgPayIcon).setImageResource(R.mipmap.ic_ali_pay)
            findViewById<TextView>(R.id.tvPayInfo).text = CipherFacade.decode("")
        } else {
            findViewById<ImageView>(R.id.imgPayIcon).setImageResource(R.mipmap.ic_wechat_pay)
            findViewById<TextView>(R.id.tvPayInfo).text = CipherFacade.decode("")

        }
        vipProductBean?.let {
            findViewById<TextView>(R.id.tvPrice).text = "${CipherFacade.decode("")}${it.showAmount}"
        }
    }

    override fun initData() {
        val bean = eventHelper.bean
        // The payment method is decided once per init: Alipay if installed, otherwise WeChat.
        payType = if (PayManager.isAlipayInstalled()) PayType.ALI else PayType.WX
        if (bean is BaseBean) {
            // Static and dynamic wallpapers use selectedProduct, themes use singlePayProduct, and
            // any other type gives null, which later makes the pay click show a toast. A bean that
            // is not a BaseBean leaves the field as it was.
            vipProductBean = when(bean.beanType) {
                BeanType.WALLPAPER_STATIC, BeanType.WALLPAPER_DYNAMIC -> {
                    PayManager.selectedProduct
                }
                BeanType.THEME -> {
                    PayManager.singlePayProduct
                }
                else -> {
                    null
                }
            }
        }
        eventHelper.bean?.let { bean ->
            EventTracker.trackEvent(
                CipherFacade.decode(""),
                EventTracker.buildProperties(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    getBeanTypeDesc(bean),
                    bean.execId,
                    payTypeStr
                )
            )
        }
    }

    override fun afterInit() {
    }

    /**
     * Returns an empty string for a bean that is not a BaseBean or whose type is neither wallpaper
     * nor theme.
     */
    fun getBeanTypeDesc(bean: WallPaperExecItem): String {
        var desc: String = ""
        if (bean is BaseBean) {
            val beanType = bean.beanType
            desc = when (beanType) {
                BeanType.WALLPAPER_DYNAMIC, BeanType.WALLPAPER_STATIC -> CipherFacade.decode("")
                BeanType.THEME -> CipherFacade.decode("")
                else -> ""
            }
        }
        return desc
    }

    /**
     * Empty when there is no bean, the bean is not a BaseBean, the exec id is empty or the type is
     * NONE; for example a THEME bean with exec id "42" gives PayRequest.buildExtra(THEME, "42").
     */
    private val extra: String
        get() {
            val data = eventHelper.bean
                ?: return ""
            var extra = ""
            if (data is BaseBean) {
                val execId = data.execId
                val beanType = data.beanType
                if (!TextUtils.isEmpty(execId) && beanType != BeanType.NONE) {
                    extra = PayRequest.buildExtra(beanType, execId)
                }
            }
            return extra
        }

    /**
     * Any PayType other than WX or ALI yields an empty string.
     */
    val payTypeStr: String
        get() {
            var type = ""
            when(payType) {
                PayType.WX -> {
                    type = CipherFacade.decode("")
                }
                PayType.ALI -> {
                    type = CipherFacade.decode("")
                }
                else -> {

                }
            }
            return type
        }

}
