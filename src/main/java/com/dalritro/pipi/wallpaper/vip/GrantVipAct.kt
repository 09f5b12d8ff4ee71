/*
 * A VIP purchase screen. It fills a horizontal product list from PayManager, shows the chosen
 * product's description and which agreement controls apply, loads a banner carousel and the user's
 * profile and VIP status, and starts payment from the grant button. initData creates
 * payTypeHelper, which the product callback started in postData later uses through
 * showProductInfo. A payment is sent as a PayRequest carrying the selected pay type, the shared
 * BaseVipActivity.eventHelper, the AliPayHelper and the agreement checkbox; on success,
 * dismissAndFinish dismisses the popup, posts EventBus events and leaves the screen. Back presses
 * and the close icon go through BackPressHelper, which decides whether the screen really closes.
 */
package com.dalritro.pipi.wallpaper.vip

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ab.pipi.PiPiABEnum
import com.dalritro.pipi.wallpaper.base.ab.pipi.PiPiABManager
import com.dalritro.pipi.wallpaper.base.AliPayHelper
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseVipActivity
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import com.dalritro.pipi.wallpaper.vip.helper.Detain4ClickBackScene
import de.hdodenhof.circleimageview.CircleImageView
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import unnamed.WebPageLauncher
import unnamed.ApiCallbacks
import unnamed.ApiEndpoints
import unnamed.getVipBanner
import unnamed.AppBootstrap
import unnamed.BackPressHelper
import unnamed.CipherFacade
import unnamed.DialogBuilder
import unnamed.EventTracker
import unnamed.ExitFlowHelper
import unnamed.ListScrollHelper
import unnamed.PayRequest
import unnamed.Profile
import unnamed.RefreshEvent2
import unnamed.ResultCallback2
import unnamed.SceneHolder

class GrantVipAct : BaseVipActivity() {

    companion object {
        /**
         * Kept in the companion object, so one value is shared by every instance and outlives any
         * single activity until the process ends.
         */
        private var vipGranted: Boolean = false

        fun isVipGranted(): Boolean {
            return vipGranted
        }

        /**
         * The intent carries no extras; ExitFlowHelper later inspects the intent that started this
         * screen.
         */
        fun start2(context: Context) {
            context.startActivity(Intent(context, GrantVipAct::class.java))
        }

        fun setVipGranted(bol: Boolean) {
            vipGranted = bol
        }
    }

    /**
     * Decides what a back press does. onGrantClick also notifies it through onPayClick before the
     * debounce check, so even a dropped double tap is reported.
     */
    var popupHelper: BackPressHelper =
        BackPressHelper(this)
    /**
     * Assigned in initData. getDefaultPayType catches any exception, so reading it before
     * assignment (UninitializedPropertyAccessException) there falls back to ALI instead of
     * crashing.
     */
    lateinit var payTypeHelper: PayTypeViewHelper
    /**
     * Created on first use in bindViews; its selectedPosition is the single source for which
     * product onGrantClick pays for.
     */
    val adapter by lazy { VipProductAdapter() }
    /**
     * Bound to this activity and released in onDestroy.
     */
    private val aliPayHelper =
        AliPayHelper(this)
    /**
     * Starts with an empty list and is filled only when loadOpenVipBanner succeeds.
     */
    val vipBannerAdapter by lazy { VipBannerAdapter(this, ArrayList()) }

    override fun initData() {
        super.initData()
        //初始化 支付view
        payTypeHelper =
            PayTypeViewHelper(findViewById<View>(R.id.rlPayRoot)).apply { execute() }
        // Gives the Alipay helper the same shared eventHelper that startPay later passes to
        // PayRequest.
        aliPayHelper.setEventHelper(BaseVipActivity.eventHelper)
        // Whatever AliPayHelper reports here is handled like a back press, so it is tracked and
        // then routed through BackPressHelper.
        aliPayHelper.setCallback {
            onBackPressed()
        }
        // Asynchronous; the banner stays hidden until data arrives and initBanner runs.
        loadOpenVipBanner()
    }

    override fun postData() {
        // Both requests below are asynchronous and update separate views, so their callbacks may
        // arrive in either order.
        super.postData()
        //初始化 产品列表
        PayManager.getProductList(function1 = { datas ->
            performProductInfo(datas)
        })
        //获取用户的 vip 信息
        loadUserVipInfo()
    }

    override fun bindViews() {
        super.bindViews()

        findViewById<TextView>(R.id.tvVipGrant).text =
            PayManager.agreeProxyText
        // The account may be null; bindUserInfo then falls back to a default name.
        bindUserInfo(AppManager.getUserAccount())
        // Products scroll sideways in one row.
        findViewById<RecyclerView>(R.id.listVip).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.listVip).adapter = adapter
    }

    override fun bindListeners() {
        super.bindListeners()
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            onBackPressed()
        }
        //选择 商品列表
        adapter.setOnItemClickListener { _, _, index ->
            showProductInfo(
                adapter.data[index]
            )
            // Set after showProductInfo; notifyDataSetChanged rebinds every row so both the old
            // and new selections redraw.
            adapter.selectedPosition = index
            adapter.notifyDataSetChanged()
        }
        //充值
        findViewById<TextView>(R.id.tvVipGrant).setOnClickListener {
            onGrantClick(it)
        }
        //会员服务協議
        findViewById<TextView>(R.id.tvVipAgreement).setOnClickListener {
            onAgreementClick(it)
        }
        //自动成为会员的协议
        findViewById<TextView>(R.id.tvVipRenew).setOnClickListener {
            onRenewClick(it)
        }
        //协议是否被选择
        findViewById<CheckBox>(R.id.cbAgree).setOnCheckedChangeListener { _, isChecked ->
            val des = CipherFacade.decrypt(
                if (isChecked) {
                    ""
                } else {
                    ""
                }
            )
            // Changing the checkbox only sends a tracking event here; the checkbox itself is
            // handed to PayRequest in startPay.
            EventTracker.trackEvent(
                CipherFacade.decrypt(""), EventTracker.buildProperties(
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    des
                )
            )
        }
    }

    /**
     * Every back press is tracked first, including those from the close icon and the AliPayHelper
     * callback. BackPressHelper then picks a scene: CLOSE finishes through the parent,
     * PAY_SUCCESSFUL runs dismissAndFinish(0), and any other scene leaves the screen open.
     */
    override fun onBackPressed() {
        EventTracker.trackEvent(
            CipherFacade.decrypt(""), EventTracker.buildProperties(
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                BaseVipActivity.eventHelper?.fromPage ?: ""
            )
        )

        popupHelper.handleBackPress(BaseVipActivity.eventHelper) {
            when (it) {
                Detain4ClickBackScene.CLOSE -> {
                    // Calling super skips this override, so the event is not logged again and the
                    // helper is not re-entered.
                    super.onBackPressed()
                }

                Detain4ClickBackScene.PAY_SUCCESSFUL -> {
                    // 支付成功的时候
                    dismissAndFinish(0)
                }

                else -> {}
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Frees the Alipay helper's resources after the base class has torn down.
        aliPayHelper.release()
    }

    override fun onStart() {
        // Runs each time the screen becomes visible, so coming back from the agreement web page or
        // another activity logs the view again.
        super.onStart()
        //埋点
        EventTracker.trackEvent(
            CipherFacade.decrypt(""), EventTracker.buildProperties(
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                BaseVipActivity.eventHelper?.bean?.execId ?: "",
                BaseVipActivity.eventHelper?.fromPage ?: ""
            )
        )
    }

    /**
     * Order matters: scroll state is cleared, the popup is dismissed if its weak reference is
     * still alive, SceneHolder is posted, RefreshEvent2 is posted only for one particular
     * fromPage, and then the screen exits.
     */
    override fun dismissAndFinish(i: Int) {

        ListScrollHelper.clear()

        //关闭弹窗
        WallPaperModuleHelper.popupReference?.get()?.dismiss()
        EventBus.getDefault().post(SceneHolder())
        if (BaseVipActivity.eventHelper?.fromPage == CipherFacade.decrypt("")) {
            EventBus.getDefault().post(RefreshEvent2())
        }
        checkExitFlow()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_grant_vip
    }

    private fun checkExitFlow() {
        // In the exit flow, a progress bar is shown and the screen closes after 1000 ms on the
        // main looper; otherwise it closes at once through the parent's back handling.
        if (ExitFlowHelper.isExitFlow(intent)) {
            AppManager.showProgressBar(
                CipherFacade.decrypt(""), activity = this
            )
            // 延迟1秒后退出
            Handler(Looper.getMainLooper()).postDelayed({
                // Runs on the main thread after the delay; it hides the progress bar that was
                // shown just before.
                exitActivity()
            }, 1000)

        } else {
            super.onBackPressed()
        }
    }


    private fun exitActivity() {
        AppManager.hideProgressBar(this)
        // Calls the parent's onBackPressed, so the tracking and BackPressHelper logic in this
        // class are skipped.
        super.onBackPressed()
    }

    //显示商品详情
    private fun showProductInfo(product: VipProductBean) {
        val goodsExtDoc = product.goodsExtDoc
        // TextUtils.isEmpty treats null and "" alike, so both hide the description.
        if (!TextUtils.isEmpty(goodsExtDoc)) {
            findViewById<TextView>(R.id.tvProductInfo).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvProductInfo).text = goodsExtDoc
        } else {
            findViewById<TextView>(R.id.tvProductInfo).visibility = View.GONE
        }
        // 根据商品信息，以及AB测试决定 自动订阅的协议，是否需要显示
        if (!PayManager.isSubscription(product) || !PiPiABManager.matchesAB(
                PiPiABEnum.CHECK_IS_AGREE_PROXY,
                "1"
            )
        ) {
            // The checkbox is shown only when the product is a subscription and the
            // CHECK_IS_AGREE_PROXY test matches "1"; a subscription with any other test value
            // hides it.
            findViewById<CheckBox>(R.id.cbAgree).visibility = View.GONE
        } else {
            findViewById<CheckBox>(R.id.cbAgree).visibility = View.VISIBLE
        }
        // 根据商品信息决定 续费的协议，是否需要显示
        findViewById<TextView>(R.id.tvVipRenew).visibility =
            if (!PayManager.isSubscription(product)) {
                // The renew link depends only on whether the product is a subscription, not on the
                // AB test.
                View.GONE
            } else {
                View.VISIBLE
            }
        //刷新商品相关信息的展示
        payTypeHelper.bindProduct(product)
    }

    // ============================================================
    // 从 PayTypeViewHelper 里获取默认的支付方式
    // 获取不到支付类型时默认走 支付宝支付
    // ============================================================
    private fun getDefaultPayType(): PayType {
        // Any exception from the helper, including access before initData, yields PayType.ALI.
        return try {
            payTypeHelper.getSelectedPayType()
        } catch (e: Exception) {
            PayType.ALI
        }
    }

    // ============================================================
    // 埋点上报，调用支付相关接口
    // ============================================================
    private fun startPay(product: VipProductBean) {
        //埋点
        val olderPayType = getDefaultPayType()
        // The pay type is read once, so this event, the request and eventHelper.payMode all use
        // the same value even if the selection changes later.
        EventTracker.trackEvent(
            CipherFacade.decrypt(""), EventTracker.buildProperties(
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                product.showGoodsName ?: "",
                BaseVipActivity.eventHelper?.bean?.execId ?: "",
                BaseVipActivity.eventHelper?.fromPage ?: "",
                olderPayType.code)
        )
        // Only subscription products are given to the Alipay helper.
        if (PayManager.isSubscription(product)) aliPayHelper.setProduct(product)

        //支付
        val payRequest =
            PayRequest(this, product)
        // Success closes the screen through dismissAndFinish(0); failure does nothing, so the user
        // can choose again.
        payRequest.setCallback(object : ResultCallback2<Int, Int> {
            override fun onSuccess(value: Int) {
                //支付成功后的回调
                dismissAndFinish(0)
            }

            override fun onFailure(value: Int) {
                // 支付失败的回调
            }
        })
        payRequest.setPayType(olderPayType)
        val eventHelper = BaseVipActivity.eventHelper
        // Writes to the shared eventHelper, so other users of BaseVipActivity.eventHelper see this
        // pay mode.
        eventHelper?.payMode = olderPayType
        payRequest.setEventHelper(eventHelper)
        payRequest.setAliPayHelper(aliPayHelper)
        // Passed even when hidden (GONE); how PayRequest uses it is up to PayRequest.
        payRequest.setAgreeCheckBox(findViewById(R.id.cbAgree))
        PayManager.pay(payRequest)
    }


    private fun initBanner() {
        //初始化 轮播广告
        findViewById<Banner<*, VipBannerAdapter>>(R.id.openVipBanner).apply {
            // Runs after every successful banner load, each time setting the adapter, vertical
            // orientation and circle indicator before start.
            setVisibility(View.VISIBLE)
            addBannerLifecycleObserver(this@GrantVipAct)
                .setAdapter(vipBannerAdapter)
                .setOrientation(Banner.VERTICAL)
                .setIndicator(CircleIndicator(this@GrantVipAct), false)
            start()
        }
    }

    private fun bindUserInfo(user: Profile?) {
        // target is the value of the inner region?.let, so it is null when the user, the config or
        // the region is missing.
        val target = user?.config?.let { config ->
            val region = config.region
            // The text shown as the name comes from config.password, and null becomes empty text.
            val userName = config.password
            findViewById<TextView>(R.id.tvName).text = userName ?: ""
            region?.let {
                Glide.with(this)
                    .load(region)
                    .into(findViewById<CircleImageView>(R.id.imgPhoto))
            }
        }

        // 没有加载头像时重新设置名字
        if (target == null) {
            // Because target also becomes null when only the region is missing, a name set from
            // config above is overwritten here.
            findViewById<TextView>(R.id.tvName).setText(
                CipherFacade.decrypt("")
            )
        }
    }

    /**
     * 获取用户的 vip 信息
     */
    private fun loadUserVipInfo() {

        AppManager.requestUserInfo(object : AppManager.StatusListener {
            // status is not read; the views are filled from AppManager state after the request
            // completes.
            override fun onResult(status: Int) {

                // Without basic VIP, a fixed text is shown and the VIP list is not read.
                if (!AppManager.hasBasicVip()) {
                    findViewById<TextView>(R.id.tvDes)?.setText(
                        CipherFacade.decrypt("")
                    )
                    return
                }
                // Each link in the chain may be null, and any null leaves tvDes unchanged.
                val myVipInfo = AppManager.getDevicesUserInfo()
                    ?.wallpaperVipDto?.wallpaperVipList
                myVipInfo?.let {
                    // Only entries with vipType 1 write their date, so with several such entries
                    // the last one wins.
                    myVipInfo.forEach { item ->
                        when (item.vipType) {
                            1 -> {
                                findViewById<TextView>(R.id.tvDes)?.text = item.vipDate ?: ""
                            }
                        }
                    }
                }
            }
        })
    }

    //加载 广告轮播图
    private fun loadOpenVipBanner() {
        ApiEndpoints().getVipBanner(object : ApiCallbacks.RedPackageCallback {
            override fun onSuccess(data: JSONObject?) {
                // A null payload leaves the banner hidden.
                if (null == data) {
                    return
                }
                val listDataStr = data.optString(CipherFacade.decrypt(""))
                val listData = GsonUtils.fromJson(
                    listDataStr, OpenVipBannerItemBeanGroup::class.java
                )
                // A response that cannot be parsed, or has no lamps, also leaves the banner
                // hidden.
                listData?.let {
                    val items = listData.lamps
                    items?.let {
                        vipBannerAdapter.setData(items)
                        initBanner()
                    }
                }
            }

            // Failures are ignored and the banner stays hidden.
            override fun onFailure(data: JSONObject?) {
            }
        })
    }


    /**
     * 显示商品列表
     */
    fun performProductInfo(products: ArrayList<VipProductBean>) {
        // An empty list returns early, so no product is chosen or shown and payTypeHelper gets no
        // product.
        if (products.size == 0) return
        // The adapter gets the current pay type and reports its chosen product back, which then
        // goes through showProductInfo.
        adapter.chooseProduct(
            products, getDefaultPayType()
        ) {
            showProductInfo(it)
        }
    }

    /**
     * 充值按钮的点击
     */
    private fun onGrantClick(view: View) {
        popupHelper.onPayClick()
        //点击支付
        if (!DebouncingUtils.isValid(findViewById<TextView>(R.id.tvVipGrant), 1000)) {
            // isValid returns false for a second tap within 1000 ms of the first, so quick repeat
            // taps cannot start two payments.
            return
        }
        var curUserVip: VipProductBean? = null
        val products = adapter.data
        // Guards the index: with an empty list and selectedPosition 0, 0 < 0 is false, so
        // curUserVip stays null.
        if (adapter.selectedPosition < products.size) {
            curUserVip = products[adapter.selectedPosition]
        }

        //支付按钮
        EventTracker.trackEvent(
            CipherFacade.decrypt(""), EventTracker.buildProperties(
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                curUserVip?.showGoodsName ?: "",
                BaseVipActivity.eventHelper?.bean?.execId ?: "",
                BaseVipActivity.eventHelper?.fromPage ?: "",
                payTypeHelper.getSelectedPayType().code)
        )

        // The click event above is logged even when there is no product; only then does this
        // return stop the flow.
        val item = curUserVip ?: return
        // With no network, a toast is shown and payment is not attempted.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(CipherFacade.decrypt(""))
            return
        }
        // Login is required only when AppBootstrap reports a successful request; otherwise payment
        // starts without a login check.
        if (AppBootstrap.isRequestSucceeded()) {
            // 需要用户登录才走下面的逻辑
            if (!AppManager.isUserLoggedIn()) {
                // Tapping outside cannot dismiss the login dialog; a successful login continues
                // straight into startPay with the same product.
                DialogBuilder.Builder(this)
                    .dismissOnTouchOutside(false).asCustom(LoginDialog(this).withLoginSuccessCallBack(object :
                        LoginDialog.LoginSuccessCallBack {

                        override fun onLoginSuccess() {
                            startPay(item)
                        }

                    })).show()
                // Stops here so payment is not started twice.
                return
            }
        }
        startPay(item)
    }

    /**
     * 用户协议点击
     */
    private fun onAgreementClick(view: View) {
        // Only the membership agreement sends a click event; the renew link below does not.
        EventTracker.trackEvent(
            CipherFacade.decrypt(""), EventTracker.buildProperties(
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""))
        )
        // The page payload is built by joining decrypted pieces with the agreement URL and this
        // token, then handed to WebPageLauncher.
        val userToken = CipherFacade.decrypt("")
        val vipAgreementUrl = AppManager.getVipAgreementUrl()
        WebPageLauncher().launchFromPayload(
            this,
            CipherFacade.decrypt("") + vipAgreementUrl + CipherFacade.decrypt("") + userToken + CipherFacade.decrypt("")
        )
    }

    /**
     * 续费协议的点击
     */
    private fun onRenewClick(view: View) {
        // Uses the same payload layout as onAgreementClick, but with the auto-pay agreement URL.
        val userToken = CipherFacade.decrypt("")
        val renewAgreementUrl = AppManager.getAutoPayAgreementUrl()
        WebPageLauncher().launchFromPayload(
            this,
            CipherFacade.decrypt("") + renewAgreementUrl + CipherFacade.decrypt("") + userToken + CipherFacade.decrypt("")
        )
    }

}
