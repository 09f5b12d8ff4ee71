/*
 * Fills an icon widget with a title, an icon image and a tap action that opens the day-recommend
 * page. The title and the icon address come from TimeWidgetsManager.currentInfo. bindViews does
 * nothing, so all the work happens in loadData. pushUpdate runs at the end of loadData and again
 * when loadCopywritingImage settles the icon. Depending on timing, the widget can be pushed once
 * with the old icon and then again with the new one.
 */
package com.dalritro.pipi.wallpaper.widget.rv

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.timing.operation.bean.TimeWidgetsInfo
import com.dalritro.pipi.wallpaper.widget.WidgetPendingEnum
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import unnamed.IntentFactory
import unnamed.CipherFacade
import unnamed.TimeWidgetsManager
import unnamed.WidgetHelper2

class IconRemoteViews(context: Context, bean: WidgetBean) : BaseRemoteViews(
    context,
    bean
) {

    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.layout_rv_icon_widget)
    }

    override fun getMinWidth(): Int {
        return 1
    }

    override fun getMinHeight(): Int {
        return 0
    }

    override fun isPreviewEnabled(): Boolean {
        return true
    }

    override fun getUpdateInterval(): Int {
        return 1
    }

    override fun bindViews() {
    }

    override fun loadData() {
        val timeWidgetsInfo = TimeWidgetsManager.currentInfo
        // The title falls back to getDefaultTitle when there is no current info or its title is
        // empty. setTextIfNotEmpty then leaves the view unchanged if the chosen text is itself
        // empty.
        timeWidgetsInfo?.run {
            setTextIfNotEmpty(
                com.gallarex.xdzmbz.R.id.tvName,
                if (!TextUtils.isEmpty(title)) title else getDefaultTitle(context)
            )
        } ?: setTextIfNotEmpty(com.gallarex.xdzmbz.R.id.tvName, getDefaultTitle(context))

        // On a successful load the downloaded bitmap is used. Any other outcome sets
        // icon_default_icon_widget.
        loadCopywritingImage(timeWidgetsInfo, { remoteViews.setImageViewBitmap(com.gallarex.xdzmbz.R.id.imgIcon, it) }, {
            remoteViews.setImageViewResource(com.gallarex.xdzmbz.R.id.imgIcon, R.mipmap.icon_default_icon_widget)
        })


        // The request code is a fixed enum value, so every instance of this widget shares one
        // PendingIntent with the same extras.
        remoteViews.setOnClickPendingIntent(
            R.id.llRootView, PendingIntent.getActivity(
                context, WidgetPendingEnum.ICON_WIDGET_ACTIVITY_DAY_RECOMMEND.code,
                IntentFactory.newIntent(context).apply {
                    putExtra(CipherFacade.decode(""), true)
                    putExtra(CipherFacade.decode(""), PageTag.DAY_RECOMMEND.id)
                },
                WidgetHelper2.immutableUpdateFlags
            )
        )

        // Pushes whatever has been set so far. The icon may still be loading, and its callback
        // pushes again.
        pushUpdate()
    }


    private fun setTextIfNotEmpty(viewId: Int, text: String?) {
        if (!TextUtils.isEmpty(text)) {
            remoteViews.setTextViewText(viewId, text)
        }
    }

    private fun getDefaultTitle(context: Context): String = CipherFacade.decode("")

    /**
     * There are three outcomes, and each one pairs an image setter with a pushUpdate: the Glide
     * load succeeds, the Glide load fails, or there is no info or no image address.
     */
    private fun loadCopywritingImage(info: TimeWidgetsInfo?, imageValue: (Bitmap) -> Unit, placeholder: () -> Unit) {
        info?.run {
            val imageUrl = info.copywritingImage
            if (!TextUtils.isEmpty(imageUrl)) {
                // Using the application instance ties the request to the application lifecycle,
                // not to a screen.
                Glide.with(MainApplication.instance)
                    .asBitmap()
                    .load(imageUrl)
                    .into(object : CustomTarget<Bitmap>() {
                        // Nothing is undone here. A bitmap already handed to the remote views
                        // stays in place.
                        override fun onLoadCleared(placeholder: Drawable?) {}

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            placeholder()
                            pushUpdate()
                        }

                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            imageValue(resource)
                            pushUpdate()
                        }
                    })
            } else {
                placeholder()
                pushUpdate()

            }
        } ?: kotlin.run {
            placeholder()
            pushUpdate()
        }
    }

}
