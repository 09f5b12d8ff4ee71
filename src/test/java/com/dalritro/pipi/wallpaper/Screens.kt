package com.dalritro.pipi.wallpaper

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import org.robolectric.Shadows.shadowOf

/** What the job tests do with a screen: lay it out at phone size, find a view in it, wait for its answers. */
object Screens {
    /** Lays [view] out at 1080x1920 and runs what that posted (a list then binds its visible rows). */
    fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The first view of [type] in [view]'s tree, or null. */
    fun find(view: View?, type: Class<*>): View? {
        if (view == null || type.isInstance(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    /** The latest toast's text (the toast library shows it in a view of its own). */
    fun latestToastText(): String? =
        (find(org.robolectric.shadows.ShadowToast.getLatestToast()?.view, android.widget.TextView::class.java) as? android.widget.TextView)?.text?.toString()

    /** Answers come on worker threads: runs the main looper until [done] or 15 s, then once more. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
