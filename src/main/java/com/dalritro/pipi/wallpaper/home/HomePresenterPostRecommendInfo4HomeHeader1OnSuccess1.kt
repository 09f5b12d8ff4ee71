package com.dalritro.pipi.wallpaper.home

import com.dalritro.pipi.wallpaper.home.bean.HomeDayRecommendInfo
import kotlin.jvm.internal.Ref
import unnamed.HomeHeaderView

internal class HomePresenterPostRecommendInfo4HomeHeader1OnSuccess1(
    private val presenter: HomePresenter,
    private val response: Ref.ObjectRef<HomeDayRecommendInfo?>
) : () -> Unit {

    override fun invoke() {
        (presenter.view as HomeHeaderView).setDayRecommend(response.element!!)
    }

}
