/*
 * Builds the footer as four views centred in one FrameLayout and returns each one to
 * BaseLoadMoreView by its tag, so the base class can show the one that matches the loading,
 * complete, end or failed state.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Load-more footer of the app's lists: a spinner while loading, [endHint] when there is no more data,
 * a retry text when loading failed.
 */
class AdRequest(private val context: Context, private val endHint: String) : BaseLoadMoreView() {

    override fun getRootView(parent: ViewGroup): View {
        val root = FrameLayout(parent.context)
        root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // This is a lambda rather than a single value, so each child gets its own LayoutParams
        // instance instead of sharing one.
        val lp = { FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER) }
        root.addView(ProgressBar(parent.context).apply { tag = LOADING }, lp())
        // The complete view is a TextView with no text set, so that state shows as blank space.
        root.addView(TextView(parent.context).apply { tag = COMPLETE }, lp())
        root.addView(TextView(parent.context).apply { tag = END; text = endHint }, lp())
        root.addView(TextView(parent.context).apply { tag = FAIL; text = "\u21bb" }, lp())
        return root
    }

    /**
     * Each lookup depends on getRootView having tagged its children with these same constants. If
     * a tag is missing, findViewWithTag returns null, and these non-null View returns fail at
     * runtime.
     */
    override fun getLoadingView(holder: BaseViewHolder): View = holder.itemView.findViewWithTag(LOADING)

    override fun getLoadComplete(holder: BaseViewHolder): View = holder.itemView.findViewWithTag(COMPLETE)

    override fun getLoadEndView(holder: BaseViewHolder): View = holder.itemView.findViewWithTag(END)

    override fun getLoadFailView(holder: BaseViewHolder): View = holder.itemView.findViewWithTag(FAIL)

    /**
     * The tag values only have to differ from each other within this footer.
     */
    private companion object {
        const val LOADING = "loading"
        const val COMPLETE = "complete"
        const val END = "end"
        const val FAIL = "fail"
    }
}
