package com.dalritro.pipi.wallpaper.widget_new.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener

// Adapter members the widget lists call under obfuscated names, matched by their signatures.

/** BaseQuickAdapter.setList */
fun <T> BaseQuickAdapter<T, *>.玩畅玩玩畅畅玩想(list: Collection<T>?) = setList(list)

/** BaseQuickAdapter.addChildClickViewIds */
fun BaseQuickAdapter<*, *>.玩想想想玩玩想想(vararg viewIds: Int) = addChildClickViewIds(*viewIds)

/** BaseQuickAdapter.setOnItemClickListener */
fun BaseQuickAdapter<*, *>.畅转转转畅想想畅畅畅(listener: OnItemClickListener) = setOnItemClickListener(listener)

/** BaseQuickAdapter.setOnItemChildClickListener */
fun BaseQuickAdapter<*, *>.转畅玩畅想畅(listener: OnItemChildClickListener) = setOnItemChildClickListener(listener)
