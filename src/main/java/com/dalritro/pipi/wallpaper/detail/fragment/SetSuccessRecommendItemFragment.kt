/*
 * Shows a two-column grid of recommended wallpapers after a wallpaper is set. postData requests a
 * list using selectedBean's execId, fromPage and an offline id that depends on scene, and the
 * callback fills the adapter and hides the loading view. Taps forward the tapped bean and fromPage
 * to itemClickListener. Callers should set selectedBean, scene and fromPage before the fragment
 * loads data or builds its list.
 */
package com.dalritro.pipi.wallpaper.detail.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.detail.adapter.SetSuccessRecommendListAdapter
import kotlinx.android.synthetic.main.fragment_set_success_recommend_item.*
import unnamed.CipherFacade
import unnamed.RequestHelper
import unnamed.SuccessRecommendClickCallback

/**
 * desc   : 设置成功后推荐的列表项 Fragment
 */
class SetSuccessRecommendItemFragment : BaseFragment() {
    var selectedBean: BaseBean? = null

    var itemClickListener: SuccessRecommendClickCallback? = null

    var fromPage = ""

    var scene: SetSuccessScene = SetSuccessScene.DYNAMIC_WALLPAPER

    private val repository = RequestHelper()
    /**
     * The lazy initializer reads fromPage once, on first access, so later changes to fromPage
     * never reach the adapter.
     */
    private val adapter by lazy { SetSuccessRecommendListAdapter(fromPage) }

    override fun getLayoutId(): Int =
        R.layout.fragment_set_success_recommend_item

    override fun postData() {
        super.postData()
        // With no selectedBean no request is made, and this class never hides the loading view.
        selectedBean?.let {
            // Each of the four named scenes gets its own decoded offline id, and any other scene
            // passes an empty string.
            val offLineWallpaperId = when (scene) {
                SetSuccessScene.DYNAMIC_WALLPAPER -> {
                    CipherFacade.decode("")
                }

                SetSuccessScene.TEXT_LOCK -> {
                    CipherFacade.decode("")
                }

                SetSuccessScene.DECORATE_WALLPAPER -> {
                    CipherFacade.decode("")
                }

                SetSuccessScene.DESKTOP_THEME -> {
                    CipherFacade.decode("")
                }

                else -> ""
            }
            // The callback may arrive after the view is destroyed, so the view check keeps rcvList
            // and loading from being touched then; a null list is ignored.
            repository.requestWallpaperList(it.execId, fromPage, offLineWallpaperId) { list ->
                if (view != null) list?.deliverList()
            }
        }
    }

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        rcvList.layoutManager = GridLayoutManager(requireActivity(), 2)
        rcvList.adapter = adapter
    }

    override fun setupItemClicks() {
        super.setupItemClicks()
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.data[position]
            itemClickListener?.onItemClick(bean, fromPage)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Replaces the adapter's whole contents with a mutable copy rather than appending.
     */
    private fun List<BaseBean>.deliverList() {
        loading.visibility = View.GONE
        adapter.setNewData(this.toMutableList())
    }
}
