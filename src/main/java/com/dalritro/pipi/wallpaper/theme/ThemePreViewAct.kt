/*
 * Shows a full-screen preview of a theme: the wallpaper passed in the intent plays as a muted,
 * looping video or loads as an image, and the theme's first carousel image fills imgThemePre.
 * readIntent fills wallpaperBean and themeBean from serializable extras, and setupContent then
 * uses wpType to choose the video or image view and hides the other. The ExoPlayer is built lazily
 * on first access and released in onDestroy.
 */
package com.dalritro.pipi.wallpaper.theme

import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import unnamed.CipherFacade
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ExoPlayer

class ThemePreViewAct : BaseActivity() {

    // 壁纸数据
    var wallpaperBean: ThemeWallpaperBean? = null
    /**
     * Set only when the extra stored under ThemeDetailAct's theme id key is a ThemeBean.
     */
    var themeBean: ThemeBean? = null

    // 视频播放器
    val exoPlayer: ExoPlayer by lazy {
        // 创建播放器
        val player = ExoPlayer.Builder(this@ThemePreViewAct).build()
        // Repeat-one plus playWhenReady makes playback start as soon as prepare finishes and loop
        // without end, and volume 0 keeps the preview silent.
        player.repeatMode = Player.REPEAT_MODE_ONE
        player.playWhenReady = true
        player.volume = 0f
        player
    }

    /**
     * Exposed as a static field so that callers building the intent use the same key.
     */
    companion object {
        // 壁纸数据 key
        @JvmField
        val KEY_WALLPAPER = CipherFacade.decode("")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_theme_pre_view
    }

    override fun readIntent() {
        super.readIntent()
        // The is check leaves the field null when the extra is missing or of another type, instead
        // of failing a cast.
        intent.getSerializableExtra(KEY_WALLPAPER).let { if (it is ThemeWallpaperBean) wallpaperBean = it }

        intent.getSerializableExtra(ThemeDetailAct.getThemeIdKey()).let { if (it is ThemeBean) themeBean = it }
    }

    override fun setupListeners() {
        super.setupListeners()
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { finish() }
    }

    override fun setupContent() {
        super.setupContent()
        wallpaperBean?.let {
            // wpType 0 selects video and 1 selects an image; any other value leaves the layout's
            // default visibilities and loads nothing.
            if (it.wpType == 0) {
                findViewById<StyledPlayerView?>(R.id.playerView)?.apply {
                    visibility = View.VISIBLE
                    useController = false
                    // Zoom mode fills the view and crops the video instead of letterboxing it.
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    player = exoPlayer
                }

                findViewById<ImageView>(R.id.imgThemeBg).visibility = View.GONE

                // 播放视频
                playVideo(it)
            } else if (it.wpType == 1) {
                // 显示图片
                findViewById<ImageView>(R.id.imgThemeBg).visibility = View.VISIBLE

                // 隐藏视频控件
                findViewById<StyledPlayerView?>(R.id.playerView)?.visibility = View.GONE

                loadImageWallpaper(it)
            }
        }

        themeBean?.let {
            val link = it.carousels
            // Only the first carousel entry is used; a null or empty list leaves the preview image
            // unset.
            if (link != null && link.size > 0) {
                Glide.with(this).load(link[0].url).into(findViewById<ImageView>(R.id.imgThemePre))
            }
        }
    }

    // 加载图片
    private fun loadImageWallpaper(item: ThemeWallpaperBean) {
        // Custom wallpapers are loaded from a parsed Uri, and the rest are handed to Glide as a
        // plain string.
        if (item.isCustom) {
            Glide.with(this).load(Uri.parse(item.wpUrl)).into(findViewById<ImageView>(R.id.imgThemeBg))
        } else {
            Glide.with(this).load(item.wpUrl).into(findViewById<ImageView>(R.id.imgThemeBg))
        }
    }

    private fun playVideo(item: ThemeWallpaperBean) {
        val mediaItem = MediaItem.fromUri(item.wpUrl)
        // No play call is needed because playWhenReady was set when the player was built, so
        // prepare alone starts playback.
        exoPlayer.setMediaItem(mediaItem)
        exoPlayer.prepare()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing frees the player's media resources, and the player must not be used after
        // this.
        exoPlayer.release()
    }
}
