/*
 * Loads the video community feed and sends each community entry to the screen that matches its
 * source type. `fetchVideoList` posts a page request and hands the caller a parsed list, or null
 * on any failure. `jumpToSource` picks a branch by `sourceType`. Most branches call
 * `requestConfigDetail` or `requestItemDetail`, which go through `sendRequest` to the config
 * endpoint with the overlay shown. The response is then parsed with `parseFirstItem` and opened as
 * a single-item detail or preview screen. Nothing is cached; every jump makes a fresh request.
 */
package com.dalritro.pipi.wallpaper.video_community

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.decorate.DecorateDetailActivity
import com.dalritro.pipi.wallpaper.detail.activity.MulticlassWallpaperAct
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.gravity.core3.GravityBeanList
import com.dalritro.pipi.wallpaper.gravity.core3.GravityPreviewActivity
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.landing.data.LandingBeanList
import com.dalritro.pipi.wallpaper.landing.preview.LandingPreviewActivity
import com.dalritro.pipi.wallpaper.magic.MagicPreviewActicity
import com.dalritro.pipi.wallpaper.pet.PetBean
import com.dalritro.pipi.wallpaper.pet.PetDetailAct
import com.dalritro.pipi.wallpaper.theme.ThemeDetailAct
import com.dalritro.pipi.wallpaper.transparent.TransparentActivity
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import org.json.JSONObject
import unnamed.AdManagerHelper
import unnamed.ApiCallbacks.RedPackageCallback
import unnamed.ApiEndpoints
import unnamed.postVideoList
import unnamed.postVideoConfig
import unnamed.CipherFacade
import unnamed.PagedWallpapers
import unnamed.WidgetDetailRouter

/**
 * A stateless singleton, so its functions can be called from any screen without holding an
 * instance.
 */
object VideoCommunityPresenter {

    // Shows the overlay while the detail request runs; the callback only gets a non-null response.
    private fun sendRequest(
        json: JSONObject,
        callback: (JSONObject) -> Unit
    ) {
        AdManagerHelper.showAd()
        // Both outcomes hide the overlay again. On failure, or on a null success body, the
        // caller's callback is never invoked, so callers get no error signal and simply do not
        // navigate.
        ApiEndpoints().postVideoConfig(json,object : RedPackageCallback {
            override fun onSuccess(response: JSONObject?) {
                AdManagerHelper.hideAd()
                response?.let { callback.invoke(it) }
            }

            override fun onFailure(response: JSONObject?) {
                AdManagerHelper.hideAd()
            }
        })
    }

    // First element of the list in the response, or null if it cannot be parsed.
    inline fun <reified T> parseFirstItem(json: JSONObject): T? {
        // A missing field, malformed JSON or an empty list all make this block throw. For example,
        // an empty array fails at `get(0)`, and the catch turns every such case into null instead
        // of crashing the caller.
        return try {
            val s = json.optString(CipherFacade.keyedTransform(""))
            // The reified `T` lets Gson build the concrete list type at runtime. For a
            // three-element array, only index 0 is returned and the rest are dropped.
            GsonUtils.fromJson<ArrayList<T>>(
                s,
                GsonUtils.getListType(T::class.java)
            ).get(0)
        } catch (e: Exception) {
            null
        }
    }


    /**
     * Page and page size are sent unchanged, with no range check, so paging rules are up to the
     * server.
     */
    fun fetchVideoList(page: Int, pageSize: Int, callback: (ArrayList<VideoCommunityBean>?) -> Unit) {
        val json = JSONObject().apply {
            put(CipherFacade.keyedTransform(""), page)
            put(CipherFacade.keyedTransform(""), pageSize)
        }
        ApiEndpoints().postVideoList(json, object : RedPackageCallback {
            override fun onSuccess(response: JSONObject?) {
                // A null response short-circuits to a null `dataString` and then a null result, so
                // the callback receives null just as it does on failure.
                val dataString = response?.optString(CipherFacade.keyedTransform(""))
                val result = dataString?.let { GsonUtils.fromJson<ArrayList<VideoCommunityBean>>(
                    dataString,
                    GsonUtils.getListType(VideoCommunityBean::class.java)
                ) }
                // Callers must treat null as "no data", whether it came from a failed request or
                // an unparsable body.
                if (result != null) callback.invoke(result) else callback.invoke(null)
            }
            override fun onFailure(response: JSONObject?) { callback.invoke(null) }
        })
    }


    /**
     * Looks up detail by the entry's config id. `requestItemDetail` uses the same endpoint and
     * overlay but sends the entry's own id instead.
     */
    fun requestConfigDetail(configId: String, sourceType: String, callback: (JSONObject) -> Unit) {
        val json = JSONObject().apply {
            put(CipherFacade.keyedTransform(""), configId)
            put(CipherFacade.keyedTransform(""), sourceType)
        }
        sendRequest(json,callback)
    }

    fun requestItemDetail(id: String, sourceType: String, callback: (JSONObject) -> Unit) {
        val json = JSONObject().apply {
            put(CipherFacade.keyedTransform(""), id)
            put(CipherFacade.keyedTransform(""), sourceType)
        }
        sendRequest(json,callback)
    }

    /**
     * Branches that need detail open their screen only if the first parsed item is non-null;
     * otherwise the tap does nothing. Unmatched source types fall to the empty `else`.
     */
    fun jumpToSource(context: Context, bean: VideoConfigBean) {
        when (bean.sourceType) {
            CipherFacade.keyedTransform("") -> {
                requestConfigDetail(bean.configId, bean.sourceType) { json ->
                    parseFirstItem<WallPaperBean>(json)
                        ?.let {
                            // The single parsed wallpaper is wrapped in a one-element
                            // `PagedWallpapers` at index 0, so the detail screen opens on that
                            // item.
                            DetailPresenter.launch(context, PagedWallpapers(arrayListOf(it),0), pageTag = PageTag.VIDEO_COMMUNITY, type = 0)
                        }
                }
            }
            CipherFacade.keyedTransform("") -> {
                requestConfigDetail(bean.configId, bean.sourceType) { json ->
                    parseFirstItem<WallPaperBean>(json)
                        ?.let {
                            // Same flow as the previous branch, differing only in passing `type =
                            // 1`.
                            DetailPresenter.launch(context, PagedWallpapers(arrayListOf(it),0), pageTag = PageTag.VIDEO_COMMUNITY, type = 1)
                        }
                }
            }
            CipherFacade.keyedTransform("") -> {
                requestConfigDetail(bean.configId, bean.sourceType) { json ->
                    parseFirstItem<GravityBean>(json)
                        ?.let {
                            // The preview screen takes a list plus a position, so the single item
                            // is wrapped in a list at position 0.
                            val gravityBeanList = GravityBeanList()
                            gravityBeanList.listData = arrayListOf(it)
                            gravityBeanList.position = 0
                            GravityPreviewActivity.start(context, gravityBeanList, PageTag.VIDEO_COMMUNITY)
                        }
                }
            }
            CipherFacade.keyedTransform("") -> {
                requestConfigDetail(bean.configId, bean.sourceType) { json ->
                    parseFirstItem<MagicBean>(json)
                        ?.let {
                            // The parsed item is passed directly, with no list wrapper.
                            MagicPreviewActicity.start(context, it, pageTag = PageTag.VIDEO_COMMUNITY)
                        }
                }
            }
            CipherFacade.keyedTransform("") -> {
                requestConfigDetail(bean.configId, bean.sourceType) { json ->
                    parseFirstItem<LandingBean>(json)
                        ?.let {
                            // Same one-item list at position 0 pattern as the gravity branch, set
                            // through `setListData`.
                            val landingBeanList = LandingBeanList()
                            landingBeanList.setListData(arrayListOf(it))
                            landingBeanList.position = 0
                            LandingPreviewActivity.start(context, landingBeanList, pageTag = PageTag.VIDEO_COMMUNITY)
                        }
                }
            }
            CipherFacade.keyedTransform("") -> {
                requestConfigDetail(bean.configId, bean.sourceType) { json ->
                    parseFirstItem<PetBean>(json)
                        ?.let {
                            // The pet item goes straight to its detail screen.
                            PetDetailAct.start(context, it, PageTag.VIDEO_COMMUNITY)
                        }
                }
            }
            CipherFacade.keyedTransform("") -> {
                // Opens without any request or overlay; the entry's ids are not used.
                TransparentActivity.start(context, PageTag.VIDEO_COMMUNITY)
            }
            CipherFacade.keyedTransform("") -> {
                // Also skips the request here and hands only the config id to the theme screen,
                // which does its own loading.
                ThemeDetailAct.launch(context, bean.configId, pageTag = PageTag.VIDEO_COMMUNITY)
            }
            CipherFacade.keyedTransform("") -> {
                requestConfigDetail(bean.configId, bean.sourceType) { json ->
                    parseFirstItem<WidgetInfoBean>(json)
                        ?.let {
                            val code = it.widgetCode
                            val category = it.widgetCategory
                            // Both code and category must be non-empty; if either is missing
                            // nothing opens. This check is what the non-null assertions below rely
                            // on.
                            if (!(TextUtils.isEmpty(code) || TextUtils.isEmpty(category))) {
                                WidgetDetailRouter.launchWidgetDetail(
                                    context,
                                    code!!,
                                    category!!
                                )
                            }
                        }
                }
            }
            CipherFacade.keyedTransform("") -> {//充电动画
                requestConfigDetail(bean.configId, bean.sourceType) { json ->
                    parseFirstItem<WallPaperBean>(json)
                        ?.let {
                            // Reuses the wallpaper detail flow but passes a target scene so the
                            // detail screen knows which action to set up.
                            DetailPresenter.launch(
                                context,
                                PagedWallpapers(arrayListOf(it), 0),
                                pageTag = PageTag.VIDEO_COMMUNITY,
                                type = 0,
                                targetScene = DetailPresenter.TargetScene.SET_CHARGE_ANIM
                            )
                        }
                }
            }
            CipherFacade.keyedTransform("") -> {//装扮
                requestConfigDetail(bean.configId, bean.sourceType) { json ->
                    parseFirstItem<WallPaperBean>(json)
                        ?.let {
                            // The parsed wallpaper bean is handed to the decorate screen rather
                            // than the wallpaper detail screen.
                            DecorateDetailActivity.start(context, it, pageTag = PageTag.VIDEO_COMMUNITY)
                        }
                }
            }
            CipherFacade.keyedTransform("") -> {//锁屏水印
                requestConfigDetail(bean.configId, bean.sourceType) { json ->
                    parseFirstItem<WallPaperBean>(json)
                        ?.let {
                            // Sets `ext = 1` on the page tag it passes and selects the text-lock
                            // target scene, with `type = 0`.
                            DetailPresenter.launch(context, PagedWallpapers(arrayListOf(it),0), pageTag = PageTag.VIDEO_COMMUNITY.apply { ext = 1 }, type = 0, targetScene = DetailPresenter.TargetScene.SET_TEXT_LOCK)
                        }
                }
            }
            CipherFacade.keyedTransform("") -> {//组合壁纸
                // Unlike the other branches, this one uses the entry's `id` and keeps the whole
                // returned list rather than only its first element.
                requestItemDetail(bean.id, bean.sourceType) { json ->
                    val list = GsonUtils.fromJson<ArrayList<WallPaperBean>>(
                        json.optString(CipherFacade.keyedTransform("")),
                        GsonUtils.getListType(WallPaperBean::class.java)
                    )
                    // The full list goes to the multi-class screen; there is no try/catch here,
                    // unlike `parseFirstItem`.
                    MulticlassWallpaperAct.startWithList(context, list,PageTag.VIDEO_COMMUNITY)
                }
            }
            else -> {}
        }
    }
}
