/*
 * Builds the picture shake-avatar home-screen widget: a background view is styled and drawn
 * off-screen, then sent to the launcher through RemoteViews together with a separately decoded
 * avatar bitmap. onUpdate parses the stored ShakeAvatarConfig and applies its colour and alpha to
 * the inflated view. It turns that view into the bg bitmap, fills the avatar slot, and nests the
 * result inside an animation container layout before calling updateAppWidget. The background must
 * be styled before viewToBitmap runs, because only the bitmap reaches the widget.
 */
package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.ShakeAvatarConfig
import unnamed.AlphaApplier
import unnamed.BackgroundColorHelper
import unnamed.BaseWidget2
import unnamed.ShakeAvatarResHelper
import unnamed.WidgetConfig
import unnamed.WidgetHelper2
import unnamed.WidgetInfo

/**
 * 创意小组件 - 图片摇头娃娃
 */
class PictureShakeAvatarAdapter(
    appWidgetId: Int,
    widgetConfig: WidgetConfig
) : BaseWidget2(appWidgetId, widgetConfig, false) {

    override fun onUpdate(context: Context, manager: AppWidgetManager, widgetInfo: WidgetInfo, widgetConfig: WidgetConfig) {
        val inflater = LayoutInflater.from(context)

        val mainView = inflater.inflate(R.layout.layout_widget_custom_remote_temple_22, null)

        // 解析config
        var shakeAvatarConfig = config.parseConfig(ShakeAvatarConfig::class.java)
        // A missing or unparsable config is replaced by defaults keyed by the widget code, so
        // nothing below has to handle null.
        if (shakeAvatarConfig == null) {
            shakeAvatarConfig = ShakeAvatarConfig.createDefault(config.code)
        }
        // 背景
        val bg = mainView.findViewById<ImageView>(com.gallarex.xdzmbz.R.id.bg)
        BackgroundColorHelper.applyBackgroundColor(context, bg, shakeAvatarConfig.backgroundColor) {
            bg.setImageResource(R.color.transparent)
        }
        // 背景透明度
        AlphaApplier.applyAlpha(bg, shakeAvatarConfig.alpha)

        // 自定义RemoteViews
        var remoteViews = createRemoteViews(context, R.layout.layout_widget_creativity_shake_avatar_22_1)
        // The view is drawn here, after the background colour and alpha are set, and later changes
        // to mainView are not carried into this bitmap.
        remoteViews.setImageViewBitmap(com.gallarex.xdzmbz.R.id.bg, WidgetHelper2.viewToBitmap(mainView, widgetConfig))

        // 头像
        val customAvatarBean = shakeAvatarConfig.avatar.customAvatarBean
        val ivAvatar = mainView.findViewById<ImageView>(com.gallarex.xdzmbz.R.id.ivAvatar)
        try {
            // A saved file path wins over a bundled resource name; a resource name that
            // ShakeAvatarResHelper cannot find leaves the avatar slot unchanged.
            if (customAvatarBean.filePath.isNotEmpty()) {
                // 先显示自定义头像配置中配置的头像
                remoteViews.setImageViewBitmap(com.gallarex.xdzmbz.R.id.ivAvatar, BitmapFactory.decodeFile(customAvatarBean.filePath))
            } else if (customAvatarBean.resName.isNotEmpty()) {
                ShakeAvatarResHelper.findByResName(customAvatarBean.resName)?.let {
                    remoteViews.setImageViewBitmap(com.gallarex.xdzmbz.R.id.ivAvatar, BitmapFactory.decodeResource(context.resources, it.resId))
                }
            } else {
                ivAvatar.setImageDrawable(null)
            }
        } catch (e: Exception) {
            // Any exception thrown while decoding or looking up the avatar falls back to the first
            // bundled head image.
            e.printStackTrace()
            remoteViews.setImageViewResource(com.gallarex.xdzmbz.R.id.ivAvatar, R.mipmap.img_widget_crativity_shake_avatar_head_1)
        }
        // 整个小组件的点击事件
        remoteViews.setOnClickPendingIntent(com.gallarex.xdzmbz.R.id.rootView, createPendingIntent(context, appWidgetId))

        // 最外层的视图处理
        remoteViews = createRemoteViews(context, R.layout.layout_widget_anim_container_22).apply {
            // Clearing first means the container ends up holding a single child. Inside apply,
            // remoteViews still points to the inner views built above, because the new value is
            // assigned only after apply returns.
            removeAllViews(R.id.flAnimationContainer)
            addView(R.id.flAnimationContainer, remoteViews)
        }

        // 通知小组件更新
        manager.updateAppWidget(appWidgetId, remoteViews)
    }
}
