/*
 * Shows a membership purchase screen: it loads products into a horizontal list, keeps one
 * selected, shows that product's details and renewal hint, and starts payment from the grant
 * button. BaseVipActivity hooks drive setup: initData registers with EventBus and builds the
 * pay-type helper, initList attaches the adapter, postData requests products, and onDestroy
 * unregisters and releases the Alipay helper. The grant path checks debounce, network and login,
 * and may show a login dialog first. It then builds a PayRequest with the chosen pay type, event
 * helper and Alipay helper. A successful payment closes the screen.
 */
package com.dalritro.pipi.wallpaper.nature

import unnamed.setBackCallback
import unnamed.setPayMode
import unnamed.products
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.noober.background.view.BLTextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AliPayHelper
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseVipActivity
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import com.dalritro.pipi.wallpaper.vip.PayTypeViewHelper
import com.dalritro.pipi.wallpaper.vip.VipBannerAdapter
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityLauncher
import unnamed.AppBootstrap
import unnamed.CipherFacade
import unnamed.DeviceUserState
import unnamed.DialogBuilder
import unnamed.EventTracker
import unnamed.PayRequest
import unnamed.Profile
import unnamed.ProductListEvent
import unnamed.ResultCallback2

/**
 * 大自然壁纸会员页
 */
class NatureGrantVipAct : BaseVipActivity() {
    /**
     * Assigned only at the end of initData; reading it earlier throws, which currentPayType
     * absorbs by falling back to ALI.
     */
    lateinit var payTypeHelper: PayTypeViewHelper
    /**
     * Built with this activity at construction and released in onDestroy.
     */
    private val aliPayHelper = AliPayHelper(this)

    /**
     * Starts empty and is filled through chooseProduct in performProductInfo; onGrantClick reads
     * its selectedPosition to find the product to buy.
     */
    val adapter: NatureVipProductAdapter by lazy {
        NatureVipProductAdapter(
            ArrayList()
        )
    }
    val vipBannerAdapter by lazy { VipBannerAdapter(this, ArrayList()) }

    companion object {
        /**
         * Opens the screen with no extras; everything it shows is loaded in its own lifecycle
         * hooks.
         */
        fun startVip(context: Context) {
            val intent = Intent(context, NatureGrantVipAct::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_grant_vip_nature
    }

    /**
     * Called whenever the selection changes, from the adapter's choose callback or an item click.
     */
    private fun updateProductView(item: VipProductBean) {
        //设置详情
        val info = item.goodsExtDoc
        // TextUtils.isEmpty treats null like an empty string, so a product without goodsExtDoc
        // hides the detail text.
        if (!TextUtils.isEmpty(info)) {
            findViewById<TextView>(R.id.tvProductInfo).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvProductInfo).text = info
        } else {
            findViewById<TextView>(R.id.tvProductInfo).visibility = View.GONE
        }

        //是否续期
        findViewById<TextView>(R.id.tvVipRenew).visibility =
            if (PayManager.isSubscription(item)) View.VISIBLE else View.GONE

        // Lets the pay-type view adapt to the selected product; needs payTypeHelper, so this must
        // not run before initData.
        payTypeHelper.bindProduct(item)
    }

    private fun startPay(item: VipProductBean) {
        // Only subscription products are handed to the Alipay helper before paying.
        if (PayManager.isSubscription(item)) {
            aliPayHelper.setProduct(item)
        }
        val req = PayRequest(this, item)
        req.setResultCallback(object : ResultCallback2<Int, Int> {
            override fun onSuccess(bean: Int) {
                // The result value is ignored; any success closes the screen.
                dismissAndFinish(0)
            }

            override fun onFailure(bean: Int) {

            }
        })
        // The pay type is read at payment time, so the user's latest choice in the pay-type view
        // applies.
        req.setPayType(currentPayType());
        // The same event helper instance is given the pay mode and then passed to the request;
        // when it is null, setPayMode is skipped.
        val eventHelper = eventHelper
        eventHelper?.setPayMode(req.payMode)
        req.setEventHelper(eventHelper)
        req.setAliPayHelper(aliPayHelper)
        PayManager.pay(req)
    }

    private fun restoreUserInfo() {
        val userInfoJson =
            SPUtils.getInstance().getString(CipherFacade.keyedTransform(""))
        // Nothing is restored when no stored JSON exists; otherwise the parsed Profile becomes the
        // current account and its nickname is shown.
        if (!TextUtils.isEmpty(userInfoJson)) {
            val accountBean = GsonUtils.fromJson(userInfoJson, Profile::class.java)
            Tag.instanceTag(CipherFacade.keyedTransform("") + accountBean)
            AppManager.setUserAccount(accountBean)
            showNickName(accountBean)
        }
    }

    private fun showNickName(bean: Profile?) {
        // Any null link in bean, config or host2 leaves the nickname blank.
        findViewById<TextView>(R.id.tvVipNickName).text = bean?.config?.host2 ?: ""
    }

    /**
     * Returns the helper's pay type, or ALI when the helper is not yet set or throws.
     */
    private fun currentPayType(): PayType {
        try {
            return payTypeHelper.getPayType()
        } catch (e: Exception) {

        }
        return PayType.ALI
    }


    override fun onDestroy() {
        super.onDestroy()
        // Balances the register call in initData so this activity gets no events after it is
        // destroyed.
        EventBus.getDefault().unregister(this)
        aliPayHelper.release()
    }

    /**
     * Delivered on the main thread; only successful events update the nickname.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ProductListEvent) {
        if (event.isSuccess) {
            showNickName(event.profile)
        }
    }

    /**
     * The product list arrives through a callback and is passed on to performProductInfo.
     */
    override fun postData() {
        super.postData()
        //获取产品列表信息
        PayManager.requestProductList { items ->
            performProductInfo(items)
        }
    }

    override fun initData() {
        super.initData()
        // Registered first, so events posted during the rest of setup reach the subscribers.
        EventBus.getDefault().register(this)

        //设置VIP过期提示
        findViewById<TextView>(R.id.tv_no_vip_tip).visibility =
            if (AppManager.hasAnyVipType()) View.GONE else View.VISIBLE
        // The VIP-expiry tip above is shown only when the user has no VIP type at all.
        AppManager.refreshAppMode()
        restoreUserInfo()
        //初始化支付助手
        val payTypeHelper = PayTypeViewHelper(findViewById<View>(R.id.rlPayRoot))
        // The helper is assigned to the field only after execute, so currentPayType returns ALI
        // until then.
        payTypeHelper.setStyle(PayTypeViewHelper.Style.NATURE)
        payTypeHelper.execute()
        this.payTypeHelper = payTypeHelper
        // The back callback lets the Alipay helper close the screen the same way the back key
        // does.
        aliPayHelper.setEventHelper(eventHelper)
        aliPayHelper.setBackCallback {
            this.onBackPressed()
        }
    }

    override fun initList() {
        super.initList()
        AppManager.getDevicesUserInfo()?.getWallpaperVipDto()?.getWallpaperVipList()
        // Products scroll horizontally in one row.
        findViewById<RecyclerView>(R.id.listVip).layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        );
        findViewById<RecyclerView>(R.id.listVip).adapter = adapter
    }

    fun performProductInfo(items: ArrayList<VipProductBean>) {
        // An empty list returns early, leaving the adapter and product view as they were.
        if (items.size == 0) return
        // The current pay type goes to chooseProduct, and the chosen item refreshes the detail
        // views.
        adapter.chooseProduct(items, currentPayType()) {
            updateProductView(it)
        }
    }

    override fun setListeners() {
        super.setListeners()
        // The activity is captured once and passed to every handler below.
        val act: NatureGrantVipAct = this
        //关闭按钮
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            onBackClick(act, it)
        }
        // 商品的Item按钮
        adapter.setOnItemClickListener { adapter, v, index ->
            onProductItemClick(act, adapter, v, index)
        }

        //授权按钮
        findViewById<BLTextView>(R.id.tvVipGrant).setOnClickListener { vw ->
            onGrantClick(act, vw)
        }

        //显示协议
        findViewById<TextView>(R.id.tvVipAgreement).setOnClickListener { vw ->
            onAgreementClick(act, vw)
        }

        //点击用户信息区域
        findViewById<ConstraintLayout>(R.id.clUserInfo).setOnClickListener {
            onUserInfoClick(act, it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DeviceUserState) {
        event.userInfo?.getVip()
    }

    /**
     * 点击返回按钮
     */
    private fun onBackClick(act: NatureGrantVipAct, view: View) {
        act.onBackPressed()
    }

    /**
     * 商品的Item按钮
     */
    private fun onProductItemClick(
        act: NatureGrantVipAct,
        adapter: BaseQuickAdapter<*, *>,
        v: View,
        index: Int
    ) {
        (adapter as NatureVipProductAdapter).selectedPosition = index
        // Out-of-range indexes still set selectedPosition but skip the view update;
        // notifyDataSetChanged redraws every item so the highlight moves.
        adapter.products?.let { items ->
            if (index < items.size) {
                val item = items[index]
                act.updateProductView(item)
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * 授权按钮
     */
    private fun onGrantClick(act: NatureGrantVipAct, view: View) {
        // Taps on the grant button within 1000 ms of the last accepted tap are ignored.
        if (DebouncingUtils.isValid(findViewById<BLTextView>(R.id.tvVipGrant), 1000)) {
            var product: VipProductBean? = null
            act.adapter.let {
                val items = it.products
                // Product stays null when selectedPosition is past the list end, for example
                // position 0 with an empty list; tracking then sends an empty name and no payment
                // starts.
                if (it.selectedPosition < items.size) {
                    product = items.get(it.selectedPosition)
                }
            }

            //点击埋点
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""),
                EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    product?.let { it.showGoodsName } ?: "",
                    eventHelper?.bean?.execId ?: "",
                    eventHelper?.fromPage ?: ""
                )
            )
            product?.let {
                // Without a network connection a toast is shown and payment does not start.
                if (!NetworkUtils.isConnected()) {//没有网络状态提示
                    ToastUtils.showShort(CipherFacade.keyedTransform(""))
                } else {
                    // Login is forced only when the bootstrap request succeeded and nobody is
                    // logged in; the dialog cannot be cancelled and payment starts from its
                    // success callback with the same product.
                    if (AppBootstrap.isRequestSucceeded()
                        && !AppManager.isUserLoggedIn()
                    ) {
                        val loginDialog = LoginDialog(act)
                            .withLoginSuccessCallBack(object :
                                LoginDialog.LoginSuccessCallBack {
                                override fun onLoginSuccess() {
                                    act.startPay(it)
                                }
                            })
                        DialogBuilder(act)
                            .setCancelable(false)
                            .setContent(loginDialog)
                            .show()
                    } else {
                        // Logged-in users, or any user when the bootstrap request did not succeed,
                        // go straight to payment.
                        act.startPay(it)
                    }
                }
            }

        }
    }

    /**
     * 显示协议
     */
    private fun onAgreementClick(act: NatureGrantVipAct, view: View) {
        // Records the tap, then launches a payload string built around the agreement URL from
        // AppManager.
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""),
            EventTracker.buildProperties(
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform("")
            )
        )
        val extra = CipherFacade.keyedTransform("")
        val webUrl = AppManager.getVipAgreementUrl()
        ActivityLauncher.launchFromPayload(
            act,
            "${CipherFacade.keyedTransform("")}${webUrl}${CipherFacade.keyedTransform("")}${extra}${CipherFacade.keyedTransform("")}"
        )
    }

    /**
     * 如果未登录，点击用户头像，跳转到登录框
     */
    private fun onUserInfoClick(act: NatureGrantVipAct, view: View) {
        // Logged-in users get no response from tapping the user area.
        if (!AppManager.isUserLoggedIn()) {
            DialogBuilder(act)
                .setContent(LoginDialog(act))
                .show()
        }
    }

}
