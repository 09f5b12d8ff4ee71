/*
 * When invoked, casts the presenter's view to RefreshCallback and tells it to refresh.
 */
package com.dalritro.pipi.wallpaper.home

import unnamed.RefreshCallback

internal class HomePresenterPostSuggest1OnSuccess1(
    private val presenter: HomePresenter
) : () -> Unit {
    override fun invoke() {
        (presenter.getView() as RefreshCallback).notifyChanged()
    }

}
