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
        paramJson.put(StringDecoder.keyedTransform(""), category)
        paramJson.put(StringDecoder.keyedTransform(""), dataType)
        paramJson.put(StringDecoder.keyedTransform(""), serverDataSort)
        if (dataType == StringDecoder.keyedTransform("")) {
            paramJson.put(StringDecoder.keyedTransform(""), StringDecoder.keyedTransform(""))
        }
        RequestModel().requestJson(paramJson, object : ApiCallbacks.RedPackageCallback {
            override fun onError(json: JSONObject?) {
                callback(null)
            }

            override fun onSuccess(json: JSONObject?) {
                val dataJson = if (dataType == StringDecoder.keyedTransform("")) {
                    json?.let {
                        GsonUtils.fromJson<ArrayList<ThemeBean>>(it.optString(StringDecoder.keyedTransform("")), GsonUtils.getListType(
                            ThemeBean::class.java))
                    }
                } else {
                    json?.let {
                        GsonUtils.fromJson<ArrayList<WallPaperBean>>(it.optString(StringDecoder.keyedTransform("")), GsonUtils.getListType(
                            WallPaperBean::class.java))
                    }
                }
                var list = ArrayList<BaseBean>()
                dataJson?.forEach {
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
        paramJson.put(StringDecoder.keyedTransform(""), position)
        RequestModel().requestJsonList(paramJson, object : ApiCallbacks.RedPackageCallback {
            override fun onError(json: JSONObject?) {
                callback(null)
            }

            override fun onSuccess(json: JSONObject?) {
                json?.let {
                    callback(
                        GsonUtils.fromJson<ArrayList<SetSuccessRecommendTabBean>>(
                            it.optString(StringDecoder.keyedTransform("")), GsonUtils.getListType(
                                SetSuccessRecommendTabBean::class.java
                            )
                        )
                    )
                }
            }

        })
    }


}
