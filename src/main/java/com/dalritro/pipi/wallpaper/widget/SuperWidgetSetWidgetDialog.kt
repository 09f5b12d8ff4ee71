/*
 * A bottom popup that lists the sub-widgets of one WidgetInfoBean in a vertical RecyclerView and
 * logs tracking events through EventTracker. On creation it logs one event carrying the parent
 * widget code and the joined sub-widget codes. It then binds the list and underlines the guide
 * text. The close button logs an event and dismisses. The guide link logs an event and opens the
 * CourseDialogHelper dialog on top. All event labels and the guide text come from
 * CipherFacade.keyedTransform.
 */
package com.dalritro.pipi.wallpaper.widget

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import unnamed.CipherFacade
import unnamed.ConfirmDialogHost
import unnamed.CourseDialogHelper
import unnamed.EventTracker

@SuppressLint("ViewConstructor")
class SuperWidgetSetWidgetDialog(
    context: Context,
    val widgetInfoBean: WidgetInfoBean
) :
    BaseBottomPopupView(context) ,ConfirmDialogHost{

    override fun getImplLayoutId(): Int = R.layout.dialog_super_widget_set_widget

    /**
     * Built when the popup is constructed, so initView only has to attach it and fill it.
     */
    val adapter = WidgetListAdapter(widgetInfo = widgetInfoBean)

    override fun initData() {
        val res = EventTracker
        val name =
            CipherFacade.keyedTransform("")
        val event =
            CipherFacade.keyedTransform("")
        val stringId =
            CipherFacade.keyedTransform("")
        val source =
            CipherFacade.keyedTransform("")
        val multiInfo =
            CipherFacade.keyedTransform("")
        // A null subWidgets list gives "". A null code becomes an empty entry, so positions are
        // kept: codes "a", null, "c" give a, then an empty slot, then c, joined by the separator.
        val widgetCodes = widgetInfoBean.subWidgets?.joinToString(separator = CipherFacade.keyedTransform("")) { it.widgetCode ?: "" } ?: ""
        // A missing widget code is logged as "" instead of being dropped.
        val wallpaperCode = widgetInfoBean.widgetCode ?: ""

        // Of the three events logged here, only this one fills leftModule with the sub-widget
        // codes.
        res.trackEvent(
            name,
            res.buildProperties(
                module = event,
                subModule = stringId,
                from = source,
                strength = multiInfo,
                leftModule = widgetCodes,
                fileCode = wallpaperCode
            )
        )
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.rvWidget).layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
        findViewById<RecyclerView>(R.id.rvWidget).adapter = adapter
        // With null subWidgets an empty list is passed, so the adapter still gets a list and shows
        // no rows.
        adapter.setData(widgetInfoBean.subWidgets?.map {
            it.toWidgetBean()
        }?.toList() ?: mutableListOf())
        // Replaces tvGuide's text with the underlined span built here.
        SpanUtils.with(findViewById(R.id.tvGuide))
            .append(CipherFacade.keyedTransform("")).setUnderline()
            .create()
    }

    override fun initListeners() {
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            val eventTrackingParams = EventTracker
            val eventName =
                CipherFacade.keyedTransform("")
            val moduleName =
                CipherFacade.keyedTransform("")
            val subModuleName =
                CipherFacade.keyedTransform("")
            val fromSource =
                CipherFacade.keyedTransform("")
            val strengthField =
                CipherFacade.keyedTransform("")
            // Unlike the opening event, this one leaves out the sub-widget codes.
            val wallpaperCode = widgetInfoBean.widgetCode ?: ""

            eventTrackingParams.trackEvent(
                eventName,
                eventTrackingParams.buildProperties(
                    module = moduleName,
                    subModule = subModuleName,
                    from = fromSource,
                    strength = strengthField,
                    fileCode = wallpaperCode
                )
            )
            // Dismisses only after the event is logged.
            dismiss()
        }

        /**
         * 点击查看教程
         */
        findViewById<TextView>(R.id.tvGuide).setOnClickListener {
            // Built the same way as the close event, but from its own transformed labels.
            val eventTrackingParams = EventTracker
            val eventName =
                CipherFacade.keyedTransform("")
            val moduleName =
                CipherFacade.keyedTransform("")
            val subModuleName =
                CipherFacade.keyedTransform("")
            val fromSource =
                CipherFacade.keyedTransform("")
            val strengthField =
                CipherFacade.keyedTransform("")
            val wallpaperCode = widgetInfoBean.widgetCode ?: ""

            eventTrackingParams.trackEvent(
                eventName,
                eventTrackingParams.buildProperties(
                    module = moduleName,
                    subModule = subModuleName,
                    from = fromSource,
                    strength = strengthField,
                    fileCode = wallpaperCode
                )
            )
            // The guide dialog opens without dismissing this popup.
            CourseDialogHelper.showDialog(context)
        }
    }

    /**
     * Tracking runs before the views are bound, so the event fires even when subWidgets is empty.
     */
    override fun onCreate() {
        super.onCreate()
        initData()
        initView()
        initListeners()
        initExtra()
    }

    override fun initExtra() {

    }

    /**
     * Names ConfirmDialogHost explicitly to pick its implementation of execute.
     */
    override fun execute() {
        super<ConfirmDialogHost>.execute()
    }
}

// The adapter's item list under the name this dialog calls.
private fun WidgetListAdapter.setData(list: List<WidgetBean>) = setList(list)
