/*
 * Shows a theme's wallpaper images and widget cover images in a vertical list and lets the user
 * save them. initData turns themeBean into PreviewItem entries for the adapter. Tapping save
 * records an analytics event and calls downloadTheme. That method checks there is something to
 * save, requests read/write permission, and passes the theme's targets to ThemeDownloadHelper. The
 * helper's callback records a second event and shows a toast.
 */
package com.dalritro.pipi.wallpaper.theme

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.utils.permission.PermissionHelper
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.PreviewItem
import unnamed.ResultCallback

class ThemeDownloadWidgetItemFragment : BaseFragment() {

    /**
     * Set from outside before the view is built; if it is null, the list stays empty and saving
     * stops at the count check.
     */
    var themeBean:ThemeBean?=null

    private val adapter = ThemeDownloadWidgetAdapter()


    override fun onStart() {
        super.onStart()
    }

    /**
     * Wallpapers come first, then widgets. The return@forEach skips only a widget with a null
     * cover, so 2 wallpapers plus 3 widgets, one without a cover, give 4 items.
     */
    override fun initData() {
        // 适配器数据变更
        val itemList = arrayListOf<PreviewItem>()
        themeBean?.wps?.forEach {
            itemList.add(PreviewItem(it.wpUrl))
        }
        themeBean?.widgets?.forEach {
            itemList.add(PreviewItem(it.coverUrl ?: return@forEach))
        }
        adapter.setList(itemList)
    }

    /**
     * Runs only while the view exists, since view!! throws otherwise.
     */
    override fun initRecyclerView() {
        view!!.findViewById<RecyclerView>(R.id.widgetDownloadRecyclerView)!!.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.widgetDownloadRecyclerView)!!.adapter = adapter
    }

    override fun initListener() {
        view!!.findViewById<TextView>(R.id.tvSave)!!.setOnClickListener {
            //保存小部件
            EventTracker.trackEvent(
                CipherFacade.decrypt(""),
                EventTracker.buildProperties(
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    CipherFacade.decrypt(""),
                    (themeBean?.id ?: "").toString()
                )
            )
            downloadTheme()
        }
    }


    private fun downloadTheme(){

        // Counts every widget, including those without a cover, so 0 wallpapers and 1 coverless
        // widget give 1, and the download still starts.
        val count = (themeBean?.wps?.size ?: 0) + (themeBean?.widgets?.size ?: 0)
        if(count <= 0){
            ToastUtils.showShort(CipherFacade.decrypt(""))
            return
        }

        PermissionHelper.requestPermission4RW(requireActivity(),object : PermissionHelper.PermissionCallback {
            override fun onGranted() {
                themeBean?.let {
                    // If the fragment is already detached, context is null and nothing happens.
                    context?.let { it1 ->
                        ThemeDownloadHelper(
                            ThemeDownloadHelper.buildThemeTargets(it1,it),
                            object : ResultCallback<Int> {
                                // The code value is not inspected; every result logs the same
                                // event and toast.
                                override fun call(code: Int) {
                                    EventTracker.trackEvent(
                                        CipherFacade.decrypt(""),
                                        EventTracker.buildProperties(
                                            CipherFacade.decrypt(""),
                                            CipherFacade.decrypt(""),
                                            CipherFacade.decrypt(""),
                                            CipherFacade.decrypt(""),
                                            (themeBean?.id ?: "").toString()
                                        )
                                    )
                                    ToastUtils.showShort(CipherFacade.decrypt(""))
                                }
                            }).startDownload()
                    }
                }

            }

            override fun onDenied() {

            }
        })

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_theme_download_widget_item
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
