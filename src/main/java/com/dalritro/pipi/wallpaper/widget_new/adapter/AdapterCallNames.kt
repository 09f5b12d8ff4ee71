package com.dalritro.pipi.wallpaper.widget_new.adapter

import android.app.Activity
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import unnamed.AdShower

/** The category list shows a loaded ad with showAd(activity). */
fun AdShower.showAd(activity: Activity) = show(activity)

/** The category list reads the ad flag as a property. */
val WidgetInfoBean.isAdItem: Boolean get() = isAdItem()
