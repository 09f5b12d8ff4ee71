// AppManager keeps the user's state: the VIP entries of the stored device user decide the VIP checks callers make,
// and the signed-in account decides login state and the request token.
package com.dalritro.pipi.wallpaper.base

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.dalritro.pipi.wallpaper.base.bean.DevicesUserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.Profile

/**
 * The plain Application replaces the app's own application class, so its startup does not run.
 * Utils.init then gives SPUtils a context.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppManagerTest {

    @Before
    fun setUp() {
        Utils.init(ApplicationProvider.getApplicationContext<Application>())
        // Clears stored preferences and the signed-in account, so each test starts with no device
        // user and no login.
        SPUtils.getInstance().clear()
        AppManager.setUserAccount(null)
    }

    /**
     * Each given type becomes one WallpaperVip entry. With no arguments, the stored list is empty.
     */
    private fun storeUserWithVip(vararg types: Int) {
        AppManager.setDevicesUserInfo(DevicesUserInfo().apply {
            wallpaperVipDto = DevicesUserInfo.WallpaperVipDto().apply {
                wallpaperVipList = types.map { DevicesUserInfo.WallpaperVip().apply { vipType = it } }
            }
        })
    }

    @Test
    fun storedVipTypeDecidesVipChecks() {
        assertFalse(AppManager.hasAnyVipType())

        // Per these assertions, type 2 counts as super VIP only, and any VIP type makes
        // hasAnyVipType true.
        storeUserWithVip(2)
        assertTrue(AppManager.hasSuperVip())
        assertFalse(AppManager.hasBasicVip())
        assertFalse(AppManager.hasPremiumVip())
        assertTrue(AppManager.hasAnyVipType())

        // Storing an empty list removes the earlier VIP state.
        storeUserWithVip()
        assertFalse(AppManager.hasAnyVipType())
    }

    @Test
    fun signedInAccountDecidesLoginAndToken() {
        assertFalse(AppManager.isUserLoggedIn())
        assertEquals("", AppManager.getUserToken())

        // The request token is taken from the account's location field.
        AppManager.setUserAccount(Profile().apply { location = "token-1" })
        assertTrue(AppManager.isUserLoggedIn())
        assertEquals("token-1", AppManager.getUserToken())
    }
}
