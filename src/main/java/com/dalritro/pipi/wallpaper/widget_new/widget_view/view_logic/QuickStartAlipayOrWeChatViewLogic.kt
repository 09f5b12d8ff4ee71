/*
 * Builds and styles the Alipay and WeChat quick-start widgets in 2x2, 4x2 and 4x4 sizes, choosing
 * the layout and content by comparing widgetConfig.code with WidgetType codes. Call inflateView
 * first and then bindViews on the result. bindViews also gathers the layout's TextViews into the
 * textViews field, which updateTextColor reads later, so colour updates reach only views collected
 * by an earlier bindViews. Any code that is not a 42 or 44 variant is treated as 2x2. Within a
 * size, any code other than the Alipay one gets the WeChat content.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.gallarex.xdzmbz.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import unnamed.AlphaApplier
import unnamed.BackgroundColorHelper
import unnamed.CipherFacade
import unnamed.ColorViewBinder
import unnamed.WidgetConfig
import unnamed.WidgetHelper2

class QuickStartAlipayOrWeChatViewLogic {
    /**
     * Filled by bindViews and read by updateTextColor; it holds the TextViews of every view bound
     * through this instance.
     */
    private val textViews = mutableListOf<TextView>()

    /**
     * No parent is passed to inflate, so the caller attaches or renders the returned view itself.
     */
    fun inflateView(context: Context, widgetConfig: WidgetConfig): View {
        return when {
            // Alipay and WeChat of the same size share one layout; the content for each brand is
            // set later in bindViews.
            widgetConfig.code == WidgetType.Quick_Start_Alipay_42.code || widgetConfig.code == WidgetType.Quick_Start_WeChat_42.code ->
                LayoutInflater.from(context).inflate(com.dalritro.pipi.wallpaper.R.layout.view_widget_quick_start_alipay_or_wechat_42, null)
            widgetConfig.code == WidgetType.Quick_Start_Alipay_44.code || widgetConfig.code == WidgetType.Quick_Start_WeChat_44.code ->
                LayoutInflater.from(context).inflate(com.dalritro.pipi.wallpaper.R.layout.view_widget_quick_start_alipay_or_wechat_44, null)
            else ->
                LayoutInflater.from(context).inflate(com.dalritro.pipi.wallpaper.R.layout.view_widget_quick_start_alipay_or_wechat_22, null)
        }
    }

    fun bindViews(context: Context, view: View, widgetConfig: WidgetConfig) {
        // Collected before the size branch, so the texts set by every bind method are included in
        // later colour updates.
        WidgetHelper2.collectTextViews(view, textViews)

        // These conditions mirror inflateView, so each bind method looks up ids in the layout that
        // was inflated for the same code.
        when {
            // 4x2布局
            widgetConfig.code == WidgetType.Quick_Start_Alipay_42.code || widgetConfig.code == WidgetType.Quick_Start_WeChat_42.code ->
                bindLayout42(context, view, widgetConfig)
            // 4x4布局
            widgetConfig.code == WidgetType.Quick_Start_Alipay_44.code || widgetConfig.code == WidgetType.Quick_Start_WeChat_44.code ->
                bindLayout44(context, view, widgetConfig)
            // 2x2布局
            else ->
                bindLayout22(context, view, widgetConfig)
        }
    }

    /**
     * Sets the scan icon, the brand logo and the title; only Quick_Start_Alipay_22 gets the Alipay
     * images, and every other code gets the WeChat ones.
     */
    private fun bindLayout22(context: Context, view: View, widgetConfig: WidgetConfig) {
        // 绑定基本的2x2布局视图
        val firstIcon: ImageView = view.findViewById(R.id.ivIcon)
        val logoIcon: ImageView = view.findViewById(com.dalritro.pipi.wallpaper.R.id.ivLogo)
        val title: TextView = view.findViewById(R.id.tvTitle)

        when {
            widgetConfig.code == WidgetType.Quick_Start_Alipay_22.code -> {
                firstIcon.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_widget_quick_start_alipay_scan)
                logoIcon.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.img_widget_quick_start_alipay_icon)
                // The title text is produced by CipherFacade.decrypt each time the view is bound.
                title.text = CipherFacade.decrypt("")
            }
            else -> {
                firstIcon.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_widget_quick_start_wechat_scan)
                logoIcon.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.img_widget_quick_start_wechat_icon)
                title.text = CipherFacade.decrypt("")
            }
        }
    }

    private fun bindLayout42(context: Context, view: View, widgetConfig: WidgetConfig) {
    }

    /**
     * Sets the first column and logo the same way bindLayout22 does, plus a second and third
     * icon-and-title column. The images in those columns differ between the Alipay 44 code and all
     * other codes.
     */
    private fun bindLayout44(context: Context, view: View, widgetConfig: WidgetConfig) {
        // 绑定基本元素
        val firstIcon: ImageView = view.findViewById(R.id.ivIcon)
        val logoIcon: ImageView = view.findViewById(com.dalritro.pipi.wallpaper.R.id.ivLogo)
        val title: TextView = view.findViewById(R.id.tvTitle)

        // 绑定第二列元素
        val secondIcon: ImageView = view.findViewById(com.dalritro.pipi.wallpaper.R.id.ivIcon2)
        val secondTitle: TextView = view.findViewById(com.dalritro.pipi.wallpaper.R.id.tvTitle2)

        // 绑定第三列元素
        val thirdIcon: ImageView = view.findViewById(com.dalritro.pipi.wallpaper.R.id.ivIcon3)
        val thirdTitle: TextView = view.findViewById(com.dalritro.pipi.wallpaper.R.id.tvTitle3)

        // Only Quick_Start_Alipay_44 takes the Alipay branch; Quick_Start_WeChat_44, and anything
        // else routed here, gets the WeChat column set.
        when {
            widgetConfig.code == WidgetType.Quick_Start_Alipay_44.code -> {
                firstIcon.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_widget_quick_start_alipay_scan)
                logoIcon.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.img_widget_quick_start_alipay_icon)
                title.text = CipherFacade.decrypt("")
                secondIcon.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_widget_quick_start_wechat_payment)
                secondTitle.text = CipherFacade.decrypt("")
                thirdIcon.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_widget_quick_start_alipay_payment)
                thirdTitle.text = CipherFacade.decrypt("")
            }
            else -> {
                firstIcon.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_widget_quick_start_wechat_scan)
                logoIcon.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.img_widget_quick_start_wechat_icon)
                title.text = CipherFacade.decrypt("")
                secondIcon.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_widget_quick_start_wechat_buscode)
                secondTitle.text = CipherFacade.decrypt("")
                thirdIcon.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_widget_quick_start_wechat_payment)
                thirdTitle.text = CipherFacade.decrypt("")
            }
        }
    }

    /**
     * Walks only the collected textViews rather than searching view, so nothing changes before
     * bindViews has run. The fallback colour is white.
     */
    fun updateTextColor(view: View, bean: ColorBean) {
        textViews.forEach { textView ->
            ColorViewBinder.bindColor(textView, bean) {
                textView.setTextColor(Color.WHITE)
            }
        }
    }

    fun updateBackground(view: View, choose: BackgroundColorChoose, defaultBackground: BackgroundColorChoose) {
        // Looked up as nullable, so a layout without ivBg leaves this method as a no-op.
        val imgBgView: ImageView? = view.findViewById(R.id.ivBg)
        if (imgBgView == null) {
            return
        }
        // The fallback paints a light grey background colour on ivBg rather than setting an image
        // resource.
        BackgroundColorHelper.applyBackground(view.context, imgBgView, choose) {
            imgBgView.setBackgroundColor(Color.LTGRAY)
        }
    }

    fun updateBackgroundRes(view: View, alpha: Int) {
        // Uses the same null guard as updateBackground; only the alpha of ivBg changes, not its
        // content.
        val bgImage: ImageView? = view.findViewById(R.id.ivBg)
        if (bgImage == null) {
            return
        }
        AlphaApplier.applyAlpha(bgImage, alpha)
    }
}
