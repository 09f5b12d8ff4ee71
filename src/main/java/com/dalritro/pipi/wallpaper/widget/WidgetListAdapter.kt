/*
 * Shows each WidgetBean in a list row with its name and, when it has one, a preview image loaded
 * with Glide. It also wires the row's add button. A tap records analytics events through
 * EventTracker. It then either replaces the widget at `position` through EventBus2 or, when
 * `position` is -1, adds a new widget. A new widget is pinned through EventBus2 only on Android O
 * or later on certain ROMs; on other devices a ThemeSetupTutorialDialog is shown instead. The
 * click listener reads the adapter's mutable `position`, `callback`, `theme` and `widgetInfo` when
 * it runs, so changing them after binding affects later taps.
 */
package com.dalritro.pipi.wallpaper.widget

import android.os.Build
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.RomUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.theme.ThemeBean
import com.dalritro.pipi.wallpaper.theme.tutoria.ThemeSetupTutorialDialog
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import unnamed.CipherFacade
import unnamed.DialogBuilder
import unnamed.EventBus2
import unnamed.EventTracker
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.ResultCallback

/**
 * @description 桌面小组件
 */
class WidgetListAdapter(
    var position: Int = -1,
    var callback: ResultCallback<Int>? = null,
    var theme: ThemeBean? = null,
    var widgetInfo: WidgetInfoBean? = null
) : BaseQuickAdapter<WidgetBean, BaseViewHolder>(R.layout.item_widget_list),
    LoadMoreModule {

    /**
     * Runs on every bind, so a recycled row gets a new click listener for its current item.
     */
    override fun convert(holder: BaseViewHolder, bean: WidgetBean) {
        holder.itemView.findViewById<TextView>(R.id.tvWidgetName).text =
            bean.name ?: CipherFacade.decode("")
        bean.previewUrl?.let {
            Glide.with(context)
                .load(it)
                .into(holder.itemView.findViewById<ImageView>(R.id.imgWidgetPre))
        }

        // The listener captures `bean`, so a tap always acts on the item bound to this row.
        holder.itemView.findViewById<TextView>(R.id.tvAddWidget).setOnClickListener {
            EventTracker.trackEvent(
                CipherFacade.decode(""),
                EventTracker.buildProperties(CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    theme?.id?.toString() ?: ""
                )
            )

            // This extra event fires only when the adapter has neither a theme nor widget info. It
            // encodes the size as columns*rows, so colNum 4 and rowNum 2 give "4*2".
            if (theme == null && widgetInfo == null) {
                EventTracker.trackEvent(
                    CipherFacade.decode(""),
                    EventTracker.buildProperties(CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        CipherFacade.decode(""),
                        "${bean.colNum}*${bean.rowNum}",
                        bean.code ?: ""
                    )
                )

            }
            // -1 is the constructor default and means add rather than replace. Any other value is
            // passed to replaceWidget, after which the callback receives 300.
            if (position != -1) {
                EventBus2.replaceWidget(context, position, bean)
                callback?.call(300)
            } else {
                // Null sub-widget codes become empty strings, and a null subWidgets list makes the
                // whole property "".
                if (widgetInfo != null) {
                    EventTracker.trackEvent(
                        CipherFacade.decode(""),
                        EventTracker.buildProperties(
                            CipherFacade.decode(""),
                            CipherFacade.decode(""),
                            CipherFacade.decode(""),
                            CipherFacade.decode(""),
                            widgetInfo?.subWidgets?.joinToString(separator = CipherFacade.decode("")) {
                                it.widgetCode ?: ""
                            } ?: "",
                            bean.code ?: "",
                            widgetInfo?.widgetCode ?: ""
                        )
                    )
                }
                addWidgetByRom(bean)
            }
        }
    }

    /**
     * The adapter's callback is handed to requestPinWidget, so the pin path reports through the
     * same callback as the replace path.
     */
    private fun pinWidget(bean: WidgetBean) {
        EventBus2.requestPinWidget(
            context, bean, callback
        )
    }

    // Widgets are pinned directly only on supported ROMs; elsewhere a setup tutorial is shown.
    private fun addWidgetByRom(bean: WidgetBean) {
        // The device must be on API 26 (O) or newer. On top of that it must be a Huawei or Oppo
        // ROM, or a ROM whose name equals the decoded constant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (RomUtils.isHuawei() || RomUtils.isOppo() || CipherFacade.decode("") == RomUtils.getRomInfo().name)) {
            pinWidget(bean)
        } else {
            showTutorial()
        }
    }

    /**
     * Built from the adapter's context, the same context Glide and EventBus2 use.
     */
    private fun showTutorial() {
        DialogBuilder.Builder(context).withDialog(
            ThemeSetupTutorialDialog(context)
        ).show()
    }
}
