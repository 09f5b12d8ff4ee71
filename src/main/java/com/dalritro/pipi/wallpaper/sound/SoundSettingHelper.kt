/*
 * Downloads a sound from a URL and installs it as the system ringtone or alarm, or passes charging
 * and messaging sound types to ChargeSoundMgr and NotificationSoundMgr, then reports the outcome
 * through a callback on the main thread. setSoundByType runs on one shared IO coroutine scope and
 * checks the write-settings permission for ringtone and alarm. It then chains
 * downloadRingtoneFile, insertRingtoneToMediaStore and
 * RingtoneManager.setActualDefaultRingtoneUri. Failures along that path show a Toast and yield
 * false instead of throwing. The other public functions read or set default URIs directly or open
 * settings screens, and cancelAll ends the shared scope.
 */
package com.dalritro.pipi.wallpaper.sound

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.widget.Toast
import com.dalritro.pipi.wallpaper.sound.enums.SoundType
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CipherFacade
import unnamed.SoundCallback

/**
 * 铃声设置工具
 * 核心调度 + 入口 + 公共工具
 */
object SoundSettingHelper {

    /**
     * Every setSoundByType call launches here. SupervisorJob keeps one failing job from cancelling
     * its siblings, and Dispatchers.IO lets the blocking network and file work run off the main
     * thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Returns at once; the work runs in the background. The callback gets one onResult call on the
     * main thread, except when ringtone or alarm lacks the write-settings permission. In that case
     * the permission screen is opened and the callback is never invoked.
     */
    fun setSoundByType(
        context: Context,
        type: SoundType,
        url: String,
        fileName: String? = null,
        callback: SoundCallback
    ) {
        scope.launch {
            val result = when (type) {
                SoundType.ringtone -> {
                    // Checks the permission before any download so a file is not fetched only to
                    // fail at setActualDefaultRingtoneUri. The helper checks again internally.
                    if (!canWriteSettings(context)) {
                        openWriteSettings(context)
                        return@launch
                    }
                    downloadAndSetSystemRingtone(context, url, fileName)
                }
                SoundType.alarm -> {
                    if (!canWriteSettings(context)) {
                        openWriteSettings(context)
                        return@launch
                    }
                    downloadAndSetAlarmRingtone(context, url, fileName)
                }
                // These four branches must yield a Boolean, since result is used both as
                // onResult's flag and in the if that picks the message.
                SoundType.charging -> ChargeSoundMgr.setChargingSound(context, url)
                SoundType.chargeDisconnect -> ChargeSoundMgr.setChargeDisconnectSound(context, url)
                SoundType.wechat -> NotificationSoundMgr.setWechatSound(context, url)
                SoundType.qq -> NotificationSoundMgr.setQQSound(context, url)
                else -> {
                    // An unhandled SoundType reports false with its typeName appended to the
                    // message and returns, so the shared report below is skipped.
                    withContext(Dispatchers.Main) {
                        callback.onResult(false, CipherFacade.decrypt("") + type.typeName)
                    }
                    return@launch
                }
            }
            // Switches to Main because the callback may touch UI. The message is chosen by result,
            // so success and failure get different texts.
            withContext(Dispatchers.Main) {
                callback.onResult(result, CipherFacade.decrypt(if (result) "" else ""))
            }
        }
    }

    /**
     * 检查修改系统设置权限
     */
    fun canWriteSettings(context: Context): Boolean {
        // Settings.System.canWrite exists only from API 23 (M), so older versions are treated as
        // already permitted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.System.canWrite(context)
        } else true
    }

    /**
     * 打开写入系统设置权限页
     */
    fun openWriteSettings(context: Context) {
        // Does nothing below API 23, where canWriteSettings always returns true. The intent data
        // is a prefix plus this app's package name, so the screen opened is specific to this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val intent = Intent(CipherFacade.decrypt(""))
                intent.data = Uri.parse(CipherFacade.decrypt("") + context.packageName)
                // Needed because context may be an Application or Service rather than an Activity,
                // and starting an activity from such a context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(context, CipherFacade.decrypt(""), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * 打开设置页面，失败时提示
     */
    fun openSettingsPage(context: Context) {
        // Same flow as openSettingsScreen: start a fixed intent action in a new task, and on any
        // exception log it and show a Toast.
        try {
            val intent = Intent(CipherFacade.decrypt(""))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, CipherFacade.decrypt(""), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 打开设置页面，失败时提示
     */
    fun openSettingsScreen(context: Context) {
        try {
            val intent = Intent(CipherFacade.decrypt(""))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, CipherFacade.decrypt(""), Toast.LENGTH_SHORT).show()
        }
    }

    // ===================== 公共工具 =====================
    private suspend fun downloadAndSetAlarmRingtone(context: Context, url: String, fileName: String? = null): Boolean =
        withContext(Dispatchers.IO) {
            try {
                // Has three failure exits, each showing a Toast on Main: no permission, failed
                // download and failed MediaStore insert. An exception from any step instead
                // returns false with no Toast.
                if (!canWriteSettings(context)) {
                    withContext(Dispatchers.Main) {
                        Toast.makeText(context, CipherFacade.decrypt(""), Toast.LENGTH_SHORT).show()
                    }
                    return@withContext false
                }
                val file = downloadRingtoneFile(context, url, fileName) ?: run {
                    withContext(Dispatchers.Main) {
                        Toast.makeText(context, CipherFacade.decrypt(""), Toast.LENGTH_SHORT).show()
                    }
                    return@withContext false
                }

                val uri = insertRingtoneToMediaStore(context, file, RingtoneManager.TYPE_ALARM)
                if (uri != null) {
                    // Only reached with a non-null MediaStore URI, so the alarm default never
                    // points at a missing row.
                    RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, uri)
                    return@withContext true
                } else {
                    withContext(Dispatchers.Main) {
                        Toast.makeText(context, CipherFacade.decrypt(""), Toast.LENGTH_SHORT).show()
                    }
                    return@withContext false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext false
            }
        }

    /**
     * Mirrors the alarm function step for step but uses TYPE_RINGTONE for both the MediaStore
     * flags and the default being replaced.
     */
    private suspend fun downloadAndSetSystemRingtone(context: Context, url: String, fileName: String? = null): Boolean =
        withContext(Dispatchers.IO) {
            try {
                if (!canWriteSettings(context)) {
                    withContext(Dispatchers.Main) {
                        Toast.makeText(context, CipherFacade.decrypt(""), Toast.LENGTH_SHORT).show()
                    }
                    return@withContext false
                }

                val file = downloadRingtoneFile(context, url, fileName) ?: run {
                    withContext(Dispatchers.Main) {
                        Toast.makeText(context, CipherFacade.decrypt(""), Toast.LENGTH_SHORT).show()
                    }
                    return@withContext false
                }

                val uri = insertRingtoneToMediaStore(context, file, RingtoneManager.TYPE_RINGTONE)
                if (uri != null) {
                    RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri)
                    return@withContext true
                } else {
                    withContext(Dispatchers.Main) {
                        Toast.makeText(context, CipherFacade.decrypt(""), Toast.LENGTH_SHORT).show()
                    }
                    return@withContext false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext false
            }
        }

    private fun downloadRingtoneFile(context: Context, url: String, fileName: String?): File? {
        return try {
            // Runs blocking I/O on the caller's thread, so it must only be called from the IO
            // context. It returns null on a non-200 status or any exception.
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = CipherFacade.decrypt("").ifEmpty { connection.requestMethod }
            // Each timeout is 15000 ms (15 s). One limits connecting and the other limits each
            // wait for data, not the whole transfer.
            connection.connectTimeout = 15000
            connection.readTimeout = 15000
            connection.connect()

            if (connection.responseCode != 200) return null

            val extension = url.substringAfterLast('.', CipherFacade.decrypt(""))
            // The millisecond timestamp keeps repeated downloads from overwriting each other. For
            // example, fileName "song" at time 123 with extension mp3 gives "song_123.mp3".
            val name = if (fileName == null) {
                "${CipherFacade.decrypt("")}${System.currentTimeMillis()}.$extension"
            } else {
                "${fileName}_${System.currentTimeMillis()}.$extension"
            }
            val dir = File(context.filesDir, CipherFacade.decrypt(""))
            if (!dir.exists()) dir.mkdirs()

            val file = File(dir, name)
            // Streams the response body straight to the file. Both streams are closed by use even
            // if the copy throws.
            FileOutputStream(file).use { output ->
                connection.inputStream.use { input -> input.copyTo(output) }
            }
            file
        } catch (e: Exception) { e.printStackTrace(); return null }
    }

    private fun insertRingtoneToMediaStore(context: Context, file: File, type: Int): Uri? {
        return try {
            val values = ContentValues()
            values.put(CipherFacade.decrypt(""), file.name)
            values.put(CipherFacade.decrypt(""), getMimeType(file.name))
            values.put(CipherFacade.decrypt(""), file.length())

            // From Android 10 (Q), the row gets a relative path under the Ringtones directory and
            // the bytes are written through the resolver afterwards. Older versions copy the file
            // into the public Ringtones folder and record its absolute path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(CipherFacade.decrypt(""), Environment.DIRECTORY_RINGTONES + CipherFacade.decrypt(""))
                // Exactly one of the three flags is true for a matching type. For example,
                // TYPE_ALARM gives false, true, false.
                values.put(CipherFacade.decrypt(""), type == RingtoneManager.TYPE_RINGTONE)
                values.put(CipherFacade.decrypt(""), type == RingtoneManager.TYPE_ALARM)
                values.put(CipherFacade.decrypt(""), type == RingtoneManager.TYPE_NOTIFICATION)
            } else {
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES)
                if (!dir.exists()) dir.mkdirs()
                val dest = File(dir, file.name)
                file.copyTo(dest, overwrite = true)
                values.put(CipherFacade.decrypt(""), dest.absolutePath)
                values.put(CipherFacade.decrypt(""), type == RingtoneManager.TYPE_RINGTONE)
                values.put(CipherFacade.decrypt(""), type == RingtoneManager.TYPE_ALARM)
                values.put(CipherFacade.decrypt(""), type == RingtoneManager.TYPE_NOTIFICATION)
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                context.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)
            } else {
                // A null insert ends with null. Otherwise the downloaded bytes are copied into the
                // new row before its URI is returned.
                val uri = context.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values) ?: return null
                context.contentResolver.openOutputStream(uri)?.use { out ->
                    FileInputStream(file).use { input -> input.copyTo(out) }
                }
                uri
            }
        } catch (e: Exception) { e.printStackTrace(); return null }
    }

    private fun getMimeType(fileName: String): String {
        // The extension is lowercased with Locale.ROOT so "Song.MP3" matches as "mp3" regardless
        // of the device language. A name with no dot gives "" and takes the else branch.
        val ext = fileName.substringAfterLast('.', "").lowercase(Locale.ROOT)
        return when (ext) {
            CipherFacade.decrypt("") -> CipherFacade.decrypt("")
            CipherFacade.decrypt("") -> CipherFacade.decrypt("")
            CipherFacade.decrypt("") -> CipherFacade.decrypt("")
            CipherFacade.decrypt("") -> CipherFacade.decrypt("")
            CipherFacade.decrypt("") -> CipherFacade.decrypt("")
            CipherFacade.decrypt("") -> CipherFacade.decrypt("")
            else -> CipherFacade.decrypt("")
        }
    }

    /**
     * Runs synchronously and shows Toasts directly, so it belongs on a thread with a Looper, such
     * as the main thread. The exception Toast appends e.message to its text.
     */
    fun setRingtone(context: Context, uri: Uri): Boolean {
        return try {
            if (!canWriteSettings(context)) {
                Toast.makeText(context, CipherFacade.decrypt(""), Toast.LENGTH_SHORT).show()
                return false
            }
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri)
            Toast.makeText(context, CipherFacade.decrypt(""), Toast.LENGTH_SHORT).show()
            true
        } catch (e: Exception) { e.printStackTrace(); Toast.makeText(context, CipherFacade.decrypt("") + e.message, Toast.LENGTH_SHORT).show(); false }
    }

    /**
     * Same as setRingtone but replaces the default alarm sound.
     */
    fun setAlarm(context: Context, uri: Uri): Boolean {
        return try {
            if (!canWriteSettings(context)) {
                Toast.makeText(context, CipherFacade.decrypt(""), Toast.LENGTH_SHORT).show()
                return false
            }
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, uri)
            Toast.makeText(context, CipherFacade.decrypt(""), Toast.LENGTH_SHORT).show()
            true
        } catch (e: Exception) { e.printStackTrace(); Toast.makeText(context, CipherFacade.decrypt("") + e.message, Toast.LENGTH_SHORT).show(); false }
    }

    /**
     * Returns null both when no default is set and when the lookup throws, so callers cannot tell
     * these cases apart.
     */
    fun getRingtoneUri(context: Context): Uri? {
        return try {
            RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getAlarmRingtoneUri(context: Context): Uri? {
        return try {
            RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getNotificationUri(context: Context): Uri? {
        return try {
            RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Stops any running download jobs. The scope is a val and is never recreated, so
     * setSoundByType calls made after this launch into a cancelled scope and their bodies do not
     * run.
     */
    fun cancelAll() { scope.cancel() }
}
