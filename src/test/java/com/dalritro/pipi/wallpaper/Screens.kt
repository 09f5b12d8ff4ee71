package com.dalritro.pipi.wallpaper

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** What the job tests do with a screen: lay it out at phone size, find a view in it, wait for its answers. */
object Screens {
    /** Lays [view] out at 1080x1920 and (if [idle]) runs what that posted (a list then binds its visible rows). */
    fun layOut(view: View, idle: Boolean = true) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        if (idle) shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps [view] as a user could: lays its root out at 1080x1920, asserts it shown, sized and on the window (or in a scroller). */
    fun tap(view: View): Boolean {
        val root = view.rootView
        // a window added but not drawn yet draws its first frame; no idle after: the window would lay it out at its own size again
        if (!root.isAttachedToWindow && root.parent != null) shadowOf(Looper.getMainLooper()).idle()
        layOut(root, idle = false)
        val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.javaClass.simpleName)
        val up = generateSequence(view) { it.parent as? View }.toList()
        assertTrue("$name is not shown", up.last() === root && up.all { it.visibility == View.VISIBLE })
        assertTrue("$name measures ${view.width}x${view.height}", view.width > 0 && view.height > 0)
        // the window's coordinates; a root with no window (a screen created but not shown) gives its own
        val at = Rect(0, 0, view.width, view.height).apply {
            if (view.isAttachedToWindow) IntArray(2).also { view.getLocationInWindow(it) }.let { offset(it[0], it[1]) }
            else if (view !== root) (root as ViewGroup).offsetDescendantRectToMyCoords(view, this)
        }
        val scrolls = up.drop(1).any { it is ScrollView || it is HorizontalScrollView || it is NestedScrollView || it is RecyclerView }
        assertTrue("$name lies off the window at $at", scrolls || at.intersects(0, 0, 1080, 1920))
        return view.performClick()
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
