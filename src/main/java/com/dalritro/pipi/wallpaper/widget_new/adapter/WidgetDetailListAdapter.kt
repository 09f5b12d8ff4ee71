/*
 * Binds a list of widget edit providers to cards, using one of three item layouts based on each
 * provider's widget category. getItemViewType returns a layout resource id, and onCreateViewHolder
 * inflates that layout. convert then sets the card margins, has the provider render and build its
 * view, and places that view in the scale container. The first and last cards get an outer margin
 * computed from the screen width so they can sit centered.
 */
package com.dalritro.pipi.wallpaper.widget_new.adapter

import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetScaleLayout
import unnamed.BaseEditProvider
import unnamed.CipherFacade

class WidgetDetailListAdapter : BaseQuickAdapter<BaseEditProvider, BaseViewHolder>(0) {

    /**
     * Returns the adapter's own data list.
     */
    fun getItems(): List<BaseEditProvider> = data

    /**
     * Replaces the whole list through the library's setList, which also refreshes the shown items.
     */
    fun setItems(items: List<BaseEditProvider>) = setList(items)


    /**
     * The view type is a layout resource id from getItemViewType, so it is passed straight through
     * as the layout to inflate; the 0 given to the base constructor is not used for inflation
     * here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createBaseViewHolder(parent, viewType)
    }

    /**
     * Only the first position gets the computed offset on its left, and only the last gets it on
     * its right; every other side uses the fixed pipi_dp_20 dimension. With a single item,
     * position 0 matches first, so its right margin is the fixed value. Params without margin
     * support are left untouched.
     */
    private fun setItemMargins(holder: BaseViewHolder, cardView: CardView, baseProvider: BaseEditProvider) {
        val layoutParams = cardView.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            when (holder.layoutPosition) {
                0 -> {
                    layoutParams.setMargins(calculateCardOffset(baseProvider), 0, context.resources.getDimensionPixelSize(R.dimen.pipi_dp_20), 0)
                }
                data.size - 1 -> {
                    layoutParams.setMargins(context.resources.getDimensionPixelSize(R.dimen.pipi_dp_20), 0, calculateCardOffset(baseProvider), 0)
                }
                else -> {
                    layoutParams.setMargins(context.resources.getDimensionPixelSize(R.dimen.pipi_dp_20), 0, context.resources.getDimensionPixelSize(R.dimen.pipi_dp_20), 0)
                }
            }
            // Setting the params again makes the card request a new layout with the new margins.
            cardView.layoutParams = layoutParams
        }
    }

    // 首尾卡片的外侧边距，使卡片可以在屏幕中居中显示
    private fun calculateCardOffset(baseProvider: BaseEditProvider): Int {
        // The margin is half of the screen width left over beside the card width chosen by
        // category. For example, a 1080 px screen and an 822 px card give (1080 - 822) / 2 = 129
        // px. A card wider than the screen yields a negative margin.
        val allDisplayWidth = ScreenUtils.getScreenWidth()
        return when(baseProvider.widgetConfig.category) {
            CipherFacade.decrypt("") -> {
                (allDisplayWidth - context.resources.getDimensionPixelSize(R.dimen.pipi_dp_274)) / 2
            }
            CipherFacade.decrypt("") -> {
                (allDisplayWidth - context.resources.getDimensionPixelSize(R.dimen.pipi_dp_276)) / 2
            }
            else -> {
                (allDisplayWidth - context.resources.getDimensionPixelSize(R.dimen.pipi_dp_130)) / 2
            }
        }

    }

    override fun getItemViewType(position: Int): Int {
        // The category is compared against two decrypted category constants; the first match wins,
        // and any other category falls back to item_widget_detail_list_22.
        return when(data[position].widgetConfig.category) {
            CipherFacade.decrypt("") -> {
                R.layout.item_widget_detail_list_42
            }
            CipherFacade.decrypt("") -> {
                R.layout.item_widget_detail_list_44
            }
            else -> {
                R.layout.item_widget_detail_list_22
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: BaseEditProvider) {
        // All three item layouts must contain these ids, because the lookups are used without a
        // null check.
        val cardView = holder.itemView.findViewById<CardView>(R.id.cdRootView)
        setItemMargins(holder, cardView, item)
        val container = holder.itemView.findViewById<WidgetScaleLayout>(dev.utils.R.id.container)
        // In each bind the provider runs render, then prepare, then createView, in that order.
        item.render(context, container)
        item.prepare(context)
        val view = item.createView()
        container.setCategory(item.widgetConfig.category)
        container.removeAllViews()
        // A View can have only one parent, so a view left attached from an earlier bind is
        // detached first; otherwise addView would throw.
        if ((view.parent is ViewGroup)) {
            (view.parent as ViewGroup).removeAllViews()
        }
        container.addView(view)
        // This assignment replaces any listener from an earlier bind of this holder, so a window
        // visibility change notifies only the item bound last.
        container.onWindowVisibilityChangedListener = (object : WidgetScaleLayout.OnWindowVisibilityChangedListener {
            override fun onWindowVisibilityChanged(visibility: Int) {
                item.onVisible()
            }
        })
    }



}
