/*
 * Tracks ad-unlock progress for each item and the unlocks the server grants. Play counts are
 * RecordBean entries in one JSON map kept in SPUtils under recordsKey; each save loads the whole
 * map, replaces one entry and writes all of it back. Each save method has its own key function and
 * its own check: savePlayRecord with isPlayLimitReached, saveRecord with isRecordLimitReached, and
 * updatePlayRecord with canPlayVideo and getRecord. Server unlocks live only in memory in
 * unlockMap, filled by requestAdUnlock or markUnlocked and read by isBeanUnlocked.
 */
package com.dalritro.pipi.wallpaper.vip

import android.text.TextUtils
import androidx.annotation.Keep
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.internal.LinkedTreeMap
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.base.bean.BeanType
import com.dalritro.pipi.wallpaper.base.constants.Tag
import org.json.JSONObject
import unnamed.ApiCallbacks
import unnamed.ApiEndpoints
import unnamed.requestUnlockList
import unnamed.CipherFacade

object FreeVipHelper {
    /**
     * The one preferences key that holds the whole record map as JSON.
     */
    private val recordsKey =
        CipherFacade.decode("")
    /**
     * Not written to storage here, so it starts empty in each process. Keys are "type_execId",
     * e.g. type 3 and id "42" give "3_42", and a duplicate key overwrites the earlier entry.
     */
    private var unlockMap = LinkedHashMap<String, UnlockBean>()

    /**
     * Gives an empty map when nothing is stored; otherwise Gson parses the JSON as a
     * String-to-RecordBean map, which callers change and write back.
     */
    private fun loadRecords(): LinkedTreeMap<String, RecordBean> {
        val json =
            SPUtils.getInstance().getString(recordsKey)
        return if (TextUtils.isEmpty(json)) {
            LinkedTreeMap()
        } else {
            GsonUtils.fromJson<Any>(
                json,
                GsonUtils.getMapType(
                    String::class.java,
                    RecordBean::class.java
                )
            ) as LinkedTreeMap<String, RecordBean>
        }
    }

    private fun toFreeKey(id: String): String {
        return CipherFacade.decode("") + id
    }

    private fun toRecordKey(id: String): String {
        return CipherFacade.decode("") + id
    }

    private fun toPlayKey(id: String): String {
        return CipherFacade.decode("") + id
    }

    /**
     * A missing record counts as 0 plays and not free. Example with limit 3: count 2 and not free
     * gives false; after updatePlayRecord(id, 3) the record is free, so this gives true.
     */
    fun canPlayVideo(execId: String): Boolean {
        val map = loadRecords()
        val record = map[toPlayKey(execId)]
        val playCount = record?.playVideoCount ?: 0
        val isFree = record?.isFree ?: false
        Tag.log(
            CipherFacade.decode("") + execId
                    + CipherFacade.decode("") + playCount
                    + CipherFacade.decode("") + isFree
        )
        if (isFree) {
            return true
        }
        val maxCount = getAdUnlockCount()
        return playCount >= maxCount
    }

    fun getAdUnlockCount(): Int {
        // Falls back to 3 when no inner ad config is loaded. A configured 0 makes every limit
        // check true, since 0 >= 0.
        val config = AdManager.innerAdConfig ?: return 3
        return config.adUnlockVipContent
    }

    fun getRecord(execId: String, playType: Int): RecordBean? {
        // Only play type 1 has records here; any other type returns null without reading storage.
        if (playType != 1) {
            return null
        }
        val map = loadRecords()
        val key = toPlayKey(execId)
        return map[key]
    }

    /**
     * Wallpapers depend on PayManager.selectedProduct and themes on singlePayProduct; any other
     * bean type gives false.
     */
    fun hasPayChannelFor(bean: BaseBean): Boolean {
        return when (bean.beanType) {
            BeanType.WALLPAPER_DYNAMIC,
            BeanType.WALLPAPER_STATIC,
                -> PayManager.selectedProduct != null

            BeanType.THEME -> PayManager.singlePayProduct != null
            else -> false
        }
    }

    fun isBeanUnlocked(bean: BaseBean): Boolean {
        return isUnlocked(bean.execId, bean.beanType.code)
    }

    fun isPlayLimitReached(execId: String): Boolean {
        val map = loadRecords()
        // Reads the entry that savePlayRecord writes, not the one updatePlayRecord writes.
        val key = toFreeKey(execId)
        val record = map[key]
        val playCount = record?.playVideoCount ?: 0
        val maxCount = getAdUnlockCount()
        return playCount >= maxCount
    }

    fun isRecordLimitReached(execId: String): Boolean {
        val map = loadRecords()
        // Pairs with saveRecord through toRecordKey.
        val key = toRecordKey(execId)
        val record = map[key]
        val playCount = record?.playVideoCount ?: 0
        val maxCount = getAdUnlockCount()
        return playCount >= maxCount
    }

    private fun isUnlocked(execId: String, type: Int): Boolean {
        Tag.log(
            CipherFacade.decode("") + execId
                    + CipherFacade.decode("") + type
                    + CipherFacade.decode("") + unlockMap.keys
        )
        // Built the same way as in markUnlocked and putUnlockBeans, type code first, so a match
        // needs both type and id to agree.
        val key = "${type}_${execId}"
        return unlockMap.containsKey(key)
    }

    /**
     * Accepts play types 0, 1, 2 and 5; all others, such as 3 or 4, return false.
     */
    fun isSupportedType(playType: Int): Boolean {
        return playType == 0
                || playType == 1
                || playType == 2
                || playType == 5
    }

    fun markUnlocked(execId: String, beanType: BeanType) {
        val unlockBean = UnlockBean(execId, beanType.code)
        val key = "${unlockBean.type}_${unlockBean.configId}"
        unlockMap[key] = unlockBean
    }

    /**
     * The callback runs after success and after failure alike, once any returned list is merged,
     * so the caller can go on either way. A merge adds or overwrites entries and never removes
     * them.
     */
    fun requestAdUnlock(callback: () -> Unit) {
        ApiEndpoints().requestUnlockList(object : ApiCallbacks.RedPackageCallback {
            override fun onSuccess(json: JSONObject?) {
                var model: UnlockPostBean? = null
                if (json != null) {
                    model = GsonUtils.fromJson(
                        json.optString(CipherFacade.decode("")),
                        UnlockPostBean::class.java
                    )
                }
                if (model != null) {
                    val list = model.userUnlockList
                    putUnlockBeans(list)
                }
                callback.invoke()
            }

            override fun onFailure(json: JSONObject?) {
                callback.invoke()
            }
        })
    }

    private fun putUnlockBeans(unlockList: ArrayList<UnlockBean>?) {
        // A null list leaves unlockMap unchanged.
        if (unlockList == null) {
            return
        }
        for (unlockBean in unlockList) {
            val key = "${unlockBean.type}_${unlockBean.configId}"
            unlockMap[key] = unlockBean
        }
    }

    fun savePlayRecord(execId: String, playCount: Int) {
        val map = loadRecords()
        val key = toFreeKey(execId)
        // isFree takes its default of false here; only updatePlayRecord sets it.
        map[key] = RecordBean(execId, playCount)
        val json = GsonUtils.toJson(map)
        SPUtils.getInstance().put(recordsKey, json)
    }

    fun saveRecord(execId: String, playCount: Int) {
        val map = loadRecords()
        val key = toRecordKey(execId)
        map[key] = RecordBean(execId, playCount)
        val json = GsonUtils.toJson(map)
        SPUtils.getInstance().put(recordsKey, json)
    }

    fun updatePlayRecord(execId: String, playCount: Int) {
        val map = loadRecords()
        val key = toPlayKey(execId)
        // Decided at write time against the current limit, e.g. limit 3 and count 3 give free;
        // canPlayVideo then returns true even if the limit later rises.
        val isFree = playCount >= getAdUnlockCount()
        map[key] = RecordBean(execId, playCount, isFree)
        val json = GsonUtils.toJson(map)
        Tag.log(
            CipherFacade.decode("") + execId
                    + CipherFacade.decode("") + json
        )
        SPUtils.getInstance().put(recordsKey, json)
    }

    @Keep
    data class RecordBean(
        var id: String,
        var playVideoCount: Int = 0,
        var isFree: Boolean = false,
    )

    /**
     * A null configId makes the key "type_null" through the string template.
     */
    @Keep
    data class UnlockBean(
        var configId: String?,
        var type: Int,
    )

    @Keep
    data class UnlockPostBean(
        var userUnlockList: ArrayList<UnlockBean>?,
    )
}
