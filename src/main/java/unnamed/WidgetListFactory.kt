/*
 * Feeds a collection widget a fixed list of ten text rows. onCreate builds the rows, and the host
 * then asks for a count and for a view at each position. Each row carries a fill-in intent holding
 * its position, so the list's template pending intent can tell which row was tapped. onDestroy
 * empties the list.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.gallarex.xdzmbz.R

class WidgetListFactory(private val context: Context, intent: Intent) : RemoteViewsService.RemoteViewsFactory {

    private val items = mutableListOf<WidgetItem>()
    /**
     * Read once from the launching intent's extras, and 0 when the extra is absent.
     */
    private val index: Int

    init {
        index = intent.getIntExtra(CipherFacade.buildKey(""), 0)
    }

    companion object {
        private const val ITEM_COUNT = 10
    }

    override fun getViewAt(position: Int): RemoteViews {
        val row = RemoteViews(context.packageName, R.layout.test_widget_item)
        // Indexes the list filled in onCreate; getCount reports ITEM_COUNT, so positions 0 to 9
        // are valid only while that list is filled.
        val widgetItem = items[position]
        row.setTextViewText(R.id.widget_item, widgetItem.text)

        val extras = Bundle()
        extras.putInt(CipherFacade.buildKey(""), position)
        val fillIn = Intent()
        fillIn.putExtras(extras)
        row.setOnClickFillInIntent(R.id.widget_item, fillIn)
        return row
    }

    override fun onCreate() {
        for (i in 0 until ITEM_COUNT)
            // Row labels run from "0!" through "9!".
            items += WidgetItem("$i!")
        try {
            // Blocks the calling thread for three seconds before onCreate returns.
            Thread.sleep(3000)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    override fun getLoadingView(): RemoteViews? {
        // Returning null lets the widget host show its default loading view.
        return null
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onDataSetChanged() {
    }

    override fun hasStableIds(): Boolean {
        // Ids are the positions themselves, so they stay stable only while the row order is fixed.
        return true
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    override fun getCount(): Int {
        return ITEM_COUNT
    }

    override fun onDestroy() {
        items.clear()
    }
}
