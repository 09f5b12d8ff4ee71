/*
 * Arms timed operations as AlarmManager alarms and checks what they do. Firing the new-wallpapers
 * alarm's PendingIntent reaches NotificationWidgetsBroadcast, which fetches from the test server,
 * posts notification 201 and arms the alarm again. A daily-recommendation answer without its data
 * still leads to the alarm being armed again. ServerAnswers sets the server's answer before each
 * scheduling, and alarmFor tells the alarms apart by the request code of each OperationType.
 */
package com.dalritro.pipi.wallpaper.timing.operation

import com.dalritro.pipi.wallpaper.Screens
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.ServerAnswers
import com.dalritro.pipi.wallpaper.timing.operation.bean.BrandNewWallpapersInfo
import com.dalritro.pipi.wallpaper.timing.operation.bean.WallpapersInfoImp
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.CipherFacade
import unnamed.OperationScheduler
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TimingJobsTest {
    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Returns the first scheduled alarm whose PendingIntent has this type's request code, or null;
     * alarms with no PendingIntent are skipped.
     */
    private fun alarmFor(type: OperationType) = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        .firstOrNull { it.operation != null && shadowOf(it.operation).requestCode == type.requestCode }

    @Test
    fun newWallpapersAlarm_firesTheBroadcast_whichFetchesAndPostsTheNotification_andRearmsTheAlarm() {
        // A local 4x4 PNG serves as the preview image, so imgUrl points at a file that can be read
        // without a network.
        val preview = File(app.cacheDir, "p.png").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val info = BrandNewWallpapersInfo().apply {
            wps = arrayListOf(WallpapersInfoImp().apply { imgUrl = preview.path }); bgColor = "#112233"
        }
        // the answer's data sits under a hidden (blank) key
        ServerAnswers.api { JSONObject().put(CipherFacade.decode(""), GsonUtils.toJson(info)).toString() }

        OperationScheduler.scheduleAlarm(OperationType.brandNewWallpapers)
        val alarm = alarmFor(OperationType.brandNewWallpapers)
        assertNotNull(alarm)
        val fired = shadowOf(alarm!!.operation)
        assertEquals(NotificationWidgetsBroadcast::class.java.name, fired.savedIntent.component?.className)
        assertTrue(fired.flags and PendingIntent.FLAG_IMMUTABLE != 0) // Android 12+ requires a mutability flag
        // Cancels the alarm before firing it, so a non-null alarmFor after the broadcast means the
        // alarm was armed again, not left over.
        app.getSystemService(AlarmManager::class.java).cancel(alarm.operation)

        alarm.operation!!.send() // the alarm goes off: the manifest's receiver gets it
        val manager = app.getSystemService(NotificationManager::class.java)
        // Waits for both the notification and the newly armed alarm, since the broadcast finishes
        // its work after send() returns.
        Screens.waitFor { shadowOf(manager).getNotification(201) != null && alarmFor(OperationType.brandNewWallpapers) != null }

        assertNotNull(shadowOf(manager).getNotification(201))
        assertNotNull(alarmFor(OperationType.brandNewWallpapers))
    }

    @Test
    fun dailyRecommendation_anAnswerWithoutItsData_rearmsTheAlarm_withoutACrash() {
        // "{}" lacks the data key, which is the case where the alarm must still be armed again.
        ServerAnswers.api { "{}" }
        OperationScheduler.requestDailyRecommendation()
        Screens.waitFor { alarmFor(OperationType.dailyRecommendation) != null }
        assertNotNull(alarmFor(OperationType.dailyRecommendation))
    }
}
