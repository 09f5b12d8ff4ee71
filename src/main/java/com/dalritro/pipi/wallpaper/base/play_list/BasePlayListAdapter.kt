/*
 * Base list adapter that binds one shared ExoPlayer to whichever row is playing. convert stores a
 * PlayItem for each layout position in playItems, which getSessions also exposes. startPlayback
 * looks up one entry and plays the local file if it exists; otherwise it streams the URL and
 * queues a download to that path. It then moves the player onto that row's StyledPlayerView. The
 * player is built lazily on first use, and after release2 the lazy property keeps returning the
 * released instance.
 */
package com.dalritro.pipi.wallpaper.base.play_list

import android.net.Uri
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.DownloadTask
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.io.File
import java.lang.ref.WeakReference
import unnamed.ChannelRegistry
import unnamed.DownloadManager2
import unnamed.PlayItem
import com.google.android.exoplayer2.ExoPlayer
import unnamed.ExoPlayerListener

abstract class BasePlayListAdapter<T>(layoutId:Int) : BaseQuickAdapter<T, BaseViewHolder>(layoutId), ChannelRegistry {

    private val downloadManager = DownloadManager2()
    private val playItems = HashMap<Int, PlayItem>()
    private var currentPath: String? = ""

    fun getCurrentPath(): String? {
        return currentPath
    }

    fun setCurrentPath(currentPath: String?) {
        this.currentPath = currentPath
    }

    private var selectedWallPaper: WallPaperBean? = null
    override fun getSessions(): HashMap<Int, PlayItem> {
        return playItems
    }

    fun getDownloadManager(): DownloadManager2 {
        return downloadManager
    }

    fun clearSelectedWallPaper() {
        selectedWallPaper = null
    }

    fun getSelectedWallPaper(): WallPaperBean? {
        return selectedWallPaper
    }

    /**
     * 暂停播放
     */
    fun pause2() {
        exoPlayer.pause()
    }

    /**
     * 开始播放
     */
    fun play2() {
        exoPlayer.play()
    }

    /**
     * 释放播放器并取消下载
     */
    fun release2() {
        // If exoPlayer.release() throws, the exception is printed and swallowed, and playerViewRef
        // and the pending downloads are left untouched.
        try {
            exoPlayer.release()
            playerViewRef = null
            downloadManager.cancelAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun startPlayback() {
        exoPlayer.pause()
        refresh()
        // The row to play is keyed by size. If no PlayItem is stored there, the method returns
        // with the player already paused.
        val position = size
        val item = getSessions()[position] ?: return
        val tag = item.path
        val path = item.url
        val requester = item.holder

        val file = File(tag)
        // A cached file at item.path is played directly. Otherwise, a non-empty path queues a
        // download to it and the remote url is streamed in the meantime, while an empty path gives
        // no uri and nothing plays.
        val uri = if (file.exists()) {
            Uri.fromFile(file)
        } else {
            if (!TextUtils.isEmpty(tag)) {
                downloadManager.enqueue(DownloadTask(tag, path))
                Uri.parse(path)
            } else {
                null
            }
        }

        if (uri == null) {
            return
        }

        exoPlayer.prepare()
        val styledPlayerView = item.holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView)
        // Detaches the player from the view it was bound to before. The weak reference does not
        // keep that row's view from being garbage collected.
        playerViewRef?.get()?.setPlayer(null)
        playerViewRef = WeakReference(styledPlayerView)
        styledPlayerView.player = exoPlayer
        val mediaItem = MediaItem.fromUri(uri)
        exoPlayer.setMediaItem(mediaItem)
    }

    fun mute() {
        exoPlayer.setVolume(0f)
    }

    fun unmute() {
        exoPlayer.setVolume(1f)
    }

    val exoPlayer: ExoPlayer by lazy {
        ExoPlayer.Builder(context).build().apply {
            // 列表循环
            setRepeatMode(1)
            addListener(ExoPlayerListener(this@BasePlayListAdapter))
        }
    }

    private var playerViewRef: WeakReference<StyledPlayerView>? = null
    abstract fun createPlayItem(holder: BaseViewHolder, item: T):PlayItem
    override fun convert(holder: BaseViewHolder, item: T) {
        // Entries are keyed by layoutPosition and overwritten on each rebind, so the last item
        // bound at a position replaces the one before it.
        getSessions()[holder.layoutPosition] = createPlayItem(holder, item)
    }


}
