package com.dalritro.pipi.wallpaper.widget

import com.dalritro.pipi.wallpaper.Screens
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.custom.ChargeProgressView
import com.gallarex.xdzmbz.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.CalendarData
import unnamed.CipherFacade
import unnamed.ClockRemoteViews
import unnamed.ClockWidgetViews
import unnamed.CountdownWidgetViews
import unnamed.DayWidgetViews3
import unnamed.EventBus2
import unnamed.FlipClockViews
import unnamed.LunarWidgetViews
import unnamed.MonthWidgetViews
import unnamed.NoteWidgetViews
import unnamed.ScheduleWidgetViews
import unnamed.SimpleWidgetViews
import unnamed.StopwatchWidgetViews
import unnamed.TimerWidgetViews
import unnamed.TodoWidgetViews
import unnamed.WeatherWidgetViews
import unnamed.WidgetConfig
import unnamed.YearWidgetViews
import java.util.Date

/** The launcher's side of AppWidgetManager.updateAppWidget(provider, views), which Robolectric leaves out: each bound id shows the views. */
@Implements(AppWidgetManager::class)
class ProviderUpdates : ShadowAppWidgetManager() {
    @Implementation
    protected fun updateAppWidget(provider: ComponentName, views: RemoteViews) = getAppWidgetIds(provider).forEach { updateAppWidget(it, views) }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ProviderUpdates::class])
class LegacyWidgetsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))

    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    @org.junit.After
    fun forgetThisTestsPreferences() = SPUtils.getInstance().clear()

    /** The launcher binds [ids] to the [provider] the manifest declares for APPWIDGET_UPDATE and sends it the update. */
    private fun place(provider: Class<*>, vararg ids: Int) {
        ids.forEach { widgets.bindAppWidgetId(it, ComponentName(app, provider)) }
        val update = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        shadowOf(app).registeredReceivers.single { it.broadcastReceiver.javaClass == provider && it.intentFilter.hasAction(update.action) }
            .broadcastReceiver.onReceive(app, update)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun placedWidgets_showTheirViews_openTheirScreens_andRefreshOnTheServiceTimer() {
        widgets.setAlwaysRecreateViewsDuringUpdate(true)
        // Two info widgets (AppWidget1): the date with the week and lunar day, the battery and storage.
        place(AppWidget1::class.java, 11, 12)
        val info = widgets.getViewFor(12)
        assertTrue(info.findViewById<TextView>(R.id.tvDate).text.contains(TimeUtils.getChineseWeek(Date())))
        assertEquals("0%", info.findViewById<TextView>(R.id.tvChargeNum).text.toString())
        info.findViewById<android.view.View>(R.id.rootView).performClick()
        assertEquals(MyLauncherActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)

        // The icon widget: its code (and every code name in WidgetRemoteViewsFactory) is hidden (blank), so it takes
        // the first branch, the cover-picture views; a bean with no cover (the harmless mistake) loads no picture.
        place(AppIconWidget::class.java, 21)
        val icon = widgets.getViewFor(21)
        val picture = icon.findViewById<ImageView>(R.id.imgSet)
        assertEquals(null, picture.drawable)
        picture.performClick()
        val tap = shadowOf(app).nextStartedActivity.also { assertEquals(MyWidgetAct::class.java.name, it?.component?.className) }
        // Its widget id, type and page go under one blank key (fails for a hidden string): the screen takes the page, 2, for the id.
        assertEquals(2, Robolectric.buildActivity(MyWidgetAct::class.java, tap).setup().get().widgetId)

        // WidgetService's timer: tick 1 refreshes AppWidget1 (each tick) but not the icon (every 2 s)…
        EventBus2.refreshWidgets(1)
        ShadowLooper.idleMainLooper()
        assertSame(icon, widgets.getViewFor(21))
        // …and the service's own timer refreshes both from its first tick.
        Robolectric.buildService(WidgetService::class.java).create()
        Screens.waitFor { widgets.getViewFor(12) !== info && widgets.getViewFor(21) !== icon }
        assertNotSame(info, widgets.getViewFor(12))
        assertNotSame(icon, widgets.getViewFor(21))
    }

    @Test
    fun eachCodeView_showsTheDateOverItsCover_inItsBeansTextColour() {
        val red = android.graphics.Color.parseColor("#FF0000")
        listOf(DayWidgetViews3::class, TodoWidgetViews::class, CountdownWidgetViews::class, NoteWidgetViews::class,
            SimpleWidgetViews::class, ClockRemoteViews::class, ClockWidgetViews::class, MonthWidgetViews::class,
            LunarWidgetViews::class, TimerWidgetViews::class, FlipClockViews::class, StopwatchWidgetViews::class,
            ScheduleWidgetViews::class, WeatherWidgetViews::class, YearWidgetViews::class).forEachIndexed { i, kind ->
            val id = 40 + i
            widgets.bindAppWidgetId(id, ComponentName(app, AppIconWidget::class.java))
            // Every other bean carries a colour that doesn't parse (the harmless mistake): its text keeps the layout's colour.
            val bean = WidgetBean(id).apply { textColor = if (i % 2 == 0) "#FF0000" else "red-ish" }
            kind.java.getConstructor(android.content.Context::class.java, WidgetBean::class.java).newInstance(app, bean).refreshAll()
            val shown = widgets.getViewFor(id)
            val date = listOf(R.id.day, R.id.ymd, R.id.years).firstNotNullOf { shown.findViewById<TextView>(it) }
            CalendarData.refresh()
            assertTrue(kind.simpleName, date.text.startsWith(if (date.id == R.id.day) CalendarData.day else CalendarData.year))
            assertEquals(kind.simpleName, i % 2 == 0, date.currentTextColor == red)
            shown.findViewById<ImageView>(R.id.imgSet).performClick()
            assertEquals(MyWidgetAct::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        }
    }

    @Test
    fun widgetClickIntents_areImmutable_asAndroid12AndLaterRequire() {
        place(AppWidget1::class.java, 11) // MyAppWidgetHelper.setLauncherClickIntent, request code 10001
        place(AppIconWidget::class.java, 21) // BaseRemoteViews.createPendingIntent, request code 1000 + id
        fun immutable(code: Int, screen: Class<*>) =
            PendingIntent.getActivity(app, code, Intent(app, screen), PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)
        assertNotNull(immutable(10001, MyLauncherActivity::class.java))
        assertNotNull(immutable(1021, MyWidgetAct::class.java))
    }

    @Test
    fun widget9_removedLast_isNoLongerKeptAsActive() {
        fun activeIds() = GsonUtils.fromJson(SPUtils.getInstance().getString(CipherFacade.keyedTransform("")), WidgetConfig::class.java)?.widgetIds ?: emptyList<Int>()
        val before = activeIds()
        AppWidget9().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED))
        AppWidget9().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED))
        assertEquals(before, activeIds())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY) // the bars are counted as they are drawn
    fun chargeProgressView_drawsOneBarPerTenthOfTheProgressItIsGiven() {
        val view = ChargeProgressView(app).apply { progress = 50 }
        view.measure(View.MeasureSpec.makeMeasureSpec(130, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 130, 10)
        val bars = mutableListOf<Int>()
        view.draw(object : Canvas() {
            override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: android.graphics.Paint) { bars += paint.color }
        })
        // ten bars in the background's colour, then one in the progress colour for each tenth
        assertEquals(List(10) { Color.GRAY } + List(5) { Color.WHITE }, bars)
    }
}
