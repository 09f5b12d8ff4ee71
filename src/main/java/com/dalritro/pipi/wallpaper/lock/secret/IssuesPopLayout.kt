/*
 * A pop-up panel that, once its message-queue turn comes, inflates a vertical list of six issue
 * entries and a close control. Row taps and close taps go to an optional listener. Rows are always
 * in the fixed order issues_1 to issues_6, and each row shows its entry's key.
 */
package com.dalritro.pipi.wallpaper.lock.secret

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R

import kotlinx.android.synthetic.main.item_text_lock_secret_protection_issues_pop_list.view.*
import kotlinx.android.synthetic.main.layout_text_lock_secret_protection_issues_pop_list.view.*

class IssuesPopLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    private var issuesAdapter = IssuesSelectAdapter()
    // Nullable, so taps that arrive before setListener is called are dropped by the safe calls.
    private var listener: IssuesPopLayoutListener? = null

    interface IssuesPopLayoutListener {
        fun onSelect(issues: IssuesEnum)
        fun onClose()
    }

    init {
        // Setup is deferred with post, so popRecyclerView and close do not exist until this runs.
        // initRecyclerView must come before bindListeners because the close view is created by
        // that inflation.
        post {
            initRecyclerView()
            bindListeners()
            loadIssues()
        }
    }

    private fun initRecyclerView() {
        LayoutInflater.from(context).inflate(R.layout.layout_text_lock_secret_protection_issues_pop_list, this)
        popRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        popRecyclerView.adapter = issuesAdapter
    }

    private fun bindListeners() {
        issuesAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as IssuesEnum
            listener?.onSelect(item)
        }

        close.setOnClickListener {
            listener?.onClose()
        }
    }

    private fun loadIssues() {
        val list = mutableListOf<IssuesEnum>()
        list.add(IssuesEnum.issues_1)
        list.add(IssuesEnum.issues_2)
        list.add(IssuesEnum.issues_3)
        list.add(IssuesEnum.issues_4)
        list.add(IssuesEnum.issues_5)
        list.add(IssuesEnum.issues_6)
        // setList replaces any earlier contents with these six entries.
        issuesAdapter.setList(list)
    }

    fun setListener(listener: IssuesPopLayoutListener) {
        this.listener = listener
    }

    inner class IssuesSelectAdapter : BaseQuickAdapter<IssuesEnum, BaseViewHolder>(
        R.layout.item_text_lock_secret_protection_issues_pop_list
    ) {
        override fun convert(holder: BaseViewHolder, item: IssuesEnum) {
            // Each row's text is the entry's key.
            holder.itemView.textDetail.text = item.key
        }
    }
}
