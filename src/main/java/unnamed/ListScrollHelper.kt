package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

/**
 * The main screen's floating promotion view: hidden while an attached list scrolls and on the
 * Mine tab, shown again when the list stops or another tab is chosen.
 */
object ListScrollHelper {
    private var floatView: WeakReference<View>? = null
    private var onMine = false

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (!onMine) setVisible(newState == RecyclerView.SCROLL_STATE_IDLE)
        }
    }

    fun bind(view: View?) {
        floatView = view?.let { WeakReference(it) }
    }

    fun attachListScrollHelper(recyclerView: RecyclerView?) = attach(recyclerView)

    fun attach(recyclerView: RecyclerView?) {
        recyclerView ?: return
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.addOnScrollListener(scrollListener)
    }

    fun clear() {
        floatView = null
    }

    fun onMineTab() {
        onMine = true
        setVisible(false)
    }

    fun onOtherTab() {
        onMine = false
        setVisible(true)
    }

    private fun setVisible(visible: Boolean) {
        floatView?.get()?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
