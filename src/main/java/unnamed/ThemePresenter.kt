package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.theme.ThemeBean
import com.dalritro.pipi.wallpaper.theme.bean.ThemeTabBean
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import org.json.JSONObject

/** Asks the server for the theme tabs and for one page of a tab's themes. */
class ThemePresenter {
    private var view: ThemeItemView? = null

    fun attachView(view: ThemeItemView): ThemePresenter {
        this.view = view
        return this
    }

    private var widgetView: WidgetView? = null

    fun attachView(view: WidgetView): ThemePresenter {
        widgetView = view
        return this
    }

    /** One page of the widgets of [sourceType]/[widgetType] for a [WidgetView]; a failed request shows as an empty page. */
    fun requestList(sourceType: String, widgetType: String, page: String, pageSize: String) {
        val params = JSONObject()
        params.put(CipherFacade.keyedTransform(""), sourceType)
        params.put(CipherFacade.keyedTransform(""), widgetType)
        params.put(CipherFacade.keyedTransform(""), page)
        params.put(CipherFacade.keyedTransform(""), pageSize)
        RequestModel().requestJsonList(params, object : ApiCallbacks.RedPackageCallback {
            override fun onError(json: JSONObject?) {
                widgetView?.showList(ArrayList())
            }

            override fun onSuccess(json: JSONObject?) {
                widgetView?.showList(parseList(json, WidgetBean::class.java) ?: ArrayList())
            }
        })
    }

    /** Tabs of the theme screen; null when the request fails. */
    fun loadTabs(callback: (ArrayList<ThemeTabBean>?) -> Unit) {
        RequestModel().requestJsonList(JSONObject(), object : ApiCallbacks.RedPackageCallback {
            override fun onError(json: JSONObject?) {
                callback(null)
            }

            override fun onSuccess(json: JSONObject?) {
                callback(parseList(json, ThemeTabBean::class.java))
            }
        })
    }

    /** One page of the themes under [code]; a failed request shows as an empty page. */
    fun loadThemes(page: Int, pageSize: Int, code: String) {
        val params = JSONObject()
        params.put(CipherFacade.keyedTransform(""), code)
        params.put(CipherFacade.keyedTransform(""), page)
        params.put(CipherFacade.keyedTransform(""), pageSize)
        RequestModel().requestJson(params, object : ApiCallbacks.RedPackageCallback {
            override fun onError(json: JSONObject?) {
                view?.execThemeListData(ArrayList())
            }

            override fun onSuccess(json: JSONObject?) {
                view?.execThemeListData(parseList(json, ThemeBean::class.java) ?: ArrayList())
            }
        })
    }

    /** One theme by id; null when the request fails. */
    fun loadTheme(id: String, callback: (ThemeBean?) -> Unit) {
        val params = JSONObject()
        params.put(CipherFacade.keyedTransform(""), id)
        RequestModel().requestJson(params, object : ApiCallbacks.RedPackageCallback {
            override fun onError(json: JSONObject?) {
                callback(null)
            }

            override fun onSuccess(json: JSONObject?) {
                callback(parseList(json, ThemeBean::class.java)?.firstOrNull())
            }
        })
    }

    private fun <T> parseList(json: JSONObject?, type: Class<T>): ArrayList<T>? = try {
        json?.let { GsonUtils.fromJson<ArrayList<T>>(it.optString(CipherFacade.keyedTransform("")), GsonUtils.getListType(type)) }
    } catch (e: Exception) {
        null
    }
}
