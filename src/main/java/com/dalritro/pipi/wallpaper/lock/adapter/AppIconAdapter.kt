/*
 * Binds each AppInfoBean in the lock view's app icon list to an item_app_icon_list_lock_view row,
 * loading its icon into imgIcon through Glide.
 */
package com.dalritro.pipi.wallpaper.lock.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.theme.AppInfoBean

class AppIconAdapter : BaseQuickAdapter<AppInfoBean, BaseViewHolder>(R.layout.item_app_icon_list_lock_view) {

    override fun convert(holder: BaseViewHolder, bean: AppInfoBean) {
        // A null icon skips the load, so imgIcon is left as it was.
        bean.icon?.also { icon ->
            holder.itemView.findViewById<ImageView>(R.id.imgIcon).also { iconView ->
                Glide.with(context)
                    .load(icon)
                    .into(iconView)
            }
        }
    }

}
