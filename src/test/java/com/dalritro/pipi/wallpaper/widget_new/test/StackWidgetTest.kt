/*
 * Checks the two halves of the stack widget separately. First, the shadow AppWidgetManager creates
 * a widget for StackWidgetProvider, and a StackView must be found in its rendered views. Then
 * GirdWidgetService is started directly and its factory is asked for rows. As a widget host would,
 * the test calls onCreate on the factory before count and getViewAt.
 */
package com.dalritro.pipi.wallpaper.widget_new.test

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.StackView
import androidx.test.core.app.ApplicationProvider
import com.dalritro.pipi.wallpaper.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Stack widget: the provider renders the stack layout, its service's factory fills the rows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StackWidgetTest {

    @Test
    fun providerRendersStackAndServiceFillsRows() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val manager = shadowOf(AppWidgetManager.getInstance(context))
        val widgetId = manager.createWidget(StackWidgetProvider::class.java, R.layout.test_widget_layout)
        assertNotNull(manager.getViewFor(widgetId).findViewById<StackView>(com.gallarex.xdzmbz.R.id.stack_view))

        val service = Robolectric.setupService(GirdWidgetService::class.java)
        val factory = service.onGetViewFactory(Intent(context, GirdWidgetService::class.java))
        factory.onCreate()
        assertEquals(10, factory.count)
        // Row 3's remote views are inflated into a throwaway FrameLayout so its text can be read:
        // the index followed by an exclamation mark.
        val row = factory.getViewAt(3).also { assertEquals(R.layout.test_widget_item, it.layoutId) }
        assertEquals("3!", row.apply(context, android.widget.FrameLayout(context)).findViewById<android.widget.TextView>(com.gallarex.xdzmbz.R.id.widget_item).text.toString())
    }
}
