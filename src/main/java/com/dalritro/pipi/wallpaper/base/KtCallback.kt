package com.dalritro.pipi.wallpaper.base

import com.blankj.utilcode.util.GsonUtils
import java.lang.reflect.ParameterizedType
import org.json.JSONObject
import unnamed.ApiCallbacks
import unnamed.ErrorInfo

/** A JSON answer parsed into the subclass's type argument T: onReady(T?) on success, onReady(ErrorInfo?) on failure. */
abstract class KtCallback<T> : ApiCallbacks.RedPackageCallback {

    abstract fun onReady(obj: T?)

    abstract fun onReady(error: ErrorInfo?)

    override fun onSuccess(json: JSONObject?) {
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val result: T? = try {
            json?.let { GsonUtils.fromJson<T>(it.toString(), type) }
        } catch (e: Exception) {
            onFailure(json)
            return
        }
        onReady(result)
    }

    override fun onFailure(json: JSONObject?) {
        onReady(ErrorInfo().apply { resultInfo = json?.toString() })
    }
}
