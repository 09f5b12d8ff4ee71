/*
 * Builds a weekday widget from the single TimeWidgetsInfo returned by IconTimeWidgetsManager. The
 * widget shows up to three text fields and a cover image. A tap starts the intent from
 * IntentFactory.createLaunchIntent, with the DAY_RECOMMEND page id added. bindViews reads the info
 * once and writes only non-empty texts. It then hands the cover image to loadCopywritingImage with
 * one callback for a bitmap and one for the default, sets the click and pushes. A null info leaves
 * the text views unchanged and shows the default cover.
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
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import unnamed.CipherFacade
import unnamed.IconTimeWidgetsManager
import unnamed.IntentFactory
import unnamed.WidgetHelper2

class WeekRemoteViews(context: Context, bean: WidgetBean) : BaseRemoteViews(context, bean) {

    override fun isPreviewEnabled(): Boolean {
        return true
    }

    override fun getMinWidth(): Int {
        return 4
    }

    override fun getMinHeight(): Int {
        // Zero here, where QuickEntryRemoteViews uses half of dayUnit.
        return 0
    }

    override fun getUpdateInterval(): Int {
        return 2
    }

    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName,R.layout.layout_rv_week_widget)
    }

    override fun loadData() {
    }

    override fun bindViews() {
        // May be null; the text block below and loadCopywritingImage both check for that.
        val timeWidgetsInfo = IconTimeWidgetsManager.getTimeWidgetsInfo()

        // 设置星期几和日期
        timeWidgetsInfo?.let {
            // Each field goes through setTextIfNotEmpty, so a null or empty value keeps the view's
            // current text instead of blanking it.
            setTextIfNotEmpty(R.id.tvWeekDay, it.week)
            setTextIfNotEmpty(R.id.tvWeekDayEn, it.ymd)
            setTextIfNotEmpty(com.gallarex.xdzmbz.R.id.tvDes, it.copywritingContent)
        }

        // The two lambdas only change remoteViews; loadCopywritingImage calls pushUpdate after
        // either one runs.
        loadCopywritingImage(
            timeWidgetsInfo,
            onLoaded = {
                remoteViews.setImageViewBitmap(com.gallarex.xdzmbz.R.id.imgCover, it)
            },
            onEmpty = {
                remoteViews.setImageViewResource(com.gallarex.xdzmbz.R.id.imgCover, R.mipmap.img_default_week_widget)
            }
        )

        // 设置点击事件
        remoteViews.setOnClickPendingIntent(
            com.gallarex.xdzmbz.R.id.rootView,
            PendingIntent.getActivity(
                context,
                widgetBean.appWidgetId + 4000,
                IntentFactory.createLaunchIntent(context).apply {
                    // The launch intent gets a true flag and the DAY_RECOMMEND page id as extras.
                    // Its request code is appWidgetId plus 4000, so widget 12 uses 4012.
                    putExtra(CipherFacade.decode(""), true)
                    putExtra(CipherFacade.decode(""), PageTag.DAY_RECOMMEND.id)
                },
                WidgetHelper2.immutableUpdateFlags
            )
        )
        // This push comes after the click binding, while the fallback paths in
        // loadCopywritingImage have already pushed before that binding existed.
        pushUpdate()
    }




    /**
     * Three cases end in onEmpty: a null info, a blank copywritingImage, or a failed load. Only a
     * successful load reaches onLoaded. Each case calls pushUpdate right after its callback,
     * synchronously for the first two and from Glide's callback for the rest.
     */
    private fun loadCopywritingImage(
        timeWidgetsInfo: TimeWidgetsInfo?,
        onLoaded: (Bitmap) -> Unit,
        onEmpty: () -> Unit
    ) {
        if (timeWidgetsInfo != null) {
            val copywritingImage = timeWidgetsInfo.copywritingImage
            if (!TextUtils.isEmpty(copywritingImage)) {
                Glide.with(MainApplication.instance).asBitmap().load(copywritingImage)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onLoadCleared(placeholder: Drawable?) {}


                        override fun onLoadFailed(error: Drawable?) {
                            onEmpty()
                            pushUpdate()
                        }

                        override fun onResourceReady(
                            source: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            onLoaded.invoke(source)
                            pushUpdate()
                        }

                    })
            } else {
                onEmpty()
                pushUpdate()
            }
        } else {
            onEmpty()
            pushUpdate()
        }
    }


    /**
     * TextUtils.isEmpty treats null and the empty string alike, so both leave the view untouched.
     */
    private fun setTextIfNotEmpty(viewId: Int, text: String?) {
        if (!TextUtils.isEmpty(text)) {
            remoteViews.setTextViewText(viewId, text)
        }
    }
}
