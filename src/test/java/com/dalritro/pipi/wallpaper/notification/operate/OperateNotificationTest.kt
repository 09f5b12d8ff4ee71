package com.dalritro.pipi.wallpaper.notification.operate

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.Screens
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.timing.operation.bean.WallpapersInfoImp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.CipherFacade
import unnamed.NotificationSettings
import java.io.File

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

        // the fetched new wallpapers (as OperationScheduler hands them) and a background picture: once Glide has
        // loaded them, the notification the system shows holds the background and the four previews
        val picture = File(context.cacheDir, "w.png").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }.path
        NotificationSettings.showNotification((1..4).map { WallpapersInfoImp().apply { imgUrl = picture } }, picture, "")
        val pictures = listOf(R.id.layoutBackground, R.id.wallpapersPreview1, R.id.wallpapersPreview2, R.id.wallpapersPreview3, R.id.wallpapersPreview4)
        fun shown() = shadowOf(manager).getNotification(201).contentView.apply(context, FrameLayout(context))
            .let { view -> pictures.map { view.findViewById<ImageView>(it).drawable } }
        Screens.waitFor { shown().none { it == null } }
        assertTrue(shown().all { it is BitmapDrawable })
    }
}
