/*
 * Connects a request callback to two lambdas. On success, presenter.parseBaseBeanList turns the
 * response into a list for onResult. Any exception, from parsing or from onResult itself, is
 * logged and becomes onError, the same as a request failure.
 */
package com.dalritro.pipi.wallpaper.home

import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.base.constants.Tag
import org.json.JSONObject
import unnamed.ApiCallbacks

internal class HomePresenter29(
    private val onResult: (homeListData: java.util.ArrayList<BaseBean>) -> Unit,
    private val presenter: HomePresenter,
    private val onError: () -> Unit
) :
    ApiCallbacks.RedPackageCallback {

    override fun onSuccess(response: JSONObject?) {
        try {
            onResult(presenter.parseBaseBeanList(response))
        } catch (e: Exception) {
            Tag.logWithTag("${e.message}")
            onError()
        }
    }

    override fun onFailure(response: JSONObject?) {
        onError()
    }

}
