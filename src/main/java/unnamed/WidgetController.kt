/*
 * Serves several widget screens: local widget records are read and written on the IO pool through
 * ThreadUtils tasks, and remote widget lists and details are fetched through ApiEndpoints. Each
 * result goes to one of six nullable listener fields. Callers must register the matching listener
 * before starting a load, because a result that arrives while its field is null is dropped without
 * notice. Clicks on locked content go through handleWidgetClick. It checks VIP state and the
 * item's vipStatus, then unlocks at once, opens the VIP page, or shows a reward ad. Unlocks reach
 * a listener through dispatchEvent, which picks the listener by actionTag.
 */
package unnamed

import android.app.Activity
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.desktop.pet.IslandPetBean
import com.dalritro.pipi.wallpaper.desktop.pet.IslandPetEnum
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.widget.bean.WidgetDetailInfoDto
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.dalritro.pipi.wallpaper.widget.bean.WidgetListDto
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.db.AppWidgetDatabase
import com.dalritro.pipi.wallpaper.widget_new.utils.airpods.AirpodsStyleEnum
import org.json.JSONObject

class WidgetController {

    /**
     * Receives single-record loads, saves, remote detail results and unlock events for any
     * actionTag other than 2, 3 or 4.
     */
    private var widgetListener: WidgetCallback? = null

    /**
     * Added to every remote request in this class, next to the parameters specific to that
     * request.
     */
    private val modelId = 109

    /**
     * Receives the parsed style list and unlock events for actionTag 4.
     */
    private var airpodsListener: AirpodsStyleCallback? = null

    /**
     * Receives the pet list, load failures and unlock events for actionTag 3.
     */
    private var islandPetListener: IslandPetCallback? = null

    /**
     * Receives the group and code queries, always as a new ArrayList.
     */
    private var widgetListListener: WidgetListCallback? = null

    /**
     * Receives the remote widget from loadWidget, the record from loadSingleWidget and unlock
     * events for actionTag 2.
     */
    private var singleWidgetListener: SingleWidgetCallback? = null

    /**
     * Receives only the parsed list from fetchWidgetListDetail.
     */
    private var widgetDetailListener: WidgetCategoryView? = null

    /**
     * When no record exists, doInBackground throws instead of returning null. ThreadUtils sends
     * the exception to onFail, so the listener gets onLoadFailed(0) rather than no callback at
     * all.
     */
    fun loadWidgetById(widgetId: Int) {
        ThreadUtils.executeByIo(object : ThreadUtils.Task<WidgetConfig>() {
            override fun doInBackground(): WidgetConfig {
                //通过id获取最新数据
                val widgetBean = AppWidgetDatabase.instance.widgetRecordDao.queryByWidgetId(widgetId)
                return widgetBean ?: throw IllegalStateException(CipherFacade.decode("") + widgetId)
            }

            override fun onSuccess(result: WidgetConfig?) {
                result ?: return
                widgetListener?.onWidgetLoaded(result)
            }

            override fun onFail(t: Throwable?) {
                widgetListener?.onLoadFailed(0)
            }

            override fun onCancel() {}
        })
    }

    /**
     * Writes only recordId and config through widgetDao, then reads the record back so the
     * listener sees what was stored. A failure is ignored, and the listener hears nothing.
     */
    fun updateWidgetEntity(widgetBean: WidgetConfig) {
        ThreadUtils.executeByIo(object : ThreadUtils.Task<WidgetConfig?>() {
            override fun doInBackground(): WidgetConfig? {
                // 保存到本地数据库
                AppWidgetDatabase.instance.widgetDao.updateConfig(
                    widgetBean.recordId,
                    widgetBean.config
                )
                // The read comes after the update in the same background task, so it returns the
                // new config and not the old one.
                return AppWidgetDatabase.instance.widgetRecordDao.queryByRecordId(
                    widgetBean.recordId
                )
            }

            override fun onSuccess(result: WidgetConfig?) {
                result ?: return
                // 通知监听者
                widgetListener?.onWidgetSaved(result, 0)
            }

            override fun onFail(t: Throwable?) {}

            override fun onCancel() {

            }

        })
    }

    fun setWidgetListener(widgetListener: WidgetCallback?) {
        this.widgetListener = widgetListener
    }

    /**
     * Inserts the record and reloads it by the id that insert returns, so the listener gets the
     * stored row rather than the object passed in. The caller's result code is passed to
     * onWidgetSaved unchanged.
     */
    fun saveWidgetAndNotify(widgetInfoBean: WidgetConfig, result: Int) {
        ThreadUtils.executeByIo(object : ThreadUtils.Task<WidgetConfig?>() {
            override fun doInBackground(): WidgetConfig? {
                var id =
                    AppWidgetDatabase.instance.widgetRecordDao.insert(widgetInfoBean)
                return AppWidgetDatabase.instance.widgetRecordDao.queryByRecordId(id.toInt())
            }

            override fun onSuccess(saved: WidgetConfig?) {
                saved ?: return
                widgetListener?.onWidgetSaved(saved, result)
            }

            override fun onFail(t: Throwable?) {}

            override fun onCancel() {}
        })

    }

    /**
     * Deletes the given widget's record, then returns every record under the group key param. The
     * order matters: if the query ran first, the list would still contain the deleted record.
     */
    fun loadWidgetsForGroup(widget: WidgetConfig, param: String) {
        ThreadUtils.executeByIo(object : ThreadUtils.Task<List<WidgetConfig>>() {
            override fun doInBackground(): List<WidgetConfig> {
                //删除该小组件记录
                AppWidgetDatabase.instance.widgetRecordDao.deleteByRecordId(widget.recordId)
                //查询最新数据
                return AppWidgetDatabase.instance.widgetRecordDao.queryByGroupKey(param)
            }

            override fun onSuccess(result: List<WidgetConfig>?) {
                result ?: return
                // Gives the listener a new ArrayList filled from the query result.
                widgetListListener?.onWidgetListLoaded(ArrayList<WidgetConfig>().apply {
                    addAll(result)
                })
            }

            override fun onFail(t: Throwable?) {

            }

            override fun onCancel() {}
        })
    }

    /**
     * Shows the support-author dialog with eventBean. Only onConfirm leads on to the reward ad, so
     * closing the dialog any other way unlocks nothing.
     */
    private fun openWallpaperModule(
        activity: Activity,
        widget: WidgetConfig?,
        widgetInfo: WidgetInfoBean?,
        eventBean: EventHelper,
        actionTag: Int
    ) {
        WallPaperModuleHelper.instance.showSupportAuthorDialog(
            activity,
            eventBean,
            object : ActionCallback {
                override fun onConfirm() {
                    showRewardAd(activity, widget, widgetInfo, actionTag)
                }
            })
    }

    /**
     * Shows a progress bar, then an ad that starts by itself. actionTag 3 uses AD_44025, and every
     * other tag uses AD_44029. The bar is hidden once the ad shows or fails. The unlock is sent on
     * close, on finish and also on failure, so a failed ad still unlocks the item. For example,
     * actionTag 4 picks AD_44029, and on close airpodsListener gets onUnlock(4).
     */
    private fun showRewardAd(
        activity: Activity,
        widget: WidgetConfig?,
        widgetInfo: WidgetInfoBean?,
        actionTag: Int
    ) {
        AppManager.instance.showProgressBar(CipherFacade.decode(""), 1, activity)
        AdShower.AdShowerBuilder(if (actionTag == 3) AdTag.AD_44025 else AdTag.AD_44029)
            .autoShow()
            .setContainer(SlotState())
            .setListener(object : AdListener() {
                override fun onAdClosed(p0: AdShower) {
                    dispatchEvent(actionTag)
                }

                override fun onAdFinish(p0: AdShower) {
                    dispatchEvent(actionTag)
                }

                override fun onAdShowed(p0: AdShower) {
                    AppManager.instance.hideProgressBar(activity)
                }

                override fun onAdFailed(p0: AdShower) {
                    AppManager.instance.hideProgressBar(activity)
                    dispatchEvent(actionTag)
                }
            }).build().show(activity)
    }

    /**
     * Sends the unlock to the listener that belongs to the tag and passes the tag through. For
     * example, 3 goes to the island pet listener, while 0 or 1 fall to widgetListener.
     */
    private fun dispatchEvent(actionTag: Int) {
        when (actionTag) {
            3 -> islandPetListener?.onUnlock(actionTag)
            4 -> airpodsListener?.onUnlock(actionTag)
            2 -> singleWidgetListener?.onUnlock(actionTag)
            else -> widgetListener?.onUnlock(actionTag)
        }
    }

    /**
     * Decides how a click on a widget unlocks it, based on VIP state and the item's vipStatus.
     */
    fun handleWidgetClick(
        activity: Activity,
        singleWidgetBean: WidgetConfig? = null,
        widgetBean: WidgetInfoBean? = null,
        actionTag: Int
    ) {
        // The status comes from singleWidgetBean first, then widgetBean, and defaults to 2. With
        // both null the status is 2, so the click unlocks at once.
        val curStatus = singleWidgetBean?.vipStatus ?: widgetBean?.vipStatus ?: 2
        // Built before the status checks, but used only by the VIP page and the support dialog.
        // For actionTag 3 it carries widgetBean with actionType 12. For other tags it prefers
        // singleWidgetBean, with actionType 13.
        val eventBean: EventHelper =
            if (actionTag == 3) {
                EventHelper().apply {
                    this.bean = widgetBean
                    this.actionType = 12
                    this.fromPage = CipherFacade.decode("")
                }
            } else {
                EventHelper().apply {
                    this.bean = singleWidgetBean ?: widgetBean
                    this.actionType = 13
                    this.fromPage = CipherFacade.decode("")
                }
            }
        // A basic VIP user unlocks anything at once, whatever the item's status is.
        if ((AppManager.instance.hasBasicVip()) || curStatus == 2) {
            dispatchEvent(actionTag)
            return
        }
        // Status 1 needs access permission. Without it the user is sent to the VIP page, and no
        // unlock event is sent.
        if (curStatus == 1) {
            if (AppManager.instance.hasAccessPermission()) {
                dispatchEvent(actionTag)
            } else {
                VipRouter.navigateToVip(activity, eventBean)
            }
            return
        }
        // Status 0 goes straight to the ad when NewAppWidgetManager is enabled, and otherwise
        // through the support dialog first. Any status other than 0, 1 or 2 does nothing.
        if (curStatus == 0) {
            if (NewAppWidgetManager.instance.isEnabled()) {
                showRewardAd(activity, singleWidgetBean, widgetBean, actionTag)
            } else {
                openWallpaperModule(activity, singleWidgetBean, widgetBean, eventBean, actionTag)
            }
        }
    }

    /** The screens' name for handleWidgetClick: unlock [widget] / [widgetInfo] (by VIP, or a reward ad). */
    fun showAdFor(activity: Activity, widget: WidgetConfig? = null, adAction: Int = 0, widgetInfo: WidgetInfoBean? = null, type: Int = adAction) =
        handleWidgetClick(activity, singleWidgetBean = widget, widgetBean = widgetInfo, actionTag = type)

    /**
     * Writes the same field as setWidgetDetailListener and setWidgetCategoryView.
     */
    fun setWidgetDetailCallback(callback: WidgetCategoryView?) = setWidgetDetailListener(callback)

    /**
     * Each pair of setters in this class writes a single field, so the last registration replaces
     * the one before it. Passing null to the nullable setters unregisters the listener.
     */
    fun setWidgetCallback(callback: WidgetCallback) {
        this.widgetListener = callback
    }

    fun getWidgetListener(): WidgetCallback? {
        return widgetListener
    }

    fun setWidgetDetailListener(callback: WidgetCategoryView?) {
        this.widgetDetailListener = callback
    }

    fun setWidgetCategoryView(callback: WidgetCategoryView) {
        this.widgetDetailListener = callback
    }

    fun getWidgetDetailListener(): WidgetCategoryView? {
        return widgetDetailListener
    }

    fun setWidgetListListener(callback: WidgetListCallback) {
        this.widgetListListener = callback
    }

    fun setWidgetListCallback(callback: WidgetListCallback?) {
        this.widgetListListener = callback
    }

    fun getWidgetListListener(): WidgetListCallback? {
        return widgetListListener
    }

    fun setSingleWidgetListener(callback: SingleWidgetCallback) {
        this.singleWidgetListener = callback
    }

    fun setSingleWidgetCallback(callback: SingleWidgetCallback?) {
        this.singleWidgetListener = callback
    }

    fun getSingleWidgetListener(): SingleWidgetCallback? {
        return singleWidgetListener
    }

    fun setAirpodsListener(callback: AirpodsStyleCallback) {
        this.airpodsListener = callback
    }

    fun setAirpodsStyleCallback(callback: AirpodsStyleCallback?) {
        this.airpodsListener = callback
    }

    fun getAirpodsListener(): AirpodsStyleCallback? {
        return airpodsListener
    }

    fun setIslandPetListener(callback: IslandPetCallback?) {
        this.islandPetListener = callback
    }

    fun setIslandPetCallback(callback: IslandPetCallback) {
        this.islandPetListener = callback
    }

    fun getIslandPetListener(): IslandPetCallback? {
        return islandPetListener
    }

    /**
     * Looks up records by code rather than by group key, then hands a new ArrayList to the list
     * listener. Failures are ignored.
     */
    fun loadWidgetsByCode(param: String) {
        ThreadUtils.executeByIo(object : ThreadUtils.Task<List<WidgetConfig>>() {
            override fun doInBackground(): List<WidgetConfig> {
                return AppWidgetDatabase.instance.widgetRecordDao.queryByCode(param)
            }

            override fun onSuccess(result: List<WidgetConfig>?) {
                result ?: return
                widgetListListener?.onWidgetListLoaded(ArrayList<WidgetConfig>().apply {
                    addAll(result)
                })
            }

            override fun onFail(t: Throwable?) {

            }

            override fun onCancel() {}
        })
    }

    /**
     * Runs the same group-key query as loadWidgetsForGroup but deletes nothing first.
     */
    fun loadWidgetsByCodeCached(param: String) {
        ThreadUtils.executeByIo(object : ThreadUtils.Task<List<WidgetConfig>>() {
            override fun doInBackground(): List<WidgetConfig> {
                return AppWidgetDatabase.instance.widgetRecordDao.queryByGroupKey(param)
            }

            override fun onSuccess(result: List<WidgetConfig>?) {
                result ?: return
                widgetListListener?.onWidgetListLoaded(ArrayList<WidgetConfig>().apply {
                    addAll(result)
                })
            }

            override fun onFail(t: Throwable?) {

            }

            override fun onCancel() {}
        })
    }

    /** A page hands itself over as the listener of one widget (SuperWidgetDetailAct). */
    fun attachView(view: SingleWidgetCallback): WidgetController = apply { setSingleWidgetListener(view) }

    /** Loads the super widget of [category]: the first widget the server lists for it. */
    fun loadWidget(category: String) {
        // The request keys come from CipherFacade, and modelId is sent with the category.
        val map = JSONObject().apply {
            put(CipherFacade.decode(""), category)
            put(CipherFacade.decode(""), modelId)
        }
        ApiEndpoints().requestWidgetList(map, object : ApiCallbacks.RedPackageCallback {
            override fun onSuccess(response: JSONObject?) {
                val result = response?.optString(CipherFacade.decode(""))
                // Takes only the first widget of the first group. A null at any level leads to
                // onLoadFailed(0). For example, an empty widgetInfoList makes firstOrNull return
                // null.
                val info = GsonUtils.fromJson(result, WidgetListDto::class.java)
                    ?.widgetInfoList?.firstOrNull()?.widgetList?.firstOrNull()
                if (info != null) singleWidgetListener?.onWidgetInfoLoaded(info) else singleWidgetListener?.onLoadFailed(0)
            }

            override fun onFailure(response: JSONObject?) {
                singleWidgetListener?.onLoadFailed(0)
            }
        })
    }

    /**
     * param defaults to an empty string. The parsed list goes to the detail listener. A failed
     * request is ignored, and the listener hears nothing.
     */
    fun fetchWidgetListDetail(param: String = "") {
        val map = JSONObject().apply {
            put(CipherFacade.decode(""), param)
            put(CipherFacade.decode(""), modelId)
        }
        ApiEndpoints().requestWidgetList(map, object : ApiCallbacks.RedPackageCallback {
            override fun onSuccess(response: JSONObject?) {
                val result = response?.optString(CipherFacade.decode(""))
                val widgetInfoListDto = GsonUtils.fromJson(result, WidgetListDto::class.java)
                widgetInfoListDto?.let {
                    getWidgetDetailListener()?.onWidgetCategoryLoaded(it)
                }
            }

            override fun onFailure(response: JSONObject?) {

            }
        })
    }

    /**
     * Sends a constant 1, the index and modelId to the detail endpoint. The result goes to
     * widgetListener, and a failure calls its onLoadFailed with no argument.
     */
    fun fetchWidgetDetail(index: String) {
        val map = JSONObject().apply {
            put(CipherFacade.decode(""), 1)
            put(CipherFacade.decode(""), index)
            put(CipherFacade.decode(""), modelId)
        }
        ApiEndpoints().requestWidgetDetail(map, object : ApiCallbacks.RedPackageCallback {
            override fun onSuccess(response: JSONObject?) {
                val result = response?.optString(CipherFacade.decode(""))
                val widgetDetailInfoDto = GsonUtils.fromJson(result, WidgetDetailInfoDto::class.java)
                widgetDetailInfoDto?.widgetInfoList?.let {
                    getWidgetListener()?.onWidgetDetailLoaded(it)
                }
            }

            override fun onFailure(response: JSONObject?) {
                getWidgetListener()?.onLoadFailed()
            }
        })
    }

    /**
     * The list always starts with the default pet, even when the server list is empty.
     */
    fun loadIslandPets() {
        val map = JSONObject().apply {
            put(CipherFacade.decode(""), CipherFacade.decode(""))
            put(CipherFacade.decode(""), modelId)
        }
        ApiEndpoints().requestWidgetList(map, object : ApiCallbacks.RedPackageCallback {
            override fun onSuccess(response: JSONObject?) {
                val dto = GsonUtils.fromJson(
                    response?.optString(CipherFacade.decode("")),
                    WidgetListDto::class.java
                )
                // The default entry sits at index 0, and server pets follow it in server order.
                val petList = ArrayList<IslandPetBean>()
                petList.add(0, IslandPetBean.createDefault())
                val widgetInfoList = dto?.widgetInfoList ?: emptyList()
                if (widgetInfoList.isNotEmpty()) {
                    widgetInfoList[0].widgetList?.let {
                        for (item in it) {
                            // A missing widgetCode is mapped from an empty string. Codes that map
                            // to IslandPetEnum.Null are dropped. For example, three server items,
                            // one of them unknown, give a list of 3: the default plus 2 pets.
                            val islandPet = IslandPetMapper.fromWidgetCode(item.widgetCode ?: "")
                            val bean = IslandPetBean()
                            bean.pet = islandPet
                            bean.widgetInfoBean = item
                            if (islandPet != IslandPetEnum.Null) petList.add(bean)
                        }
                    }
                }
                getIslandPetListener()?.onIslandPetsLoaded(petList)
            }

            override fun onFailure(response: JSONObject?) {
                // The listener gets onLoadFailed first and then a list that holds only the
                // default, so the screen still has one entry to show.
                getIslandPetListener()?.onLoadFailed()
                // 请求失败时仍提供默认项
                val petList = ArrayList<IslandPetBean>()
                petList.add(0, IslandPetBean.createDefault())
                getIslandPetListener()?.onIslandPetsLoaded(petList)
            }
        })
    }

    /**
     * Unlike loadIslandPets, this list has no default entry, so the listener can get an empty
     * list.
     */
    fun loadAirpodsStyles() {
        val map = JSONObject().apply {
            put(CipherFacade.decode(""), CipherFacade.decode(""))
            put(CipherFacade.decode(""), modelId)
        }
        ApiEndpoints().requestWidgetList(map, object : ApiCallbacks.RedPackageCallback {
            override fun onSuccess(response: JSONObject?) {
                val widgetListDto = GsonUtils.fromJson(
                    response?.optString(CipherFacade.decode("")),
                    WidgetListDto::class.java
                )
                val styles = ArrayList<AirpodsWidget>()
                val widgetInfoList = widgetListDto?.widgetInfoList ?: emptyList()
                if (widgetInfoList.isNotEmpty()) {
                    widgetInfoList[0].widgetList?.let {
                        for (item in it) {
                            // An item is kept only when its widgetCode equals the widgetCode of
                            // some AirpodsStyleEnum value, and the first match is used. Items that
                            // match nothing are skipped, and the rest stay in server order.
                            val styleEnum = AirpodsStyleEnum.values()
                                .find { item.widgetCode == it.widgetCode }
                            if (styleEnum != null) styles.add(AirpodsWidget(item, styleEnum))
                        }
                    }
                }
                getAirpodsListener()?.onAirpodsStylesLoaded(styles)
            }

            override fun onFailure(response: JSONObject?) {
                getIslandPetListener()?.onLoadFailed()
            }
        })
    }

    /**
     * Asks the DAO for the latest stored state of the given widget. A null result or a failure is
     * dropped, and the listener hears nothing.
     */
    fun loadSingleWidget(widget: WidgetConfig) {
        ThreadUtils.executeByIo(object : ThreadUtils.Task<WidgetConfig>() {
            override fun doInBackground(): WidgetConfig? {
                return AppWidgetDatabase.instance.widgetRecordDao.queryLatest(widget)
            }

            override fun onSuccess(result: WidgetConfig?) {
                result ?: return
                singleWidgetListener?.onSingleWidgetLoaded(result)
            }

            override fun onFail(t: Throwable?) {}

            override fun onCancel() {}
        })
    }
}
