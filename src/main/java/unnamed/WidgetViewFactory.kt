/*
 * Maps a widget's code string to the UI objects that serve it: a detail view for a WidgetInfoBean
 * and an edit provider for a WidgetConfig. createFullScreenDetailView filters the code against a
 * short list, delegates to createDetailView, and then sizes the returned view from the screen
 * dimensions. createDetailView and createEditProvider are separate lookups that share nothing.
 * Each lookup is a Kotlin when over the code, so the first branch whose value equals the code
 * decides the result, and an unmatched code gives null. Every call builds a fresh instance, and
 * the object keeps no state between calls.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.dalritro.pipi.wallpaper.widget.custom.detail.CaihuiDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.ColorfulDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.ComicStyleDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.GossipDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.JianyueLitiDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.KatongxiongDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.KulomiDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.MainchaoDahaiDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.MarqueeDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.QuasiObjectDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.RobotWidgetDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.SimpleMoonNightDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.SmartPurpleDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.SuperWidgetDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.TaikongrenDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.YangyangyangDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.iOSDetailView
import com.dalritro.pipi.wallpaper.widget.custom.detail.iOSQuasiObjectDetailView
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.widget_view.CalendarRegularEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.CalendarStudentEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.CalendarWorkerEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.ClockKulomiEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.ClockSimpleEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.ClockVitalityEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.CreativityAirConditionerEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.CreativityFanEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.CreativityFerrisWheelEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.CreativityFlyingSpacemanEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.CreativityRecordEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.CreativityWoodenFishEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.DesktopAudioEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.DialEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.MemorialEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.PictureCarouselEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.PictureScrollEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.PictureShakeAvatarEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.PictureVerticalAlbumEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.PictureWallEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.QuickStartAlipayOrWeChatEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.QuickStartBarEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.QuickStartGridProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.XPanelAstronautEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.XPanelDinosaurEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.XPanelFatSharkEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.XPanelIOSStyleEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.XPanelSimpleWeatherEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.XPanelSmartEditProvider

/**
 * A singleton with no fields, so its functions need no setup and no particular call order, and
 * repeated calls with the same input produce separate new objects.
 */
object WidgetViewFactory {

    /**
     * 仅部分组件有全屏详情页，创建后铺满整个屏幕
     */
    fun createFullScreenDetailView(context : Context , widgetInfoBean: WidgetInfoBean) : SuperWidgetDetailView?{
        // The allow-list is rebuilt on each call and holds exactly two codes. A code outside it
        // never reaches createDetailView from here, even if createDetailView has a branch for it.
        // Both listed codes also appear as branches in createDetailView, so for them that lookup
        // can produce a view.
        return listOf(
            WidgetType.Super_Marquee_46.code,
            WidgetType.Super_iOS_QuasiObject_46.code
        ).run {
           // A null widgetCode is replaced with an empty string so that contains receives a
           // non-null argument. If the code is listed but createDetailView still returns null, the
           // safe call skips apply and the result stays null, so no layout params are ever set on
           // a missing view.
           val view = if (contains(widgetInfoBean.widgetCode ?: "")) createDetailView(
                context,
                widgetInfoBean
            )?.apply {
                // ScreenUtils reports the screen size in pixels, so the view is sized from the
                // device rather than from its parent. For example, a 1080 by 2400 screen yields
                // LayoutParams(1080, 2400) instead of MATCH_PARENT.
                val w = ScreenUtils.getScreenWidth()
                val h = ScreenUtils.getScreenHeight()
                // These plain ViewGroup.LayoutParams replace whatever params the new view had,
                // which is the only sizing this factory applies.
                layoutParams = ViewGroup.LayoutParams(w,h)
            }
            else null
            // This value of the run block becomes the function's result: the screen-sized detail
            // view for a listed code, otherwise null.
            view
        }
    }


    /**
     * 在这里区分下不同组件的详情页，从而创建不同的详情页
     */
    fun createDetailView(context : Context , widgetInfoBean: WidgetInfoBean) : SuperWidgetDetailView?{
        // Branches are tested top to bottom against widgetInfoBean.widgetCode, and the first equal
        // value wins. A code matched by an earlier branch therefore never reaches a later branch
        // with the same value. Anything unmatched, including a code whose widget has no detail
        // page, falls to else and yields null.
        val detailView = when(widgetInfoBean.widgetCode){
            // Each of these branch values comes from a CipherFacade.decode call made at lookup
            // time. The calls run in order until one matches, so on every lookup they are
            // evaluated before any of the WidgetType branches below are compared.
            CipherFacade.decode("") -> RobotWidgetDetailView(context)
            CipherFacade.decode("") -> JianyueLitiDetailView(context)
            CipherFacade.decode("") -> MainchaoDahaiDetailView(context)
            CipherFacade.decode("") -> TaikongrenDetailView(context)
            CipherFacade.decode("") -> YangyangyangDetailView(context)
            CipherFacade.decode("") -> ColorfulDetailView(context)
            CipherFacade.decode("") -> CaihuiDetailView(context)
            CipherFacade.decode("") -> KatongxiongDetailView(context)


            // These branches compare against the code property of WidgetType entries. Each maps
            // one code to one detail view class that is constructed with only the Context, so no
            // data from widgetInfoBean is handed to the view here.
            WidgetType.Super_iOS_46.code ->iOSDetailView(context)
            WidgetType.Super_QuasiObject_46.code ->QuasiObjectDetailView(context)
            WidgetType.Super_Kulomi_46.code -> KulomiDetailView(context)
            WidgetType.Super_ComicStyle_46.code -> ComicStyleDetailView(context)
            WidgetType.Super_Marquee_46.code -> MarqueeDetailView(context)
            WidgetType.Super_iOS_QuasiObject_46.code -> iOSQuasiObjectDetailView(context)
            WidgetType.Super_Smart_Purple_46.code ->SmartPurpleDetailView(context)
            WidgetType.Super_Gossip_46.code -> GossipDetailView(context)
            WidgetType.Super_Simple_MoonNight_46.code -> SimpleMoonNightDetailView(context)


            else ->  null

        }

        // The view is returned without layout params. Only createFullScreenDetailView sets them,
        // so callers of this function decide how the view is sized and where it is attached.
        return detailView
    }



    /**
     * 根据组件编码创建对应的编辑 provider，没有匹配的返回 null
     */
    fun createEditProvider(widgetConfig: WidgetConfig) : BaseEditProvider?{
        // Most branches group several codes, usually size variants of one style such as the _22,
        // _42 and _44 codes, and every code in a group gets the same provider class built from the
        // whole WidgetConfig. XPanel_Apple_Color_42 and XPanel_Dial_AppleWatch sit in separate
        // branches but both produce XPanelIOSStyleEditProvider. The battery-style group returns
        // BatteryWidgetConfig, which the declared return type requires to be a BaseEditProvider.
        // Branches are tested in order, so a code listed twice would only ever use its first
        // branch. A code that appears in no branch gets no editor.
        return when(widgetConfig.code){

            //经典样式 小/中/大
            WidgetType.XPanel_Classic_22.code , WidgetType.XPanel_Classic_42.code , WidgetType.XPanel_Classic_44.code -> ClassicEditProvider(widgetConfig)

            //胶囊、熊猫、怪异的表情、表情、TEA BEAR
            WidgetType.XPanel_Pill.code , WidgetType.XPanel_Panda.code ,
            WidgetType.XPanel_Strange_Face.code , WidgetType.XPanel_Expression_12.code,
                WidgetType.XPanel_Expression_21.code , WidgetType.XPanel_Mlik_TEA_BEAR_22.code -> BatteryWidgetConfig(widgetConfig)

            //酷控组件 小/中/大
            WidgetType.XPanel_Cool_22.code , WidgetType.XPanel_Cool_42.code , WidgetType.XPanel_Cool_44.code -> CoolEditProvider(widgetConfig)

            //宇航员 小/中/大
            WidgetType.XPanel_Astronaut_22.code , WidgetType.XPanel_Astronaut_42.code , WidgetType.XPanel_Astronaut_44.code -> XPanelAstronautEditProvider(widgetConfig)

            //表盘
            WidgetType.XPanel_Dial_Macaron.code , WidgetType.XPanel_Dial_Taikongren.code,
                WidgetType.Clock_Dial_Simple.code,WidgetType.XPanel_Dial_Vintage.code,WidgetType.XPanel_Dial_Broken_Screen.code -> DialEditProvider(widgetConfig)

            //智能中
            WidgetType.XPanel_Smart_42.code -> XPanelSmartEditProvider(widgetConfig)

            //恐龙 小/中/大
            WidgetType.XPanel_Dinosaur_22.code , WidgetType.XPanel_Dinosaur_42.code , WidgetType.XPanel_Dinosaur_44.code -> XPanelDinosaurEditProvider(widgetConfig)

            //胖胖鲨 小/中/大
            WidgetType.XPanel_Fat_Shark_22.code , WidgetType.XPanel_Fat_Shark_42.code , WidgetType.XPanel_Fat_Shark_44.code -> XPanelFatSharkEditProvider(widgetConfig)


            //苹果组件中
            WidgetType.XPanel_Apple_Color_42.code -> XPanelIOSStyleEditProvider(widgetConfig)
            //表盘 AppleWatch
            WidgetType.XPanel_Dial_AppleWatch.code -> XPanelIOSStyleEditProvider(widgetConfig)

            //简约天气 小/中
            WidgetType.XPanel_Simple_Weather_22.code , WidgetType.XPanel_Simple_Weather_42.code -> XPanelSimpleWeatherEditProvider(widgetConfig)


            //学生 小/中
            WidgetType.Calender_Student_22.code , WidgetType.Calender_Student_42.code -> CalendarStudentEditProvider(widgetConfig)

            //上班 小/中
            WidgetType.Calendar_Worker_22.code , WidgetType.Calendar_Worker_42.code -> CalendarWorkerEditProvider(widgetConfig)


            //日历 普通1/普通2
            WidgetType.Calendar_Regular_1.code , WidgetType.Calendar_Regular_2.code -> CalendarRegularEditProvider(widgetConfig)


            //库洛米 小/中
            WidgetType.Clock_Kulomi_22.code , WidgetType.Clock_Kulomi_42.code -> ClockKulomiEditProvider(widgetConfig)

            //简洁 小/中/大
            WidgetType.Clock_Simple_22.code , WidgetType.Clock_Simple_42.code , WidgetType.Clock_Simple_44.code -> ClockSimpleEditProvider(widgetConfig)

            //时间活力 小/中
            WidgetType.Clock_Vitality_22.code , WidgetType.Clock_Vitality_42.code -> ClockVitalityEditProvider(widgetConfig)


            //支付宝 小/中/大，微信 小/中/大
            WidgetType.Quick_Start_Alipay_22.code , WidgetType.Quick_Start_Alipay_42.code,
                WidgetType.Quick_Start_Alipay_44.code,     WidgetType.Quick_Start_WeChat_22.code,
                WidgetType.Quick_Start_WeChat_42.code ,WidgetType.Quick_Start_WeChat_44.code
            -> QuickStartAlipayOrWeChatEditProvider(widgetConfig)

            //快速启动 条形
            WidgetType.Quick_Start_Bar_12.code , WidgetType.Quick_Start_Bar_21.code ,
                WidgetType.Quick_Start_Bar_22.code , WidgetType.Quick_Start_Bar_42.code ,
                WidgetType.Quick_Start_Bar_44.code
            -> QuickStartBarEditProvider(widgetConfig)


            //快速启动 格子 小/中/大
            WidgetType.Quick_Start_Grid_22.code , WidgetType.Quick_Start_Grid_42.code ,
                WidgetType.Quick_Start_Grid_44.code
            -> QuickStartGridProvider(widgetConfig)

            //创意风扇
            WidgetType.Creativity_Fan1_22.code , WidgetType.Creativity_Fan2_22.code ,
                WidgetType.Creativity_Fan3_22.code
            -> CreativityFanEditProvider(widgetConfig)

            //创意唱片机
            WidgetType.Creativity_Record1_22.code
            -> CreativityRecordEditProvider(widgetConfig)

            //创意木鱼 小/中
            WidgetType.Creativity_WoodenFish_22.code , WidgetType.Creativity_WoodenFish_42.code ,
            WidgetType.Creativity_WoodenFish2_22.code , WidgetType.Creativity_WoodenFish2_42.code
            -> CreativityWoodenFishEditProvider(widgetConfig)


            //创意符（招财、桃花、平安、好运）、圣诞蛋糕、圣诞气氛、圣诞树
            WidgetType.Creativity_Spell_Rich_22.code , WidgetType.Creativity_Spell_Taohua_22.code ,
            WidgetType.Creativity_Spell_Pingan_22.code , WidgetType.Creativity_Spell_Haoyun_22.code ,
            WidgetType.Creativity_Spell_Haoyun2_22.code ,
            WidgetType.Picture_Christmas_Cake_22.code , WidgetType.Picture_Christmas_Atmosphere_22.code ,
            WidgetType.Picture_Christmas_Tree_22.code
            -> SpellEditProvider(widgetConfig)


            //桌面音频 小/中
            WidgetType.Creativity_DesktopAudio_22.code , WidgetType.Creativity_DesktopAudio_42.code
            -> DesktopAudioEditProvider(widgetConfig)


            //创意飞行宇航员小
            WidgetType.Creativity_FlyingSpaceman_22.code
            -> CreativityFlyingSpacemanEditProvider(widgetConfig)
            //创意摩天轮
            WidgetType.Creativity_FerrisWheel_22.code
            -> CreativityFerrisWheelEditProvider(widgetConfig)
            //创意空调 小/中
            WidgetType.Creativity_AirConditioner_22.code , WidgetType.Creativity_AirConditioner_42.code
            -> CreativityAirConditionerEditProvider(widgetConfig)


            //轮播照片、爱情、拍立得、胶片、极简电视、中秋、国庆、圣诞系列
            WidgetType.Picture_Carousel_Normal_22.code , WidgetType.Picture_Carousel_Normal_42.code ,
            WidgetType.Picture_Carousel_Normal_44.code  , WidgetType.Picture_Loving_Couple_22.code ,
            WidgetType.Picture_Loving_Couple_44.code , WidgetType.Picture_Polaroid_44.code ,
            WidgetType.Picture_Film_44.code , WidgetType.Picture_Simple_Tv_44.code ,
            WidgetType.Picture_MidAutumn_Day_44.code , WidgetType.Picture_National_Day_44.code ,
            WidgetType.Picture_Christmas_Cartoon_Old_Man_22.code , WidgetType.Picture_Christmas_Cartoon_Old_Man_44.code ,
            WidgetType.Picture_Christmas_Tassel_22.code , WidgetType.Picture_Christmas_Tassel_44.code ,
            WidgetType.Picture_Christmas_Cute_22.code , WidgetType.Picture_Christmas_Cute_44.code ,
            WidgetType.Picture_Christmas_Boy_22.code , WidgetType.Picture_Christmas_Boy_44.code ,
            WidgetType.Picture_Christmas_Photos_Frame_22.code , WidgetType.Picture_Christmas_Photos_Frame_44.code
            -> PictureCarouselEditProvider(widgetConfig)


            //照片墙简单
            WidgetType.Picture_Wall_Simple_42.code
            -> PictureWallEditProvider(widgetConfig)


            //照片摇一摇
            WidgetType.Picture_Shake_Avatar_22.code
            -> PictureShakeAvatarEditProvider(widgetConfig)



            //照片竖版相册大
            WidgetType.Picture_Vertail_Album_44.code
            -> PictureVerticalAlbumEditProvider(widgetConfig)


            //照片滚动
            WidgetType.Picture_Scroll_42.code
            -> PictureScrollEditProvider(widgetConfig)



            //纪念日：爱情 小/中、可爱小兔 小/中、生日中
            WidgetType.Memorial_Love_22.code , WidgetType.Memorial_Love_42.code ,
            WidgetType.Memorial_Cute_Rabbit_22.code , WidgetType.Memorial_Cute_Rabbit_42.code ,
            WidgetType.Memorial_Birthday_42.code
            -> MemorialEditProvider(widgetConfig)




            else -> {
                // Codes with no editor end here, including any WidgetType entry not listed above.
                // Callers receive null and must handle the case where there is no edit provider.
                null
            }
        }
    }

}
