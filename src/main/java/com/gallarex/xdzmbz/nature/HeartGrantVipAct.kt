/*
 * A VIP purchase screen: it fills a horizontal product list, shows the chosen product's details
 * and starts a payment when the grant button is tapped. Products arrive from
 * PayManager.queryPayStatus into showProducts, where the adapter picks one and bindProduct updates
 * the info text, the renewal label and the pay-type helper. A grant tap reads the adapter's
 * selectedPosition, records an event, checks network and login, then payFor builds a PayRequest
 * with the pay type, event helper and shared AliPayHelper. initPayView must set payTypeHelper
 * before bindProduct runs.
 */
package com.gallarex.xdzmbz.nature

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gallarex.xdzmbz.R
import com.noober.background.view.BLTextView
import com.dalritro.pipi.wallpaper.base.AliPayHelper
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseVipActivity
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import com.dalritro.pipi.wallpaper.vip.PayTypeViewHelper
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityLauncher
import unnamed.AppBootstrap
import unnamed.CipherFacade
import unnamed.DialogBuilder
import unnamed.EventTracker
import unnamed.PayRequest
import unnamed.ResultCallback2

/**
 * 描述：vip页面
 */
@Route(path = "/nature/VipActivity")
class HeartGrantVipAct : BaseVipActivity() {

    lateinit var payTypeHelper: PayTypeViewHelper
    /**
     * Built with this activity at construction, released in onDestroy, and handed to every
     * PayRequest, so subscription binding and the close listener act on one instance.
     */
    private val aliPayHelper = AliPayHelper(this)

    /**
     * Lazy so the recycler, the click listener and showProducts all share the same adapter
     * instance.
     */
    val adapter by lazy { RenewalVipProductAdapter() }

    override fun getLayoutId(): Int {
        return R.layout.heart_activity_grant_vip
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        aliPayHelper.release()
    }

    override fun loadProducts() {
        super.loadProducts()
        PayManager.queryPayStatus { listProduct ->
            showProducts(listProduct)
        }
    }

    override fun initPayView() {
        super.initPayView()
        // The layout must contain rlPayRoot, otherwise the !! throws while the screen is being set
        // up.
        payTypeHelper = PayTypeViewHelper(findCachedView<View>(com.dalritro.pipi.wallpaper.R.id.rlPayRoot)!!).apply {
            setStyle(PayTypeViewHelper.Style.NATURE)
            execute()
        }
        aliPayHelper.setEventHelper(eventHelper)
        // Closing the Alipay flow leaves this screen as a back press would.
        aliPayHelper.setOnCloseListener {
            onBackPressed()
        }
    }

    override fun initRecycler() {
        super.initRecycler()
        findCachedView<RecyclerView>(com.dalritro.pipi.wallpaper.R.id.listVip)!!.run {
            layoutManager = LinearLayoutManager(this@HeartGrantVipAct, RecyclerView.HORIZONTAL, false)
            this.adapter = this@HeartGrantVipAct.adapter
        }
    }

    fun showProducts(listProduct: ArrayList<VipProductBean>) {
        // An empty list returns before the adapter is touched, so any earlier selection and bound
        // details stay on screen.
        if (listProduct.size == 0) {
            return
        }
        // The adapter gets the current pay type and reports the product it settles on through the
        // callback.
        adapter.chooseProduct(listProduct, selectedPayType) {
            bindProduct(it)
        }
    }

    private fun bindProduct(product: VipProductBean) {
        // Null or empty goodsExtDoc hides the info view instead of showing blank text.
        val productInfo = product.goodsExtDoc
        if (!TextUtils.isEmpty(productInfo)) {
            findCachedView<TextView>(com.dalritro.pipi.wallpaper.R.id.tvProductInfo)!!.run {
                visibility = View.VISIBLE
                text = productInfo
            }
        } else {
            findCachedView<TextView>(com.dalritro.pipi.wallpaper.R.id.tvProductInfo)!!.visibility = View.GONE
        }
        // The renewal label is visible only for products PayManager treats as subscriptions.
        findCachedView<TextView>(com.dalritro.pipi.wallpaper.R.id.tvVipRenew)!!.visibility =
            if (PayManager.isSubscription(product)) View.VISIBLE else View.GONE
        payTypeHelper.bindProduct(product)
    }

    override fun bindListeners() {
        super.bindListeners()
        findCachedView<ImageView>(com.dalritro.pipi.wallpaper.R.id.iv_btn_back)!!.setOnClickListener {
            onBackPressed()
        }
        adapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            (adapter as RenewalVipProductAdapter).selectedPosition = position
            if (adapter.getProductList().size > position) {
                bindProduct(adapter.getProductList()[position])
            }
            // A full refresh redraws both the previously and newly selected items.
            adapter.notifyDataSetChanged()
        }
        findCachedView<BLTextView>(com.dalritro.pipi.wallpaper.R.id.tvVipGrant)!!.setOnClickListener {
            // A second tap on the button within 1000 ms is ignored.
            if (!DebouncingUtils.isValid(it, 1000)) {
                return@setOnClickListener
            }
            // A selectedPosition at or past the list size, such as 3 with two products, yields
            // null: the event below is still sent but no payment starts.
            val productBean = if (adapter.selectedPosition < adapter.getProductList().size) {
                adapter.getProductList()[adapter.selectedPosition]
            } else {
                null
            }
            // Sent before the null check; a missing product name, execId or fromPage is replaced
            // with empty text.
            EventTracker.trackExposureDialog(CipherFacade.decode(""),
                EventTracker.buildProperties(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    productBean?.showGoodsName ?: "",
                    eventHelper?.bean?.execId ?: "",
                    eventHelper?.fromPage ?: ""))
            if (null != productBean) {
                // Offline taps show a toast and stop here.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(CipherFacade.decode(""))
                    return@setOnClickListener
                }
                // The login dialog appears only when AppBootstrap reports success and no user is
                // logged in; in every other case payment starts directly.
                if (AppBootstrap.isRequestSucceeded() && !AppManager.isUserLoggedIn()) {
                    DialogBuilder.Builder(this)
                        .setCancelable(false)
                        .setCustomView(LoginDialog(this).withLoginSuccessCallBack(object : LoginDialog.LoginSuccessCallBack {
                            override fun onLoginSuccess() {
                                // Payment follows only a successful login; the dialog cannot be
                                // dismissed by cancelling.
                                payFor(productBean)
                            }
                        }))
                        .show()

                } else {
                    payFor(productBean)
                }
            }
        }
        findCachedView<TextView>(com.dalritro.pipi.wallpaper.R.id.tvVipAgreement)!!.setOnClickListener {
            EventTracker.trackExposureDialog(CipherFacade.decode(""),
                EventTracker.buildProperties(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                ))
            val extraParam = CipherFacade.decode("")
            // The launch payload wraps AppManager.getVipAgreementUrl() and extraParam between
            // decoded pieces.
            ActivityLauncher.launchFromPayload(
                this,
                CipherFacade.decode("") + AppManager.getVipAgreementUrl()
                        + CipherFacade.decode("") + extraParam
                        + CipherFacade.decode("")
            )
        }
    }

    private fun payFor(productBean: VipProductBean) {
        // Subscription products are bound to aliPayHelper before the request is built, since the
        // request carries the same helper.
        if (PayManager.isSubscription(productBean)) {
            aliPayHelper.bindSubscription(productBean)
        }
        val payRequest = PayRequest(this, productBean).also {
            it.setResultCallback(object : ResultCallback2<Int, Int> {
                /**
                 * 结果返回
                 */
                override fun onSuccess(result: Int) {
                    // Success closes the screen with dismissAndFinish(0); onFailure does nothing,
                    // so the user stays here and can retry.
                    dismissAndFinish(0)
                }

                override fun onFailure(statusCode: Int) {}
            })
            // payType is set first so it can be copied into eventHelper.payMode for tracking.
            it.payType = selectedPayType
            // A local copy lets one instance be null-checked, updated and passed to the request.
            val eventHelper = eventHelper
            eventHelper?.payMode = it.payType
            it.setEventHelper(eventHelper)
            it.setAliPayHelper(aliPayHelper)
        }
        PayManager.pay(payRequest)
    }

    companion object Launcher {
        fun start(context: Context) {
            // Opens the screen directly with no extras.
            context.startActivity(Intent(context, HeartGrantVipAct::class.java))
        }
    }

    /**
     * Maps view ids to views already found in this activity.
     */
    private val viewCache2 = mutableMapOf<Int, View?>()

    override fun <T : View> findCachedView(id: Int): T? {
        // A hit returns the cached view; a miss calls findViewById and caches only a non-null
        // result, so a missing id is searched again next time.
        return viewCache2[id] as T? ?: findViewById<View?>(id)?.also {
            viewCache2[id] = it
        } as T?
    }

    override fun clearViewCache() {
        // Clearing forces later lookups back to findViewById.
        viewCache2.clear()
    }

    /**
     * Evaluated on every read; if payTypeHelper is not yet initialized or getPayType throws, ALI
     * is used.
     */
    private val selectedPayType: PayType
        get() = try {
            payTypeHelper.getPayType()
        } catch (e: Exception) {
            PayType.ALI
        }

}
