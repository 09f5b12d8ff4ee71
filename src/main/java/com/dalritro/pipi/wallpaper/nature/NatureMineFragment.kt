/*
 * Shows the user's "mine" page: avatar and name, VIP status text, and rows that open settings, app
 * switching, VIP purchase and a customer-service link. onPageStart first restores a profile saved
 * as JSON in SPUtils and then registers with EventBus. A successful ProductListEvent updates the
 * view and saves the profile. A failed one clears the account, removes the saved profile and shows
 * the default user. DeviceUserState events set the VIP texts, and onDestroy unregisters from
 * EventBus. refreshVipInfo hides the VIP row for eligible channels and picks a case-number label.
 */
package com.dalritro.pipi.wallpaper.nature

import unnamed.DialogBuilder
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.LinkType
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.custom.CaseNumberTextView
import com.dalritro.pipi.wallpaper.base.expand.setGroupClickListener
import com.dalritro.pipi.wallpaper.decorate.AppSwitchActivity
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.mine.SettingsActivity
import com.dalritro.pipi.wallpaper.mine.WallPaperListActivity
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import de.hdodenhof.circleimageview.CircleImageView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfig2
import unnamed.CaseNumberLabels
import unnamed.DeviceUserState
import unnamed.EventTracker
import unnamed.Profile
import unnamed.PageSelectListener
import unnamed.ProductListEvent
import unnamed.LinkRouter
import unnamed.CipherFacade
import unnamed.VipRouter

class NatureMineFragment : BaseFragment(), PageSelectListener {
    var viewPagerAdapter: ViewPagerFragmentAdapter? = null

    override fun initListeners() {
        super.initListeners()
        // A tap on any view in the login group opens a LoginDialog only while no user is logged
        // in; taps from a logged-in user do nothing.
        setGroupClickListener(requireView().findViewById<Group>(R.id.gpMineLogin)) {
            if (!AppManager.isUserLoggedIn()) {
                // The tracking event is sent before the dialog is built, so it is recorded even if
                // the dialog fails to show.
                EventTracker.trackEvent(
                    CipherFacade.keyedTransform(""), EventTracker.buildProperties(
                        CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform("")
                    )
                )
                DialogBuilder(requireContext())
                    .setView(LoginDialog(requireContext())).show()
            }
        }
        requireView().findViewById<ConstraintLayout>(R.id.clSet).setOnClickListener {
            startActivity(Intent(requireContext(), SettingsActivity::class.java))
        }

        requireView().findViewById<ConstraintLayout>(R.id.clMineVip).setOnClickListener {
            EventTracker.trackEvent(CipherFacade.keyedTransform(""), EventTracker.buildProperties(
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform("")
            ))
            // The EventHelper passed to the VIP screen carries fromPage, so the VIP flow can tell
            // that it was opened from this page.
            VipRouter.navigateToVip(requireContext(), EventHelper().apply {
                fromPage = CipherFacade.keyedTransform("")
            })
        }

        requireView().findViewById<ConstraintLayout>(R.id.clSwitch).setOnClickListener {
            startActivity(Intent(requireContext(), AppSwitchActivity::class.java))
        }
        requireView().findViewById<ConstraintLayout>(R.id.clMineQQ).setOnClickListener {
            LinkRouter.openLink(requireActivity(), LinkType.QQ_CUSTOMER_SERVICES)
        }
    }

    override fun refreshVipInfo() {
        super.refreshVipInfo()
        // The VIP row is removed from the layout (GONE rather than INVISIBLE) for eligible
        // channels, so the rows below it move up.
        requireView().findViewById<ConstraintLayout>(R.id.clMineVip).visibility =
            if (AppManager.isChannelEligible()) View.GONE else View.VISIBLE
        // The label depends on whether AppConfig2.getValue() equals one transformed constant. Any
        // other value, including one not yet loaded, gets the fallback label.
        requireView().findViewById<CaseNumberTextView>(R.id.tvCaseView)
            .text = if (AppConfig2.getValue() == CipherFacade.keyedTransform("")) {
            CaseNumberLabels.getPrimaryLabel()
        } else {
            CaseNumberLabels.getFallbackLabel()
        }
    }


    private fun createWallPaperListIntent(position: Int): Intent {
        val intent = Intent(context, WallPaperListActivity::class.java)
        val type =
            when (position) {
                0 -> CipherFacade.keyedTransform("")
                1 -> CipherFacade.keyedTransform("")
                2 -> CipherFacade.keyedTransform("")
                3 -> CipherFacade.keyedTransform("")
                else -> CipherFacade.keyedTransform("")
            }
        intent.putExtra(CipherFacade.keyedTransform(""), type)
        return intent
    }


    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_mine_nature
    }

    /**
     * Resets the avatar to the bundled default picture and the name to a fixed text. Used after a
     * failed login so that stale user data does not stay on screen.
     */
    private fun showDefaultUser() {
        Glide.with(this).load(R.mipmap.ic_mine_default_head_pic)
            .into(requireView().findViewById<CircleImageView>(R.id.imgMineHead))
        requireView().findViewById<TextView>(R.id.tvMineName).text =
            CipherFacade.keyedTransform("")

    }

    /**
     * A missing or empty stored string is skipped, which leaves the layout's current views
     * unchanged. Otherwise the JSON is parsed into a Profile, set as the AppManager account, and
     * drawn.
     */
    private fun restoreUserInfo() {
        val userInfoStr = SPUtils.getInstance().getString(CipherFacade.keyedTransform(""))
        if (!TextUtils.isEmpty(userInfoStr)) {
            val result = GsonUtils.fromJson(userInfoStr, Profile::class.java)
            Tag.logForward(CipherFacade.keyedTransform("") + result)
            AppManager.setUserAccount(result)
            updateUserView(result)
        }
    }

    /**
     * The avatar comes from config.region and the name from config.host2. A null profile or config
     * gives an empty name and skips the Glide load, so the previous avatar stays.
     */
    private fun updateUserView(loginRequest: Profile?) {
        val head = loginRequest?.config?.region
        val name = loginRequest?.config?.host2
        requireView().findViewById<TextView>(R.id.tvMineName).text = name ?: ""
        if (head != null) {
            Glide.with(requireContext()).load(head)
                .into(requireView().findViewById<CircleImageView>(R.id.imgMineHead))
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, which the view updates below require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ProductListEvent) {
        if (event.isSuccess) {
            val loginRequest = event.profile
            updateUserView(loginRequest)
            // The profile is serialized back to JSON and stored, so that a later restoreUserInfo
            // call can draw it without a new event.
            val userInfo = GsonUtils.toJson(loginRequest)
            Tag.logForward(CipherFacade.keyedTransform("") + userInfo)
            SPUtils.getInstance().put(CipherFacade.keyedTransform(""), userInfo)
        } else {
            // The failure path clears the in-memory account as well as the stored copy, so the two
            // cannot disagree.
            AppManager.setUserAccount(null)
            SPUtils.getInstance().remove(CipherFacade.keyedTransform(""))
            showDefaultUser()
            ToastUtils.showShort(CipherFacade.keyedTransform(""))
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DeviceUserState) {
        // A null userInfo leaves both texts as they were. vip == 0 shows fixed texts; any other
        // value shows the server-provided vipDoc.
        event.userInfo?.let {
            if (it.vip == 0) {
                requireView().findViewById<TextView>(R.id.tvVipInfo).text =
                    CipherFacade.keyedTransform("")
                requireView().findViewById<TextView>(R.id.tvVipGuide).text =
                    CipherFacade.keyedTransform("")
            } else {
                requireView().findViewById<TextView>(R.id.tvVipInfo).text = it.vipDoc
                requireView().findViewById<TextView>(R.id.tvVipGuide).text =
                    CipherFacade.keyedTransform("")
            }
        }
    }

    /**
     * The saved profile is restored before registering, so the cached user appears at once and
     * later events overwrite it.
     */
    override fun onPageStart() {
        super.onPageStart()
        restoreUserInfo()
        EventBus.getDefault().register(this)
    }


    override fun onPageSelected(position: Int) {
    }

    override fun onPageResume() {
        super.onPageResume()
        // The app mode is refreshed on every resume, not only on the first start.
        AppManager.refreshAppMode()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here matches the register call in onPageStart and stops events from
        // reaching a destroyed fragment.
        EventBus.getDefault().unregister(this)
    }
}
