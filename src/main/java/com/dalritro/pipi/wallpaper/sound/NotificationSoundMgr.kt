/*
 * Plays, stores and clears two user-chosen notification sounds. Their paths and on/off flags live
 * in MmkvStore, and the audio files sit under the app's files directory. Files reach disk either
 * through downloadSound, called by setWechatSound and setQQSound on the IO dispatcher, or through
 * setFirstSoundFile and setSecondSoundFile, which record the path of a file that already exists.
 * playSoundByType checks the master switch, reads a stored path for the given type and passes it
 * to playSoundFile, which keeps one MediaPlayer per type in firstPlayer and secondPlayer. Those
 * two fields are the shared playback state: the stop, clear and release methods null them, while
 * completion or error callbacks release the player.
 */
package com.dalritro.pipi.wallpaper.sound

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CipherFacade
import unnamed.MmkvStore

/**
 * A process-wide singleton, so the player fields and ioScope are shared by every caller; nothing
 * here synchronizes access to them.
 */
object NotificationSoundMgr {

    /**
     * The tag, keys, directory name and both type identifiers are computed once, when the object
     * is initialized; callers' type strings are compared against firstSoundType and
     * secondSoundType by plain string equality.
     */
    private val TAG = CipherFacade.keyedTransform("")
    private val wechatSoundPathKey = CipherFacade.keyedTransform("")
    private val qqSoundPathKey = CipherFacade.keyedTransform("")
    private val firstSoundEnabledKey = CipherFacade.keyedTransform("")
    private val secondSoundPathKey = CipherFacade.keyedTransform("")
    private val firstSoundPathKey = CipherFacade.keyedTransform("")
    private val secondSoundEnabledKey = CipherFacade.keyedTransform("")
    private val soundEnabledKey = CipherFacade.keyedTransform("")
    private val soundDirName = CipherFacade.keyedTransform("")
    private val firstSoundType = CipherFacade.keyedTransform("")
    private val secondSoundType = CipherFacade.keyedTransform("")

    // 使用单例协程作用域管理IO操作，生命周期与进程一致
    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Set by playSoundFile and reset to null only by stopFirstPlayer and stopSecondPlayer.
     */
    private var firstPlayer: MediaPlayer? = null
    private var secondPlayer: MediaPlayer? = null

    /**
     * 根据类型播放指定声音文件
     * @param context 上下文
     * @param type 声音类型（firstSoundType 或 secondSoundType）
     */
    fun playSoundByType(context: Context, type: String) {
        // 检查总开关是否打开
        if (!isSoundEnabled()) {
            Log.d(TAG, CipherFacade.keyedTransform(""))
            return
        }
        
        // An unknown type yields null and falls into the empty-path return below, so nothing
        // plays.
        val soundPath = when (type) {
            firstSoundType -> getQQSoundPath()      // 调用返回 String? 的方法
            secondSoundType -> getFirstSoundPath()  // 调用返回 String? 的方法
            else -> null
        }
        
        // 如果路径为空，则直接返回
        if (soundPath.isNullOrEmpty()) {
            Log.d(TAG, CipherFacade.keyedTransform("") + type)
            return
        }
        
        // 调用播放方法时传入文件路径和类型
        playSoundFile(context, soundPath, type)
    }

    /**
     * Builds a new MediaPlayer on each call. The previous player of the same type is stopped and
     * released first, so a second sound of one type cuts off the first, while the two types can
     * play at the same time. Any exception from setup, setDataSource or prepare is caught and
     * logged, so callers never see a failure.
     */
    private fun playSoundFile(context: Context, filePath: String, type: String) {
        try {
            // 根据类型释放并重用对应的 MediaPlayer
            val player = when (type) {
                firstSoundType -> {
                    stopFirstPlayer()
                    MediaPlayer().also { firstPlayer = it }
                }
                secondSoundType -> {
                    stopSecondPlayer()
                    MediaPlayer().also { secondPlayer = it }
                }
                else -> {
                    Log.e(TAG, CipherFacade.keyedTransform("") + type)
                    return
                }
            }

            // 设置音频属性
            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                .build()
            // MediaPlayer applies audio attributes only when they are set before prepare, which
            // routes playback through the notification-ringtone usage.
            player.setAudioAttributes(audioAttributes)

            val soundFile = File(filePath)
            if (!soundFile.exists()) {
                Log.e(TAG, CipherFacade.keyedTransform("") + filePath)
                return
            }

            player.setDataSource(filePath)

            // 使用 ChargeSoundMgr 的音量获取方法
            val volume = ChargeSoundMgr.getVolume(context)
            // The same ChargeSoundMgr volume goes to the left and right channels; MediaPlayer
            // expects each value in the range 0.0 to 1.0.
            player.setVolume(volume, volume)

            player.setOnCompletionListener { onSoundCompleted(it) }
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener and the player is released once.
            player.setOnErrorListener { mp, what, extra -> onSoundError(mp, what, extra) }

            // prepare is synchronous and blocks the calling thread until the local file is ready
            // to start.
            player.prepare()
            player.start()
            Log.d(TAG, CipherFacade.keyedTransform("") + type)
        } catch (e: Exception) {
            Log.e(TAG, CipherFacade.keyedTransform("") + e.message, e)
        }
    }

    /**
     * The shared release point for the callbacks and the stop methods; a null player does nothing,
     * and a failing release is logged instead of thrown.
     */
    private fun releasePlayer(player: MediaPlayer?) {
        try {
            player?.release()
        } catch (e: Exception) {
            Log.e(TAG, CipherFacade.keyedTransform("") + e.message, e)
        }
    }

    private fun onSoundCompleted(player: MediaPlayer) {
        // Frees the native resources as soon as playback ends; the matching player field keeps its
        // reference until the next stop call.
        releasePlayer(player)
    }

    private fun onSoundError(player: MediaPlayer?, what: Int, extra: Int): Boolean {
        Log.e(TAG, CipherFacade.keyedTransform("") + what + CipherFacade.keyedTransform("") + extra)
        releasePlayer(player)
        return true
    }

    /**
     * 根据声音类型获取声音是否启用
     * @param soundType 声音类型
     * @return true 如果该声音已启用
     */
    fun isSoundTypeEnabled(soundType: String): Boolean {
        // Reads only the per-type flag; the master switch from isSoundEnabled is separate, and an
        // unknown type reports false.
        return when (soundType) {
            firstSoundType -> isFirstSoundEnabled()
            secondSoundType -> isSecondSoundEnabled()
            else -> false
        }
    }


    // ==================== 通用工具方法 ====================

    /**
     * 获取声音文件存储目录
     * @param context 上下文
     * @return 返回对应的文件目录
     */
    fun getSoundDir(context: Context): File {
        // The result of mkdirs is not checked, so the returned File may not exist; listFiles on it
        // then returns null, which the cache methods treat as an empty directory.
        val dir = File(context.filesDir, soundDirName)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    /**
     * 下载声音文件（协程 + IO线程）
     * @param context 上下文
     * @param url 声音文件地址
     * @param prefix 文件名前缀
     * @return 返回下载后的文件绝对路径，失败返回null
     */
    private suspend fun downloadSound(context: Context, url: String, prefix: String): String? =
        withContext(Dispatchers.IO) {
            // Runs on Dispatchers.IO, so the blocking connection and copy stay off the caller's
            // thread. Every failure, including a non-200 status, returns null instead of throwing,
            // and setWechatSound and setQQSound rely on that to decide whether to store anything.
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = CipherFacade.keyedTransform("").ifEmpty { connection.requestMethod }
                // Connecting and reading each wait at most 15 seconds before a timeout exception,
                // which the catch below turns into null.
                connection.connectTimeout = 15000
                connection.readTimeout = 15000
                connection.connect()

                // Only status 200 is accepted; any other code, such as 204 or 206, ends the
                // download with null.
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    Log.e(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + connection.responseCode)
                    return@withContext null
                }

                // The extension is the text after the last dot in the whole URL, or the fallback
                // value when there is no dot. For a URL ending in tone.mp3 with prefix p, the name
                // becomes p_<current millis>.mp3, so downloads made at different milliseconds get
                // different names.
                val extension = url.substringAfterLast('.', CipherFacade.keyedTransform(""))
                val fileName = "${prefix}_${System.currentTimeMillis()}.$extension"
                val soundDir = File(context.filesDir, CipherFacade.keyedTransform(""))
                if (!soundDir.exists()) soundDir.mkdirs()
                val outputFile = File(soundDir, fileName)

                // use closes both streams even when copyTo throws, and the whole body is written
                // before the absolute path is returned.
                FileOutputStream(outputFile).use { output ->
                    connection.inputStream.use { input ->
                        input.copyTo(output)
                    }
                }
                Log.d(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + outputFile.absolutePath)
                return@withContext outputFile.absolutePath
            } catch (e: Exception) {
                Log.e(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + e.message, e)
                return@withContext null
            }
        }

    // ==================== 第一声音相关 ====================


    /**
     * 是否存在第一声音文件
     * @return true 如果存在且文件存在
     */
    fun hasFirstSoundFile(): Boolean {
        // True only when a path is stored and the file still exists, so a path left behind after
        // its file was removed reports false.
        val path = getFirstSoundPath()
        return !path.isNullOrEmpty() && File(path).exists()
    }

    /**
     * 启用第一声音
     */
    fun enableFirstSound() {
        // Writes only the flag read by isFirstSoundEnabled; no player is touched.
        MmkvStore.encodeBool(firstSoundEnabledKey, true)
        Log.d(TAG, CipherFacade.keyedTransform(""))
    }

    /**
     * 禁用第一声音
     */
    fun disableFirstSound() {
        // Writes only the flag; a sound that is already playing continues.
        MmkvStore.encodeBool(firstSoundEnabledKey, false)
        Log.d(TAG, CipherFacade.keyedTransform(""))
    }

    // ==================== 第二声音相关 ====================

    /**
     * 下载并设置微信声音
     * @param context 上下文
     * @param url 声音下载地址
     * @return 下载成功返回true
     */
    suspend fun setWechatSound(context: Context, url: String): Boolean {
        // The URL and local path are written only after downloadSound succeeds, so a failed
        // download returns false and leaves the stored values untouched.
        return withContext(Dispatchers.IO) {
            try {
                val localPath = downloadSound(context, url, CipherFacade.keyedTransform(""))
                if (localPath != null) {
                    MmkvStore.encodeString(CipherFacade.keyedTransform(""), url)
                    MmkvStore.encodeString(CipherFacade.keyedTransform(""), localPath)
                    Log.d(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + localPath)
                    true
                } else {
                    Log.e(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
                    false
                }
            } catch (e: Exception) {
                Log.e(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + e.message, e)
                false
            }
        }
    }

    /**
     * 是否存在第二声音文件
     */
    fun hasQqSoundFile(): Boolean {
        // The same rule as hasFirstSoundFile, applied to the path from getQQSoundPath.
        val path = getQQSoundPath()
        return !path.isNullOrEmpty() && File(path).exists()
    }

    /**
     * 启用第二声音
     */
    fun enableSecondSound() {
        // Writes only the flag read by isSecondSoundEnabled.
        MmkvStore.encodeBool(secondSoundEnabledKey, true)
        Log.d(TAG, CipherFacade.keyedTransform(""))
    }

    /**
     * 禁用第二声音
     */
    fun disableSecondSound() {
        MmkvStore.encodeBool(secondSoundEnabledKey, false)
        Log.d(TAG, CipherFacade.keyedTransform(""))
    }

    /**
     * 停止第一个声音播放器
     */
    fun stopFirstPlayer() {
        // isPlaying is checked before stop, so an idle player is just released. The field is then
        // nulled, so repeated calls do nothing; an exception before that point is logged and
        // leaves the field as it was.
        try {
            firstPlayer?.let {
                if (it.isPlaying) {
                    it.stop()
                }
                releasePlayer(it)
                firstPlayer = null
            }
        } catch (e: Exception) {
            Log.e(TAG, CipherFacade.keyedTransform("") + e.message, e)
        }
    }

    /**
     * 停止第二个声音播放器
     */
    fun stopSecondPlayer() {
        // The same sequence as stopFirstPlayer, applied to secondPlayer.
        try {
            secondPlayer?.let {
                if (it.isPlaying) {
                    it.stop()
                }
                releasePlayer(it)
                secondPlayer = null
            }
        } catch (e: Exception) {
            Log.e(TAG, CipherFacade.keyedTransform("") + e.message, e)
        }
    }

    /**
     * 以指定动作启动页面
     * @param context 上下文
     */
    fun launchActionPage(context: Context) {
        try {
            // FLAG_ACTIVITY_NEW_TASK lets this start from a service or application context; if no
            // activity handles the action, the exception is caught and logged.
            val intent = Intent(CipherFacade.keyedTransform(""))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // 添加标志，确保在非Activity上下文中也能启动
            context.startActivity(intent)
            Log.d(TAG, CipherFacade.keyedTransform(""))
        } catch (e: Exception) {
            Log.e(TAG, CipherFacade.keyedTransform("") + e.message, e)
        }
    }

    /**
     * 下载并设置QQ声音
     * @param context 上下文
     * @param url 声音下载地址
     * @return 下载成功返回true
     */
    suspend fun setQQSound(context: Context, url: String): Boolean {
        // The same download-then-store sequence as setWechatSound, with its own prefix and keys;
        // false means nothing new was stored.
        return withContext(Dispatchers.IO) {
            try {
                val localPath = downloadSound(context, url, CipherFacade.keyedTransform(""))
                if (localPath != null) {
                    MmkvStore.encodeString(CipherFacade.keyedTransform(""), url)
                    MmkvStore.encodeString(CipherFacade.keyedTransform(""), localPath)
                    Log.d(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + localPath)
                    true
                } else {
                    Log.e(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
                    false
                }
            } catch (e: Exception) {
                Log.e(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + e.message, e)
                false
            }
        }
    }

    /**
     * 停止所有声音播放
     */
    fun stopAllSounds() {
        // Each stop catches its own exceptions, so a failure in the first still lets the second
        // run.
        stopFirstPlayer()
        stopSecondPlayer()
    }

    /**
     * 检查本应用的组件是否出现在系统安全设置的组件列表中
     * @param context 上下文
     * @return true 如果列表中包含本应用的组件
     */
    fun isPackageComponentEnabled(context: Context): Boolean {
        // Settings.Secure.getString returns null when the setting is absent; TextUtils.isEmpty
        // covers both null and empty, giving false.
        val pkgName = context.packageName
        val flat = Settings.Secure.getString(
            context.contentResolver,
            CipherFacade.keyedTransform("")
        )
        if (!TextUtils.isEmpty(flat)) {
            // Each entry is parsed as a flattened package/class component name. Entries that don't
            // parse give null and are skipped, and the first entry whose package equals this app's
            // package returns true.
            val names = flat.split(CipherFacade.keyedTransform(""))
            for (name in names) {
                val cn = ComponentName.unflattenFromString(name)
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.packageName)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * 获取已选第一声音文件路径
     */
    fun getFirstSoundPath(): String? {
        // The path written by setFirstSoundFile, read by playSoundByType, hasFirstSoundFile,
        // clearSoundCache and clearFirstSound.
        return MmkvStore.decodeString(firstSoundPathKey)
    }

    /**
     * 获取已选第二声音文件路径
     */
    fun getSecondSoundPath(): String? {
        // Can be an empty string after setFirstSoundFile blanked it; callers check it with
        // isNullOrEmpty.
        return MmkvStore.decodeString(secondSoundPathKey)
    }

    /**
     * 获取已保存的微信声音路径
     */
    fun getWechatSoundPath(): String? {
        // Can be an empty string after setSecondSoundFile blanked it.
        return MmkvStore.decodeString(wechatSoundPathKey)
    }

    /**
     * 获取已选第二声音文件路径
     */
    fun getQQSoundPath(): String? {
        // The path written by setSecondSoundFile and setQQSound's key, read by playSoundByType,
        // hasQqSoundFile, clearSoundCache and clearSecondSound.
        return MmkvStore.decodeString(qqSoundPathKey)
    }

    /**
     * 设置第一个声音文件
     * @param filePath 文件路径
     */
    fun setFirstSoundFile(filePath: String) {
        // The path is stored only if the file exists at call time, and storing it blanks the
        // secondSoundPathKey entry; a missing file is only logged and nothing changes.
        val file = File(filePath)
        if (file.exists()) {
            MmkvStore.encodeString(firstSoundPathKey, filePath)
            // 如果设置第一个声音，则清空第二个声音
            MmkvStore.encodeString(secondSoundPathKey, "")
            Log.d(TAG, CipherFacade.keyedTransform("") + filePath)
        } else {
            Log.e(TAG, CipherFacade.keyedTransform("") + filePath)
        }
    }

    /**
     * 设置第二个声音文件
     * @param filePath 文件路径
     */
    fun setSecondSoundFile(filePath: String) {
        // Stores under qqSoundPathKey and blanks the wechat path; a missing file is only logged
        // and nothing changes.
        val file = File(filePath)
        if (file.exists()) {
            MmkvStore.encodeString(qqSoundPathKey, filePath)
            // 如果设置第二个声音，则清空微信声音路径
            MmkvStore.encodeString(wechatSoundPathKey, "")
            Log.d(TAG, CipherFacade.keyedTransform("") + filePath)
        } else {
            Log.e(TAG, CipherFacade.keyedTransform("") + filePath)
        }
    }

    /**
     * 检查声音总开关是否打开
     * @return true 如果总开关已开启，false 如果已关闭
     */
    fun isSoundEnabled(): Boolean {
        // Defaults to true, so sound counts as on until disableSound has been called.
        return MmkvStore.decodeBool(soundEnabledKey, true)
    }

    /**
     * 检查第一个声音是否启用
     * @return true 如果第一个声音已启用，false 如果已禁用
     */
    fun isFirstSoundEnabled(): Boolean {
        // Also defaults to true when the flag was never written.
        return MmkvStore.decodeBool(firstSoundEnabledKey, true)
    }

    /**
     * 检查第二个声音是否启用
     * @return true 如果第二个声音已启用，false 如果已禁用
     */
    fun isSecondSoundEnabled(): Boolean {
        return MmkvStore.decodeBool(secondSoundEnabledKey, true)
    }

    /**
     * 开启声音总开关
     */
    fun enableSound() {
        // Plays nothing itself; it only lets later playSoundByType calls through.
        MmkvStore.encodeBool(soundEnabledKey, true)
        Log.d(TAG, CipherFacade.keyedTransform(""))
    }

    /**
     * 关闭声音总开关
     */
    fun disableSound() {
        // The flag is written before the players stop, so any playSoundByType call from then on
        // returns early.
        MmkvStore.encodeBool(soundEnabledKey, false)
        stopAllSounds()  // 同时停止正在播放的声音
        Log.d(TAG, CipherFacade.keyedTransform(""))
    }

    /**
     * 获取声音文件夹大小
     * @param context 上下文
     * @return 文件夹大小（字节）
     */
    fun getSoundCacheSize(context: Context): Long {
        // Sums only the direct entries of the directory. For example, files of 1200 and 800 bytes
        // give 2000. A failure partway keeps the bytes counted so far, and an empty or unlistable
        // directory gives 0.
        var size = 0L
        try {
            val dir = getSoundDir(context)
            dir.listFiles()?.forEach { file ->
                size += file.length()
            }
        } catch (e: Exception) {
            Log.e(TAG, CipherFacade.keyedTransform("") + e.message, e)
        }
        return size
    }

    /**
     * 清空声音文件夹缓存
     * @param context 上下文
     */
    fun clearSoundCache(context: Context) {
        // 在IO线程中异步执行清理操作
        ioScope.launch {
            // Runs on ioScope, so the caller returns at once and the deletions finish later; the
            // SupervisorJob keeps a failure here from cancelling other work in that scope.
            try {
                val dir = getSoundDir(context)
                // 保存当前使用的文件路径
                val currentQQPath = getQQSoundPath()
                // Both paths are read once before the loop. A file is kept only if its absolute
                // path equals one of them exactly, and every other file in the directory is
                // deleted.
                val currentFirstPath = getFirstSoundPath()
                
                dir.listFiles()?.forEach { file ->
                    // 只删除不是当前QQ或第一声音的文件
                    if (file.absolutePath != currentQQPath && 
                        file.absolutePath != currentFirstPath) {
                        file.delete()
                    }
                }
                Log.d(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
            } catch (e: Exception) {
                Log.e(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + e.message, e)
            }
        }
    }

    /**
     * 释放所有播放器资源
     */
    fun releaseAllPlayers() {
        // stopAllSounds already nulls both fields when it succeeds; the assignments here still
        // clear them if a stop threw before its own assignment.
        stopAllSounds()
        firstPlayer = null
        secondPlayer = null
        Log.d(TAG, CipherFacade.keyedTransform(""))
    }

    /**
     * 清除现有的第二个声音文件
     */
    fun clearSecondSound() {
        stopFirstPlayer() // 停止可能正在播放的第二个声音
        
        // Deletes the file at the QQ path, then removes both the wechat and QQ keys whether or not
        // the deletion succeeded.
        val filePath = getQQSoundPath()
        if (!filePath.isNullOrEmpty()) {
            try {
                File(filePath).delete()
            } catch (e: Exception) {
                Log.e(TAG, CipherFacade.keyedTransform("") + e.message, e)
            }
        }
        
        // 清除保存的文件路径
        MmkvStore.removeKey(wechatSoundPathKey)
        MmkvStore.removeKey(qqSoundPathKey)

        Log.d(TAG, CipherFacade.keyedTransform(""))
    }

    /**
     * 清除现有的第一个声音文件
     */
    fun clearFirstSound() {
        stopSecondPlayer() // 停止可能正在播放的第一个声音

        // Deletes the file at the first-sound path, then removes both the second and first path
        // keys.
        val filePath = getFirstSoundPath()
        if (!filePath.isNullOrEmpty()) {
            try {
                File(filePath).delete()
            } catch (e: Exception) {
                Log.e(TAG, CipherFacade.keyedTransform("") + e.message, e)
            }
        }

        // 清除保存的文件路径
        MmkvStore.removeKey(secondSoundPathKey)
        MmkvStore.removeKey(firstSoundPathKey)

        Log.d(TAG, CipherFacade.keyedTransform(""))
    }

    /**
     * 重置所有声音设置
     * 清除两个声音的设置，准备设置新声音
     */
    fun resetSoundState() {
        // Clears the second-sound state before the first; each step stops a player, deletes its
        // file and removes its keys.
        clearSecondSound()
        clearFirstSound()
    }


}
