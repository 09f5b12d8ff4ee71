/*
 * Extension functions that forward to existing members under the names the config views call:
 * adapter setters, the pinyin flag as a property, and setters for the app-select dialog, the
 * detail page and the effect picker. Each one only delegates and adds no logic.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

// Adapter members the config views call under obfuscated names, matched by their signatures.

/** BaseQuickAdapter.setList */
fun <T> BaseQuickAdapter<T, *>.玩畅玩玩畅畅玩想(list: Collection<T>?) = setList(list)

/** BaseQuickAdapter.setOnItemClickListener */
fun BaseQuickAdapter<*, *>.畅转转转畅想想畅畅畅(listener: OnItemClickListener) = setOnItemClickListener(listener)

// Other names the config views use for existing members (w2).

var com.dalritro.pipi.wallpaper.theme.shortcuts.customize.CustomizeQuickBean.isFirstPingYin: Boolean
    get() = firstPingYin
    set(value) { firstPingYin = value }

/**
 * Both setters only assign the dialog's fields, so the list reference is stored as passed in.
 */
fun AppSelect4QuickStartDialog.setCurAppList(list: ArrayList<com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean>?) { curAppList = list }
fun AppSelect4QuickStartDialog.setListener(l: AppSelect4QuickStartDialog.AppSelectListener?) { listener = l }

/**
 * trackSource and currentMode both return getActionText(), so the two give the same value.
 */
fun com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct.trackSource(): String = getActionText()
fun com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct.currentMode(): String = getActionText()

fun SpecialEffectsSelectView.setEffect(effects: com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig.SpecialEffects) =
    setSelectedEffect(effects)
