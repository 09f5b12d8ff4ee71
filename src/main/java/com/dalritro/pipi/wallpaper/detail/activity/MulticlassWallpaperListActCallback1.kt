/*
 * Adapts an API callback to a list handler: on success it reads one string field of the response,
 * parses it with Gson as a WallPaperBean list and passes that list to onLoaded.
 */
package com.dalritro.pipi.wallpaper.detail.activity

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.json.JSONObject
import unnamed.ApiCallbacks
import unnamed.CipherFacade

class MulticlassWallpaperListActCallback1(private val onLoaded: (ArrayList<WallPaperBean>) -> Unit) : ApiCallbacks.RedPackageCallback {
    override fun onSuccess(obj: JSONObject?) {
        obj?.let {
            val data = GsonUtils.fromJson<ArrayList<WallPaperBean>>(
                    it.optString(CipherFacade.decode("")),
                    GsonUtils.getListType(WallPaperBean::class.java),
            )
            onLoaded(data)
        }
    }

    /**
     * Failures are ignored, so onLoaded is not called in that case.
     */
    override fun onFailure(obj: JSONObject?) = Unit

}
