/*
 * Feeds a ViewPager2 from a list of fragment instances that the caller supplies, so each page
 * index maps directly to one stored fragment. The secondary constructors take the fragment manager
 * and lifecycle from a parent fragment or an activity. setFragments and addFragment return the
 * adapter so calls can be chained.
 */
package com.dalritro.pipi.wallpaper.main.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.util.ArrayList

class ViewPagerFragmentAdapter : FragmentStateAdapter {
    private val fragments = ArrayList<Fragment>()

    constructor(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : super(fragmentManager, lifecycle)

    constructor(fragment: Fragment) : this(
        fragment.childFragmentManager,
        fragment.lifecycle
    )

    constructor(appCompatActivity: FragmentActivity) : this(
        appCompatActivity.supportFragmentManager,
        appCompatActivity.lifecycle
    )

    override fun createFragment(position: Int): Fragment {
        // Returns the stored instance instead of building a new one. The position must be below
        // the list size.
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setFragments(fragments: List<Fragment>): ViewPagerFragmentAdapter {
        // Clearing first replaces the previous pages instead of adding to them. No change
        // notification is sent here.
        this.fragments.clear()
        this.fragments.addAll(fragments)
        return this
    }

    fun addFragment(fragment: Fragment): ViewPagerFragmentAdapter {
        fragments.add(fragment)
        return this
    }
}
