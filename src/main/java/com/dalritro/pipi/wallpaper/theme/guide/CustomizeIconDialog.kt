/*
 * Shows a bottom popup that guides the user to customize icons and tells the caller what happened
 * through listener. A value of false means the user opened the custom-icon tutorial, and true
 * means they tapped a view in the gpAllSelect group. onCreate binds both handlers, which also
 * sends an open event at once, and then records the showing with PopupStats. Each handler calls
 * listener before dismiss. Every event goes through reportEvent, which adds values from
 * CipherFacade.keyedTransform around its two arguments.
 */
package com.dalritro.pipi.wallpaper.theme.guide

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.base.expand.setGroupClickListener
import unnamed.CipherFacade
import unnamed.CourseDialogHelper
import unnamed.EventTracker
import unnamed.PopupStats

class CustomizeIconDialog(
    var mContext: Context,
    var listener: (select: Boolean) -> Unit
) : BaseBottomPopupView(
    mContext
) {

    fun interface ResultCallback {
        fun onResult(result: Boolean)
    }

    private fun bindViews() {
        reportEvent("", CipherFacade.keyedTransform(""))
        findViewById<TextView>(R.id.customizeViewTutorial).setOnClickListener {
            reportEvent(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
            // The tutorial is requested first, then the caller gets false, and only then does this
            // popup close.
            CourseDialogHelper.showCustomIcon(mContext, true)
            listener(false)
            dismiss()
        }

        setGroupClickListener(findViewById<Group>(R.id.gpAllSelect)) {
            // an extra event is reported only when the label_3 view is tapped
            if (it.id == findViewById<TextView>(R.id.label_3).id) {
                reportEvent(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
            }
            listener(true)
            dismiss()
        }
    }

    override fun onCreate() {
        super.onCreate()
        bindViews()
        // The showing is counted only after the handlers are bound and the open event has been
        // reported.
        PopupStats.recordCustomIconShown()
    }

    private fun reportEvent(substringAfterLast: String, type: String) {
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""),
            EventTracker.buildProperties(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), substringAfterLast, type)
        )
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_customize_icon_guide
    }
}
