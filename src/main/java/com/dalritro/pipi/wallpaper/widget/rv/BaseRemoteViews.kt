/*
 * Base for widget RemoteViews: subclasses supply the layout in createRemoteViews, the data in
 * loadData and the bindings in bindViews. One lazily created RemoteViews is shared by every setter
 * and by pushUpdate, so all changes land on the same instance. refreshAll runs load, bind and push
 * in that order, while refreshWidget skips loading. The image helpers load bitmaps with Glide
 * asynchronously, reject any above a byte limit based on screen size, set the rest on a view and
 * push again. createPendingIntent builds the tap action that opens MyWidgetAct for this widget.
 */
package com.dalritro.pipi.wallpaper.widget.rv

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews

import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget.MyWidgetAct
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean

import unnamed.CipherFacade
import unnamed.WidgetHelper2

/**
 * 桌面组件 RemoteViews 的基类：创建布局、加载图片并推送更新到桌面
 */
abstract class BaseRemoteViews(
    var context: Context,
    var widgetBean: WidgetBean
) {

    abstract fun getMinWidth(): Int
    abstract fun getMinHeight(): Int

    // 预览开关：子类可以覆盖此方法来控制是否预览
    open fun isPreviewEnabled(): Boolean {
        return false
    }

    // 核心方法：子类必须实现
    abstract fun loadData()
    abstract fun bindViews()
    abstract fun getUpdateInterval(): Int
    // RemoteViews的懒加载容器
    private val remoteViewsLazy = lazy { createRemoteViews() }

    /**
     * 将指定视图渲染为指定宽高的位图
     * @param view 需要渲染的视图
     * @param width 目标位图宽度
     * @param height 目标位图高度
     * @return 渲染后的位图
     */
    fun renderViewToBitmap(view: View, width: Int, height: Int): Bitmap {
        // 强制视图按照指定宽高测量和布局
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        // With EXACTLY specs the measured size equals the requested one, so the view is laid out
        // over the whole bitmap.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        // 创建目标位图
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // 创建Canvas并绘制视图到位图
        val canvas = Canvas(bitmap)
        view.draw(canvas)

        return bitmap
    }

    /**
     * Same as loadImageIntoView with sizeDivisor left at 1.
     */
    fun loadImage(url: String?, viewId: Int) = loadImageIntoView(url, viewId)

    /**
     * Rebinds and pushes without calling loadData, so the data already held is reused.
     */
    fun refreshWidget() {
        bindViews()
        pushUpdate()
    }

    /**
     * 加载图片到指定视图，超出大小限制 (屏幕宽度x高度x4x1.5)/sizeDivisor 时不更新
     */
    fun loadImageIntoView(url: String?, viewId: Int,sizeDivisor: Int = 1) {
        // A null url does nothing, and the view keeps its current image.
        if (url != null) {
            // Only exceptions thrown while starting the request are caught here; onLoadFailed is
            // not overridden, so a failed load also changes nothing.
            try {
                Glide.with(MainApplication.instance)
                    .asBitmap()
                    .load(url)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                            // An oversized bitmap is dropped silently, and the previous image
                            // stays.
                            if (isBitmapWithinLimit(bitmap, sizeDivisor)) {
                                remoteViews.setImageViewBitmap(viewId, bitmap)
                                // Each image that arrives triggers its own full widget update.
                                pushUpdate()
                            }
                        }
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })

            } catch (e: Exception) {
                // 加载异常时忽略
            }
        }
    }

    /**
     * 设置文本颜色
     * @param viewId 视图ID
     * @param colorString 颜色字符串
     */
    fun setTextColorFromString(viewId: Int, colorString: String?) {
        try {
            // Null or empty strings leave the color as it is; an unparsable string makes
            // parseColor throw, which the catch absorbs.
            if (!TextUtils.isEmpty(colorString)) {
                val color = Color.parseColor(colorString!!)
                remoteViews.setTextColor(viewId, color)
            }
        } catch (e: Exception) {
            // 解析颜色失败，保持原有颜色
        }
    }

    /**
     * 是否未超限制大小 (屏幕宽度x高度x4x1.5)/sizeDivisor
     */
    private fun isBitmapWithinLimit(bitmap: Bitmap, sizeDivisor: Int): Boolean {
        val screenWidth = ScreenUtils.getScreenWidth()
        val screenHeight = ScreenUtils.getScreenHeight()

        // For a 1080 x 2400 screen this is 1080 * 2400 * 4 * 1.5 = 15,552,000 bytes, and with
        // sizeDivisor 2 the limit is 7,776,000.
        val cache = screenWidth * screenHeight * 4 * 1.5

        val byteCount = bitmap.allocationByteCount
        val cacheSize = cache / sizeDivisor
        // The comparison is strict, so a bitmap exactly at the limit is rejected.
        val isWithinLimit = byteCount < cacheSize

        // Logs the raw limit, the bitmap's byte count, the divided limit and the result.
        Tag.logDefault(
            CipherFacade.想想想想畅转转玩玩转("") + cache + CipherFacade.想想想想畅转转玩玩转("") + byteCount +
                CipherFacade.想想想想畅转转玩玩转("") + cacheSize + CipherFacade.想想想想畅转转玩玩转("") + isWithinLimit
        )
        return isWithinLimit
    }

    /**
     * These durations are var, so any code can change them for all instances at once.
     */
    companion object {
        // 以秒为单位的时间长度
        var secondUnit = 1
        var minuteUnit = 60
        var hourUnit = 3600
        var dayUnit = 86400

        /**
         * Returns the current dayUnit, 86400 unless reassigned, and weekWidgetMinHeight likewise
         * returns minuteUnit.
         */
        fun dayWidgetMinHeight() = dayUnit
        fun weekWidgetMinHeight() = minuteUnit
    }

    /**
     * pushUpdate sends whatever the RemoteViews holds at that moment; images requested through the
     * load helpers arrive later and push again from their callbacks.
     */
    fun refreshAll() {
        loadData()      // 子类加载数据
        bindViews()     // 绑定UI和事件
        pushUpdate()    // 推送更新到桌面
    }

    /**
     * 加载图片到指定视图，失败或超出大小限制时执行兜底逻辑
     */
    fun loadImageWithFallback(
        url: String?,
        viewId: Int,
        sizeDivisor: Int = 1, // 图片大小整除尺寸
        fallback: () -> Unit // 加载失败时执行的兜底逻辑
    ) {
        try {
            // A null url yields a null request, so the check below runs fallback at once.
            val request = url?.let {
                Glide.with(MainApplication.instance)
                    .asBitmap()
                    .load(it)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            bitmap: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            if (isBitmapWithinLimit(bitmap, sizeDivisor)) {
                                remoteViews.setImageViewBitmap(viewId, bitmap)
                                pushUpdate()
                            } else {
                                // Oversized bitmaps are not shown; fallback decides what the view
                                // displays instead.
                                fallback()
                            }
                        }
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            // Load failures reported by Glide also end in fallback, without a push
                            // from this method.
                            fallback()
                        }
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            }

            // 只在 URL 为空时（request 未启动）调用兜底
            if (request == null) {
                fallback()
            }

        } catch (e: Exception) {
            // Any exception while setting up the request also goes to fallback.
            fallback()
        }
    }

    // RemoteViews的懒加载实例
    val remoteViews: RemoteViews
        get() = remoteViewsLazy.value

    // 创建RemoteViews实例（由子类实现具体布局）
    abstract fun createRemoteViews(): RemoteViews

    // 统一跳转逻辑（供子类调用）
    fun createPendingIntent(widgetType: Int, pageIndex: Int): PendingIntent {
        // The widget id, widgetType and pageIndex travel as extras so MyWidgetAct knows which
        // widget and page it was opened for.
        val intent = Intent(context, MyWidgetAct::class.java).apply {
            putExtra(
                CipherFacade.想想想想畅转转玩玩转(""),
                widgetBean.appWidgetId
            )
            putExtra(
                CipherFacade.想想想想畅转转玩玩转("")
                , widgetType)
            putExtra(
                CipherFacade.想想想想畅转转玩玩转("")
                , pageIndex)
            // NEW_TASK is needed because the activity is started from a widget context rather than
            // from an activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // The requestCode is appWidgetId + 1000, e.g. 1042 for widget 42, so each widget gets its
        // own PendingIntent. Calls for one widget that differ only in widgetType or pageIndex
        // share that code, and extras do not count when PendingIntents are matched.
        return PendingIntent.getActivity(
            context,
            widgetBean.appWidgetId + 1000, // 按组件 id 区分的 requestCode
            intent,
            WidgetHelper2.immutableUpdateFlags
        )
    }

    fun pushUpdate() {
        Tag.logDefault(CipherFacade.想想想想畅转转玩玩转("") + widgetBean.appWidgetId)
        // updateAppWidget replaces this widget's whole view with the current RemoteViews.
        AppWidgetManager.getInstance(context).updateAppWidget(widgetBean.appWidgetId, remoteViews)
    }
}
