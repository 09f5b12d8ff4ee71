package unnamed

import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.home.act.HotSubjectWallpaperListAct
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.recommend.day.DayRecommendActivity
import com.dalritro.pipi.wallpaper.search.SearchActivity
import com.dalritro.pipi.wallpaper.transparent.TransparentActivity

/**
 * The intent that opens a page given by its PageTag id (push and widget targets); the main
 * screen for any other id.
 */
object PageIntentFactory {
    fun create(context: Context, pageId: Int): Intent {
        val target = when (pageId) {
            PageTag.DAY_RECOMMEND.id -> DayRecommendActivity::class.java
            PageTag.TRANSPARENT.id -> TransparentActivity::class.java
            PageTag.SUBJECT.id -> HotSubjectWallpaperListAct::class.java
            PageTag.SEARCH.id -> SearchActivity::class.java
            else -> MainActivity::class.java
        }
        return Intent(context, target)
    }
}
