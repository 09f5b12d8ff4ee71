package unnamed

import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean

/**
 * View of the followed topics list: a page arrived, or loading failed.
 */
interface SubjectView : BaseCallback {
    fun onSubjectsLoaded(list: ArrayList<TagGroupBean>?)
    fun onLoadError(code: Int)
}
