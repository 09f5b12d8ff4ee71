/*
 * Shows a short horizontal preview of the wallpapers already set for one category, chosen by type.
 * loadData asks MinePresenter for the first page of three entries. The presenter answers through
 * onDataLoaded or onLoadFailed, which fill the adapter or show an empty view. PageRecord events
 * whose position matches type trigger a reload. The fragment registers on the EventBus in initData
 * and unregisters in onDestroy.
 */
package com.dalritro.pipi.wallpaper.mine

import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import kotlinx.android.synthetic.main.fragment_item_4_mine_has_set.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.MineListView
import unnamed.MinePresenter
import unnamed.PageRecord
import unnamed.keyedTransform

class Item4MineHasSetFragment : BaseFragment(), MineListView {
    /**
     * Selects both the list the presenter loads and which PageRecord events cause a reload;
     * defaults to 0.
     */
    private var type = 0 //类型

    //presenter
    private val minePresenter by lazy { MinePresenter(this) }

    //adapter
    val adapter by lazy { HasSetListAdapter() }

    override fun getLayoutId() = R.layout.fragment_item_4_mine_has_set

    /**
     * 设置类型
     */
    fun setType(type:Int){
        this.type = type
    }

    fun getType(): Int {
        return type
    }

    /**
     * Returns this so the type can be set right after construction, e.g.
     * Item4MineHasSetFragment().type(2).
     */
    fun type(type:Int):Item4MineHasSetFragment{
        this.type = type
        return this
    }

    override fun loadData() {
        super.loadData()
        // Always fetches page 1 with three items, so this is a preview rather than the full
        // history.
        minePresenter.loadHasSetList(1,numPerPage = 3, type = type)
    }

    override fun initView() {
        super.initView()

        // Skips list setup when the fragment has no context.
        context?.let { context ->
            rcvList.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            rcvList.adapter = adapter
        }
    }

    override fun initEvent() {
        super.initEvent()
        // Every item opens the same history screen; the clicked position is ignored and only type
        // is passed on.
        adapter.setOnItemClickListener { _, _, _ ->
            startActivity(
                Intent(
                    requireContext(),
                    HasSetHistoryActivity::class.java
                ).also { intent -> intent.putExtra("".keyedTransform(), type) })
        }
    }

    private fun addEmptyView(){
        val emptyView = LayoutInflater.from(context).inflate(R.layout.empty_mine_set_wallpaper_history,null)
        adapter.setEmptyView(emptyView)
    }

    override fun onDataLoaded(list: ArrayList<WallPaperBean>) {
        // An empty list installs the empty view instead of calling refreshData.
        if (list.size != 0) {
            adapter.refreshData(list)
        } else {
            addEmptyView()
        }
    }

    /**
     * The failure code is not used; a failure looks the same as an empty result.
     */
    override fun onLoadFailed(it: Int) {
        addEmptyView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initData() {
        super.initData()
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(dc: PageRecord) {
        // Events for other positions are ignored, so only the fragment with the matching type
        // reloads.
        if (dc.position == type) {
            loadData()
        }
    }

    override fun onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
