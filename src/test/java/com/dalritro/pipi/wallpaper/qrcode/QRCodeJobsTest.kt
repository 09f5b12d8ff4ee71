// The QR-code wallpapers: nothing in the tree opens the list, so it is opened the way its own Launcher.start
// does; a wallpaper opens its detail, where the user picks and crops a QR code and sets the composed picture.
package com.dalritro.pipi.wallpaper.qrcode

import com.dalritro.pipi.wallpaper.Screens
import com.dalritro.pipi.wallpaper.Screens.layOut
import android.Manifest
import android.app.Activity
import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.detail.elment.SupportAuthorDialog
import com.dalritro.pipi.wallpaper.qrcode.detail.QRCodeSetSuccessfulDialog
import com.dalritro.pipi.wallpaper.qrcode.detail.QRCodeSetupWallpaperDialog
import com.dalritro.pipi.wallpaper.qrcode.detail.QRCodeWpDetailActivity
import com.dalritro.pipi.wallpaper.qrcode.detail.QRCodeWpUploadDialog
import com.dalritro.pipi.wallpaper.qrcode.detail.view.WallpaperQRContainer
import com.dalritro.pipi.wallpaper.qrcode.list.QRCodeWpListActivity
import com.dalritro.pipi.wallpaper.ServerAnswers
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.ImageCropActivity
import unnamed.ImageCropper

@RunWith(RobolectricTestRunner::class)
class QRCodeJobsTest {
    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    @org.junit.After
    fun forgetThisTestsPreferences() = com.blankj.utilcode.util.SPUtils.getInstance().clear()

    private fun <T : View> find(view: View?, type: Class<T>): T? {
        if (view == null || type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    /** The latest dialog's popup of [type], once the main looper and the background work have brought it up. */
    private fun <T : View> awaitPopup(type: Class<T>): T {
        repeat(250) {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
            find(ShadowDialog.getLatestDialog()?.window?.decorView, type)?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no " + type.simpleName + " shown")
    }

    private fun square() = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }

    @Test
    fun aQrWallpaper_fromTheList_takesAPickedQrCode_andTheComposedPictureIsSet() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // the server's page of QR wallpapers (one also carries a key the app doesn't know)
        ServerAnswers.net {
            (1..3).joinToString(",", "[", "]") { """{"id":$it,"wallpaperName":"qr$it","layerInfo":{"x":100,"y":100,"w":80,"h":80},"unknown":0}""" }
        }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        QRCodeWpListActivity.start(host)
        val list = Robolectric.buildActivity(QRCodeWpListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val rcv = list.findViewById<RecyclerView>(R.id.rv_list)
        com.dalritro.pipi.wallpaper.Screens.waitFor { rcv.adapter?.itemCount == 3 }
        layOut(rcv)
        assertEquals(3, rcv.adapter!!.itemCount)
        Screens.tap(rcv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.iv_cover))
        val next = shadowOf(list).nextStartedActivity
        assertEquals(QRCodeWpDetailActivity::class.java.name, next.component?.className)
        assertNotNull(list.packageManager.resolveActivity(next, 0))

        val detail = Robolectric.buildActivity(QRCodeWpDetailActivity::class.java, next).setup().get()
        assertEquals("qr2", detail.findViewById<TextView>(R.id.tv_title).text.toString()) // the chosen wallpaper came along
        // setting it before any QR code is chosen asks for one; its upload button opens the picture picker
        Screens.tap(detail.findViewById<View>(R.id.tv_btn_set_wp))
        Screens.tap(awaitPopup(QRCodeWpUploadDialog::class.java).findViewById<View>(R.id.fl_btn_upload))
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(detail).nextStartedActivity.component?.className)

        // the user picks a picture of the QR code; it goes to the cropper, which crops it square
        val code = File(detail.cacheDir, "code.png").apply { outputStream().use { square().compress(Bitmap.CompressFormat.PNG, 100, it) } }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { path = Uri.fromFile(code).toString() }))
        val crop = shadowOf(detail).nextStartedActivityForResult
        assertEquals(ImageCropActivity::class.java.name, crop.intent.component?.className)
        assertEquals(ImageCropper.REQUEST_CROP, crop.requestCode)
        // ImageCropActivity opens its output through a file descriptor Robolectric can't reach on Java 17 without
        // --add-opens java.base/java.io: answer as it does, the cropped picture written to the output uri it was handed
        val output = crop.intent.getParcelableExtra<Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!
        File(output.path!!).outputStream().use { square().compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(detail).receiveResult(crop.intent, Activity.RESULT_OK, crop.intent)
        assertTrue(detail.findViewById<WallpaperQRContainer>(R.id.qrcode_wp_container).isQrVisible)

        // with ads on, a free user with no free settings left is first asked to unlock it with an ad
        Screens.tap(detail.findViewById<View>(R.id.tv_btn_set_wp))
        awaitPopup(SupportAuthorDialog::class.java)
        // without ads, setting composes the wallpaper with the QR code into a file and offers where to set it
        AdManager.disableAd()
        Screens.tap(detail.findViewById<View>(R.id.tv_btn_set_wp))
        Screens.tap(awaitPopup(QRCodeSetupWallpaperDialog::class.java).findViewById<View>(R.id.desktop))
        // once set, the dialog goes and the detail screen tells the user it worked
        awaitPopup(QRCodeSetSuccessfulDialog::class.java)
        assertNotNull(shadowOf(WallpaperManager.getInstance(detail)).getBitmap(WallpaperManager.FLAG_SYSTEM))
    }

    @Test
    fun theSetupDialog_onAndroidBefore7_stillSetsTheDesktop() {
        val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val picture = File(host.cacheDir, "composed.png").apply { outputStream().use { square().compress(Bitmap.CompressFormat.PNG, 100, it) } }
        QRCodeSetupWallpaperDialog.show(host, com.dalritro.pipi.wallpaper.qrcode.list.bean.QRCodeWpBean(id = 1), picture.path)
        val dialog = awaitPopup(QRCodeSetupWallpaperDialog::class.java)
        val sdk = android.os.Build.VERSION.SDK_INT
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION::class.java, "SDK_INT", 23) // Android 6.0
        try {
            Screens.tap(dialog.findViewById<View>(R.id.desktop))
            Screens.waitFor { shadowOf(WallpaperManager.getInstance(host)).getBitmap(WallpaperManager.FLAG_SYSTEM) != null }
        } finally {
            org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION::class.java, "SDK_INT", sdk)
        }
        assertNotNull(shadowOf(WallpaperManager.getInstance(host)).getBitmap(WallpaperManager.FLAG_SYSTEM))
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.progress).visibility)
    }

    @Test
    fun theQrOverlay_scaledAgain_takesTheNewFactor_notItsProductWithTheOld() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val overlay = android.view.LayoutInflater.from(host).inflate(R.layout.layout_qrcode_wp_container_replace_overlay, null)
            as com.dalritro.pipi.wallpaper.qrcode.detail.view.ScalableConstraintLayout
        val replace = overlay.findViewById<TextView>(R.id.tv_btn_replace_qrcode)
        val size = replace.textSize
        layOut(overlay) // its first size is its unscaled one
        // a new wallpaper (or size) scales it by 2, a later one by 3
        overlay.scaleFactor = 2f
        layOut(overlay)
        overlay.scaleFactor = 3f
        layOut(overlay)
        assertEquals(size * 3, replace.textSize, 0.5f)
    }
}
