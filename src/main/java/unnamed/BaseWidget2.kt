/*
 * Defines the shared base for each home-screen widget implementation and the factory that picks
 * which implementation to build from a config's code. A caller gets an instance from
 * createAdapter, calls start to register it on EventBus and run onStart, then calls update, which
 * first stores the new config and then runs the subclass's onUpdate. Subclasses build RemoteViews
 * with createRemoteViews, push them with updateWidget and attach createPendingIntent for taps.
 * Broadcasts reach a subclass through onReceive, which forwards them to handleIntent. stop
 * unregisters the instance and then runs onStop.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.CalendarRegularAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.ClockKulomiAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.ClockSimpleAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.ClockVitalityAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.CreativityFanAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.CreativityFerrisWheelAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.CreativityFlyingSpacemanAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.CreativityRecordAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.DesktopAudioAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.DialViewAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.PictureShakeAvatarAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.QuickStartBarAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.QuickStartGridAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.WoodenFishAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.XPanelAstronautAdapter
import com.dalritro.pipi.wallpaper.widget_new.rv_adapter.XPanelSmartAdapter
import org.greenrobot.eventbus.EventBus

/**
 * appWidgetId is fixed for the instance's life, while config is a var that update replaces. Every
 * accessor below reads the same two fields, so they always agree with each other.
 */
abstract class BaseWidget2(
    val appWidgetId: Int,
    var config: WidgetConfig,
    val useEventBus: Boolean = true
) { // 是否启用EventBus
    // Other names the renderers use for the widget id and its config
    val widgetId: Int get() = appWidgetId
    /**
     * This is a computed getter, not a stored copy, so it always equals appWidgetId.
     */
    val id: Int get() = appWidgetId
    @JvmName("appWidgetIdOf") fun getAppWidgetId(): Int = appWidgetId
    /**
     * Despite its name, this returns the WidgetConfig, not a WidgetInfo. Because it is a getter,
     * it reflects the latest config stored by update.
     */
    val widgetInfo: WidgetConfig get() = config
    @JvmName("configOf") fun getConfig(): WidgetConfig = config

    /** 启动配置并注册EventBus */
    fun start() {
        // When useEventBus is true, the subclass must declare at least one @Subscribe method,
        // because EventBus.register throws if the class has none. Registering an instance that is
        // already registered also throws, so start must not run twice without a stop in between.
        if (useEventBus) {
            EventBus.getDefault().register(this)
        }
        // onStart runs after registration, so events posted during onStart already reach this
        // instance's subscribers.
        onStart()
    }

    /** 点击后打开组件详情页的PendingIntent */
    fun createPendingIntent(context: Context, widgetId: Int): PendingIntent {
        // The request code is offset from the id, so each widget gets its own PendingIntent; for
        // example, widget 7 gets request code 1007. Without a distinct request code, intents that
        // differ only in extras would match one another, and every widget would open the same
        // detail page. The intent is built from the config as it is when this is called, so it
        // should be created after update has stored the latest config.
        return PendingIntent.getActivity(
            context,
            widgetId + 1000,
            WidgetDetailAct.createIntent(context, widgetId, config),
            WidgetHelper2.immutableUpdateFlags
        )
    }
    /** 停止配置并注销EventBus */
    fun stop() {
        // The isRegistered check lets stop run when start was never called, or when stop has
        // already run, without unregistering an unknown subscriber.
        if (useEventBus && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // onStop runs after unregistering, so no events arrive while the subclass tears down.
        onStop()
    }

    /** 全量更新 */
    fun update(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetInfo: WidgetInfo,
        config: WidgetConfig
    ) {
        // The property is set before onUpdate so that code inside onUpdate that reads config,
        // widgetInfo or createPendingIntent sees the new value. The parameter shadows the property
        // here, which is why this.config is needed.
        this.config = config
        onUpdate(context, appWidgetManager, widgetInfo, config)
    }

    /** 生命周期回调（可选） */
    open fun onStart() {}
    /**
     * The default is empty; subclasses override onStart and onStop only when they need setup or
     * teardown alongside registration.
     */
    open fun onStop() {}

    /** 处理系统广播 */
    open fun handleIntent(context: Context, intent: Intent) {}

    /** 实际更新逻辑（必须实现） */
    abstract fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetInfo: WidgetInfo,
        config: WidgetConfig
    )

    /** 接收系统广播 */
    fun onReceive(context: Context, intent: Intent) {
        // This only forwards to handleIntent, whose default does nothing. A subclass that ignores
        // broadcasts therefore needs no override.
        handleIntent(context, intent)
    }

    /** 更新Widget视图 */
    fun updateWidget(context: Context, views: RemoteViews) {
        // updateAppWidget replaces the whole view tree shown for this id. Each call must pass
        // complete RemoteViews, not only the changed parts.
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views)
    }

    /** 创建RemoteViews工具方法 */
    fun createRemoteViews(context: Context, layoutId: Int): RemoteViews {
        // The layout is always resolved from this app's own package, so layoutId must be a layout
        // resource of this app.
        return RemoteViews(context.packageName, layoutId)
    }

    /**
     * Because the companion object is named, Java code reaches the factory as
     * BaseWidget2.WidgetAdapterFactory2.createAdapter; Kotlin code can call
     * BaseWidget2.createAdapter.
     */
    companion object WidgetAdapterFactory2 {
        // 根据组件配置的 code 创建对应的组件实现
        fun createAdapter(
            context: Context,
            widgetInfo: WidgetInfo,
            widgetConfig: WidgetConfig
        ): BaseWidget2 {
            // The branches are tested from top to bottom and the first match wins, so a code
            // listed in two branches goes to the earlier one. Any code that matches no branch,
            // including an unknown or empty one, falls to DefaultWidgetProvider, so this never
            // returns null. Each branch passes widgetInfo.getInfo() rather than widgetInfo itself.
            // For example, a config whose code equals WidgetType.XPanel_Cool_42.code builds a
            // CoolXPanelAdapter.
            return when (widgetConfig.code) {
                CipherFacade.decode(""), CipherFacade.decode(""), CipherFacade.decode("") -> PlainAdapter(widgetInfo.getInfo(), widgetConfig)
                //X面板_宇航员
                WidgetType.XPanel_Astronaut_22.code, WidgetType.XPanel_Astronaut_42.code, WidgetType.XPanel_Astronaut_44.code -> {
                    XPanelAstronautAdapter(widgetInfo.getInfo(), widgetConfig)
                }
                //X面板_小酷
                WidgetType.XPanel_Cool_22.code, WidgetType.XPanel_Cool_42.code, WidgetType.XPanel_Cool_44.code -> {
                    CoolXPanelAdapter(widgetInfo.getInfo(), widgetConfig)
                }
                //X面板_开心表情
                WidgetType.XPanel_Pill.code, WidgetType.XPanel_Panda.code,
                WidgetType.XPanel_Strange_Face.code, WidgetType.XPanel_Expression_12.code, WidgetType.XPanel_Expression_21.code,
                WidgetType.XPanel_Mlik_TEA_BEAR_22.code-> {
                    // Six codes of different shapes, including the 12 and 21 sizes, share this
                    // single class. Any per-size layout choice must therefore happen inside it,
                    // based on the config.
                    XPanelExpressionAdapter(widgetInfo.getInfo(), widgetConfig)
                }
                //圆形表盘：马卡龙、太空人、简约、复古、碎屏
                WidgetType.XPanel_Dial_Macaron.code, WidgetType.XPanel_Dial_Taikongren.code,
                WidgetType.Clock_Dial_Simple.code, WidgetType.XPanel_Dial_Vintage.code, WidgetType.XPanel_Dial_Broken_Screen.code -> {
                    // Five dial styles share one implementation, so the config's code is the only
                    // thing that tells them apart after construction.
                    DialViewAdapter(widgetInfo.getInfo(), widgetConfig)
                }
                //X智能
                WidgetType.XPanel_Smart_42.code -> {
                    XPanelSmartAdapter(widgetInfo.getInfo(), widgetConfig)
                }
                //恐龙桌面
                WidgetType.XPanel_Dinosaur_22.code, WidgetType.XPanel_Dinosaur_42.code, WidgetType.XPanel_Dinosaur_44.code  -> {
                    DinosaurWidgetProvider(widgetInfo.getInfo(), widgetConfig)
                }
                //肥鲨
                WidgetType.XPanel_Fat_Shark_22.code, WidgetType.XPanel_Fat_Shark_42.code, WidgetType.XPanel_Fat_Shark_44.code  -> {
                    FatSharkAdapter(widgetInfo.getInfo(), widgetConfig)
                }
                //X面板_苹果彩色、Apple Watch
                WidgetType.XPanel_Apple_Color_42.code ,WidgetType.XPanel_Dial_AppleWatch.code -> {
                    AppleWatchAdapter(widgetInfo.getInfo(), widgetConfig)
                }
                //简约天气
                WidgetType.XPanel_Simple_Weather_22.code , WidgetType.XPanel_Simple_Weather_42.code-> {
                    SimpleWeatherWidget(widgetInfo.getInfo(), widgetConfig)
                }
                //日历 - 学生
                WidgetType.Calender_Student_22.code , WidgetType.Calender_Student_42.code-> {
                    StudentCalendarAdapter(widgetInfo.getInfo(), widgetConfig)
                }
                //万年历 打工人
                WidgetType.Calendar_Worker_22.code , WidgetType.Calendar_Worker_42.code-> {
                    CalendarWorkerWidget(widgetInfo.getInfo(), widgetConfig)
                }
                //万年历 常规
                WidgetType.Calendar_Regular_1.code , WidgetType.Calendar_Regular_2.code-> {
                    CalendarRegularAdapter(widgetInfo.getInfo(), widgetConfig)
                }
                //时钟 - 酷乐米
                WidgetType.Clock_Kulomi_22.code , WidgetType.Clock_Kulomi_42.code-> {
                    ClockKulomiAdapter(widgetInfo.getInfo(), widgetConfig)
                }
                //时钟 - 简洁
                WidgetType.Clock_Simple_22.code , WidgetType.Clock_Simple_42.code, WidgetType.Clock_Simple_44.code-> {
                    ClockSimpleAdapter(widgetInfo.getInfo(), widgetConfig)
                }
                //时钟 - 活力
                WidgetType.Clock_Vitality_22.code , WidgetType.Clock_Vitality_42.code-> {
                    ClockVitalityAdapter(widgetInfo.getInfo(), widgetConfig)
                }
                //支付快捷
                WidgetType.Quick_Start_Alipay_42.code , WidgetType.Quick_Start_WeChat_42.code, WidgetType.Quick_Start_Alipay_44.code , WidgetType.Quick_Start_WeChat_44.code,
                WidgetType.Quick_Start_WeChat_22.code , WidgetType.Quick_Start_Alipay_22.code-> {
                    // The Alipay and WeChat entries in all three sizes share one class, so adding
                    // another size means adding its code here as well.
                    QuickStartAdapter(widgetInfo.getInfo(), widgetConfig)
                }
                //快捷启动 - bar
                WidgetType.Quick_Start_Bar_12.code , WidgetType.Quick_Start_Bar_21.code, WidgetType.Quick_Start_Bar_22.code , WidgetType.Quick_Start_Bar_42.code,WidgetType.Quick_Start_Bar_44.code-> {
                    QuickStartBarAdapter(widgetInfo.getInfo(), widgetConfig)
                }
                //快捷方式 - 九宫格
                WidgetType.Quick_Start_Grid_22.code , WidgetType.Quick_Start_Grid_42.code, WidgetType.Quick_Start_Grid_44.code-> {
                    QuickStartGridAdapter(widgetInfo.getInfo(), widgetConfig)
                }
                //创意组件 - 风扇
                WidgetType.Creativity_Fan1_22.code , WidgetType.Creativity_Fan2_22.code, WidgetType.Creativity_Fan3_22.code-> {
                    CreativityFanAdapter(widgetInfo.getInfo(), widgetConfig)
                }
                //创意组件 - 黑胶唱片机
                WidgetType.Creativity_Record1_22.code-> {
                    CreativityRecordAdapter(widgetInfo.getInfo(), widgetConfig)
                }
                //创意组件 - 木鱼
                WidgetType.Creativity_WoodenFish_22.code , WidgetType.Creativity_WoodenFish_42.code,
                WidgetType.Creativity_WoodenFish2_22.code , WidgetType.Creativity_WoodenFish2_42.code-> {
                    WoodenFishAdapter(widgetInfo.getInfo(), widgetConfig)
                }
                //创意组件 - 吉祥符、圣诞图片
                WidgetType.Creativity_Spell_Rich_22.code , WidgetType.Creativity_Spell_Taohua_22.code,
                WidgetType.Creativity_Spell_Pingan_22.code , WidgetType.Creativity_Spell_Haoyun_22.code,
                WidgetType.Creativity_Spell_Haoyun2_22.code,
                WidgetType.Picture_Christmas_Cake_22.code,
                WidgetType.Picture_Christmas_Atmosphere_22.code,
                WidgetType.Picture_Christmas_Tree_22.code-> {
                    CreativitySpellWidget(widgetInfo.getInfo(), widgetConfig)
                }
                //创意组件 - 桌面音频
                WidgetType.Creativity_DesktopAudio_22.code , WidgetType.Creativity_DesktopAudio_42.code-> {
                    DesktopAudioAdapter(widgetInfo.getInfo(), widgetConfig)
                }
                //创意组件 - 飞天宇航员
                WidgetType.Creativity_FlyingSpaceman_22.code-> {
                    CreativityFlyingSpacemanAdapter(widgetInfo.getInfo(), widgetConfig)
                }
                //创意组件 - 摩天轮
                WidgetType.Creativity_FerrisWheel_22.code-> {
                    CreativityFerrisWheelAdapter(widgetInfo.getInfo(), widgetConfig)
                }
                //空调 22
                WidgetType.Creativity_AirConditioner_22.code-> {
                    // Unlike most families, the air conditioner uses a separate class for each
                    // size: the 22 code builds this one and the 42 code builds the class below.
                    AirConditionerWidget(widgetInfo.getInfo(), widgetConfig)
                }
                //空调 42
                WidgetType.Creativity_AirConditioner_42.code-> {
                    AirConditionerLargeAdapter(widgetInfo.getInfo(), widgetConfig)
                }
                //图片小组件 - 轮播、相框
                WidgetType.Picture_Carousel_Normal_22.code, WidgetType.Picture_Carousel_Normal_42.code, WidgetType.Picture_Carousel_Normal_44.code,
                WidgetType.Picture_Loving_Couple_22.code, WidgetType.Picture_Loving_Couple_44.code, WidgetType.Picture_Polaroid_44.code,
                WidgetType.Picture_Film_44.code,WidgetType.Picture_Simple_Tv_44.code,WidgetType.Picture_MidAutumn_Day_44.code,WidgetType.Picture_National_Day_44.code,
                WidgetType.Picture_Christmas_Cartoon_Old_Man_22.code,WidgetType.Picture_Christmas_Cartoon_Old_Man_44.code,
                WidgetType.Picture_Christmas_Tassel_22.code,WidgetType.Picture_Christmas_Tassel_44.code,
                WidgetType.Picture_Christmas_Cute_22.code,WidgetType.Picture_Christmas_Cute_44.code,
                WidgetType.Picture_Christmas_Boy_22.code,WidgetType.Picture_Christmas_Boy_44.code,
                WidgetType.Picture_Christmas_Photos_Frame_22.code,WidgetType.Picture_Christmas_Photos_Frame_44.code-> {
                    // This branch covers the most codes of any branch, including several 22 and 44
                    // pairs. A new picture or frame type only needs its code added here if it can
                    // reuse this class.
                    PictureAlbumAdapter(widgetInfo.getInfo(), widgetConfig)
                }
                //图片小组件 - 图片墙
                WidgetType.Picture_Wall_Simple_42.code-> {
                    PictureWallAdapter(widgetInfo.getInfo(), widgetConfig)
                }
                //图片小组件 - 摇摇头像
                WidgetType.Picture_Shake_Avatar_22.code-> {
                    PictureShakeAvatarAdapter(widgetInfo.getInfo(), widgetConfig)
                }
               //图片小组件 - 竖版相册
                WidgetType.Picture_Vertail_Album_44.code-> {
                    VerticalAlbumAdapter(widgetInfo.getInfo(), widgetConfig)
                }
                // 图片小组件：滚动相册
                WidgetType.Picture_Scroll_42.code-> {
                    PictureScrollWidget(widgetInfo.getInfo(), widgetConfig)
                }
                // 纪念日小组件：爱情、可爱兔子、生日
                WidgetType.Memorial_Love_22.code,WidgetType.Memorial_Love_42.code,WidgetType.Memorial_Cute_Rabbit_22.code,
                WidgetType.Memorial_Cute_Rabbit_42.code,WidgetType.Memorial_Birthday_42.code -> {
                    // The love, rabbit and birthday codes all build the same provider, whatever
                    // their size.
                    MemorialDayWidgetProvider(widgetInfo.getInfo(), widgetConfig)
                }
                //超级小组件
                WidgetType.Super_Robot_46.code -> {
                    SuperRobotAdapter(widgetInfo.getInfo(), widgetConfig)
                }
                // From here to the end of the super group, each code maps to exactly one class,
                // and no two of these codes share a branch.
                WidgetType.Super_Weiniwu_46.code -> {
                    DaysLeftWidgetProvider(widgetInfo.getInfo(), widgetConfig)
                }
                WidgetType.Super_Colorful_46.code -> {
                    SuperColorfulAdapter(widgetInfo.getInfo(), widgetConfig)
                }
                WidgetType.Super_Mianchaodahai_46.code -> {
                    CountdownWidget(widgetInfo.getInfo(), widgetConfig)
                }
                WidgetType.Super_Cartoonbear_46.code -> {
                    SuperWidgetProvider(widgetInfo.getInfo(), widgetConfig)
                }
                WidgetType.Super_Yangyangyang_46.code -> {
                    CountdownWidgetProvider(widgetInfo.getInfo(), widgetConfig)
                }
                WidgetType.Super_Caihui_46.code -> {
                    SuperCaihuiAdapter(widgetInfo.getInfo(), widgetConfig)
                }
                WidgetType.Super_Taikongren_46.code -> {
                    AstronautWeekWidget(widgetInfo.getInfo(), widgetConfig)
                }
                WidgetType.Super_iOS_46.code -> {
                    SuperiOSAdapter(widgetInfo.getInfo(), widgetConfig)
                }
                WidgetType.Super_QuasiObject_46.code -> {
                    SuperQuasiObjectAdapter(widgetInfo.getInfo(), widgetConfig)
                }
                WidgetType.Super_Kulomi_46.code -> {
                    SuperWidgetProvider2(widgetInfo.getInfo(), widgetConfig)
                }
                WidgetType.Super_ComicStyle_46.code -> {
                    SuperComicStyleAdapter(widgetInfo.getInfo(), widgetConfig)
                }
                WidgetType.Super_Marquee_46.code -> {
                    SuperMarqueeAdapter(widgetInfo.getInfo(), widgetConfig)
                }
                WidgetType.Super_iOS_QuasiObject_46.code -> {
                    SuperIosWidget(widgetInfo.getInfo(), widgetConfig)
                }
                WidgetType.Super_Smart_Purple_46.code -> {
                    SmartPurpleWidgetProvider(widgetInfo.getInfo(), widgetConfig)
                }
                WidgetType.Super_Gossip_46.code -> {
                    SuperGossipAdapter(widgetInfo.getInfo(), widgetConfig)
                }
                WidgetType.Super_Simple_MoonNight_46.code -> {
                    // This is the last explicit branch. A new WidgetType code not added above will
                    // silently render through DefaultWidgetProvider instead of failing.
                    SuperSimpleMoonNightAdapter(widgetInfo.getInfo(), widgetConfig)
                }
                else -> DefaultWidgetProvider(widgetInfo.getInfo(), widgetConfig)
            }
        }
    }
}
