/*
 * Drives the edit screen of a quick-start-bar widget with up to four app slots (appBar1 to
 * appBar4) plus a background, alpha and clock text colors. The widget settings come lazily from
 * widgetConfig and are shared, mutable state: the update methods write into it, and
 * serializeConfig turns it into JSON. setupBars must run first, because it binds the saved items
 * to the bar views, fills appBars and wires the clicks that change the selected slot. Edits such
 * as applyAppBean and setFileUrl act on whichever bar appBarId currently names.
 * saveIconOnSaveMyWidget writes each slot's bitmap to disk and sends a tracking event.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import com.dalritro.pipi.wallpaper.widget_new.custom_view.quickStartAppBean
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Log
import android.util.Size
import android.widget.ImageView
import android.widget.TextClock
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.gallarex.xdzmbz.R as XdzmbzR
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartApp4DbBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartBarConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_enum.WidgetProviderScene
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.QuickStartAppBar
import com.dalritro.pipi.wallpaper.widget_new.utils.QuickStartWidgetHelper
import java.io.File
import java.io.FileOutputStream
import kotlin.properties.Delegates
import unnamed.AlphaApplier
import unnamed.AppBarListener
import unnamed.BackgroundColorHelper
import unnamed.BaseEditProvider
import unnamed.CipherFacade
import unnamed.ColorViewBinder
import unnamed.EventTracker
import unnamed.ImagePathHelper
import unnamed.WidgetConfig

class QuickStartBarEditProvider(providerConfig: WidgetConfig) : BaseEditProvider(providerConfig) {

    /**
     * Parsed on first access. If parseConfig returns null, it falls back to the defaults that
     * QuickStartBarConfig.fromCode builds for this widget code.
     */
    private val config by lazy {
        widgetConfig.parseConfig(QuickStartBarConfig::class.java)
            ?: QuickStartBarConfig.fromCode(widgetConfig.code)
    }

    private val barConfig = QuickStartBarConfig.fromCode(widgetConfig.code)
    /**
     * Filled only by setupBars, in slot order 1 to 4, with missing views skipped. serializeConfig
     * and saveIconOnSaveMyWidget walk this list, so the saved item order follows it.
     */
    private val appBars = mutableListOf<QuickStartAppBar>()
    /**
     * Looked up from rootView on each read. It is null when the selected view is absent or its
     * slot holds no app.
     */
    private val selectedAppBean: QuickStartAppBean?
        get() {
            val appBar = rootView.findViewById<QuickStartAppBar>(appBarId)
            return appBar?.quickStartAppBean
        }
    var listener: AppBarListener? = null

    // Selecting a bar highlights it and reports its app to the listener
    private var appBarId by Delegates.observable(R.id.appBar1) { _, _, new ->
        appBars.forEach { it.isSelected = it.id == new }
        // Delegates.observable runs on every assignment, even when the id is unchanged, so
        // re-selecting a bar re-highlights it and notifies the listener again. Empty slots are
        // highlighted but not reported.
        selectedAppBean?.let {
            listener?.onAppSelected(it)
        }
    }
    /**
     * Writes the bean's bitmap as a PNG to a path that ImagePathHelper derives from the package
     * name. A bean without a bitmap writes nothing.
     */
    private fun saveBitmap(bean: QuickStartAppBean) {
        val bitmap = bean.bitmap
        if (bitmap != null) {
            val imagePath = ImagePathHelper.getImagePath(
                rootView.context, bean.appPackName.replace(
                    CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("")
                )
            )
            // An old file is removed first, so createOrExistsFile below yields a fresh file and
            // the PNG replaces the earlier content.
            if (FileUtils.isFileExists(imagePath)) {
                FileUtils.delete(imagePath)
            }
            if (FileUtils.createOrExistsFile(imagePath)) {
                val file = File(imagePath)
                val fos = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            } else {
                Log.d(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + imagePath)
            }
        }
    }

    /**
     * Only package, name and fileUrl go into each item, and bars without an app are skipped. If
     * slots 1 and 3 are filled, barItems has two entries, and setupBars later binds them to
     * positions 0 and 1.
     */
    override fun serializeConfig(): String {
        val barItems = arrayListOf<QuickStartApp4DbBean>()
        appBars.forEach {
            val bean = it.quickStartAppBean ?: return@forEach
            barItems.add(
                QuickStartApp4DbBean(
                    bean.appPackName, bean.appName, bean.fileUrl
                )
            )
        }

        // Stored in the shared config so the JSON below carries the current bar items together
        // with the color and alpha choices.
        config.barItems = barItems

        return GsonUtils.toJson(config)
    }

    /**
     * Puts the chosen app into the selected slot. It copies resource ids from the default widget
     * list when a package matches and keeps the slot's custom image.
     */
    override fun applyAppBean(bean: QuickStartAppBean) {
        super.applyAppBean(bean)
        // super.applyAppBean has already run when this early return is taken.
        val bar = rootView.findViewById<QuickStartAppBar>(appBarId) ?: return


        val widgetBean = QuickStartWidgetHelper.getDefaultBarWidgetList()
            .firstOrNull { it.appPackName == bean.appPackName }

        val oldBean = bar.quickStartAppBean
        if (widgetBean != null) {
            bean.resId = widgetBean.resId
            bean.horizontalResId = widgetBean.horizontalResId
            bean.verticalResId = widgetBean.verticalResId
        }
        // The slot's custom image survives the app change. An empty slot yields an empty string.
        bean.fileUrl = oldBean?.fileUrl ?: ""

        bar.bindAppBean(bean)
    }

    override fun getPreviewSize(): Size {
        // A direction of 0 gives a 3x4 preview, and any other value gives 4x3.
        return when (rootView.findViewById<QuickStartAppBar>(appBarId).direction) {
            0 -> Size(3, 4)
            else -> Size(4, 3)
        }
    }

    /**
     * Codes 12 and 21 offer only app and photo choices. Code 42 adds background color and alpha,
     * and every other code also adds text color. The current config values seed each option.
     */
    override fun getEditConfigs(): List<EditConfig> {
        val appBean = selectedAppBean

        return if (widgetConfig.code == WidgetType.Quick_Start_Bar_12.code || widgetConfig.code == WidgetType.Quick_Start_Bar_21.code) {
            listOf(
                EditConfig.AppSelect(appBean),
                EditConfig.PhotoSelect(),
            )
        } else if (widgetConfig.code == WidgetType.Quick_Start_Bar_42.code) {
            listOf(
                EditConfig.AppSelect(appBean),
                EditConfig.PhotoSelect(),
                EditConfig.BackgroundColor(config.backgroundColor),
                EditConfig.Alpha(config.alpha)
            )
        } else {
            listOf(
                EditConfig.AppSelect(appBean),
                EditConfig.PhotoSelect(),
                EditConfig.BackgroundColor(config.backgroundColor),
                EditConfig.Alpha(config.alpha),
                EditConfig.TextColor(config.textColor)
            )
        }
    }

    fun saveMyWidget() = saveIconOnSaveMyWidget()

    /**
     * Saves the icon for each bar holding an app, then reports three joined strings: the default
     * app names, the current slot names and the names of slots with a custom image.
     */
    fun saveIconOnSaveMyWidget() {
        appBars.forEach { barView ->
            val bean = barView.quickStartAppBean ?: return@forEach
            saveBitmap(bean)
        }
        val action_name =
            QuickStartWidgetHelper.getDefaultBarAppList().joinToString(separator = CipherFacade.keyedTransform("")) { it.appName }
        // Slots without a bean contribute a null name, which joinToString writes as the text
        // "null".
        val appNameList =
            appBars.map { it.quickStartAppBean?.appName }.joinToString(separator = CipherFacade.keyedTransform(""))
        // isNullOrEmpty is true when the bean is missing, so empty slots are left out here.
        val changedIconList =
            appBars.filter { !it.quickStartAppBean?.fileUrl.isNullOrEmpty() }.map { it.quickStartAppBean?.appName }
                .joinToString(
                separator = CipherFacade.keyedTransform("")
            )
        EventTracker.trackEvent(CipherFacade.keyedTransform(""), EventTracker.buildProperties(
                                         CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""),
                                               action_name,appNameList, changedIconList,
                widgetConfig.code)
        )
    }

    /**
     * The color is stored in config for every code. Only codes other than 42, 12 and 21 repaint
     * the clocks.
     */
    override fun updateTextColor(bean: ColorBean) {
        config.textColor = bean
        if (widgetConfig.code != WidgetType.Quick_Start_Bar_42.code && widgetConfig.code != WidgetType.Quick_Start_Bar_12.code && widgetConfig.code != WidgetType.Quick_Start_Bar_21.code) {
            // Each clock that exists passes its own fixed color in the block given to
            // ColorViewBinder.bindColor. Missing clocks are skipped.
            rootView.findViewById<TextClock>(R.id.textClock1)?.let {
                ColorViewBinder.bindColor(it, bean) {
                    it.setTextColor(
                        Color.GRAY
                    )
                }
            }
            rootView.findViewById<TextClock>(R.id.textClock2)?.let {
                ColorViewBinder.bindColor(it, bean) {
                    it.setTextColor(
                        Color.WHITE
                    )
                }
            }
            rootView.findViewById<TextClock>(R.id.textClock3)?.let {
                ColorViewBinder.bindColor(it, bean) {
                    it.setTextColor(
                        Color.BLACK
                    )
                }
            }
            rootView.findViewById<TextClock>(R.id.textClock4)?.let {
                ColorViewBinder.bindColor(it, bean) {
                    it.setTextColor(
                        Color.BLUE
                    )
                }
            }
        }
    }

    /**
     * After the base handling, the value is stored in config and applied to the background image
     * if the layout has one.
     */
    override fun updateAlpha(i: Int) {
        super.updateAlpha(i)
        config.alpha = i
        val imageView = rootView.findViewById<ImageView>(XdzmbzR.id.ivBg)
        imageView?.let { AlphaApplier.applyAlpha(it, i) }
    }

    override fun bindListener(listener: AppBarListener) {
        this.listener = listener

    }

    override fun getWidgetBeans(): ArrayList<QuickStartAppBean> {
        return QuickStartWidgetHelper.getDefaultBarAppList()
    }

    /**
     * Applies the stored background first, then rebuilds a bean for each saved item. The bitmap is
     * decoded from item.path only if that file exists. Resource ids are taken from the default
     * widget list, or 0 when no package matches.
     */
    override fun setupBars(context: Context) {
        updateBackgroundColor(config.backgroundColor)
        val appBar1 = rootView.findViewById<QuickStartAppBar>(R.id.appBar1)
        val appBar2 = rootView.findViewById<QuickStartAppBar>(R.id.appBar2)
        val appBar3 = rootView.findViewById<QuickStartAppBar>(R.id.appBar3)
        val appBar4 = rootView.findViewById<QuickStartAppBar>(R.id.appBar4)

        val widgetBeans = QuickStartWidgetHelper.getDefaultBarWidgetList()
        config.barItems.forEachIndexed { position, item ->
            val widgetBean = widgetBeans.firstOrNull { it.appPackName == item.appPackName }
            val bean2 = QuickStartAppBean(
                item.appPackName,
                item.appName,
                if (FileUtils.isFileExists(item.path)) BitmapFactory.decodeFile(item.path) else null,
                item.fileUrl,
                widgetBean?.resId ?: 0,
                widgetBean?.horizontalResId ?: 0,
                widgetBean?.verticalResId ?: 0
            )
            // Positions 0 to 3 map to the four bars. Items beyond the fourth are ignored.
            when (position) {
                0 -> {
                    appBar1?.bindAppBean(
                        bean2
                    )
                }

                1 -> {
                    appBar2?.bindAppBean(
                        bean2
                    )
                }

                2 -> {
                    appBar3?.bindAppBean(
                        bean2
                    )
                }

                3 -> {
                    appBar4?.bindAppBean(
                        bean2
                    )
                }
            }
        }
        // Registration order fixes the order that serializeConfig saves.
        appBar1?.let {
            appBars.add(it)
        }
        appBar2?.let {
            appBars.add(it)
        }
        appBar3?.let {
            appBars.add(it)
        }
        appBar4?.let {
            appBars.add(it)
        }
        // Each click reassigns appBarId, which runs the observer that highlights the bar and
        // notifies the listener.
        appBar1?.setOnClickListener {
            appBarId = it.id
        }
        appBar2?.setOnClickListener {
            appBarId = it.id
        }
        appBar3?.setOnClickListener {
            appBarId = it.id
        }
        appBar4?.setOnClickListener {
            appBarId = it.id
        }

        // The initial value never triggered the observer, so this assignment highlights bar 1 and
        // reports its app. In other scenes no bar is highlighted until a click.
        if (scene == WidgetProviderScene.WIDGET_DETAIL) {
            appBarId = R.id.appBar1
        }
    }

    /**
     * Codes 12, 21, 42 and 44 have dedicated layouts. Any other code uses the 22 preview layout.
     */
    override fun getPreviewLayout(code: String): Int {
        return when (code) {
            WidgetType.Quick_Start_Bar_12.code -> R.layout.view_widget_quick_start_bar_12_1_preview
            WidgetType.Quick_Start_Bar_21.code -> R.layout.view_widget_quick_start_bar_21_1_preview
            WidgetType.Quick_Start_Bar_42.code -> R.layout.view_widget_quick_start_bar_42_1
            WidgetType.Quick_Start_Bar_44.code -> R.layout.layout_widget_quick_start_bar_44_1_preview
            else -> R.layout.layout_widget_quick_start_bar_22_1_preview
        }
    }

    /**
     * Stores the custom image path on the selected slot's bean and rebinds it to redraw. It does
     * nothing when the bar is missing or empty.
     */
    override fun setFileUrl(path: String) {
        val appBar = rootView.findViewById<QuickStartAppBar>(appBarId) ?: return
        val bean = appBar.quickStartAppBean
        if (bean != null) {
            bean.fileUrl = path
            appBar.bindAppBean(bean)
        }
    }

    override fun updateBackgroundColor(choose: BackgroundColorChoose) {
        // Without an ivBg view this returns before saving, so config keeps its previous background
        // choice.
        val imgBgView = rootView.findViewById<ImageView>(XdzmbzR.id.ivBg) ?: return
        config.backgroundColor = choose
        // The block sets a light gray background and is passed to BackgroundColorHelper along with
        // the choice.
        BackgroundColorHelper.applyBackgroundColor(rootView.context, imgBgView, choose) {
            imgBgView.setBackgroundColor(Color.LTGRAY)
        }
    }
}
