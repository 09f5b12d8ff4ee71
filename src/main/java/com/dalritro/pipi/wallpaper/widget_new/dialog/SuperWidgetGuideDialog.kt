/*
 * A centered popup that shows a four-step guide and offers two buttons. onCreate fills the step
 * labels with text from CipherFacade.keyedTransform and colors each segment with SpanUtils. Both
 * buttons send an event through EventTracker that carries recordSource and widgetCode. Close then
 * only dismisses, while check first opens CourseDialogHelper.showAssorted.
 */
package com.dalritro.pipi.wallpaper.widget_new.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.CourseDialogHelper
import unnamed.EventTracker
import unnamed.CipherFacade

/**
 * Lint's ViewConstructor check flags custom views without the standard View constructors, and this
 * one takes only a context plus two strings.
 */
@SuppressLint("ViewConstructor")
class SuperWidgetGuideDialog(
    context: Context,
    private val recordSource: String, private val widgetCode: String
) :
    BaseCenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_super_widget_guide
    }

    /**
     * The width is capped at the screen width minus 48dp; on a 1080px screen at density 3 that is
     * 1080 - 144 = 936px.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(48f)
    }


    override fun onCreate() {
        super.onCreate()
        // The views below are looked up only after super.onCreate().
        findViewById<TextView>(R.id.tvStep1).apply {
            text = CipherFacade.keyedTransform("")
        }

        // Each setForegroundColor styles only the segment appended just before it, and create()
        // writes the result into the TextView given to with.
        SpanUtils.with(findViewById(R.id.tvStep2))
            .append(CipherFacade.keyedTransform(""))
            .setForegroundColor(Color.GRAY)
            .append(CipherFacade.keyedTransform(""))
            .setForegroundColor(Color.BLACK)
            .create()

        // The app name comes from string resources and is appended as its own black segment.
        SpanUtils.with(findViewById(R.id.tvStep3))
            .append(CipherFacade.keyedTransform(""))
            .setForegroundColor(Color.WHITE)
            .append("" + context.getString(R.string.app_name) + "")
            .setForegroundColor(Color.BLACK)
            .create()

        SpanUtils.with(findViewById(R.id.tvStep4))
            .append(CipherFacade.keyedTransform(""))
            .setForegroundColor(Color.BLACK)
            .append(CipherFacade.keyedTransform(""))
            .setForegroundColor(Color.BLACK)
            .append(CipherFacade.keyedTransform(""))
            .setForegroundColor(Color.BLUE)
            .create()

        // Sends the close event before dismissing, so it is recorded even though the popup then
        // goes away.
        findViewById<TextView>(R.id.tvClose).setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""),
                EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    recordSource,
                    widgetCode
                )
            )
            dismiss()
        }

        // Sends its own event, opens the course dialog with this popup's context, and dismisses
        // only after that.
        findViewById<TextView>(R.id.tvCheck).setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""),
                EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    recordSource,
                    widgetCode
                )
            )
            CourseDialogHelper.showAssorted(context)
            dismiss()
        }
    }
}
