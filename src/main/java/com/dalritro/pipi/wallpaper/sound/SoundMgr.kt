/*
 * Plays one sound at a time through an ExoPlayer that reads its media through a disk cache shared
 * by all instances, and follows a lifecycle owner so playback pauses on pause and is released on
 * destroy. play builds a new player for each new bean. Its listener calls the view model's
 * playNext when playback ends or fails, so the list moves on without a caller. play, reset and
 * onDestroy all go through releasePlayer, which clears player and currentBean together.
 */
package com.dalritro.pipi.wallpaper.sound

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.dalritro.pipi.wallpaper.sound.list.SoundBean
import java.io.File
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import unnamed.CipherFacade
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.ExoPlayer

class SoundMgr(
    private val context: Context,
    private val viewModel: SoundVM
) : DefaultLifecycleObserver {

    private var player : ExoPlayer? = null
    private var currentBean: SoundBean? = null

    /**
     * Lazy, so the shared cache and its database are created only when play first needs them.
     */
    private val cacheLazy = lazy { CacheHolder.getCache(context) }
    private val cache: SimpleCache
        get() = cacheLazy.value

    companion object CacheHolder {
        @Volatile
        private var sharedCache: SimpleCache? = null

        private fun createCache(context: Context): SimpleCache {
            // The evictor drops the least recently used entries once cached media goes past 10 MiB
            // (10L * 1024 * 1024 bytes).
            return SimpleCache(
                File(context.cacheDir, CipherFacade.keyedTransform("")),
                LeastRecentlyUsedCacheEvictor(10L * 1024 * 1024),
                StandaloneDatabaseProvider(context)
            )
        }

        // Double-checked creation of the cache shared by all instances
        fun getCache(context: Context): SimpleCache {
            return sharedCache ?: synchronized(this) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a cache. @Volatile lets the unlocked first read see a cache that
                // another thread stored.
                sharedCache ?: createCache(context).also { sharedCache = it }
            }
        }
    }

    private fun releasePlayer() {
        player?.release()
        player = null
        currentBean = null
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        pausePlayback()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        releasePlayer()
    }

    fun play(bean: SoundBean) {
        // Calling play again for a bean that is audible does nothing. A paused or finished player
        // for the same bean is rebuilt from scratch.
        if ((currentBean == bean) && (player?.isPlaying == true)) {
            return
        }
        val url = bean.resourceUrl
        // releasePlayer also nulls currentBean, so the bean has to be assigned after this call and
        // not before it.
        releasePlayer()
        currentBean = bean
        val exoPlayer = ExoPlayer.Builder(context).build()
        val mediaItem = MediaItem.fromUri(url)
        val dataSourceFactory = DefaultDataSource.Factory(context)
        // Reads check the cache first and fall back to the default upstream source on a miss.
        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(dataSourceFactory)
        val mediaSource = ProgressiveMediaSource.Factory(cacheDataSourceFactory)
            .createMediaSource(mediaItem)
        exoPlayer.setMediaSource(mediaSource)
        exoPlayer.prepare()
        exoPlayer.setPlayWhenReady(true)
        exoPlayer.addListener(object : Player.Listener{
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                // Clearing currentBean before moving on means a later play of the same bean is not
                // taken as already playing.
                currentBean = null
                viewModel.playNext()
            }

            override fun onPlaybackStateChanged(state: Int) {
                when(state) {
                    Player.STATE_ENDED -> {
                        currentBean = null
                        viewModel.playNext()
                    }
                }
            }
        })
        player = exoPlayer
    }

    fun reset() {
        releasePlayer()
        viewModel.resetSelection()
    }

    fun pausePlayback() {
        // Only a playing player is paused. With no player, or one that is already stopped, nothing
        // happens.
        player?.takeIf {
            it.isPlaying
        }?.pause()
    }
}
