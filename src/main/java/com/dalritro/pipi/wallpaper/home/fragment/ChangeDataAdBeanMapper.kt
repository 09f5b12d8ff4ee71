/*
 * Maps a list ad slot type to a WallPaperBean: the fixed banner gives WallPaperBean(9), the N21
 * banner gives WallPaperBean(10), and any other type gives the no-argument bean.
 */
package com.dalritro.pipi.wallpaper.home.fragment

import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

object ChangeDataAdBeanMapper : Function1<ListDataHelper.ListAdType, WallPaperBean> {

    override fun invoke(type: ListDataHelper.ListAdType): WallPaperBean {
        return when (type) {
            ListDataHelper.ListAdType.BANNER_FIXED_AD ->  WallPaperBean(9)
            ListDataHelper.ListAdType.BANNER_N21_AD -> WallPaperBean(10)
            else ->  WallPaperBean()
        }
    }
}
