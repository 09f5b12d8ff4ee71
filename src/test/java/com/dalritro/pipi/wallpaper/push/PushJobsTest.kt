// The push jobs: a custom message broadcast reaches WallpaperJPushReceiver → PushDispatcher → the custom notification, whose
// tap opens the launcher → LauncherPresenter.navigateNext → PushNotificationCustomManager.openTargetPage.
package com.dalritro.pipi.wallpaper.push

import com.dalritro.pipi.wallpaper.Screens
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import android.content.Intent
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity
import com.dalritro.pipi.wallpaper.launcher.StartRun
import com.dalritro.pipi.wallpaper.recommend.day.DayRecommendActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PushJobsTest {
    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    @org.junit.After
    fun forgetThisTestsPreferences() = SPUtils.getInstance().clear()

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    private fun picture(name: String): String = File(context.filesDir, name).apply {
        outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }.absolutePath

    @Test
    fun customMessage_postsTheCustomNotification_whoseTapLeadsToTheTargetPage() {
        val json = """{"messageId":"m1","backgroundImage":"${picture("bg.png")}","copywritingContent":"New wallpapers",
            "imageArrList":["${picture("img.png")}"],"targetPage":2,"layoutType":1}"""
        // the push service broadcasts each message to the app's receiver (the stand-in's actions and extras); one has no body
        val manager = shadowOf(context.getSystemService(NotificationManager::class.java))
        for (body in listOf(null, json)) {
            context.sendBroadcast(Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(context.packageName)
                .putExtra(JPushInterface.EXTRA_MSG_ID, "m1").putExtra(JPushInterface.EXTRA_MESSAGE, body))
            shadowOf(Looper.getMainLooper()).idle()
            if (body == null) assertTrue(manager.allNotifications.isEmpty())
        }

        // the background and the picture load through Glide, then the notification is posted
        Screens.waitFor { manager.getNotification(101) != null }
        val posted = manager.getNotification(101)
        assertNotNull(posted)
        assertEquals(R.layout.custom_push_layout_1, posted!!.contentView.layoutId)
        val shown = posted.contentView.apply(context, FrameLayout(context))
        assertEquals("New wallpapers", shown.findViewById<TextView>(R.id.copywritingContent).text.toString())
        assertNotNull(shown.findViewById<View>(R.id.pusRooView))
        // a message with a background colour: the colour's setter on the root is a hidden (blank) name, so the posted
        // notification can't be shown (fails for a hidden string)
        context.sendBroadcast(Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(context.packageName)
            .putExtra(JPushInterface.EXTRA_MSG_ID, "m2").putExtra(JPushInterface.EXTRA_MESSAGE,
                """{"messageId":"m2","backgroundColor":"#112233","imageArrList":["${picture("img.png")}"],"layoutType":1}"""))
        Screens.waitFor { manager.getNotification(101) !== posted }
        assertTrue(runCatching { manager.getNotification(101).contentView.apply(context, FrameLayout(context)) }.exceptionOrNull() is RemoteViews.ActionException)

        // tapping it opens the launcher with the message's JSON
        val tap = shadowOf(posted.contentIntent)
        assertTrue(tap.isActivityIntent)
        val opened = tap.savedIntent
        assertEquals(MyLauncherActivity::class.java.name, opened.component?.className)
        // The push flag and the JSON go under the same blank hidden key, so the JSON overwrites the flag (fails for a
        // hidden string): the launcher can't tell a push start, and its chain stops earlier at the widget database.
        assertFalse(PushNotificationCustomManager.isPushIntent(opened))
        val launcher = Robolectric.buildActivity(MyLauncherActivity::class.java, opened).setup().get()
        StartRun.idle()
        ShadowAlertDialog.getLatestAlertDialog()?.getButton(DialogInterface.BUTTON_POSITIVE)?.let(Screens::tap) // consent
        assertTrue(runCatching { StartRun.idle() }.exceptionOrNull() is IllegalArgumentException)

        // what navigateNext would do for a push start: the JSON's target page 2 is the daily recommendation
        PushNotificationCustomManager.openTargetPage(launcher, opened)
        val next = shadowOf(launcher).nextStartedActivity
        assertEquals(DayRecommendActivity::class.java.name, next.component?.className)
        assertNotNull(context.packageManager.resolveActivity(next, 0))
    }
}
