/*
 * Builds a home-screen widget with six tap targets and two preview images taken from the daily
 * recommendation list. Each tap target sends a broadcast back into this app. bindViews does all of
 * the work. It attaches six PendingIntents, writes the recommendation count when it is positive,
 * and then starts two independent image loads. The Glide callbacks for those loads write into the
 * shared remoteViews and call pushUpdate themselves. Because loadData is empty, the data is read
 * straight from DailyRecommendationManager at bind time. The final pushUpdate in bindViews can
 * therefore run before either bitmap has arrived, and each arrival triggers a further push.
 */
package com.dalritro.pipi.wallpaper.widget.rv

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget.AppQuickEntryWidget
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import unnamed.CipherFacade
import unnamed.DailyRecommendationManager
import unnamed.WidgetHelper2

/**
 * context, widgetBean, remoteViews and pushUpdate come from BaseRemoteViews; this class supplies
 * only the layout, the size and interval values and the bindings.
 */
class QuickEntryRemoteViews(context: Context, bean: WidgetBean): BaseRemoteViews(context, bean) {

    override fun isPreviewEnabled(): Boolean {
        return true
    }

    override fun getMinWidth(): Int {
        return 4
    }

    override fun getMinHeight(): Int {
        // Integer division halves the shared dayUnit and rounds down, so a dayUnit of 5 gives 2.
        return BaseRemoteViews.dayUnit/2
    }

    override fun getUpdateInterval(): Int {
        return 2
    }

    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName,R.layout.layout_rv_quick_entry_widget)
    }

    /**
     * Left empty because bindViews reads the recommendation data synchronously.
     */
    override fun loadData() {
    }

    /**
     * Each tap target gets its own request code, appWidgetId plus 1000 to 1005, because
     * PendingIntents whose intents differ only in extras would otherwise resolve to the same one.
     * For widget id 12 the codes are 1012 to 1017.
     */
    override fun bindViews() {
        //专题
        remoteViews.setOnClickPendingIntent(
            R.id.llSubject, PendingIntent.getBroadcast(
                context,
                widgetBean.appWidgetId + 1000,
                Intent(CipherFacade.decode("")).apply {
                    // setPackage limits the broadcast to receivers inside this app's own package.
                    setPackage(context.packageName)
                    putExtra(
                        CipherFacade.decode(""),
                        AppQuickEntryWidget.EventType.CLICK_SUBJECT.code
                    )
                },
                WidgetHelper2.immutableUpdateFlags
            )
        )

        //记录
        remoteViews.setOnClickPendingIntent(
            R.id.llHistory, PendingIntent.getBroadcast(
                context,
                widgetBean.appWidgetId + 1001,
                Intent(CipherFacade.decode("")).apply {
                    setPackage(context.packageName)
                    putExtra(
                        CipherFacade.decode(""),
                        AppQuickEntryWidget.EventType.CLICK_RECORDING.code
                    )
                },
                WidgetHelper2.immutableUpdateFlags
            )
        )

        //搜索
        remoteViews.setOnClickPendingIntent(
            R.id.llSearch, PendingIntent.getBroadcast(
                context,
                widgetBean.appWidgetId + 1002,
                Intent(CipherFacade.decode("")).apply {
                    setPackage(context.packageName)
                    putExtra(
                        CipherFacade.decode(""),
                        AppQuickEntryWidget.EventType.CLICK_SEARCH.code
                    )
                },
                WidgetHelper2.immutableUpdateFlags
            )
        )

        //收藏
        remoteViews.setOnClickPendingIntent(
            R.id.llCol, PendingIntent.getBroadcast(
                context,
                widgetBean.appWidgetId + 1003,
                Intent(CipherFacade.decode("")).apply {
                    setPackage(context.packageName)
                    putExtra(
                        CipherFacade.decode(""),
                        AppQuickEntryWidget.EventType.CLICK_COLLECTION.code
                    )
                },
                WidgetHelper2.immutableUpdateFlags
            )
        )

        //换一换
        remoteViews.setOnClickPendingIntent(
            com.gallarex.xdzmbz.R.id.tvChange, PendingIntent.getBroadcast(
                context,
                widgetBean.appWidgetId + 1004,
                Intent(CipherFacade.decode("")).apply {
                    setPackage(context.packageName)
                    putExtra(
                        CipherFacade.decode(""),
                        AppQuickEntryWidget.EventType.CLICK_CHANGE.code
                    )
                    // Only this broadcast and the wallpaper-area one also carry the widget's
                    // appWidgetId as an extra.
                    putExtra(CipherFacade.decode(""), widgetBean.appWidgetId)
                },
                WidgetHelper2.immutableUpdateFlags
            )
        )

        //壁纸
        remoteViews.setOnClickPendingIntent(
            R.id.imgLinearLayout, PendingIntent.getBroadcast(
                context,
                widgetBean.appWidgetId + 1005,
                Intent(CipherFacade.decode("")).apply {
                    setPackage(context.packageName)
                    putExtra(
                        CipherFacade.decode(""),
                        AppQuickEntryWidget.EventType.CLICK_IMG_LAYOUT.code
                    )
                    putExtra(CipherFacade.decode(""), widgetBean.appWidgetId)
                },
                WidgetHelper2.immutableUpdateFlags
            )
        )


        val dailyRecommendationManager = DailyRecommendationManager
        val count = dailyRecommendationManager.recommendCount()
        // The count is written only when it is positive, followed by a decoded suffix. At zero or
        // below, the text view keeps whatever it already shows.
        if(count > 0){
            remoteViews.setTextViewText(com.gallarex.xdzmbz.R.id.tvContent, "$count"+CipherFacade.decode(""))
        }
        // Both local loaders below read this one list value, so the two images come from the same
        // list.
        val recommendList = dailyRecommendationManager.recommendList()

        /**
         * 加载第一个图片
         */
        fun loadImg1(){
            // Three paths lead to the bundled first default image: an empty list, a blank imgUrl,
            // or a failed download. Each of these paths calls pushUpdate itself.
            if (recommendList.size > 0) {
                val imgUrl = recommendList[0].imgUrl
                if (!TextUtils.isEmpty(imgUrl)) {
                    // The image is requested as a Bitmap because RemoteViews takes bitmaps, not
                    // drawables. A CustomTarget built without a size asks Glide for the original
                    // dimensions.
                    Glide.with(MainApplication.instance).asBitmap().load(imgUrl)
                        .into(object : CustomTarget<Bitmap>() {
                            // Nothing is reset on clear, so an image already placed in remoteViews
                            // stays there.
                            override fun onLoadCleared(placeholder: Drawable?) {}


                            override fun onLoadFailed(error: Drawable?) {
                                // A failed download gets the same bundled default as a missing
                                // URL.
                                remoteViews.setImageViewResource(R.id.imgWallpaper1, R.mipmap.img_default_quick_entry_widget_1)
                                pushUpdate()
                            }

                            override fun onResourceReady(
                                source: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                // This callback may run after bindViews has returned, so it pushes
                                // its own change instead of relying on the final pushUpdate.
                                remoteViews.setImageViewBitmap(R.id.imgWallpaper1, source)
                                pushUpdate()
                            }

                        })
                } else {
                    remoteViews.setImageViewResource(R.id.imgWallpaper1, R.mipmap.img_default_quick_entry_widget_1)
                    pushUpdate()
                }
            } else {
                remoteViews.setImageViewResource(R.id.imgWallpaper1, R.mipmap.img_default_quick_entry_widget_1)
                pushUpdate()
            }

        }
        /**
         * 加载第二个图片
         */
        fun loadImg2(){
            // The second image needs at least two entries. A one-item list loads the first image
            // and leaves this one at its default.
            if (recommendList.size > 1) {
                val imgUrl = recommendList[1].imgUrl
                if (!TextUtils.isEmpty(imgUrl)) {
                    Glide.with(MainApplication.instance).asBitmap().load(imgUrl)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onLoadCleared(placeholder: Drawable?) {}


                            override fun onLoadFailed(error: Drawable?) {
                                remoteViews.setImageViewResource(R.id.imgWallpaper2, R.mipmap.img_default_quick_entry_widget_2)
                                pushUpdate()
                            }

                            override fun onResourceReady(
                                source: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                remoteViews.setImageViewBitmap(R.id.imgWallpaper2, source)
                                pushUpdate()
                            }

                        })
                } else {
                    remoteViews.setImageViewResource(R.id.imgWallpaper2, R.mipmap.img_default_quick_entry_widget_2)
                    pushUpdate()
                }
            } else {
                remoteViews.setImageViewResource(R.id.imgWallpaper2, R.mipmap.img_default_quick_entry_widget_2)
                pushUpdate()
            }

        }

        // Both loads start back to back without waiting. The closing pushUpdate sends the click
        // bindings and count text even while both downloads are still pending. With an empty list,
        // pushUpdate runs three times in a row here.
        loadImg1()
        loadImg2()
        pushUpdate()
    }
}
