/*
 * Shows a text-lock setup panel where the user enters cell texts, draws a line twice to confirm
 * it, picks apps and then presses the set button to apply the lock through TextLockManager. The
 * host builds the view and then chains setActivity, setWallPaperBean and setLockId, and each
 * setter returns the view. The set button goes through updateLockState. That method either starts
 * draw mode, confirms through the password-protection dialog in execAfterDraw, or applies the
 * lock. For some users a support-author dialog and an interstitial ad come first. Three progress
 * flags are cleared together by resetToInputMode, which also runs in the callback given to
 * TextLockManager.setTextLock.
 */
package com.dalritro.pipi.wallpaper.lock

import unnamed.DialogBuilder
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.lock.adapter.AppIconAdapter
import com.dalritro.pipi.wallpaper.lock.dialog.PwdProtectDialog
import com.dalritro.pipi.wallpaper.lock.dialog.TextLockSelectAppDialog
import com.dalritro.pipi.wallpaper.lock.parameter.TextLockParameterActivity
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewState

import kotlinx.android.synthetic.main.layout_text_lock_view.view.*

import org.greenrobot.eventbus.EventBus

import unnamed.ActionCallback
import unnamed.AdListener
import unnamed.AdShower
import unnamed.CipherFacade.keyedTransform
import unnamed.CourseDialogHelper
import unnamed.EventTracker
import unnamed.RefreshEvent

class LockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    /**
     * Lazy, so resetToInputMode (through updateAppList) and setupAppList use the same instance
     * even though the list is filled before it is attached to the RecyclerView.
     */
    private val appIconAdapter by lazy {
        AppIconAdapter()
    }
    /**
     * Becomes true only when the second line draw succeeds; after that, updateLockState goes to
     * execAfterDraw instead of entering draw mode again.
     */
    private var inDrawMode = false //二次划线完成的标记

    /**
     * Becomes true only in onAdShowed; when true, the set button skips the author dialog and the
     * ad.
     */
    private var secondDrawDone = false //广告已展示的标记
    /**
     * Becomes true once the password-protection dialog has confirmed; execAfterDraw then applies
     * the lock without showing the dialog.
     */
    private var drawLineFinished = false //密码保护弹窗已展示的标记
    private var wallPaperBean: WallPaperBean? = null
    /**
     * When null, openWallpaperSetting and loadInterstitialAd do nothing, so the ad path of the set
     * button stops there.
     */
    private var activity: Activity? = null
    private var lockId: String? = null

    init {
        // Clickable, so taps on empty areas of the panel are consumed here rather than passing
        // through to views behind it.
        this.isClickable = true
        LayoutInflater.from(context).inflate(R.layout.layout_text_lock_view, this)
        //投递到消息队列后再初始化
        post {
            // Order matters: resetToInputMode fills appIconAdapter before setupAppList attaches
            // it, and listeners are wired last.
            resetToInputMode()
            onEmptyHook()
            setupAppList()
            initEvent()
        }
    }

    private fun onEmptyHook() {
        // 空实现
    }


    private fun initEvent() {
        setOnClickListener {
            Tag.logWithTag(keyedTransform("")) //空白区域点击事件
        }
        // lav is the guide overlay that updateLockState shows on the first entry into draw mode; a
        // tap dismisses it.
        lav.setOnClickListener {
            lav.visibility = View.GONE
        }
        imgTextLockGuide.setOnClickListener {
            EventTracker.trackEvent(
                keyedTransform(""),
                EventTracker.buildProperties(
                    keyedTransform(""),
                    keyedTransform(""),
                    keyedTransform(""),
                    keyedTransform(""),
                    wallPaperBean?.id.toString()
                )
            )
            CourseDialogHelper.showTextLock(context)
        }
        imgTextLockSet.setOnClickListener {
            EventTracker.trackEvent(
                keyedTransform(""),
                EventTracker.buildProperties(
                    keyedTransform(""),
                    keyedTransform(""),
                    keyedTransform(""),
                    keyedTransform(""),
                    wallPaperBean?.id.toString(),
                    TextLockManager.pageTagFor(lockId)
                )
            )
            TextLockParameterActivity.start(context)
        }

        tvSet.setOnClickListener {
            EventTracker.trackEvent(
                keyedTransform(""),
                EventTracker.buildProperties(
                    keyedTransform(""),
                    keyedTransform(""),
                    keyedTransform(""),
                    keyedTransform(""),
                    wallPaperBean?.id.toString(),
                    TextLockManager.pageTagFor(lockId)
                )
            )
            //未选择应用时弹出提示
            if (TextLockManager.getAppInfoList() == null || TextLockManager.getAppInfoList()?.size == 0) {
                ToastUtils.showShort(keyedTransform(""))
                return@setOnClickListener
            }
            // Only a DetailActivity host whose pageIds contain 1 gives true; the == true turns
            // null pageIds into false.
            val needAd = activity is DetailActivity && (activity as DetailActivity).pageIds
                ?.contains(1) == true
            // Any of the three conditions applies the lock directly. Otherwise the first press
            // runs author dialog, then ad, then updateLockState, and later presses skip straight
            // to updateLockState once secondDrawDone is set.
            if (AppManager.hasAnyVipType() || !AdManager.shouldShowAd() || needAd) {
                updateLockState()
            } else {
                if (secondDrawDone) {//广告已展示过
                    updateLockState()
                } else {//展示广告后再设置
                    openWallpaperSetting {
                        // updateLockState runs only from onAdShowed; a failed ad only records an
                        // event.
                        loadInterstitialAd {
                            updateLockState()
                        }
                    }
                }
            }

        }

        textLockView.setLockViewStateChangeListener {
            when (it) {
                // After the second draw, the view switches to CLOSE and the set button is
                // re-enabled, since enterDrawLineMode disabled it. execAfterDraw starts
                // confirmation at once, so no extra press is needed.
                LockViewState.FINISH_DRAW_LINE_FOR_SECOND -> {//二次划线成功
                    EventTracker.trackEvent(
                        keyedTransform(""),
                        EventTracker.buildProperties(
                            keyedTransform(""),
                            keyedTransform(""),
                            keyedTransform(""),
                            keyedTransform(""),
                            wallPaperBean?.id.toString()
                        )
                    )
                    tvHintInfo.text = keyedTransform("")
                    inDrawMode = true
                    textLockView.setMode(LockViewMode.CLOSE)
                    enableSetButton()
                    execAfterDraw()
                }
                LockViewState.FINISH_DRAW_LINE_FOR_FIRST -> {//一次划线成功
                    EventTracker.trackEvent(
                        keyedTransform(""),
                        EventTracker.buildProperties(
                            keyedTransform(""),
                            keyedTransform(""),
                            keyedTransform(""),
                            keyedTransform(""),
                            wallPaperBean?.id.toString()
                        )
                    )
                    tvHintInfo.text = keyedTransform("")
                }
                LockViewState.ERROR_DRAW_LINE_FOR_SECOND -> {//二次划线错误
                    EventTracker.trackEvent(
                        keyedTransform(""),
                        EventTracker.buildProperties(
                            keyedTransform(""),
                            keyedTransform(""),
                            keyedTransform(""),
                            keyedTransform(""),
                            wallPaperBean?.id.toString()
                        )
                    )
                    tvHintInfo.text = keyedTransform("")
                }
                // Cell text edits are broadcast as RefreshEvent for subscribers elsewhere; this
                // view does not refresh itself here.
                LockViewState.CELL_TEXT_CHANGE -> {
                    EventBus.getDefault().post(RefreshEvent())
                }
                LockViewState.CLICK_TEXT_CELL ->{
                    EventTracker.trackEvent(
                        keyedTransform(""),
                        EventTracker.buildProperties(
                            keyedTransform(""),
                            keyedTransform(""),
                            keyedTransform(""),
                            keyedTransform(""),
                            wallPaperBean?.id.toString(),TextLockManager.pageTagFor(lockId))
                    )
                }
                else -> {}
            }
        }

        tvAddApp.setOnClickListener {
            EventTracker.trackEvent(
                keyedTransform(""),
                EventTracker.buildProperties(
                    keyedTransform(""),
                    keyedTransform(""),
                    keyedTransform(""),
                    keyedTransform(""),
                    wallPaperBean?.id.toString(),
                    TextLockManager.pageTagFor(lockId)
                )
            )
            showSelectAppDialog()
        }

        cbTextLockVoice.setOnCheckedChangeListener { buttonView, isChecked ->
            EventTracker.trackEvent(
                keyedTransform(""),
                EventTracker.buildProperties(
                    keyedTransform(""),
                    keyedTransform(""),
                    keyedTransform(""),
                    keyedTransform(""),
                    wallPaperBean?.id.toString(),
                    TextLockManager.pageTagFor(lockId)
                )
            )
            // The checkbox state is kept only in TextLockManager flags; refreshUi reads it back
            // from isNotified.
            if (isChecked) {
                TextLockManager.markShown()
            } else {
                TextLockManager.resetShownFlag()
            }
        }
        cbTextLockHome.setOnCheckedChangeListener { buttonView, isChecked ->
        }
    }

    /**
     * Checked in this order: an auto-set lock is applied at once, a finished second draw goes to
     * confirmation, and input-text mode moves to drawing. Any other mode, such as a draw in
     * progress, only prints a log line.
     */
    private fun updateLockState() {
        if (TextLockManager.isAutoSetDone()) {
            setTextLock()
        } else if (inDrawMode) {//已经执行了划线设置之后，再次点击时设置当前配置
            execAfterDraw()
        } else if (textLockView.curMode == LockViewMode.INPUT_TEXT) {//未开始划线

            // The guide overlay appears only while isSceneShown returns false, and markNotified is
            // recorded at the same moment.
            if (!TextLockManager.isSceneShown()) {
                lav.visibility = View.VISIBLE
                TextLockManager.markNotified()
            }
            enterDrawLineMode()

        } else {
            println(keyedTransform(""))
        }
    }

    /**
     * func runs only from the dialog's onAction callback; closing the dialog without that action
     * leaves the lock unset.
     */
    private fun openWallpaperSetting(func: () -> Unit) {
        activity?.let {
            WallPaperModuleHelper.showSupportAuthorDialog(it, EventHelper().apply {
                bean = wallPaperBean
                actionType = 11
                fromPage=keyedTransform("")
            }, object : ActionCallback {
                override fun onAction() {
                    func.invoke()
                }

            })
        }
    }

    private fun loadInterstitialAd(func: () -> Unit) {
        activity?.let {
            // The progress bar is hidden when the ad is clicked or closed.
            AppManager.showProgressBar(keyedTransform(""), 1)
            AdShower.AdShowerBuilder(AdTag.AD_44024)
                .autoShow()
                .setListener(object : AdListener() {
                    override fun onAdShowed(d: AdShower) {
                        EventTracker.trackEvent(
                            keyedTransform(""),
                            EventTracker.buildProperties(
                                keyedTransform(""),
                                keyedTransform(""),
                                keyedTransform(""),
                                keyedTransform(""),
                                keyedTransform(""),
                                keyedTransform("")
                            )
                        )
                        // Set before func runs, so every later press of the set button skips the
                        // dialog and ad until resetToInputMode clears it.
                        secondDrawDone = true
                        //直接设置锁屏
                        func.invoke()

                    }

                    override fun onAdClicked(d: AdShower) {
                        AppManager.hideProgressBar()
                    }

                    override fun onAdClosed(d: AdShower) {
                        AppManager.hideProgressBar()
                    }

                    override fun onAdFailed(d: AdShower) {
                        super.onAdFailed(d)
                        EventTracker.trackEvent(
                            keyedTransform(""),
                            EventTracker.buildProperties(
                                keyedTransform(""),
                                keyedTransform(""),
                                keyedTransform(""),
                                keyedTransform(""),
                                keyedTransform("")
                            )
                        )
                    }

                })
                .build()
                .show(it)
        }
    }

    /**
     * Clears all three flags, so the next set flow starts over with ad, dialog and draw. It also
     * re-enables the set button and reloads the app row, voice checkbox and cell texts.
     */
    fun resetToInputMode() {
        secondDrawDone = false
        inDrawMode = false
        drawLineFinished = false
        tvHintInfo.text = keyedTransform("")
        textLockView.setMode(LockViewMode.INPUT_TEXT)
        enableSetButton()
        refreshUi()
    }

    /**
     * 已经选择了文字按钮，进入划线界面
     */
    fun enterDrawLineMode() {
        tvHintInfo.text = keyedTransform("")
        textLockView.setMode(LockViewMode.DRAW_LINE)
        // The set button stays greyed and unclickable until the second draw succeeds and
        // enableSetButton runs.
        tvSet.setBackgroundResource(R.drawable.bg_c4c4c4_c24)
        tvSet.isClickable = false
    }

    fun refreshUi() {
        updateAppList()
        // The checkbox listener also fires here when the value changes, which records a tracking
        // event and updates TextLockManager flags.
        cbTextLockVoice.isChecked = TextLockManager.isNotified()
        textLockView.loadCellTexts()
    }

    private fun updateAppList() {
        TextLockManager.getAppInfoList()?.let {
            // Shows at most three icons. For example, five apps slice(0..2) to the first three,
            // and tv1 becomes visible. With three apps all are shown and tv1 turns INVISIBLE,
            // keeping its layout space. A null list leaves the adapter unchanged.
            if (it.size > 3) {
                val temp = it.slice(0..2)
                appIconAdapter.setList(ArrayList(temp))

                tv1.visibility = View.VISIBLE
            } else {
                appIconAdapter.setList(it)
                tv1.visibility = View.INVISIBLE
            }
        }
    }

    private fun setTextLock() {
        // activity and wallPaperBean are passed as they are, even when null; the callback puts the
        // panel back into input mode.
        TextLockManager.setTextLock(
            activity,
            wallPaperBean
        ) {
            resetToInputMode()
        }
    }

    private fun showSetPwdProtectDialog(func: () -> Unit) {
        DialogBuilder(context)
            .setContent(PwdProtectDialog(context) {
                // func runs only when PwdProtectDialog calls back.
                func.invoke()
            })
            .show()
    }

    /**
     * 需要在点击之后进行确认的操作
     */
    private fun execAfterDraw() {
        if (!drawLineFinished) {//首次设置时先展示密码保护弹窗
            showSetPwdProtectDialog {
                // Set before setTextLock, so later calls skip the dialog until resetToInputMode
                // clears the flag.
                drawLineFinished = true
                setTextLock()
            }
        } else {
            setTextLock()
        }
    }

    private fun showSelectAppDialog() {

        DialogBuilder(context)
            .setContent(
                TextLockSelectAppDialog(
                    context,
                    PageTag.DYNAMIC_DETAIL
                ) {
                    // The chosen list is stored globally, and the app row refreshes through the
                    // posted RefreshEvent rather than a direct call.
                    TextLockManager.setAppInfoList(it)
                    //刷新Ui
                    EventBus.getDefault().post(RefreshEvent())
                })
            .show()
    }


    private fun setupAppList() {
        // Horizontal row of app icons, filled by updateAppList.
        rcvListApp.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rcvListApp.adapter = appIconAdapter

    }

    private fun enableSetButton() {
        tvSet.setBackgroundResource(R.drawable.bg_common_button_c24)
        tvSet.isClickable = true
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Requested at the start of each gesture because ViewGroup clears the disallow flag on a
        // new ACTION_DOWN. In INPUT_TEXT mode, parents can still intercept swipes.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            if ((textLockView.curMode == LockViewMode.DRAW_LINE) || textLockView.curMode == LockViewMode.CLOSE) {//划线或关闭模式下，不让父布局拦截滑动事件
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The setters return this so they chain after construction; they only store values, which are
     * read later when listeners fire.
     */
    fun setLockId(id: String?) = this.apply {
        lockId=id
    }

    fun setActivity(activity: Activity?) = this.apply {
        this.activity = activity
    }

    fun setWallPaperBean(bean: WallPaperBean?) = this.apply {
        wallPaperBean = bean
    }

}
