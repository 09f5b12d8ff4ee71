package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.base.bean.PageTag

/** The page a screen was opened from, carried in its intent (PageTag.UNKNOWN when absent). */
object AdConfigProvider {
    const val KEY_PAGE_TAG = "page_tag"

    @JvmStatic
    fun putPageTag(intent: Intent, tag: PageTag?) {
        if (tag != null) intent.putExtra(KEY_PAGE_TAG, tag)
    }

    @JvmStatic
    fun getPageTag(context: Context?): PageTag =
        ((context as? Activity)?.intent?.getSerializableExtra(KEY_PAGE_TAG) as? PageTag) ?: PageTag.UNKNOWN
}
