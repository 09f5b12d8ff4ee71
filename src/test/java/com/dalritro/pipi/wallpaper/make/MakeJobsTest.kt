// The make-your-own popup, opened the way the home tabs open it: tapping an entry opens the picker, and the
// picked video opens the matching make screen with it.
package com.dalritro.pipi.wallpaper.make

import com.dalritro.pipi.wallpaper.Screens
import android.Manifest
import android.content.Intent
import android.view.View
import android.opengl.GLSurfaceView
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.make.chargeo.MakeChargeoActivity
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import com.dalritro.pipi.wallpaper.magic.element.ElementBean
import com.dalritro.pipi.wallpaper.make.dialog.MakeWallpaperDialog
import com.dalritro.pipi.wallpaper.make.magic.MakeMagicActivity
import com.dalritro.pipi.wallpaper.make.picture.MakePictureActivity
import com.dalritro.pipi.wallpaper.make.wechat.MakeWeChatActivity
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.DialogBuilder
import unnamed.WallpaperStorage
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MakeJobsTest {
    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    @Test
    fun makeEntry_picksAVideo_thenOpensTheMakeScreenWithIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val popup = MakeWallpaperDialog(host)
        DialogBuilder(host).withContent(popup).show()
        // the picker ignores taps within 600 ms of clock 0; Robolectric's clock starts at 100 ms, a device's at boot
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        val list = popup.findViewById<RecyclerView>(R.id.rcvList)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals(6, list.adapter!!.itemCount)
        // The entries' names are hidden strings (all blank here), so any tapped entry takes the dialog's
        // first branch, the charge maker; which entry that is in the real app can't be told without them.
        Screens.tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
        // the user picks one video in the picker, which answers through the listener it was handed
        val video = LocalMedia().apply { id = 42; path = "/sdcard/DCIM/clip.mp4"; mimeType = "video/mp4"; size = 1234 }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(video))
        val next = shadowOf(host).nextStartedActivity
        assertEquals(MakeChargeoActivity::class.java.name, next.component?.className)
        // the extra's key is a hidden string: take the one extra there is
        val params = next.extras!!.run { get(keySet().single()) } as MakeWallpaperParameters
        assertEquals("42", params.id)
        assertEquals("/sdcard/DCIM/clip.mp4", params.path)
        assertEquals(1234L, params.size)
        assertEquals("video/mp4", params.mimeType)
    }

    @Test
    fun makePicture_setTwice_keepsEachMadeFile_andATooBigPictureIsRefused() {
        val app = RuntimeEnvironment.getApplication()
        val made = listOf(1 to 5L, 2 to 6L, 3 to 20L * 1024 * 1024).map { (n, size) ->
            val picture = File(app.filesDir, "pick$n.png").apply { writeText("picture $n") }
            val params = MakeWallpaperParameters().apply { id = "$n"; path = picture.path; name = "made$n.png"; this.size = size }
            // the picker hands the picture under the make screens' (hidden) extra key
            val intent = Intent(app, MakePictureActivity::class.java).putExtra("", params)
            val screen = Robolectric.buildActivity(MakePictureActivity::class.java, intent).setup().get()
            Screens.tap(screen.findViewById<View>(R.id.tvSetWallpaper))
            // the picture is copied on a worker thread, then set; the result dialog's blank text stops there
            val stop = runCatching { repeat(50) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }.exceptionOrNull()
            assertEquals(if (n < 3) IndexOutOfBoundsException::class.java else null, stop?.javaClass)
            File(WallpaperStorage.createFilePath(screen.getSaveDir(), screen, screen.getFilePrefix() + params.name))
        }
        assertEquals(listOf("picture 1", "picture 2", null), made.map { if (it.exists()) it.readText() else null })
    }

    @Test
    fun makeWeChat_backRowClosesTheScreen() {
        val app = RuntimeEnvironment.getApplication()
        val params = MakeWallpaperParameters().apply { id = "7"; path = File(app.filesDir, "clip.mp4").path; name = "clip.mp4"; mimeType = "video/mp4" }
        val intent = Intent(app, MakeWeChatActivity::class.java).putExtra("", params) // the pickers' (hidden) extra key
        val screen = Robolectric.buildActivity(MakeWeChatActivity::class.java, intent).setup().get()
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ivClose).visibility) // the back row stands in for it
        Screens.tap(screen.findViewById<View>(R.id.llBackTitle))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun makeMagic_effectReadiedTwice_showsOneEffectSurface() {
        val app = RuntimeEnvironment.getApplication()
        val params = MakeWallpaperParameters().apply { id = "9"; path = File(app.filesDir, "pick9.png").path; name = "pick9.png" }
        val screen = Robolectric.buildActivity(MakeMagicActivity::class.java, Intent(app, MakeMagicActivity::class.java).putExtra("", params)).setup().get()
        // the effect material is on the device already, so each magic answer readies the effect at once
        File(WallPaperModuleHelper.getAppCacheSecondaryPath() + "m9").apply { parentFile!!.mkdirs(); writeText("material") }
        val bean = MagicBean().apply { elementGroup.add(ElementBean().apply { materialNo = "m9"; imgUrl = "http://localhost/m9" }) }
        val effect = screen.findViewById<FrameLayout>(R.id.makeMagicView)
        screen.onMagicBean(bean)
        Screens.waitFor { effect.childCount > 0 }
        val first = effect.getChildAt(0)
        screen.onMagicBean(bean) // what the screen's save asks the server for again
        Screens.waitFor { effect.getChildAt(effect.childCount - 1) !== first }
        assertEquals(1, (0 until effect.childCount).count { effect.getChildAt(it) is GLSurfaceView })
    }
}
