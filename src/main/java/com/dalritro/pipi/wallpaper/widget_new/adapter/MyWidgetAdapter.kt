/*
 * Lists saved widgets as live previews, picking one of four item layouts per row. The layout id
 * doubles as the view type: getDefItemViewType returns it and onCreateDefViewHolder inflates it,
 * so 0 is passed to the base constructor. Binding skips the watch-more row. Other rows rebuild
 * their preview inside a WidgetScaleLayout and show or hide the delete and install controls from
 * editMode.
 */
package com.dalritro.pipi.wallpaper.widget_new.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetScaleLayout
import unnamed.CipherFacade
import unnamed.WidgetConfig
import unnamed.WidgetViewFactory

class MyWidgetAdapter(private val category: String) : BaseQuickAdapter<WidgetConfig, BaseViewHolder>(0) {

    /**
     * Read on each bind, so rows need rebinding after it changes.
     */
    var editMode = false

    // The view type is the item layout id
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return super.createBaseViewHolder(parent, viewType)
    }

    /**
     * The item's code test runs first and overrides the category. Otherwise the adapter-wide
     * category picks the layout, with the min layout as the fallback.
     */
    override fun getDefItemViewType(position: Int): Int {
        return if (data[position].code == CipherFacade.keyedTransform("")) {
            R.layout.widget2_item_my_watch_more_adapter
        } else if (category == CipherFacade.keyedTransform("")) {
            R.layout.widget2_item_my_middle_adapter
        } else if (category == CipherFacade.keyedTransform("")) {
            R.layout.widget2_item_my_max_adapter
        } else {
            R.layout.widget2_item_my_min_adapter
        }
    }

    override fun convert(helper: BaseViewHolder, item: WidgetConfig) {
        // The watch-more row has no name, preview or controls to fill.
        if (helper.itemViewType == R.layout.widget2_item_my_watch_more_adapter) {
            return
        }
        helper.itemView.findViewById<TextView>(com.gallarex.xdzmbz.R.id.tvName).text = item.title
        val wsContainer = helper.itemView.findViewById<WidgetScaleLayout>(R.id.wsContainer)
        wsContainer.setCategory(item.categoryValue)
        // The preview container is set to force-intercept touch events.
        wsContainer.setForceInterceptTouchEvent(true)
        val widgetViewProvider = WidgetViewFactory.createEditProvider(item)
        // Holders are recycled, so the old preview is removed before a new one is added; otherwise
        // previews would stack.
        wsContainer.removeAllViews()
        if (widgetViewProvider != null) {
            // The provider is initialised and given the context before its root view is taken.
            widgetViewProvider.initView(helper.itemView.context, wsContainer)
            widgetViewProvider.bindContext(helper.itemView.context)
            wsContainer.addView(widgetViewProvider.getRootView())
        } else {
            // A blank View keeps the container non-empty when no edit provider exists for this
            // config.
            wsContainer.addView(View(context))
        }
        val ivDelete = helper.itemView.findViewById<ImageView>(R.id.ivDelete)
        val tvInstallation = helper.itemView.findViewById<TextView>(R.id.tvInstallation)
        // When editMode is true both controls are hidden; when it is false both are shown.
        if (editMode) {
            ivDelete.visibility = View.GONE
            tvInstallation.visibility = View.GONE
        } else {
            ivDelete.visibility = View.VISIBLE
            tvInstallation.visibility = View.VISIBLE
        }
    }

}
