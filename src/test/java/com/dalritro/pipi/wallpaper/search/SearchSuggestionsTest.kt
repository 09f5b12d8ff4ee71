// Search suggestions: the hot-word list numbers its rows, marks the top three ranks and highlights type-2 words.
package com.dalritro.pipi.wallpaper.search

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.search.adapter.SearchGuessListAdapter
import com.dalritro.pipi.wallpaper.search.bean.SearchGuessItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Runs the hot-word adapter on its own, in a plain Activity under the bare Application, so no app
 * start-up code is involved.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchSuggestionsTest {
    private fun item(name: String, type: Int) = SearchGuessItem().apply { guessName = name; this.type = type }

    /**
     * Builds a 1080x8000 list with a vertical layout manager, hands it the rows, then measures and
     * lays it out by hand so that view holders exist before any row is read.
     */
    private fun bind(items: List<SearchGuessItem>): RecyclerView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The theme is set on the activity so the rows are inflated under the app's theme and not
        // the plain Activity's default one.
        activity.setTheme(R.style.AppTheme)
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        val adapter = SearchGuessListAdapter()
        list.adapter = adapter
        activity.setContentView(list, ViewGroup.LayoutParams(1080, 8000))
        adapter.setList(items)
        // Runs whatever is queued on the main looper before the first measure, so the layout pass
        // sees the adapter's current rows.
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        return list
    }

    /** The rows are as tall as the list, so each is scrolled into view before it is read. */
    private fun row(list: RecyclerView, i: Int): View {
        // scrollToPosition only records the wanted position; the measure and layout that follow
        // apply it, so the row at i gets bound.
        list.scrollToPosition(i)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        // Fails with a null error if row i was not laid out by the pass above.
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    @Test
    fun rowsAreNumberedAndHighlighted() {
        // One type-2 word first and three type-0 words, so row 0 is the only highlighted one and
        // row 3, the first past the top three, should show its position plus one, "4".
        val list = bind(listOf(item("sea", 2), item("cat", 0), item("sky", 0), item("car", 0)))
        assertEquals("sea", row(list, 0).findViewById<TextView>(R.id.tvTagName).text.toString())
        assertEquals("4", row(list, 3).findViewById<TextView>(R.id.imgRankNum).text.toString())
        val hot = row(list, 0).findViewById<TextView>(R.id.tvTagName).currentTextColor
        val plain = row(list, 1).findViewById<TextView>(R.id.tvTagName).currentTextColor
        assertNotEquals(hot, plain)
        // Reads the rank colour of rows 0, 1 and 2 into a set; a set of 3 means each of the top
        // three ranks has its own colour.
        val ranks = (0..2).map { row(list, it).findViewById<TextView>(R.id.imgRankNum).currentTextColor }.toSet()
        assertEquals(3, ranks.size)
    }
}
