/*
 * Exercises two saving paths against real local I/O under Robolectric. The first is a download
 * served by a throwaway JDK HTTP server. The second copies a video into the shared camera folder
 * while the reported SDK level is forced down. The serve helper starts one server per call and
 * records it in a field, so both the teardown and the mid-test stop close whichever server is
 * live. Download outcomes arrive through a callback, so the test polls with Screens.waitFor before
 * it asserts.
 */
package com.dalritro.pipi.wallpaper.detail

import com.dalritro.pipi.wallpaper.Screens
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.DownloadCallback
import unnamed.MediaSaver
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class DownloadHelperTest {
    /**
     * Holds only the most recently started server. serve overwrites it, which is why the download
     * test stops the first server itself before it starts the second.
     */
    private var server: HttpServer? = null

    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    @After
    fun stop() {
        // A zero delay closes the port at once. The field is null when a test never started a
        // server.
        server?.stop(0)
    }

    /**
     * Returns a URL on a port the OS picks (port 0). The handler answers every path with the given
     * status, so the "/file" path itself is never checked.
     */
    private fun serve(status: Int, body: ByteArray): String {
        val s = HttpServer.create(InetSocketAddress(0), 0)
        s.createContext("/") { ex ->
            ex.sendResponseHeaders(status, if (status == 200) body.size.toLong() else -1)
            if (status == 200) ex.responseBody.use { it.write(body) }
            ex.close()
        }
        s.start()
        server = s
        return "http://localhost:${s.address.port}/file"
    }

    @Test
    fun downloadFile_writesTheFileAndReportsItsPath_anHttpErrorReportsFailure() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val target = File(context.cacheDir, "dl/one.bin")
        var result: String? = null
        var failed = false
        val callback = object : DownloadCallback<String> {
            override fun onSuccess(t: String) { result = t }
            override fun onFailed() { failed = true }
        }
        DownloadHelper.downloadFile(serve(200, "hello".toByteArray()), target.path, callback)
        // Waits for either outcome, so an unexpected failure ends the wait and the equality below
        // reports it instead of a timeout.
        Screens.waitFor { result != null || failed }
        assertEquals(target.path, result)
        assertEquals("hello", target.readText())

        server?.stop(0)
        val missing = File(context.cacheDir, "dl/two.bin")
        DownloadHelper.downloadFile(serve(404, ByteArray(0)), missing.path, callback)
        Screens.waitFor { failed }
        assertTrue(failed)
        // A 404 must leave no file behind at the target path.
        assertTrue(!missing.exists())
    }

    @Test
    fun saveVideo_onAndroidBefore10_copiesItIntoTheAppsNewCameraFolder() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val video = File(context.cacheDir, "made.mp4").apply { writeText("video") }
        val sdk = android.os.Build.VERSION.SDK_INT
        // The finally block puts the original SDK_INT back even if saveVideo throws, so the forced
        // level does not leak out of this call.
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION::class.java, "SDK_INT", 28) // Android 9
        val saved = try { MediaSaver.saveVideo(context, video.path) } finally {
            org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION::class.java, "SDK_INT", sdk)
        }
        assertTrue(saved)
        val camera = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM)
        // The copy is expected under DCIM, in a folder named after the app's package, keeping the
        // source file's name.
        assertEquals("video", File(camera, context.packageName + "/made.mp4").readText())
    }
}
