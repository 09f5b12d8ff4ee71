/*
 * Builds a home-screen widget that shows the album's photos over a rendered background. onUpdate
 * inflates an ordinary view and styles its background colour and alpha through
 * PictureScrollViewLogic. It then renders that view to a bitmap and sets it as the image of a
 * RemoteViews layout. The same logic then loads each photo and the border into that layout. The
 * result is nested inside an animation container layout, which is what gets pushed to
 * AppWidgetManager.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater

import com.gallarex.xdzmbz.R
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureAlbumConfig
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.PictureScrollViewLogic

/**
 * 相册小部件
 */

class PictureScrollWidget(appWidgetId: Int, widgetConfig: WidgetConfig) : BaseWidget2(appWidgetId, widgetConfig, false) {

    private val pictureLogic = PictureScrollViewLogic()

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetInfo: WidgetInfo,
        widgetConfig: WidgetConfig
    ) {
        val widgetView = LayoutInflater.from(context).inflate(R.layout.layout_widget_custom_remote_temple_42, null)

        // A config that does not parse to PictureAlbumConfig yields null and falls back to the
        // default style chosen by the style code.
        var albumConfig = widgetConfig.parseConfig(PictureAlbumConfig::class.java)
        if (albumConfig == null) {
            val styleId = widgetConfig.code // 取 风格Code 作为默认样式
            albumConfig = PictureAlbumConfig.默认样式_依据Code(styleId)
        }

        // 背景色
        pictureLogic.updateBackgroundColor(widgetView, widgetConfig, albumConfig.backgroundColor)
        // 透明度
        pictureLogic.updateBgAlpha(widgetView, albumConfig.alpha)

        val inflate1 = createRemoteViews(context, R.layout.layout_widget_picture_scroll_42_1)

        // 背景图
        val bgBitmap = WidgetHelper2.renderViewBitmap(widgetView, widgetConfig)
        inflate1.setImageViewBitmap(R.id.bg, bgBitmap)
        // 设置图片
        albumConfig.photos.photos.forEachIndexed { index, multiPhotoListBean ->
            pictureLogic.updateRemoteImage(inflate1, context, albumConfig, index)
        }
        // 设置边框
        pictureLogic.updateRemoteBorder(inflate1, context, config, albumConfig)

        // 点击事件
        inflate1.setOnClickPendingIntent(R.id.rootView, createPendingIntent(context, appWidgetId))

        val inflate = createRemoteViews(context, R.layout.layout_widget_anim_container_42)
        inflate.removeAllViews(R.id.flAnimationContainer)
        // Clearing first keeps repeated updates from stacking several copies of the photo layout
        // in the container.
        inflate.addView(R.id.flAnimationContainer, inflate1)

        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, inflate)
    }

}
