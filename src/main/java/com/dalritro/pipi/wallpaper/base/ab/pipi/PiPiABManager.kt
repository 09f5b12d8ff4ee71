/*
 * Fetches A/B config entries over HTTP, caches them in memory by code, and compares a caller's
 * expected value with the cached one. requestAB fills the cache. verificationAB reads it through a
 * callback and fetches first on a miss. matchesAB only reads the cache synchronously.
 */
package com.dalritro.pipi.wallpaper.base.ab.pipi

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.base.constants.Tag
import org.json.JSONObject
import unnamed.ApiCallbacks
import unnamed.HttpClient
import unnamed.CipherFacade

object PiPiABManager {

    /**
     * Keyed by each bean's code; a later response overwrites entries with the same code, and
     * nothing here removes them.
     */
    private val abCache=mutableMapOf<String, PiPiABBean>()

    // Uses the cached config if present, otherwise requests it first and checks again.
    fun verificationAB(enum: PiPiABEnum, abValue: String, listeners: (Boolean) -> Unit){
        if (abCache[enum.code]!=null){
            val bean=abCache[enum.code]!!
            if (abValue == bean.getAbValue()) {
                listeners.invoke(true)
            }else{
                listeners.invoke(false)
            }
        }else{
            // If the response still lacks this code, the callback gets false, so the recursion
            // goes at most one level deep.
            requestAB(enum) { isSuccessful ->
                if (isSuccessful && abCache[enum.code] != null) {
                    verificationAB(enum, abValue) { listeners.invoke(it) }
                }else{
                    listeners.invoke(false)
                }
            }
        }
    }

    fun requestAB(enum: PiPiABEnum, listeners: (Boolean) -> Unit){
        val jsw=HttpClient()
        val jsonObject=JSONObject().put(
            CipherFacade.decrypt(""),
            enum.code
        )
        jsw.fetchAbConfig(jsonObject,object : ApiCallbacks.JsonCallback {
            override fun onSuccess(response: JSONObject?) {
                val data = response?.run {
                    GsonUtils.fromJson<Any>(
                        optString(CipherFacade.decrypt("")),
                        GsonUtils.getListType(PiPiABBean::class.java)
                    ) as ArrayList<PiPiABBean>
                }
                // Every returned bean is cached, whatever its code; success only means the list
                // was non-empty.
                data?.forEach { abCache[it.code] = it }
                if (!data.isNullOrEmpty()) {
                    listeners.invoke(true)
                }else{
                    listeners.invoke(false)
                }
            }

            override fun onFailure(response: JSONObject?) {
                listeners.invoke(false)
            }
        })
    }

    fun postAB(enum: PiPiABEnum){
        requestAB(enum) {}
    }

    fun matchesAB(enum: PiPiABEnum, abValue: String): Boolean {
        // A missing entry compares as an empty string, so an empty abValue matches when nothing is
        // cached.
        return abCache[enum.code]?.getAbValue().orEmpty().let {
            Tag.logForward(CipherFacade.decrypt("") +
                    "${enum.code}" +
                    CipherFacade.decrypt("") +
                    "$it" +
                    CipherFacade.decrypt("") +
                    "$abValue"
            )
            abValue == it
        }
    }
}
