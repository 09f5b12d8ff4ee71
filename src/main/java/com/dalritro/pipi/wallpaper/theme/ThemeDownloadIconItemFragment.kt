/*
 * Shows the apps of one theme in a four-column selectable grid and downloads the selected apps'
 * icons when the save button is pressed. The adapter is filled from `theme.apps` in loadData, and
 * each item's `select` flag is the selection state. Both toggleAllSelect and getSelectedApps read
 * and write that flag. Pressing save logs an event, then requestDownload asks for permission and
 * hands the selected apps to ThemeDownloadHelper. Its callback logs a second event and shows a
 * toast.
 */
package com.dalritro.pipi.wallpaper.theme

import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.expand.setGroupClickListener
import com.dalritro.pipi.wallpaper.base.utils.permission.PermissionHelper
import kotlinx.android.synthetic.main.fragment_theme_download_icon_item.*
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.ResultCallback

class ThemeDownloadIconItemFragment : BaseFragment() {

    /**
     * Must be set before loadData runs; while it is null the grid stays empty and a granted
     * download does nothing.
     */
    var theme: ThemeBean? = null
    /**
     * Created on first access, so initView, loadData and the selection methods all share one
     * adapter instance.
     */
    private val adapterDelegate = lazy { DownLoadIconListAdapter() }
    val adapter: DownLoadIconListAdapter
        get() = adapterDelegate.value as DownLoadIconListAdapter

    override fun getLayoutId() = R.layout.fragment_theme_download_icon_item

    override fun onStart() {
        super.onStart()
    }

    override fun loadData() {
        super.loadData()
        // If the theme or its app list is null, setList is skipped and the adapter keeps whatever
        // list it already had.
        theme?.apps?.let { adapter.setList(it) }
    }

    override fun initView() {
        super.initView()
        rcvList.layoutManager = GridLayoutManager(requireContext(), 4)
        rcvList.adapter = adapter
    }

    override fun initListener() {
        super.initListener()
        tvSave.setOnClickListener {
            // The event is logged on every press, even when nothing is selected and
            // requestDownload only shows a toast.
            EventTracker.track(
                CipherFacade.decode(""),
                EventTracker.buildParams(
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    CipherFacade.decode(""),
                    "${theme?.id ?: ""}"
                )
            )
            requestDownload()
        }
        setGroupClickListener(gpAllSelect) {
            toggleAllSelect()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun requestDownload() {
        // The selection is captured before the permission prompt, so changes made while the prompt
        // is open are not downloaded.
        val selectedApps = getSelectedApps()
        if (selectedApps.isNotEmpty()) {
            PermissionHelper.requestPermission4RW(requireActivity(), object :
                PermissionHelper.PermissionCallback {

                override fun onGranted() {
                    // Theme and context are checked again here because onGranted can run later; if
                    // either is null, no download starts.
                    this@ThemeDownloadIconItemFragment.theme?.let { theme ->
                        context?.let {
                            // The targets are built from the captured selection, and startDownload
                            // is called right away on the new helper.
                            ThemeDownloadHelper(
                                ThemeDownloadHelper.buildAppTargets(
                                    it,
                                    selectedApps,
                                    theme
                                ), object : ResultCallback<Int> {
                                    override fun call(count: Int) {
                                        EventTracker.track(
                                            CipherFacade.decode(""),
                                            EventTracker.buildParams(
                                                CipherFacade.decode(""),
                                                CipherFacade.decode(""),
                                                CipherFacade.decode(""),
                                                CipherFacade.decode(""),
                                                "${this@ThemeDownloadIconItemFragment.theme?.id ?: ""}"
                                            )
                                        )
                                        ToastUtils.showShort(CipherFacade.decode(""))
                                    }
                                }).let { downloadHelper ->
                                downloadHelper.startDownload()
                            }
                        }
                    }
                }

                override fun onDenied() {
                }

            })
        } else {
            // With no app selected, no permission request is made.
            ToastUtils.showShort(CipherFacade.decode(""))
        }
    }

    private fun toggleAllSelect() {
        // On an empty list the method returns early, so neither the flag nor the icon changes.
        if (adapter.data.size <= 0) {
            return
        }
        if (allSelected) {
            allSelected = false
            tvAllSelectImage.setBackgroundResource(R.mipmap.ic_decorate_choose_no)
        } else {
            allSelected = true
            tvAllSelectImage.setBackgroundResource(R.mipmap.ic_decorate_choose_yes)
        }
        // Every item gets the new flag value, whatever its own state was. For example, with 3
        // items of which 1 is selected and allSelected false, all 3 become selected.
        adapter.data.forEach {
            it.select = allSelected
        }
        // A full refresh is used because every item may have changed.
        adapter.notifyDataSetChanged()
    }

    /**
     * Starts false and changes only in toggleAllSelect.
     */
    private var allSelected = false

    /**
     * Returns a new list of the selected apps, in adapter order.
     */
    private fun getSelectedApps(): ArrayList<AppInfoBean> {
        val selectApps = arrayListOf<AppInfoBean>()
        adapter.data.forEach { app ->
            if (app.select) {
                selectApps.add(app)
            }
        }
        return selectApps
    }

}
