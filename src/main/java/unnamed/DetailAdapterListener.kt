package unnamed

import androidx.recyclerview.widget.RecyclerView

/** A detail adapter that follows the page list's scrolling (to pause image loads while it moves). */
interface DetailAdapterListener {
    fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int)
}
