/*
 * Function object that shows the recommend info held in the shared Ref on the presenter's view,
 * cast to HomeHeaderCallback. element must be non-null before invoke.
 */
package com.dalritro.pipi.wallpaper.home

import com.dalritro.pipi.wallpaper.home.bean.HomeDayRecommendInfo
import kotlin.jvm.internal.Ref
import unnamed.HomeHeaderCallback

internal class HomePresenterPostRecommendInfo4HomeHeader1OnSuccess1(
    private val presenter: HomePresenter,
    private val response: Ref.ObjectRef<HomeDayRecommendInfo?>
) : () -> Unit {

    override fun invoke() {
        (presenter.getView() as HomeHeaderCallback).showRecommendInfo(response.element!!)
    }

}
