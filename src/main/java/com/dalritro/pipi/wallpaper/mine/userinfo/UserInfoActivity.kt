/*
 * Shows and edits the user's profile rows for avatar, name, age and gender. initData subscribes
 * the screen to EventBus and to the presenter's callback, and loadData asks the presenter for user
 * info. The answer lands in onUserInfoChanged, which fills the age and gender labels and keeps the
 * age options and a gender code that the click handlers later pass to their dialogs. Name and
 * avatar come from the cached account in AppManager, both when the screen is built and when a
 * successful ProductListEvent arrives.
 */
package com.dalritro.pipi.wallpaper.mine.userinfo

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.UserInfoBean
import com.dalritro.pipi.wallpaper.mine.elment.LoginDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AgeSelectListener
import unnamed.CipherFacade
import unnamed.DialogBuilder
import unnamed.EventTracker
import unnamed.GenderSelectListener
import unnamed.ProductListEvent
import unnamed.StringUtils2
import unnamed.UserInfoCallback

/**
 * 个人资料设置
 */
class UserInfoActivity : BaseActivity() , UserInfoCallback {
    /**
     * Null until onUserInfoChanged stores the server's options, and onAgeClicked treats null as
     * not loaded yet.
     */
    private var ageDescList: ArrayList<String>? = null
    /**
     * Gender code handed to GenderDialog as the current choice. It is 0 before any data arrives,
     * and afterwards only 1 or 2, set by the response or by a selection.
     */
    private var genderValue: Int = 0
    /**
     * Registering for EventBus lets onMessageEvent receive ProductListEvent, and the presenter
     * callback routes responses to onUserInfoChanged and showError.
     */
    override fun initData() {
        super.initData()
        (EventBus.getDefault().register(this))
        (presenter.setUserInfoCallback(this))
        (EventTracker.trackEvent(CipherFacade.keyedTransform(""), EventTracker.buildProperties(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))))
    }

    private val presenter: HomePresenter = HomePresenter()

    /**
     * Also called from onAgeClicked to retry when the age options are still missing.
     */
    override fun loadData() {
        presenter.loadUserInfo()
    }

    /**
     * Logs a tracking event, then opens GenderDialog preselected with the stored gender code.
     */
    private fun onGenderClicked(activity: UserInfoActivity, v: View?) {
        (EventTracker.trackEvent(CipherFacade.keyedTransform(""), EventTracker.buildProperties(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))))
        (DialogBuilder.Builder(activity).setDialog(GenderDialog(activity, activity.genderValue, object : GenderSelectListener {
            override fun onSelected(sex: String?) {
                // A null selection leaves both the label and the stored code unchanged.
                if (sex == null) {
                    return
                }
                // One option string maps to 2 and another to 1. Any other string still updates the
                // label below but keeps the previous code.
                if (sex == CipherFacade.keyedTransform("")) {
                    activity.genderValue = 2
                } else if (sex == CipherFacade.keyedTransform("")) {
                    activity.genderValue = 1
                }
                activity.findViewById<View>(R.id.userInfoGenderInclude).findViewById<TextView>(R.id.info).text = sex
            }
        })).show())
    }


    /**
     * Only reachable while the name row is clickable, which initUserInfoViews and onMessageEvent
     * turn off once an account is present.
     */
    private fun onNameClicked(activity: UserInfoActivity, v: View?) {
        (DialogBuilder.Builder(activity).setDialog(LoginDialog(activity)).show())

    }


    private fun onAgeClicked(activity: UserInfoActivity, v: View?) {
        // Without options no dialog opens: a toast is shown and the info is requested again, so
        // the user has to tap once more after it loads.
        if (activity.ageDescList == null) {
            (Toast.makeText(activity.applicationContext, CipherFacade.keyedTransform(""), Toast.LENGTH_SHORT).show())
            activity.loadData()
            return
        }
        (EventTracker.trackEvent(CipherFacade.keyedTransform(""), EventTracker.buildProperties(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))))
        (DialogBuilder.Builder(activity)
            .setDialog(AgeDialog(activity, activity.ageDescList!!, object : AgeSelectListener {
                override fun onSelected(age: String?) {
                    if (age == null) {
                        return
                    }
                    // Age changes only the label text, and no selected value is stored on the
                    // activity.
                    activity.findViewById<View>(R.id.userInfoAgeInclude).findViewById<TextView>(R.id.info).text = age
                }
            }))
            .show())
    }

    /**
     * setOnClickListener makes the rows clickable, so initUserInfoViews must run after it for its
     * isClickable = false on the name row to stick.
     */
    override fun initListener() {
        super.initListener()
        findViewById<View>(R.id.userInfoGenderInclude).setOnClickListener { v -> onGenderClicked(activity = this, v = v) }
        findViewById<View>(R.id.userInfoAgeInclude).setOnClickListener { v -> onAgeClicked(activity = this, v = v) }
        findViewById<View>(R.id.userInfoNameInclude).setOnClickListener { v -> onNameClicked(activity = this, v = v) }
        (initUserInfoViews())
    }

    private fun initUserInfoViews() {
        findViewById<TextView>(R.id.tvTitle).setText(CipherFacade.keyedTransform(""))
        // The avatar row hides its rulerId image, unlike the other rows.
        findViewById<View>(R.id.userInfoAvatarInclude).findViewById<ImageView>(R.id.rulerId).visibility = View.GONE
        findViewById<View>(R.id.userInfoAvatarInclude).findViewById<TextView>(R.id.title).text = CipherFacade.keyedTransform("")
        findViewById<View>(R.id.userInfoAgeInclude).findViewById<TextView>(R.id.title).text = CipherFacade.keyedTransform("")
        findViewById<View>(R.id.userInfoGenderInclude).findViewById<TextView>(R.id.title).text = CipherFacade.keyedTransform("")
        findViewById<View>(R.id.userInfoNameInclude).findViewById<TextView>(R.id.title).text = CipherFacade.keyedTransform("")
        // When logged in, the name text comes from host2 and the avatar URL from region of the
        // cached account config. A null anywhere in that chain gives null text and a null Glide
        // load.
        if (AppManager.isUserLoggedIn()) {
            findViewById<View>(R.id.userInfoNameInclude).isClickable = false
            findViewById<View>(R.id.userInfoNameInclude).findViewById<TextView>(R.id.info).text = AppManager.getCachedUserAccount()?.config?.host2
            Glide.with(this).load(AppManager.getCachedUserAccount()?.config?.region)
                .into(findViewById<View>(R.id.userInfoAvatarInclude).findViewById<ImageView>(R.id.userInfoAvatar))
        } else {
            // When logged out, a default name label and the bundled head image are shown, and
            // tapping the row opens the login dialog.
            findViewById<View>(R.id.userInfoNameInclude).findViewById<TextView>(R.id.info).text = CipherFacade.keyedTransform("")
            findViewById<View>(R.id.userInfoNameInclude).isClickable = true
            (Glide.with(this).load(R.mipmap.ic_head_w44)
                .into(findViewById<View>(R.id.userInfoAvatarInclude).findViewById<ImageView>(R.id.userInfoAvatar)))
        }
    }

    /**
     * Delivered on the main thread so views can be touched. Events that are not successful are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ProductListEvent) {
        if (event.isSuccess) {
            findViewById<View>(R.id.userInfoNameInclude).findViewById<TextView>(R.id.info).text = AppManager.getCachedUserAccount()?.config?.host2
            Glide.with(this).load(AppManager.getCachedUserAccount()?.config?.region)
                .into(findViewById<View>(R.id.userInfoAvatarInclude).findViewById<ImageView>(R.id.userInfoAvatar))

            findViewById<View>(R.id.userInfoNameInclude).isClickable = false
        }
    }

    /**
     * The code is ignored and both labels are reset. ageDescList keeps its earlier value, so the
     * age row retries when it is still null.
     */
    override fun showError(code: Int) {
        findViewById<View>(R.id.userInfoGenderInclude).findViewById<TextView>(R.id.info).text = CipherFacade.keyedTransform("")
        findViewById<View>(R.id.userInfoAgeInclude).findViewById<TextView>(R.id.info).text = CipherFacade.keyedTransform("")

    }

    override fun onUserInfoChanged(userInfoResponse: UserInfoBean) {
        findViewById<View>(R.id.userInfoGenderInclude).findViewById<TextView>(R.id.info).text = userInfoResponse.sexDesc
        findViewById<View>(R.id.userInfoAgeInclude).findViewById<TextView>(R.id.info).text = userInfoResponse.ageDesc
        this.ageDescList = userInfoResponse.ageDescList
        // Example: a sexDesc matching the given string gives 2, and any other text, including
        // null, gives 1.
        this.genderValue = (if (StringUtils2.textMatches(userInfoResponse.sexDesc, CipherFacade.keyedTransform(""))) 2 else 1)
    }

    /**
     * Layout inflated for this screen.
     */
    override fun getLayoutId(): Int {
        return R.layout.layout_user_info_activity
    }
}
