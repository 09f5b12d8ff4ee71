/*
 * Deletes each file in the sound directory whose absolute path matches neither the current charge
 * sound nor the current uncharge sound, so only those two files survive.
 */
package com.dalritro.pipi.wallpaper.sound

import android.content.Context
import android.util.Log
import unnamed.CipherFacade

/**
 * 清理当前未在使用的音效缓存文件
 */
suspend fun clearSoundCache(context: Context) {
    // Any exception, including from the path lookups, is logged here and never reaches the caller.
    try {
        val soundDir = ChargeSoundMgr.getSoundDir(context)
        val chargePath = ChargeSoundMgr.currentChargePath()
        val unchargePath = ChargeSoundMgr.currentUnchargePath()
        
        // 删除所有不是当前使用的音效文件
        soundDir.listFiles()?.forEach { file ->
            if (file.absolutePath != chargePath && file.absolutePath != unchargePath) {
                // The delete result is not checked, so a file that cannot be deleted stays without
                // any error.
                file.delete()
            }
        }
        Log.d(CipherFacade.decode(""), CipherFacade.decode(""))
    } catch (e: Exception) {
        Log.e(CipherFacade.decode(""), CipherFacade.decode("") + e.message, e)
    }
}
