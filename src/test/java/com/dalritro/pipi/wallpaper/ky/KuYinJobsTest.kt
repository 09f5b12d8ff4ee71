package com.dalritro.pipi.wallpaper.ky

import android.app.Activity
import com.dalritro.pipi.wallpaper.ky.dialog.KuYinDialog
import com.pipi.wallpaper.base.DeviceInformation
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.KuYinCallback

@RunWith(RobolectricTestRunner::class)
class KuYinJobsTest {
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    @Test
    fun kuYinDialog_pageAddressCarriesTheUserAndDeviceIds() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // as MainPopHelper.showKuYinDialog builds it (the page's base address is hidden)
        val dialog = KuYinDialog(activity, object : KuYinCallback {
            override fun fail() {}
            override fun success() {}
            override fun showOpened() {}
        })
        val deviceId = DeviceInformation.getDeviceId()
        assertTrue(deviceId.isNotEmpty())
        assertTrue(dialog.url, dialog.url.endsWith("_$deviceId"))
    }
}
