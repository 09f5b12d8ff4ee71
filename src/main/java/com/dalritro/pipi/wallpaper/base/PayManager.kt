/*
 * PayManager coordinates VIP purchases: pay() checks the product and pay type, shows an
 * A/B-test-dependent consent step, then either signs a renewal agreement or makes a one-time
 * payment through the inner-buy SDK. SDK callbacks track an event, send fire-and-forget reports
 * through ApiEndpoints, show success, failure or detain dialogs, and only then call the request's
 * ResultCallback2 with a numeric code. A successful agreement is kept in buyListener and
 * payInProgress until checkOrder4Ali confirms the order with the server. A separate countdown,
 * started at most once per stored preference through setPayCallback, pushes minute and second text
 * to a PayCallback every second. Product-list helpers fetch lists and cache the first entries.
 */
package com.dalritro.pipi.wallpaper.base

import unnamed.checkOrder
import unnamed.reportLaunch
import unnamed.notifyPay
import unnamed.postProductInfo
import unnamed.queryStatus
import unnamed.queryAutoRenewal
import unnamed.payBatch
import unnamed.fetchProducts
import unnamed.fetchProductsAuth
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.talratra.guang.base.services.function.FunctionInnerBuy
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.enum_class.PayScene
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.base.pay.dialog.AutoRenewalProxyDialog
import com.dalritro.pipi.wallpaper.base.pay.dialog.OpenAutoRenewalDialog
import com.dalritro.pipi.wallpaper.base.pay.dialog.PayFailedDetainDialog
import com.dalritro.pipi.wallpaper.base.pay.dialog.PaySuccessful4AutoRenewalDialog
import com.dalritro.pipi.wallpaper.detail.elment.MakeSureAgree4PayDialog
import com.dalritro.pipi.wallpaper.detail.elment.PayFailedDialog
import com.dalritro.pipi.wallpaper.detail.elment.PaySuccessfulDialog
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import org.json.JSONException
import org.json.JSONObject
import java.util.Timer
import java.util.TimerTask
import unnamed.AbTestCenter
import unnamed.ApiEndpoints
import unnamed.AppForegroundTracker
import unnamed.CipherFacade
import unnamed.DialogBuilder
import unnamed.EventTracker
import unnamed.PayRequest
import unnamed.ResultCallback
import unnamed.ResultCallback2
import unnamed.SdkCore

/**
 * A singleton, so every field below is process-wide and shared by all screens that start a
 * payment.
 */
object PayManager {
    /**
     * 签约成功返回的结果，用于查询订单
     */
    internal var buyListener: FunctionInnerBuy.BuyResult? = null

    /**
     * Set by getVipProduct4SinglePay from the first item of the second group fetch. It stays null
     * until that fetch succeeds with a non-empty list.
     */
    var singlePayProduct: VipProductBean? = null

    /**
     * Set by getVipProduct4SinglePay from the first item of the first group fetch. A failed or
     * empty fetch keeps the previous value.
     */
    var selectedProduct: VipProductBean? = null

    /**
     * Reset to empty by initInfo4SupportAuthorDialogButtonByVipProductList.
     */
    var commodityCode: String = ""

    /**
     * Reset to empty together with commodityCode.
     */
    var payText: String = ""

    /**
     * The countdown calls this with the minute part as title and the second part as content, for
     * example "29" and "59" after the first tick.
     */
    fun interface PayCallback {
        fun onResult(title: String, content: String)
    }

    /**
     * Only the listener from the latest setPayCallback gets ticks. The call comes from the
     * java.util.Timer thread, not the main thread, so UI work inside it must be posted to the main
     * thread.
     */
    private var payListeneer: PayCallback? = null

    /**
     * 签约成功后置为 true
     */
    var payInProgress = false

    /**
     * 倒计时剩余秒数
     */
    var remainingSeconds = 0

    /**
     * 倒计时定时器
     */
    private var pollTimer: Timer? = null

    /**
     * Only empty message 4096 goes through this handler, posted one second after a successful
     * payment; clearHandlerMessages drops it.
     */
    private val postLoginHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Returns without calling d when no signed agreement order is stored. On server success it
     * clears the stored agreement, so the same order is not checked twice, and calls
     * d.onSuccess(0) after the success dialog reports back. On failure it calls d.onFailure(0) and
     * keeps buyListener, so a later call can check the same order again.
     */
    @Throws(JSONException::class)
    fun checkOrder4Ali(
        activity: Activity,
        bean: VipProductBean,
        helper: EventHelper?,
        d: ResultCallback2<Int, Int>?,
    ) {
        // This request only carries the activity, product and helper into the success dialog;
        // nothing here pays with it.
        val p: PayRequest = PayRequest(activity, bean)
        // The helper is marked as ALI before it is attached, so any tracking done by the dialog
        // records that pay type.
        if (helper != null) {
            helper.payMode = (PayType.ALI)
        }
        p.eventHelper = helper

        val out_trade_no: String? = buyListener?.orderId
        if (TextUtils.isEmpty(out_trade_no)) {
            return
        }

        val paramer: JSONObject = JSONObject()
        paramer.put(CipherFacade.keyedTransform(""), out_trade_no)

        val apis: ApiEndpoints = ApiEndpoints()
        apis.checkOrder(paramer, object : ResultCallback2<JSONObject, String> {
            override fun onSuccess(result: JSONObject) {
                buyListener = null
                payInProgress = false
                showAutoRenewalSuccessDialog(p) { d?.onSuccess(0) }
            }

            override fun onFailure(error: String) {
                d?.onFailure(0)
            }
        })
    }

    /**
     * 同意代扣的提示文案，按实验组区分
     */
    val agreeProxyText: String
        get() {
            // Only variant 0 of CHECK_IS_AGREE_PROXY picks the first text; every other group,
            // including unassigned users, gets the second.
            if (AbTestCenter.isVariant(ABType.CHECK_IS_AGREE_PROXY, 0)) {
                return CipherFacade.keyedTransform("")
            } else {
                return CipherFacade.keyedTransform("")
            }
        }

    /**
     * 开始续费流程
     */
    private fun payWithSignType(p: PayRequest) {
        val bean = p.product
        // signType 1 signs an agreement. Its success handler only stores the result and sets
        // payInProgress, with no dialog and no p.callback; checkOrder4Ali confirms it later.
        // Errors are only logged. signType 2 goes to payOnce only with ALI. Any other combination,
        // such as signType 2 with another pay type, shows a toast and stops.
        if (bean.signType == 1) {
            val inner = SdkCore.getInnerBuy()
            inner?.signAgreement(
                createBuyRequest(p),
                { result ->
                    Tag.logWithTag(CipherFacade.keyedTransform("") + result.orderId)
                    buyListener = result
                    payInProgress = true
                },
                { error ->
                    Tag.logWithTag(CipherFacade.keyedTransform(""))
                }
            )
        } else if (bean.signType == 2 && p.payType == PayType.ALI) {
            payOnce(p)
        } else {
            ToastUtils.showShort(CipherFacade.keyedTransform(""))
        }
    }

    /**
     * 签约（不区分支付方式）
     */
    private fun signContract(p: PayRequest) {
        // Same signing step as the signType 1 branch, with no signType or pay-type check.
        // OpenAutoRenewalDialog reaches it after reportPayNotify.
        val inner = SdkCore.getInnerBuy()
        inner?.signAgreement(
            createBuyRequest(p),
            { result ->
                Tag.logWithTag(CipherFacade.keyedTransform("") + result.orderId)
                buyListener = result
                payInProgress = true
            },
            { error ->
                Tag.logWithTag(CipherFacade.keyedTransform(""))
            }
        )
    }

    /**
     * 倒计时定时器，每秒执行一次
     */
    private fun startCountdown() {
        // 保存已经显示
        saveAutoRenewalShown()
        // 取消已有定时器
        pollTimer?.cancel()
        // 创建新的定时器
        val timer = Timer()
        // Keeping the reference lets the next startCountdown cancel this timer first, so this
        // method never leaves two countdowns running.
        this.pollTimer = timer
        // 从现在开始（延迟0ms），每1000ms(1秒)执行一次任务
        timer.schedule(object : TimerTask() {
            override fun run() {
                // Trace with 1800: the first tick at 0 ms gives 1799, shown as 29 and 59. Tick
                // 1800 shows 0 and 0, and the tick after that cancels the task. Because of the
                // check before the decrement, zero is shown once and never goes negative.
                if (remainingSeconds <= 0) {
                    cancel()
                    return
                }
                remainingSeconds--
                payListeneer?.onResult(formatMinutes(remainingSeconds), formatSeconds(remainingSeconds))
            }
        }, 0L, 1000L)
    }

    /**
     * 是否安装了支付宝
     */
    fun isAlipayInstalled(): Boolean {
        // Gates ALI payment in pay() and picks the detain dialog over the plain failure dialog in
        // startPayFlow.
        return AppUtils.isAppInstalled(CipherFacade.keyedTransform(""))
    }

    /**
     * 格式化剩余时间（分:秒）
     */
    private fun formatTime(seconds: Int): String {
        // Trace with 125: minutes 2 and seconds 5, both under 10, so each gets the padding prefix;
        // 605 gives minutes 10 unpadded and seconds 5 padded.
        val minutes = seconds / 60
        val minutesStr = if (minutes < 10) CipherFacade.keyedTransform("") + minutes else minutes.toString()
        val secs = seconds % 60
        val secsStr = if (secs < 10) CipherFacade.keyedTransform("") + secs else secs.toString()
        return "$minutesStr:$secsStr"
    }

    /**
     * The dialog can't be cancelled, so the user must either confirm, which calls signContract, or
     * close it through the dialog's own controls.
     */
    private fun showOpenAutoRenewalDialog(p: PayRequest) {
        DialogBuilder.Builder(p.activity)
            .setCancelable(false)
            .setDialog(OpenAutoRenewalDialog(p, { signContract(p) }))
            .show()
    }

    /**
     * func runs only when the dialog calls back, so callers delay their result callback until the
     * user leaves the dialog.
     */
    internal fun showAutoRenewalSuccessDialog(p: PayRequest, func: () -> Unit) {
        DialogBuilder.Builder(p.activity)
            .setCancelable(false)
            .setDialog(PaySuccessful4AutoRenewalDialog(p, { func() }))
            .show()
    }

    /**
     * 启动日志上传
     */
    private fun reportLaunchEvent(orderNo: String, actualGoodsId: String?, fromPage: String?) {
        // The source label depends only on whether the payment came from the launch page.
        val adSource: String =
            CipherFacade.keyedTransform(if (fromPage == PageTag.LAUNCH.des) "" else "")

        // Sends order number, goods id and source; the server reply and any error are ignored.
        val paramss: JSONObject = JSONObject()
        paramss.put(CipherFacade.keyedTransform(""), orderNo)
        paramss.put(CipherFacade.keyedTransform(""), actualGoodsId)
        paramss.put(CipherFacade.keyedTransform(""), adSource)

        val apis: ApiEndpoints = ApiEndpoints()
        apis.reportLaunch(paramss, object : ResultCallback2<JSONObject, String> {
            override fun onSuccess(result: JSONObject) {
            }

            override fun onFailure(error: String) {
            }
        })
    }

    /**
     * The Int given to the ResultCallback is ignored; any callback from the dialog runs func.
     */
    internal fun showPaySuccessDialog(p: PayRequest, func: () -> Unit) {
        DialogBuilder.Builder(p.activity)
            .setCancelable(false)
            .setDialog(
                PaySuccessfulDialog(
                    p.activity,
                    object : ResultCallback<Int> { override fun call(result: Int) = func() },
                    p.product,
                    p.eventHelper
                )
            )
            .show()
    }

    /**
     * The dialog's action code goes straight to func. The default no-op means callers that pass
     * nothing get no result.
     */
    private fun popDetainUserDialog(
        p: PayRequest,
        func: (Int) -> Unit = {}
    ) {
        Tag.logWithTag(CipherFacade.keyedTransform(""))
        DialogBuilder.Builder(p.activity)
            .setCancelable(false)
            .setDialog(PayFailedDetainDialog(p, { action: Int -> func(action) }))
            .show()
    }

    /**
     * The two group fetches run on their own, with no set order between them. Each cache is
     * written only when its list is non-empty.
     */
    fun getVipProduct4SinglePay() {
        getProductListByGroup(
            CipherFacade.keyedTransform(""), function1 = { products ->
                if (products.size > 0) {
                    selectedProduct = products[0]
                }
            })
        getProductListByGroup(
            CipherFacade.keyedTransform(""), function1 = { products ->
                if (products.size > 0) {
                    singlePayProduct = products[0]
                }
            })
    }

    /**
     * Callers read action 0 as giving up and 1 as retrying; other values do nothing in both
     * callers.
     */
    private fun showPayFailedDialog(
        p: PayRequest,
        func: (Int) -> Unit
    ) {
        DialogBuilder.Builder(p.activity)
            .setCancelable(false)
            .setDialog(
                PayFailedDialog(
                    p.activity,
                    object : ResultCallback<Int> { override fun call(action: Int) = func(action) },
                    p.product,
                    p.eventHelper
                )
            )
            .show()
    }

    /**
     * 支付宝同意代扣弹窗
     */
    private fun showAgreeProxyDialog(p: PayRequest) {
        // Whatever value the dialog reports, confirming goes on to payWithSignType.
        val dialog = AutoRenewalProxyDialog(p, object : ResultCallback<Int> { override fun call(result: Int) = payWithSignType(p) })
        DialogBuilder.Builder(p.activity)
            .setCancelable(false)
            .setDialog(dialog)
            .show()
    }

    /**
     * Only hands off to startPayFlow with the same request.
     */
    private fun beginPayFlow(p: PayRequest) {
        startPayFlow(p)
    }

    /**
     * Server success opens the renewal dialog so the user can still sign. On failure no dialog is
     * shown and p.callback is not called from here.
     */
    private fun reportPayNotify(p: PayRequest) {
        val paramer: JSONObject = JSONObject()
        paramer.put(CipherFacade.keyedTransform(""), true)

        val apis: ApiEndpoints = ApiEndpoints()
        apis.notifyPay(paramer, object : ResultCallback2<JSONObject, String> {
            override fun onSuccess(result: JSONObject) {
                showOpenAutoRenewalDialog(p)
            }

            override fun onFailure(error: String) {
            }
        })
    }

    /**
     * Fields come from the first discount entry. With a null or empty list, actualGoodsId and
     * discountId are both empty, with no fallback to showGoodsId as in getActualGoodsIdOrShow.
     */
    private fun reportProductInfo(bean: VipProductBean) {
        val showAmount: String? = bean.showAmount
        val d = bean.discountList
        var actualGoodsId: String? = ""
        val discountId: String
        // For example, a first entry with actualGoodsId "A" and discountId 7 sends "A" and "7".
        if (d != null && d.size > 0) {
            val obj = d[0]
            actualGoodsId = obj.actualGoodsId
            discountId = obj.discountId.toString()
        } else {
            discountId = ""
        }

        val params: JSONObject = JSONObject()
        params.put(CipherFacade.keyedTransform(""), showAmount)
        params.put(CipherFacade.keyedTransform(""), actualGoodsId)
        params.put(CipherFacade.keyedTransform(""), discountId)

        val apis: ApiEndpoints = ApiEndpoints()
        apis.postProductInfo(params, object : ResultCallback2<JSONObject, String> {
            override fun onSuccess(result: JSONObject) {
            }

            override fun onFailure(error: String) {
            }
        })
    }

    /**
     * Makes a one-time SDK payment. On success it tracks the event with code 0, not payType.code,
     * reports product info, posts the handler message, shows the success dialog, and only after
     * that dialog sends the launch report and onSuccess(0). On failure with checkEnabled it offers
     * one retry dialog: action 0 gives onFailure(4) and action 1 retries. Any failure without
     * checkEnabled shows a toast and gives onFailure(3).
     */
    private fun payOnce(p: PayRequest) {
        val bean: VipProductBean = p.product
        val activity: Activity = p.activity
        val payType: PayType = p.payType
        val helper: EventHelper? = p.eventHelper
        val checkEnabled: Boolean = p.checkEnabled
        val callback: ResultCallback2<Int, Int>? = p.callback

        // Worked out before the SDK call so the success closure can pass it to reportLaunchEvent.
        val actualGoodsId: String? = getActualGoodsIdOrShow(bean)
        val innerBuyImpl: FunctionInnerBuy? = SdkCore.getInnerBuy()

        innerBuyImpl?.pay(
            activity, payType.code,
            createBuyRequest(p),
            { result ->
                Tag.logWithTag(CipherFacade.keyedTransform("") + result.orderId)

                // Empty strings stand in for a missing helper, so tracking still runs without one.
                val eventName: String = helper?.eventName ?: ""
                val activityType: String = helper?.activityType ?: ""
                val showGoodsName: String = bean.showGoodsName ?: ""
                val execId: String = helper?.bean?.execId ?: ""
                val sceneInfo: String = helper?.payScene?.info ?: ""
                val fromPage: String = helper?.fromPage ?: ""

                val n: JSONObject = EventTracker.buildProperties(
                    activityType,
                    CipherFacade.keyedTransform(""),
                    null,
                    CipherFacade.keyedTransform(""),
                    showGoodsName,
                    execId,
                    0,
                    sceneInfo,
                    fromPage
                )
                EventTracker.trackEvent(eventName, n)

                this.reportProductInfo(bean)
                // Posted after every success; clearHandlerMessages removes it if it is still
                // pending.
                this.postLoginHandler.sendEmptyMessageDelayed(4096, 1000L)
                this.showPaySuccessDialog(p) {
                    this.reportLaunchEvent(
                        result.orderId,
                        actualGoodsId,
                        helper?.fromPage
                    )
                    callback?.onSuccess(0)
                }
            },
            { error ->
                if (checkEnabled) {
                    this.showPayFailedDialog(p) { action: Int ->
                        if (action == 0) {
                            callback?.onFailure(4)
                        } else if (action == 1) {
                            // Clearing the flag before the recursive call limits this to one retry
                            // dialog; a second failure takes the toast path with onFailure(3).
                            p.checkEnabled = false
                            this.payOnce(p)
                        }
                    }
                } else {
                    ToastUtils.showShort(CipherFacade.keyedTransform("") + error.message)
                    callback?.onFailure(3)
                }
            }
        )
    }

    /**
     * Always a single unit. The goods id comes from the first discount when there is one, or else
     * showGoodsId.
     */
    private fun createBuyRequest(p: PayRequest): FunctionInnerBuy.BuyRequest {
        val request = FunctionInnerBuy.BuyRequest()
        request.setGoodsId(getActualGoodsIdOrShow(p.product))
        request.setCount(1)
        return request
    }

    /**
     * On success it tracks payType.code. A subscription with checkEnabled, when app style is off,
     * goes through postPayBatch once: batch success shows the success dialog, batch failure calls
     * reportPayNotify to offer renewal. Otherwise it shows the success dialog and onSuccess(0).
     */
    private fun startPayFlow(p: PayRequest) {
        val activity: Activity = p.activity
        val payType: PayType = p.payType
        val bean: VipProductBean = p.product
        val helper: EventHelper? = p.eventHelper
        val callback: ResultCallback2<Int, Int>? = p.callback
        val checkEnabled: Boolean = p.checkEnabled

        val innerBuyImpl: FunctionInnerBuy? = SdkCore.getInnerBuy()

        innerBuyImpl?.pay(
            activity, payType.code,
            createBuyRequest(p),
            { result ->
                Tag.logWithTag(CipherFacade.keyedTransform("") + result.orderId)

                val eventName: String = helper?.eventName ?: ""
                val activityType: String = helper?.activityType ?: ""
                val showGoodsName: String = bean.showGoodsName ?: ""
                val execId: String = helper?.bean?.execId ?: ""
                val sceneInfo: String = helper?.payScene?.info ?: ""
                val fromPage: String = helper?.fromPage ?: ""

                val n: JSONObject = EventTracker.buildProperties(
                    activityType,
                    CipherFacade.keyedTransform(""),
                    null,
                    CipherFacade.keyedTransform(""),
                    showGoodsName,
                    execId,
                    payType.code,
                    sceneInfo,
                    fromPage
                )
                EventTracker.trackEvent(eventName, n)

                this.reportProductInfo(bean)
                this.postLoginHandler.sendEmptyMessageDelayed(4096, 1000L)

                if (this.isSubscription(bean) && checkEnabled && !AppManager.isAppStyleEnabled()) {
                    // Cleared so a later startPayFlow with this request will not batch again.
                    p.checkEnabled = false
                    this.postPayBatch(
                        bean,
                        {
                            Tag.logWithTag(CipherFacade.keyedTransform(""))
                            this.showPaySuccessDialog(p) { callback?.onSuccess(0) }
                        },
                        {
                            Tag.logWithTag(CipherFacade.keyedTransform(""))
                            this.reportPayNotify(p)
                        })
                } else {
                    this.showPaySuccessDialog(p) {
                        callback?.onSuccess(0)
                    }
                }
            },
            { error ->
                Tag.logWithTag(CipherFacade.keyedTransform(""))
                if (checkEnabled) {
                    // Cleared before branching, so the retry from the failure dialog takes the
                    // toast path with onFailure(3) if it fails again.
                    p.checkEnabled = false
                    // 有支付宝就弹挽留窗，没有就弹支付失败窗
                    if (this.isAlipayInstalled() && !AppManager.isAppStyleEnabled()) {
                        p.eventHelper?.payScene = PayScene.PAY_FAILED_DETAIN_DIALOG
                        // detainUser gets its default no-op here, so this path never calls
                        // p.callback itself.
                        this.detainUser(p)
                    } else {
                        this.showPayFailedDialog(p) { action: Int ->
                            if (action == 0) {
                                callback?.onFailure(4)
                            } else if (action == 1) {
                                this.startPayFlow(p)
                            }
                        }
                    }
                } else {
                    ToastUtils.showShort(CipherFacade.keyedTransform("") + error.message)
                    callback?.onFailure(3)
                }
            })
    }

    /**
     * Returns null when the chosen field is null. For example, a product with no discounts and
     * showGoodsId "B" returns "B".
     */
    private fun getActualGoodsIdOrShow(bean: VipProductBean): String? {
        val d = bean.discountList
        return if (d != null && d.size > 0) {
            val obj = d[0]
            obj.actualGoodsId
        } else {
            bean.showGoodsId
        }
    }

    /**
     * Toast plus callback code 0 for both outcomes.
     */
    private fun notifyPayResult(p: PayRequest, success: Boolean) {
        val callback: ResultCallback2<Int, Int>? = p.callback
        if (success) {
            ToastUtils.showShort(CipherFacade.keyedTransform(""))
            callback?.onSuccess(0)
        } else {
            ToastUtils.showShort(CipherFacade.keyedTransform(""))
            callback?.onFailure(0)
        }
    }

    private fun isTimerNeeded(): Boolean {
        // True until saveAutoRenewalShown stores the flag through SPUtils. The flag lasts across
        // restarts, so the countdown starts at most once until app data is cleared.
        return !SPUtils.getInstance()
            .getBoolean(CipherFacade.keyedTransform(""), false)
    }

    /**
     * Seconds within the minute: 605 gives 5, which is under 10 and so padded.
     */
    private fun formatSeconds(seconds: Int): String {
        val secs = seconds % 60
        return if (secs < 10) CipherFacade.keyedTransform("") + secs else secs.toString()
    }

    /**
     * Whole minutes: 605 gives 10, which is not padded.
     */
    private fun formatMinutes(seconds: Int): String {
        val minutes = seconds / 60
        return if (minutes < 10) CipherFacade.keyedTransform("") + minutes else minutes.toString()
    }

    /**
     * Shows the detain dialog only after a successful status query. A failed query calls func(0),
     * which callers read the same as the user giving up.
     */
    fun detainUser(
        p: PayRequest,
        func: (Int) -> Unit = {}
    ) {
        Tag.logWithTag(CipherFacade.keyedTransform(""))
        val paramer: JSONObject = JSONObject()
        paramer.put(CipherFacade.keyedTransform(""), true)

        val apis: ApiEndpoints = ApiEndpoints()
        apis.queryStatus(paramer, object : ResultCallback2<JSONObject, String> {
            override fun onSuccess(result: JSONObject) {
                popDetainUserDialog(p, func)
            }

            override fun onFailure(error: String) {
                func(0)
            }
        })
    }

    /**
     * Written when the countdown starts, not when it ends, so a countdown cut short by killing the
     * app does not start again.
     */
    private fun saveAutoRenewalShown() {
        SPUtils.getInstance()
            .put(CipherFacade.keyedTransform(""), true)
    }

    /**
     * Passing null removes every pending message and callback, including 4096.
     */
    fun clearHandlerMessages() {
        postLoginHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 设置回调，首次设置时开始 30 分钟倒计时
     */
    fun setPayCallback(listener: PayCallback) {
        // The listener is replaced on every call, even when no new countdown starts, so a running
        // countdown ticks to the newest listener.
        payListeneer = listener
        if (isTimerNeeded()) {
            remainingSeconds = 1800
            startCountdown()
        }
    }

    /**
     * 启动支付流程
     */
    fun pay(p: PayRequest) {
        // Fills in missing tracking names, starts a background renewal query, then routes the
        // request. Routing needs the ALI app to be installed when the pay type is ALI.
        val activity: Activity = p.activity
        val bean: VipProductBean = p.product

        val helper = p.eventHelper
        val eventName: String = helper?.eventName ?: ""
        // Writes defaults into the caller's helper, so the tracking in later callbacks sees them.
        if (TextUtils.isEmpty(eventName) && helper != null) {
            helper.eventName = CipherFacade.keyedTransform("")
        }
        val activityType: String = helper?.activityType ?: ""
        if (TextUtils.isEmpty(activityType) && helper != null) {
            helper.activityType = CipherFacade.keyedTransform("")
        }

        // 每次支付时获取自动续费信息
        queryAutoRenewalInfo()

        // This runs even when the ALI check below stops the flow; it is called again once the
        // check passes.
        AppForegroundTracker.markAdRequested()

        Tag.logWithTag(CipherFacade.keyedTransform("") + p.payType.name)

        // With ALI and the app not installed, a toast is shown and p.callback is never called.
        if (p.payType == PayType.ALI
            && !AppUtils.isAppInstalled(CipherFacade.keyedTransform(""))
        ) {
            ToastUtils.showShort(CipherFacade.keyedTransform(""))
            return
        }

        AppForegroundTracker.markAdRequested()

        // Subscriptions paid with ALI go by variant: 0 or unassigned show the proxy dialog, 1
        // checks the agree checkbox, and 2 goes straight to payWithSignType. Subscriptions with
        // other pay types go to payWithSignType; all other products go to payOnce.
        if (isSubscription(bean)) {
            if (p.payType == PayType.ALI) {
                if (AbTestCenter.isVariant(ABType.CHECK_IS_AGREE_PROXY, 0)) {
                    showAgreeProxyDialog(p)
                } else if (AbTestCenter.isVariant(ABType.CHECK_IS_AGREE_PROXY, 1)) {
                    checkIsAgreeProxy4Auto(p)
                } else if (AbTestCenter.isVariant(ABType.CHECK_IS_AGREE_PROXY, 2)) {
                    payWithSignType(p)
                } else {
                    showAgreeProxyDialog(p)
                }
            } else {
                payWithSignType(p)
            }
        } else {
            payOnce(p)
        }
    }

    fun isSubscription(bean: VipProductBean): Boolean {
        // Compares commodityProperty with one transformed constant; a null property is never a
        // subscription.
        val star: Boolean = bean.commodityProperty == CipherFacade.keyedTransform("")
        return star
    }

    /**
     * 检测用户是否同意代扣
     */
    fun checkIsAgreeProxy4Auto(p: PayRequest) {
        // A null checkbox counts as agreed. An unchecked box opens a confirm dialog, and only its
        // confirm lambda ticks the box and goes on.
        val activity = p.activity
        val box = p.checkBox
        if (box != null && !box.isChecked) {
            // 没打勾
            DialogBuilder.Builder(activity)
                .setDialog(MakeSureAgree4PayDialog(activity, {
                    box.isChecked = true
                    payWithSignType(p)
                }))
                .show()
        } else {
            payWithSignType(p)
        }
    }

    /**
     * 查询自动续费信息
     */
    private fun queryAutoRenewalInfo() {
        // Fire-and-forget: pay() doesn't wait for it, and both reply and error are discarded.
        val paramerDaikou: JSONObject = JSONObject()
        paramerDaikou.put(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
        paramerDaikou.put(CipherFacade.keyedTransform(""), 1)

        val apis: ApiEndpoints = ApiEndpoints()
        apis.queryAutoRenewal(paramerDaikou, object : ResultCallback2<JSONObject, String> {
            override fun onSuccess(result: JSONObject) {
            }

            override fun onFailure(error: String) {
            }
        })
    }

    /**
     * 查询产品列表
     */
    /** The VIP products (the list getProductList loads). */
    fun queryPayStatus(onLoaded: (ArrayList<VipProductBean>) -> Unit) = getProductList(function1 = onLoaded)

    /**
     * Same as queryPayStatus: only the success list is passed on, and failure does nothing.
     */
    fun requestProductList(onLoaded: (ArrayList<VipProductBean>) -> Unit) = getProductList(function1 = onLoaded)

    /**
     * Failure calls function with no details, and success passes the list to function1. Both
     * default to no-ops.
     */
    fun getProductList(
        function: () -> Unit = {},
        function1: (ArrayList<VipProductBean>) -> Unit = {},
    ) {
        val paramer: JSONObject = JSONObject()

        // The install flag is only added in IAA mode; otherwise the request body is empty.
        if (AppManager.isIaaMode()) {
            // IAA 模式下需要额外传递是否安装支付宝
            paramer.put(CipherFacade.keyedTransform(""), isAlipayInstalled())
        }

        val apis: ApiEndpoints = ApiEndpoints()
        apis.fetchProductsAuth(paramer, object : ResultCallback2<ArrayList<VipProductBean>, String> {
            override fun onSuccess(result: ArrayList<VipProductBean>) {
                function1(result)
            }

            override fun onFailure(error: String) {
                function()
            }
        })
    }

    /**
     * Clears the two texts and starts a product fetch whose result is ignored.
     */
    fun initInfo4SupportAuthorDialogButtonByVipProductList() {
        commodityCode = ""
        payText = ""
        getProductList(
            function1 = { }
        )
    }

    /**
     * Sends the resolved goods id. Success runs func and failure runs func2, and the error text is
     * dropped.
     */
    private fun postPayBatch(
        bean: VipProductBean,
        func: () -> Unit,
        func2: () -> Unit,
    ) {
        val paramer: JSONObject = JSONObject()
        paramer.put(CipherFacade.keyedTransform(""), getActualGoodsIdOrShow(bean))

        val apis: ApiEndpoints = ApiEndpoints()
        apis.payBatch(paramer, object : ResultCallback2<JSONObject, String> {
            override fun onSuccess(result: JSONObject) {
                func()
            }

            override fun onFailure(error: String) {
                func2()
            }
        })
    }

    /**
     * Same contract as getProductList, but the request names the group and doesn't add the install
     * flag.
     */
    fun getProductListByGroup(
        group: String,
        function: () -> Unit = {},
        function1: (ArrayList<VipProductBean>) -> Unit = {},
    ) {
        val paramer: JSONObject = JSONObject()
        paramer.put(CipherFacade.keyedTransform(""), group)

        val apis: ApiEndpoints = ApiEndpoints()
        apis.fetchProducts(paramer, object : ResultCallback2<ArrayList<VipProductBean>, String> {
            override fun onSuccess(result: ArrayList<VipProductBean>) {
                function1(result)
            }

            override fun onFailure(error: String) {
                function()
            }
        })
    }
}
