/*
 * Shows a single control for an AudioItem: stop while playing, a percentage while downloading,
 * play once both local files exist, otherwise download. setModel stores the item and recomputes
 * which of the four views is visible. The play, stop and download views forward the item's bean to
 * callback. The view does not refresh itself, so a changed playing or download state shows only
 * after setModel is called again.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioBean
import unnamed.AudioItem

class DesktopAudioPlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = -1,
) : FrameLayout(context, attrs, defStyle) {
    /**
     * Holds views found by findCachedView, keyed by view id.
     */
    val cachedViews = mutableMapOf<Int, View>()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_desktop_audio_play, this)
    }

    private var model: AudioItem? = null
    /**
     * These initializers run after the inflating init block above because Kotlin runs initializers
     * in declaration order. Placed before it, findViewById would find nothing for these non-null
     * fields.
     */
    private val ivPlay: ImageView = findViewById(R.id.ivStatusPlay)
    private val ivPlayStop: ImageView = findViewById(R.id.ivStatusPlayStop)
    private val ivDownload: ImageView = findViewById(R.id.ivStatusDownload)
    private val tvDownloadProgress: TextView = findViewById(R.id.tvStatusDownloadProgress)

    /**
     * Each handler receives the bean of the model bound at click time.
     */
    interface OnAudioActionListener {
        fun onPlay(audio: DesktopAudioBean)
        fun onCancel(audio: DesktopAudioBean)
        fun onDownload(audio: DesktopAudioBean)
    }

    /**
     * When null, clicks do nothing.
     */
    var callback: OnAudioActionListener? = null

    fun setModel(item: AudioItem) {
        model = item
        updateStatusViews()
    }

    // Shows exactly one of: stop button, download progress, play button or download button.
    private fun updateStatusViews() {
        val item = model ?: return
        val bean = item.bean

        // Branch order sets priority: an item flagged as both playing and downloading shows only
        // the stop button.
        when {
            item.isPlaying -> {
                ivPlay.visibility = View.GONE
                ivPlayStop.visibility = View.VISIBLE
                ivDownload.visibility = View.GONE
                tvDownloadProgress.visibility = View.GONE
                tvDownloadProgress.text = ""
            }
            
            item.isDownloading -> {
                ivPlay.visibility = View.GONE
                ivPlayStop.visibility = View.GONE
                ivDownload.visibility = View.GONE
                tvDownloadProgress.visibility = View.VISIBLE
                // A progress of 42 shows "42%".
                tvDownloadProgress.text = "${item.downloadProgress}%"
            }
            
            // Play needs both the voice and the icon path. If either is empty, the download button
            // shows instead.
            bean.localVoicePath.isNotEmpty() && bean.localIconPath.isNotEmpty() -> {
                ivPlay.visibility = View.VISIBLE
                ivPlayStop.visibility = View.GONE
                ivDownload.visibility = View.GONE
                tvDownloadProgress.visibility = View.GONE
                tvDownloadProgress.text = ""
            }
            
            else -> {
                ivPlay.visibility = View.GONE
                ivPlayStop.visibility = View.GONE
                ivDownload.visibility = View.VISIBLE
                tvDownloadProgress.visibility = View.GONE
                tvDownloadProgress.text = ""
            }
        }
    }

    /**
     * Empties the cache so the next lookup for each id searches the layout again.
     */
    fun clearCachedViews() {
        cachedViews.clear()
    }

    // Looks a child view up once and keeps it for later calls.
    fun findCachedView(id: Int): View? = cachedViews[id]
        ?: findViewById<View?>(id)?.also { cachedViews[id] = it }

    private fun onPlayClick(view:View){
        val item = model ?: return
        val bean = item.bean ?: return
        // Only the voice path is checked here, not the icon path the display also needs.
        if (bean.localVoicePath.isNotEmpty()) {
            callback?.onPlay(bean)
        }
    }

    private fun onStopClick(view:View) {
        val item = model ?: return
        // Requests cancel whenever the stop button is tapped, whatever the download state.
        callback?.onCancel(item.bean)
    }

    private fun onDownloadClick(view:View) {
        val item = model ?: return
        val bean = item.bean ?: return
        callback?.onDownload(bean)
    }

    /**
     * Comes after the view fields, so they are already assigned when listeners attach.
     */
    init {
        ivPlay.setOnClickListener (::onPlayClick)
        ivDownload.setOnClickListener (::onDownloadClick)
        ivPlayStop.setOnClickListener (::onStopClick)
    }
}
