// The README's start command (run only with -Dtest=StartScreenshot): starts the app as StartTest does and
// writes what MainActivity shows to target/start/screen.png (1080x1920) and target/start/texts.txt.
package com.dalritro.pipi.wallpaper

import android.content.Intent
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import com.dalritro.pipi.wallpaper.main.MainActivity
import android.graphics.Canvas
import android.view.View
import com.dalritro.pipi.wallpaper.launcher.StartRun
import java.io.File
import java.io.FileOutputStream
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * NATIVE graphics mode makes draw() paint real pixels into the bitmap, so screen.png shows what
 * the screen looks like.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreenshot {
    @Test
    fun writeStartScreen() {
        // The first value of the pair, when not null, is the intent the start flow goes on to.
        // Without it, MainActivity is opened directly. The second value is not used.
        val (next, _) = StartRun.launch()
        val activity = StartRun.startMain(next ?: Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)).get()
        val root = activity.window.decorView
        // The decor view is measured and laid out at exactly the bitmap's 1080x1920, so the whole
        // screen fits the picture. The main looper is not idled first.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and mkdirs creates target/start when it
        // is missing.
        val dir = File("target/start").apply { mkdirs() }
        FileOutputStream(File(dir, "screen.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The first line of texts.txt names the activity class. After it, each visible text takes
        // one line, and the file ends with a newline.
        File(dir, "texts.txt").writeText(activity.javaClass.name + "\n" + StartRun.visibleTexts(root).joinToString("\n") + "\n")
        assertNotNull(activity)
    }
}
