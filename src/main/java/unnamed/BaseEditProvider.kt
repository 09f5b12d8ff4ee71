/*
 * Each edit or lookup becomes calls on a family of open hooks, and every hook does nothing by
 * default, so an editor overrides only the names it uses. A lookup takes the first result in the
 * listed order that is non-zero, non-empty or non-null. The boolean check needs every name to
 * agree. The expected order is attach (which sets the shared lateinit [view]), then initialize
 * with a context, then bindView with the config layout, then save* calls as the user edits, and
 * commit at save time. Reading [view] or any alias of it before it is set throws
 * UninitializedPropertyAccessException.
 */
package unnamed

import android.content.Context
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalritro.pipi.wallpaper.widget_new.bean.CustomAvatarBean
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.dalritro.pipi.wallpaper.widget_new.custom_enum.WidgetProviderScene
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.IconColumnNumBean
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

/**
 * Base of the widget editors (widget_new.widget_view.*EditProvider): holds the edited WidgetConfig
 * and the preview [view] inflated from the editor's layout. The list adapters attach/initialize it,
 * WidgetDetailConfigLayout passes each edit (save*) to the editor's hook, and commit() writes the
 * editor's serialized config back into the WidgetConfig that WidgetDetailAct saves.
 * The editors name one hook in several ways; each family below is called through all its names
 * (an editor overrides one of them).
 */
abstract class BaseEditProvider(
    @get:JvmName("widgetConfigValue") var widgetConfig: WidgetConfig
) {

    /** The preview of the widget being edited. */
    lateinit var view: View

    /**
     * Stays WIDGET_LIST until setScene is called; callers read it through [scene].
     */
    private var providerScene: WidgetProviderScene = WidgetProviderScene.WIDGET_LIST
    val scene: WidgetProviderScene get() = providerScene
    fun setScene(scene: WidgetProviderScene) {
        providerScene = scene
    }

    /** The config layout whose views edit this widget. */
    var configLayout: ViewGroup? = null

    /**
     * The property getter is renamed widgetConfigValue on the JVM so it does not clash with this
     * explicit getWidgetConfig; both, and dataSource, return the same object.
     */
    fun getWidgetConfig(): WidgetConfig = widgetConfig
    val dataSource: WidgetConfig get() = widgetConfig

    /**
     * Every alias here returns the one lateinit [view]; the JvmName functions below take other JVM
     * names so they do not collide with the getters of these properties.
     */
    val rootView: View get() = view
    val hostView: View get() = view
    val previewView: View get() = view
    val widgetView: View get() = view
    @JvmName("widgetViewOf") fun getWidgetView(): View = view
    @JvmName("previewViewOf") fun getPreviewView(): View = view
    @JvmName("rootViewOf") fun getRootView(): View = view
    fun previewView(): View = view
    fun rootView(): View = view

    /** The tip shown under the widget's title on the detail screen; empty hides it. */
    open fun getTipText(): String = ""

    // What can be edited
    open fun getEditConfigs(): List<EditConfig?> = emptyList()
    open fun editConfigs(): List<EditConfig?> = emptyList()
    /**
     * getEditConfigs wins whenever its list is non-empty, and nulls are dropped only afterwards,
     * so [null] gives an empty list and editConfigs() is never asked; JvmName keeps this getter
     * from clashing with getEditConfigs().
     */
    @get:JvmName("editConfigsValue")
    val editConfigs: List<EditConfig> get() = getEditConfigs().ifEmpty { editConfigs() }.filterNotNull()

    // The preview layout for a widget code
    open fun getLayoutRes(code: String): Int = 0
    open fun getLayoutId(code: String): Int = 0
    open fun layoutId(from: String): Int = 0
    open fun getLayoutResId(code: String): Int = 0
    open fun getPreviewLayout(code: String): Int = 0
    /**
     * All five are called each time and the first non-zero wins, e.g. (0, 0, A, 0, B) gives A; all
     * zero gives 0, which attach treats as no layout.
     */
    fun layoutFor(code: String): Int = listOf(getLayoutRes(code), getLayoutId(code), layoutId(code),
        getLayoutResId(code), getPreviewLayout(code)).firstOrNull { it != 0 } ?: 0

    // Binding the saved config into the preview
    open fun bindView(context: Context) {}
    open fun bind(context: Context) {}
    open fun bindContent(context: Context) {}
    open fun bindPreview(context: Context) {}
    open fun initView(context: Context) {}
    open fun onInitialize(context: Context) {}
    open fun onShow(context: Context) {}
    open fun setupView(context: Context) {}
    open fun refresh(context: Context) {}
    open fun refreshWidget(context: Context) {}
    open fun loadConfig(context: Context) {}

    // The edited config as saved
    open fun serializeConfig(): String = ""
    open fun toJson(): String = ""
    open fun getConfigJson(): String = ""
    open fun configJson(): String = ""
    open fun toJsonString(): String = ""
    open fun encodeConfig(): String = ""
    open fun getConfigString(): String = ""

    open fun isSupported(code: String): Boolean = true
    open fun isWidgetSupported(widgetType: String): Boolean = true
    open fun isWidgetTypeSupported(code: String): Boolean = true
    open fun supportsCode(code: String): Boolean = true
    /**
     * All four default to true, so any one override returning false rejects the code; && stops
     * calling at the first false.
     */
    fun supports(code: String): Boolean =
        isSupported(code) && isWidgetSupported(code) && isWidgetTypeSupported(code) && supportsCode(code)

    open fun getPreviewSizes(): List<Size> = emptyList()
    /**
     * Null when the editor lists no sizes.
     */
    open fun getPreviewSize(): Size? = getPreviewSizes().firstOrNull()
    /**
     * A new mutable copy on each read, so changing it does not reach the editor.
     */
    val aspectRatios: MutableList<Size> get() = getPreviewSizes().toMutableList()
    val aspectRatio: Size? get() = getPreviewSize()
    val photoAspectRatio: Size? get() = getPreviewSize()

    open fun getAvatars(): ArrayList<CustomAvatarBean> = arrayListOf()
    open fun getAvatarList(): ArrayList<CustomAvatarBean> = arrayListOf()
    open fun getAvatarBeans(): ArrayList<CustomAvatarBean> = arrayListOf()
    /**
     * Tries getAvatars, getAvatarList and getAvatarBeans in turn and takes the first non-empty
     * list; when all are empty the last, empty list is returned.
     */
    @get:JvmName("avatarsValue")
    val avatars: ArrayList<CustomAvatarBean>
        get() = getAvatars().ifEmpty { getAvatarList().ifEmpty { getAvatarBeans() } }

    open fun getWidgetBeans(): ArrayList<QuickStartAppBean>? = null
    open fun getDefaultApps(): ArrayList<QuickStartAppBean>? = null
    /**
     * A non-null getWidgetBeans result wins even when it is empty; null from both gives null.
     */
    val localAppList: ArrayList<QuickStartAppBean>? get() = getWidgetBeans() ?: getDefaultApps()

    // Text colour
    open fun applyTextColor(bean: ColorBean) {}
    open fun setTextColor(bean: ColorBean) {}
    open fun updateTextColor(bean: ColorBean) {}
    open fun onTextColorChanged(bean: ColorBean) {}
    open fun changeTextColor(bean: ColorBean) {}
    fun saveTextColor(bean: ColorBean) {
        // Each name gets the same bean in this order, so an editor overriding more than one of
        // them applies the colour once per override.
        applyTextColor(bean); setTextColor(bean); updateTextColor(bean); onTextColorChanged(bean); changeTextColor(bean)
    }

    // Background alpha
    open fun applyAlpha(alpha: Int) {}
    open fun setAlpha(alpha: Int) {}
    open fun setAlpha2(alpha: Int) {}
    open fun setAlpha3(alpha: Int) {}
    open fun updateAlpha(alpha: Int) {}
    open fun onAlphaChanged(alpha: Int) {}
    fun saveAlpha(alpha: Int) {
        // Same fan-out as saveTextColor, across six names in this order.
        applyAlpha(alpha); setAlpha(alpha); setAlpha2(alpha); setAlpha3(alpha); updateAlpha(alpha); onAlphaChanged(alpha)
    }

    // Background colour or image
    open fun applyBackgroundColor(choose: BackgroundColorChoose) {}
    open fun setBackgroundColor(choose: BackgroundColorChoose) {}
    open fun setBackgroundColor3(choose: BackgroundColorChoose) {}
    open fun updateBackgroundColor(choose: BackgroundColorChoose) {}
    open fun onBackgroundColorChanged(choose: BackgroundColorChoose) {}
    open fun changeBackgroundColor(bean: BackgroundColorChoose) {}
    fun saveBackgroundChoose(choose: BackgroundColorChoose) {
        applyBackgroundColor(choose); setBackgroundColor(choose); setBackgroundColor3(choose)
        updateBackgroundColor(choose); onBackgroundColorChanged(choose); changeBackgroundColor(choose)
    }

    open fun applyTimeFormat(is24Hour: Boolean) {}
    open fun setTimeFormat(z: Boolean) {}
    /**
     * applyTimeFormat runs before setTimeFormat, both with the same value.
     */
    fun saveTimeFormat(is24Hour: Boolean) {
        applyTimeFormat(is24Hour); setTimeFormat(is24Hour)
    }

    open fun applyGender(gender: Int) {}
    fun saveGender(gender: Int) = applyGender(gender)

    open fun setEffect2(enable: Boolean) {}
    fun saveAirConditionerEffect(isCold: Boolean) = setEffect2(isCold)

    open fun updateAvatar() {}
    open fun applyAvatar() {}
    fun saveAvatar() {
        updateAvatar(); applyAvatar()
    }

    open fun refreshView() {}
    open fun updateWidgetDetail() {}
    fun refreshAudio() = refreshView()

    open fun refreshTexts() {}
    open fun updateTexts() {}
    open fun updateText() {}
    open fun applyText() {}
    open fun updateClickText(text: String) {}
    /**
     * The memorial edit runs refreshTexts then updateTexts; saveCustomText below shares only
     * updateTexts, which it calls last.
     */
    fun saveMemorial() {
        refreshTexts(); updateTexts()
    }
    fun saveCustomText() {
        updateText(); applyText(); updateTexts()
    }

    open fun setAutoClick(auto: Boolean) {}
    fun saveTappingAuto(isAuto: Boolean) = setAutoClick(isAuto)

    /** The wooden fish sound was picked; the editor reads it from its config view. */
    open fun saveSound(sound: String) {}
    open fun saveEffects() {}

    open fun refreshBorder() {}
    open fun updateBorder() {}
    fun saveBorder() {
        refreshBorder(); updateBorder()
    }

    // Photos
    open fun reloadPhotos() {}
    open fun loadPhoto(position: Int, photoIndex: Int) {}
    open fun updatePhoto(index: Int) {}
    open fun bindPhotoView(position: Int) {}
    open fun updatePreview(position: Int) {}
    open fun removePhoto(position: Int) {}
    open fun swapPhotos(fromPos: Int, toPos: Int) {}
    open fun setFileUrl(path: String) {}
    open fun setPhotoPath(str: String) {}
    /**
     * The same string goes to both hooks, setFileUrl first.
     */
    fun savePhoto(name: String) {
        setFileUrl(name); setPhotoPath(name)
    }

    // Quick start apps
    open fun applyAppBean(bean: QuickStartAppBean) {}
    open fun updateSelectedApp(bean: QuickStartAppBean) {}
    fun saveQuickApp(bean: QuickStartAppBean) {
        applyAppBean(bean); updateSelectedApp(bean)
    }
    open fun setIconCorner(corner: EditConfig.IconCorner) {}
    fun saveIconCorner(corner: EditConfig.IconCorner) = setIconCorner(corner)
    open fun setIconColumnNum(bean: IconColumnNumBean) {}
    fun saveIconColumn(bean: IconColumnNumBean) = setIconColumnNum(bean)
    open fun setContext(context: Context) {}
    open fun setupBars(context: Context) {}

    // Weather
    open fun refreshWeather() {}
    open fun onWeatherFetched(data: WeatherFetcher.WeatherResult?) {}
    open fun onWeatherUpdated(result: WeatherFetcher.WeatherResult?) {}
    open fun getDailyCount(): Int = 1
    open fun getDailyNum2(): Int = 1
    /** A place was picked for the weather: fetch it again. */
    fun saveLocation(bean: LocationBean) = refreshWeather()

    open fun displayText(): String = ""
    open fun getEditorName(): String = ""
    open fun handleEvent(event: WidgetEvent) {}

    // Shown on screen
    open fun startAnimation() {}
    open fun startLayoutAnimation() {}
    open fun playLayoutAnimation() {}
    open fun playAnimations() {}
    /**
     * Runs all four animation hooks, in this order, when the preview is shown.
     */
    fun onVisible() {
        startAnimation(); startLayoutAnimation(); playLayoutAnimation(); playAnimations()
    }

    // Saving
    open fun onSave() {}
    open fun saveConfig() {}
    open fun sendStatistics() {}
    open fun reportEvent() {}
    open fun reportAppWatchEvent() {}
    open fun trackCycleTime() {}

    /** Inflates the preview for the config's code, to be shown in [parent]. */
    /** Inflates the editor's preview layout; editors without one build [view] themselves when loading. */
    fun attach(context: Context, parent: ViewGroup) {
        // inflate with attachToRoot false uses [parent] only for layout params, so the caller must
        // still add [view] to it; a layout of 0 keeps whatever [view] already held.
        val layout = layoutFor(widgetConfig.code)
        if (layout != 0) view = LayoutInflater.from(context).inflate(layout, parent, false)
    }

    /**
     * Other names for attach; initView(context, parent) differs from the initView(context) hook
     * only by its parameters.
     */
    fun render(context: Context, parent: ViewGroup) = attach(context, parent)
    fun initView(context: Context, parent: ViewGroup) = attach(context, parent)

    /**
     * Runs every context hook once in this fixed order, ending with setContext and setupBars;
     * prepare and bindContext make the same call.
     */
    fun initialize(context: Context) {
        bindView(context); bind(context); bindContent(context); bindPreview(context); initView(context)
        onInitialize(context); onShow(context); setupView(context); refresh(context); refreshWidget(context)
        loadConfig(context); setContext(context); setupBars(context)
    }

    fun prepare(context: Context) = initialize(context)
    fun bindContext(context: Context) = initialize(context)

    fun createView(): View = view

    /**
     * Overloads the bindView(Context) hook by parameter type. It records the layout, and when that
     * layout also implements QuickAppChangeListener, both bindListener and setCallback receive it.
     */
    fun bindView(layout: ViewGroup) {
        configLayout = layout
        (layout as? QuickAppChangeListener)?.let { bindListener(it); setCallback(it) }
    }

    /** Quick-start editors report the app picked in their preview to the config layout. */
    open fun bindListener(listener: QuickAppChangeListener) {}
    open fun setCallback(listener: QuickAppChangeListener) {}

    /** Writes the edited config back into the WidgetConfig. */
    fun commit() {
        // The save and report hooks run before serialization, so state they update is in the JSON.
        // Then all seven serializers are called, and the first non-empty string replaces
        // widgetConfig.config: e.g. ("", "{a}", "{b}", …) stores "{a}". If all are empty, the
        // previous config stays.
        onSave(); saveConfig(); sendStatistics(); reportEvent(); reportAppWatchEvent(); trackCycleTime()
        val json = listOf(serializeConfig(), toJson(), getConfigJson(), configJson(), toJsonString(),
            encodeConfig(), getConfigString()).firstOrNull { it.isNotEmpty() }
        if (json != null) widgetConfig.config = json
    }
}
