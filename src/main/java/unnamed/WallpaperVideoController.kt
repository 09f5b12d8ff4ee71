/*
 * Drives one shared ExoPlayer across the pages of a wallpaper detail list, playing the video of
 * the first completely visible item. Callers set context and adapter, then call scheduleCheck or
 * onScrolled. These pause the player, reset the neighbouring pages, and either play a file already
 * on disk or stream while a download starts and an in-page ad shows. The holders map, keyed by
 * adapter position, is the shared state every step reads; when a position is not in it yet, a
 * handler retries every 10 ms. When playback becomes ready, the listener hides the loading views
 * and stamps a start time, which reportPlayDuration turns into a duration event and release
 * flushes.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.net.toUri
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import com.dalritro.pipi.wallpaper.detail.view.BaseDetailAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.io.File
import java.lang.ref.WeakReference

class WallpaperVideoController {

    var context: Context? = null

    var adapter: BaseDetailAdapter? = null
    var player: ExoPlayer? = null
    var currentWallPaper: WallPaperBean? = null
        private set
    /**
     * Bound pages keyed by adapter position. The controller only reads this map, and a page counts
     * as ready only once its entry exists here.
     */
    var holders: HashMap<Int, DetailItem> = HashMap<Int, DetailItem>()
    /**
     * Sent as the last property of the duration event; a null value is sent empty through orEmpty.
     */
    var source: String? = ""

    private val handler: Handler
    /**
     * Weak, so the controller does not keep a recycled page view alive; it lets playVideo detach
     * the player from the previous page before attaching it to the next.
     */
    private var playerViewRef: WeakReference<StyledPlayerView>? = null

    init {
        // myLooper()!! throws if the controller is built on a thread with no Looper, so it must be
        // constructed on a looper thread; retry messages are handled on that same thread.
        handler = object : Handler(Looper.myLooper()!!) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == 65537) {
                    val position = msg.arg1
                    // Retry every 10 ms until the holder for this position is bound
                    if (!holders.containsKey(position)) {
                        val message = obtainMessage(65537, position, 0)
                        sendMessageDelayed(message, 10)
                    } else {
                        onScrolled()
                    }
                }
            }
        }
    }

    /**
     * Reuses or creates the player and moves it from the last page's StyledPlayerView to this
     * page's, so only one view renders it. It then loads the URI. Any exception, including a
     * missing surfaceView, is caught and nothing plays.
     */
    private fun playVideo(uri: Uri, holder: BaseViewHolder) {
        try {
            initPlayer()
            player?.prepare()
            val viewById = holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView)
            playerViewRef?.get()?.setPlayer(null)
            playerViewRef = WeakReference(viewById)
            viewById.setPlayer(player)
            player?.setMediaItem(MediaItem.fromUri(uri))
        } catch (e: Exception) {
        }
    }

    /**
     * Builds the single player lazily. It returns early when no context is set or a player already
     * exists, so listeners are attached once per player. release nulls the field, so the next call
     * builds a fresh player.
     */
    private fun initPlayer() {
        val ctx = context ?: return
        if (player != null) return
        player = ExoPlayer.Builder(ctx).build()
        // Loops the current item, so a wallpaper video restarts on its own instead of ending.
        player?.setRepeatMode(Player.REPEAT_MODE_ONE)

        player?.addListener(object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                super.onMediaItemTransition(mediaItem, reason)
                Tag.instanceTag(CipherFacade.decode(""))
            }

            override fun onPlayerError(e: PlaybackException) {
                super.onPlayerError(e)
                Tag.instanceTag(CipherFacade.decode("") + e.errorCodeName)
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                if (playbackState == Player.STATE_IDLE) {
                    Tag.instanceTag(CipherFacade.decode(""))
                } else if (playbackState == Player.STATE_BUFFERING) {
                    Tag.instanceTag(CipherFacade.decode(""))
                } else if (playbackState == Player.STATE_READY) {
                    // Ready: the progress overlay and still image of the first completely visible
                    // page are hidden so the video shows through.
                    Tag.instanceTag(CipherFacade.decode(""))
                    try {
                        val adapter = this@WallpaperVideoController.adapter
                        if (adapter != null) {
                            // The list must use a LinearLayoutManager; any other type throws here,
                            // and the surrounding catch absorbs it.
                            val layoutManager =
                                adapter.recyclerView.layoutManager as LinearLayoutManager
                            val firstPosition =
                                layoutManager.findFirstCompletelyVisibleItemPosition()
                            // This return leaves the listener callback entirely, so the play call
                            // below is skipped when the visible page has no bound holder.
                            if (!holders.containsKey(firstPosition)) return
                            val detailItem = holders[firstPosition]
                            val holder = detailItem?.holder
                            val rlProgress =
                                holder?.itemView?.findViewById<RelativeLayout>(R.id.rlProgress)
                            rlProgress?.visibility = View.GONE
                            val ivDetail =
                                holder?.itemView?.findViewById<ImageView>(R.id.ivDetail)
                            ivDetail?.visibility = View.GONE
                            val data = detailItem?.bean
                            if (data != null) {
                                val cur = currentWallPaper
                                // A start time is stamped only when the ready wallpaper differs by
                                // id from the current one. A repeated ready state for the same
                                // wallpaper keeps its first stamp, so reportPlayDuration measures
                                // from the first time it became ready.
                                if (cur == null || cur.id != data.id) {
                                    val startTime = System.currentTimeMillis()
                                    data.startPlayTime = startTime
                                    currentWallPaper = data
                                    Tag.instanceTag(
                                        CipherFacade.decode("") + currentWallPaper?.id + CipherFacade.decode("") + startTime,
                                        CipherFacade.decode("")
                                    )
                                }

                                // This tracking event fires on every ready state, not only the
                                // first one for a wallpaper.
                                val localbundle = EventTracker.buildProperties(
                                    CipherFacade.decode(""),
                                    CipherFacade.decode(""),
                                    CipherFacade.decode(""),
                                    data.id.toString()
                                )
                                EventTracker.trackEvent(CipherFacade.decode(""), localbundle)
                            }
                        }
                    } catch (e: Exception) {
                    }
                    // Play is issued only when the player is not already playing, so repeated
                    // ready states do not restart it.
                    if (player == null || !player!!.isPlaying) {
                        player?.play()
                    }
                } else if (playbackState == Player.STATE_ENDED) {
                    Tag.instanceTag(CipherFacade.decode(""))
                }
            }
        })
        player?.prepare()
    }

    /**
     * Runs only when the channel check on 212 passes. It loads a flow ad with this page's ad
     * container as its extra. On load it rebuilds that container with one white 296 by 286 dp
     * frame, padded 16 dp on every side but the bottom, and shows the ad inside it.
     */
    private fun showFlowAd(activity: Activity, holder: BaseViewHolder) {
        if (!AppManager.matchesChannel(212)) {
            return
        }
        AdShower.AdShowerBuilder(CipherFacade.decode(""), CipherFacade.decode(""), AdType.FLOW)
            .setExtra(
                holder.itemView.findViewById<RelativeLayout?>(
                    R.id.flLoadDetailAd
                )
            )
            .setListener(object : AdListener() {
                override fun onAdLoaded(adShower: AdShower) {
                    val extra = adShower.extra
                    // The container is read back from the ad shower's extra, so the ad lands in
                    // the view passed at build time; if the extra is not a ViewGroup, nothing is
                    // shown.
                    if (extra is ViewGroup) {
                        val container = extra
                        container.removeAllViews()
                        val layout = FrameLayout(activity)
                        layout.setBackground(
                            activity.getResources()
                                ?.getDrawable(com.gallarex.xdzmbz.R.drawable.bg_white_c16)
                        )
                        layout.setPadding(
                            ConvertUtils.dp2px(16f),
                            ConvertUtils.dp2px(16f),
                            ConvertUtils.dp2px(16f),
                            0
                        )
                        container.addView(
                            layout,
                            FrameLayout.LayoutParams(
                                ConvertUtils.dp2px(296f),
                                ConvertUtils.dp2px(286f)
                            )
                        )
                        val slotState = SlotState()
                        slotState.setContainer(layout)
                        adShower.showInContainer(activity, slotState)
                    }
                }
            })
            .build()
            .show(activity)
    }

    /**
     * Turns the stamped start time into a duration event. For example, a start of 1000 and a now
     * of 4500 give 3500 ms. A zero start time, or a clock not past the start, sends nothing.
     */
    fun reportPlayDuration() {
        if (currentWallPaper == null) {
            return
        }
        val now = System.currentTimeMillis()
        val startPlayTime = currentWallPaper?.startPlayTime ?: 0L
        if (startPlayTime != 0L && now > startPlayTime) {
            val duration = now - startPlayTime
            Tag.instanceTag(
                CipherFacade.decode("") + currentWallPaper?.id + CipherFacade.decode("") + duration,
                CipherFacade.decode("")
            )
            val localbundle = EventTracker.buildProperties(
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                CipherFacade.decode(""),
                duration.toString(),
                currentWallPaper?.id.toString(),
                AppManager.getUserSex(),
                source.orEmpty()
            )
            EventTracker.trackEvent(CipherFacade.decode(""), localbundle)
        }
        // Cleared even when nothing was sent, so the next ready state stamps a fresh start for
        // whichever wallpaper plays next.
        this.currentWallPaper = null
    }

    fun pause() {
        player?.pause()
    }

    fun play() {
        player?.play()
    }

    /**
     * Pending retry messages are dropped first, so a queued retry cannot call onScrolled after
     * release and build a new player. The duration is reported last.
     */
    fun release() {
        try {
            Tag.instanceTag(CipherFacade.decode(""))
            handler.removeCallbacksAndMessages(null)
            player?.release()
            player = null
            playerViewRef = null
            reportPlayDuration()
        } catch (e: Exception) {
        }
    }

    /** An interstitial over the detail screen failed or closed: playback goes on. */
    fun onAdFailed() {
        play()
    }

    /** An interstitial is about to show: the in-page ads are cleared and playback waits. */
    fun hideAd() {
        // Every bound page is cleared, not only the visible one.
        holders.values.forEach {
            it.holder.itemView.findViewById<RelativeLayout>(R.id.flLoadDetailAd)?.apply {
                visibility = View.GONE
                removeAllViews()
            }
        }
        pause()
    }

    fun mute() {
        player?.volume = 0f
    }

    fun unmute() {
        player?.volume = 1f
    }

    fun clearCurrentWallPaper() {
        currentWallPaper = null
    }

    /**
     * Does nothing while the adapter's lockState is nonzero; a null adapter counts as zero.
     * Otherwise it plays at once if the holder for position is bound. If not, it posts the
     * handler's retry message, which polls every 10 ms with no limit until that holder appears or
     * release clears the queue.
     */
    fun scheduleCheck(position: Int = 0) {
        if ((adapter?.lockState ?: 0) != 0) return
        if (!holders.containsKey(position)) {
            val message = handler.obtainMessage(65537, position, 0)
            handler.sendMessageDelayed(message, 10)
        } else {
            onScrolled()
        }
    }

    /**
     * Pauses first, then resolves the page from the first completely visible position rather than
     * from the position given to scheduleCheck.
     */
    fun onScrolled() {
        val ctx = context ?: return
        player?.pause()

        val localMaster = adapter ?: return
        val adapterMaster = localMaster
        val layoutManager =
            adapterMaster.recyclerView.layoutManager as LinearLayoutManager
        // During a scroll with no fully visible item this is RecyclerView.NO_POSITION (-1). The
        // page lookup then misses and the method returns after pausing, though position 0 is still
        // reset as the +1 neighbour.
        val firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition()

        // Neighbours on both sides get their still image back and their ad container emptied. For
        // example, a first position of 3 resets pages 2 and 4, so a page scrolled away from shows
        // its preview when it comes back.
        if (holders.containsKey(firstPosition - 1)) {
            holders[firstPosition - 1]?.holder?.itemView?.findViewById<ImageView>(R.id.ivDetail)
                ?.visibility = View.VISIBLE
            holders[firstPosition - 1]?.holder?.itemView
                ?.findViewById<RelativeLayout>(R.id.flLoadDetailAd)?.visibility = View.GONE
            holders[firstPosition - 1]?.holder?.itemView
                ?.findViewById<RelativeLayout>(R.id.flLoadDetailAd)?.removeAllViews()
        }
        if (holders.containsKey(firstPosition + 1)) {
            holders[firstPosition + 1]?.holder?.itemView?.findViewById<ImageView>(R.id.ivDetail)
                ?.visibility = View.VISIBLE
            holders[firstPosition + 1]?.holder?.itemView
                ?.findViewById<RelativeLayout>(R.id.flLoadDetailAd)?.visibility = View.GONE
            holders[firstPosition + 1]?.holder?.itemView
                ?.findViewById<RelativeLayout>(R.id.flLoadDetailAd)?.removeAllViews()
        }

        Tag.instanceTag(CipherFacade.decode(""))

        if (!holders.containsKey(firstPosition)) return
        val detailItem = holders[firstPosition]
        val holder = detailItem?.holder ?: return
        val data = detailItem?.bean ?: return

        // The set-wallpaper button pulses only when the channel check on 227 passes.
        if (AppManager.matchesChannel(227)) {
            val boomTextView = holder.itemView.findViewById<BoomTextView>(R.id.tvSetWallpaper)
            boomTextView.startPulse()
        }

        // The current page's own leftover ad is cleared too; a new one is requested below only
        // when the video has to be fetched.
        holder.itemView.findViewById<RelativeLayout>(R.id.flLoadDetailAd).visibility =
            View.GONE
        holder.itemView.findViewById<RelativeLayout>(R.id.flLoadDetailAd).removeAllViews()

        val videoPath = WallPaperModuleHelper.getWallpaperFilePath(ctx, data)
        val file = File(videoPath)
        val uri: Uri

        // A file already at the module helper's path plays from disk with no overlays shown.
        if (file.exists()) {
            Tag.instanceTag(CipherFacade.decode("") + data.designer)
            uri = file.toUri()
        } else {
            // Not on disk: the still image, progress overlay and flow ad cover the page while the
            // download starts. Meanwhile the video streams from videoUrl, or from downloadUrl when
            // videoUrl is null or empty.
            Tag.instanceTag(CipherFacade.decode("") + data.designer)
            if (holders.containsKey(firstPosition)) {
                holders[firstPosition]?.holder?.itemView?.findViewById<ImageView>(R.id.ivDetail)
                    ?.visibility = View.VISIBLE
                holder.itemView.findViewById<RelativeLayout>(R.id.rlProgress).visibility =
                    View.VISIBLE
                showFlowAd(localMaster.activity, holder)
            }
            DownloadHelper.download(data)
            uri = if (!TextUtils.isEmpty(data.videoUrl)) {
                Uri.parse(data.videoUrl)
            } else {
                Uri.parse(data.downloadUrl)
            }
        }

        // Overlays shown above stay until the listener sees the ready state and hides them.
        playVideo(uri, holder)
    }
}
