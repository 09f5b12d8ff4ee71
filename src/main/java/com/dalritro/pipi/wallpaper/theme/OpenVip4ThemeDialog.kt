/*
 * Bottom popup built on dialog_open_vip_for_theme that shows the theme author's photo and name.
 * onCreate fills those views from themeBean.author. The close button dismisses the popup, and the
 * grant button calls VipRouter.navigateToVip and then dismisses.
 */
package com.dalritro.pipi.wallpaper.theme

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.base.EventHelper

import de.hdodenhof.circleimageview.CircleImageView

import unnamed.VipRouter

/**
 * 主题开通VIP弹窗
 */
class OpenVip4ThemeDialog(var mContext: Context, var themeBean: ThemeBean) :
    BaseBottomPopupView(mContext) {


    override fun onCreate() {
        super.onCreate()
        val author = themeBean.author
        // A null author, or a null headUrl or name, leaves that view as the layout defines it.
        if (author != null) {
            author.headUrl?.let {
                Glide
                    .with(mContext)
                    .load(it)
                    .into(findViewById<CircleImageView>(R.id.imgAuthorPhoto))
            }
            author.name?.let {
                findViewById<TextView>(R.id.tvAuthorName).text = it
            }
        }

        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }
        // Navigation runs before dismiss, with mContext and a new EventHelper on each click.
        findViewById<TextView>(R.id.tvGrantVip).setOnClickListener {
            VipRouter.navigateToVip(mContext, EventHelper())
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_open_vip_for_theme
    }
}
