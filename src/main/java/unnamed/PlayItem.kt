package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** One playable row of a play list: its view holder, the video url and the local file it is cached to. */
class PlayItem(val holder: BaseViewHolder, val url: String, val path: String)
