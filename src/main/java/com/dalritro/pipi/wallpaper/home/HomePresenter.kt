/*
 * Turns view requests into network calls and routes the parsed replies back to views. Each load
 * method builds a JSONObject of parameters whose keys come from CipherFacade.keyedTransform,
 * starts a new ApiEndpoints request with an anonymous RedPackageCallback, reads one field of the
 * reply with optString, parses it with GsonUtils into beans or bean lists, and hands the result to
 * a view. Replies go either to the constructor's BaseCallback, which is tested with `is` against
 * narrower view interfaces, or to one of the per-feature listener fields filled by the bind/set
 * methods. Those fields are read when the reply arrives, not when the request starts, so a
 * listener must be in place by then, and a null listener drops both result and error. Mixed-type
 * pages are decoded item by item through parseBaseBeanList and parseBaseBean, and the one-line
 * methods at the end forward to the load methods with reordered arguments.
 */
package com.dalritro.pipi.wallpaper.home

import unnamed.postCategories
import unnamed.postDayRecommend
import unnamed.postDayRecommendInfo
import unnamed.postDayRecommendList
import unnamed.postDayRecommendList2
import unnamed.postExtraWallpapers
import unnamed.postGravityList
import unnamed.postHomeItems
import unnamed.postHomeRecommend
import unnamed.postKeywordWallpapers
import unnamed.postLandingBean
import unnamed.postLandingByKeyword
import unnamed.postLandingList
import unnamed.postMagicBean
import unnamed.postMagicList
import unnamed.postMixedList
import unnamed.postPopularRecommend
import unnamed.postPositionWallpapers
import unnamed.postRanking
import unnamed.postRecommendWallpapers
import unnamed.postRelatedWallpapers
import unnamed.postSearchPageList
import unnamed.postSearchResults
import unnamed.postSuggestion
import unnamed.postTagGroupPage
import unnamed.postTagGroups
import unnamed.postThemeWallpapers
import unnamed.postTopicWallpapers
import unnamed.postUserInfo
import unnamed.postWallpaperList
import unnamed.postWallpaperPage
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.avatar.AvatarBean
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.expand.runOnMain
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.DayRecommendListBean
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import com.dalritro.pipi.wallpaper.home.bean.HomeDayRecommendInfo
import com.dalritro.pipi.wallpaper.home.bean.HomeItemBean
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import com.dalritro.pipi.wallpaper.home.bean.PopularRecommendBean
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean
import com.dalritro.pipi.wallpaper.home.bean.TopicWallPaperBean
import com.dalritro.pipi.wallpaper.home.bean.UserInfoBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperBean
import org.json.JSONException
import org.json.JSONObject
import unnamed.ApiCallbacks.RedPackageCallback
import unnamed.ApiEndpoints
import unnamed.BaseCallback
import unnamed.CategoryCallback
import unnamed.CategoryListener
import unnamed.CipherFacade
import unnamed.CollectionCallback
import unnamed.DayRecommendView
import unnamed.DecorateView
import unnamed.ExtraCallback
import unnamed.GravityView
import unnamed.HomeHeaderCallback
import unnamed.HomeTabContract
import unnamed.LandingBeanCallback
import unnamed.LandingItemListener
import unnamed.MagicBeanCallback
import unnamed.MagicCallback
import unnamed.PopularCallback
import unnamed.RefreshCallback
import unnamed.ResultCallback
import unnamed.SearchResultCallback
import unnamed.TagGroupCallback
import unnamed.ThemeCallback
import unnamed.TopicWallPaperCallback
import unnamed.UserInfoCallback
import unnamed.WallPaperListListener
import unnamed.WallpaperPageView

/**
 * callback may be null and can be swapped by setView at any time; every handler below re-reads it
 * when the reply arrives. Failure paths call showError on it whatever its type, while the success
 * paths of loadHomeHeaderInfo, loadHomeItems, postSuggest and loadHomeRecommend deliver only if it
 * also implements the interface they test, so a view lacking that interface sees errors from those
 * requests but never their data.
 */
class HomePresenter(private var callback: BaseCallback? = null) {


    /**
     * Each of these fields is the receiver for one family of replies: its load methods call
     * showError on it on failure and a feature method on success, and a null field means the reply
     * is discarded silently.
     */
    private var topicCallback: TopicWallPaperCallback? = null
    private var tagCallback: TagGroupCallback? = null
    private var popularCallback: PopularCallback? = null
    private var magicCallback: MagicCallback? = null
    /**
     * Holds a DecorateView; loadRankingWallpapers delivers its list through onRankingList, and
     * both bindRankingCallback and setRankingCallback write this one field.
     */
    private var rankingCallback: DecorateView? = null
    private var userInfoCallback: UserInfoCallback? = null
    private var categoryCallback: CategoryCallback? = null
    /**
     * Shared by loadRecommendWallpapers, loadPositionWallpapers, loadKeywordWallpapers,
     * loadRelatedWallpapers and loadWallpaperList, which all call onWallpapersLoaded, so a view
     * with several of these in flight receives the lists in arrival order with nothing in the call
     * telling them apart.
     */
    private var wallpaperCallback: WallPaperListListener? = null
    private var themeCallback: ThemeCallback? = null
    private var gravityCallback: GravityView? = null
    private var dayRecommendCallback: DayRecommendView? = null
    private var extraCallback: ExtraCallback? = null
    private var landingCallback: LandingBeanCallback? = null
    /**
     * Shared by loadLandingByKeyword, loadDefaultLanding and loadLandingList, all of which call
     * onLandingItems, with an empty list when the reply has no parsable data.
     */
    private var landingListCallback: LandingItemListener? = null
    private var magicBeanCallback: MagicBeanCallback? = null
    private var collectionCallback: CollectionCallback? = null
    /**
     * Receives loadSearchResults replies; bindSearchResultCallback and setSearchResultCallback are
     * interchangeable ways to fill it.
     */
    private var searchResultCallback: SearchResultCallback? = null

    /**
     * Fetches the day-recommend header with no parameters. A failure reaches any BaseCallback
     * through showError, but the parsed HomeDayRecommendInfo is shown only when the view is a
     * HomeHeaderCallback, and that delivery is wrapped in runOnMain.
     */
    fun loadHomeHeaderInfo() {
        ApiEndpoints().postDayRecommendInfo(object : RedPackageCallback {
            override fun onFailure(json: JSONObject?) {
                callback?.showError()
            }

            override fun onSuccess(json: JSONObject?) {
                // A null reply still leads to a showRecommendInfo call with null, so the header
                // view has to cope with a missing info object.
                val info = if (json == null) {
                    null
                } else {
                    // optString yields the field as text, turning a nested object into its JSON
                    // form, which GsonUtils then parses into the bean; the same read-then-parse
                    // step recurs in every handler below.
                    GsonUtils.fromJson(
                        json.optString(CipherFacade.keyedTransform("")),
                        HomeDayRecommendInfo::class.java
                    )
                }
                if (callback is HomeHeaderCallback) {
                    // The cast inside the posted block reads callback again, so it relies on
                    // callback still being a HomeHeaderCallback when the block runs, not only when
                    // it was tested.
                    runOnMain {
                        (callback as HomeHeaderCallback).showRecommendInfo(info)
                    }
                }
            }
        })
    }

    /**
     * Fetches the user's info without parameters and reports to userInfoCallback, which has to be
     * filled through bindUserInfoCallback or setUserInfoCallback before the reply arrives.
     */
    fun loadUserInfo() {
        ApiEndpoints().postUserInfo(object : RedPackageCallback {
            override fun onFailure(json: JSONObject?) {
                userInfoCallback?.showError()
            }

            override fun onSuccess(json: JSONObject?) {
                val bean = if (json == null) null else {
                    GsonUtils.fromJson(
                        json.optString(CipherFacade.keyedTransform("")),
                        UserInfoBean::class.java
                    )
                }
                userInfoCallback?.onUserInfoChanged(bean as UserInfoBean)
            }
        })
    }

    /**
     * Sends two integers to the postDayRecommendList endpoint and, on success, notifies the view
     * as a RefreshCallback without reading the reply body. followTag forwards here with the tag id
     * as playType and its state as playId, so followTag(42, 1) sends 42 and then 1. Unlike
     * postSuggest, this success path neither tests the view's type nor uses runOnMain.
     */
    @Throws(JSONException::class)
    fun reportPlayAction(playType: Int, playId: Int) {
        // Keys are inserted in parameter order; JSONObject.put is declared to throw JSONException,
        // which this method passes on to its caller through @Throws.
        val params = JSONObject().apply {
            put(CipherFacade.keyedTransform(""), playType)
            put(CipherFacade.keyedTransform(""), playId)
        }
        ApiEndpoints().postDayRecommendList(params, object : RedPackageCallback {
            override fun onFailure(json: JSONObject?) {
                callback?.showError()
            }

            override fun onSuccess(json: JSONObject?) {
                (callback as RefreshCallback).notifyChanged()
            }
        })
    }

    /**
     * Loads one page of home items for a source type and tab type and converts them to wallpapers
     * before passing them to a HomeTabContract view. type is both sent in the request and written
     * into each wallpaper's pageNo by toWallPapers, so every returned wallpaper carries the tab
     * type it was requested for.
     */
    fun loadHomeItems(
        sourceType: Int,
        type: Int,
        pageSize: Int = 10,
        pageNo: Int = 0,
        sort: String? = ""
    ) {
        // The five values go in the order sourceType, type, pageSize, pageNo and the style flag;
        // with the defaults, loadHomeItems(3, 2) sends 3, 2, 10, 0 and then the flag.
        val params = JSONObject()
        params.put(CipherFacade.keyedTransform(""), sourceType)
        params.put(CipherFacade.keyedTransform(""), type)
        params.put(CipherFacade.keyedTransform(""), pageSize)
        params.put(CipherFacade.keyedTransform(""), pageNo)
        // The flag is inverted: it is 1 when AppManager.isAppStyleEnabled() returns false and 0
        // when it returns true.
        params.put(CipherFacade.keyedTransform(""), if (!AppManager.isAppStyleEnabled()) 1 else 0)
        ApiEndpoints().postHomeItems(params, object : RedPackageCallback {
            override fun onFailure(json: JSONObject?) {
                callback?.showError()
            }

            override fun onSuccess(json: JSONObject?) {
                val data = if (json == null) null else {
                    val json1 = json.optString(CipherFacade.keyedTransform(""))
                    GsonUtils.fromJson<ArrayList<HomeItemBean>>(
                        json1,
                        GsonUtils.getListType(HomeItemBean::class.java)
                    )
                }
                // Only a HomeTabContract view receives the list; for any other BaseCallback a
                // successful reply is dropped, while failures still call showError.
                if (callback is HomeTabContract) {
                    (callback as HomeTabContract)
                        .onWallPaperListLoaded(toWallPapers(data as ArrayList<HomeItemBean>, type))
                }
            }
        })
    }

    // Maps each home item's type to the display type of its wallpaper; items without data are skipped.
    private fun toWallPapers(
        items: ArrayList<HomeItemBean>,
        type: Int
    ): ArrayList<WallPaperBean> {
        // The returned list is new, but its elements are the same WallPaperBean objects held by
        // the parsed items, modified in place.
        val wallPapers = ArrayList<WallPaperBean>()
        for (item in items) {
            val inner = item.data
            // pageNo is overwritten with the tab type before the null check; the safe call makes a
            // data-less item a no-op here, and the check below then skips it, so the output can be
            // shorter than items.
            inner?.pageNo = type
            if (inner == null) {
                continue
            }
            // Translates the home item type into the wallpaper display type: for example an item
            // of type 3 gives a wallpaper of type 8, and type 10 gives 12. Item types not listed,
            // such as 4 or 5, fall through and keep whatever type the wallpaper was parsed with.
            when (item.type) {
                0 -> inner.type = 0
                1 -> inner.type = 5
                2 -> inner.type = 6
                3 -> inner.type = 8
                6 -> inner.type = 11
                10 -> inner.type = 12
            }
            // Surviving wallpapers keep the order the server sent them in.
            wallPapers.add(inner)
        }
        return wallPapers
    }

    /**
     * Submits a text with a type, defaulting to 0. On success a RefreshCallback view is asked
     * through runOnMain to refresh; the reply body is ignored, and a view that is not a
     * RefreshCallback gets nothing on success.
     */
    fun postSuggest(text: String, type: Int = 0) {
        val params = JSONObject().apply {
            put(CipherFacade.keyedTransform(""), text)
            put(CipherFacade.keyedTransform(""), type)
        }
        ApiEndpoints().postSuggestion(params, object : RedPackageCallback {
            override fun onFailure(json: JSONObject?) {
                callback?.showError()
            }

            override fun onSuccess(json: JSONObject?) {
                if (callback is RefreshCallback) {
                    runOnMain {
                        (callback as RefreshCallback).notifyChanged()
                    }
                }
            }
        })
    }

    /**
     * Returns whatever bindDayRecommendCallback or setDayRecommendCallback last stored, or null.
     */
    fun getDayRecommendCallback(): DayRecommendView? {
        return dayRecommendCallback
    }

    /**
     * Unlike the JSON-parameter requests, sourceType is handed to the endpoint as a plain
     * argument. The reply is parsed as a CategoryBean list and passed to onCategoriesLoaded when
     * the view is a CategoryListener; requestCategoryList forwards here.
     */
    fun loadHomeRecommend(sourceType: Int = 0) {
        ApiEndpoints().postHomeRecommend(sourceType, object : RedPackageCallback {
            override fun onFailure(json: JSONObject?) {
                callback?.showError()
            }

            override fun onSuccess(json: JSONObject?) {
                val data = if (json == null) null else {
                    GsonUtils.fromJson<ArrayList<CategoryBean>>(
                        json.optString(CipherFacade.keyedTransform("")),
                        GsonUtils.getListType(CategoryBean::class.java)
                    )
                }
                // A null reply becomes an empty list, so the listener always receives a non-null
                // list.
                if (callback is CategoryListener) {
                    (callback as CategoryListener)
                        .onCategoriesLoaded(data ?: ArrayList())
                }
            }
        })
    }

    /**
     * Requests the theme wallpapers with no parameters and hands the parsed list to
     * themeCallback.setThemeWallpapers.
     */
    fun loadThemeWallpapers() {
        ApiEndpoints().postThemeWallpapers(object : RedPackageCallback {
            override fun onFailure(json: JSONObject?) {
                themeCallback?.showError()
            }

            override fun onSuccess(json: JSONObject?) {
                val data = if (json == null) null else {
                    GsonUtils.fromJson<ArrayList<WallPaperBean>>(
                        json.optString(CipherFacade.keyedTransform("")),
                        GsonUtils.getListType(WallPaperBean::class.java)
                    )
                }
                themeCallback?.setThemeWallpapers(data as ArrayList<WallPaperBean>)
            }
        })
    }

    fun getLandingCallback(): LandingBeanCallback? {
        return landingCallback
    }

    /**
     * Sends period, pages and a fixed 0 in that order and delivers the parsed WallPaperBean list
     * to rankingCallback.onRankingList; pages defaults to 10.
     */
    fun loadRankingWallpapers(period: Int, pages: Int = 10) {
        val params = JSONObject().apply {
            put(CipherFacade.keyedTransform(""), period)
            put(CipherFacade.keyedTransform(""), pages)
            put(CipherFacade.keyedTransform(""), 0)
        }
        ApiEndpoints().postRanking(params, object : RedPackageCallback {
            override fun onFailure(json: JSONObject?) {
                rankingCallback?.showError()
            }

            override fun onSuccess(json: JSONObject?) {
                val data = if (json == null) null else {
                    GsonUtils.fromJson<ArrayList<WallPaperBean>>(
                        json.optString(CipherFacade.keyedTransform("")),
                        GsonUtils.getListType(WallPaperBean::class.java)
                    )
                }
                rankingCallback?.onRankingList(data as ArrayList<WallPaperBean>)
            }
        })
    }

    fun getTopicCallback(): TopicWallPaperCallback? {
        return topicCallback
    }

    /**
     * The parameters are put as topicId, pageNo, pageSize, type, an order that differs from the
     * signature, where pageSize precedes pageNo. pageNo defaults to 26 but pageSize has no
     * default, so the positional call loadTopicWallpapers(5, 20) sends topic 5, page 26, size 20
     * and type 0.
     */
    fun loadTopicWallpapers(topicId: Int, pageSize: Int, pageNo: Int = 26, type: Int = 0) {
        val params = JSONObject().apply {
            put(CipherFacade.keyedTransform(""), topicId)
            put(CipherFacade.keyedTransform(""), pageNo)
            put(CipherFacade.keyedTransform(""), pageSize)
            put(CipherFacade.keyedTransform(""), type)
        }
        ApiEndpoints().postTopicWallpapers(params, object : RedPackageCallback {
            override fun onFailure(json: JSONObject?) {
                topicCallback?.showError()
            }

            override fun onSuccess(json: JSONObject?) {
                val bean = if (json == null) null else {
                    GsonUtils.fromJson(
                        json.optString(CipherFacade.keyedTransform("")),
                        TopicWallPaperBean::class.java
                    )
                }
                topicCallback?.onTopicSelected(bean as TopicWallPaperBean)
            }
        })
    }

    /**
     * Requests the tag groups of a source type and delivers them through onTagGroupsChanged, while
     * loadTagGroupPage sends its pages to the same tagCallback through onTagGroupsLoaded, so the
     * two replies arrive through different methods.
     */
    @Throws(JSONException::class)
    fun loadTagGroups(sourceType: Int = 0) {
        val params = JSONObject().apply {
            put(CipherFacade.keyedTransform(""), sourceType)
        }
        ApiEndpoints().postTagGroups(params, object : RedPackageCallback {
            override fun onFailure(json: JSONObject?) {
                tagCallback?.showError()
            }

            override fun onSuccess(json: JSONObject?) {
                val data = if (json == null) null else {
                    GsonUtils.fromJson<ArrayList<TagGroupBean>>(
                        json.optString(CipherFacade.keyedTransform("")),
                        GsonUtils.getListType(TagGroupBean::class.java)
                    )
                }
                // A null reply becomes an empty list.
                tagCallback?.onTagGroupsChanged(data ?: ArrayList())
            }
        })
    }

    fun getCategoryCallback(): CategoryCallback? {
        return categoryCallback
    }

    /**
     * callback is the BaseCallback used by the requests that test or cast the view; setView
     * replaces it and also affects replies still in flight, since handlers read the field when
     * they run.
     */
    fun getView(): BaseCallback? {
        return callback
    }

    fun setView(view: BaseCallback?) {
        callback = view
    }

    /**
     * bindRankingCallback and setRankingCallback are identical; the same bind/set pairing,
     * differing at most in nullability or return type, repeats for every listener field.
     */
    fun bindRankingCallback(res: DecorateView?) {
        rankingCallback = res
    }

    fun setRankingCallback(res: DecorateView?) {
        rankingCallback = res
    }

    /**
     * Sends the type to postDayRecommendList2, a different endpoint from the postDayRecommendList
     * used by reportPlayAction, and passes the parsed DayRecommendListBean to
     * dayRecommendCallback.showDayRecommend.
     */
    fun loadDayRecommendList(type: Int) {
        val params = JSONObject().apply {
            put(CipherFacade.keyedTransform(""), type)
        }
        ApiEndpoints().postDayRecommendList2(params, object : RedPackageCallback {
            override fun onFailure(json: JSONObject?) {
                dayRecommendCallback?.showError()
            }

            override fun onSuccess(json: JSONObject?) {
                val bean = if (json == null) null else {
                    GsonUtils.fromJson(
                        json.optString(CipherFacade.keyedTransform("")),
                        DayRecommendListBean::class.java
                    )
                }
                dayRecommendCallback?.showDayRecommend(bean!!)
            }
        })
    }

    /**
     * Fetches one MagicBean with no parameters; magicBeanCallback receives it as parsed, including
     * null when the reply is null.
     */
    fun loadMagicBean() {
        ApiEndpoints().postMagicBean(object : RedPackageCallback {
            override fun onFailure(json: JSONObject?) {
                magicBeanCallback?.showError()
            }

            override fun onSuccess(json: JSONObject?) {
                val bean = if (json == null) null else {
                    GsonUtils.fromJson(
                        json.optString(CipherFacade.keyedTransform("")),
                        MagicBean::class.java
                    )
                }
                magicBeanCallback?.onMagicBean(bean)
            }
        })
    }

    /**
     * Has the same effect as setSearchResultCallback below; both accept null to clear the
     * listener.
     */
    fun bindSearchResultCallback(callback: SearchResultCallback?) {
        searchResultCallback = callback
    }

    fun setSearchResultCallback(callback: SearchResultCallback?) {
        searchResultCallback = callback
    }

    fun getSearchResultCallback(): SearchResultCallback? {
        return searchResultCallback
    }

    /**
     * Sends text, sourceType and the fixed values 16 and 0, and delivers the MagicBean list to
     * magicCallback.setMagicBeans, the same listener and method used by loadMagicList, so a view
     * that issued both cannot tell from the call which request a list answers. When text is null,
     * JSONObject.put removes that key instead of storing it.
     */
    fun loadSearchPage(sourceType: Int, text: String? = "") {
        val params = JSONObject().apply {
            put(CipherFacade.keyedTransform(""), text)
            put(CipherFacade.keyedTransform(""), sourceType)
            put(CipherFacade.keyedTransform(""), 16)
            put(CipherFacade.keyedTransform(""), 0)
        }
        ApiEndpoints().postSearchPageList(params, object : RedPackageCallback {
            override fun onFailure(json: JSONObject?) {
                magicCallback?.showError()
            }

            override fun onSuccess(json: JSONObject?) {
                val beans = if (json == null) null else {
                    GsonUtils.fromJson<ArrayList<MagicBean>>(
                        json.optString(CipherFacade.keyedTransform("")),
                        GsonUtils.getListType(MagicBean::class.java)
                    )
                }
                magicCallback?.setMagicBeans(beans ?: ArrayList())
            }
        })
    }

    /**
     * Sends sourceType with the fixed value 16 and delivers the MagicBean list, or an empty list
     * for a null reply, to magicCallback.setMagicBeans.
     */
    fun loadMagicList(sourceType: Int) {
        val params = JSONObject().apply {
            put(CipherFacade.keyedTransform(""), sourceType)
            put(CipherFacade.keyedTransform(""), 16)
        }
        ApiEndpoints().postMagicList(params, object : RedPackageCallback {
            override fun onFailure(json: JSONObject?) {
                magicCallback?.showError()
            }

            override fun onSuccess(json: JSONObject?) {
                val beans = if (json == null) null else {
                    GsonUtils.fromJson<ArrayList<MagicBean>>(
                        json.optString(CipherFacade.keyedTransform("")),
                        GsonUtils.getListType(MagicBean::class.java)
                    )
                }
                magicCallback?.setMagicBeans(beans ?: ArrayList())
            }
        })
    }

    /**
     * Sends promotePosition with the fixed value 22, logs the raw reply through
     * Tag.instance.logMessage before parsing, and passes the WallPaperBean list to
     * wallpaperCallback.onWallpapersLoaded.
     */
    fun loadRecommendWallpapers(promotePosition: Int) {
        val params = JSONObject().apply {
            put(CipherFacade.keyedTransform(""), promotePosition)
            put(CipherFacade.keyedTransform(""), 22)
        }
        ApiEndpoints().postRecommendWallpapers(params, object : RedPackageCallback {
            override fun onFailure(json: JSONObject?) {
                wallpaperCallback?.showError()
            }

            override fun onSuccess(json: JSONObject?) {
                // json is appended as text, so a null reply is logged too, before the parse below.
                Tag.instance.logMessage(CipherFacade.keyedTransform("") + json)
                val list = if (json == null) null else {
                    GsonUtils.fromJson<ArrayList<WallPaperBean>>(
                        json.optString(CipherFacade.keyedTransform("")),
                        GsonUtils.getListType(WallPaperBean::class.java)
                    )
                }
                wallpaperCallback?.onWallpapersLoaded(list as ArrayList<WallPaperBean>)
            }
        })
    }

    /**
     * Builds exactly the same parameters and logging as loadRecommendWallpapers; only the
     * endpoint, postPositionWallpapers, differs, and the result goes to the same
     * onWallpapersLoaded.
     */
    fun loadPositionWallpapers(promotePosition: Int) {
        val params = JSONObject().apply {
            put(CipherFacade.keyedTransform(""), promotePosition)
            put(CipherFacade.keyedTransform(""), 22)
        }
        ApiEndpoints().postPositionWallpapers(params, object : RedPackageCallback {
            override fun onFailure(json: JSONObject?) {
                wallpaperCallback?.showError()
            }

            override fun onSuccess(json: JSONObject?) {
                Tag.instance.logMessage(CipherFacade.keyedTransform("") + json)
                val list = if (json == null) null else {
                    GsonUtils.fromJson<ArrayList<WallPaperBean>>(
                        json.optString(CipherFacade.keyedTransform("")),
                        GsonUtils.getListType(WallPaperBean::class.java)
                    )
                }
                wallpaperCallback?.onWallpapersLoaded(list as ArrayList<WallPaperBean>)
            }
        })
    }

    /**
     * Sends sourceType, the fixed value 22, the keyword and pageNo. loadSearchWallpapers and
     * loadAuthorPage both reach this method with their arguments reordered: loadAuthorPage(2,
     * name, 1) calls it with sourceType 1 and pageNo 2.
     */
    fun loadKeywordWallpapers(sourceType: Int, keyword: String, pageNo: Int) {
        val params = JSONObject().apply {
            put(CipherFacade.keyedTransform(""), sourceType)
            put(CipherFacade.keyedTransform(""), 22)
            put(CipherFacade.keyedTransform(""), keyword)
            put(CipherFacade.keyedTransform(""), pageNo)
        }
        ApiEndpoints().postKeywordWallpapers(params, object : RedPackageCallback {
            override fun onFailure(json: JSONObject?) {
                wallpaperCallback?.showError()
            }

            override fun onSuccess(json: JSONObject?) {
                val list = if (json == null) null else {
                    GsonUtils.fromJson<ArrayList<WallPaperBean>>(
                        json.optString(CipherFacade.keyedTransform("")),
                        GsonUtils.getListType(WallPaperBean::class.java)
                    )
                }
                wallpaperCallback?.onWallpapersLoaded(list as ArrayList<WallPaperBean>)
            }
        })
    }

    /**
     * Sends only the id and reports the WallPaperBean list to wallpaperCallback; loadWallpapers
     * forwards here.
     */
    fun loadRelatedWallpapers(id: Int) {
        val params = JSONObject().apply {
            put(CipherFacade.keyedTransform(""), id)
        }
        ApiEndpoints().postRelatedWallpapers(params, object : RedPackageCallback {
            override fun onFailure(json: JSONObject?) {
                wallpaperCallback?.showError()
            }

            override fun onSuccess(json: JSONObject?) {
                val list = if (json == null) null else {
                    GsonUtils.fromJson<ArrayList<WallPaperBean>>(
                        json.optString(CipherFacade.keyedTransform("")),
                        GsonUtils.getListType(WallPaperBean::class.java)
                    )
                }
                wallpaperCallback?.onWallpapersLoaded(list as ArrayList<WallPaperBean>)
            }
        })
    }

    /**
     * Sends sourceType, type, pageSize and pageNo, the last two defaulting to 10 and 0, and gives
     * the parsed WallPaperBean list, or an empty one, to searchResultCallback.onSearchResults.
     */
    fun loadSearchResults(
        sourceType: Int,
        type: Int,
        pageSize: Int = 10,
        pageNo: Int = 0,
        sort: String? = ""
    ) {
        val params = JSONObject().apply {
            put(CipherFacade.keyedTransform(""), sourceType)
            put(CipherFacade.keyedTransform(""), type)
            put(CipherFacade.keyedTransform(""), pageSize)
            put(CipherFacade.keyedTransform(""), pageNo)
        }
        ApiEndpoints().postSearchResults(params, object : RedPackageCallback {
            override fun onFailure(json: JSONObject?) {
                searchResultCallback?.showError()
            }

            override fun onSuccess(json: JSONObject?) {
                val data = if (json == null) null else {
                    GsonUtils.fromJson<ArrayList<WallPaperBean>>(
                        json.optString(CipherFacade.keyedTransform("")),
                        GsonUtils.getListType(WallPaperBean::class.java)
                    )
                }
                searchResultCallback?.onSearchResults(data ?: ArrayList())
            }
        })
    }

    /**
     * Like loadHomeRecommend, passes sourceType as a plain argument and parses a CategoryBean
     * list, but delivers to the categoryCallback field through setCategories instead of to the
     * BaseCallback.
     */
    fun loadCategories(sourceType: Int = 0) {
        ApiEndpoints().postCategories(sourceType, object : RedPackageCallback {
            override fun onFailure(json: JSONObject?) {
                categoryCallback?.showError()
            }

            override fun onSuccess(json: JSONObject?) {
                val categories = if (json == null) null else {
                    GsonUtils.fromJson<ArrayList<CategoryBean>>(
                        json.optString(CipherFacade.keyedTransform("")),
                        GsonUtils.getListType(CategoryBean::class.java)
                    )
                }
                categoryCallback?.setCategories(categories ?: ArrayList())
            }
        })
    }

    /**
     * Returns the presenter so binding can be chained onto construction, unlike
     * setCategoryCallback, which also accepts null and returns nothing.
     */
    fun bindCategoryCallback(res: CategoryCallback): HomePresenter {
        categoryCallback = res
        return this
    }

    fun setCategoryCallback(res: CategoryCallback?) {
        categoryCallback = res
    }

    /**
     * Decodes a mixed page: an absent json gives an empty list, otherwise one array field is read,
     * logged through Tag.instance.logWithTag, and each element is decoded by parseBaseBean. Any
     * exception inside is replaced by a new Exception whose message comes from
     * CipherFacade.keyedTransform, without the original as cause, so loadMixedList only learns
     * that decoding failed.
     */
    @Throws(Exception::class)
    fun parseBaseBeanList(json: JSONObject?): ArrayList<BaseBean> {
        val result = ArrayList<BaseBean>()
        if (json == null) {
            return result
        }
        try {
            val items = json.optJSONArray(CipherFacade.keyedTransform(""))
            Tag.instance.logWithTag(CipherFacade.keyedTransform("") + items)
            // If the array field is absent, items is null and the !! throws, which the catch turns
            // into the generic exception; an empty array yields an empty list.
            val count = items!!.length()
            for (index in 0 until count) {
                // Every element has to be a JSONObject; one element of another kind makes the cast
                // throw and fails the whole page instead of being skipped.
                val bean = parseBaseBean(items.get(index) as JSONObject)
                // Items that parseBaseBean returns null for are left out, so the list can be
                // shorter than the array.
                bean?.let { result.add(it) }
            }
            return result
        } catch (ex: Exception) {
            throw Exception(CipherFacade.keyedTransform(""))
        }
    }

    fun getTagCallback(): TagGroupCallback? {
        return tagCallback
    }

    fun getGravityCallback(): GravityView? {
        return gravityCallback
    }

    fun getUserInfoCallback(): UserInfoCallback? {
        return userInfoCallback
    }

    fun bindUserInfoCallback(res: UserInfoCallback) {
        userInfoCallback = res
    }

    fun setUserInfoCallback(res: UserInfoCallback?) {
        userInfoCallback = res
    }

    /**
     * Sends a single fixed 0 and passes the parsed PopularRecommendBean to
     * popularCallback.setPopularRecommend.
     */
    fun loadPopularRecommend() {
        val params = JSONObject().apply {
            put(CipherFacade.keyedTransform(""), 0)
        }
        ApiEndpoints().postPopularRecommend(params, object : RedPackageCallback {
            override fun onFailure(json: JSONObject?) {
                popularCallback?.showError()
            }

            override fun onSuccess(json: JSONObject?) {
                val bean = if (json == null) null else {
                    GsonUtils.fromJson(
                        json.optString(CipherFacade.keyedTransform("")),
                        PopularRecommendBean::class.java
                    )
                }
                popularCallback?.setPopularRecommend(bean!!)
            }
        })
    }

    fun getPopularCallback(): PopularCallback? {
        return popularCallback
    }

    fun setPopularCallback(res: PopularCallback?) {
        popularCallback = res
    }

    fun bindPopularCallback(res: PopularCallback) {
        popularCallback = res
    }

    fun getRankingCallback(): DecorateView? {
        return rankingCallback
    }

    fun getMagicCallback(): MagicCallback? {
        return magicCallback
    }

    /**
     * Unlike the other loaders, takes its own ResultCallback and touches no field, so concurrent
     * callers each get their own reply. Failure calls onFail(null), discarding the failure JSON,
     * and success calls call with the parsed bean, which is null when the reply is null.
     */
    fun loadDayRecommend(callback: ResultCallback<HomeDayRecommendInfo>) {
        ApiEndpoints().postDayRecommend(object : RedPackageCallback {
            override fun onFailure(json: JSONObject?) {
                callback.onFail(null)
            }

            override fun onSuccess(json: JSONObject?) {
                val bean = if (json == null) null else {
                    GsonUtils.fromJson(
                        json.optString(CipherFacade.keyedTransform("")),
                        HomeDayRecommendInfo::class.java
                    )
                }
                callback.call(bean)
            }
        })
    }

    /**
     * bindTopicCallback and setTopicCallback are identical; loadTopicWallpapers reads the field
     * they write when its reply arrives.
     */
    fun bindTopicCallback(res: TopicWallPaperCallback?) {
        topicCallback = res
    }

    fun setTopicCallback(res: TopicWallPaperCallback?) {
        topicCallback = res
    }

    fun bindTagCallback(res: TagGroupCallback?) {
        tagCallback = res
    }

    fun setTagCallback(res: TagGroupCallback?) {
        tagCallback = res
    }

    /**
     * Sends sourceType, pageNo and pageSize, whose default is 0, and delivers TagGroupBean lists
     * through onTagGroupsLoaded. loadPagedList forwards here with sourceType fixed at 0, so
     * loadPagedList(2, 20) sends 0, 2 and 20.
     */
    fun loadTagGroupPage(sourceType: Int, pageNo: Int, pageSize: Int = 0) {
        val params = JSONObject().apply {
            put(CipherFacade.keyedTransform(""), sourceType)
            put(CipherFacade.keyedTransform(""), pageNo)
            put(CipherFacade.keyedTransform(""), pageSize)
        }
        ApiEndpoints().postTagGroupPage(params, object : RedPackageCallback {
            override fun onFailure(json: JSONObject?) {
                tagCallback?.showError()
            }

            override fun onSuccess(json: JSONObject?) {
                val data = if (json == null) null else {
                    GsonUtils.fromJson<ArrayList<TagGroupBean>>(
                        json.optString(CipherFacade.keyedTransform("")),
                        GsonUtils.getListType(TagGroupBean::class.java)
                    )
                }
                tagCallback?.onTagGroupsLoaded(data ?: ArrayList())
            }
        })
    }

    /**
     * Sends the name, type and a fixed 10 to postLandingByKeyword and passes the LandingBean list,
     * or an empty one, to landingListCallback.onLandingItems.
     */
    fun loadLandingByKeyword(name: String, type: Int) {
        val params = JSONObject().apply {
            put(CipherFacade.keyedTransform(""), name)
            put(CipherFacade.keyedTransform(""), type)
            put(CipherFacade.keyedTransform(""), 10)
        }
        ApiEndpoints().postLandingByKeyword(params, object : RedPackageCallback {
            override fun onFailure(json: JSONObject?) {
                landingListCallback?.showError()
            }

            override fun onSuccess(json: JSONObject?) {
                val data = if (json == null) null else {
                    GsonUtils.fromJson<ArrayList<LandingBean>>(
                        json.optString(CipherFacade.keyedTransform("")),
                        GsonUtils.getListType(LandingBean::class.java)
                    )
                }
                landingListCallback?.onLandingItems(data ?: ArrayList())
            }
        })
    }

    /**
     * Uses the same endpoint and listener as loadLandingByKeyword but sends three fixed values
     * instead of caller input: a string from CipherFacade.keyedTransform, then 1 and 4.
     */
    fun loadDefaultLanding() {
        val params = JSONObject().apply {
            put(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
            put(CipherFacade.keyedTransform(""), 1)
            put(CipherFacade.keyedTransform(""), 4)
        }
        ApiEndpoints().postLandingByKeyword(params, object : RedPackageCallback {
            override fun onFailure(json: JSONObject?) {
                landingListCallback?.showError()
            }

            override fun onSuccess(json: JSONObject?) {
                val data = if (json == null) null else {
                    GsonUtils.fromJson<ArrayList<LandingBean>>(
                        json.optString(CipherFacade.keyedTransform("")),
                        GsonUtils.getListType(LandingBean::class.java)
                    )
                }
                landingListCallback?.onLandingItems(data ?: ArrayList())
            }
        })
    }

    /**
     * Sends sourceType with a fixed 10 to postLandingList; results go to the same onLandingItems
     * as the two keyword requests, so the view cannot tell them apart by the call.
     */
    fun loadLandingList(sourceType: Int) {
        val params = JSONObject().apply {
            put(CipherFacade.keyedTransform(""), sourceType)
            put(CipherFacade.keyedTransform(""), 10)
        }
        ApiEndpoints().postLandingList(params, object : RedPackageCallback {
            override fun onFailure(json: JSONObject?) {
                landingListCallback?.showError()
            }

            override fun onSuccess(json: JSONObject?) {
                val data = if (json == null) null else {
                    GsonUtils.fromJson<ArrayList<LandingBean>>(
                        json.optString(CipherFacade.keyedTransform("")),
                        GsonUtils.getListType(LandingBean::class.java)
                    )
                }
                landingListCallback?.onLandingItems(data ?: ArrayList())
            }
        })
    }

    /**
     * Fetches a single LandingBean with no parameters for landingCallback.onLandingBean.
     */
    fun loadLandingBean() {
        ApiEndpoints().postLandingBean(object : RedPackageCallback {
            override fun onFailure(json: JSONObject?) {
                landingCallback?.showError()
            }

            override fun onSuccess(json: JSONObject?) {
                val bean = if (json == null) null else {
                    GsonUtils.fromJson(
                        json.optString(CipherFacade.keyedTransform("")),
                        LandingBean::class.java
                    )
                }
                landingCallback?.onLandingBean(bean!!)
            }
        })
    }

    /**
     * Sends sourceType, pageSize and pageNo, defaulting to 10 and 0, and hands the WallPaperBean
     * list to wallpaperCallback. loadTopicPage forwards here as loadWallpaperList(categoryId,
     * pageSize, page), so loadTopicPage(3, 20, 7) asks for source type 7, size 20, page 3.
     */
    fun loadWallpaperList(sourceType: Int, pageSize: Int = 10, pageNo: Int = 0) {
        val params = JSONObject().apply {
            put(CipherFacade.keyedTransform(""), sourceType)
            put(CipherFacade.keyedTransform(""), pageSize)
            put(CipherFacade.keyedTransform(""), pageNo)
        }
        ApiEndpoints().postWallpaperList(params, object : RedPackageCallback {
            override fun onFailure(json: JSONObject?) {
                wallpaperCallback?.showError()
            }

            override fun onSuccess(json: JSONObject?) {
                val list = if (json == null) null else {
                    GsonUtils.fromJson<ArrayList<WallPaperBean>>(
                        json.optString(CipherFacade.keyedTransform("")),
                        GsonUtils.getListType(WallPaperBean::class.java)
                    )
                }
                wallpaperCallback?.onWallpapersLoaded(list as ArrayList<WallPaperBean>)
            }
        })
    }

    /**
     * Takes the same parameters as loadWallpaperList but uses another endpoint, and the list, or
     * an empty one for a null reply, goes to extraCallback.onExtraWallpapers.
     */
    fun loadExtraWallpapers(sourceType: Int, pageSize: Int = 10, pageNo: Int = 0) {
        val params = JSONObject().apply {
            put(CipherFacade.keyedTransform(""), sourceType)
            put(CipherFacade.keyedTransform(""), pageSize)
            put(CipherFacade.keyedTransform(""), pageNo)
        }
        ApiEndpoints().postExtraWallpapers(params, object : RedPackageCallback {
            override fun onFailure(json: JSONObject?) {
                extraCallback?.showError()
            }

            override fun onSuccess(json: JSONObject?) {
                val list = if (json == null) null else {
                    GsonUtils.fromJson<ArrayList<WallPaperBean>>(
                        json.optString(CipherFacade.keyedTransform("")),
                        GsonUtils.getListType(WallPaperBean::class.java)
                    )
                }
                extraCallback?.onExtraWallpapers(list ?: ArrayList())
            }
        })
    }

    /**
     * Requests one mixed page with lambdas instead of a listener field, so each caller gets its
     * own outcome. pageSize sits second with a default of 20 while the later parameters have none,
     * so using the default needs named arguments; fetchPagedList forwards here unchanged.
     */
    fun loadMixedList(
        pageNo: Int,
        pageSize: Int = 20,
        keyword: String,
        category: String,
        onFailed: () -> Unit,
        onLoaded: (ArrayList<BaseBean>) -> Unit
    ) {
        val params = JSONObject().apply {
            put(CipherFacade.keyedTransform(""), pageNo)
            put(CipherFacade.keyedTransform(""), pageSize)
            put(CipherFacade.keyedTransform(""), keyword)
            put(CipherFacade.keyedTransform(""), category)
        }
        ApiEndpoints().postMixedList(params, object : RedPackageCallback {
            override fun onFailure(json: JSONObject?) {
                onFailed()
            }

            override fun onSuccess(json: JSONObject?) {
                try {
                    // The try also wraps onLoaded itself, so an exception thrown by the caller's
                    // own handler leads to onFailed being called after onLoaded has already
                    // started.
                    onLoaded(parseBaseBeanList(json))
                } catch (ex: Exception) {
                    onFailed()
                }
            }
        })
    }

    // Picks the bean class from the item's type field; unknown types and parse failures yield null.
    private fun parseBaseBean(json: JSONObject): BaseBean? {
        // optInt returns 0 when the field is absent or not a number, so such an item is decoded as
        // a WallPaperBean, just as types 0 and 1 are.
        val type = json.optInt(CipherFacade.keyedTransform(""))
        // The whole item is re-serialised, so the chosen bean class sees every field of it,
        // including the type.
        val jsonStr = json.toString()
        try {
            // Type 5 and any value above 7 have no branch here.
            return when (type) {
                0, 1 -> GsonUtils.fromJson(jsonStr, WallPaperBean::class.java)
                2 -> GsonUtils.fromJson(jsonStr, GravityBean::class.java)
                3 -> GsonUtils.fromJson(jsonStr, MagicBean::class.java)
                4 -> GsonUtils.fromJson(jsonStr, LandingBean::class.java)
                6 -> GsonUtils.fromJson(jsonStr, TouchWallpaperBean::class.java)
                7 -> GsonUtils.fromJson(jsonStr, AvatarBean::class.java)
                else -> null
            }
        } catch (ex: Exception) {
            // After logging the message the method falls through to the final return.
            Tag.instance.logWithTag(CipherFacade.keyedTransform("") + ex.message)
        }
        return null
    }

    /**
     * Sends promotePosition with the fixed value 21 and passes the GravityBean list, or an empty
     * one, to gravityCallback.showGravityList.
     */
    fun loadGravityList(promotePosition: Int) {
        val params = JSONObject().apply {
            put(CipherFacade.keyedTransform(""), promotePosition)
            put(CipherFacade.keyedTransform(""), 21)
        }
        ApiEndpoints().postGravityList(params, object : RedPackageCallback {
            override fun onFailure(json: JSONObject?) {
                gravityCallback?.showError()
            }

            override fun onSuccess(json: JSONObject?) {
                val list = if (json == null) null else {
                    GsonUtils.fromJson<ArrayList<GravityBean>>(
                        json.optString(CipherFacade.keyedTransform("")),
                        GsonUtils.getListType(GravityBean::class.java)
                    )
                }
                gravityCallback?.showGravityList(list ?: ArrayList())
            }
        })
    }

    fun getWallpaperCallback(): WallPaperListListener? {
        return wallpaperCallback
    }

    /**
     * setWallpaperCallback and bindWallpaperCallback are identical, and setCallback forwards to
     * setWallpaperCallback, so all three fill the field shared by the five wallpaper-list
     * requests.
     */
    fun setWallpaperCallback(res: WallPaperListListener?) {
        wallpaperCallback = res
    }

    fun bindWallpaperCallback(res: WallPaperListListener?) {
        wallpaperCallback = res
    }

    fun getMagicBeanCallback(): MagicBeanCallback? {
        return magicBeanCallback
    }

    /**
     * bindMagicBeanCallback takes only a non-null listener, while setMagicBeanCallback below also
     * allows clearing it with null.
     */
    fun bindMagicBeanCallback(res: MagicBeanCallback) {
        magicBeanCallback = res
    }

    fun setMagicBeanCallback(res: MagicBeanCallback?) {
        magicBeanCallback = res
    }

    fun getThemeCallback(): ThemeCallback? {
        return themeCallback
    }

    fun setThemeCallback(res: ThemeCallback?) {
        themeCallback = res
    }

    /**
     * bindThemeCallback requires a listener; use setThemeCallback to clear the field with null.
     */
    fun bindThemeCallback(res: ThemeCallback) {
        themeCallback = res
    }

    fun getLandingListCallback(): LandingItemListener? {
        return landingListCallback
    }

    /**
     * bindLandingListCallback accepts null while setLandingListCallback does not; otherwise they
     * do the same.
     */
    fun bindLandingListCallback(callback: LandingItemListener?) {
        landingListCallback = callback
    }

    fun setLandingListCallback(callback: LandingItemListener) {
        landingListCallback = callback
    }

    /**
     * bindLandingCallback takes only a non-null listener; setLandingCallback also allows clearing
     * it with null.
     */
    fun bindLandingCallback(callback: LandingBeanCallback) {
        landingCallback = callback
    }

    fun setLandingCallback(callback: LandingBeanCallback?) {
        landingCallback = callback
    }

    /**
     * bindMagicCallback and setMagicCallback fill the one field read by both loadSearchPage and
     * loadMagicList.
     */
    fun bindMagicCallback(res: MagicCallback) {
        magicCallback = res
    }

    fun setMagicCallback(res: MagicCallback?) {
        magicCallback = res
    }

    /**
     * Sends sourceType, pageSize (default 20) and a fixed 0, and shows the WallPaperBean list on
     * the BaseCallback treated as a WallpaperPageView. A null parse result delivers nothing and
     * raises no error, so the view is left unchanged.
     */
    fun loadWallpaperPage(sourceType: Int, pageSize: Int = 20) {
        val params = JSONObject().apply {
            put(CipherFacade.keyedTransform(""), sourceType)
            put(CipherFacade.keyedTransform(""), pageSize)
            put(CipherFacade.keyedTransform(""), 0)
        }
        ApiEndpoints().postWallpaperPage(params, object : RedPackageCallback {
            override fun onFailure(json: JSONObject?) {
                callback?.showError()
            }

            override fun onSuccess(json: JSONObject?) {
                val wallpapers = if (json == null) null else {
                    GsonUtils.fromJson<ArrayList<WallPaperBean>>(
                        json.optString(CipherFacade.keyedTransform("")),
                        GsonUtils.getListType(WallPaperBean::class.java)
                    )
                }
                if (wallpapers != null) {
                    (callback as WallpaperPageView).showWallpapers(wallpapers)
                }
            }
        })
    }

    /**
     * bindGravityCallback and setGravityCallback differ only in whether null is accepted.
     */
    fun bindGravityCallback(res: GravityView) {
        gravityCallback = res
    }

    fun setGravityCallback(res: GravityView?) {
        gravityCallback = res
    }

    /**
     * bindDayRecommendCallback and setDayRecommendCallback differ only in whether null is
     * accepted; both fill the field read by loadDayRecommendList.
     */
    fun bindDayRecommendCallback(res: DayRecommendView) {
        dayRecommendCallback = res
    }

    fun setDayRecommendCallback(res: DayRecommendView?) {
        dayRecommendCallback = res
    }

    fun getExtraCallback(): ExtraCallback? {
        return extraCallback
    }

    fun setExtraCallback(res: ExtraCallback?) {
        extraCallback = res
    }

    /**
     * Same effect as setExtraCallback; both accept null.
     */
    fun bindExtraCallback(res: ExtraCallback?) {
        extraCallback = res
    }

    fun getCollectionCallback(): CollectionCallback? {
        return collectionCallback
    }

    fun bindCollectionCallback(res: CollectionCallback?) {
        collectionCallback = res
    }

    fun setCollectionCallback(res: CollectionCallback?) {
        collectionCallback = res
    }

    /** A page of the mixed list (wallpapers, 4D, magic, landing, touch, avatars) of a keyword and category. */
    fun fetchPagedList(
        pageNo: Int,
        pageSize: Int,
        keyword: String,
        category: String,
        onFailed: () -> Unit,
        onLoaded: (ArrayList<BaseBean>) -> Unit
    ) = loadMixedList(pageNo, pageSize, keyword, category, onFailed, onLoaded)

    /** A page of the hot topic groups. */
    fun loadPagedList(pageNo: Int, pageSize: Int) = loadTagGroupPage(0, pageNo, pageSize)

    /** The category tabs of a source type (delivered to the CategoryListener view). */
    fun requestCategoryList(sourceType: Int) = loadHomeRecommend(sourceType)

    /** The wallpapers of a keyword (by its id). */
    fun loadWallpapers(id: Int) = loadRelatedWallpapers(id)

    /** Follows (1) or unfollows (2) a topic; the RefreshCallback view refreshes its follow state on success. */
    fun followTag(tagId: Int, state: Int) = reportPlayAction(tagId, state)

    /** The view that gets the wallpaper lists (WallPaperListListener). */
    fun setCallback(res: WallPaperListListener?) = setWallpaperCallback(res)

    /** The charge-animation wallpaper list, delivered to the WallPaperListListener view like [loadWallpaperList]. */
    fun loadTopicPage(page: Int, pageSize: Int, categoryId: Int) = loadWallpaperList(categoryId, pageSize, page)

    /** A page of an author's pictures (type 1) or videos (type 0), by the author's name. */
    fun loadSearchWallpapers(page: Int, keyword: String, type: Int) = loadKeywordWallpapers(type, keyword, page)

    /**
     * Identical to loadSearchWallpapers: page becomes pageNo and type becomes the sourceType sent
     * to loadKeywordWallpapers.
     */
    fun loadAuthorPage(page: Int, keyword: String, type: Int) = loadKeywordWallpapers(type, keyword, page)
}
