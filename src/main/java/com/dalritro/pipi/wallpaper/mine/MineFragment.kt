/*
 * Shows the user's profile area: name and avatar, VIP status text, and a row of entries that open
 * other screens or outside links. On lazy init it draws the header from the account cached in
 * AppManager, then registers with EventBus. After that, ProductListEvent and DeviceUserState
 * events arrive on the main thread; they redraw the header, save or clear the profile in
 * SharedPreferences, and update the VIP labels. Click handlers are bound in bindClickListeners,
 * and several of them log a tracking event before they navigate. Registration in onLazyInit is
 * paired with unregistration in onDestroy.
 */
package com.dalritro.pipi.wallpaper.mine

import android.content.Intent
import androidx.core.view.isGone
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.act.DeskAct
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.LinkType
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.expand.setGroupClickListener
import com.dalritro.pipi.wallpaper.decorate.AppSwitchActivity
import com.dalritro.pipi.wallpaper.make.history.MakeHistoryListActivity
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import kotlinx.android.synthetic.main.layout_fragment_mine.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CachedViewHost
import unnamed.CipherFacade
import unnamed.DeviceUserState
import unnamed.EventTracker
import unnamed.LinkRouter
import unnamed.LoginEvent
import unnamed.Profile
import unnamed.ProductListEvent
import unnamed.VipRouter
import unnamed.DialogBuilder

class MineFragment : BaseFragment(), CachedViewHost {
    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_mine
    }

    override fun onTabChanged(position: Int) {
    }

    /**
     * The header is first drawn from the cached account and only then does the fragment subscribe,
     * so any profile or VIP event delivered later replaces what was drawn here.
     */
    override fun onLazyInit() {
        super.onLazyInit()
        loadUserInfo()
        EventBus.getDefault().register(this)
    }

    override fun trackPageShow() {
        super.trackPageShow()
        // Runs each time the base class reports the page as shown, so every display of this tab
        // logs one event.
        EventTracker.trackEvent(CipherFacade.decrypt(""), EventTracker.buildProperties(CipherFacade.decrypt(""), CipherFacade.decrypt(""), CipherFacade.decrypt("")))
    }

    override fun refreshLoginState() {
        super.refreshLoginState()
        // No result is read here; this screen's header changes only through the event handlers
        // further down.
        AppManager.syncUserState()
    }

    override fun updateDeskEntry() {
        super.updateDeskEntry()
        // The desk entry is shown only when the ad config exists and customerSwitch is exactly 1.
        // A null config or any other value, such as 0 or 2, leaves switch false and sets the view
        // to GONE, so it takes no layout space.
        val infoBean = AdManager.innerAdConfig
        var switch = false
        if (infoBean != null) {
            switch =  infoBean.customerSwitch == 1
        }
        imgMineDesk.isGone = !switch
    }

    override fun bindClickListeners() {
        super.bindClickListeners()
        // 登录（仅未登录时弹出登录框）
        setGroupClickListener(gpMineLogin) {
            // A tap by a user who is already logged in does nothing at all: no event is logged and
            // no dialog opens.
            if (!AppManager.isUserLoggedIn()) {
                EventTracker.trackEvent(
                    CipherFacade.decrypt(""),
                    EventTracker.buildProperties(
                        CipherFacade.decrypt(""),
                        CipherFacade.decrypt(""),
                        CipherFacade.decrypt(""),
                        CipherFacade.decrypt(""),
                    )
                )
                // The login content is a LoginDialog view placed inside a DialogBuilder rather
                // than a dialog shown on its own.
                DialogBuilder(requireContext()).setView(
                    LoginDialog(
                        requireContext()
                    )
                ).show()
            }
        }
        // 拉起我的收藏的主题墙纸列表
        tvMineCollect.setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.decrypt(""),
                EventTracker.buildProperties(
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                )
            )
            // Type 1 picks the second title branch in buildWallPaperIntent; the download entry
            // below uses type 3.
            startActivity(buildWallPaperIntent(1))
        }
        // 拉起下载的主题墙纸列表
        tvMineDownload.setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.decrypt(""),
                EventTracker.buildProperties(
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                )
            )
            startActivity(buildWallPaperIntent(3))
        }
        // 我的关注
        tvMineAttention.setOnClickListener {
            // The nullable context makes the tap a no-op when the fragment is detached. The other
            // handlers use requireContext or requireActivity, which throw IllegalStateException in
            // that state.
            context?.let {
                val intent = Intent(it, MyAttentionSubjectAct::class.java)
                startActivity(intent)
            }
        }
        // 设置
        imgMineSet.setOnClickListener {
            startActivity(Intent(requireContext(), SettingsActivity::class.java))
        }
        // 开通VIP
        imgVip.setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.decrypt(""),
                EventTracker.buildProperties(
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                )
            )
            // The EventHelper sent to the VIP screen carries only fromPage, which apply sets
            // before the call.
            VipRouter.navigateToVip(
                requireContext(),
                EventHelper().apply { fromPage = CipherFacade.decrypt("") }
            )
        }
        // 历史记录
        clMineHistory.setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.decrypt(""),
                EventTracker.buildProperties(
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt("")
                )
            )
            startActivity(Intent(requireContext(), HasSetHistoryActivity::class.java))
        }
        // 应用切换
        clSwitch.setOnClickListener {
            startActivity(Intent(requireContext(), AppSwitchActivity::class.java))
        }
        // 我的制作
        clMineMake.setOnClickListener {
            startActivity(Intent(requireContext(), MakeHistoryListActivity::class.java))
        }
        // qq
        clMineQQ.setOnClickListener {
            // 增加埋点
            EventTracker.trackEvent(
                CipherFacade.decrypt(""),
                EventTracker.buildProperties(
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt("")
                )
            )
            // LinkRouter is given the hosting Activity rather than a Context; the Kuaishou entry
            // below uses the same call but logs no event first.
            LinkRouter.openLink(requireActivity(), LinkType.QQ_GROUP)
        }
        // 抖音
        clMineDouYin.setOnClickListener {
            // 增加埋点
            EventTracker.trackEvent(
                CipherFacade.decrypt(""),
                EventTracker.buildProperties(
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt("")
                )
            )
            LinkRouter.openLink(requireActivity(), LinkType.DOU_YIN)
        }
        // 快手
        clMineKuaiShou.setOnClickListener {
            LinkRouter.openLink(requireActivity(), LinkType.KUAI_SHOU)
        }
        // 启动桌面
        imgMineDesk.setOnClickListener {
            DeskAct.start(requireContext());
        }
    }

    /**
     * Maps a numeric type to a list title. Types 0 to 3 each have their own branch and any other
     * value falls to else; for example, 3 hits the fourth branch. The title goes into the intent
     * under a single extra key, and this file calls the method with 1 and 3 only.
     */
    private fun buildWallPaperIntent(type: Int) : Intent {
        val intent = Intent(context, WallPaperListActivity::class.java)
        val title = when (type) {
            0 -> {
                CipherFacade.decrypt("")
            }
            1 -> {
                CipherFacade.decrypt("")
            }
            2 -> {
                CipherFacade.decrypt("")
            }
            3 -> {
                CipherFacade.decrypt("")
            }
            else -> {
                CipherFacade.decrypt("")
            }
        }
        intent.putExtra(CipherFacade.decrypt(""), title)
        return intent
    }

    /**
     * 加载用户信息
     */
    private fun loadUserInfo() {
        // With no cached account nothing is drawn, and the layout's own defaults stay until a
        // ProductListEvent arrives.
        AppManager.getUserAccount()?.let {
            refreshUserInfo(it)
        }
    }

    private fun refreshUserInfo(userInfo: Profile?) {
        // Both values are read through null-safe chains, so a null profile or config never throws.
        // The name then falls back to blank, and a missing region leaves the current avatar in
        // place.
        val header = userInfo?.config?.region
        val name = userInfo?.config?.host2 ?: ""
        tvMineName.text = name
        header?.let {
            Glide
                .with(requireContext())
                .load(it)
                .into(imgMineHead)
        }
    }

    private fun resetUserInfo() {
        // This Glide request is bound to the fragment's lifecycle, while refreshUserInfo binds to
        // the context; both draw into the same imgMineHead.
        Glide
            .with(this@MineFragment)
            .load(R.mipmap.ic_mine_default_head_pic)
            .into(imgMineHead)
        tvMineName.text = CipherFacade.decrypt("")
    }

    /**
     * 用户管理界面数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ProductListEvent) {
        // On success the profile is redrawn, serialized to JSON with Gson, logged through Tag and
        // written to SPUtils. On failure the in-memory account is cleared, the stored entry is
        // removed, and the header returns to the default avatar and text.
        if (event.isSuccess) {
            val profile = event.profile
            refreshUserInfo(profile)
            val jsonStr = GsonUtils.toJson(profile)
            Tag.instanceTag(CipherFacade.decrypt("") + jsonStr)
            SPUtils.getInstance().put(CipherFacade.decrypt(""), jsonStr)
        } else {
            AppManager.setUserAccount(null)
            SPUtils.getInstance().remove(CipherFacade.decrypt(""))
            //退出登录
            resetUserInfo()
            ToastUtils.showShort(CipherFacade.decrypt(""))
        }
    }

    /**
     * 设备用户状态:当前设备最新vip状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DeviceUserState) {
        // A null userInfo is ignored, so the labels keep their last text. Only vip == 0 counts as
        // non-VIP; any other value, such as 1, shows the server-supplied vipDoc.
        event.userInfo?.let {
            if (it.vip == 0) {// 非VIP
                tvVipInfo.text = CipherFacade.decrypt("")
                tvVipGuide.text = CipherFacade.decrypt("")
            } else {
                tvVipInfo.text = it.vipDoc
                tvVipGuide.text = CipherFacade.decrypt("")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginEvent) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here matches the registration in onLazyInit, so the handlers above stay
        // live for as long as the fragment exists, not only while its view does.
        EventBus.getDefault().unregister(this)
    }
}
