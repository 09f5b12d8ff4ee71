/*
 * A center popup that shows the author's photo and offers two choices: the ad row dismisses the
 * popup and runs the optional callback, and the VIP row opens the VIP page. Opening the popup and
 * each click send a tracking event built from the same scene, object state and order id, all read
 * from eventHelper. While the popup exists it is published weakly in
 * WallPaperModuleHelper.popupReference, and onDestroy clears it. On channel 227 an endless pulse
 * runs on the ad row, and dismiss stops it; a red-packet request may also fill in a red amount
 * line later.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.lxj.xpopup.core.BasePopupView
import java.lang.ref.WeakReference
import kotlinx.android.synthetic.main.layout_support_author_dialog.view.*
import org.json.JSONObject
import unnamed.ActionCallback
import unnamed.AdConfigProvider
import unnamed.ApiCallbacks
import unnamed.ApiEndpoints
import unnamed.requestHomeRedPackage
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.VipRouter

/**
 * 支持作者弹框
 */
class SupportAuthorDialog(context: Activity, returnApplicationCallback: ActionCallback? = null, returnEventHelper: EventHelper) : BaseCenterPopupView(context) {
    /**
     * Kept so that dismiss, or a second onCreate, can cancel the infinite pulse; without the
     * cancel the animator would keep scaling the view after the popup closes.
     */
    var anim: ValueAnimator? = null
    var mContext: Activity = context
    /**
     * May be null, in which case the ad row only tracks and dismisses.
     */
    var callback: ActionCallback? = returnApplicationCallback
    var eventHelper: EventHelper = returnEventHelper

    /**
     * anim stays null unless channel 227 started it, so the safe call skips the cancel in that
     * case.
     */
    override fun dismiss() {
        super.dismiss()
        anim?.cancel()
    }

    override fun onCreate() {
        super.onCreate()

        // The VIP row is hidden once the user already has access; its click listener is still
        // attached below but cannot be reached while the row is gone.
        llVip.visibility = if (AppManager.hasAccessPermission()) View.GONE else View.VISIBLE
        // A weak reference, so the helper does not keep the popup alive.
        WallPaperModuleHelper.popupReference = WeakReference<BasePopupView>(this@SupportAuthorDialog)
        // Exposure event, sent once per onCreate, with the same scene, state, wallpaper name, page
        // tag and order id that the click events use.
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""),
            EventTracker.buildProperties(
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                "",
                CipherFacade.keyedTransform(""),
                sceneByActionType,
                objectState,
                0,
                DetailPresenter.bean?.name ?: "",
                AdConfigProvider.getPageTag(mContext).info,
                null,
                orderId,
                0,
                null
            )
        )

        // The placeholder shows until the author photo loads.
        Glide.with(this.context).load(eventHelper.bean?.execAuthorPhoto?.headUrl)
            .placeholder(R.mipmap.img_dialog_author)
            .into(imgAuthor)
        // Closing only tracks and dismisses, and never invokes callback.
        imgClose.setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""),
                EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    sceneByActionType,
                    objectState,
                    0,
                    DetailPresenter.bean?.name ?: "",
                    AdConfigProvider.getPageTag(mContext).info,
                    null,
                    orderId,
                    0,
                    null
                )
            )
            dismiss()

        }
        // The per-actionType hint applies only when PayManager.payText is empty or the app style
        // is enabled; otherwise the pay text is shown as is. For example, actionType 1 shares the
        // hint for 0, and 6 to 8 fall to the else branch.
        tvVipHint.text = if (TextUtils.isEmpty(PayManager.payText) || AppManager.isAppStyleEnabled()) {
            when (eventHelper.actionType) {
                0, 1 -> CipherFacade.keyedTransform("")

                2 -> CipherFacade.keyedTransform("")

                3 -> CipherFacade.keyedTransform("")

                4 -> CipherFacade.keyedTransform("")

                5 -> CipherFacade.keyedTransform("")

                9, 10, 11, 12 -> CipherFacade.keyedTransform("")

                else -> CipherFacade.keyedTransform("")
            }
        } else PayManager.payText
        // The button label groups differently from the hint: 1 has its own label, while 0 and 2 to
        // 5 share one.
        tvBtnStr.text = when (eventHelper.actionType) {
            0, 2, 3, 4, 5 -> CipherFacade.keyedTransform("")

            1 -> CipherFacade.keyedTransform("")

            9, 10, 11, 12 -> CipherFacade.keyedTransform("")

            else -> CipherFacade.keyedTransform("")
        }
        // Dismisses before calling back, so the popup is already closing when the caller's action
        // runs.
        llPlayAd.setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""),
                EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    sceneByActionType,
                    objectState,
                    0,
                    DetailPresenter.bean?.name ?: "",
                    AdConfigProvider.getPageTag(mContext).info,
                    null,
                    orderId,
                    0,
                    null
                )
            )
            dismiss()
            callback?.onAction()
        }
        // Unlike the other clicks, this one does not dismiss, so the popup stays open behind the
        // VIP page.
        llVip.setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""),
                EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    sceneByActionType,
                    objectState,
                    0,
                    DetailPresenter.bean?.name ?: "",
                    AdConfigProvider.getPageTag(mContext).info,
                    null,
                    orderId,
                    0,
                    null
                )
            )
            VipRouter.navigateToVip(mContext, eventHelper)
        }


        // The pulse runs only for channel 227.
        if (AppManager.matchesChannel(227)) {
            // 广告按钮循环缩放动画
            anim?.cancel()
            // Values 100, 105, 100 are divided by 100 in updateScale, so the row grows from 1.0 to
            // 1.05 and back to 1.0 every 1500 ms, forever.
            anim = ValueAnimator.ofFloat(100f, 105f, 100f).apply {
                addUpdateListener { updateScale(llPlayAd, it) }
                duration = 1500
                repeatCount = ValueAnimator.INFINITE
                start()
            }
        }

        // The request is asynchronous, so tvRedInfo may change after the popup is already shown.
        loadRedPackage()
    }

    private fun loadRedPackage() {
        // The response holds the bean as a JSON string under one field; a null response or a null
        // parse shows nothing, and a failure leaves tvRedInfo as the layout sets it.
        ApiEndpoints().requestHomeRedPackage(object : ApiCallbacks.RedPackageCallback {
            override fun onSuccess(json: JSONObject?) {
                val bean = json?.let {
                    GsonUtils.fromJson(
                        it.optString(CipherFacade.keyedTransform("")),
                        HomeRedPackageBean::class.java)
                }
                if (bean != null) {
                    if (bean.nonReceive) {
                        bean.redEnvelope?.let {
                            tvRedInfo.visibility =View.VISIBLE
                            // Three pieces are joined, and setForegroundColor colors only the last
                            // one appended, which is the amount plus its suffix.
                            SpanUtils.with(tvRedInfo)
                                .append(CipherFacade.keyedTransform(""))
                                .append(it.amount + CipherFacade.keyedTransform(""))
                                .setForegroundColor(Color.RED)
                                .append(CipherFacade.keyedTransform(""))
                                .create()
                        }
                    }
                }
            }
            override fun onFailure(json: JSONObject?) {}

        })
    }




    /**
     * Clears the shared reference so helpers no longer see a destroyed popup.
     */
    override fun onDestroy() {
        super.onDestroy()
        WallPaperModuleHelper.popupReference = null
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_support_author_dialog
    }

    /**
     * The label is recomputed on every read from actionType 0 to 15; any other value gives an
     * empty scene.
     */
    private val sceneByActionType: String
        get() = when (eventHelper.actionType) {
            0 -> CipherFacade.keyedTransform("")

            1 -> CipherFacade.keyedTransform("")

            2 -> CipherFacade.keyedTransform("")

            3 -> CipherFacade.keyedTransform("")

            4 -> CipherFacade.keyedTransform("")

            5 -> CipherFacade.keyedTransform("")

            6 -> CipherFacade.keyedTransform("")

            7 -> CipherFacade.keyedTransform("")

            8 -> CipherFacade.keyedTransform("")

            9 -> CipherFacade.keyedTransform("")

            10 -> CipherFacade.keyedTransform("")

            11 -> CipherFacade.keyedTransform("")

            12 -> CipherFacade.keyedTransform("")

            13 -> CipherFacade.keyedTransform("")

            14 -> CipherFacade.keyedTransform("")

            15 -> CipherFacade.keyedTransform("")

            else -> ""
        }
    /**
     * The state is chosen by matching fromPage against the des of three PageTag entries; any other
     * page gives an empty string.
     */
    private val objectState: String
        get() {
            val fromPage = this.eventHelper.fromPage
            return if (fromPage == PageTag.DYNAMIC_DETAIL.des) {
                CipherFacade.keyedTransform("")
            } else if (fromPage == PageTag.STATIC_DETAIL.des) {
                CipherFacade.keyedTransform("")
            } else if (fromPage == PageTag.SUPER_WIDGET.des) {
                CipherFacade.keyedTransform("")
            } else ""
        }

    /**
     * This is the bean's execId, or an empty string when either the bean or execId is null.
     */
    private val orderId: String
        get() {
            var string = ""
            eventHelper.bean?.execId?.let {
                string = it
            }
            return string
        }


    companion object {
        /**
         * The animated value is read as a Float percentage and applied to both axes; for example
         * 102.5 becomes a scale of 1.025.
         */
        private fun updateScale(target: View, animation: ValueAnimator?) {
            val scale: Float = (animation?.animatedValue as Float) / 100f
            target.scaleX = scale
            target.scaleY = scale
        }

    }
}

/** The home red-packet answer the dialog reads: whether one is still unclaimed, and its amount. */
class HomeRedPackageBean {
    /**
     * Defaults to false, so a missing field means no red line is shown.
     */
    var nonReceive: Boolean = false
    var redEnvelope: RedEnvelope? = null

    class RedEnvelope {
        /**
         * Appended directly before the suffix text, with no number formatting.
         */
        var amount: String = ""
    }
}
