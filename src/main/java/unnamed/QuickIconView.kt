package unnamed

import com.dalritro.pipi.wallpaper.theme.shortcuts.customize.CustomizeQuickBean

/** The custom quick-icon screen as its list sees it: an item changed, one was added, one was cleared. */
interface QuickIconView {
    fun onAppSelected(pos: Int, bean: CustomizeQuickBean)

    fun addItem()

    fun resetItem(pos: Int)
}
