/*
 * Sends search requests through a new ApiEndpoints instance per call and passes parsed results to
 * registered listeners. Callers register a WallPaperCallback (setWallPaperCallback or bindView)
 * and a SearchGuessCallback; these nullable fields are read only when a response arrives, so an
 * unset listener drops the result. Each request builds a JSON body or none, sends it with a
 * RedPackageCallback, and on success reads one string field from the response and parses it with
 * GsonUtils.
 */
package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.search.bean.SearchGuessParentBean

import org.json.JSONObject

import unnamed.ApiCallbacks.RedPackageCallback

/**
 * 搜索数据仓库类，负责处理搜索相关的数据请求
 * 包括猜你想搜、壁纸、标签等数据的获取
 */
class SearchRepository {
    /**
     * Each setter replaces the earlier listener; only one of each kind is kept.
     */
    private var wallPaperCallback: WallPaperCallback? = null
    private var searchGuessCallback: SearchGuessCallback? = null

    fun setWallPaperCallback(callback: WallPaperCallback) {
        this.wallPaperCallback = callback
    }

    /**
     * Same as setWallPaperCallback.
     */
    fun bindView(callback: WallPaperCallback) = setWallPaperCallback(callback)

    fun setSearchGuessCallback(callback: SearchGuessCallback) {
        this.searchGuessCallback = callback
    }


    /**
     * 请求猜你想搜数据
     *
     * 成功时解析返回的JSON数据并回调，失败时回调 null
     */
    fun requestSearchGuess() = ApiEndpoints().sendSearchGuessRequest(object : RedPackageCallback {
        override fun onSuccess(jsonObject: JSONObject?) {
            // A null response yields a null bean, so the listener sees the same value as on
            // failure.
            val bean = jsonObject?.let {
                GsonUtils.fromJson(
                    it.optString(CipherFacade.decode("")),
                    SearchGuessParentBean::class.java
                )
            }
            searchGuessCallback?.showGuessData(bean)
        }

        override fun onFailure(jsonObject: JSONObject?) {
            searchGuessCallback?.showGuessData(null)
        }
    })

    /**
     * 请求标签分组数据
     *  name 标签ID
     *  size 每页数量，默认4
     *  page 页码，默认0
     */
    fun requestTagGroups(
        name: Int,
        size: Int = 4,
        page: Int = 0,
    ) {
        // Keys come from CipherFacade.decode; page, name and size are stored under them in this
        // order.
        val params = JSONObject().apply {
            put(CipherFacade.decode(""), page)
            put(CipherFacade.decode(""), name)
            put(CipherFacade.decode(""), size)
        }
        ApiEndpoints().sendTagRequest(params, object : RedPackageCallback {
            override fun onSuccess(jsonObject: JSONObject?) {
                jsonObject?.let {
                    val data: ArrayList<TagGroupBean> = GsonUtils.fromJson(
                        jsonObject.optString(CipherFacade.decode("")),
                        GsonUtils.getListType(TagGroupBean::class.java)
                    )
                }
            }

            // Failures of the tag request produce no callback.
            override fun onFailure(jsonObject: JSONObject?) = Unit
        })
    }

    /**
     * 按关键词请求壁纸数据
     *  substance 搜索关键词
     *  name 标签ID
     *  size 每页数量，默认10
     *  page 页码，默认0
     */
    fun requestWallPapers(
        substance: String,
        name: Int,
        size: Int = 10,
        page: Int = 0,
    ) {
        // The keyword, tag ID, page size and page number go into the body under decoded keys.
        val params = JSONObject().apply {
            put(CipherFacade.decode(""), substance)
            put(CipherFacade.decode(""), name)
            put(CipherFacade.decode(""), size)
            put(CipherFacade.decode(""), page)
        }
        ApiEndpoints().sendJsonRequest(params, object : RedPackageCallback {
            override fun onSuccess(jsonObject: JSONObject?) {
                // 处理搜索结果数据
                val arrayList = jsonObject?.let {
                    // GsonUtils.getListType supplies the element type, since a plain ArrayList
                    // class would lose WallPaperBean under type erasure.
                    return@let GsonUtils.fromJson<ArrayList<WallPaperBean>>(
                        it.optString(CipherFacade.decode("")),
                        GsonUtils.getListType(WallPaperBean::class.java)
                    )
                }
                // A successful call with a null response reaches no listener, neither as a result
                // nor as a failure.
                if (arrayList != null) {
                    // Results are delivered together with the searched keyword.
                    wallPaperCallback?.onSearchResult(arrayList, substance)
                }
            }

            override fun onFailure(jsonObject: JSONObject?) {
                // Any failure is reported as -1, whatever the response holds.
                wallPaperCallback?.onLoadFailed(-1)
            }
        })
    }
}
