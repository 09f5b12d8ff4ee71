/*
 * Shows guest-mode wallpapers in a two-column grid filled by one request. loadData shows a
 * progress bar and calls ApiEndpoints().request. On success it parses a JSON array field into
 * WallPaperBean items, puts them in the adapter and adds a footer. On failure it shows the
 * no-network panel, and tapping that panel runs loadData again. Tapping an item opens the detail
 * screen with the whole list and the tapped position. Back press shows an exit dialog instead of
 * closing the activity.
 */
package com.dalritro.pipi.wallpaper.guest

import unnamed.request
import unnamed.DialogBuilder
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.elment.ExitDialog
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlinx.android.synthetic.main.activity_guest_mode_wallpaper_list.*
import org.json.JSONObject
import unnamed.ApiCallbacks
import unnamed.ApiEndpoints
import unnamed.CipherFacade
import unnamed.PagedWallpapers

class GuestModeWallpaperListAct : BaseActivity() {
    /**
     * The adapter is built on first access through adapter, starting from an empty list that
     * onSuccess later replaces.
     */
    private val adapterHolder = lazy {
        WallPaperListAdapter(this, ArrayList(), false)
    }

    val adapter: WallPaperListAdapter
        get() = adapterHolder.value

    override fun getLayoutId(): Int =
        R.layout.activity_guest_mode_wallpaper_list

    /**
     * super.onBackPressed is never called, so back does not finish the activity here; ExitDialog
     * is shown instead.
     */
    override fun onBackPressed() {
        DialogBuilder(this).setDialog(ExitDialog(this, false)).show()
    }

    override fun initView() {
        super.initView()
        llBackTitle.visibility = View.GONE
        tvTitle.text = CipherFacade.decode("")
        rcvList.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        rcvList.adapter = adapter
    }

    override fun initListener() {
        super.initListener()
        adapter.setOnItemClickListener { _, _, position ->
            val wallpapers = ArrayList(adapter.data.toList())
            DetailPresenter.launch(this@GuestModeWallpaperListAct, PagedWallpapers(wallpapers, position), pageTag = PageTag.GUEST)
        }
        clNoNetRoot.setOnClickListener { loadData() }
    }

    override fun loadData() {
        super.loadData()
        AppManager.showProgressBar(activity = this)
        ApiEndpoints().request(object : ApiCallbacks.RedPackageCallback {
            override fun onFailure(response: JSONObject?) {
                // The progress bar from loadData is hidden on failure as well as on success, so it
                // never stays on screen after a reply.
                AppManager.hideProgressBar(this@GuestModeWallpaperListAct)
                clNoNetRoot.visibility = View.VISIBLE
            }

            override fun onSuccess(response: JSONObject?) {
                clNoNetRoot.visibility = View.GONE
                AppManager.hideProgressBar(this@GuestModeWallpaperListAct)
                // The key comes from CipherFacade.decode. With a null response, data and
                // wallpapers stay null and setList receives null.
                val data = response?.optString(CipherFacade.decode(""))
                val wallpapers = data?.let {
                    GsonUtils.fromJson<ArrayList<WallPaperBean>>(it, GsonUtils.getListType(WallPaperBean::class.java))
                }
                adapter.setList(wallpapers)
                // The footer is added only after the list is set, so it sits below the loaded
                // wallpapers.
                adapter.addFooterView(getFootView())
            }

        })
    }

    private fun getFootView(): View {
        val view = LayoutInflater.from(this).inflate(R.layout.layout_guest_mode_foot_view, null)
        // The "get more" button passes this activity to AppManager.runWithActivity.
        view.findViewById<TextView>(R.id.tvGetMore).setOnClickListener {
            AppManager.runWithActivity(this)
        }
        return view
    }
}
