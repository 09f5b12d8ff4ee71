/*
 * Shows a wallpaper bitmap cropped to fill the container. Over it sits a QR image, placed at a
 * rectangle given in wallpaper pixel coordinates, and an inflated overlay with replace and re-crop
 * buttons. Loading the wallpaper sets its size, and updateScale derives a scale and crop offsets
 * from it. scaleRect then maps the stored rectangle into view coordinates for the QR view, the
 * overlay and touch hit tests. setQRPosition must run before setImagePath, because loading the QR
 * image needs the rectangle, and the same fields are exported as WallpaperQRContainerState and
 * reapplied by restoreState.
 */
package com.dalritro.pipi.wallpaper.qrcode.detail.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.noober.background.view.BLTextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.qrcode.detail.vm.WallpaperQRContainerState
import java.io.File
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.AdLogger

/**
 * 墙纸二维码背景容器。
 *
 * 负责显示壁纸背景和二维码层，并处理二维码的显示、隐藏和点击交互。
 */
class WallpaperQRContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    /**
     * Full-size CENTER_CROP background. updateScale reproduces the same crop so the QR rectangle
     * lines up with the visible part of the bitmap.
     */
    private val bitmapView: ImageView = createOverlayView()
    /**
     * Starts GONE and is only shown by setImagePath when the given file exists.
     */
    private val qrCodeView: ImageView = createQrView()
    /**
     * Pixel size of the loaded wallpaper. Both stay 0 until a bitmap arrives or state is restored,
     * which is why refreshing is gated on isBitmapLoaded.
     */
    private var bitmapWidth = 0f
    private var bitmapHeight = 0f
    private var scale = 1f

    // 动态控制缩放的X/Y偏移量（假设图片中心始终在View中心）
    private var offsetX = 0f
    private var offsetY = 0f
    /**
     * QR bounds in wallpaper pixel coordinates, before cropping and scaling. It is null until
     * setQRPosition or a restore, and every layout step returns early while it is null.
     */
    private var qrRect: RectF? = null
    private var rotation = 0f

    /**
     * Set when Glide delivers a bitmap or by restore, and cleared when the load is cleared. It
     * gates refreshes in onSizeChanged.
     */
    private var isBitmapLoaded = false
    private var qrCodePath: String? = null
    private var imageUrl: String? = null

    // 二维码底图对象
    private var qrOverlayInflater: ScalableConstraintLayout? = null
    private val TAG = CipherFacade.decrypt("")
    var onQRCodeOverlayClickListener: OnQRCodeOverlayClickListener? = null

    /**
     * 素材 ID，埋点时一并上报，并随视图状态保存
     */
    var materialId = ""

    /**
     * The background is added first so the QR view draws above it; the overlay, added later, draws
     * above both.
     */
    init {
        addView(bitmapView)
        addView(qrCodeView)
    }

    private fun createOverlayView(): ImageView {
        return ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    private fun createQrView(): ImageView {
        return ImageView(context).apply {
            visibility = View.GONE
        }
    }

    // ---------------------
    // --- 1. 壁纸背景设置 ---
    // ---------------------
    fun loadImageUrl(url: String) {
        imageUrl = url
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap, transition: Transition<in Bitmap>?
                ) {
                    setWallpaperBitmap(resource)
                }

                // Glide calls this when the target is cleared, so the bitmap is dropped and later
                // size changes stop recomputing the layout.
                override fun onLoadCleared(placeholder: Drawable?) {
                    clearBitmap()
                }
            })
    }

    /**
     * 设置二维码位置（中心点、宽高、旋转角度）
     *
     * 坐标基于壁纸图片坐标系，显示时换算为当前容器坐标系。
     */
    fun setQRPosition(
        centerX: Float, centerY: Float, width: Float, height: Float, rotationDegrees: Float
    ) {
        // Turns center and size into bounds; for example, center (500, 500) with size 200×200
        // gives (400, 400, 600, 600).
        val left = centerX - width / 2
        val top = centerY - height / 2
        val right = centerX + width / 2
        val bottom = centerY + height / 2
        qrRect = RectF(left, top, right, bottom)
        rotation = rotationDegrees
        // Deferred through the view's message queue, so overlay inflation and layout run on the UI
        // thread after this call returns. qrRect is assigned synchronously, so a setImagePath call
        // made right after already sees it.
        post {
            ensureOverlayInflated()
            applyQrLayout()
        }
    }

    val isQrVisible: Boolean
        get() = qrCodeView.visibility == VISIBLE


    fun setImagePath(path: String) {
        qrOverlayInflater?.visibility = View.GONE
        qrCodePath = path
        // An empty path or a missing file hides and clears the QR image instead of loading it.
        if (path.isNotEmpty() && File(path).exists()) {
            showLocalImage(path)
        } else {
            hideQrCode()
        }
        // Runs even when the QR is hidden, so the view's bounds always follow the latest qrRect
        // and scale.
        applyQrLayout()
    }

    private fun hideQrCode() {
        qrCodeView.setImageDrawable(null)
        qrCodeView.visibility = GONE
    }

    private fun showLocalImage(path: String) {
        qrCodeView.visibility = VISIBLE
        bindClickListenerLocal()

        loadImageFromPrintCode(path)
    }

    /**
     * 统一设置二维码图片的点击事件，逻辑一致。
     */
    private fun bindClickListenerLocal() {
        // Tapping the QR image reports an event and toggles the overlay between shown and hidden.
        // If the overlay has not been inflated yet, only the event is reported.
        qrCodeView.setOnClickListener {
            reportQrEvent(CipherFacade.decrypt(""), CipherFacade.decrypt(""))
            qrOverlayInflater?.apply {
                visibility = if (visibility != VISIBLE) VISIBLE else GONE
            }
        }

    }

    private fun reportQrEvent(eventName: String, action: String) {
        // Picks between two source labels depending on whether the QR image is currently visible.
        val source = CipherFacade.decrypt(if (qrCodeView.visibility == VISIBLE) "" else "")
        EventTracker.trackEvent(
            CipherFacade.decrypt(""),
            EventTracker.buildProperties(
                CipherFacade.decrypt(""), source, eventName, action, materialId
            )
        )
    }


    private fun loadImageFromPrintCode(path: String) {
        // Without a rectangle nothing is loaded, even though showLocalImage has already made the
        // view visible.
        val rect = qrRect ?: return
        val scaledRect = scaleRect(rect)
        val options: RequestOptions =
            RequestOptions().override(scaledRect.width().toInt(), scaledRect.height().toInt())
        Glide.with(context)
            .load(path)
            .apply(options)
            .into(qrCodeView)
    }

    @SuppressLint("SuspiciousIndentation", "MissingInflatedId")
    private fun ensureOverlayInflated() {
        // Removes any earlier overlay first, so repeated calls from setQRPosition and restoreState
        // leave only one overlay attached.
        qrOverlayInflater?.let { removeView(it) }

        // 模拟 replace = true 行为，移除旧的覆盖层（如有）
        qrOverlayInflater = LayoutInflater.from(context)
            .inflate(R.layout.layout_qrcode_wp_container_replace_overlay, this, false)
            as ScalableConstraintLayout

        qrOverlayInflater?.apply {
            findViewById<BLTextView>(R.id.tv_btn_replace_qrcode).setOnClickListener {
                reportAction(CipherFacade.decrypt(""))
                onQRCodeOverlayClickListener?.onReplaceClick()
            }
            findViewById<BLTextView>(R.id.tv_btn_re_crop_qrcode).setOnClickListener {
                reportAction(CipherFacade.decrypt(""))
                onQRCodeOverlayClickListener?.onReCropClick()
            }
            this@WallpaperQRContainer.addView(this)
            AdLogger.log(TAG, CipherFacade.decrypt(""))
            // Positioned and hidden one message later. The overlay then stays hidden until a QR
            // tap toggles it.
            this@WallpaperQRContainer.post {
                refreshOverlayLayout()
                this.visibility = GONE

                AdLogger.log(
                    TAG,
                    CipherFacade.decrypt("") + qrOverlayInflater?.width +
                        CipherFacade.decrypt("") + qrOverlayInflater?.height
                )

            }

        }


    }

    private fun reportAction(action: String) {
        EventTracker.trackEvent(
            CipherFacade.decrypt(""),
            EventTracker.buildProperties(
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                action,
                CipherFacade.decrypt(""),
                materialId
            )
        )
    }

    // ---------------------
    // --- 2. 手势事件  ---
    // ---------------------
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Consuming the down event is what lets this view receive the matching ACTION_UP.
            MotionEvent.ACTION_DOWN -> {
                // 处理按下事件
                return true
            }

            MotionEvent.ACTION_UP -> {
                qrRect?.let { rect ->
                    val displayRect = scaleRect(rect)
                    // The hit test uses the same wallpaper-to-view mapping as the QR view's
                    // bounds.
                    if (displayRect.contains(event.x, event.y)) {
                        onQRCodeOverlayClickListener?.onOverlayClick()
                        reportQrEvent(CipherFacade.decrypt(""), CipherFacade.decrypt(""))
                        return true
                    } else {
                        // 点击在二维码区域之外，触发事件
                        if (onQRCodeOverlayClickListener == null) {
                            return true
                        }
                        // Both outside branches consume the up event, whether or not a listener is
                        // set.
                        onQRCodeOverlayClickListener?.onOutsideClick()
                        return true
                    }
                }
            }
        }

        return super.onTouchEvent(event)
    }

    // --------------------------------
    // --- 3. 坐标系刷新 统一刷新接口 ----
    // ---------------------

    private fun updateScale() {
        // Requires a non-zero bitmap size, which is why callers only refresh after a bitmap is
        // loaded.
        val viewAspect = width.toFloat() / height
        val bitmapAspect = bitmapWidth / bitmapHeight

        // Mirrors CENTER_CROP: the side that fits exactly sets the scale, and the other side
        // overflows and is centered. For example, with a 1080×1920 view and a 1000×1000 bitmap,
        // aspect 0.5625 is not greater than 1, so scale = 1.92 and offsetX = (1920 − 1080) / 2 /
        // 1.92 = 218.75.
        if (viewAspect > bitmapAspect) {
            // 横向填满：纵向可能裁剪
            scale = width / bitmapWidth

            offsetX = 0f
            // Offsets are divided by scale so they are in wallpaper pixels, matching qrRect before
            // scaleRect subtracts them.
            offsetY = (bitmapHeight * scale - height) / 2f / scale
        } else {
            // 纵向填满：横向可能裁剪
            scale = height / bitmapHeight
            offsetX = (bitmapWidth * scale - width) / 2f / scale
            offsetY = 0f
        }
    }


    fun setOverlayHidden(hidden: Boolean) {
        // Only hides; passing false leaves the overlay as it is.
        if (hidden) {
            qrOverlayInflater?.visibility = GONE
        }
    }


    private fun refreshOverlayLayout() {
        val rect = qrRect ?: return
        val scaledRect = scaleRect(rect)
        qrOverlayInflater?.let { inflater ->
            (inflater.layoutParams as LayoutParams).apply {
                // Places the overlay's top-left corner at the scaled QR rectangle's top-left, with
                // margins relative to this FrameLayout.
                leftMargin = scaledRect.left.toInt()
                topMargin = scaledRect.top.toInt()

                inflater.layoutParams = this
                // Displayed QR width divided by the reference width; a 384-pixel-wide QR gives
                // 2.4.
                inflater.scaleFactor = scaledRect.width() / OVERLAY_DEFAULT_DP_WIDTH

                AdLogger.log(
                    TAG,
                    CipherFacade.decrypt("") + scaledRect.width() +
                        CipherFacade.decrypt("") + inflater.scaleFactor
                )

                // Rotation pivots on the center of the QR rectangle, matching applyQrLayout, so
                // the overlay turns with the QR image.
                inflater.pivotX = scaledRect.width() / 2f
                inflater.pivotY = scaledRect.height() / 2f
                inflater.rotation = rotation
            }
        }
        AdLogger.log(TAG, CipherFacade.decrypt(""))
    }

    private fun applyQrLayout() {
        val rect = qrRect ?: return
        val scaledRect = scaleRect(rect)
        val params = LayoutParams(scaledRect.width().toInt(), scaledRect.height().toInt()).apply {
            leftMargin = scaledRect.left.toInt()
            topMargin = scaledRect.top.toInt()
        }
        qrCodeView.layoutParams = params
        qrCodeView.pivotX = scaledRect.width() / 2f
        qrCodeView.pivotY = scaledRect.height() / 2f
        qrCodeView.rotation = rotation
    }

    private fun scaleRect(rect: RectF): RectF {
        // Works on a copy, so the stored qrRect stays in wallpaper coordinates.
        val scaledRect = RectF(rect)
        // Subtracts the crop offset, then scales. For example, (400, 400, 600, 600) with offsetX
        // 218.75, offsetY 0 and scale 1.92 becomes (348, 768, 732, 1152).
        scaledRect.offset(-offsetX, -offsetY)
        scaledRect.left *= scale
        scaledRect.top *= scale
        scaledRect.right *= scale
        scaledRect.bottom *= scale
        return scaledRect
    }

    // ---------------------
    // --- 5. 状态保存 ---
    // ---------------------
    var viewState: WallpaperQRContainerState
        get() = WallpaperQRContainerState(
            originalWallpaperWidth = bitmapWidth,
            originalWallpaperHeight = bitmapHeight,
            cropOffsetX = offsetX,
            cropOffsetY = offsetY,
            cropScale = scale,
            qrRect = qrRect,
            qrRotation = rotation,
            isWallpaperLoaded = isBitmapLoaded,
            qrCodePath = qrCodePath,
            wallpaperUrl = imageUrl,
            materialId = materialId
        )
        set(value) {
            // Setting the state reapplies it immediately, including inflating the overlay and
            // reloading images.
            restoreState(value)
        }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val state = WallpaperQRContainerState(
            originalWallpaperWidth = bitmapWidth,
            originalWallpaperHeight = bitmapHeight,
            cropOffsetX = offsetX,
            cropOffsetY = offsetY,
            cropScale = scale,
            qrRect = qrRect,
            qrRotation = rotation,
            isWallpaperLoaded = isBitmapLoaded,
            qrCodePath = qrCodePath,
            wallpaperUrl = imageUrl,
            materialId = materialId
        )
        // Stores the superclass state and this view's state under two separate keys, which
        // onRestoreInstanceState reads back.
        return Bundle().apply {
            putParcelable(CipherFacade.decrypt(""), superState)
            putParcelable(CipherFacade.decrypt(""), state)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {

        if (state is Bundle) {
            // Custom state is restored before the superclass state. A Bundle without it restores
            // only the superclass part.
            state.getParcelable<WallpaperQRContainerState>(CipherFacade.decrypt(""))?.let { restoreState(it) }
            val superState = state.getParcelable<Parcelable>(CipherFacade.decrypt(""))
            super.onRestoreInstanceState(superState)
        } else {
            super.onRestoreInstanceState(state)
        }
    }


    /**
     * Callbacks raised by onTouchEvent for taps inside and outside the QR area, and by the
     * overlay's two buttons.
     */
    interface OnQRCodeOverlayClickListener {

        fun onOverlayClick()

        /**
         * 点击二维码区域之外触发事件
         */
        fun onOutsideClick()
        // 事件：点击【替换二维码】按钮
        fun onReplaceClick()

        // 事件：点击【重新矫正】按钮
        fun onReCropClick()


    }


    private fun restoreState(state: WallpaperQRContainerState) {
        bitmapWidth = state.originalWallpaperWidth
        bitmapHeight = state.originalWallpaperHeight
        offsetX = state.cropOffsetX
        offsetY = state.cropOffsetY
        scale = state.cropScale
        qrRect = state.qrRect
        rotation = state.qrRotation
        // Called after qrRect and rotation are assigned, because its posted layout reads them.
        ensureOverlayInflated()
        isBitmapLoaded = state.isWallpaperLoaded
        qrCodePath = state.qrCodePath
        imageUrl = state.wallpaperUrl
        // The wallpaper is reloaded from the URL only if it was loaded when saved. Its arrival
        // recomputes scale and offsets from the current view size.
        if (isBitmapLoaded) {
            imageUrl?.let { loadImageUrl(it) }
        }
        // Reloads the QR image and reapplies its layout with the restored values.
        qrCodePath?.let { setImagePath(it) }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Skipped until a bitmap exists, since updateScale needs its size.
        if (isBitmapLoaded) refreshLayout()
    }

    /**
     * 统一刷新图片 + 二维码
     */
    private fun refreshLayout() {
        // The scale is updated first because both layout steps map qrRect through it.
        updateScale()
        applyQrLayout()
        refreshOverlayLayout()
    }


    private fun clearBitmap() {
        bitmapView.setImageDrawable(null)
        isBitmapLoaded = false
    }

    private fun setWallpaperBitmap(bitmap: Bitmap) {
        bitmapView.setImageBitmap(bitmap)
        bitmapWidth = bitmap.width.toFloat()
        bitmapHeight = bitmap.height.toFloat()
        isBitmapLoaded = true
        refreshLayout()
    }

    companion object {
        /**
         * Reference width that the displayed QR width is divided by to get the overlay's
         * scaleFactor.
         */
        private const val OVERLAY_DEFAULT_DP_WIDTH = 160f
    }
}
