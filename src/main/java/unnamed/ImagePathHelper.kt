package unnamed

import android.content.Context
import java.io.File

/** Where the widgets keep their saved images (app icons, super widget backgrounds): one file per name. */
object ImagePathHelper {

    val instance: ImagePathHelper get() = this

    fun buildPath(context: Context, name: String): String =
        File(File(context.filesDir, "widget_images").apply { mkdirs() }, name).absolutePath

    fun getImagePath(context: Context, name: String): String = buildPath(context, name)

    fun resolvePath(context: Context, name: String): String = buildPath(context, name)

    fun getFilePath(context: Context, name: String): String = buildPath(context, name)
}
