/*
 * Binds wallpaper detail pages. Each item shows the wallpaper image over a StyledPlayerView that
 * zooms and hides its controls, starts with the floating bar visible, and gets click handlers for
 * setting the wallpaper, toggling the bar and applying. convert records each bound holder and bean
 * in dataProvider.holders under its layout position, and refreshItem reads that entry back.
 * Whether the bar is shown is kept in itemView.tag.
 */
package com.dalritro.pipi.wallpaper.nature

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.utils.permission.PermissionHelper
import com.dalritro.pipi.wallpaper.detail.view.BaseDetailAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.CipherFacade
import unnamed.DetailItem
import unnamed.WallpaperVideoController

class NatureDetail4DynamicAdapter(activity: AppCompatActivity, title: String?, var dataProvider: WallpaperVideoController) : BaseDetailAdapter(activity,0,title, R.layout.layout_wallpaper_detail_4_dynamic_nature) {

    override fun convert(holder: BaseViewHolder, bean: WallPaperBean) {
        bindContent(holder,bean)
        bindClickListeners(holder,bean)
        // A later bind at the same position replaces the earlier entry, so the map keeps the
        // newest holder for each position.
        dataProvider.holders.put(holder.layoutPosition,DetailItem(holder,bean))
    }

    override fun refreshItem(i:Int){
        try{
            // A position with no entry makes !! throw, and the empty catch turns that into a
            // no-op.
            val item=dataProvider.holders[i]!!
            releasePlayer(item.holder,item.bean)
        }catch (e:Exception){

        }
    }

    private fun bindContent(holder: BaseViewHolder, bean: WallPaperBean){
        // Every bind resets the bar to shown with tag true, so a recycled holder does not carry
        // over a hidden bar.
        showFloatingBar(holder,bean)
        releasePlayer(holder,bean)
        // Zoom fills the view and crops the video to keep its aspect ratio.
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).resizeMode=
            AspectRatioFrameLayout.RESIZE_MODE_ZOOM

        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).useController=false
        // The still image is shown on every bind and loaded from bean.wallpaperImg.
        holder.itemView.findViewById<ImageView>(R.id.ivDetail).visibility=View.VISIBLE
        Glide.with(hostContext).load(bean.wallpaperImg).into(holder.itemView.findViewById(R.id.ivDetail))
    }

    private fun bindClickListeners(holder: BaseViewHolder, bean: WallPaperBean){
        // 点击设置为壁纸
        holder.itemView.findViewById<LinearLayout>(R.id.setWallpaper).setOnClickListener {
            // When not eligible, setting starts at once; otherwise the read/write permission is
            // requested first, and a denial shows a short toast instead.
            if(!AppManager.isAutoPayEligible()){
                startSetWallpaper(holder,bean)
            }else{
                PermissionHelper
                    .requestRwPermission(activity,object :PermissionHelper.PermissionCallback{
                        override fun onGranted() {
                            startSetWallpaper(holder,bean)
                        }
                        override fun onDenied() {
                            ToastUtils.showShort(CipherFacade.decode(""))
                        }
                    })
            }
        }

        holder.itemView.findViewById<FrameLayout>(R.id.flRoot).setOnClickListener {
            // A tag of true means the bar is showing, so a tap on the root hides it; any other tag
            // value shows it.
            if (holder.itemView.tag==true) {
                hideFloatingBar(holder, bean)
            } else {
                showFloatingBar(holder, bean)
            }
        }

        holder.itemView.findViewById<TextView>(R.id.tvApplySkin).setOnClickListener {
            // The apply button hands the holder and bean to onApplyClick.
            onApplyClick(holder,bean )
        }
    }

    private fun showFloatingBar(holder: BaseViewHolder, bean: WallPaperBean){
        //显示悬浮按钮
        holder.itemView.tag=true
        holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility=View.VISIBLE
    }
    private fun hideFloatingBar(holder: BaseViewHolder, bean: WallPaperBean){
        //隐藏悬浮按钮
        holder.itemView.tag=false
        holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility=View.GONE
    }

    private fun releasePlayer(holder: BaseViewHolder, bean: WallPaperBean){

    }
}
