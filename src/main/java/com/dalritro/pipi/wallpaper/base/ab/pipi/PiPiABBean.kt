/*
 * Holds one A/B config record, which PiPiABManager caches by code. getAbValue parses configData as
 * JSON and reads one string field from it.
 */
package com.dalritro.pipi.wallpaper.base.ab.pipi

import androidx.annotation.Keep
import org.json.JSONObject
import unnamed.CipherFacade

@Keep
class PiPiABBean {
    var code: String=""
    var configData: String=""
    var desc: String=""
    var id=0
    var prdId: String=""
    var prdSeries: Int=0
    var status=0

    fun getAbValue(): String {
        // Throws unless configData holds a JSON object; a missing field yields an empty string.
        val data=JSONObject(configData)
        return data.optString(CipherFacade.decrypt(""), "")
    }
}
