package com.dalritro.pipi.wallpaper.widget

import android.appwidget.AppWidgetManager
import com.gallarex.xdzmbz.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.EventBus2

@RunWith(RobolectricTestRunner::class)
class LegacyWidgetsTest {

    @Test
    fun placedIconWidget_isRendered_andWidgetServiceTimerRefreshesIt() {
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        widgets.setAlwaysRecreateViewsDuringUpdate(true)
        // Placing the widget: the launcher calls AppIconWidget.onUpdate. Its code and every code name in
        // WidgetRemoteViewsFactory are hidden (blank), so it takes the first branch (TextWidgetViews, the
        // cover-picture views): their layout with the picture slot is pushed for this widget's id.
        val id = widgets.createWidget(AppIconWidget::class.java, android.R.layout.simple_list_item_1)
        val placed = widgets.getViewFor(id)
        val picture = placed.findViewById<android.view.View>(R.id.imgSet)
        assertNotNull(picture)

        // Tapping the picture opens the widget screen.
        picture.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(MyWidgetAct::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)

        // WidgetService's timer ticks every second; these views refresh every 2 s, so tick 1 pushes nothing…
        EventBus2.refreshWidgets(1)
        ShadowLooper.idleMainLooper()
        assertSame(placed, widgets.getViewFor(id))
        // …and tick 2 pushes the views again.
        EventBus2.refreshWidgets(2)
        ShadowLooper.idleMainLooper()
        assertNotSame(placed, widgets.getViewFor(id))
        assertNotNull(widgets.getViewFor(id).findViewById<android.view.View>(R.id.imgSet))
    }
}
