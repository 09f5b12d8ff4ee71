/*
 * Shows a purchase screen for non-subscription VIP products: a horizontal product list, a pay-type
 * selector, the user's avatar and nickname, and a buy button that starts payment. onCreate
 * inflates the binding, then initView wires the listeners, creates payTypeHelper and sets up the
 * list, and only then initData registers with EventBus and fills the list from
 * PayManager.queryPayStatus. selectedIndex is shared by the list's bind and click callbacks and by
 * the buy button, which pays for the product at that position. A successful payment closes the
 * screen through finishWithResult, and profile events update or clear the header.
 */
package com.dalritro.pipi.wallpaper.nature

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.noober.background.drawable.DrawableCreator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AliPayHelper
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseVipActivity
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.databinding.ActivityVipNatureBinding
import com.dalritro.pipi.wallpaper.databinding.FingertipItemVipCommodityBinding
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import com.dalritro.pipi.wallpaper.vip.PayTypeViewHelper
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityLauncher
import unnamed.AppBootstrap
import unnamed.CipherFacade
import unnamed.DialogBuilder
import unnamed.EventTracker
import unnamed.ImageLoader
import unnamed.PayRequest
import unnamed.Profile
import unnamed.ProductListEvent
import unnamed.ListScrollHelper as RecycleViewScrollListener
import unnamed.RefreshEvent2
import unnamed.ResultCallback
import unnamed.ResultCallback2
import unnamed.setPayMode
import unnamed.dpIntToPx
import unnamed.dpIntToPxFloat

/**
 * VIP会员购买订阅页
 */
class FingerTipVipActivity : AppCompatActivity() {

    /**
     * Position of the highlighted product. It starts at 0, so the first card is selected before
     * any tap. The buy button ignores it when it is outside the current models.
     */
    private var selectedIndex = 0

    /**
     * Assigned in initView. That must happen before initData's callback or showGoodsDoc call
     * bindProduct on it.
     */
    lateinit var payTypeHelper: PayTypeViewHelper

    lateinit var binding: ActivityVipNatureBinding

    /**
     * Built at field initialisation with the activity. It gets its event helper and back callback
     * in initView, and may get a product in startPay.
     */
    private val aliPayHelper = AliPayHelper(this)

    /**
     * Falls back to PayType.ALI whenever reading the helper throws, including the
     * uninitialised-lateinit case.
     */
    private fun getPayType() = try {
        payTypeHelper.getPayType()
    } catch (e: Exception) {
        PayType.ALI
    }

    //region companion object
    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, FingerTipVipActivity::class.java))
        }
    }
    //endregion

    //region method
    /**
     * 初始化数据
     */
    private fun initData() {
        // Needed for onMessageEvent to receive events; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        AppManager.refreshAppMode()
        // An empty result leaves the list untouched. Otherwise subscriptions are filtered out, the
        // rest replace the models, and the first is bound so it matches selectedIndex 0. Example:
        // four products with one subscription show three cards, with the first bound.
        PayManager.queryPayStatus { data ->
            if (data.size == 0) return@queryPayStatus
            // 只显示一般的VIP，隐藏会员
            val vipProductBeans = ArrayList<VipProductBean>()
            data.forEach {
                if (!PayManager.isSubscription(it)) vipProductBeans.add(it)
            }
            binding.recyclerView.models = vipProductBeans
            // 处理支付方式
            if (vipProductBeans.isNotEmpty()) payTypeHelper.bindProduct(vipProductBeans.first())
        }
    }

    private fun startPay(productBean: VipProductBean) {
        // Only subscription products are handed to aliPayHelper here, but the helper itself is
        // always attached to the request below.
        if (PayManager.isSubscription(productBean))
            aliPayHelper.setProduct(productBean)
        // Inside apply, `this` is the PayRequest, so payMode is read from it and PayManager.pay
        // receives the fully configured request.
        PayRequest(this, productBean).apply {
            setResultCallback(object : ResultCallback2<Int, Int> {
                override fun onSuccess(data: Int) {
                    // Success closes the screen. The 0 passed in is not read by finishWithResult.
                    // Failure does nothing, so the user stays on the page.
                    finishWithResult(0)
                }

                override fun onFail(data: Int) {
                }
            })
            setPayType(getPayType())
            val eventHelper = BaseVipActivity.eventHelper
            // The static eventHelper may be null; the safe call then skips setting the pay mode,
            // and null is passed to the request.
            eventHelper?.setPayMode(payMode)
            setEventHelper(eventHelper)
            setAliPayHelper(aliPayHelper)
            PayManager.pay(this)
        }
    }

    private fun resetUserInfo() {
        // Returns the header to its logged-out look: decoded placeholder text and the default
        // avatar.
        binding.nickname.text = CipherFacade.decode("")
        binding.avatar.setImageResource(R.mipmap.fingertip_img_default_avatar)
    }

    /**
     * Delivered on the main thread, so views are updated directly. On success it shows the
     * profile's config, then serialises the profile to JSON, logs it and stores it in SPUtils. On
     * failure it clears the account, removes the stored entry, resets the header and shows a
     * toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(kb: ProductListEvent) {
        if (kb.isSuccess) {
            bindUserInfo(kb.profile?.config)
            val e = GsonUtils.toJson(kb.profile)
            Tag.log(CipherFacade.decode("") + e)
            SPUtils.getInstance().put(CipherFacade.decode(""), e)
        } else {
            AppManager.setUserAccount(null)
            SPUtils.getInstance().remove(CipherFacade.decode(""))
            resetUserInfo()
            ToastUtils.showShort(CipherFacade.decode(""))
        }
    }
    //endregion

    //region 初始化View
    private fun initView(savedInstanceState: Bundle?) {
        // Both header views open the login dialog. showLoginDialog does nothing when already
        // logged in.
        binding.avatar.setOnClickListener {
            showLoginDialog()
        }
        binding.nickname.setOnClickListener {
            showLoginDialog()
        }
        val userAccount = AppManager.getUserAccount()
        val userProfile = userAccount?.config
        bindUserInfo(userProfile)
        //关闭按钮
        binding.closeButton.setOnClickListener {
            finish()
        }
        // Created before the list and before initData, because product binding depends on it.
        payTypeHelper = PayTypeViewHelper(binding.payTypeLayout.root).apply {
            setStyle(PayTypeViewHelper.Style.NATURE)
            execute()
        }
        aliPayHelper.setEventHelper(BaseVipActivity.eventHelper)
        // Lets the helper drive the activity's own back handling.
        aliPayHelper.onBackCallBack {
            onBackPressed()
        }

        //查看协议
        binding.agreementText.setOnClickListener {
            val link = CipherFacade.decode("")
            // The target is built by concatenating decoded pieces around the agreement URL from
            // AppManager and the decoded link.
            ActivityLauncher.launchFromPayload(
                this,
                "${CipherFacade.decode("")}${AppManager.getVipAgreementUrl()}${CipherFacade.decode("")}$link${CipherFacade.decode("")}"
            )
        }
        //购买按钮
        binding.buyButton.setOnClickListener {
            // A second tap within 1000 ms of the last accepted one is ignored.
            if (!DebouncingUtils.isValid(binding.buyButton, 1000L)) return@setOnClickListener
            var vipProductBean: VipProductBean? = null
            val models = binding.recyclerView.models
            // If the list is not loaded yet or the index is out of range, vipProductBean stays
            // null.
            if (models != null && selectedIndex < models.size) {
                vipProductBean = models[selectedIndex] as VipProductBean
            }
            // Tracking runs before the null and network checks, so it is recorded even with no
            // product chosen. In that case an empty name is sent.
            EventTracker.trackEvent(
                CipherFacade.decode(""), EventTracker.buildProperties(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    vipProductBean?.showGoodsName ?: "",
                    BaseVipActivity.eventHelper?.bean?.execId ?: "",
                    BaseVipActivity.eventHelper?.fromPage ?: ""
                )
            )
            vipProductBean ?: return@setOnClickListener
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(CipherFacade.decode(""))
                return@setOnClickListener
            }
            // Login is demanded only when AppBootstrap reports success and nobody is logged in.
            // The dialog cannot be cancelled, and payment starts only from its success callback.
            if (AppBootstrap.isRequestSucceeded() && !AppManager.isUserLoggedIn()) {
                DialogBuilder(this).setCancelable(false)
                    .asCustom(LoginDialog(this).withLoginSuccessCallBack(object :
                            LoginDialog.LoginSuccessCallBack {
                            override fun onLoginSuccess() {
                                // The `!!` cannot fail because of the earlier null return.
                                startPay(vipProductBean!!)
                            }
                        })
                    )
                    .show()
            } else startPay(vipProductBean!!)
        }
        //商品列表
        setupListt()
    }
    //endregion

    /**
     * 设置状态栏
     */
    private fun setupStatusBar() {
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true)
    }

    private fun bindUserInfo(userProfile: Profile.Config?) {
        // A null config leaves the header as it is. The avatar URL comes from region and is loaded
        // at 100dp; the nickname comes from host2.
        if (userProfile == null) return
        val headImgurl = userProfile.region
        ImageLoader.load(binding.avatar, headImgurl, dpIntToPx(100, this))
        binding.nickname.text = userProfile.host2
    }

    private fun showLoginDialog() {
        // Avoids opening the login dialog for a user who is already logged in.
        if (AppManager.isUserLoggedIn()) return
        DialogBuilder(this)
            .asCustom(LoginDialog(this))
            .show()
    }

    private fun showGoodsDoc(vipProductBean: VipProductBean) {
        // Hides the text view for a null or empty goodsExtDoc, then rebinds pay types to the newly
        // chosen product.
        if (vipProductBean.goodsExtDoc.isNullOrEmpty()) {
            binding.goodsDocView.visibility = View.GONE
        } else {
            binding.goodsDocView.visibility = View.VISIBLE
            binding.goodsDocView.text = vipProductBean.goodsExtDoc
        }
        payTypeHelper.bindProduct(vipProductBean)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupListt() {
        // Horizontal list with 8dp dividers between cards.
        binding.recyclerView.linear(RecyclerView.HORIZONTAL)
            .divider {
                orientation = DividerOrientation.HORIZONTAL
                setDivider(dpIntToPx(8, this@FingerTipVipActivity))
            }
            .setup {
                addType<VipProductBean>(R.layout.fingertip_item_vip_commodity)
                onBind {
                    val vipProductBean = getModel<VipProductBean>()
                    val binding1 = FingertipItemVipCommodityBinding.bind(itemView)
                    val layoutParams = binding1.itemContainer.layoutParams as RecyclerView.LayoutParams
                    // Screen width minus 32dp of side padding and 16dp for two gaps, divided by 3
                    // so three cards fit. Example: a 1080px screen at density 3 gives (1080 − 96 −
                    // 48) / 3 = 312px.
                    layoutParams.width =
                        (ScreenUtils.getScreenWidth() - dpIntToPx(16 * 2, context) - dpIntToPx(8 * 2, context)) / 3
                    binding1.itemContainer.layoutParams = layoutParams
                    binding1.amountText.text = vipProductBean.showAmount
                    binding1.goodsNameText.text = vipProductBean.showGoodsName
                    // The selected card gets a 2dp stroke and black amount and extra text. Others
                    // get a 1dp stroke and decoded colours.
                    val isSelected = selectedIndex == layoutPosition
                    //设置item背景
                    binding1.root.background = DrawableCreator.Builder()
                        .setStrokeColor(Color.parseColor(CipherFacade.decode(if (isSelected) "" else ""))).setCornersRadius(dpIntToPxFloat(10, context))
                        .setStrokeWidth(dpIntToPxFloat(if (isSelected) 2 else 1, context)).build()
                    binding1.goodsNameText.setTextColor(Color.parseColor(CipherFacade.decode(if (isSelected) "" else "")))
                    binding1.amountText.setTextColor(if (isSelected) Color.BLACK else Color.parseColor(
                        CipherFacade.decode("")
                    ))
                    binding1.extraText.setTextColor(if (isSelected) Color.BLACK else Color.parseColor(
                        CipherFacade.decode("")
                    ))
                }
                // Updates selectedIndex and the doc and pay types. notifyDataSetChanged then
                // rebinds every card so the old highlight clears.
                onClick(com.gallarex.xdzmbz.R.id.csl_root) {
                    //设置ITEM 背景框
                    selectedIndex = layoutPosition
                    showGoodsDoc(getModel())
                    this@setup.notifyDataSetChanged()
                }
            }
    }
    private fun finishWithResult(payType: Int) {
        // Clears the scroll helper's state. The popup is dismissed only if its reference still
        // holds one.
        RecycleViewScrollListener.clear()
        WallPaperModuleHelper.popupReference?.get()?.dismiss()
        // RefreshEvent2 is posted only when the caller's fromPage equals the decoded constant.
        if (BaseVipActivity.eventHelper?.fromPage == CipherFacade.decode("")) {
            EventBus.getDefault().post(RefreshEvent2())
        }
        finish()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Locks portrait on every API level except 26 (O). Any exception from setting the
            // orientation is swallowed.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } catch (e: Exception) {
        }
        binding = ActivityVipNatureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView must run before initData so that payTypeHelper and the list adapter exist when
        // product data arrives.
        initView(savedInstanceState)
        setupStatusBar()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register in initData so the bus does not keep delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
    }


}
