package com.dalritro.pipi.wallpaper.base

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject
import unnamed.ApiCallbacks
import unnamed.CipherFacade

/** Resumes AppManager.getUserMaterial with the material of the answer ("" when the request failed). */
class MaterialCallback(private val continuation: Continuation<String>) : ApiCallbacks.RedPackageCallback {
    override fun onSuccess(json: JSONObject?) {
        continuation.resume(json?.optString(CipherFacade.decode("")) ?: "")
    }

    override fun onFailure(json: JSONObject?) {
        continuation.resume("")
    }
}
