/*
 * Callback for tag-group loading: the first load, later changes and failures. The inherited
 * showError is routed to onLoadFailed, so implementers handle error codes in one method.
 */
package unnamed

import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean
import java.util.ArrayList

interface TagGroupCallback : BaseCallback {
    fun onTagGroupsLoaded(tagGroups: ArrayList<TagGroupBean>)
    fun onTagGroupsChanged(tagGroups: ArrayList<TagGroupBean>)

    fun onLoadFailed(code: Int)

    override fun showError(code: Int) = onLoadFailed(code)
}
