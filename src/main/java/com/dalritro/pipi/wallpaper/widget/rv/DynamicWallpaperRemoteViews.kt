/*
 * Fills a dynamic-wallpaper widget layout with the current date, time and weekday, three images
 * and a tap action. bindViews reads the text from CalendarData. loadData takes up to three image
 * addresses from the widget's customBean, in list order, and uses a bundled mipmap image for any
 * slot it cannot fill. It then links the imgSet view to MyLauncherActivity, passing the bean as
 * JSON, and ends by calling the inherited pushUpdate.
 */
package com.dalritro.pipi.wallpaper.widget.rv

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import unnamed.AppConfig2
import unnamed.CalendarData
import unnamed.CipherFacade
import unnamed.WidgetHelper2

class DynamicWallpaperRemoteViews(context: Context, bean: WidgetBean) : BaseRemoteViews(
    context,
    bean
) {


    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.layout_rv_dynamic_wallpaper)
    }

    override fun getMinWidth(): Int {
        return 4
    }

    override fun getMinHeight(): Int {
        return BaseRemoteViews.minuteUnit
    }

    override fun getUpdateInterval(): Int {
        return 2
    }

    override fun bindViews() {
        // refresh runs first, so the year, month, day, hour, minute and weekday read below all
        // come from that one refresh.
        with(CalendarData) {
            refresh()
            remoteViews.setTextViewText(R.id.ymd, "$year/$month/$day")
            remoteViews.setTextViewText(R.id.hms, "$hour:$minute")
            remoteViews.setTextViewText(R.id.week, weekday)
        }
    }

    override fun loadData() {
        Tag.d("${CipherFacade.decode("")}${widgetBean.appWidgetId}${CipherFacade.decode("")}${widgetBean.customBean}")
        val customBean = widgetBean.customBean
        // Slots map to list indices 0, 1 and 2. With two addresses, img1 and img2 are loaded and
        // img3 gets its bundled image. Each load is given that slot's placeholder setter as its
        // fallback, so a slot never stays empty.
        customBean?.run {
            if (imageArrList.size > 0) {
                loadImageWithFallback(imageArrList[0], R.id.img1, 3) {
                    setImage1Placeholder()
                }
            } else {
                setImage1Placeholder()
            }

            if (imageArrList.size > 1) {
                loadImageWithFallback(imageArrList[1], R.id.img2, 3) {
                    setImage2Placeholder()
                }
            } else {
                setImage2Placeholder()
            }

            if (imageArrList.size > 2) {
                loadImageWithFallback(imageArrList[2], R.id.img3, 3) {
                    setImage3Placeholder()
                }
            } else {
                setImage3Placeholder()
            }
        }

        // No custom images: show the bundled ones
        if (customBean == null) {
            setImage1Placeholder()
            setImage2Placeholder()
            setImage3Placeholder()
        }


        // Adding the widget id to the request code gives each widget instance its own
        // PendingIntent. Without it, instances would share one intent and one set of extras,
        // because PendingIntent matching ignores extras.
        remoteViews.setOnClickPendingIntent(
            com.gallarex.xdzmbz.R.id.imgSet, PendingIntent.getActivity(
                AppConfig2.context, widgetBean.appWidgetId + 1000,
                Intent().apply {
                    putExtra(CipherFacade.decode(""), true)
                    // The activity is started from an application context rather than an Activity,
                    // so Android requires NEW_TASK.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra(CipherFacade.decode(""), GsonUtils.toJson(widgetBean.customBean))
                    setClass(
                        AppConfig2.context,
                        MyLauncherActivity::class.java
                    )
                },
                WidgetHelper2.immutableUpdateFlags
            )
        )

        // Called once, after every image slot and the click target have been set.
        pushUpdate()
    }


    private fun setImage1Placeholder() {
        remoteViews.setImageViewResource(R.id.img1, R.mipmap.img_widget_dynamic_wallpaper_1)
    }

    private fun setImage2Placeholder() {
        remoteViews.setImageViewResource(R.id.img2, R.mipmap.img_widget_dynamic_wallpaper_2)
    }

    private fun setImage3Placeholder() {
        remoteViews.setImageViewResource(R.id.img3, R.mipmap.img_widget_dynamic_wallpaper_3)
    }

}
