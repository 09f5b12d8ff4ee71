package com.dalritro.pipi.wallpaper.widget_new

import com.dalritro.pipi.wallpaper.Screens
import com.dalritro.pipi.wallpaper.Screens.layOut
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget.WidgetService
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoDto
import com.dalritro.pipi.wallpaper.widget.bean.WidgetListDto
import com.dalritro.pipi.wallpaper.widget_new.act.AppWidgetSelectAct
import com.dalritro.pipi.wallpaper.widget_new.act.MyAppWidgetAct
import com.dalritro.pipi.wallpaper.widget_new.fragment.MyWidgetFragment
import unnamed.BaseWidget2
import unnamed.WidgetConfig
import unnamed.WidgetInfo
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.ClockCustomConfig
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartApp4DbBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartGridConfig
import com.dalritro.pipi.wallpaper.widget_new.bean.WeatherQueryCurWeather
import com.dalritro.pipi.wallpaper.widget_new.bean.WeatherQueryDailyWeather
import com.dalritro.pipi.wallpaper.widget_new.bean.WeatherQueryDto
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherQueryManager
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.DesktopAudioPlayView
import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioBean
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import unnamed.AudioItem
import com.dalritro.pipi.wallpaper.widget_new.db.AppWidgetDatabase
import com.dalritro.pipi.wallpaper.widget_new.fragment.WidgetCategoryFragment
import com.dalritro.pipi.wallpaper.widget_new.fragment.WidgetFragment
import com.dalritro.pipi.wallpaper.widget_new.receiver.AppWidget42Provider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.ClockSimpleEditProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewWidgetJobsTest {
    // Each test starts MainApplication anew while the app's objects live on (see FreshApp).
    @org.junit.Before
    fun forgetThePreviousAppsReceiver() = com.dalritro.pipi.wallpaper.FreshApp.forgetThePreviousAppsReceiver()

    @org.junit.After
    fun forgetThisTestsPreferences() = com.blankj.utilcode.util.SPUtils.getInstance().clear()

    /** The picture a placed widget shows (the editor-drawn widgets draw into their bg). */
    private fun org.robolectric.shadows.ShadowAppWidgetManager.picture(id: Int) =
        (getViewFor(id)!!.findViewById<android.widget.ImageView>(com.gallarex.xdzmbz.R.id.bg).drawable as android.graphics.drawable.BitmapDrawable).bitmap

    @Test
    fun myWidgets_openFromTheWidgetTab_withTheirFiveTabs() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = WidgetFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        Screens.tap(tab.requireView().findViewById<View>(R.id.tvMyWidget))
        val intent = shadowOf(host).nextStartedActivity.also { assertEquals(MyAppWidgetAct::class.java.name, it.component?.className) }
        val mine = Robolectric.buildActivity(MyAppWidgetAct::class.java, intent).setup().get()
        layOut(mine.window.decorView)
        assertEquals(5, mine.findViewById<com.google.android.material.tabs.TabLayout>(R.id.myWidgetTab).tabCount)
        mine.findViewById<com.google.android.material.tabs.TabLayout>(R.id.myWidgetTab).getTabAt(4)!!.select()
        layOut(mine.window.decorView)
        assertEquals(4, mine.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.myWidgetPager).currentItem)
        assertTrue(mine.supportFragmentManager.fragments.any { it is WidgetCategoryFragment && it.isResumed })
    }

    @Test
    fun choosingEditingAndPinningAWidget() {
        val clock = WidgetInfoBean(widgetCode = WidgetType.Clock_Simple_22.code, widgetName = "clock", wide = 2, height = 2, vipStatus = 2)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = WidgetFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // The category request fails (its address is hidden); the server's answer is handed over as it would arrive.
        tab.showWidgetList(WidgetListDto(widgetInfoList = listOf(WidgetInfoDto("clocks", arrayListOf(clock)))))
        shadowOf(Looper.getMainLooper()).idle()
        layOut(tab.requireView())
        val grid = tab.requireView().findViewById<RecyclerView>(R.id.rvWidget)
        assertEquals(1, grid.adapter!!.itemCount)
        Screens.tap(grid.findViewHolderForAdapterPosition(0)!!.itemView)
        val toDetail = shadowOf(host).nextStartedActivity.also { assertEquals(WidgetDetailAct::class.java.name, it.component?.className) }

        val detail = Robolectric.buildActivity(WidgetDetailAct::class.java, toDetail).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Mode, widget code and source go under one blank key (fails for a hidden string): the page can't tell
        // which widget to fetch, so it sends no request; the detail answer is handed over as it would arrive.
        assertTrue(detail.widgetList.isEmpty())
        detail.onWidgetListLoaded(listOf(clock))
        layOut(detail.window.decorView)
        val editor = detail.widgetList.single().also { assertTrue(it is ClockSimpleEditProvider) }
        // The user swipes the gallery; when it settles, the centred widget's editors are shown (the clock's).
        detail.findViewById<RecyclerView>(R.id.rcvList).smoothScrollBy(40, 0)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        val config = detail.findViewById<View>(R.id.configContainer)
        assertEquals(View.VISIBLE, config.findViewById<View>(R.id.timeFormatView).visibility)
        assertEquals(View.GONE, config.findViewById<View>(R.id.memorialDaySettingView).visibility)

        // Editing: the user picks the 12-hour clock, then saves the widget.
        Screens.tap(config.findViewById<View>(R.id.rb12))
        Screens.tap(detail.findViewById<View>(R.id.abSaveToMyWidget))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(GsonUtils.fromJson(editor.widgetConfig.config, ClockCustomConfig::class.java).is24HourFormat)
        // The record goes to the widget database, whose name is blank (fails for a hidden string): Room refuses it.
        assertThrows(IllegalArgumentException::class.java) { AppWidgetDatabase.instance }

        // Pinning follows a stored record: given the record the save would answer, the page asks the launcher to
        // place the widget...
        val app = RuntimeEnvironment.getApplication()
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true)
        detail.onWidgetSaved(editor.widgetConfig, 1)
        // The sizes it picks the provider by are hidden (fails for a hidden string): every widget goes as a 4x2.
        val placed = AppWidgetManager.getInstance(app).getAppWidgetIds(ComponentName(app, AppWidget42Provider::class.java))
        assertEquals(1, placed.size)
        // ...and the launcher's answer reaches PinAppWidgetReceiver, which binds the id in the widget database
        // (fails for a hidden string: the blank database name).
        assertThrows(IllegalArgumentException::class.java) { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun placedWidget_isDrawnWithItsDefaultLayout_andOpensTheWidgetChoice() {
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        shadowOf(app).clearStartedServices()
        // The launcher places a 4x2 widget: onEnabled starts the widget services, onUpdate pushes the default layout
        // with its tap action, then watches the widget's record in the widget database (fails for a hidden string:
        // its name is blank, Room throws).
        assertThrows(IllegalArgumentException::class.java) { widgets.createWidget(AppWidget42Provider::class.java, R.layout.new_widget_default_4_2) }
        assertEquals(WidgetService::class.java.name, shadowOf(app).nextStartedService?.component?.className)
        val id = AppWidgetManager.getInstance(app).getAppWidgetIds(ComponentName(app, AppWidget42Provider::class.java)).single()
        widgets.getViewFor(id).findViewById<View>(com.gallarex.xdzmbz.R.id.rootView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(app).nextStartedActivity.also { assertEquals(AppWidgetSelectAct::class.java.name, it?.component?.className) }
        // The widget id and the title go under one blank key (fails for a hidden string): the blank title picks
        // the category list in super-widget mode.
        val select = Robolectric.buildActivity(AppWidgetSelectAct::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = select.supportFragmentManager.findFragmentById(R.id.flContainer) as WidgetCategoryFragment
        assertTrue(shown.isSuperWidgetMode())
    }

    @Test
    fun myWidgets_listsTheStoredWidgets() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val mine = MyWidgetFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // The list is read from the widget database (fails for a hidden string: its name is blank); its answer is
        // handed over as it would arrive: two widgets, one with a config that doesn't parse (the editor's default is shown).
        val clock = WidgetConfig(code = WidgetType.Clock_Simple_22.code, name = "clock", config = "{not json")
        val calendar = WidgetConfig(code = WidgetType.Calendar_Regular_1.code, name = "calendar")
        mine.onWidgetsLoaded(arrayListOf(clock, calendar))
        layOut(mine.requireView())
        val rows = mine.requireView().findViewById<RecyclerView>(R.id.rvWidget)
        // The page mode is read under a blank key and matches the add mode, so a "watch more" row closes the list.
        assertEquals(3, rows.adapter!!.itemCount)
        assertEquals(R.layout.widget2_item_my_watch_more_adapter, rows.adapter!!.getItemViewType(2))
        listOf(clock, calendar).forEachIndexed { i, config ->
            rows.scrollToPosition(i)
            layOut(mine.requireView())
            val row = rows.findViewHolderForAdapterPosition(i)!!.itemView
            assertEquals(config.title, row.findViewById<android.widget.TextView>(com.gallarex.xdzmbz.R.id.tvName).text.toString())
            assertEquals(1, row.findViewById<android.view.ViewGroup>(R.id.wsContainer).childCount)
            assertEquals(View.VISIBLE, row.findViewById<View>(R.id.tvInstallation).visibility)
        }
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the pictures are compared
    fun everyEditorOpensInTheDetailPage_andEveryConfigIsDrawnOnTheHomeScreen() {
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        org.robolectric.shadows.ShadowStatFs.registerStats(app.getExternalFilesDir(null)!!, 1000, 400, 400)
        // The launcher's start registers the device-state monitor, which reads the storage, then stops at the widget
        // database (fails for a hidden string: its name is blank).
        assertThrows(IllegalArgumentException::class.java) { NewAppWidgetManager.initialize(app) }
        val failing = mutableListOf<String>()
        val sizes = mutableSetOf<String>()
        val animated = mutableListOf<String>()
        val appIcons = mapOf(WidgetType.Super_Kulomi_46 to listOf(R.id.ivAlipay, R.id.ivWechat, R.id.ivQQ, R.id.ivTel),
            WidgetType.Super_iOS_QuasiObject_46 to listOf(R.id.ivAlbum, R.id.ivCamera, R.id.ivSetting, R.id.ivWechat, R.id.ivTel, R.id.ivDouyin),
            WidgetType.Super_Smart_Purple_46 to listOf(R.id.ivTaobao, R.id.ivWangyiyun, R.id.ivTel, R.id.ivWeibo, R.id.ivXiaohongshu, R.id.ivSms, R.id.ivWechat, R.id.ivAlipay, R.id.ivAlbum, R.id.ivDouyin))
        WidgetType.values().forEachIndexed { i, type ->
            val bean = WidgetInfoBean(widgetCode = type.code, widgetName = type.name, wide = 2, height = 2, vipStatus = 2)
            var config = bean.toMyAppWidgetPo()
            try {
                val detail = Robolectric.buildActivity(WidgetDetailAct::class.java).setup().get()
                detail.onWidgetListLoaded(listOf(bean))
                layOut(detail.window.decorView)
                // The super widgets have no editor here (their detail page draws them); every other code opens its own.
                detail.widgetList.singleOrNull()?.let { editor ->
                    assertTrue(type.code, editor.rootView.parent != null)
                    // the quick-start grid's editor lists the default apps, as many as its default columns show
                    val cells = mapOf("Quick_Start_Grid_22" to 4, "Quick_Start_Grid_42" to 10, "Quick_Start_Grid_44" to 25)[type.name]
                    cells?.let { assertEquals(type.code, it, editor.rootView.findViewById<RecyclerView>(R.id.rcvList).adapter!!.itemCount) }
                    val astronaut = type.name.startsWith("XPanel_Astronaut")
                    if (cells != null || astronaut) { // the page binds its controls and its save once the user scrolls it
                        detail.findViewById<RecyclerView>(R.id.rcvList).smoothScrollBy(40, 0)
                        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
                    }
                    if (astronaut) { // its default colour is hidden: the user picks a built-in background
                        val swatches = detail.findViewById<View>(R.id.backgroundColorView).findViewById<RecyclerView>(R.id.recyclerView)
                        swatches.scrollToPosition(3)
                        layOut(detail.window.decorView)
                        Screens.tap(swatches.findViewHolderForAdapterPosition(3)!!.itemView)
                    }
                    Screens.tap(detail.findViewById<View>(R.id.abSaveToMyWidget))
                    shadowOf(Looper.getMainLooper()).idle()
                    config = editor.widgetConfig
                    if (cells != null) assertEquals(type.code, cells, config.parseConfig(QuickStartGridConfig::class.java)!!.appList.size)
                } ?: assertTrue(type.code, type.name.startsWith("Super_"))
            } catch (e: Throwable) {
                failing += "edit ${type.code}"
                repeat(3) { runCatching { shadowOf(Looper.getMainLooper()).idle() } } // what the failed page left queued
            }
            try {
                val info = WidgetInfo(500 + i, 1, 0)
                widgets.bindAppWidgetId(info.appWidgetId, ComponentName(app, AppWidget42Provider::class.java))
                BaseWidget2.createAdapter(app, info, config).onUpdate(app, AppWidgetManager.getInstance(app), info, config)
                shadowOf(Looper.getMainLooper()).idle()
                val shown = widgets.getViewFor(info.appWidgetId)!!
                if (type.name.startsWith("XPanel_Astronaut")) { // the picture holds the picked background: another one gives another picture
                    val picked = widgets.picture(info.appWidgetId)
                    val other = config.copy(config = GsonUtils.toJson(config.parseConfig(XPanelConfig::class.java)!!.apply { backgroundColor = BackgroundColorChoose.fromInt(R.mipmap.bg_widget_backgroud_2) }))
                    BaseWidget2.createAdapter(app, info, other).onUpdate(app, AppWidgetManager.getInstance(app), info, other)
                    shadowOf(Looper.getMainLooper()).idle()
                    assertFalse(type.code, picked.sameAs(widgets.picture(info.appWidgetId)))
                }
                if (type.name.startsWith("Quick_Start_Grid")) { // the user's app: its icon is in the grid's picture, its cell opens it
                    val empty = widgets.picture(info.appWidgetId)
                    // the launcher query's action and category are hidden (blank): the installed app answers it
                    val notesMain = ComponentName("com.example.notes", "com.example.notes.Main")
                    shadowOf(app.packageManager).addActivityIfNotPresent(notesMain)
                    shadowOf(app.packageManager).addIntentFilterForActivity(notesMain, android.content.IntentFilter("").apply { addCategory("") })
                    val notes = QuickStartApp4DbBean(appPackName = "com.example.notes", appName = "Notes", fileUrl = "", resId = R.mipmap.bg_widget_backgroud_2)
                    val withApp = config.copy(config = GsonUtils.toJson(QuickStartGridConfig.create(type.code).apply { appList = mutableListOf(notes) }))
                    BaseWidget2.createAdapter(app, info, withApp).onUpdate(app, AppWidgetManager.getInstance(app), info, withApp)
                    assertFalse(type.code, empty.sameAs(widgets.picture(info.appWidgetId)))
                    shadowOf(app).clearNextStartedActivities()
                    widgets.getViewFor(info.appWidgetId)!!.findViewById<View>(R.id.tvIndex1).performClick()
                    assertEquals(type.code, "com.example.notes.Main", shadowOf(app).nextStartedActivity?.component?.className)
                    shadowOf(app.packageManager).removeActivity(notesMain)
                }
                // the animated widgets are added to their container, the widget with its tap
                shown.findViewById<android.view.ViewGroup>(R.id.flAnimationContainer)?.let {
                    assertTrue(type.code, it.getChildAt(0).findViewById<View>(com.gallarex.xdzmbz.R.id.rootView).hasOnClickListeners())
                    animated += type.name
                }
                appIcons[type]?.let { icons -> // each icon shows with a size; a tap opens what its intent names
                    shadowOf(app).clearNextStartedActivities()
                    val opened = icons.associateWith { Screens.tap(shown.findViewById(it)); shadowOf(Looper.getMainLooper()).idle(); shadowOf(app).nextStartedActivity }.filterValues { it != null }
                    // The app packages and most intents' addresses are hidden (fails for a hidden string): those find no app and
                    // set no tap; only WeChat's (a blank component) and Alipay's (a blank address) intents are made.
                    assertEquals(type.code, icons.filter { it == R.id.ivWechat || it == R.id.ivAlipay }, opened.keys.toList())
                    assertEquals(ComponentName("", ""), opened[R.id.ivWechat]!!.component)
                    Screens.tap(shown.findViewById(com.gallarex.xdzmbz.R.id.rootView)) // the rest of the widget opens the app on its widget tab
                    shadowOf(Looper.getMainLooper()).idle()
                    assertEquals(com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
                }
                (shown.findViewById<android.widget.ImageView>(com.gallarex.xdzmbz.R.id.ivBg)?.drawable as? android.graphics.drawable.BitmapDrawable)
                    ?.bitmap?.let { sizes += "${it.width}x${it.height}" }
            } catch (e: Throwable) {
                failing += "draw ${type.code}"
            }
        }
        // The editor-drawn widgets are drawn at their widget size; the size names are blank, so each takes the 4x2 one.
        val dp = app.resources.displayMetrics.density
        assertEquals(setOf("${(320 * dp).toInt()}x${(160 * dp).toInt()}"), sizes)
        assertEquals(listOf("Creativity_Fan1_22", "Creativity_Fan2_22", "Creativity_Fan3_22", "Creativity_Record1_22", "Picture_Scroll_42",
            "Picture_Shake_Avatar_22", "XPanel_Dial_Broken_Screen", "XPanel_Dial_Macaron", "XPanel_Dial_Taikongren", "XPanel_Dial_Vintage"), animated)
        // What still fails stops at a hidden string (README, "Fails for a hidden string"): the worker calendar's and the
        // vitality clock's pictures and the vertical album's photo slots are looked up by hidden names; the clocks set
        // their formats through a hidden method; the wooden fish parses the hidden default colour; the Caihui super
        // widget's week titles are looked up by hidden names; the student calendar's day background is looked up by a
        // hidden name, whose blank leaves the day's number, which the editor's image view takes as a resource id (the
        // home-screen drawing's plain image view passes over it).
        assertEquals(listOf("edit Calendar_Worker_22", "edit Calendar_Worker_42", "edit Calender_Student_22", "edit Calender_Student_42",
            "draw Clock_Kulomi_22", "draw Clock_Kulomi_42", "draw Clock_Simple_22", "draw Clock_Simple_42", "draw Clock_Simple_44",
            "edit Clock_Vitality_22", "draw Clock_Vitality_22", "edit Clock_Vitality_42", "draw Clock_Vitality_42",
            "draw Creativity_WoodenFish2_22", "draw Creativity_WoodenFish2_42", "draw Creativity_WoodenFish_22", "draw Creativity_WoodenFish_42",
            "edit Picture_Vertail_Album_44", "draw Picture_Vertail_Album_44", "draw Super_Caihui_46"), failing)
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the pictures are compared
    fun simpleWeatherWidgets_drawTheWeatherTheServerAnswers() {
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // The weather request's address is hidden; the server's answer (today 3..9 degrees, four days ahead) comes
        // through the app's client once the widget has drawn itself without it.
        val answer = java.util.concurrent.Semaphore(0)
        val weather = WeatherQueryDto(WeatherQueryCurWeather(apparentTemperature = 5, temperatureMin = 3, temperatureMax = 9),
            (1..4).map { WeatherQueryDailyWeather(temperatureMin = it, temperatureMax = 10 + it) })
        // (a request after this test's ends unanswered, as a request to the hidden address would)
        com.dalritro.pipi.wallpaper.ServerAnswers.api {
            if (!answer.tryAcquire(15, java.util.concurrent.TimeUnit.SECONDS)) throw java.io.IOException("no answer")
            org.json.JSONObject().put("", GsonUtils.toJson(weather)).toString()
        }
        listOf(WidgetType.XPanel_Simple_Weather_22, WidgetType.XPanel_Simple_Weather_42).forEachIndexed { i, type ->
            val info = WidgetInfo(700 + i, 1, 0)
            val config = WidgetConfig(code = type.code, name = type.name)
            widgets.bindAppWidgetId(info.appWidgetId, ComponentName(app, AppWidget42Provider::class.java))
            BaseWidget2.createAdapter(app, info, config).onUpdate(app, AppWidgetManager.getInstance(app), info, config)
            shadowOf(Looper.getMainLooper()).idle()
            val before = widgets.picture(info.appWidgetId)
            answer.release()
            Screens.waitFor { WeatherQueryManager.getInstance().getResult(info.appWidgetId) != null }
            assertFalse(type.code, before.sameAs(widgets.picture(info.appWidgetId)))
        }
    }

    @Test
    fun desktopAudio_aPlayingVoiceIsStoppedWithItsStopButton() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val player = DesktopAudioPlayView(host).also { host.setContentView(it) }
        val cancelled = mutableListOf<DesktopAudioBean>()
        player.callback = object : DesktopAudioPlayView.OnAudioActionListener {
            override fun onPlay(audio: DesktopAudioBean) {}
            override fun onCancel(audio: DesktopAudioBean) { cancelled += audio }
            override fun onDownload(audio: DesktopAudioBean) {}
        }
        val voice = DesktopAudioBean(voiceId = "1", localVoicePath = "/voice.mp3", localIconPath = "/icon.png")
        player.setModel(AudioItem(voice, isPlaying = true))
        // While it plays only the stop button shows.
        Screens.tap(player.findViewById(R.id.ivStatusPlayStop))
        assertEquals(listOf(voice), cancelled)
    }

    @Test
    fun locationsAtTheSameCoordinates_areOneKeyInHashCollections() {
        // Equal by their coordinates (the located place and the same point picked from the list, named otherwise).
        val located = LocationBean(30.66, 104.06, province = "Sichuan", city = "Chengdu", district = "Wuhou", source = 1)
        val picked = LocationBean(30.66, 104.06, province = "Sichuan", city = "Chengdu", district = "Jinjiang")
        assertEquals(located, picked)
        assertEquals(1, hashSetOf(located, picked).size)
        assertEquals("weather", mapOf(located to "weather")[picked])
    }

    @Test
    fun monthlyMemorial_whoseDayHasPassed_countsTheDaysToItNextMonth() {
        val yesterday = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DATE, -1) }
        // on the 1st no day of the month has passed yet
        org.junit.Assume.assumeTrue(yesterday.get(java.util.Calendar.MONTH) == java.util.Calendar.getInstance().get(java.util.Calendar.MONTH))
        val memorial = com.dalritro.pipi.wallpaper.widget_new.bean.MemorialDayConfig.fromCode(WidgetType.Memorial_Love_22.code)
            .apply { memorialSetting.cycleTime = 2; memorialSetting.time = yesterday.timeInMillis }
        val detail = Robolectric.buildActivity(WidgetDetailAct::class.java).setup().get()
        // the placed widget's record is handed over as it would arrive (the widget database's name is hidden)
        detail.onWidgetLoaded(WidgetConfig(code = WidgetType.Memorial_Love_22.code, name = "love", config = GsonUtils.toJson(memorial)))
        layOut(detail.window.decorView)
        // yesterday's day of next month is a month less one day away
        val days = yesterday.getActualMaximum(java.util.Calendar.DAY_OF_MONTH) - 1
        assertEquals(days.toString(), detail.widgetList.single().rootView.findViewById<android.widget.TextView>(R.id.tvDayNumber).text.toString())
    }
}
