package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** Debug builds show the list item's id in the item's debug row; other builds hide the row. */
object DebugInfoBinder {
    fun bind(root: ViewGroup?, item: WallPaperExecItem) {
        root ?: return
        root.removeAllViews()
        if (!AppConfig2.FlagSwitch.isDebugEnabled()) {
            root.visibility = View.GONE
            return
        }
        root.visibility = View.VISIBLE
        root.addView(TextView(root.context).apply { text = item.execId })
    }
}
