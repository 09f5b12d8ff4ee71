package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.json.JSONObject

/**
 * Loads the Mine pages' lists (set history, followed topics, favourites/downloads, 4D set history) one page at a
 * time and hands each page, or the failure, to the page's view. The server paths and field names are hidden.
 */
class MinePresenter(private val view: BaseCallback) {

    private fun pageParams(page: Int, pageSize: Int) = JSONObject().apply {
        put(CipherFacade.keyedTransform(""), page)
        put(CipherFacade.keyedTransform(""), pageSize)
    }

    private fun <T> parseList(json: JSONObject?, type: Class<T>): ArrayList<T> =
        json?.optString(CipherFacade.keyedTransform(""))?.takeIf { it.isNotEmpty() }?.let {
            GsonUtils.fromJson<ArrayList<T>>(it, GsonUtils.getListType(type))
        } ?: ArrayList()

    private fun request(params: JSONObject, onSuccess: (JSONObject?) -> Unit, onFail: () -> Unit) {
        ApiEndpoints().requestWithCallback(params, object : ApiCallbacks.RedPackageCallback {
            override fun onSuccess(json: JSONObject?) = onSuccess(json)
            override fun onFailure(json: JSONObject?) = onFail()
        })
    }

    /** Wallpapers set before (MineListView), filtered by wallpaper type. */
    fun requestWallpaperList(pageIndex: Int, pageSize: Int, wallpaperType: Int) {
        val v = view as MineListView
        request(pageParams(pageIndex, pageSize).put(CipherFacade.keyedTransform(""), wallpaperType),
            { v.onDataLoaded(parseList(it, WallPaperBean::class.java)) }, { v.onLoadFailed(-1) })
    }

    fun loadHasSetList(page: Int, numPerPage: Int, type: Int) = requestWallpaperList(page, numPerPage, type)

    /** 4D wallpapers set before (MineHasSetView). */
    fun requestHasSetGravityList(pageIndex: Int, pageSize: Int) {
        val v = view as MineHasSetView
        request(pageParams(pageIndex, pageSize),
            { v.onDataLoaded(parseList(it, GravityBean::class.java)) }, { v.onLoadFailed(-1) })
    }

    fun requestGravityList(pageIndex: Int, pageSize: Int) = requestHasSetGravityList(pageIndex, pageSize)

    /** Followed topics (SubjectView). */
    fun requestSubjects(page: Int, pageSize: Int) {
        val v = view as SubjectView
        request(pageParams(page, pageSize),
            { v.onSubjectsLoaded(parseList(it, TagGroupBean::class.java)) }, { v.onLoadError(-1) })
    }

    /** Favourite or downloaded wallpapers of a category (WallpaperListView). */
    fun loadPage(page: Int, category: String, pageSize: Int) {
        val v = view as WallpaperListView
        request(pageParams(page, pageSize).put(CipherFacade.keyedTransform(""), category),
            { v.onDataLoaded(parseList(it, WallPaperBean::class.java)) }, { v.onLoadError(-1) })
    }

    /** Wallpapers of a keyword or source (WallpaperListView). */
    fun loadWallpapers(page: Int, keyword: String, pageSize: Int, sourceId: Int) {
        val v = view as WallpaperListView
        val params = pageParams(page, pageSize)
            .put(CipherFacade.keyedTransform(""), keyword)
            .put(CipherFacade.keyedTransform(""), sourceId)
        request(params, { v.onDataLoaded(parseList(it, WallPaperBean::class.java)) }, { v.onLoadError(-1) })
    }
}
