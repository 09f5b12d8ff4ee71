/*
 * Builds, updates and posts one ongoing custom-layout notification holding four wallpaper
 * previews, a sound toggle and a background, and sets an alarm that later triggers a preview
 * rotation. The constructor runs initNotification, which configures the builder, fills the content
 * views and schedules the alarm but posts nothing. setData stores the items and updatePreviews
 * rebuilds the views and loads four images in rotation. Each click or alarm is a broadcast to
 * OperateNotificationBroadcast tagged with a PendingIntentEnum id. The fixed request codes 98 to
 * 101 keep these PendingIntents apart even when their intents differ only in extras.
 */
package unnamed

import android.app.AlarmManager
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

import com.blankj.utilcode.util.RomUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.gallarex.xdzmbz.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.notification.operate.OperateNotificationBroadcast
import com.dalritro.pipi.wallpaper.notification.operate.PendingIntentEnum

class WallpaperNotifier(val context: Context) {
    /**
     * Used both to create the channel and to tag the builder on Android O and later.
     */
    private val channelId = CipherFacade.decode("")
    /**
     * Assigned once in initNotification, so every later call reaches it through a safe call.
     */
    private var builder: NotificationCompat.Builder? = null
    /**
     * Holds a copy of the last setData list, which nextItem cycles through.
     */
    private val items = ArrayList<WallpaperItem>()
    /**
     * Replaced by every updateContentViews call; Glide callbacks read this field when they finish,
     * so bitmaps land on whichever instance is current at that moment.
     */
    private var remoteViews: RemoteViews? = null
    /**
     * Keeps its value across updatePreviews calls, so each refresh continues the rotation where
     * the last one stopped.
     */
    private var currentIndex = 0
    private var previewUrl = ""
    /**
     * When non-empty, this takes precedence over previewUrl for the background.
     */
    private var layoutColor = ""

    init {
        initNotification()
    }

    private fun createSwitchPreviewIntent(): PendingIntent {
        val intent = Intent().apply {
            action = context.packageName + CipherFacade.decode("")  // 添加包名作为action前缀
            putExtra(CipherFacade.decode(""), PendingIntentEnum.SwitchPreview.id)
            setClass(AppConfig2.appContext(), OperateNotificationBroadcast::class.java)
        }
        return PendingIntent.getBroadcast(
            AppConfig2.appContext(),
            101,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT)
    }

    private fun createBackgroundIntent(): PendingIntent {
        val intent = Intent().apply {
            action = context.packageName + CipherFacade.decode("")  // 添加包名作为action前缀
            putExtra(CipherFacade.decode(""), PendingIntentEnum.LayoutBackground.id)
            setClass(AppConfig2.appContext(), OperateNotificationBroadcast::class.java)
        }
        return PendingIntent.getBroadcast(
            AppConfig2.appContext(),
            98,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * A fresh RemoteViews drops earlier bitmaps, icons and click handlers, so the sound icon, its
     * intent and the background are applied again here; nothing is posted.
     */
    private fun updateContentViews() {
        remoteViews = RemoteViews(context.packageName, R.layout.layout_operate_notification)
        builder?.setContent(remoteViews)
        // On Vivo ROMs the same views also serve as the expanded layout.
        if (RomUtils.isVivo()) {
            builder?.setCustomBigContentView(remoteViews)
        }
        updateSoundIcon(!WallPaperModuleHelper.isGuideShown())

        remoteViews?.setOnClickPendingIntent(R.id.switchPreview, createSwitchPreviewIntent())
        if (!TextUtils.isEmpty(layoutColor)) {
            // Color.parseColor throws IllegalArgumentException if layoutColor is not a parsable
            // color.
            remoteViews?.setInt(R.id.layoutBackground, CipherFacade.decode(""), Color.parseColor(layoutColor))
        } else if (!TextUtils.isEmpty(previewUrl)) {
            loadPreviewImage(R.id.layoutBackground, previewUrl)
        }
    }

    /**
     * Loads asynchronously and returns at once; the bitmap is written to the views only in
     * onResourceReady, which reposts only when showNotification is true.
     */
    private fun loadPreviewImage(viewId: Int, url: String, showNotification: Boolean = false) {
        Tag.log(CipherFacade.decode(""))
        Glide.with(context).asBitmap().load(url)
            .into(object : CustomTarget<Bitmap>() {

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    Tag.log(CipherFacade.decode(""))
                    remoteViews?.setImageViewBitmap(viewId, resource)
                    if (showNotification) {
                        this@WallpaperNotifier.showNotification()
                    }


                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })

    }

    /**
     * Wraps to the start before reading and returns null only for an empty list. Example with 5
     * items: the first refresh takes 0, 1, 2, 3 and leaves the index at 4. The next refresh takes
     * 4, wraps, then takes 0, 1, 2. With 2 items, a refresh takes 0, 1, 0, 1.
     */
    private fun nextItem(): WallpaperItem? {
        if (isListEmpty()) {
            return null
        }
        if (currentIndex >= items.size) {
            currentIndex = 0
        }
        return items[currentIndex++]
    }

    /**
     * The builder must exist before updateContentViews, because that call attaches the views
     * through builder?.setContent.
     */
    private fun initNotification() {
        remoteViews = RemoteViews(context.packageName, R.layout.layout_operate_notification)
        builder = NotificationCompat.Builder(context)
        builder?.setSmallIcon(R.mipmap.lwdu)
        builder?.setAutoCancel(false)
        builder?.setPriority(NotificationCompat.PRIORITY_MAX)
        builder?.setCategory(CipherFacade.decode(""))
        builder?.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder?.setDefaults(NotificationCompat.DEFAULT_VIBRATE)
        builder?.setCategory(CipherFacade.decode(""))
        builder?.setOngoing(true)
        builder?.setContentIntent(createBackgroundIntent())
        updateContentViews()
        scheduleAlarm()
        Tag.log(CipherFacade.decode(""))
    }

    /**
     * The alarm set in scheduleAlarm fires this broadcast, with request code 99.
     */
    private fun createTimeSwitchIntent(): PendingIntent {
        val intent = Intent().apply {
            action = context.packageName + CipherFacade.decode("")  // 添加包名作为action前缀
            putExtra(CipherFacade.decode(""), PendingIntentEnum.TimeSwitchPreview.id)
            setClass(AppConfig2.appContext(), OperateNotificationBroadcast::class.java)
        }
        return PendingIntent.getBroadcast(
            AppConfig2.appContext(),
            99,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * The toOpen extra carries the state the icon was drawn with. FLAG_UPDATE_CURRENT replaces the
     * extras on the existing PendingIntent with request code 100, so the latest state wins.
     */
    private fun createSoundIntent(toOpen: Boolean): PendingIntent {
        val intent = Intent().apply {
            action = context.packageName + CipherFacade.decode("")  // 添加包名作为action前缀
            putExtra(CipherFacade.decode(""), PendingIntentEnum.Sound.id)
            putExtra(CipherFacade.decode(""), toOpen)
            setClass(AppConfig2.appContext(), OperateNotificationBroadcast::class.java)
        }
        return PendingIntent.getBroadcast(
            AppConfig2.appContext(),
            100,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Copies the items and resets the rotation but does not redraw; the new data appears only
     * after updatePreviews.
     */
    fun setData(newItems: ArrayList<WallpaperItem>, url: String, color: String) {
        previewUrl = url
        layoutColor = color
        items.clear()
        items.addAll(newItems)
        currentIndex = 0
    }

    /**
     * With fewer than four items, nextItem wraps and the same images repeat across the four slots.
     */
    fun updatePreviews(showNotification: Boolean = false) {
        if (items.isEmpty()) return

        Tag.log(CipherFacade.decode(""))
        updateContentViews()
        loadPreviewImage(R.id.wallpapersPreview1, nextItem()?.imgUrl ?: "", showNotification)
        loadPreviewImage(R.id.wallpapersPreview2, nextItem()?.imgUrl ?: "", showNotification)
        loadPreviewImage(R.id.wallpapersPreview3, nextItem()?.imgUrl ?: "", showNotification)
        loadPreviewImage(R.id.wallpapersPreview4, nextItem()?.imgUrl ?: "", showNotification)
    }

    /**
     * The icon resource follows isSoundOpen, and the click intent carries the same flag.
     */
    fun updateSoundIcon(isSoundOpen: Boolean, showNotification: Boolean = false) {
        if (isSoundOpen) {
            remoteViews?.setImageViewResource(R.id.wallpaperSoundIcon, R.mipmap.hao6)
        } else {
            remoteViews?.setImageViewResource(R.id.wallpaperSoundIcon, R.mipmap.havi)
        }
        remoteViews?.setOnClickPendingIntent(R.id.wallpaperSound, createSoundIntent(isSoundOpen))
        if(showNotification){
            this.showNotification()
        }
    }

    fun isListEmpty(): Boolean {
        return items.isEmpty()
    }

    /**
     * The trigger time is 30 * 60 * 1000 = 1,800,000 ms, which is 30 minutes from now. Cancelling
     * the matching PendingIntent first replaces any earlier alarm, so only one stays pending.
     */
    fun scheduleAlarm() {
        // 定时器切换预览图
        val switchPreviewTime = System.currentTimeMillis() + 30 * 60 * 1000

        val mAlarmManager =
            AppConfig2.application().getSystemService(AlarmManager::class.java)
        val pendingIntent = createTimeSwitchIntent()
        mAlarmManager.cancel(pendingIntent)
        // From M onward the alarm may fire exactly even in Doze, from KitKat it fires exactly, and
        // on older versions it uses plain set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mAlarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, switchPreviewTime, pendingIntent)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mAlarmManager.setExact(AlarmManager.RTC_WAKEUP, switchPreviewTime, pendingIntent)
        } else {
            mAlarmManager.set(AlarmManager.RTC_WAKEUP, switchPreviewTime, pendingIntent)
        }
    }

    /**
     * The fixed notification id 201 means each call replaces the same notification rather than
     * adding another.
     */
    fun showNotification() {
        val notificationManager =
            context.getSystemService(NotificationManager::class.java)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, CipherFacade.decode(""), NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)
            builder?.setChannelId(channelId)
        }
        notificationManager.notify(201, builder?.build())
        Tag.log(CipherFacade.decode(""))

    }

}
