/*
 * Extension functions on ApiEndpoints that give each server call of the screens its own name.
 * Every public function decodes its path with CipherFacade and hands it, with a JSON body, to the
 * private post helper. That helper fills a NetRequestBuilder and sends it through
 * sendSignedRequest, so the answer arrives on the builder's callback. Calls that take no input
 * send a fresh empty JSONObject, and the two sourceType calls put that number under a hidden key.
 * The pay calls go through postForJson or postForProducts, which adapt the raw RedPackageCallback
 * to a typed ResultCallback2. No function here keeps state between calls.
 */
package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import org.json.JSONObject

/*
 * The named server endpoints that the app shell's screens call on ApiEndpoints. Their paths are hidden strings
 * (CipherFacade), like those of ApiEndpoints' own requests: each posts its JSON params, signed, to
 * ApiEndpoints' function url + its path and answers through the callback.
 */

private fun ApiEndpoints.post(path: String, params: JSONObject, callback: ApiCallbacks.RedPackageCallback) {
    // The url, params and callback are all set inside one apply block, so the builder is complete
    // before it is handed on to be sent. buildFullUrl joins the decoded path onto ApiEndpoints'
    // own base.
    val builder = ApiCallbacks.NetRequestBuilder().apply {
        url(buildFullUrl(path)).setParams(params)
        setCallback(callback)
    }
    // The request is sent here with the flag true. Its answer or failure arrives only through the
    // RedPackageCallback set on the builder above, not through a return value.
    sendSignedRequest(builder, true)
}

/**
 * Calls without parameters build a new empty JSONObject each time, so two requests never share or
 * change one body.
 */
fun ApiEndpoints.request(callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), JSONObject(), callback)

fun ApiEndpoints.postDayRecommendInfo(callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), JSONObject(), callback)

fun ApiEndpoints.postUserInfo(callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), JSONObject(), callback)

fun ApiEndpoints.postThemeWallpapers(callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), JSONObject(), callback)

fun ApiEndpoints.postMagicBean(callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), JSONObject(), callback)

fun ApiEndpoints.postDayRecommend(callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), JSONObject(), callback)

fun ApiEndpoints.postLandingBean(callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), JSONObject(), callback)

fun ApiEndpoints.fetchActivityUsers(callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), JSONObject(), callback)

fun ApiEndpoints.sendSearchGuessRequest(callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), JSONObject(), callback)

fun ApiEndpoints.requestDailyRecommendation(callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), JSONObject(), callback)

/**
 * From here on the caller's JSONObject is posted as given: the caller builds every key, and
 * nothing is added or checked here.
 */
fun ApiEndpoints.postDayRecommendList(params: JSONObject, callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), params, callback)

fun ApiEndpoints.postHomeItems(params: JSONObject, callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), params, callback)

fun ApiEndpoints.postSuggestion(params: JSONObject, callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), params, callback)

fun ApiEndpoints.postRanking(params: JSONObject, callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), params, callback)

fun ApiEndpoints.postTopicWallpapers(params: JSONObject, callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), params, callback)

fun ApiEndpoints.postTagGroups(params: JSONObject, callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), params, callback)

fun ApiEndpoints.postDayRecommendList2(params: JSONObject, callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), params, callback)

fun ApiEndpoints.postSearchPageList(params: JSONObject, callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), params, callback)

fun ApiEndpoints.postMagicList(params: JSONObject, callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), params, callback)

fun ApiEndpoints.postRecommendWallpapers(params: JSONObject, callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), params, callback)

fun ApiEndpoints.postPositionWallpapers(params: JSONObject, callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), params, callback)

fun ApiEndpoints.postKeywordWallpapers(params: JSONObject, callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), params, callback)

fun ApiEndpoints.postRelatedWallpapers(params: JSONObject, callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), params, callback)

fun ApiEndpoints.postSearchResults(params: JSONObject, callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), params, callback)

fun ApiEndpoints.postPopularRecommend(params: JSONObject, callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), params, callback)

fun ApiEndpoints.postTagGroupPage(params: JSONObject, callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), params, callback)

fun ApiEndpoints.postLandingByKeyword(params: JSONObject, callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), params, callback)

fun ApiEndpoints.postLandingList(params: JSONObject, callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), params, callback)

fun ApiEndpoints.postWallpaperList(params: JSONObject, callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), params, callback)

fun ApiEndpoints.postExtraWallpapers(params: JSONObject, callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), params, callback)

fun ApiEndpoints.postMixedList(params: JSONObject, callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), params, callback)

fun ApiEndpoints.postGravityList(params: JSONObject, callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), params, callback)

fun ApiEndpoints.postWallpaperPage(params: JSONObject, callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), params, callback)

/**
 * Like the list calls above, updateAge, updateGender and the other profile calls below trust the
 * caller to put the right fields into params.
 */
fun ApiEndpoints.postNewUserGift(params: JSONObject, callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), params, callback)

fun ApiEndpoints.updateAge(params: JSONObject, callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), params, callback)

fun ApiEndpoints.updateGender(params: JSONObject, callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), params, callback)

fun ApiEndpoints.requestWidgets(params: JSONObject, callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), params, callback)

fun ApiEndpoints.requestBrandNewWallpapers(params: JSONObject, callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), params, callback)

fun ApiEndpoints.sendTagRequest(params: JSONObject, callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), params, callback)

fun ApiEndpoints.sendJsonRequest(params: JSONObject, callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), params, callback)

fun ApiEndpoints.requestWithCallback(params: JSONObject, callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), params, callback)

/**
 * Builds the body in one expression: JSONObject.put returns the same object, so the body holds
 * just the sourceType under its hidden key. For example, sourceType 2 gives a body with one entry
 * whose value is 2.
 */
fun ApiEndpoints.postHomeRecommend(sourceType: Int, callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), JSONObject().put(CipherFacade.decode(""), sourceType), callback)

/**
 * Same body shape as postHomeRecommend: one hidden key holding sourceType, posted to this call's
 * own path.
 */
fun ApiEndpoints.postCategories(sourceType: Int, callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), JSONObject().put(CipherFacade.decode(""), sourceType), callback)

/**
 * The ad config and platform info requests take no input and use the same signed post as the
 * wallpaper lists.
 */
fun ApiEndpoints.requestAdConfig(callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), JSONObject(), callback)

fun ApiEndpoints.requestPlatformInfo(callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), JSONObject(), callback)

/**
 * startSession passes the caller's params unchanged, like the other parameter calls.
 */
fun ApiEndpoints.startSession(params: JSONObject, callback: ApiCallbacks.RedPackageCallback) =
    post(CipherFacade.decode(""), params, callback)

/* Pay requests (PayManager): the JSON answer, or the failure text, through a ResultCallback2. */
private fun ApiEndpoints.postForJson(params: JSONObject, callback: ResultCallback2<JSONObject, String>) =
    post(CipherFacade.decode(""), params, object : ApiCallbacks.RedPackageCallback {
        // A success with no body still reaches the caller as an empty JSONObject, so a
        // ResultCallback2 fed by this adapter never gets null on success.
        override fun onSuccess(json: JSONObject?) = callback.onSuccess(json ?: JSONObject())
        // A failure is handed on as the failure JSON's text, or as an empty string when no JSON
        // came with it.
        override fun onFailure(json: JSONObject?) = callback.onFailure(json?.toString() ?: "")
    })

/**
 * Like postForJson, but on success it turns one field of the answer into a list of VipProductBean.
 */
private fun ApiEndpoints.postForProducts(params: JSONObject, callback: ResultCallback2<ArrayList<VipProductBean>, String>) =
    post(CipherFacade.decode(""), params, object : ApiCallbacks.RedPackageCallback {
        override fun onSuccess(json: JSONObject?) {
            // optString gives an empty string when the field is missing, and takeIf turns that
            // into null, which skips the Gson parse. Otherwise Gson reads the field's text as a
            // JSON array of VipProductBean, using the list type from GsonUtils.getListType.
            val list = json?.optString(CipherFacade.decode(""))?.takeIf { it.isNotEmpty() }?.let {
                GsonUtils.fromJson<ArrayList<VipProductBean>>(it, GsonUtils.getListType(VipProductBean::class.java))
            }
            // If the field was missing or empty, or Gson returned null, the caller still gets an
            // empty ArrayList rather than null.
            callback.onSuccess(list ?: ArrayList())
        }

        // Failures are passed on the same way as in postForJson: the JSON text, or an empty
        // string.
        override fun onFailure(json: JSONObject?) = callback.onFailure(json?.toString() ?: "")
    })

/**
 * The seven JSON pay calls, from checkOrder down to payBatch, all delegate unchanged to
 * postForJson. Each one reaches its caller with the same null handling on success and the same
 * failure text.
 */
fun ApiEndpoints.checkOrder(params: JSONObject, callback: ResultCallback2<JSONObject, String>) = postForJson(params, callback)

fun ApiEndpoints.reportLaunch(params: JSONObject, callback: ResultCallback2<JSONObject, String>) = postForJson(params, callback)

fun ApiEndpoints.notifyPay(params: JSONObject, callback: ResultCallback2<JSONObject, String>) = postForJson(params, callback)

fun ApiEndpoints.postProductInfo(params: JSONObject, callback: ResultCallback2<JSONObject, String>) = postForJson(params, callback)

fun ApiEndpoints.queryStatus(params: JSONObject, callback: ResultCallback2<JSONObject, String>) = postForJson(params, callback)

fun ApiEndpoints.queryAutoRenewal(params: JSONObject, callback: ResultCallback2<JSONObject, String>) = postForJson(params, callback)

fun ApiEndpoints.payBatch(params: JSONObject, callback: ResultCallback2<JSONObject, String>) = postForJson(params, callback)

/**
 * fetchProducts and fetchProductsAuth both use postForProducts, so each yields a list that may be
 * empty but is never null.
 */
fun ApiEndpoints.fetchProducts(params: JSONObject, callback: ResultCallback2<ArrayList<VipProductBean>, String>) = postForProducts(params, callback)

fun ApiEndpoints.fetchProductsAuth(params: JSONObject, callback: ResultCallback2<ArrayList<VipProductBean>, String>) = postForProducts(params, callback)
