/*
 * Downloads the uncharge sound and, only when a local path comes back, saves the source URL and
 * that path to MmkvStore and returns true. Otherwise it returns false.
 */
package com.dalritro.pipi.wallpaper.sound

import android.content.Context
import android.util.Log
import unnamed.MmkvStore
import unnamed.CipherFacade

/**
 * 下载断开充电音效并保存其地址与本地路径
 */
suspend fun setUnchargeSound(context: Context, url: String): Boolean {
    try {
        val filePath = downloadSound(context, url, CipherFacade.decode(""))
        // A null path writes nothing, so the values stored earlier remain as they were.
        if (filePath != null) {
            MmkvStore.encodeString(CipherFacade.decode(""), url)
            MmkvStore.encodeString(CipherFacade.decode(""), filePath)
            Log.d(CipherFacade.decode(""), CipherFacade.decode("") + filePath)
            return true
        }
        Log.e(CipherFacade.decode(""), CipherFacade.decode(""))
        return false
    } catch (e: Exception) {
        Log.e(CipherFacade.decode(""), CipherFacade.decode("") + e.message, e)
        return false
    }
}
