/*
 * Downloads a URL with HttpURLConnection into a timestamped file under the app's private files
 * directory. It returns the file's absolute path, or null on a non-200 response or any exception.
 * setChargeSound and setUnchargeSound call it and store the path it returns.
 */
package com.dalritro.pipi.wallpaper.sound

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import unnamed.CipherFacade

/**
 * 下载音效文件，成功时返回本地文件路径，失败时返回 null
 */
suspend fun downloadSound(context: Context, url: String, fileName: String): String? {
    return try {
        val connection = URL(url).openConnection() as HttpURLConnection
        // If the decoded method is empty, the connection keeps its existing request method.
        connection.requestMethod = CipherFacade.decode("").ifEmpty { connection.requestMethod }
        connection.connectTimeout = 15000
        connection.readTimeout = 15000
        connection.connect()

        // Only 200 counts as success, so other 2xx codes also return null.
        if (connection.responseCode != HttpURLConnection.HTTP_OK) {
            Log.e(CipherFacade.decode(""), CipherFacade.decode("") + connection.responseCode)
            return null
        }

        // The extension is the text after the URL's last dot: a URL ending in a.mp3 gives mp3, so
        // fileName x becomes x_<millis>.mp3.
        val extension = url.substringAfterLast('.', CipherFacade.decode(""))
        // The millisecond suffix gives each download its own file name instead of overwriting an
        // older one.
        val fullFileName = "${fileName}_${System.currentTimeMillis()}.$extension"
        val soundDir = File(context.filesDir, CipherFacade.decode(""))
        if (!soundDir.exists()) soundDir.mkdirs()
        
        val outFile = File(soundDir, fullFileName)
        
        val outputStream = FileOutputStream(outFile)
        
        // use closes both streams even when the copy throws.
        outputStream.use { output ->
            connection.inputStream.use { input ->
                input.copyTo(output)
            }
        }
        
        Log.d(CipherFacade.decode(""), CipherFacade.decode("") + outFile.absolutePath)
        outFile.absolutePath
    } catch (e: Exception) {
        Log.e(CipherFacade.decode(""), CipherFacade.decode("") + e.message, e)
        null
    }
}
