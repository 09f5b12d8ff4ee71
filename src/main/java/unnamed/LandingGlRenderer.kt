package unnamed

import android.content.Context
import com.dalritro.pipi.wallpaper.magic.core.util.ShowType

/** The element wallpaper as previewed in the preview list (the chosen element group). */
class LandingGlRenderer(context: Context) : LandingRenderer(context, ShowType.preview)
