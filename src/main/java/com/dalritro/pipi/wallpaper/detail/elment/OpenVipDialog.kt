/*
 * Shows a bottom popup where the user picks a VIP product and pays for it, reports the result to
 * the caller, and tracks how many more times the popup may appear. onCreate wires the payment-type
 * helper, the horizontal product list and the buttons, and selecting a product refreshes its info
 * text, renewal link and payment-type view. A purchase builds a PayRequest for PayManager, and the
 * payment and back-press paths set closeState before dismissing, which onDismiss turns into the
 * caller's success or failure callback. The companion object decides whether the popup should show
 * today, and onShow lowers the stored remaining count.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import com.blankj.utilcode.util.ActivityUtils
import android.app.Activity
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AliPayHelper
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.base.BaseVipActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.enum_class.PayScene
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.base.expand.runOnMain
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import com.dalritro.pipi.wallpaper.vip.BaseVipProductAdapter
import com.dalritro.pipi.wallpaper.vip.PayTypeViewHelper
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import com.dalritro.pipi.wallpaper.vip.helper.Detain4ClickBackScene
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.WebPageLauncher
import unnamed.AppBootstrap
import unnamed.BackPressHelper
import unnamed.CipherFacade
import unnamed.DialogBuilder
import unnamed.EventTracker
import unnamed.LoginCallback
import unnamed.PayRequest
import unnamed.ResultCallback2
import unnamed.VipPopupRecord

open class OpenVipDialog(
    activity: Activity,
    var commonTypeCallBack: ResultCallback2<Int, Int>? = null,//支付成功失败
    var eventHelper: EventHelper? = null,//埋点需要的信息
) : BaseBottomPopupView(activity) {
    /**
     * Read by onDismiss: 0 is the default when nothing set it, 1 is a back-press CLOSE, 2 a
     * successful payment and 3 a failed payment.
     */
    var closeState = 0
    var mContext: Activity = activity
    /**
     * Assigned in initPayView. getPayType catches the exception from reading it before then, but
     * refreshProductInfo does not, so initPayView must run before any product is refreshed.
     */
    lateinit var payTypeViewHelper: PayTypeViewHelper
    /**
     * Reset whenever the grant button is clicked; onBackPressed asks it which scene applies.
     */
    var detain4ClickBackHelper: BackPressHelper = BackPressHelper(activity)
    /**
     * One helper for the dialog's lifetime: bound in onCreate, attached to each PayRequest and
     * released in every onDismiss branch.
     */
    private val aliPayHelper = AliPayHelper(mContext)

    /**
     * Created on first use, which is initPayView attaching it to the RecyclerView.
     */
    val adapter by lazy { DialogVipProductAdapter() }

    /**
     * Falls back to ALI when the helper throws, including the uninitialized-lateinit case.
     */
    private fun getPayType() = try {
        payTypeViewHelper.getPayType()
    } catch (e: Exception) {
        PayType.ALI
    }

    /**
     * Called on the initial product choice and on every item click, so the info text, renew link
     * and payment-type view always follow the selected product.
     */
    private fun refreshProductInfo(bean: VipProductBean) {
        val doc = bean.goodsExtDoc
        if (!TextUtils.isEmpty(doc)) {
            findViewById<TextView>(R.id.tvProductInfo).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvProductInfo).text = doc
        } else {
            // INVISIBLE rather than GONE keeps the text's space, so the layout does not jump
            // between products.
            findViewById<TextView>(R.id.tvProductInfo).visibility = View.INVISIBLE
        }
        // VIP 续费
        val showRenew = PayManager.isSubscription(bean)
        // The renew-agreement link appears only for products PayManager treats as subscriptions.
        findViewById<TextView>(R.id.tvVipRenew).visibility = if (showRenew)
            View.VISIBLE else View.GONE

        payTypeViewHelper.bindProduct(bean)
    }

    private fun initProductList() {
        // The product list arrives through a callback; chooseProduct gets the current pay type and
        // hands back the chosen item so its info is shown.
        PayManager.getProductList(function1 = { data ->
            adapter.chooseProduct(data, getPayType()) { item ->
                refreshProductInfo(item)
            }
        })
    }

    private fun purchaseSelected() {
        val list = adapter.data
        // Guards against an out-of-range selection; with an empty list nothing is tracked or paid.
        if (adapter.selectedPosition < list.size) {
            val bean = list[adapter.selectedPosition]
            val vipPriceName = if (bean.showGoodsName == null) "" else bean.showGoodsName
            val wallpaperId: String = eventHelper?.bean?.execId ?: ""
            val materialName = eventHelper?.beanType ?: ""

            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""),
                EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    vipPriceName,
                    wallpaperId,
                    materialName
                )
            )
            // Subscription products go through the agreement check before the request is built.
            if (PayManager.isSubscription(bean)) {
                aliPayHelper.checkAgreement(bean)
            }
            val request = PayRequest(mContext, bean)
            // Maps the payment result onto closeState 2 or 3 and dismisses, so onDismiss forwards
            // it to commonTypeCallBack.
            request.setCallback(object : ResultCallback2<Int, Int> {
                override fun onSuccess(info: Int) {
                    closeState = 2
                    dismiss()
                }

                override fun handleFailed(info: Int) {
                    closeState = 3
                    dismiss()
                }
            })
            request.setPayType(getPayType())
            // The shared eventHelper is tagged with this dialog's scene and the request's pay mode
            // before being attached; with a null eventHelper these steps are skipped.
            eventHelper?.payScene = PayScene.PAY_DIALOG
            eventHelper?.payMode = request.getPayMode()
            request.setEventHelper(eventHelper)
            request.attachAliPayHelper(aliPayHelper)
            PayManager.pay(request)
        }
    }

    private fun startCountdown() {
        // PayManager pushes hour and second strings here; updates are moved to the main thread, an
        // empty value hides the timer, and any exception from the view updates is swallowed.
        PayManager.setPayCallback(object : PayManager.PayCallback {
            override fun onResult(hour: String, second: String) {
                runOnMain {
                    try {
                        if (TextUtils.isEmpty(hour) || TextUtils.isEmpty(second)) {
                            findViewById<LinearLayout>(R.id.llTimer).visibility =
                                View.GONE
                        } else {
                            findViewById<LinearLayout>(R.id.llTimer).visibility =
                                View.VISIBLE
                            findViewById<TextView>(R.id.tvHour).text = hour
                            findViewById<TextView>(R.id.tvSecond).text = second
                        }
                    } catch (_: Exception) {
                    }
                }
            }
        })
    }

    private fun initPayView() {
        // The style must be set before execute so the helper builds the dialog variant of the
        // payment-type view.
        val helper = PayTypeViewHelper(findViewById(R.id.rlPayRoot))
        helper.setStyle(PayTypeViewHelper.Style.OPEN_VIP_DIALOG)
        helper.execute()
        payTypeViewHelper = helper
        findViewById<RecyclerView>(R.id.listVip).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.listVip).adapter = adapter
        // A click stores the new position, refreshes the info views and redraws every row so only
        // one shows the selected background.
        adapter.setOnItemClickListener { _, _, position ->
            val list = adapter.data
            if (position < list.size) {
                adapter.selectedPosition = position
                refreshProductInfo(list[position])
                adapter.notifyDataSetChanged()
            }
        }
        // Deferred with post, so the countdown callback is registered only after onCreate's
        // synchronous work has finished.
        findViewById<LinearLayout>(R.id.llTimer).post { startCountdown() }
        // 会员协议
        findViewById<TextView>(R.id.tvVipAgreement).setOnClickListener { v: View? ->
            val pageParam = CipherFacade.keyedTransform("")
            val url = AppManager.getVipAgreementUrl()
            // The launch payload is the agreement URL and the page parameter joined with fixed
            // keyed strings.
            WebPageLauncher().launchFromPayload(
                mContext,
                CipherFacade.keyedTransform("") + url + CipherFacade.keyedTransform("") + pageParam + CipherFacade.keyedTransform("")
            )
        }
    }

    /**
     * 显示登录弹框
     */
    private fun showLoginDialog() {
        // The login dialog cannot be cancelled; a successful login goes straight to
        // purchaseSelected, while a failed one leaves this popup open without paying.
        DialogBuilder(context).setCancelable(false)
            .setDialog(LoginDialog(context, object : LoginCallback {
                override fun onSuccess(any: Any?) {
                    purchaseSelected()
                }

                override fun onFailed() {
                }

            }))
            .show()
    }

    override fun onCreate() {
        super.onCreate()
        // Binds to the current top activity, which need not be mContext.
        aliPayHelper.bindActivity(ActivityUtils.getTopActivity())
        // A success reported by the AliPay helper closes the dialog the same way as the request
        // callback, with state 2.
        aliPayHelper.setOnPaySuccess {
            this.closeState = 2
            dismiss()
        }
        // Order matters: the payment view and adapter must exist before the product list callback
        // selects a product.
        initPayView()
        initProductList()
        // 立即开通
        findViewById<TextView>(R.id.tvGrantVip).setOnClickListener { v: View? ->
            detain4ClickBackHelper.reset()
            val list = adapter.data
            if (adapter.selectedPosition < list.size) {
                val bean = list[adapter.selectedPosition]
                val vipPriceName =
                    if (bean.showGoodsName == null) "" else bean.showGoodsName
                val wallpaperId = eventHelper?.bean?.execId ?: ""
                val materialName = eventHelper?.beanType ?: ""
                EventTracker.trackEvent(
                    CipherFacade.keyedTransform(""),
                    EventTracker.buildProperties(
                        CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform(""),
                        vipPriceName,
                        wallpaperId,
                        materialName
                    )
                )
            }
            // With products loaded, login is demanded only when AppBootstrap reports a successful
            // request and no user is logged in; otherwise payment starts at once. An empty list
            // only shows a toast.
            if (adapter.data.size > 0) {
                if (AppBootstrap.isRequestSucceeded() && !AppManager.isUserLoggedIn()) {
                    showLoginDialog()
                } else {
                    purchaseSelected()
                }
            } else {
                ToastUtils.showShort(CipherFacade.keyedTransform(""))
            }
        }
        // VIP 续费信息
        findViewById<TextView>(R.id.tvVipRenew).setOnClickListener { v: View? ->
            val pageParam = CipherFacade.keyedTransform("")
            val url = AppManager.getAutoPayAgreementUrl()
            WebPageLauncher().launchFromPayload(
                context,
                CipherFacade.keyedTransform("") + url + CipherFacade.keyedTransform("") + pageParam + CipherFacade.keyedTransform("")
            )
        }
        // After tracking, closing goes through onBackPressed so the back-press helper's scene
        // logic applies to the close button too.
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { v: View? ->
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""),
                EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("")
                )
            )
            onBackPressed()
        }
    }

    /**
     * Each showing is tracked and uses up one from the stored remaining count.
     */
    override fun onShow() {
        super.onShow()
        val wallpaperId = eventHelper?.bean?.execId ?: ""
        val materialName = eventHelper?.beanType ?: ""
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""),
            EventTracker.buildProperties(
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                wallpaperId,
                materialName
            )
        )
        val sp = SPUtils.getInstance()
        val string = sp.getString(popupCountKey)
        // Without a stored record nothing is decremented.
        if (!TextUtils.isEmpty(string)) {
            val record = GsonUtils.fromJson(string, VipPopupRecord::class.java)
            // The count is floored at zero: a stored 1 becomes 0 and a stored 0 stays 0.
            var newCount = record.count - 1
            if (newCount < 0) {
                newCount = 0
            }
            Tag.instanceTag(CipherFacade.keyedTransform("") + newCount + CipherFacade.keyedTransform("") + record.firstDay)
            record.count = newCount
            // The record is written back with its date and firstDay unchanged, so only the count
            // moves.
            sp.put(popupCountKey, GsonUtils.toJson(record))
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // States 0, 1 and 3 all report failure and state 2 reports success, each with argument 0;
        // every branch releases the AliPay helper.
        when (closeState) {
            0, 1 -> {
                commonTypeCallBack?.handleFailed(0)
                aliPayHelper.release()
            }

            2 -> {
                commonTypeCallBack?.onSuccess(0)
                aliPayHelper.release()
            }

            3 -> {
                commonTypeCallBack?.handleFailed(0)
                aliPayHelper.release()
            }

            else -> {
                aliPayHelper.release()
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // The helper picks the scene, using eventHelper; only CLOSE, PAY_SUCCESSFUL and PAY_FAIL
        // dismiss, and any other scene leaves the dialog showing.
        detain4ClickBackHelper.handleBackPress(eventHelper) { scene ->
            when (scene) {
                Detain4ClickBackScene.CLOSE -> {
                    closeState = 1
                    dismiss()
                }

                Detain4ClickBackScene.PAY_SUCCESSFUL -> {
                    closeState = 2
                    dismiss()
                }

                Detain4ClickBackScene.PAY_FAIL -> {
                    closeState = 3
                    dismiss()
                }

                else -> {}
            }
        }
        // Back is always consumed here, so closing depends only on the scene callback.
        return true
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_open_vip
    }

    /**
     * Renders each product row with name, price, a struck-through original price and a selected or
     * unselected background.
     */
    class DialogVipProductAdapter :
        BaseVipProductAdapter(R.layout.item_dialog_vip_product_list_type1) {

        override fun convert(helper: BaseViewHolder, item: VipProductBean) {
            // 商品名称
            helper.itemView.findViewById<TextView>(R.id.tvVipListItemTime)
                .setText("" + item.showGoodsName)
            // 展示价格
            helper.itemView.findViewById<TextView>(R.id.tvVipListItemPrice)
                .setText("" + item.showAmount)

            // 划线价
            helper.itemView.findViewById<TextView>(R.id.tvRealPrice).getPaint().setFlags(
                Paint.STRIKE_THRU_TEXT_FLAG
            )
            // The struck-through price is showAmount plus the discount amount, e.g. 18 and 12 give
            // 30.0; a non-numeric amount throws, is caught, and leaves the previous text.
            try {
                // 划线价 = 展示价格 + 优惠金额
                val rawPrice = if (item.showAmount == null) 0f else item.showAmount!!
                    .toFloat()
                val discount =
                    if (item.discountAmount !=null && item.discountAmount!!
                            .amount != null
                    )
                        item.discountAmount!!.amount.toFloat()
                    else
                        0f
                helper.itemView.findViewById<TextView>(R.id.tvRealPrice)
                    .setText(CipherFacade.keyedTransform("") + (rawPrice + discount))
            } catch (_: Exception) {
            }
            // 隐藏活动文字
            helper.itemView.findViewById<TextView>(R.id.tvVipProductHint).visibility = View.GONE
            // 隐藏提示文字
            helper.itemView.findViewById<TextView>(R.id.tvDoc).visibility = View.GONE
            // 选中样式
            if (selectedPosition == helper.layoutPosition) {
                // 选中文字
                val showDoc = item.showDoc
                // Hint and doc views were hidden above, so recycled rows start clean. A selected
                // row with showDoc reveals both and uses the type1 selected background; without
                // showDoc it gets the plain selected background.
                if (!TextUtils.isEmpty(showDoc)) {
                    helper.itemView.findViewById<TextView>(R.id.tvVipProductHint).visibility =
                        View.VISIBLE
                    helper.itemView.findViewById<TextView>(R.id.tvDoc).visibility = View.VISIBLE
                    helper.itemView.findViewById<TextView>(R.id.tvDoc).setText(showDoc)
                    // 选中背景
                    helper.itemView.findViewById<View>(R.id.vRoot)
                        .setBackgroundResource(R.mipmap.bg_vip_dialog_product_selected_type1)
                } else {
                    helper.itemView.findViewById<TextView>(R.id.tvDoc).visibility = View.GONE
                    helper.itemView.findViewById<View>(R.id.vRoot)
                        .setBackgroundResource(R.mipmap.bg_vip_dialog_product_selected)
                }
            } else {
                // Unselected rows keep the hint and doc hidden and use the unselected background.
                helper.itemView.findViewById<View>(R.id.vRoot)
                    .setBackgroundResource(R.mipmap.bg_vip_dialog_product_no_selected)
            }
        }
    }

    companion object {
        /**
         * Key of the stored popup record that onShow decrements.
         */
        private val popupCountKey = CipherFacade.keyedTransform("")

        /**
         * 判断今天是否需要弹VIP框
         */
        fun shouldShowVipPopup(): Boolean {
            // Without device user info the popup is allowed, and no record is read or written.
            val userInfo = AppManager.getDevicesUserInfo() ?: return true
            val sp = SPUtils.getInstance()
            val string = sp.getString(CipherFacade.keyedTransform(""))
            if (!TextUtils.isEmpty(string)) {
                val record = GsonUtils.fromJson(string, VipPopupRecord::class.java)
                val today = getTodayDate()
                // A stored record is reused only if both its firstDay flag and its date match
                // today; then a remaining count above zero allows the popup. Otherwise a fresh
                // record is written.
                return if (record.firstDay == AppManager.isFirstDay() && record.date == today) {
                    Tag.instanceTag(CipherFacade.keyedTransform("") + record.count)
                    record.count > 0
                } else {
                    Tag.instanceTag(CipherFacade.keyedTransform(""))
                    updatePopState(AppManager.isFirstDay())
                }
            } else {
                Tag.instanceTag(CipherFacade.keyedTransform(""))
                return updatePopState(AppManager.isFirstDay())
            }
        }

        /**
         * 更新vip弹框状态
         */
        private fun updatePopState(firstDay: Boolean): Boolean {
            // Counts come from the inner ad config, defaulting to 3 for a first-day user and 1
            // otherwise. With no config a first-day user stores 3 and gets true; an old user whose
            // configured count is 0 stores 0 and gets false.
            val config = AdManager.innerAdConfig
            var count = config?.newUserVipPopCount ?: 3
            val oldUserCount = config?.oldUserVipPopCount ?: 1
            // 老用户，则改为老用户弹框次数
            if (!firstDay) {
                count = oldUserCount
            }
            val date = getTodayDate()
            val record = VipPopupRecord(count, date, firstDay)
            SPUtils.getInstance().put(CipherFacade.keyedTransform(""), GsonUtils.toJson(record))
            return count > 0
        }

        /**
         * 获取当前日期
         */
        private fun getTodayDate(): String {
            // The stored date is compared by string equality, so this pattern decides what counts
            // as the same day.
            return SimpleDateFormat(CipherFacade.keyedTransform(""), Locale.CHINA).format(Date())
        }
    }
}
