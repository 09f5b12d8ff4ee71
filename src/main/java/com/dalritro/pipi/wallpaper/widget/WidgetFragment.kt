/*
 * Lists nine widget entries and a course entry. Tapping entry n logs a click event and then opens
 * WidgetDetailActivity with type n and a display name for that type, while the course entry opens
 * WidgetCourseAct directly.
 */
package com.dalritro.pipi.wallpaper.widget

import android.content.Intent
import android.widget.LinearLayout

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment

import unnamed.CipherFacade
import unnamed.EventTracker

class WidgetFragment : BaseFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_widget

    /**
     * Uses requireView, so it must run while the fragment has a view; otherwise requireView throws
     * IllegalStateException.
     */
    override fun bindViewClicks() {
        super.bindViewClicks()
        // Each entry's id suffix matches the type it passes, so ll1 to ll9 give types 1 to 9,
        // which WidgetDetailActivity maps to preview images and widget providers.
        requireView().findViewById<LinearLayout>(R.id.ll1).setOnClickListener {
            openWidgetDetail(1)
        }
        requireView().findViewById<LinearLayout>(R.id.ll2).setOnClickListener {
            openWidgetDetail(2)
        }
        requireView().findViewById<LinearLayout>(R.id.ll3).setOnClickListener {
            openWidgetDetail(3)
        }
        requireView().findViewById<LinearLayout>(R.id.ll4).setOnClickListener {
            openWidgetDetail(4)
        }
        requireView().findViewById<LinearLayout>(R.id.ll5).setOnClickListener {
            openWidgetDetail(5)
        }
        requireView().findViewById<LinearLayout>(R.id.ll6).setOnClickListener {
            openWidgetDetail(6)
        }
        requireView().findViewById<LinearLayout>(R.id.ll7).setOnClickListener {
            openWidgetDetail(7)
        }
        requireView().findViewById<LinearLayout>(R.id.ll8).setOnClickListener {
            openWidgetDetail(8)
        }
        requireView().findViewById<LinearLayout>(R.id.ll9).setOnClickListener {
            openWidgetDetail(9)
        }
        requireView().findViewById<LinearLayout>(R.id.llCourse).setOnClickListener {
            startActivity(Intent(requireContext(), WidgetCourseAct::class.java))
        }
    }

    private fun openWidgetDetail(type: Int) {
        val intent = Intent(requireContext(), WidgetDetailActivity::class.java)
        intent.putExtra(CipherFacade.keyedTransform(""), type)
        // Types 1 and 2 share one branch, as do 3 and 4, so each pair gets the same name for the
        // title and the logged property, while the preview and widget still differ by type.
        val widgetName = when(type){
            1 , 2 -> CipherFacade.keyedTransform("")
            3 , 4 -> CipherFacade.keyedTransform("")
            5 -> CipherFacade.keyedTransform("")
            6 -> CipherFacade.keyedTransform("")
            7 -> CipherFacade.keyedTransform("")
            8 -> CipherFacade.keyedTransform("")
            9 -> CipherFacade.keyedTransform("")
            else -> CipherFacade.keyedTransform("")
        }
        intent.putExtra(CipherFacade.keyedTransform(""),widgetName )
        // The event is logged before startActivity, so it is already recorded even if the launch
        // then fails.
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""), EventTracker.buildProperties(
                CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                widgetName)
        )
        startActivity(intent)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
