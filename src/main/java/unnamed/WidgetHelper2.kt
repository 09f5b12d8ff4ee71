/*
 * Collects stateless helpers for home-screen widgets: calendar arithmetic for date widgets, ROM
 * version text, prebuilt intents that open apps or screens, turning a View into a Bitmap
 * (optionally rounded and faded), saving and loading per-app icons, and picking and cropping
 * images. Most Bitmap helpers end in renderViewToBitmap, which measures and lays out the view at
 * an exact size before drawing it; the WidgetConfig variants first get the pixel size from
 * getWidgetSize. App-dependent intent helpers call resolvePackageName and then
 * getShortcutIntentForPackage, and return null when either finds nothing. Helpers without a
 * Context parameter read MainApplication.instance, so it must be set before they run.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RemoteViews
import android.widget.TextView

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.UriUtils
import com.gallarex.xdzmbz.R
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.bumptech.glide.Glide
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.yalantis.ucrop.model.AspectRatio
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.dalritro.pipi.wallpaper.widget_new.fragment.WidgetFragment

import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import java.util.regex.Pattern

object WidgetHelper2 {

    /**
     * 获取本周的日期
     * @return IntArray 本周七天的日期数字（从周日开始）
     */
    fun getWeekDays(): IntArray {
        // Each call reads the current time in the default time zone, so results change between
        // calls.
        val calendar = Calendar.getInstance()

        // 设置每周从周日开始
        calendar.firstDayOfWeek = Calendar.SUNDAY
        // 设置到这周的周日
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)

        // Calendar.add rolls across month ends: if this week's Sunday is the 29th of a 30-day
        // month, the array is 29, 30, 1, 2, 3, 4, 5.
        val weekDays = IntArray(7)
        for (i in 0..6) {
            weekDays[i] = calendar.get(Calendar.DAY_OF_MONTH)
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        return weekDays
    }

    /**
     * 获取本月剩余天数
     * @return Int 剩余天数
     */
    fun getRemainingDaysInMonth(): Int {
        val calendar = Calendar.getInstance()

        // 先获取当前日期
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        // 然后获取当月最后一天
        val lastDayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

        // Today is not counted: on day 28 of a 31-day month this returns 3, and on the last day it
        // returns 0.
        return lastDayOfMonth - currentDay
    }

    /**
     * 获取当前日期在本月中所占的百分比
     */
    fun getDayOfMonthPercent(): Float {
        val calendar = Calendar.getInstance()
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        // Today is counted, so the result runs from above 0 up to 100: day 15 of a 30-day month
        // gives 50.0, and the last day gives 100.0.
        return day.toFloat() / days * 100
    }

    /**
     * @return String 月份 1-12 对应的文本, 其他值返回空字符串
     */
    fun getMonthName(month: Int): String {
        // The map is rebuilt on every call and holds only the keys 1 to 12.
        val months = mapOf(
            (1 to CipherFacade.decode("")),
            (2 to CipherFacade.decode("")),
            (3 to CipherFacade.decode("")),
            (4 to CipherFacade.decode("")),
            (5 to CipherFacade.decode("")),
            (6 to CipherFacade.decode("")),
            (7 to CipherFacade.decode("")),
            (8 to CipherFacade.decode("")),
            (9 to CipherFacade.decode("")),
            (10 to CipherFacade.decode("")),
            (11 to CipherFacade.decode("")),
            (12 to CipherFacade.decode(""))
        )
        // Any month outside 1 to 12, such as 0 or 13, finds no entry, so orEmpty turns the null
        // lookup into an empty string.
        return months[month].orEmpty()
    }

    /**
     * @return String 按当前星期几返回对应的文本
     */
    fun getWeekdayName(): String {
        val calendar = Calendar.getInstance()
        // Each of the seven Calendar day constants maps to its own decoded string; any other value
        // falls to the empty-string branch.
        val weekday = when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> CipherFacade.decode("")
            Calendar.MONDAY -> CipherFacade.decode("")
            Calendar.TUESDAY -> CipherFacade.decode("")
            Calendar.WEDNESDAY -> CipherFacade.decode("")
            Calendar.THURSDAY -> CipherFacade.decode("")
            Calendar.FRIDAY -> CipherFacade.decode("")
            Calendar.SATURDAY -> CipherFacade.decode("")
            else -> ""
        }
        return weekday
    }

    /**
     * @return IntArray 返回剩余天数, 剩余小时, 剩余分钟
     */
    fun getTimeUntilYearEnd(): IntArray {
        // The current instant is read once, so the year used for endOfYear and the difference
        // below both come from the same moment.
        val now = Calendar.getInstance()
        // 设置为当年12月31日23:59:59
        val endOfYear = Calendar.getInstance().apply {
            set(Calendar.YEAR, now.get(Calendar.YEAR))
            set(Calendar.MONTH, Calendar.DECEMBER)
            set(Calendar.DAY_OF_MONTH, 31)
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }

        // endOfYear is the last millisecond of the current year, so the difference is never
        // negative.
        val diffInMillis = endOfYear.timeInMillis - now.timeInMillis

        // The Int product 1000 * 60 * 60 * 24 (86,400,000) fits in Int and is widened to Long for
        // the division. Example: 1 day, 2 hours, 30 minutes and 15 seconds left gives 1, 2, 30;
        // the seconds are dropped.
        val days = diffInMillis / (1000 * 60 * 60 * 24)
        val hours = (diffInMillis % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)
        val minutes = (diffInMillis % (1000 * 60 * 60)) / (1000 * 60)

        // days is at most 365 within one year, so toInt keeps every value.
        return intArrayOf(days.toInt(), hours.toInt(), minutes.toInt())
    }

    /**
     * Builds a version string from the RomUtils vendor checks. The RomUtils.isHuawei branch first
     * tries the reflective property from getSystemProperty when hasSystemPropertyMatch is true;
     * otherwise each vendor joins a decoded prefix with RomUtils data. Devices that match no
     * branch get an empty string.
     */
    fun getRomVersion(): String {
        if (RomUtils.isHuawei() && hasSystemPropertyMatch()) {
            return CipherFacade.decode("") + getSystemProperty()
        }
        val info = RomUtils.getRomInfo()
        var version =""
        if (RomUtils.isHuawei()) {
             version = CipherFacade.decode("") + info.version
        } else if (RomUtils.isXiaomi()) {
            // The RomUtils.isXiaomi branch keeps only the token firstMatchToken extracts from the
            // full version text.
            val version_str = info.version
            version = CipherFacade.decode("") + firstMatchToken(version_str)
        } else if (RomUtils.isOppo()) {
            version = CipherFacade.decode("") + info.version
        } else if (RomUtils.isVivo()) {
            version = info.version
        }
        return version
    }

    /**
     * Takes capture group 1 of the first match of the decoded pattern, splits it with a second
     * decoded regex, and returns the first piece. No match, or a group 1 that took no part in the
     * match, yields an empty string.
     */
    private fun firstMatchToken(s: String): String {
        val pattern = Pattern.compile(CipherFacade.decode(""))
        val matcher = pattern.matcher(s)
        return if (matcher.find()) {
            val core = matcher.group(1) ?: return ""
            val parts = Regex(CipherFacade.decode("")).split(core, 0)
            if (parts.isNotEmpty()) parts[0] else ""
        } else ""
    }

    /**
     * Loads a class by a decoded name, calls its no-argument method of a decoded name, and
     * compares the result with a decoded string. Any reflection error is printed and leaves the
     * result false.
     */
    private fun hasSystemPropertyMatch(): Boolean {
        var matched = false
        try {
            val c = Class.forName(CipherFacade.decode(""))
            val method = c.getMethod(CipherFacade.decode(""))
            matched = CipherFacade.decode("") == method.invoke(c)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return matched
    }

    /**
     * Uses the same reflective lookup but returns the method's result as a String. A missing class
     * or method, or a null or non-String result that fails the cast, is caught, printed, and gives
     * an empty string.
     */
    private fun getSystemProperty(): String{
        var property = ""
        try {
            val c = Class.forName(CipherFacade.decode(""))
            val method = c.getMethod(CipherFacade.decode(""))
            property = method.invoke(c) as String
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return property
    }

    /**
     * setAction replaces the action passed to the Intent constructor, so the constructor's string
     * does not remain as the action.
     */
    fun buildAppIntent(): Intent {
        val intent =
            android.content.Intent(CipherFacade.decode("")).setPackage(CipherFacade.decode(""))
                .setAction(CipherFacade.decode(""))
                .setFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra(
                    CipherFacade.decode(""),
                    CipherFacade.decode("")
                )
        return intent
    }

    /**
     * Returns a fresh Intent on each call; FLAG_ACTIVITY_NEW_TASK lets it be started from a
     * non-Activity context such as a widget PendingIntent.
     */
    fun getBlankNewTaskIntent(): Intent {
        val intent =
            Intent(CipherFacade.decode(""))
                .setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    /**
     * Builds its intent the same way as getBlankNewTaskIntent, but from its own decoded action
     * string.
     */
    fun getNewTaskIntent(): Intent {
        val intent =
            Intent(CipherFacade.decode(""))
                .setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    /**
     * These overloads all delegate to renderWidgetBitmap or to the sized renderViewToBitmap, so a
     * change there applies to every alias.
     */
    fun renderViewToBitmap(view: View, config: WidgetConfig): Bitmap = renderWidgetBitmap(view, config)

    fun viewToBitmap(view: View, config: WidgetConfig): Bitmap = renderWidgetBitmap(view, config)
    fun captureViewForConfig(view: View, config: WidgetConfig): Bitmap = renderWidgetBitmap(view, config)
    fun viewToBitmap(view: View, w: Int, h: Int): Bitmap = renderViewToBitmap(view, w, h)
    fun viewToSizedBitmap(view: View, w: Int, h: Int): Bitmap = renderViewToBitmap(view, w, h)

    /**
     * EXACTLY specs force the view to w by h whatever its LayoutParams say, and layout must follow
     * measure so children have positions before draw. ARGB_8888 takes 4 bytes per pixel: 400 by
     * 200 allocates 320,000 bytes. A width or height of 0 makes createBitmap throw
     * IllegalArgumentException.
     */
    fun renderViewToBitmap(view: View, w: Int, h: Int): Bitmap {
        val bitmap: Bitmap
        // 明确地测量 View
        view.measure(
            View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY)
        )
        // With EXACTLY specs the measured size equals w and h, so the layout bounds match the
        // bitmap.
        view.layout(
            0,
            0,
            view.measuredWidth,
            view.measuredHeight
        ) // 告诉View它自己和它的所有子孙的实际大小。
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * The API object is created from the application context on each call, and the result of
     * sendReq is not checked.
     */
    fun launchMiniProgram() {
        val api = WXAPIFactory.createWXAPI(
            MainApplication.instance.getApplicationContext(), CipherFacade.decode("")
        )
        val req = WXLaunchMiniProgram.Req()
        req.userName = CipherFacade.decode("")
        req.miniprogramType =
            WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE // 可选打开 开发版，体验版和正式版
        api.sendReq(req)
    }

    fun getDataViewIntent(): Intent {
        val intent = android.content.Intent(
            CipherFacade.decode(""),
            android.net.Uri.parse(CipherFacade.decode(""))
        )
        return intent
    }

    /**
     * setComponent makes the intent explicit; setAction returns the same Intent, so assigning it
     * back to intent keeps that object.
     */
    fun getComponentIntent(): Intent {
        var intent = android.content.Intent()
        intent.setComponent(
            android.content.ComponentName(
                CipherFacade.decode(""),
                CipherFacade.decode("")
            )
        )
        intent =
            intent.setAction(CipherFacade.decode(""))
        return intent
    }

    /**
     * The lint suppression covers the flag value passed to setFlags below; the intent is explicit
     * through setComponent and carries one boolean extra set to true.
     */
    @SuppressLint("WrongConstant")
    fun getFlaggedComponentIntent(): Intent {
        val intent = Intent(CipherFacade.decode(""))
        intent.setComponent(
            android.content.ComponentName(
                CipherFacade.decode(""),
                CipherFacade.decode("")
            )
        )
        intent.putExtra(CipherFacade.decode(""), true)
            .setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        return intent
    }

    /**
     * Delegates to WidgetSizeHelper.getDimenPair; callers read index 0 as width and index 1 as
     * height in pixels.
     */
    fun getWidgetSize(
        context: Context,
        i_type: String
    ): IntArray {
        return WidgetSizeHelper.getDimenPair(context, i_type)
    }

    /**
     * The SDK check comes first so isRequestPinAppWidgetSupported, which exists only from API 26,
     * is not called on older systems through the short-circuit. Devices outside the RomUtils
     * vendor checks report false even if their launcher supports pinning.
     */
    fun isPinWidgetSupported(): Boolean {
        var support = false
        val manager: AppWidgetManager =
            AppWidgetManager.getInstance(MainApplication.instance)
        if (Build.VERSION.SDK_INT >= 26
            && (RomUtils.isHuawei() || RomUtils.isOppo()
                    || CipherFacade.decode("") == RomUtils.getRomInfo().getName())
        ) {
            support = manager.isRequestPinAppWidgetSupported() == true
        }
        return support
    }

    /**
     * Returns the span for the item at cur_index in a quick-start grid; n_widget only offsets the
     * indices. Quick_Start_Grid_22: index 2 gives 2, index 3 gives 3. Quick_Start_Grid_42: indices
     * 4, 5 and 6 give 1, 2 and 3. Quick_Start_Grid_44: index 7 gives 7. Every other index or
     * widget type gives 4.
     */
    fun getSpanCount(
        i_wcfg: WidgetConfig,
        cur_index: Int
    ): Int {
        val count: Int
        val i_wtype = i_wcfg.code
        val n_widget: Int
        if (i_wtype == WidgetType.Quick_Start_Grid_22.code) {
            n_widget = 2
            if (cur_index == n_widget) {
                count = 2
            } else if (cur_index == n_widget + 1) {
                count = 3
            } else {
                count = 4
            }
        } else if (i_wtype == WidgetType.Quick_Start_Grid_42.code) {
            n_widget = 3
            if (cur_index == n_widget + 1) {
                count = 1
            } else if (cur_index == n_widget + 2) {
                count = 2
            } else if (cur_index == n_widget + 3) {
                count = 3
            } else {
                count = 4
            }
        } else if (i_wtype == WidgetType.Quick_Start_Grid_44.code) {
            n_widget = 4
            if (cur_index == n_widget + 3) {
                count = 7
            } else {
                count = 4
            }
        } else {
            count = 4
        }
        return count
    }

    /**
     * The component points at MyLauncherActivity in this app's own package, and the extra carries
     * the WidgetFragment class name; NEW_TASK allows starting it from a widget.
     */
    fun getWidgetLauncherIntent(): Intent {
        val intent = Intent(CipherFacade.decode(""))
            .addCategory(CipherFacade.decode(""))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra(
                CipherFacade.decode(""),
                WidgetFragment::class.java.getName()
            )
            .setComponent(
                android.content.ComponentName(
                    MainApplication.instance.getApplicationContext().getPackageName(),
                    MyLauncherActivity::class.java.getName()
                )
            )
        return intent
    }

    /**
     * Width and height come straight from getWidgetSize for the config, in pixels.
     */
    fun createLayoutParams(
        context: Context,
        i_type: WidgetConfig
    ): ViewGroup.LayoutParams {
        val widgetSize =
            getWidgetSize(context, i_type)
        val layoutParams: ViewGroup.LayoutParams =
            ViewGroup.LayoutParams(
                widgetSize.get(0), widgetSize.get(1)
            )
        return layoutParams
    }

    fun getWidgetSizeFor(context: Context, config: WidgetConfig): IntArray = getWidgetSize(context, config)

    /** Draws the widget's editor preview, its saved config bound in, at the widget's size. */
    fun renderEditorPreview(context: Context, config: WidgetConfig): android.graphics.Bitmap? {
        // Returns null when WidgetViewFactory has no edit provider for this config.
        val editor = WidgetViewFactory.createEditProvider(config) ?: return null
        // The calls run attach, initialize, then createView; the FrameLayout is made only for this
        // call and is not added to any window.
        editor.attach(context, android.widget.FrameLayout(context))
        editor.initialize(context)
        val size = getWidgetSizeFor(context, config)
        return renderViewToBitmap(editor.createView(), size[0], size[1])
    }

    /**
     * Looks up the size by the config's categoryValue through the String overload.
     */
    fun getWidgetSize(
        context: Context,
        i_type: WidgetConfig
    ): IntArray {
        return getWidgetSize(context, i_type.categoryValue)
    }

    /**
     * The LinearLayout gets the size of a fixed decoded widget type and centers its single child.
     * addView with no params gives the child wrap-content params, and a view that already has a
     * parent makes addView throw IllegalStateException.
     */
    fun wrapInCenteredLayout(
        context: Context,
        view: View
    ): View {
        val layout = LinearLayout(context)
        layout.setLayoutParams(
            createLayoutParamsForSize(context, CipherFacade.decode(""))
        )
        layout.setGravity(Gravity.CENTER)
        layout.addView(view)
        return layout
    }

    fun createLayoutParamsForSize(
        context: Context,
        i_type: String
    ): ViewGroup.LayoutParams {
        val widgetSize =
            getWidgetSize(context, i_type)
        return ViewGroup.LayoutParams(widgetSize.get(0), widgetSize.get(1))
    }

    /**
     * Appends every TextView in the tree to textViews depth-first, keeping what the list already
     * holds. The count is the number of non-ViewGroup views; ViewGroups themselves are not
     * counted. Null gives 0 and a lone non-group view gives 1. Example: a layout holding a
     * TextView and a FrameLayout with one ImageView returns 2 and adds the TextView.
     */
    fun collectTextViews(
        view: View?,
        textViews: MutableList<TextView>
    ): Int {
        var count = 0
        if (view == null) {
            return 0
        }

        if (view !is ViewGroup) {
            if (view is TextView) {
                textViews.add(view)
            }
            return 1 // 返回1表示单个元素
        }

        for (i in 0 until view.getChildCount()) {
            val v: View? = view.getChildAt(i)
            if (v is ViewGroup) {
                count += collectTextViews(view.getChildAt(i), textViews)
            } else {
                if (v is TextView) {
                    textViews.add(v)
                }
                count++
            }
        }
        return count
    }

    /**
     * Finds the default handler for a decoded action and builds its launcher intent; null when
     * nothing resolves.
     */
    fun getPackageLaunchIntent(): Intent? {
        val packageName = resolvePackageName(
            Intent(CipherFacade.decode(""))
        )
        return if (packageName.isEmpty()) {
            null
        } else getShortcutIntentForPackage(packageName)
    }

    /**
     * Resolves the app that handles the decoded action on the external images content URI, then
     * returns that app's launcher intent or null.
     */
    fun getGalleryIntent(): Intent? {
        val packageName = resolvePackageName(
            Intent(
                CipherFacade.decode(""),
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
        )
        return if (packageName.isEmpty()) {
            null
        } else getShortcutIntentForPackage(packageName)
    }

    fun getLaunchIntent(packageName: String): Intent? = getShortcutIntentForPackage(packageName)

    /**
     * findLauncherActivity returns an activity class name; an empty name means the package has no
     * launcher activity, and the method returns null.
     */
    fun getShortcutIntentForPackage(packageName: String): Intent? {
        var intent: Intent? = null
        val launchActivity = ShortcutsManager
            .findLauncherActivity(MainApplication.instance.getApplicationContext(), packageName)
        if (launchActivity.length > 0) {
            intent = Intent(CipherFacade.decode(""))
                .addCategory(CipherFacade.decode(""))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setComponent(ComponentName(packageName, launchActivity))
        }
        return intent
    }

    // The intents as properties (SmartPurpleWidgetProvider reads them so)
    @get:JvmName("packageUriIntentValue") val packageUriIntent: Intent? get() = getPackageUriIntent()
    /**
     * Each read calls its function again, so resolution reruns and a new Intent comes back each
     * time. The JvmName avoids a JVM signature clash between the property getter and the function
     * of the same getX name.
     */
    @get:JvmName("resolvedUriIntentValue") val resolvedUriIntent: Intent? get() = getResolvedUriIntent()
    @get:JvmName("componentIntentValue") val componentIntent: Intent get() = getComponentIntent()
    @get:JvmName("uriIntentValue") val uriIntent: Intent get() = getUriIntent()
    @get:JvmName("galleryIntentValue") val galleryIntent: Intent? get() = getGalleryIntent()

    /**
     * Returns a new, implicit intent on each call, built from a decoded action and URI.
     */
    fun getUriIntent(): Intent {
        val intent = Intent(
            CipherFacade.decode(""),
            Uri.parse(CipherFacade.decode(""))
        )
        return intent
    }

    /**
     * Resolves the default handler for a decoded action and URI; an empty package name gives null.
     */
    fun getPackageUriIntent(): Intent? {
        val packageName = resolvePackageName(
            Intent(CipherFacade.decode(""), Uri.parse(CipherFacade.decode("")))
        )
        return if (packageName.isEmpty()) {
            null
        } else getShortcutIntentForPackage(packageName)
    }

    fun getResolvedUriIntent(): Intent? {
        val packageName = resolvePackageName(
            Intent(
                CipherFacade.decode(""),
                Uri.parse(CipherFacade.decode(""))
            )
        )
        return if (packageName.isEmpty()) {
            null
        } else getShortcutIntentForPackage(packageName)
    }

    /**
     * Same pattern as getPackageLaunchIntent, with its own decoded action.
     */
    fun getDefaultAppIntent(): Intent? {
        val packageName = resolvePackageName(
            Intent(CipherFacade.decode(""))
        )
        return if (packageName.isEmpty()) {
            null
        } else getShortcutIntentForPackage(packageName)
    }

    fun getViewUriIntent(): Intent {
        val intent: Intent
        val action = CipherFacade.decode("")
        val uri = Uri.parse(CipherFacade.decode(""))
        intent = android.content.Intent(action, uri)
        return intent
    }

    /**
     * Does nothing when the bean has no bitmap. The path comes from the package name with a
     * decoded replacement applied, and must match loadSavedAppIcon. An existing file is deleted
     * first, then recreated. PNG is lossless, so the quality 100 has no effect. If the file cannot
     * be created, only the path is logged.
     */
    fun saveAppIcon(context: Context, appBean: QuickStartAppBean) {
        val iconBitmap = appBean.bitmap ?: return
        val savePath = ImagePathHelper.resolvePath(
            context,
            appBean.appPackName.replace(CipherFacade.decode(""), CipherFacade.decode(""))
        )
        if (FileUtils.isFileExists(savePath)) {
            FileUtils.delete(savePath)
        }
        if (FileUtils.createOrExistsFile(savePath)) {
            val imageFile = File(savePath)
            // use closes the stream even if compress throws.
            FileOutputStream(imageFile).use { fos ->
                iconBitmap.compress(
                    Bitmap.CompressFormat.PNG,
                    100,
                    fos
                )
            }
        } else {
            Log.d(
                CipherFacade.decode(""),
                CipherFacade.decode("") + savePath
            )
        }
    }

    /**
     * Derives the same path as saveAppIcon. Returns null when the file is missing, and decodeFile
     * also returns null for a file it cannot decode.
     */
    fun loadSavedAppIcon(context: Context, appBean: QuickStartAppBean): Bitmap? {
        val iconPath = ImagePathHelper.resolvePath(
            context,
            appBean.appPackName.replace(CipherFacade.decode(""), CipherFacade.decode(""))
        )
        val iconFile = File(iconPath)
        if (iconFile.exists()) {

            return BitmapFactory.decodeFile(iconPath)
        }
        return null
    }

    /**
     * MATCH_DEFAULT_ONLY keeps only activities with CATEGORY_DEFAULT. When several apps match and
     * none is the default, Android returns its chooser activity, so the package can be the
     * system's. No match gives an empty string.
     */
    fun resolvePackageName(intent: Intent): String {
        val resolveInfo = MainApplication.instance.getApplicationContext().getPackageManager()
            .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return resolveInfo?.activityInfo?.packageName ?: ""
    }

    /**
     * Divides by 1024 until the value is under 1024 or the last of the five units is reached: 1536
     * gives 1.5 with units[1]. Negative sizes stay at units[0]. String.format uses the default
     * locale.
     */
    fun formatFileSize(size: Long): String {
        val units = arrayOf(
            CipherFacade.decode(""), CipherFacade.decode(""),
            CipherFacade.decode(""), CipherFacade.decode(""),
            CipherFacade.decode("")
        )
        var fileSize = size.toDouble()
        var unitIndex = 0
        while (fileSize >= 1024 && unitIndex < units.size - 1) {
            fileSize = fileSize / 1024
            unitIndex = unitIndex + 1
        }
        return String.format(CipherFacade.decode(""), fileSize, units[unitIndex])
    }

    /**
     * 把图片加载到ImageView上
     * @return 是否加载成功
     */
    fun loadImageInto(path: String, imageView: ImageView): Boolean {
        var loaded = false
        try {
            // A path starting with the decoded prefix is parsed as a Uri and turned into a file
            // with UriUtils.uri2File; other paths are decoded directly. Any exception from the
            // conversion or decoding is printed and the method returns false. Decoding runs on the
            // calling thread.
            imageView.setImageBitmap(
                if (path.startsWith(CipherFacade.decode("")))
                    BitmapFactory.decodeFile(UriUtils.uri2File(Uri.parse(path)).path)
                else BitmapFactory.decodeFile(path)
            )
            loaded = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return loaded
    }

    /**
     * 选择图片并按给定比例裁剪, 选择结果的路径通过callback返回
     */
    fun pickImages(context: Context, maxCount: Int, ratioX: Int, ratioY: Int, callback: ImagePickCallback) =
        pickImages(context, maxCount, ratioX.toFloat(), ratioY.toFloat(), callback)

    /**
     * maxCount of 1 selects mode 1 and any other count mode 2; maxCount also caps the selection
     * and the camera tile is hidden.
     */
    fun pickImages(
        context: Context,
        maxCount: Int,
        ratioX: Float,
        ratioY: Float,
        callback: ImagePickCallback
    ) {
        val selectionMode = if (maxCount == 1) 1 else 2
        PictureSelector.create(context).openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(maxCount).isDisplayCamera(false).isPreviewImage(true)
            .setFilterMaxFileSize(20480L)
            .setSelectionMode(selectionMode).setImageEngine(PickerImageEngine.create())
            .setCropEngine { fragment, srcUri, destUri, dataSource, requestCode ->
                if (fragment == null || srcUri == null || destUri == null) {
                    return@setCropEngine
                }
                // The crop engine returns without cropping when the fragment or either Uri is
                // null. The ratio title uses the integer parts: 16.0 and 9.0 give 16:9, but 1.5
                // and 1.0 give 1:1 while the crop ratio stays 1.5 to 1.
                val cropper = ImageCropper.of(srcUri, destUri, dataSource)
                val options = ImageCropper.Options()
                options.setAspectRatioOptions(
                    0,
                    AspectRatio("${ratioX.toInt()}:${ratioY.toInt()}", ratioX, ratioY)
                )
                cropper.withOptions(options)
                cropper.setImageEngine(object : CropImageEngine {
                    override fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
                        if (context == null || url == null || imageView == null) {
                            return
                        }
                        Glide.with(context).load(url).into(imageView)
                    }

                    override fun loadImageBitmap(
                        context: Context?,
                        uri: Uri?,
                        maxWidth: Int,
                        maxHeight: Int,
                        call: CropImageEngine.Callback<Bitmap>?
                    ) {
                    }
                })
                // The fragment's requestCode is passed through so the crop result returns to the
                // picker's own handler.
                cropper.start(fragment.requireContext(), fragment, requestCode)
            }
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // Each LocalMedia is mapped through 想想玩想畅想想想玩() and empty strings are dropped, so
                // the callback may get an empty list. Cancelling calls nothing, so the callback is
                // not told.
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (result == null) {
                        return
                    }
                    val paths = result.map { it.想想玩想畅想想想玩() }.filter { it.isNotEmpty() }
                    callback.onImagesPicked(paths)
                }

                override fun onCancel() {}
            })
    }

    /**
     * 给颜色设置透明度
     * @param alpha 透明度 取值 0-1
     * @param color 颜色, 原有的透明度会被忽略
     */
    fun applyAlpha(alpha: Float, color: Int): Int {
        // Alpha is clamped to 0 to 255 and moved to the top byte; the mask drops the color's own
        // alpha, so + acts as or. Example: 0.5 gives 127, that is 0x7F000000 plus the RGB; 1.2
        // clamps to 255.
        return (Math.min(255, Math.max(0, (alpha * 255).toInt())) shl 24) + (color and 0xffffff)
    }

    /** 挂件 PendingIntent 的标记：Android 12 起须声明可变性，6.0 起标为不可变 */
    val immutableUpdateFlags = PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0)

    /** 由系统填入数据的挂件 PendingIntent（固定回调、列表点击模板）：Android 12 起标为可变 */
    val mutableUpdateFlags = PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0)

    /**
     * A null intent leaves the view's current click handler unchanged. With FLAG_UPDATE_CURRENT,
     * an equal intent under the same requestCode reuses the existing PendingIntent and updates its
     * extras, so distinct targets need distinct codes.
     */
    fun setClickIntent(views: RemoteViews, context: Context, viewId: Int, requestCode: Int, intent: Intent?) {
        if (intent == null) {
            return
        }
        views.setOnClickPendingIntent(
            viewId,
            PendingIntent.getActivity(context, requestCode, intent, immutableUpdateFlags)
        )
    }

    /**
     * 按给定尺寸把View绘制成圆角Bitmap
     */
    fun renderRoundedBitmap(
        view: View,
        width: Int,
        height: Int,
        roundPx: Float = view.context.resources.getDimensionPixelSize(R.dimen.nyll).toFloat(),
        transparency: Int = 100
    ): Bitmap {
        // The default radius is the R.dimen.nyll dimension in pixels; transparency 100 keeps full
        // opacity.
        return roundBitmapCorners(renderViewToBitmap(view, width, height), roundPx, transparency)
    }

    /**
     * 按小组件尺寸把View绘制成圆角Bitmap
     */
    fun renderRoundedWidgetBitmap(
        view: View,
        config: WidgetConfig,
        roundPx: Float = view.context.resources.getDimensionPixelSize(R.dimen.nyll).toFloat(),
        transparency: Int = 100
    ): Bitmap {
        // Sized like renderWidgetBitmap, then rounded and faded by roundBitmapCorners.
        val context = view.context
        val size = getWidgetSize(context, config)
        return roundBitmapCorners(renderViewToBitmap(view, size[0], size[1]), roundPx, transparency)
    }

    /**
     * 按小组件尺寸把View绘制成Bitmap
     */
    fun captureWidgetBitmap(view: View, config: WidgetConfig): Bitmap = renderWidgetBitmap(view, config)

    /**
     * These aliases forward to renderViewToBitmap, captureBitmap, renderRoundedBitmap,
     * renderRoundedWidgetBitmap or getWidgetLauncherIntent without changing arguments.
     */
    fun captureViewBitmap(view: View, w: Int, h: Int): Bitmap = renderViewToBitmap(view, w, h)
    fun captureView(view: View, w: Int, h: Int): Bitmap = renderViewToBitmap(view, w, h)
    fun createBitmap(view: View, w: Int, h: Int, alpha: Int = 100): Bitmap = captureBitmap(view, w, h, alpha)
    fun captureBitmapFor(view: View, config: WidgetConfig): Bitmap = renderWidgetBitmap(view, config)
    fun viewToRoundedBitmap(view: View, w: Int, h: Int): Bitmap = renderRoundedBitmap(view, w, h)
    fun createBackgroundBitmap(view: View, config: WidgetConfig): Bitmap = renderRoundedWidgetBitmap(view, config)
    fun getCountdownIntent(): Intent = getWidgetLauncherIntent()
    @get:JvmName("widgetLauncherIntentValue")
    val widgetLauncherIntent: Intent get() = getWidgetLauncherIntent()
    fun captureViewBitmap(view: View, config: WidgetConfig): Bitmap = renderWidgetBitmap(view, config)

    /** [view] drawn at w x h, at [alpha] percent opacity. */
    fun captureBitmap(view: View, w: Int, h: Int, alpha: Int = 100): Bitmap {
        // An alpha of 100 or above returns the rendered bitmap itself with no copy. Lower values
        // draw it into a second bitmap with paint alpha alpha * 255 / 100, so 40 gives 102.
        val bitmap = renderViewToBitmap(view, w, h)
        if (alpha >= 100) return bitmap
        val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        Canvas(out).drawBitmap(bitmap, 0f, 0f, android.graphics.Paint().apply { this.alpha = alpha * 255 / 100 })
        return out
    }

    /** Shows the image file at [path] in [imageView]. */
    fun setImageFromPath(path: String, imageView: ImageView) {
        loadImageInto(path, imageView)
    }

    fun renderViewBitmap(view: View, config: WidgetConfig): Bitmap = renderWidgetBitmap(view, config)

    /**
     * The size comes from getWidgetSize for the config, index 0 width and index 1 height.
     */
    fun renderWidgetBitmap(view: View, config: WidgetConfig): Bitmap {
        val context = view.context
        val size = getWidgetSize(context, config)
        return renderViewToBitmap(view, size[0], size[1])
    }

    /**
     * 截取View的Bitmap
     * @param view 目标View
     * @return 截取得到的Bitmap
     */
    fun captureView(view: View): Bitmap {
        // Delegates to ViewCapture.captureBitmap, which takes no size, unlike the sized overloads.
        return ViewCapture.captureBitmap(view)
    }

    /**
     * 创建圆角的Bitmap
     * @param bitmap 源Bitmap
     * @param roundPx 圆角半径
     * @param transparency 透明度 取值 0-100
     * @return 绘制圆角后的Bitmap
     */
    /** The widget's snapshot with rounded corners (16dp); [alpha] 0-100 is its opacity. */
    fun captureRoundedBitmap(view: View, config: WidgetConfig, alpha: Int = 100): Bitmap =
        roundBitmapCorners(renderWidgetBitmap(view, config), view.resources.displayMetrics.density * 16f, alpha)

    /**
     * Uses the default 100 opacity and the 16dp radius.
     */
    fun captureRoundedView(view: View, config: WidgetConfig): Bitmap = captureRoundedBitmap(view, config)

    /**
     * Clears the output, draws an opaque rounded rectangle as a mask, then draws the source with
     * SRC_IN so pixels survive only inside the mask and the corners stay transparent. The mask
     * must be drawn first or SRC_IN has nothing to keep. Paint alpha is transparency * 255 / 100:
     * 50 gives 127. The source bitmap is left as is.
     */
    fun roundBitmapCorners(bitmap: Bitmap, roundPx: Float, transparency: Int): Bitmap {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint()
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val rectF = RectF(0f, 0f, (bitmap.width * 1.0f), (bitmap.height * 1.0f))
        paint.isAntiAlias = true
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = Color.BLACK
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        paint.alpha = transparency * 255 / 100
        canvas.drawBitmap(bitmap, rect, rect, paint)
        return output
    }

    /**
     * onImagesPicked is called only on a non-null picker result, with the filtered list of paths.
     */
    interface ImagePickCallback {
        fun onImagesPicked(paths: List<String>)
    }

}
