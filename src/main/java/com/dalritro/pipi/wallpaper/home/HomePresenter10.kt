/*
 * Request callback that reads a string field from a successful response and parses it with Gson
 * into HomeDayRecommendInfo for callback. A null response or a null parse result skips the
 * callback, and failures do nothing.
 */
package com.dalritro.pipi.wallpaper.home

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.home.bean.HomeDayRecommendInfo
import org.json.JSONObject
import unnamed.ApiCallbacks
import unnamed.CipherFacade
import unnamed.ResultCallback

internal class HomePresenter10(val callback: ResultCallback<HomeDayRecommendInfo>) :
    ApiCallbacks.RedPackageCallback {

    override fun onSuccess(response: JSONObject?) {
        response?.optString(CipherFacade.decode(""))?.let {
            GsonUtils.fromJson(it, HomeDayRecommendInfo::class.java)
        }?.let {
            callback.call(it)
        }
    }

    override fun onFailure(response: JSONObject?) {
        
    }

}
