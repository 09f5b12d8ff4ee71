/*
 * Builds a rotating set of video wallpapers and previews it. The saved set, a wallpaper or list
 * passed in the launch intent, and a trailing placeholder entry are merged into one horizontal
 * paging list. The item that comes to rest is previewed by a single muted, looping ExoPlayer.
 * Scrolling to idle and removing an item both go through playItemAt, which waits 500 ms through
 * the Handler before playItem moves the player's TextureView to the new row. Picked wallpapers
 * arrive over EventBus and are inserted before the placeholder, with the shared occupyPosition
 * counter checked against ten. Saving requires two real wallpapers, may show an ad first, stores
 * the voice and auto-switch choices and passes the list to MulticlassWallpaperSetHelper, while
 * hasChanges decides whether leaving asks for confirmation.
 */
package com.dalritro.pipi.wallpaper.detail.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.TextureView
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.custom.GalleryRecyclerView
import com.dalritro.pipi.wallpaper.base.custom.HorizontalDecoration
import com.dalritro.pipi.wallpaper.base.custom.SelectTextView
import com.dalritro.pipi.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.core.AutoMode
import com.dalritro.pipi.wallpaper.detail.MulticlassWallpaperSetHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.elment.MakeSure4UseMulticlassWallpaperDialog
import com.dalritro.pipi.wallpaper.detail.elment.RecommendWallpaperDialog
import com.dalritro.pipi.wallpaper.detail.view.MulticlassAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.ActionCallback
import unnamed.AdConfigProvider
import unnamed.AdListener
import unnamed.AdShower
import unnamed.CourseDialogHelper
import unnamed.DetailItem
import unnamed.DialogBuilder
import unnamed.EventTracker
import unnamed.ListLoadedEvent
import com.google.android.exoplayer2.MediaItem
import unnamed.MultiWallpaperBean
import unnamed.PositionEvent
import unnamed.ResultCallback
import unnamed.SlotState
import unnamed.CipherFacade
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.video.VideoSize
import unnamed.WallpaperSetEvent

/**
 * 轮播壁纸页面
 */
class MulticlassWallpaperAct : BaseActivity() {

    /**
     * 自动切换模式
     */
    class AutoModeListAdapter : BaseQuickAdapter<AutoMode, BaseViewHolder>(R.layout.item_auto_change_mode_for_multi_wallpaper) {

        /**
         * Index into data of the highlighted mode; it starts at 0, so the first mode in the list
         * counts as selected until another is tapped.
         */
        private var selectedPosition: Int = 0


        /**
         * The selected row gets the filled button background and the others the light background,
         * with black text in both cases. The old and new selections are redrawn only because the
         * click listener calls notifyDataSetChanged.
         */
        override fun convert(holder: BaseViewHolder, item: AutoMode) {
            val textView = holder.itemView.findViewById<TextView>(R.id.tvDes)
            textView.text = item.des
            if (holder.layoutPosition == selectedPosition) {
                textView.setBackgroundResource(R.drawable.bg_common_button_c24)
                textView.setTextColor(Color.BLACK)
            } else {
                textView.setBackgroundResource(R.drawable.bg_f6f7f9_c24)
                textView.setTextColor(Color.BLACK)
            }
        }

        fun getSelectedPosition(): Int = selectedPosition

        fun setSelectedPosition(position: Int) {
            this.selectedPosition = position
        }

        /**
         * Throws if the list is empty or selectedPosition lies outside it.
         */
        fun getSelectedMode(): AutoMode = data[selectedPosition]

    }

    /**
     * 壁纸列表, 包含占位符
     */
    var wallpaperList: ArrayList<WallPaperBean> = arrayListOf()

    /**
     * 轮播壁纸列表适配器
     */
    var multiclassAdapter = MulticlassAdapter()

    /**
     * 自动切换模式列表适配器
     */
    var autoModeAdapter: AutoModeListAdapter = AutoModeListAdapter()

    /**
     * 当前选中的位置
     */
    private var currentPosition = 0

    /**
     * Set by any edit (mode, either toggle, added wallpapers) and cleared by showSetSuccess;
     * onBackPressed reads it to decide whether to ask before leaving.
     */
    private var hasChanges = false
    /**
     * Row whose TextureView currently receives video; its cover image is hidden once the player
     * reports STATE_READY and shown again when another row takes over.
     */
    private var playingItem: DetailItem? = null
    /**
     * Created on first access; it repeats the single loaded item endlessly and plays with volume
     * 0.
     */
    val exoPlayer by lazy {
        ExoPlayer.Builder(this).build().apply {
            setRepeatMode(Player.REPEAT_MODE_ONE)
            setVolume(0f)
        }
    }

    /**
     * Delayed target of playItemAt: each message carries the DetailItem in obj and its adapter
     * position in arg1. It records that position, which doSet later saves, and then starts
     * playback. A null obj makes the cast throw; the exception is swallowed, so nothing plays.
     */
    var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            try {
                val item = msg.obj as DetailItem
                val position = msg.arg1
                setCurrentPosition(position)
                playItem(item)
            } catch (e: Exception) {
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_multiclass_wallpaper
    }

    override fun initViews() {
        super.initViews()
        findViewById<GalleryRecyclerView>(R.id.rcvList).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<GalleryRecyclerView>(R.id.rcvList).addItemDecoration(HorizontalDecoration())
        PagerSnapHelper().attachToRecyclerView(findViewById<GalleryRecyclerView>(R.id.rcvList)) //创建了一种分页滚动效果的对象
        findViewById<GalleryRecyclerView>(R.id.rcvList).adapter = multiclassAdapter
        findViewById<RecyclerView>(R.id.rcvMultiModeList).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rcvMultiModeList).adapter = autoModeAdapter
        // Four fixed modes; because selectedPosition starts at 0, DOUBLE_CLICK is selected by
        // default.
        autoModeAdapter.setList(listOf(AutoMode.DOUBLE_CLICK, AutoMode.ONE_HOUR, AutoMode.SIX_HOUR, AutoMode.TEN_HOUR))
        // The voice box is stored inverted: checked means the guide flag is false, and doSet
        // writes the negation back.
        findViewById<SelectTextView>(R.id.cbVoice).setCheck(!WallPaperModuleHelper.isGuideShown())
        findViewById<SelectTextView>(R.id.cbAutoMode).setCheck(MulticlassWallpaperSetHelper.isAutoSwitchEnabled())
        // The mode list is visible only while auto switching is checked.
        setMainListVisible(findViewById<SelectTextView>(R.id.cbAutoMode).isChecked)
        // With real wallpapers followed by the placeholder, size - 2 is the last real one; e.g. 3
        // wallpapers plus placeholder gives size 4 and target 2. The value is clamped to 0 for
        // lists shorter than two.
        var target = wallpaperList.size - 2
        if (target < 0) {
            target = 0
        }
        findViewById<GalleryRecyclerView>(R.id.rcvList).smoothScrollToPosition(target)
    }

    private fun setMainListVisible(visible: Boolean) {
        findViewById<RecyclerView>(R.id.rcvMultiModeList).isVisible = visible
    }

    override fun bindListeners() {
        super.bindListeners()
        findViewById<TextView>(R.id.tvCourse).setOnClickListener {
            // Each button in this method first records a tracking event and then performs its
            // action.
            EventTracker.track(CipherFacade.decode(""), EventTracker.buildParams(CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode("")))
            CourseDialogHelper.showMulticlassWallpaper(this)
        }
        findViewById<ImageView>(R.id.imgCol).setOnClickListener {
            EventTracker.track(CipherFacade.decode(""), EventTracker.buildParams(CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode("")))
            openWallpaperList(MulticlassWallpaperListAct.PostType.COL)
        }
        findViewById<ImageView>(R.id.imgDown).setOnClickListener {
            EventTracker.track(CipherFacade.decode(""), EventTracker.buildParams(CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode("")))
            openWallpaperList(MulticlassWallpaperListAct.PostType.DOWNLOAD)
        }
        findViewById<ImageView>(R.id.imgHistory).setOnClickListener {
            EventTracker.track(CipherFacade.decode(""), EventTracker.buildParams(CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode("")))
            openWallpaperList(MulticlassWallpaperListAct.PostType.HISTORY)
        }
        // Only the placeholder reacts to taps, opening the recommendation dialog; taps on real
        // wallpapers do nothing here.
        multiclassAdapter.setOnItemClickListener { adapter, _, position ->
            val bean = (adapter as MulticlassAdapter).data[position] as WallPaperBean
            // 空位
            if (bean.isOccupy) {
                EventTracker.track(CipherFacade.decode(""), EventTracker.buildParams(CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode("")))
                DialogBuilder.Builder(this)
                    .setViewMode(true)
                    .asCustom(RecommendWallpaperDialog(this))
                    .show()
            }
        }
        // The adapter reports the index of an item to drop. The placeholder index moves down by
        // one, and 500 ms later the item now sitting at that index is previewed. playItemAt
        // cancels all pending handler work, so a later scroll or removal replaces this one.
        multiclassAdapter.setPositionCallback(object : ResultCallback<Int> {
            override fun call(position: Int) {
                multiclassAdapter.removeAt(position)
                occupyPosition = occupyPosition - 1
                handler.postDelayed({
                    playItemAt(position)
                }, 500)
            }
        })

        findViewById<TextView>(R.id.tvSet).setOnClickListener {
            //已选壁纸少于两张，则提示
            EventTracker.track(CipherFacade.decode(""), EventTracker.buildParams(CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode("")))
            requestSet()
        }
        findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            //返回
            EventTracker.track(CipherFacade.decode(""), EventTracker.buildParams(CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode("")))
            onBackPressed()
        }
        findViewById<GalleryRecyclerView>(R.id.rcvList).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                //滚动完成
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (findViewById<GalleryRecyclerView>(R.id.rcvList) == null) {
                        return
                    }
                    val layoutManager: LinearLayoutManager =
                        findViewById<GalleryRecyclerView>(R.id.rcvList).layoutManager as LinearLayoutManager
                    // The last fully visible row is taken as the one the pager snapped to. This is
                    // -1 (NO_POSITION) when no row is fully visible, and playItemAt ignores it.
                    val currentPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                    playItemAt(currentPosition)
                }
            }
        })
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // The cover stays on the row until the player is ready, so the TextureView is not
                // shown before it has frames.
                if (playbackState == Player.STATE_READY) {
                    Tag.logDefault(CipherFacade.decode(""))
                    playingItem?.holder?.itemView?.findViewById<ImageView>(R.id.imgCover)?.isVisible = false
                }
            }

            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                super.onMediaItemTransition(mediaItem, reason)
                Tag.logDefault(CipherFacade.decode(""))
            }

            // Once the stream's dimensions are known, the playing row's TextureView is rescaled
            // against its measured size.
            override fun onVideoSizeChanged(videoSize: VideoSize) {
                super.onVideoSizeChanged(videoSize)
                val playingBean = playingItem
                if (playingBean != null) {
                    val textureView = playingBean.holder?.itemView?.findViewById<TextureView>(R.id.playerView)
                    if (textureView != null) {
                        applyVideoTransform(textureView, textureView.measuredWidth.toFloat(), textureView.measuredHeight.toFloat(), videoSize.width.toFloat(), videoSize.height.toFloat())
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                Tag.logDefault(CipherFacade.decode("") + error.errorCodeName)
            }
        })
        // Only marks the choice; doSet persists it, and only when auto switching is checked.
        autoModeAdapter.setOnItemClickListener { _, _, position ->
            hasChanges = true
            autoModeAdapter.setSelectedPosition(position)
            autoModeAdapter.notifyDataSetChanged()
        }
        // Toggles by hand: the opposite state is computed, tracked and then applied.
        findViewById<SelectTextView>(R.id.cbVoice).setOnClickListener {
            hasChanges = true
            val targetCheck = !findViewById<SelectTextView>(R.id.cbVoice).isChecked
            EventTracker.track(CipherFacade.decode(""), EventTracker.buildParams(CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(if (targetCheck) "" else "")))
            findViewById<SelectTextView>(R.id.cbVoice).setCheck(targetCheck)
        }
        findViewById<SelectTextView>(R.id.cbAutoMode).setOnClickListener {
            hasChanges = true
            // Description of the selected mode for tracking, falling back to an empty string if
            // the selection is out of range.
            val modeDes = try {
                autoModeAdapter.data[autoModeAdapter.getSelectedPosition()].des
            } catch (e: Exception) {
                ""
            }
            val targetCheck = !findViewById<SelectTextView>(R.id.cbAutoMode).isChecked
            EventTracker.track(CipherFacade.decode(""), EventTracker.buildParams(CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode(if (targetCheck) "" else ""), modeDes))
            findViewById<SelectTextView>(R.id.cbAutoMode).setCheck(targetCheck)
            setMainListVisible(findViewById<SelectTextView>(R.id.cbAutoMode).isChecked)
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        // Hands wallpaperList, placeholder included, to the adapter.
        multiclassAdapter.setList(wallpaperList)
    }

    /**
     * 加载壁纸列表
     */
    private fun loadWallpapers() {
        // Builds [saved set..., opened wallpaper, placeholder]. occupyPosition is taken before the
        // opened wallpaper is appended, so it equals the saved count; e.g. 3 saved plus 1 opened
        // gives occupyPosition 3 and a list of 5.
        wallpaperList.clear()
        // 之前选中的壁纸列表
        val wallpaperListTemp = MulticlassWallpaperSetHelper.loadSavedSet()
        val tempList = wallpaperListTemp?.wallpapers
        if (tempList != null) {
            wallpaperList.addAll(tempList)
        }
        // 当前打开的壁纸
        val curWallpaperStr = intent.getStringExtra(beanExtraKey)
        // Missing or malformed JSON leaves curWallpaper null, and only the saved set plus
        // placeholder is shown.
        val curWallpaper: WallPaperBean? = try {
            GsonUtils.fromJson(curWallpaperStr, WallPaperBean::class.java)
        } catch (e: Exception) {
            null
        }

        occupyPosition = wallpaperList.size
        if (curWallpaper != null) {
            wallpaperList.add(curWallpaper)
        }
        // 生成占位符
        wallpaperList.add(WallPaperBean().apply {
            this.isOccupy = true
        })
    }

    /**
     * 打开壁纸列表
     */
    private fun openWallpaperList(postType: MulticlassWallpaperListAct.PostType) {
        // Adapter size minus one is the placeholder's index, which equals the number of entries
        // ahead of it. It is sent with the post type to the list screen and clamped to 0 when the
        // adapter is empty.
        var targetOccupy = multiclassAdapter.data.size - 1
        if (targetOccupy < 0) {
            targetOccupy = 0
        }
        val intent = Intent(this, MulticlassWallpaperListAct::class.java)
        intent.putExtra(MulticlassWallpaperListAct.postTypeExtraKey, postType.code)
        intent.putExtra(CipherFacade.decode(""), targetOccupy)
        startActivity(intent)
    }

    /**
     * 从extra中加载多个壁纸
     */
    private fun loadListFromExtra() {
        // Builds [wallpapers from the intent JSON..., placeholder]; a missing or malformed list
        // leaves only the placeholder.
        wallpaperList.clear()
        // 当前打开的壁纸
        val curWallpaperStr = intent.getStringExtra(listExtraKey)
        val curWallpaper: ArrayList<WallPaperBean>? = try {
            GsonUtils.fromJson(curWallpaperStr, GsonUtils.getListType(WallPaperBean::class.java))
        } catch (e: Exception) {
            null
        }

        occupyPosition = wallpaperList.size
        if (curWallpaper != null) {
            wallpaperList.addAll(curWallpaper)
        }
        // 生成占位符
        wallpaperList.add(WallPaperBean().apply {
            this.isOccupy = true
        })
    }

    /**
     * 获取壁纸的uri
     */
    private fun resolveWallpaperUri(item: WallPaperBean): Uri? {
        // Tries the sources in this order: the saved wallpaper file, the cached file, the video
        // URL and then the download URL. The two files are used only if they exist on disk.
        var retUri = WallPaperModuleHelper.getWallpaperFilePath(this, item).let {
            File(it)
        }.let {
            if (it.exists()) {
                Uri.fromFile(it)
            } else {
                null
            }
        }
        if (retUri == null) {
            retUri = WallPaperModuleHelper.getWallpaperCacheFilePath(this, item).let {
                File(it)
            }.let {
                if (it.exists()) {
                    Uri.fromFile(it)
                } else {
                    null
                }
            }
        }
        if (retUri == null) {
            val videoUrl = item.videoUrl
            retUri = if (!TextUtils.isEmpty(videoUrl)) {
                Uri.parse(videoUrl)
            } else {
                Uri.parse(item.downloadUrl)
            }
        }
        return retUri
    }

    /**
     * 播放一条壁纸
     */
    private fun playItem(item: DetailItem) {
        // Pauses playback, detaches the player from the previous row and shows that row's cover
        // again. It then binds the new row's TextureView and loads its URI; the new row's cover is
        // hidden later by onPlaybackStateChanged.
        if (exoPlayer.isPlaying) {
            exoPlayer.pause()
        }
        playingItem?.let {
            exoPlayer.clearVideoTextureView(it.holder.itemView.findViewById<TextureView>(R.id.playerView))
            it.holder.itemView.findViewById<ImageView>(R.id.imgCover).isVisible = true
        }
        playingItem = item
        exoPlayer.setVideoTextureView(item.holder.itemView.findViewById<TextureView>(R.id.playerView))
        resolveWallpaperUri(item.bean)?.let { uri ->
            exoPlayer.run {
                setMediaItem(MediaItem.fromUri(uri))
                prepare()
                play()
            }
        }
        playingItem = item
    }

    // 按比例缩放视频铺满控件并居中
    private fun applyVideoTransform(view: TextureView, viewWidth: Float, viewHeight: Float, videoWidth: Float, videoHeight: Float) {
        // TextureView stretches video to its bounds, so postScale first undoes that stretch. The
        // larger of the two ratios is then applied uniformly and the overflow is centred. E.g. for
        // a 1080x1920 view and a 1920x1080 video, scaleX 0.5625 < scaleY 1.778. The drawn width
        // becomes about 3413 at height 1920, and x shifts by (1080 - 3413) / 2 ≈ -1167, so the
        // video fills the view with its sides cropped.
        try {
            val matrix = Matrix()
            val scaleX = viewWidth / videoWidth
            val scaleY = viewHeight / videoHeight
            matrix.postScale(videoWidth / viewWidth, videoHeight / viewHeight)
            if (scaleX < scaleY) {
                matrix.preScale(scaleY, scaleY)
                matrix.postTranslate((viewWidth - videoWidth * scaleY) / 2, 0f)
            } else {
                matrix.preScale(scaleX, scaleX)
                matrix.postTranslate(0f, (viewHeight - videoHeight * scaleX) / 2)
            }
            view.setTransform(matrix)
            view.postInvalidate()
        } catch (e: Exception) {
        }
    }

    /**
     * Ads are skipped when AdManager reports none are due or the user holds any VIP type.
     */
    private fun canSkipAd(): Boolean {
        return !AdManager.shouldShowAd() || AppManager.hasAnyVipType()
    }

    /**
     * 检查已选壁纸个数, 小于两个则提示
     */
    private fun requestSet() {
        // Sets with fewer than two real wallpapers are rejected before any ad is offered.
        if (getUnoccupiedList().size < 2) {
            ToastUtils.showShort(CipherFacade.decode(""))
            return
        }
        runWithAdCheck {
            doSet()
        }
    }

    /**
     * Runs callback directly when ads are skipped. Otherwise it shows the support dialog and, if
     * the user accepts, shows ad AD_44027 behind a progress bar. The callback runs when the ad
     * closes, finishes or fails, and the progress bar is hidden when the ad shows or fails.
     */
    private fun runWithAdCheck(callback: () -> Unit) {
        if (canSkipAd()) {
            callback.invoke()
            return
        }
        WallPaperModuleHelper.showSupportAuthorDialog(this, EventHelper().apply {
            bean = playingItem?.bean
            actionType = FunctionScene.SET_MULTICLASS_WALLPAPER.code
            fromPage = CipherFacade.decode("")
        }, object : ActionCallback {
            override fun onAction() {
                AppManager.showProgressBar(CipherFacade.decode(""), 1)
                AdShower.AdShowerBuilder(AdTag.AD_44027)
                    .setContainer(SlotState())
                    .setListener(object : AdListener() {
                        override fun onAdClosed(ad: AdShower) {
                            callback.invoke()
                        }

                        override fun onAdFinish(ad: AdShower) {
                            callback.invoke()
                        }

                        override fun onAdShowed(ad: AdShower) {
                            AppManager.hideProgressBar()
                        }

                        override fun onAdFailed(ad: AdShower) {
                            AppManager.hideProgressBar()
                            callback.invoke()
                        }
                    })
                    .build()
                    .show(this@MulticlassWallpaperAct)
            }
        })
    }

    private fun doSet() {
        //去掉占位符
        val wallpapers = getUnoccupiedList()
        //已选壁纸少于两张，则提示
        if (wallpapers.size < 2) {
            ToastUtils.showShort(CipherFacade.decode(""))
            return
        }
        // The checkbox choices are persisted only here, when a set is actually attempted.
        WallPaperModuleHelper.setGuideShown(!findViewById<SelectTextView>(R.id.cbVoice).isChecked)
        MulticlassWallpaperSetHelper.setAutoSwitchEnabled(findViewById<SelectTextView>(R.id.cbAutoMode).isChecked)
        if (findViewById<SelectTextView>(R.id.cbAutoMode).isChecked) {
            MulticlassWallpaperSetHelper.saveAutoMode(autoModeAdapter.getSelectedMode())
        }
        Tag.logDefault(CipherFacade.decode(""))

        val data = MultiWallpaperBean()
        // The saved start index is the last position handed to the Handler. Because the
        // placeholder sits at the end, real items keep the same indexes in the filtered list.
        data.currentPosition = getCurrentPosition()
        data.wallpapers = wallpapers
        MulticlassWallpaperSetHelper.setMulticlassWallpaper(this, data)
    }

    /**
     * 获取未占用壁纸列表
     */
    private fun getUnoccupiedList(): ArrayList<WallPaperBean> {
        // Copy of the adapter data without placeholder entries, in the same order.
        val wallpapers = arrayListOf<WallPaperBean>()
        multiclassAdapter.data.forEach {
            if (!it.isOccupy) {
                wallpapers.add(it)
            }
        }
        return wallpapers
    }

    fun getCurrentPosition(): Int {
        return currentPosition
    }

    fun setCurrentPosition(position: Int) {
        this.currentPosition = position
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On return from request 50005, success is judged by whether the video wallpaper is
        // active, not by resultCode.
        if (requestCode == 50005 && WallPaperModuleHelper.isVideoWallpaperActive(this)) {
            showSetSuccess()
        }
    }

    /**
     * 设置成功后处理
     */
    private fun showSetSuccess() {
        // Clearing hasChanges lets the next back press leave without a prompt.
        hasChanges = false
        WallPaperModuleHelper.handleSetSuccess(this, SetSuccessScene.MULTICLASS_WALLPAPER, null, AdConfigProvider.getPageTag(this))
    }

    override fun onBackPressed() {
        // With unsaved edits a dialog appears: its first action leaves anyway, and its second runs
        // the normal requestSet flow.
        if (hasChanges) {
            //弹窗提示用户
            MakeSure4UseMulticlassWallpaperDialog.show(this, {
                super.onBackPressed()
            }, {
                //确认使用返回确定
                requestSet()
            })
        } else {
            super.onBackPressed()
        }
    }

    override fun onStart() {
        super.onStart()
        EventTracker.track(CipherFacade.decode(""), EventTracker.buildParams(CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode("")))
    }

    override fun onStartLoad() {
        super.onStartLoad()
        // Registered here and unregistered in onDestroy. The page tag from the launch intent
        // decides which loader fills wallpaperList.
        EventBus.getDefault().register(this)
        if (AdConfigProvider.getPageTag(this) == PageTag.VIDEO_COMMUNITY) {
            // 从extra中获取壁纸数据
            loadListFromExtra()
        } else {
            loadWallpapers()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ListLoadedEvent) {
        runOnUiThread {
            handleListEvent(event)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallpaperSetEvent) {
        // A set result posted over EventBus leads to the same success handling as
        // onActivityResult.
        if (event.isSuccess()) {
            showSetSuccess()
        }
    }

    private fun handleListEvent(event: ListLoadedEvent) {
        // Inserts picked wallpapers just before the placeholder, with real items capped at 10.
        // E.g. 4 real plus placeholder (size 5) with 7 added gives 7 + 4 = 11, so the event is
        // dropped without notice, while 6 would be accepted. The list scrolls to the first new
        // item, which sits at the old placeholder index. The new placeholder index is stored in
        // occupyPosition and broadcast as a PositionEvent.
        try {
            hasChanges = true
            Tag.logDefault(CipherFacade.decode("") + event)
            val adds = event.getData()
            val addsize = adds.size

            val countOfNew = multiclassAdapter.data
            if (addsize + countOfNew.size - 1 > 10) {
                return
            }
            val targetPosition = countOfNew.size - 1
            countOfNew.addAll(countOfNew.size - 1, adds)
            occupyPosition = countOfNew.size - 1
            multiclassAdapter.notifyDataSetChanged()
            findViewById<GalleryRecyclerView>(R.id.rcvList)
                .smoothScrollToPosition(targetPosition)
            EventBus.getDefault().post(PositionEvent(occupyPosition))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The player is released and pending delayed plays are removed, so no later message
        // reaches playItem.
        exoPlayer.release()
        handler.removeCallbacksAndMessages(null)
        // destroyCallback runs once and is then reset to a no-op, so a later destroy does not
        // repeat it.
        destroyCallback.invoke()
        destroyCallback = { }
    }


    private fun playItemAt(currentPosition: Int) {
        // Only positions below holderMap's size are played. Clearing the handler cancels any
        // earlier pending play or removal runnable, so within 500 ms only the last requested
        // position starts.
        if (currentPosition >= 0 && currentPosition < multiclassAdapter.holderMap.size) {
            val item = multiclassAdapter.holderMap[currentPosition]
            Tag.logDefault("${CipherFacade.decode("")}${currentPosition}${CipherFacade.decode("")}${item?.bean?.wallpaperName}")
            handler.removeCallbacksAndMessages(null)
            handler.sendMessageDelayed(handler.obtainMessage(4096, currentPosition, 0, item), 500)
        }
    }

    companion object {
        var beanExtraKey: String = CipherFacade.decode("")
        var listExtraKey: String = CipherFacade.decode("")
        var destroyCallback: () -> Unit = {}
        /**
         * Shared count of real wallpapers ahead of the placeholder, readable without an instance.
         * It is set when loading, lowered on each removal and raised when a batch is added.
         */
        var occupyPosition = 0

        //已有壁纸数量+新增壁纸数量不能超过10
        fun canAddWallpapers(number: Int): Boolean {
            // E.g. 8 present + 2 new = 10 passes, while 8 + 3 = 11 shows a toast and returns
            // false.
            if (occupyPosition + number > 10) {
                ToastUtils.showShort(CipherFacade.decode(""))
                return false
            }
            return true
        }

        /**
         * 启动页面
         * @param startScene 入口标签
         */
        fun start(context: Context, item: WallPaperBean?) = startWithBean(context, item)

        fun startWithBean(context: Context, item: WallPaperBean?, startScene: PageTag = PageTag.UNKNOWN) {
            var item = item
            // At ten or more saved wallpapers, the passed item is dropped with a toast, but the
            // screen still opens with the saved set.
            if ((MulticlassWallpaperSetHelper.loadSavedSet()?.wallpapers ?: arrayListOf()).size >= 10) {
                ToastUtils.showShort(CipherFacade.decode(""))
                item = null
            }
            val intent = Intent(context, MulticlassWallpaperAct::class.java)
            AdConfigProvider.putPageTag(intent, startScene)
            if (item != null) {
                intent.putExtra(beanExtraKey, GsonUtils.toJson(item))
            }
            context.startActivity(intent)
        }

        /**
         * 启动页面
         * @param startScene 入口标签
         */
        fun startWithList(context: Context, item: ArrayList<WallPaperBean>, startScene: PageTag = PageTag.VIDEO_COMMUNITY) {
            // The default VIDEO_COMMUNITY tag makes onStartLoad build the list from this JSON
            // instead of the saved set.
            val intent = Intent(context, MulticlassWallpaperAct::class.java)
            AdConfigProvider.putPageTag(intent, startScene)
            intent.putExtra(listExtraKey, GsonUtils.toJson(item))
            context.startActivity(intent)
        }
    }
}
