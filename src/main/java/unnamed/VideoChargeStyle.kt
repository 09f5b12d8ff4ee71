/*
 * Shows the saved wallpaper video as a looping, zoomed charging screen with a clock, date, battery
 * level and a small settings panel. createView must run first: it builds one ExoPlayer, inflates
 * the overlay, wires the click and toggle handlers, attaches the player to the view and loads the
 * video file. updateClock, bindContext and pause then act on the stored root view and player, and
 * release drops both so a later createView starts over. The handlers live in the companion and
 * send a tracking event before calling ChargeManager, which also holds the voice and switch
 * settings.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.BatteryManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SpanUtils
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.charge.ChargeAnimType
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import com.dalritro.pipi.wallpaper.decorate.AppSwitchActivity
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity
import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus

/**
 * Video charging style: plays the wallpaper video as the charging animation background,
 * with an overlay showing time, date, battery level and controls.
 */
class VideoChargeStyle : ChargeStyle {

    /**
     * Held weakly so this style does not keep the Context or the inflated views alive; both
     * references are cleared in release.
     */
    private var contextRef: WeakReference<Context>? = null
    private var rootViewRef: WeakReference<ViewGroup>? = null
    /**
     * One player per style from createView until release; every use goes through a safe call, so
     * calls after release do nothing.
     */
    private var player: ExoPlayer? = null
    private var playerView: StyledPlayerView? = null

    override fun getStyleType(): ChargeAnimType {
        return ChargeAnimType.VIDEO
    }

    /**
     * Order matters: the player is built before bindPlayerView attaches it, and rootViewRef is set
     * before updateClock, which returns early while it is null.
     */
    override fun createView(context: Context): ViewGroup {
        contextRef = WeakReference(context)

        initPlayer(context)

        // Inflated with a null parent, so the layout is not attached to any container here.
        val view = LayoutInflater.from(context).inflate(com.gallarex.xdzmbz.R.layout.layout_float_window, null)
        val root = view as ViewGroup

        val tvHint: TextView = root.findViewById(R.id.tvHint)
        // The hint is three appended spans coloured gray, white and black in that order.
        SpanUtils.with(tvHint)
            .append("${CipherFacade.keyedTransform("")}")
            .setForegroundColor(Color.GRAY)
            .append("${CipherFacade.keyedTransform("")}")
            .setForegroundColor(Color.WHITE)
            .append("${CipherFacade.keyedTransform("")}")
            .setForegroundColor(Color.BLACK)
            .create()

        val imgClose: ImageView = root.findViewById(R.id.imgClose)
        imgClose.setOnClickListener { onCloseClick(it) }

        val imgSet: ImageView = root.findViewById(R.id.imgSet)
        imgSet.setOnClickListener { toggleSettings(root, it) }

        val cbVoice: CheckBox = root.findViewById(R.id.cbVoice)
        // The voice box starts from the same ChargeManager flag that initPlayer uses to pick
        // volume 1 or 0, so box and sound agree when the view opens.
        if (ChargeManager.isAnimEnabled()) {
            cbVoice.isChecked = true
        } else {
            cbVoice.isChecked = false
        }
        // Attached after the initial isChecked is set, so building the view does not fire
        // onVoiceToggled or its tracking event.
        cbVoice.setOnCheckedChangeListener { button, isChecked -> onVoiceToggled(this, button, isChecked) }

        val cbSwitch: CheckBox = root.findViewById(R.id.cbSwitch)
        cbSwitch.setOnCheckedChangeListener { button, isChecked -> onSwitchToggled(button, isChecked) }

        val tvChange: TextView = root.findViewById(R.id.tvChange)
        // The change text and the hint both capture the createView context for the activity they
        // may start.
        tvChange.setOnClickListener { onChangeClick(context, it) }

        tvHint.setOnClickListener { openAppSwitch(context, it) }

        bindPlayerView(root)
        rootViewRef = WeakReference(root)

        // Fills the time, date and battery text once at creation with the current capacity.
        updateClock(getBatteryLevel(context))
        // Runs last, after the player exists, so the media item has a player to go to.
        setupVideoSource(context)

        return root
    }

    override fun updateClock(batteryLevel: Int) {
        // Returns without work once the root view has been collected or release has run.
        val rootView = rootViewRef?.get() ?: return

        val now = Date()
        // Fresh formatters are built on each call, both with Locale.CHINA, and they format the
        // same instant so time and date cannot disagree across a minute boundary.
        val timeStr = SimpleDateFormat("${CipherFacade.keyedTransform("")}", Locale.CHINA).format(now)
        val dateStr = SimpleDateFormat("${CipherFacade.keyedTransform("")}", Locale.CHINA).format(now)

        rootView.findViewById<TextView>(R.id.tvTime).text = timeStr
        rootView.findViewById<TextView>(R.id.tvDate).text = dateStr
        // The battery text is a fixed prefix, the level and a percent sign; a level of 80 ends in
        // "80%".
        rootView.findViewById<TextView>(R.id.tvChargeNum).text = "${CipherFacade.keyedTransform("")}$batteryLevel%"
    }

    /**
     * Only reloads the video source; after release the player is null, so nothing is set or
     * played.
     */
    override fun bindContext(context: Context) {
        setupVideoSource(context)
    }

    override fun pause() {
        pausePlayer()
    }

    /**
     * Releases the player before dropping the references; a later createView builds a new player
     * because initPlayer then sees null.
     */
    override fun release() {
        player?.release()
        player = null
        playerView = null
        rootViewRef?.clear()
        rootViewRef = null
        contextRef?.clear()
        contextRef = null
    }

    override fun getRootView(): ViewGroup? {
        return rootViewRef?.get()
    }

    private fun initPlayer(context: Context) {
        // This guard keeps a single player even if createView runs again before release.
        if (player != null) return

        player = ExoPlayer.Builder(context).build()
        // Repeats the single item so the video loops for as long as the charging screen is shown.
        player?.repeatMode = Player.REPEAT_MODE_ONE
        // The listener only logs item changes, metadata, errors and state changes through
        // Tag.instanceTag; it does not alter playback.
        player?.addListener(object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                super.onMediaItemTransition(mediaItem, reason)
                Tag.instanceTag("${CipherFacade.keyedTransform("")}")
            }

            override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
                super.onMediaMetadataChanged(mediaMetadata)
                Tag.instanceTag(
                    "${CipherFacade.keyedTransform("")}${mediaMetadata.title}${CipherFacade.keyedTransform("")}${mediaMetadata.artist}"
                )
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                Tag.instanceTag("${CipherFacade.keyedTransform("")}${error.errorCodeName}")
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when (playbackState) {
                    Player.STATE_IDLE -> Tag.instanceTag("${CipherFacade.keyedTransform("")}")
                    Player.STATE_BUFFERING -> Tag.instanceTag("${CipherFacade.keyedTransform("")}")
                    Player.STATE_READY -> Tag.instanceTag("${CipherFacade.keyedTransform("")}")
                    Player.STATE_ENDED -> Tag.instanceTag("${CipherFacade.keyedTransform("")}")
                }
            }
        })
        // With playWhenReady set before prepare, playback starts as soon as a media item is set
        // and buffered; setupVideoSource also calls play.
        player?.playWhenReady = true
        player?.volume = if (ChargeManager.isAnimEnabled()) 1f else 0f
        player?.prepare()
    }

    private fun bindPlayerView(root: ViewGroup) {
        // Detaches the player from any earlier view first, so only the newest view renders it.
        playerView?.player = null
        playerView = root.findViewById(com.gallarex.xdzmbz.R.id.player)
        // Zoom fills the view and crops the video edges instead of letterboxing, and the built-in
        // controls are hidden.
        playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        playerView?.useController = false
        playerView?.player = player
    }

    private fun setupVideoSource(context: Context) {
        // When no wallpaper is saved or its file is missing, the player gets no new item and no
        // error is shown.
        val wallPaperBean = ChargeManager.loadWallPaper() ?: return

        val cacheDir = WallPaperModuleHelper.getWallpaperFilePath(context, wallPaperBean)
        val videoFile = File(cacheDir)

        if (videoFile.exists()) {
            val uri = Uri.fromFile(videoFile)
            val mediaItem = MediaItem.fromUri(uri)
            player?.setMediaItem(mediaItem )
            player?.play()
        }
    }

    /**
     * Returns the BatteryManager capacity in percent, or 50 when the service cannot be obtained.
     */
    private fun getBatteryLevel(context: Context): Int {
        val batteryManager = context.getSystemService(BatteryManager::class.java) as BatteryManager?
        return batteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: 50
    }

    /**
     * Pauses without releasing, so the item and position stay for a later play.
     */
    private fun pausePlayer() {
        player?.pause()
    }

    private fun playVideo() {
        player?.play()
    }

    /**
     * Public so the companion handlers can set 1 for sound on and 0 for muted.
     */
    fun setVolume(volume: Float) {
        player?.volume = volume
    }

    /**
     * The handlers are static and receive the context, root or style instance they need; each
     * tracked one first sends an event through EventTracker.
     */
    companion object {

        private fun onCloseClick(view: View) {
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""),
                EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("")
                )
            )
            ChargeManager.releaseAnim()
        }

        /**
         * Checked turns sound on and unchecked mutes; each branch updates ChargeManager, sets the
         * player volume and posts VoiceSwitchEvent with the new state on the default EventBus.
         */
        private fun onVoiceToggled(videoStyle: VideoChargeStyle, button: CompoundButton, isChecked: Boolean) {
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""),
                EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("")
                )
            )
            if (isChecked) {
                ChargeManager.onChargeComplete2()
                videoStyle.setVolume(1f)
                EventBus.getDefault().post(VoiceSwitchEvent(true))
            } else {
                ChargeManager.resetAnim()
                videoStyle.setVolume(0f)
                EventBus.getDefault().post(VoiceSwitchEvent(false))
            }
        }

        /**
         * Stores the new switch state; turning it off also ends the animation, while turning it on
         * leaves it running.
         */
        private fun onSwitchToggled(button: CompoundButton, isChecked: Boolean) {
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""),
                EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("")
                )
            )
            ChargeManager.setChargeFlag(isChecked)
            if (!isChecked) {
                ChargeManager.releaseAnim()
            }
        }

        private fun onChangeClick(context: Context, view: View) {
            EventTracker.trackEvent(
                CipherFacade.keyedTransform(""),
                EventTracker.buildProperties(
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform(""),
                    CipherFacade.keyedTransform("")
                )
            )
            // Both branches end the animation; only when the app is not in the foreground is
            // MyLauncherActivity started first.
            if (AppUtils.isAppForeground()) {
                ChargeManager.releaseAnim()
            } else {
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an
                // Activity.
                val launchIntent = Intent(context, MyLauncherActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(launchIntent)
                ChargeManager.releaseAnim()
            }
        }

        /**
         * Flips llSwitchRoot between VISIBLE and GONE; an INVISIBLE panel counts as hidden and is
         * shown.
         */
        private fun toggleSettings(root: ViewGroup, view: View) {
            val switchRoot = root.findViewById<LinearLayout>(R.id.llSwitchRoot)
            if (switchRoot.visibility == View.VISIBLE) {
                switchRoot.visibility = View.GONE
            } else {
                switchRoot.visibility = View.VISIBLE
            }
        }

        /**
         * Reached by tapping the hint text; the activity is started in a new task first, then the
         * animation is ended.
         */
        private fun openAppSwitch(context: Context, view: View) {
            val intent = Intent(context, AppSwitchActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            ChargeManager.releaseAnim()
        }
    }
}
