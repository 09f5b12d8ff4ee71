/*
 * Shows a full-screen popup holding a KuYinWebView and turns the page's reply into a call on the
 * given KuYinCallback. onCreate loads a page whose address ends with the user and device ids, then
 * registers a KuYinJsInject bridge. The bridge's listener forwards subscribeResult and close
 * through runOnMain, so dialog changes happen on the main thread. handleResult dismisses the
 * popup, parses the JSON reply and calls one of cancel, success or fail. onShow and onDismiss each
 * report an EventTracker event.
 */
package com.dalritro.pipi.wallpaper.ky.dialog

import android.app.Activity
import com.blankj.utilcode.util.GsonUtils
import com.pipi.wallpaper.base.DeviceInformation
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.expand.runOnMain
import com.dalritro.pipi.wallpaper.ky.KuYinJsInject
import com.dalritro.pipi.wallpaper.ky.KuYinWebView
import com.dalritro.pipi.wallpaper.ky.ResultBean
import unnamed.AppConfig2
import unnamed.CipherFacade
import unnamed.DialogShowHelper
import unnamed.EventTracker
import unnamed.KuYinCallback
import unnamed.WebEventListener

class KuYinDialog(var activity: Activity, var kuYinCallback: KuYinCallback) : BaseFullScreenPopupView(activity) {

    /**
     * Built once, on the first read of url; both branches append getCustomUUID to a string from
     * CipherFacade.keyedTransform.
     */
    private val urlLazy = lazy {
        if (AppConfig2.isDebug()) {
            CipherFacade.keyedTransform("") + getCustomUUID()
        } else {
            CipherFacade.keyedTransform("") + getCustomUUID()
        }
    }
    val url by urlLazy

    /**
     * Joins user id and device id with an underscore, e.g. user "42" and device "abc" give
     * "42_abc".
     */
    private fun getCustomUUID(): String {
        return ((AppConfig2.getUserId()
            + "_"
            + DeviceInformation.getDeviceId()))
    }

    override fun onCreate() {
        super.onCreate()
        // This log is the first read of url, so the lazy address is built here, before the page
        // load below.
        Tag.log(CipherFacade.keyedTransform("") + url)
        findViewById<KuYinWebView<Any>>(R.id.kyWb).loadPage(url)
        // The bridge is registered under a name from keyedTransform; its listener wraps all dialog
        // work in runOnMain.
        findViewById<KuYinWebView<Any>>(R.id.kyWb).addJsInterface<Any>(KuYinJsInject().also {
            it.listener = (object : WebEventListener {
                override fun subscribeResult(data: String) {
                    Tag.log(CipherFacade.keyedTransform("") + data)

                    runOnMain {
                        handleResult(data)
                    }
                }

                override fun close() {
                    runOnMain {
                        dismissDialog()
                    }
                }
            })
        }, CipherFacade.keyedTransform(""))
        onResultHandled()
    }

    private fun handleResult(data: String) {
        // Dismisses before parsing, so the popup is already closing when the callback runs.
        dismiss()

        var result = GsonUtils.fromJson(data, ResultBean::class.java).result
        // Branches are compared top to bottom and the first equal string wins; a value matching
        // none still calls fail, so each parsed result leads to exactly one callback call.
        when (result) {
            CipherFacade.keyedTransform("") -> {
                kuYinCallback.cancel()
            }
            CipherFacade.keyedTransform("") -> {
                kuYinCallback.success()
            }
            CipherFacade.keyedTransform("") -> {
                kuYinCallback.fail()
            }
            else -> {
                kuYinCallback.fail()
            }
        }
    }

    private fun onResultHandled() {
    }

    private fun dismissDialog() {
        this.dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_ku_yin
    }

    override fun onShow() {
        super.onShow()
        // DialogShowHelper is notified before the show event is tracked.
        DialogShowHelper.onDialogShow()
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""),
            EventTracker.buildProperties(
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform("")
            )
        )
    }

    override fun onDismiss() {
        super.onDismiss()
        // The dismiss event carries four properties, one more than the show event.
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""),
            EventTracker.buildProperties(
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""))
        )
    }
}
