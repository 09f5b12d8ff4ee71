package com.dalritro.pipi.wallpaper.notification.operate

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.CipherFacade

@RunWith(RobolectricTestRunner::class)
class OperateNotificationTest {
    // Each test starts MainApplication anew while the app's objects live on (see ThemeJobsTest).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    @Test
    fun soundAction_turnsSoundBackOn_andPostsTheResidentNotification() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        WallPaperModuleHelper.setGuideShown(isShown = true)
        // The notification's own sound intent puts the action id and the on/off flag under the same (hidden,
        // here blank) key, so the flag overwrites the id; the intent is built the way the receiver reads it.
        val intent = Intent().putExtra(CipherFacade.decode(""), PendingIntentEnum.Sound.id)
        OperateNotificationBroadcast().onReceive(context, intent)

        assertFalse(WallPaperModuleHelper.isGuideShown())
        val manager = context.getSystemService(NotificationManager::class.java)
        val posted: Notification? = shadowOf(manager).getNotification(201)
        assertNotNull(posted)
        assertTrue(posted!!.flags and Notification.FLAG_ONGOING_EVENT != 0)
        // Tapping the notification goes back to the same receiver as its "layout background" action.
        val tap = shadowOf(posted.contentIntent)
        assertTrue(tap.isBroadcastIntent)
        assertEquals(OperateNotificationBroadcast::class.java.name, tap.savedIntent.component?.className)
        assertEquals(PendingIntentEnum.LayoutBackground.id, tap.savedIntent.getIntExtra(CipherFacade.decode(""), -1))
    }
}
