/*
 * Wraps two network requests whose JSONObject parameters use keys from
 * CipherFacade.keyedTransform, and turns the JSON responses into bean lists with GsonUtils. Each
 * call builds a fresh RequestModel and reports null to its callback on error. requestWallpaperList
 * picks ThemeBean or WallPaperBean parsing by comparing dataType with a transformed value, then
 * exposes the result as BaseBean.
 */
package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.detail.model.SetSuccessRecommendTabBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.theme.ThemeBean
import org.json.JSONObject

class RequestHelper {
    fun requestWallpaperList(
        category: String,
        dataType: String,
        serverDataSort: String,
        callback: (List<BaseBean>?) -> Unit
    ) {
        val paramJson = JSONObject()
        paramJson.put(CipherFacade.keyedTransform(""), category)
        paramJson.put(CipherFacade.keyedTransform(""), dataType)
        paramJson.put(CipherFacade.keyedTransform(""), serverDataSort)
        // This extra parameter is added only for this dataType, and the same comparison in
        // onSuccess picks ThemeBean parsing, so both checks have to stay in step.
        if (dataType == CipherFacade.keyedTransform("")) {
            paramJson.put(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
        }
        RequestModel().requestJson(paramJson, object : ApiCallbacks.RedPackageCallback {
            override fun onError(json: JSONObject?) {
                callback(null)
            }

            override fun onSuccess(json: JSONObject?) {
                // A null json skips parsing and leaves dataJson null.
                val dataJson = if (dataType == CipherFacade.keyedTransform("")) {
                    json?.let {
                        GsonUtils.fromJson<ArrayList<ThemeBean>>(it.optString(CipherFacade.keyedTransform("")), GsonUtils.getListType(
                            ThemeBean::class.java))
                    }
                } else {
                    json?.let {
                        GsonUtils.fromJson<ArrayList<WallPaperBean>>(it.optString(CipherFacade.keyedTransform("")), GsonUtils.getListType(
                            WallPaperBean::class.java))
                    }
                }
                // On success the callback always gets a non-null list, which is empty when json or
                // the parsed list was null, because the safe-call forEach then does nothing.
                var list = ArrayList<BaseBean>()
                dataJson?.forEach {
                    // An element that is not a BaseBean would throw ClassCastException here.
                    list.add(it as BaseBean)
                }
                callback(list)
            }

        })
    }


    fun requestRecommendTabs(
        position: String,
        callback: (List<SetSuccessRecommendTabBean>?) -> Unit
    ) {
        val paramJson = JSONObject()
        paramJson.put(CipherFacade.keyedTransform(""), position)
        // Uses requestJsonList rather than requestJson, unlike the wallpaper request.
        RequestModel().requestJsonList(paramJson, object : ApiCallbacks.RedPackageCallback {
            override fun onError(json: JSONObject?) {
                callback(null)
            }

            override fun onSuccess(json: JSONObject?) {
                // With a null json the callback is never invoked, whereas requestWallpaperList
                // still answers with an empty list.
                json?.let {
                    callback(
                        GsonUtils.fromJson<ArrayList<SetSuccessRecommendTabBean>>(
                            it.optString(CipherFacade.keyedTransform("")), GsonUtils.getListType(
                                SetSuccessRecommendTabBean::class.java
                            )
                        )
                    )
                }
            }

        })
    }


}
