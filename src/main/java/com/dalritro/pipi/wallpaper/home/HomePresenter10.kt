package com.dalritro.pipi.wallpaper.home

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.home.bean.HomeDayRecommendBean
import org.json.JSONObject
import unnamed.ApiCallbacks
import unnamed.CipherFacade
import unnamed.ResultCallback

internal class HomePresenter10(val callback: ResultCallback<HomeDayRecommendBean>) :
    ApiCallbacks.RedPackageCallback {

    override fun onSuccess(response: JSONObject?) {
        response?.optString(CipherFacade.decode(""))?.let {
            GsonUtils.fromJson(it, HomeDayRecommendBean::class.java)
        }?.let {
            callback.call(it)
        }
    }

    override fun onFailure(response: JSONObject?) {
        
    }

}
