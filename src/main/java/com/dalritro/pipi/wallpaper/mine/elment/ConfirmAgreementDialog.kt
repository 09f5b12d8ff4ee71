/*
 * Shows a centered agreement popup whose text wraps the app name between two strings from
 * CipherFacade.keyedTransform. Agree reports 200 through customCallBack and then dismisses; cancel
 * only dismisses, with no callback.
 */
package com.dalritro.pipi.wallpaper.mine.elment

import android.content.Context

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

import kotlinx.android.synthetic.main.dialog_confirm_agreenment.view.*

import unnamed.CipherFacade
import unnamed.ResultCallback

class ConfirmAgreementDialog(
    context: Context,
    var customCallBack: ResultCallback<Int>,
) : BaseCenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_confirm_agreenment
    }

    override fun getMaxWidth(): Int {
        // Screen width less 48 dp in total, e.g. 1080 px at density 3 gives 1080 - 144 = 936 px;
        // max and popup width match, so the popup is fixed at that width.
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(48F)
    }

    override fun getPopupWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(48F)
    }

    override fun onCreateContent() {
        super.onCreateContent()
        tv1.text = CipherFacade.keyedTransform("") + StringUtils.getString(R.string.app_name) + CipherFacade.keyedTransform("")

        tvAgree.setOnClickListener {
            customCallBack.call(200)
            dismiss()
        }
        tvCancel.setOnClickListener {
            dismiss()
        }
    }
}
