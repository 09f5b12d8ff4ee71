/*
 * Lists a theme's widgets in a vertical RecyclerView and shows an underlined guide text that opens
 * a course dialog when tapped. theme must be assigned before initViews, because the lazy adapter
 * captures it on first access and the widget list is read from it there.
 */
package com.dalritro.pipi.wallpaper.theme

import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SpanUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.widget.WidgetListAdapter

import unnamed.CourseDialogHelper
import unnamed.CipherFacade

class ThemeSetWidgetItemFragment : BaseFragment() {
    var theme: ThemeBean? = null
    /**
     * Built on first access with whatever theme holds at that moment; assigning a new theme later
     * does not reach the adapter.
     */
    val adapter by lazy { WidgetListAdapter(0, null, theme, null) }
    override fun getLayoutId(): Int {
        return R.layout.fragment_theme_set_widget_item
    }

    override fun initData() {
        super.initData()
    }

    override fun initViews() {
        super.initViews()
        requireView().findViewById<RecyclerView>(R.id.rcvList).layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rcvList).adapter = adapter
        // A null widget list leaves the adapter unchanged.
        theme?.widgets?.let {
            adapter.setList(it)
        }
        SpanUtils.with(requireView().findViewById<TextView>(R.id.tvGuide)).append(
            CipherFacade.decrypt("")
        )
            .setUnderline()
            .create()
    }

    override fun initListeners() {
        super.initListeners()
        requireView().findViewById<TextView>(R.id.tvGuide)
            .setOnClickListener {
                CourseDialogHelper.showAssorted(requireContext())
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
