package com.dalritro.pipi.wallpaper.sound

import android.content.Context
import android.util.Log
import unnamed.MmkvStore
import unnamed.StringDecoder

/**
 * 下载断开充电音效并保存其地址与本地路径
 */
suspend fun setUnchargeSound(context: Context, url: String): Boolean {
    try {
        val filePath = downloadSound(context, url, StringDecoder.decode(""))
        if (filePath != null) {
            MmkvStore.encodeString(StringDecoder.decode(""), url)
            MmkvStore.encodeString(StringDecoder.decode(""), filePath)
            Log.d(StringDecoder.decode(""), StringDecoder.decode("") + filePath)
            return true
        }
        Log.e(StringDecoder.decode(""), StringDecoder.decode(""))
        return false
    } catch (e: Exception) {
        Log.e(StringDecoder.decode(""), StringDecoder.decode("") + e.message, e)
        return false
    }
}
