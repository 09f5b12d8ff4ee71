/*
 * Builds and shows a custom-layout push notification from a JSON string, and routes the user when
 * it is tapped. showCustomNotification parses the JSON into a NotificationCustomBean and fills a
 * RemoteViews. It then chains callbacks: applyBackground, Glide loading the first image, and
 * finally showNotification, which posts the notification. The tap intent carries the raw JSON to
 * MyLauncherActivity, where isPushIntent detects the flag extra and openTargetPage parses the JSON
 * again to start the matching page.
 */
package com.dalritro.pipi.wallpaper.push

import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity
import com.dalritro.pipi.wallpaper.main.MainActivity
import unnamed.AppConfig2
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.PageIntentFactory
import unnamed.PushDispatcher
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

object PushNotificationCustomManager {
    @JvmField
    val PUSH_EXTRA_KEY = CipherFacade.keyedTransform("")
    private val CHANNEL_ID = CipherFacade.keyedTransform("")
    /**
     * Shared counter that gives each launch PendingIntent its own request code.
     */
    private var pendingRequestCode = 1

    /**
     * 设置点击消息后打开app的逻辑
     */
    private fun setLaunchIntent(
        builder: NotificationCompat.Builder, data: String
    ) {
        val intent = Intent()
        intent.putExtra(PUSH_EXTRA_KEY, true)
        // The whole JSON string travels with the tap, so openTargetPage can parse it again later
        // without other stored state.
        intent.putExtra(CipherFacade.keyedTransform(""), data)
        intent.setClass(
            AppConfig2.appContext(), MyLauncherActivity::class.java
        )
        // Keeps request codes in the range 2 to 10001: at 10000 it increments to 10001, and on the
        // next call 10001 resets to 1 and then increments to 2.
        if (pendingRequestCode > 10000)
            pendingRequestCode = 1
        pendingRequestCode++
        val pendingIntent = PendingIntent.getActivity(
            AppConfig2.appContext(),
            pendingRequestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        builder.setContentIntent(pendingIntent)
    }

    /**
     * 加载bitmap到RemoteView中
     */
    private fun loadBitmapIntoRemoteView(
        viewId: Int, url: String, views: RemoteViews, whenFinish: () -> Unit
    ) {
        // Corners are rounded by 20 dp, converted to pixels for the current screen density.
        Glide.with(MainApplication.appInstance!!).asBitmap().load(url).apply(
            RequestOptions.bitmapTransform(
                RoundedCorners(SizeUtils.dp2px(20F))
            )
        ).into(object : CustomTarget<Bitmap>() {
            // Only a successful load calls whenFinish, so the chain continues only after the
            // bitmap has been set on the view.
            override fun onResourceReady(
                bitmap: Bitmap, transition: Transition<in Bitmap>?
            ) {
                views.setImageViewBitmap(
                    viewId, bitmap
                )
                whenFinish.invoke()
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                //...no operation
            }
        })
    }

    /**
     * 展示通知
     */
    private fun showNotification(views: RemoteViews, data: String) {
        // Throws if the NotificationManager service cannot be obtained.
        val notificationManager =
            AppConfig2.notifyContext().getSystemService(NotificationManager::class.java)
            ?: throw NullPointerException(CipherFacade.keyedTransform(""))
        notificationManager as NotificationManager
        val builder =
            NotificationCompat.Builder(AppConfig2.notifyContext())
        builder.setSmallIcon(R.mipmap.icon)
        builder.setAutoCancel(true)
        builder.priority = NotificationCompat.PRIORITY_MAX
        builder.setCategory(CipherFacade.keyedTransform(""))
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE)
        builder.setCategory(CipherFacade.keyedTransform(""))
        // Channels exist only from API 26, and creating a channel whose ID already exists does
        // nothing.
        if (Build.VERSION.SDK_INT >= 26) {
            //如果通道ID已经存在,则不会发生任何事情
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    CipherFacade.keyedTransform(""),
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
            builder.setChannelId(CHANNEL_ID)
        }
        // The same RemoteViews serves as both the collapsed and the expanded layout.
        builder.setContent(views)
        builder.setCustomBigContentView(views)
        setLaunchIntent(
            builder, data
        )
        // The fixed ID 101 means each new push replaces the notification that is already showing.
        notificationManager.notify(101, builder.build())
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""),
            EventTracker.buildProperties(
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform("")
            )
        )
    }

    /**
     * 设置自定义的背景颜色或者背景图片
     */
    private fun applyBackground(
        bean: NotificationCustomBean, views: RemoteViews, whenFinish: () -> Unit
    ) {
        // A background colour takes priority over a background image, and Color.parseColor throws
        // on a malformed value such as "red1".
        if (!TextUtils.isEmpty(bean.backgroundColor)) {
            views.setInt(
                R.id.pusRooView, CipherFacade.keyedTransform(""),
                Color.parseColor(bean.backgroundColor)
            )
            // The colour path finishes synchronously, while the image path calls whenFinish later
            // from Glide.
            whenFinish.invoke()
        } else if (!TextUtils.isEmpty(bean.backgroundImage)) {
            loadBitmapIntoRemoteView(
                R.id.layoutBackground, bean.backgroundImage, views,
                whenFinish
            )
        }
    }

    /**
     * 判断是否是推送的 intent
     */
    fun isPushIntent(intent: Intent): Boolean {
        return intent.getBooleanExtra(PUSH_EXTRA_KEY, false)
    }

    /**
     * 打开推送的目标页面
     */
    fun openTargetPage(activity: Activity, intent: Intent) {
        // Reads the JSON string that setLaunchIntent stored on the tap intent.
        val data = intent.getStringExtra(CipherFacade.keyedTransform(""))
        val bean: NotificationCustomBean? = try {
            GsonUtils.fromJson(
                data, NotificationCustomBean::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // A parse failure leaves bean null, so the user is routed to MAIN with no extra.
            null
        }
        var targetPage = bean?.getTargetPage_2() ?: PageTag.MAIN
        var extra = bean?.extra ?: ""

        // When MAIN is the target and MainActivity is already in the foreground, its popup is
        // dismissed first so that the page is not covered.
        if (targetPage == PageTag.MAIN && MainActivity.isInForeground()) {
            PushDispatcher.dismissMainPopup()
        }

        val routeIntent = PageIntentFactory.create(
            activity, targetPage.id
        )
        routeIntent.putExtra(PUSH_EXTRA_KEY, true)
        routeIntent.putExtra(CipherFacade.keyedTransform(""), true)
        // Assigning flags replaces any flags PageIntentFactory set with NEW_TASK alone.
        routeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The extra is attached only when it is non-empty.
        if (!TextUtils.isEmpty(extra)) routeIntent.putExtra(CipherFacade.keyedTransform(""), extra)

        activity.startActivity(
            routeIntent
        )
    }

    /**
     * 自定义通知栏的展示
     */
    @SuppressLint("RemoteViewLayout")
    fun showCustomNotification(context: Context, data: String) {
        // Unlike openTargetPage, this parse is not wrapped in a try, so malformed JSON propagates
        // to the caller.
        val bean = GsonUtils.fromJson(data, NotificationCustomBean::class.java)
        val views = RemoteViews(context.packageName, R.layout.custom_push_layout_1)
        views.setTextViewText(R.id.copywritingContent, bean.copywritingContent)

        // showNotification runs only inside the innermost callback, after both the background and
        // the first image are in place.
        applyBackground(bean, views) {
            // Only the first URL in imageArrList is used.
            if (bean.imageArrList.size > 0) {
                loadBitmapIntoRemoteView(
                    R.id.copywritingImage, bean.imageArrList[0],
                    views
                ) {
                    showNotification(views, data)
                }
            }
        }
    }
}
