/*
 * Supplies banner pages from OpenVipBannerItemBean entries. Each page inflates
 * item_open_vip_banner into a VipBannerHolder, shows the user name, and loads the head image with
 * Glide, showing the icon placeholder until it arrives.
 */
package com.dalritro.pipi.wallpaper.vip

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerAdapter
import com.dalritro.pipi.wallpaper.R

import java.util.ArrayList


class VipBannerAdapter : BannerAdapter<OpenVipBannerItemBean, VipBannerHolder> {

    /**
     * A second reference to the list handed to the base class; setData replaces it and passes the
     * new list on through setDatas.
     */
    private var dataList: ArrayList<OpenVipBannerItemBean>? = null
    var context: Context;

    constructor(mContext: Context, mData: ArrayList<OpenVipBannerItemBean>?) : super(mData) {
        this.context = mContext
        this.dataList = mData
    }

    fun setData(list: ArrayList<OpenVipBannerItemBean>?) {
        this.dataList = list
        setDatas(list)
    }

    fun getData(): ArrayList<OpenVipBannerItemBean>? {
        return this.dataList
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): VipBannerHolder {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.item_open_vip_banner, parent, false)
        return VipBannerHolder(itemView)
    }

    override fun onBindView(
        holder: VipBannerHolder?,
        data: OpenVipBannerItemBean?,
        position: Int,
        size: Int,
    ) {
        // A null holder skips this line; a null data sets the text to null.
        holder?.authorNameView?.text = data?.userName

        if (holder?.photoView != null) {
            val with = Glide.with(context)
            val load = with.load(data?.userHeadUrl)
            load.placeholder(R.mipmap.icon).into(holder.photoView!!)
        }
    }

    /**
     * Adds to the list held in dataList; when dataList is null, the call does nothing.
     */
    fun appendData(list: ArrayList<OpenVipBannerItemBean>) {
        dataList?.addAll(list)
    }

}
