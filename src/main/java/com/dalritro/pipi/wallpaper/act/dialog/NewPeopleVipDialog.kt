/*
 * Shows a centered popup, 296 dp at most, filled from a NewPeopleVipBean. onCreate records a
 * tracking event, fills three text views from the bean's freeVipContent, and makes the confirm and
 * close buttons each record their own event and dismiss. Every dismissal reaches onDismiss, which
 * tells the optional Callback2. show registers the popup with a DialogBuilder before calling the
 * base show.
 */
package com.dalritro.pipi.wallpaper.act.dialog

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.lxj.xpopup.core.BasePopupView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.act.NewPeopleVipBean
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.DialogBuilder

class NewPeopleVipDialog(var mContext: Context, var newPeopleVipBean:
NewPeopleVipBean,var callback: Callback2?=null) :
        BaseCenterPopupView(mContext) {

    override fun getMaxWidth(): Int {
        return ConvertUtils.dp2px(296f)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_new_people_vip
    }

    override fun onCreate() {
        super.onCreate()

        // third parameter of buildParams is left at its default
        EventTracker.track(
            CipherFacade.decode(""), EventTracker.buildParams(
                CipherFacade.decode(""), CipherFacade.decode(""),
                CipherFacade.decode("")
            )
        )

        var doc=newPeopleVipBean.freeVipContent?.giftDoc
        // When giftDoc is null or empty, a decoded default text is shown, so the non-null
        // assertion below only runs on a non-empty value.
        findViewById<TextView>(R.id.tvDoc).text=if (TextUtils.isEmpty(doc)) {
            CipherFacade.decode("")
        } else {
            doc!!
        }

        // A null freeVipContent or null title leaves the description blank rather than showing the
        // text "null".
        findViewById<TextView>(R.id.tvDes).text=if (newPeopleVipBean.freeVipContent?.title==null) {
            ""
        } else {
            newPeopleVipBean.freeVipContent?.title
        }

        var tips=""
        // Each rule gets a trailing newline, so the rules "A" and "B" become "A\nB\n". A null
        // rules list leaves tvHint with its layout text.
        newPeopleVipBean.freeVipContent?.rulesDoc?.let { rules ->
            rules.forEach {
                tips+=it+"\n"
            }
            findViewById<TextView>(R.id.tvHint).text=tips
        }

        findViewById<TextView>(R.id.tvSure).setOnClickListener {
            EventTracker.track(
                CipherFacade.decode(""), EventTracker.buildParams(
                    CipherFacade.decode(""), CipherFacade.decode(""),
                    CipherFacade.decode(""), CipherFacade.decode("")
                )
            )
            dismiss()
        }

        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            EventTracker.track(
                CipherFacade.decode(""), EventTracker.buildParams(
                    CipherFacade.decode(""), CipherFacade.decode(""),
                    CipherFacade.decode(""), CipherFacade.decode("")
                )
            )
            dismiss()
        }
    }

    interface Callback2{
        fun close()
    }

    override fun onDismiss() {
        super.onDismiss()
        // This runs after either button's dismiss and after any other dismissal, but only when a
        // callback was supplied.
        callback?.close()
    }

    override fun show(): BasePopupView {
        DialogBuilder(context).setDialog(this)
        return super.show()
    }
}
