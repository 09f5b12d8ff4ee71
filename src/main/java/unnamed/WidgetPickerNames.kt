package unnamed

import android.graphics.Bitmap
import android.view.View
import com.blankj.utilcode.util.ImageUtils
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia

/** Names WidgetHelper2 gives the picker's image engine, a picked file's path and a view snapshot. */
object PickerImageEngine {
    fun create(): ImageEngine = ConfigProvider.provideImageEngine()
}

/** The picked file's usable path (the cropped copy when there is one). */
fun LocalMedia.想想玩想畅想想想玩(): String = availablePath ?: ""

object ViewCapture {
    fun captureBitmap(view: View): Bitmap = ImageUtils.view2Bitmap(view)
}
