/*
 * Adapts the picture library's media-result callback for an activity. onResult forwards a
 * non-empty selection, with the request code and target class set earlier, to the subclass's
 * dispatchResult. A null or empty list goes to onCancel instead.
 */
package com.dalritro.pipi.wallpaper.make.util

import com.luck.picture.lib.entity.LocalMedia
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.luck.picture.lib.interfaces.OnResultCallbackListener as MediaResultListener

/**
 * 媒体选择结果回调
 */
abstract class OnResultCallbackListener<T> : BaseActivity(), MediaResultListener<LocalMedia> {

    /**
     * 目标界面
     */
    private var targetClass: Class<*>? = null

    /**
     * requestCode，用于分发
     */
    private var requestCode = -1

    fun setTargetClass(targetClass: Class<*>?) {
        this.targetClass = targetClass
    }

    fun setRequestCode(requestCode: Int) {
        this.requestCode = requestCode
    }

    /**
     * 处理分发
     */
    abstract fun dispatchResult(requestCode: Int, targetClass: Class<*>, medias: ArrayList<LocalMedia>)

    /** 媒体选择结果回调  */
    override fun onResult(list: ArrayList<LocalMedia>?) {
        if (list == null || list.size <= 0) {
            onCancel()
            return
        }
        // setTargetClass must be called with a non-null class before a non-empty result arrives,
        // because !! throws otherwise. An unset requestCode is dispatched as -1.
        dispatchResult(requestCode, targetClass!!, list)
    }
}
