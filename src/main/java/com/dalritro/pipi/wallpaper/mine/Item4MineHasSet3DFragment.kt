/*
 * Shows a horizontal list of GravityBean items, always asking MinePresenter for page 1 with three
 * items. It loads again on each HasSetRefreshEvent. An empty or failed result shows a placeholder
 * view. Tapping any item opens HasSetHistoryActivity.
 */
package com.dalritro.pipi.wallpaper.mine

import android.content.Intent
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CipherFacade
import unnamed.HasSetRefreshEvent
import unnamed.MineHasSetView
import unnamed.MinePresenter

class Item4MineHasSet3DFragment : BaseFragment(), MineHasSetView {

    /**
     * Set through withPosition.
     */
    var position = 0
    /**
     * Created lazily with an empty list, so onInitViews and bindListeners share one instance.
     */
    val adapter: HasSet3DListAdapter by lazy {
        HasSet3DListAdapter(
            arrayListOf()
        )
    }

    private val minePresenter: MinePresenter by lazy { MinePresenter(this) }

    override fun onInitView() {
        super.onInitView()
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    fun withPosition(position: Int): Item4MineHasSet3DFragment {
        this.position = position
        return this
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onMessageEvent(event: HasSetRefreshEvent) {
        loadData()
    }

    override fun onInitViews() {
        super.onInitViews()
        // When there is no context, the RecyclerView gets no layout manager or adapter.
        if (context != null) {
            requireView().findViewById<RecyclerView>(R.id.rcvList).layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            requireView().findViewById<RecyclerView>(R.id.rcvList).adapter = adapter
        }
    }

    override fun loadData() {
        super.loadData()
        // Always page 1 with size 3; no further pages are ever requested.
        minePresenter.requestGravityList(1, 3)
    }

    override fun onLoadFailed(code: Int) {
        showEmptyView()
    }

    /**
     * An empty result keeps the current list and only installs the placeholder.
     */
    override fun onDataLoaded(result: ArrayList<GravityBean>) {
        if (result.size != 0) {
            adapter.setList(result)
        } else {
            showEmptyView()
        }

    }

    /**
     * Inflated with no parent view, then handed to the adapter as its empty view.
     */
    private fun showEmptyView() {
        val emptyView =
            LayoutInflater.from(requireContext())
                .inflate(R.layout.empty_mine_set_wallpaper_history, null)
        adapter.setEmptyView(emptyView!!)
    }

    override fun bindListeners() {
        super.bindListeners()
        adapter.setOnItemClickListener { adapter, _, position ->
            onItemClick(
                adapter,
                position
            )
        }
    }

    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        position: Int
    ) {
        // Ignores which item was tapped; every tap starts the same activity with the int extra 3.
        val intent = Intent(requireContext(), HasSetHistoryActivity::class.java)
        intent.putExtra(CipherFacade.keyedTransform(""), 3)
        startActivity(intent)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_item_4_mine_has_set
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
