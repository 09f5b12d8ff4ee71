/*
 * Applies one fixed divider style to a DefaultDecoration: a 30 dp gap, converted to pixels with
 * the held context, laid out horizontally.
 */
package com.dalritro.pipi.wallpaper.home.fragment

import android.content.Context
import com.drake.brv.DefaultDecoration
import com.drake.brv.annotaion.DividerOrientation
import unnamed.dpToPx

/**
 * 头部装饰配置器
 */
class HeadDecorationConfigurer(private val context: Context) : (DefaultDecoration) -> Unit {
    override fun invoke(dividerBuilder: DefaultDecoration) {
        dividerBuilder.setDivider(dpToPx(30f, context))
        dividerBuilder.orientation = DividerOrientation.HORIZONTAL
    }
}
