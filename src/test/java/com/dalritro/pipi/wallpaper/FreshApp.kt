package com.dalritro.pipi.wallpaper

import com.dalritro.pipi.wallpaper.charge.ChargeManager

/** Each test starts MainApplication anew while the app's objects live on; what a test resets before it starts. */
object FreshApp {
    /** ChargeManager would unregister its battery receiver from the previous test's application. */
    fun forgetThePreviousAppsReceiver() = ChargeManager::class.java
        .getDeclaredField("batteryReceiver").run { isAccessible = true; set(null, null) }
}
