/*
 * Shows the user's profile header and entry points to VIP, sharing, app switching and customer
 * service, and keeps the nickname and avatar in step with login and VIP events. initView registers
 * with the default EventBus, fills the header from the account held by AppManager, and wires the
 * click listeners. Two main-thread subscribers then react to events. A ProductListEvent either
 * binds and stores the account as JSON in SPUtils, or clears it. A DeviceUserState toggles the VIP
 * entry and the nickname colour. bindUserInfo and resetUserInfo are the two header states these
 * paths switch between.
 */
package com.gallarex.xdzmbz.nature

import unnamed.DialogBuilder
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.gallarex.xdzmbz.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseVBFragment
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.LinkType
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.databinding.HeartFragmentMineBinding
import com.dalritro.pipi.wallpaper.decorate.AppSwitchActivity
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppTexts
import unnamed.DeviceUserState
import unnamed.ImageLoader
import unnamed.LinkRouter
import unnamed.Profile
import unnamed.ProductListEvent
import unnamed.ShareHelper
import unnamed.CipherFacade
import unnamed.VipRouter
import unnamed.dpIntToPx

class HeartMineFragment : BaseVBFragment<HeartFragmentMineBinding, ViewModel>() {
    /**
     * Both the avatar and nickname taps land here, and the dialog opens only for a user who is not
     * logged in; a logged-in tap does nothing.
     */
    private fun showLoginDialog() {
        val isLoggedIn = AppManager.isUserLoggedIn()
        if (isLoggedIn) {
            return
        }
        DialogBuilder(requireContext())
            .withContent(LoginDialog(requireContext()))
            .show();
    }

    /**
     * A null config leaves the header untouched, so callers that need the logged-out look must
     * call resetUserInfo themselves.
     */
    private fun bindUserInfo(config: Profile.Config?) {
        if (config != null) {
            binding.tvNickname.setVisibility(View.VISIBLE);
            // The avatar comes from the config's getRegion value, with 100 dp converted to pixels
            // for this context passed as the size.
            ImageLoader.loadImage(binding.ivAvatar, config.getRegion(), dpIntToPx(100, requireContext()))
            binding.tvNickname.setText(config.getHost2());
            val isVip = AppManager.hasAnyVipType();
            // VIP users get a grey nickname and others black, the same colour rule that the
            // DeviceUserState handler applies.
            binding.tvNickname.setTextColor(if (isVip) Color.GRAY else Color.BLACK);
        }
    }

    private fun resetUserInfo() {
        binding.tvNickname.setText(CipherFacade.decode(""));
        binding.tvNickname.setTextColor(Color.BLACK);
        binding.ivAvatar.setImageResource(R.mipmap.taic);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(productListEvent: ProductListEvent) {
        // On success the header is rebound and the account is serialised with Gsonutils, logged
        // and written to SPUtils. On failure the in-memory account, the stored entry and the
        // header are all cleared and a toast is shown.
        val isLoginSuccess = productListEvent.isLoginSuccess();
        if (isLoginSuccess) {
            val userAccount = productListEvent.getUserAccount()
            // A null account or config passes null, which leaves the header as it was.
            bindUserInfo(userAccount?.getConfig());
            val json = GsonUtils.toJson(userAccount);
            Tag.logDefault(CipherFacade.decode("") + json);
            SPUtils.getInstance().put(CipherFacade.decode(""), json);
        } else {
            AppManager.setUserAccount(null);
            SPUtils.getInstance().remove(CipherFacade.decode(""));
            resetUserInfo();
            ToastUtils.showShort(CipherFacade.decode(""));
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HeartFragmentMineBinding {
        return HeartFragmentMineBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // The subscriber methods below only receive events after this registration, and it runs on
        // every initView call.
        EventBus.getDefault().register(this);
        val config = AppManager.getUserAccount()?.config
        if (config != null) {
            bindUserInfo(config);
        }
        // Together the two checks cover both cases: an account with a config binds the header, and
        // anything else restores the defaults.
        if (AppManager.getUserAccount()?.config == null) {
            resetUserInfo();
        }

        binding.vipEntry.setOnClickListener(View.OnClickListener() {
            val eventHelper = EventHelper()
            eventHelper.fromPage = CipherFacade.decode("")
            VipRouter.navigateToVip(requireContext(), eventHelper)
        });

        binding.ivAvatar.setOnClickListener(View.OnClickListener() {
            showLoginDialog();

        });
        binding.tvNickname.setOnClickListener(View.OnClickListener() {
            showLoginDialog();

        });

        binding.shareEntry.setOnClickListener(View.OnClickListener() {
            ShareHelper.shareAppBasic(requireContext());
        });

        binding.appSwitchEntry.setOnClickListener(View.OnClickListener() {
            val intent = Intent(requireContext(), AppSwitchActivity::class.java);
            startActivity(intent);
        });

        binding.customerServiceEntry.setOnClickListener(View.OnClickListener() {
            LinkRouter.openLink(requireActivity(), LinkType.QQ_CUSTOMER_SERVICES)

        });


        // The channel text is chosen once at view setup, from AppManager.isChannelEligible.
        binding.tvChannelText.setText(
            if (AppManager.isChannelEligible()) AppTexts.eligibleText() else AppTexts.defaultText()
        )

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(userState: DeviceUserState) {
        val userInfo = userState.userInfo;
        if (userInfo != null) {
            // A vip value of 0 counts as non-VIP: the entry is shown and the nickname turns black.
            // Any other value hides the entry and turns the nickname grey. A null userInfo changes
            // nothing.
            if (userInfo.vip == 0) {
                binding.vipEntry.setVisibility(View.VISIBLE);
                binding.tvNickname.setTextColor(Color.BLACK);
            } else {
                binding.vipEntry.setVisibility(View.GONE);
                binding.tvNickname.setTextColor(Color.GRAY);
            }
        }
    }

}
