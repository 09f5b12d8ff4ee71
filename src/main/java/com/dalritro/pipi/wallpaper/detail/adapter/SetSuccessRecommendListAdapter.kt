/*
 * Binds the list of recommended wallpapers and themes shown after a set succeeds, and styles each
 * row by the adapter's mode string. For each row, convert first sizes the preview from the mode.
 * It then sets the play icon from the user's VIP state, picks the button text from the mode, loads
 * the preview image for the bean's type and shows the badge that fits the mode. Every mode check
 * compares against decrypted keys from CipherFacade.
 */
package com.dalritro.pipi.wallpaper.detail.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.theme.ThemeBean
import unnamed.CipherFacade

class SetSuccessRecommendListAdapter(mode: String) :
    BaseQuickAdapter<BaseBean, BaseViewHolder>(R.layout.item_set_success_recommend_list) {


    /**
     * Read each time a row is bound, so a new value only affects rows bound after the change.
     */
    var mode = mode

    override fun convert(holder: BaseViewHolder, bean: BaseBean) {
        resizePreviewImage(holder, bean)
        updateContentState(holder, bean)
    }

    /**
     * 根据设置模式调整预览图高度
     */
    private fun resizePreviewImage(holder: BaseViewHolder, bean: BaseBean) {
        val layoutParams = holder.itemView.findViewById<ImageView>(R.id.imgPreView).layoutParams
        // The first mode key gives the 347dp height and every other mode gives 287dp; getDimension
        // returns pixels as a float, which toInt truncates.
        layoutParams.height = if (mode == CipherFacade.decrypt("")) {
            context.resources.getDimension(R.dimen.pipi_dp_347)
        } else {
            context.resources.getDimension(R.dimen.pipi_dp_287)
        }.toInt()
    }

    /**
     * 更新内容状态（按钮文字、预览图片、角标）
     */
    private fun updateContentState(holder: BaseViewHolder, bean: BaseBean) {
        // The play corner icon shows only when AppManager reports no VIP type of any kind.
        val showVipFlag = !AppManager.hasAnyVipType()
        holder.itemView.findViewById<ImageView>(R.id.imgPlay).visibility = if (showVipFlag) View.VISIBLE else View.GONE

        val view = holder.itemView.findViewById<TextView>(R.id.tvSet)
        // The mode is matched against the decrypted keys in order, the first match sets the button
        // text, and anything unmatched falls to the default text.
        val activityTips = when (mode) {
            CipherFacade.decrypt("") -> CipherFacade.decrypt("")
            CipherFacade.decrypt("") -> CipherFacade.decrypt("")
            CipherFacade.decrypt("") -> CipherFacade.decrypt("")
            CipherFacade.decrypt("") -> CipherFacade.decrypt("")
            else -> CipherFacade.decrypt("")
        }
        view.text = activityTips
        // Wallpapers load their resized image and themes load their cover; any other BaseBean
        // loads nothing, so a recycled row keeps its old picture.
        if (bean is WallPaperBean) {

            Glide.with(context).load(bean.reSizeImg).into(holder.itemView.findViewById<ImageView>(R.id.imgPreView))
        } else if (bean is ThemeBean) {
            Glide.with(context).load(bean.coverImg).into(holder.itemView.findViewById<ImageView>(R.id.imgPreView))
        }
        // Rows are recycled, so the alpha and both badges are reset here; without this, a row once
        // dimmed to 0.6 would stay dim.
        holder.itemView.findViewById<ImageView>(R.id.imgPreView).alpha = 1.0f

        holder.itemView.findViewById<ImageView>(R.id.imgWechat).visibility = View.GONE
        holder.itemView.findViewById<ImageView>(R.id.imgTextLock).visibility = View.GONE
        // One mode shows the WeChat badge and dims the preview, another shows the text lock, and
        // any other mode leaves both hidden.
        when (mode) {
            CipherFacade.decrypt("") -> {
                holder.itemView.findViewById<ImageView>(R.id.imgWechat).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.imgPreView).alpha = 0.6f
            }

            CipherFacade.decrypt("") -> {
                holder.itemView.findViewById<ImageView>(R.id.imgTextLock).visibility = View.VISIBLE
            }
        }
    }
}
