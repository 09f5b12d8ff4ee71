/*
 * Binds magic items to list cells and supports loading more items. Each preview loads from a
 * cached file named by the item id when that file exists, and from previewImage otherwise. The
 * label image is chosen by the item's vipFeatures flag.
 */
package com.dalritro.pipi.wallpaper.magic.interact

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import java.io.File
import kotlinx.android.synthetic.main.item_magic_head_list.view.*
import unnamed.CipherFacade
import com.chad.library.adapter.base.module.LoadMoreModule

class MagicHeadAdapter : BaseQuickAdapter<MagicBean, BaseViewHolder>(R.layout.item_magic_head_list),
    LoadMoreModule {

    /**
     * 配置目录.
     */
    private var cacheDir = WallPaperModuleHelper.getAppCacheTertiaryPath()

    override fun convert(helper: BaseViewHolder, item: MagicBean) {
        //图片
        val sb = StringBuffer(cacheDir).append(item.id).append(CipherFacade.get(""))
        // The file name is cacheDir, the item id and a CipherFacade suffix, joined directly with
        // no separator.
        val imageFile = File(sb.toString())
        if (imageFile.exists()) {
            Glide.with(context).load(imageFile)
                .into(helper.itemView.magicHeadPreviewImage)
        } else {
            Glide.with(context).load(item.previewImage)
                .into(helper.itemView.magicHeadPreviewImage)
        }
        //VIP标识
        if (item.vipFeatures == 1) {
            Glide.with(context).load(R.mipmap.ic_list_item_vip_tag2)
                .into(helper.itemView.magictypeLabel)
        } else {
            Glide.with(context).load(R.mipmap.bg_magic)
                .into(helper.itemView.magictypeLabel)
        }
    }
}
