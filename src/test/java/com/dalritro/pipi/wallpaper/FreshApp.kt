package com.dalritro.pipi.wallpaper

import android.provider.Settings
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import org.robolectric.RuntimeEnvironment

/** Each test starts MainApplication anew while the app's objects live on; what a test resets before it starts. */
object FreshApp {
    /** ChargeManager would unregister its battery receiver from the previous test's application. */
    fun forgetThePreviousAppsReceiver() = ChargeManager::class.java
        .getDeclaredField("batteryReceiver").run { isAccessible = true; set(null, null) }

    /** Before an ad test: a device always has an Android id (Robolectric's has none; the ad reports send it), ads on. */
    fun startTheAdSdk() {
        forgetThePreviousAppsReceiver()
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4")
        AdManager.enableAd()
    }
}
