// Text lock rules: a pattern is drawn twice to be kept; unlocking refuses a wrong pattern and accepts the kept one.
package com.dalritro.pipi.wallpaper.textlock.widget

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextLockerViewTest {

    private lateinit var view: TextLockerView
    private val states = mutableListOf<LockViewState>()

    @Before
    fun setUp() {
        // attached to a window, as on the lock screen: the view's unfreeze timer runs only then
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        view = TextLockerView(activity)
        activity.setContentView(view, ViewGroup.LayoutParams(900, 900))
        val spec = View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY)
        view.measure(spec, spec)
        view.layout(0, 0, 900, 900)
        view.draw(Canvas(Bitmap.createBitmap(900, 900, Bitmap.Config.ARGB_8888)))
        view.setLockViewStateChangeListener { states.add(it) }
    }

    /** Centre of grid cell [index] (3x3 cells, centres at 1/8, 4/8 and 7/8 of the side). */
    private fun centre(index: Int): Pair<Float, Float> =
        Pair((index % 3 * 3 + 1) * 112.5f, (index / 3 * 3 + 1) * 112.5f)

    private fun swipe(vararg cells: Int) {
        val t = SystemClock.uptimeMillis()
        cells.forEachIndexed { i, cell ->
            val (x, y) = centre(cell)
            val action = when (i) {
                0 -> MotionEvent.ACTION_DOWN
                cells.size - 1 -> MotionEvent.ACTION_UP
                else -> MotionEvent.ACTION_MOVE
            }
            view.onTouchEvent(MotionEvent.obtain(t, t + i * 10L, action, x, y, 0))
        }
        // the view freezes after each gesture, then clears itself
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    private fun keepPattern(vararg cells: Int) {
        view.setMode(LockViewMode.DRAW_LINE)
        swipe(*cells)
        swipe(*cells)
    }

    @Test
    fun patternDrawnTwiceIsKeptAndUnlocks() {
        keepPattern(0, 1, 2, 5)
        assertEquals(
            listOf(LockViewState.FINISH_DRAW_LINE_FOR_FIRST, LockViewState.FINISH_DRAW_LINE_FOR_SECOND),
            states
        )
        assertEquals(LockViewMode.INPUT_TEXT, view.curMode)

        states.clear()
        view.setMode(LockViewMode.UNLOCK)
        swipe(0, 3, 6)
        swipe(0, 1, 2, 5)
        assertEquals(listOf(LockViewState.ERROR_UNLOCK, LockViewState.FINISH_UNLOCK), states)
    }

    @Test
    fun differentSecondDrawingIsRefused() {
        view.setMode(LockViewMode.DRAW_LINE)
        swipe(0, 4, 8)
        swipe(2, 4, 6)
        assertEquals(
            listOf(LockViewState.FINISH_DRAW_LINE_FOR_FIRST, LockViewState.ERROR_DRAW_LINE_FOR_SECOND),
            states
        )
        // nothing was kept, so no pattern unlocks
        states.clear()
        view.setMode(LockViewMode.UNLOCK)
        swipe(0, 4, 8)
        assertEquals(listOf(LockViewState.ERROR_UNLOCK), states)
    }

    @Test
    fun exactWidthWithAnOpenHeight_measuresASquareOfTheWidth() {
        val width = View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY)
        // a wrap-content height under a taller parent, and a height left open (as in a scrolling parent)
        for (height in listOf(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))) {
            view.measure(width, height)
            assertEquals(900, view.measuredWidth)
            assertEquals(900, view.measuredHeight)
        }
    }
}
