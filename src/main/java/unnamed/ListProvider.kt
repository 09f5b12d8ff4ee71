package unnamed

import androidx.recyclerview.widget.RecyclerView

/** A list whose shown items are reported once each (ListDataEventHelper): its RecyclerView and the id of the item at a position. */
interface ListProvider {
    fun getListRecyclerView(): RecyclerView

    fun getVideoIdAt(position: Int): String
}
