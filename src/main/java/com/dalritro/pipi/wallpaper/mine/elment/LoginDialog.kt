/*
 * Shows a centred login popup that will only start a login once the agreement checkbox is ticked,
 * either directly or through a confirmation dialog. initView wires the buttons, and both login
 * paths end in requestLogin followed by dismiss. requestLogin hands a listener to SdkCore. When a
 * Profile arrives with a count of zero, the listener stores the account, posts a ProductListEvent
 * and notifies both callbacks. Any other count shows the profile's description and reports
 * failure. The two callback fields are read only when the result arrives, so they must be set
 * before the user taps login.
 */
package com.dalritro.pipi.wallpaper.mine.elment

import unnamed.DialogBuilder
import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.noober.background.drawable.DrawableCreator
import com.talratra.guang.base.beans.UserInfo
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.constants.Tag
import org.greenrobot.eventbus.EventBus
import unnamed.CipherFacade
import unnamed.AppForegroundTracker
import unnamed.EventTracker
import unnamed.LoginCallback
import unnamed.ProductListEvent
import unnamed.Profile
import unnamed.ResultCallback
import unnamed.SdkCore
import unnamed.UserInfoListener
import unnamed.ShareHelper
import unnamed.dpIntToPxFloat

/**
 * mContext is the context used for toasts, the SDK request and the nested confirmation dialog.
 * commonCallBack is optional and receives either onSuccess(null) or onFailed.
 */
class LoginDialog(var mContext: Context, var commonCallBack: LoginCallback? = null) : BaseCenterPopupView(mContext) {

    /**
     * Only the success branch of requestLogin's listener invokes this callback. It stays null
     * unless withLoginSuccessCallBack was called.
     */
    var loginSuccessCallBack: LoginSuccessCallBack? = null

    interface LoginSuccessCallBack {
        fun onLoginSuccess()
    }

    /**
     * Returns this, so the callback can be chained onto construction before the dialog is shown.
     */
    fun withLoginSuccessCallBack(loginSuccessCallBack: LoginSuccessCallBack): LoginDialog {
        this.loginSuccessCallBack = loginSuccessCallBack
        return this
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_login
    }

    override fun getMaxWidth(): Int {
        // Leaves a 48dp margin across the screen. For example, a 1080px-wide screen at density 3
        // gives 1080 - 144 = 936px.
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(48f)
    }

    override fun getPopupWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(48f)
    }

    /**
     * Marks the request with AppForegroundTracker before the SDK call, then handles the outcome
     * asynchronously in the listener below.
     */
    private fun requestLogin() {
        AppForegroundTracker.markAdRequested()
        SdkCore.loadRewardAd(mContext, object : UserInfoListener {
            override fun onUserInfo(info: UserInfo?) {
                // This callback only logs and never changes state.
                Tag.logDefault(CipherFacade.keyedTransform("") + info.toString())
            }

            override fun onResultReceived(rp: Profile?) {
                // A null profile is ignored, so neither commonCallBack nor loginSuccessCallBack
                // fires.
                rp?.let {
                    // A count of zero takes the success path. Any other value is treated as a
                    // failure and shows the profile's description.
                    if (it.count == 0) {
                        Tag.logDefault(CipherFacade.keyedTransform("") + it)
                        // The account is stored before the event is posted, so subscribers to
                        // ProductListEvent can already read it from AppManager.
                        AppManager.setUserAccount(it)
                        Toast.makeText(mContext, CipherFacade.keyedTransform(""), Toast.LENGTH_SHORT).show()
                        EventBus.getDefault().post(ProductListEvent(it, true))
                        loginSuccessCallBack?.onLoginSuccess()
                        EventTracker.trackEvent(
                            CipherFacade.keyedTransform(""),
                            EventTracker.buildProperties(
                                CipherFacade.keyedTransform(""),
                                CipherFacade.keyedTransform(""),
                                CipherFacade.keyedTransform(""),
                                CipherFacade.keyedTransform("")
                            )
                        )
                        commonCallBack?.onSuccess(null)
                    } else {
                        ToastUtils.showShort(it.description)
                        commonCallBack?.onFailed()
                    }
                }
            }

        })
    }

    override fun initView() {
        super.initView()

        // The login button is restyled with a 24dp rounded theme-colour background only when the
        // app style flag is on. Otherwise the layout's own background stays.
        if (AppManager.isAppStyleEnabled()) {
            val tvLogin = findViewById<View>(R.id.vLogin)
            val bg = DrawableCreator.Builder()
                .setCornersRadius(dpIntToPxFloat(24, context))
                .setSolidColor(ColorUtils.getColor(R.color.theme_color_nature))
                .build()
            tvLogin.background = bg
        }

        // A tracking event is recorded once each time the view is initialised.
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""),
            EventTracker.buildProperties(
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                null,
                CipherFacade.keyedTransform("")
            )
        )

        // Tapping the whole rlSwitch row flips the checkbox, so the agreement can be toggled
        // without hitting the box itself.
        findViewById<RelativeLayout>(R.id.rlSwitch).setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""),
                EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("")
                )
            )

            findViewById<CheckBox>(R.id.cbAgree).let {
                it.isChecked = !it.isChecked
            }
        }

        findViewById<View>(R.id.vLogin).setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""),
                EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("")
                )
            )
            // An unticked checkbox does not block the login. It routes through
            // ConfirmAgreementDialog, whose callback then performs the same request-and-dismiss as
            // the ticked path.
            if (!findViewById<CheckBox>(R.id.cbAgree).isChecked) {
                EventTracker.trackEvent(
                    CipherFacade.keyedTransform(""),
                    EventTracker.buildProperties(
                        CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform(""),
                        null,
                        CipherFacade.keyedTransform("")))
                // Agreement not yet accepted: ask for confirmation, then log in
                DialogBuilder(mContext).setContent(ConfirmAgreementDialog(mContext, object : ResultCallback<Int> {
                    override fun call(any: Int?) {
                        triggerLogin((any as Number).toInt())
                    }
                    fun triggerLogin(o: Int) {
                        requestLogin()
                        // The popup is dismissed immediately, before any result arrives, and the
                        // listener still reports through this dialog's callback fields.
                        dismiss()
                    }
                })).show()
            } else {
                requestLogin()
                dismiss()
            }
        }

        // Closing dismisses the popup without any login request, so neither callback is invoked.
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }
        // Both agreement labels call ShareHelper with mContext rather than changing the checkbox.
        findViewById<TextView>(R.id.tvAgreement).setOnClickListener {
            ShareHelper.shareWithCustomText(mContext)
        }
        findViewById<TextView>(R.id.tvAgreement2).setOnClickListener {
            ShareHelper.shareWithAltText(mContext)
        }


    }



}
