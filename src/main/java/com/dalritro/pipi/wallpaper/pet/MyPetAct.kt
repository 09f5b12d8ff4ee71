/*
 * A screen that lists the user's pets in a three-column grid, backed by MyPetAdapter and driven by
 * MyPetPresenter through the MyPetView callbacks. initPresenter registers with EventBus and
 * attaches the presenter, and onDestroy unregisters, so the registration lasts for the activity's
 * lifetime. Presenter results arrive either in showPetList, which hides the progress bar and the
 * no-network panel and swaps in the data, or in showNetError, which shows the panel. Tapping the
 * panel calls onRetry, which shows the progress bar and asks the presenter to load again. A
 * PetChangedEvent redraws all rows, and tapping a row passes that pet to PetManager.requestAddPet.
 */
package com.dalritro.pipi.wallpaper.pet

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseActivity
import kotlinx.android.synthetic.main.activity_my_pet.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.MyPetPresenter
import unnamed.MyPetView
import unnamed.PetChangedEvent
import unnamed.PetManager

/**
 * 我的宠物列表
 */

class MyPetAct : BaseActivity(), MyPetView {

    var adapter = MyPetAdapter()

    var presenter = MyPetPresenter()

    override fun getLayoutId(): Int {
        return R.layout.activity_my_pet
    }

    override fun initPresenter() {
        super.initPresenter()
        /*
        注册EventBus
         */
        EventBus.getDefault().register(this)
        /*
        绑定presenter
         */
        presenter.attachView(this)
    }


    /**
     * The event is delivered on the main thread, so the adapter can be touched here even when the
     * event is posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(cmdEvent: PetChangedEvent) {
        if (adapter != null) {
            // A full refresh is needed because each row's in-use labels are computed from
            // PetManager at bind time and are not stored in the list data.
            adapter!!.notifyDataSetChanged();
        }
    }

    override fun onStart() {
        super.onStart()
        EventTracker.trackEvent(
            CipherFacade.decrypt(""),
            EventTracker.buildProperties(
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt("")
            )
        )
    }

    /**
     * @param data 数据
     */
    override fun showPetList(data: ArrayList<PetBean>) {
        AppManager.hideProgressBar()
        clNoNetRoot.visibility = View.GONE
        // setNewData replaces the whole list rather than appending to it.
        adapter.setNewData(data)
    }

    override fun initView() {
        super.initView()
        rcvMyPetList.layoutManager = GridLayoutManager(this, 3)
        rcvMyPetList.adapter = adapter
    }

    override fun showNetError(errorCode: Int) {
        AppManager.hideProgressBar()
        clNoNetRoot.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initListener() {
        super.initListener()
        clNoNetRoot.setOnClickListener {
            // Taps that come within 1000 ms of the last accepted tap on this view are dropped, so
            // repeated taps do not start several loads.
            if (!DebouncingUtils.isValid(clNoNetRoot,1000)){
                return@setOnClickListener
            }
            onNoNetRetryClick(it)
        }
        imgClose.setOnClickListener {
            onCloseClick(it)
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            onPetItemClick(adapter, view, position)
        }
    }

    /**
     * 网络错误的重试事件
     */
    override fun onRetry() {
        super.onRetry()
        AppManager.showProgressBar()
        presenter.loadPets()
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onPetItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The row is read through the activity's adapter field, not the lambda's adapter
        // parameter, because the parameter is a BaseQuickAdapter<*, *> and would not yield a typed
        // PetBean.
        val item = this.adapter.data[position]
        EventTracker.trackEvent(
            CipherFacade.decrypt(""),
            EventTracker.buildProperties(
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                CipherFacade.decrypt(""),
                item.wallpaperName.toString()
            )
        )
        PetManager.requestAddPet(this, item)
    }

    private fun onNoNetRetryClick(view: View) {
        onRetry()
    }

}
