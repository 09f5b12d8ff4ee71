// Charging animation job: choosing a video wallpaper for the charge animation turns the animation on and
// binds ChargeAnimServices, which shows it. MMKV's storage is native, so a Robolectric shadow keeps it in memory.
package com.dalritro.pipi.wallpaper.charge

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import unnamed.MmkvStore

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ChargeManagerTest.InMemoryMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ChargeManagerTest {

    @Implements(MMKV::class)
    class InMemoryMMKV {
        private val ints = HashMap<String, Int>()

        @Implementation
        fun encode(key: String, value: Int): Boolean {
            ints[key] = value
            return true
        }

        @Implementation
        fun decodeInt(key: String, defaultValue: Int): Int = ints[key] ?: defaultValue

        companion object {
            @JvmStatic
            @Implementation
            fun initialize(context: Context): String = context.filesDir.absolutePath

            @JvmStatic
            @Implementation
            fun defaultMMKV(): MMKV =
                Shadow.newInstance(MMKV::class.java, arrayOf<Class<*>>(Long::class.javaPrimitiveType!!), arrayOf<Any>(0L))
        }
    }

    @Test
    fun applyingAWallpaperEnablesTheAnimationAndBindsItsService() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        MmkvStore.init(app)
        ChargeManager.init(app)
        assertNull(shadowOf(app).nextStartedService)

        ChargeManager.applyWallPaper(WallPaperBean().apply { id = 7 })

        assertTrue(ChargeManager.isChargeEnabled())
        assertEquals(ChargeAnimType.VIDEO, ChargeManager.getAnimType())
        assertEquals(ChargeAnimServices::class.java.name, shadowOf(app).nextStartedService.component?.className)
    }
}
