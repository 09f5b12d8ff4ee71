/*
 * The screen lets the user pick an earbud pop-up style from a horizontal list, enter a device
 * name, and see the choice in both an inline preview and a slide-in pop view. onStartLoad asks the
 * presenter for styles, and onWidgetsLoaded fills the adapter and selects a default.
 * showSelectedStyle updates both previews, then refreshWidgetState recomputes statusText,
 * widgetCode and badgeText. sendEvent attaches those three fields to every event it sends, and the
 * permission dialog receives them too. The configuration is saved only when that dialog reports
 * result 0, and loadConfig re-reads the stored configuration after a save, on a new intent and on
 * refresh.
 */
package com.dalritro.pipi.wallpaper.widget_new.act

import unnamed.DialogBuilder
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.expand.getResourceDimensionPixels
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.adapter.AirpodsStyleAdapter
import com.dalritro.pipi.wallpaper.widget_new.bean.AirpodsConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.CustomEditText
import com.dalritro.pipi.wallpaper.widget_new.custom_view.airpods.AirpodsPopView
import com.dalritro.pipi.wallpaper.widget_new.dialog.AirpodsPermissionDialog
import com.dalritro.pipi.wallpaper.widget_new.utils.airpods.AirpodsManager
import kotlinx.android.synthetic.main.activity_airpods_main.*
import unnamed.AirpodsStyleCallback
import unnamed.AirpodsWidget
import unnamed.CipherFacade.decrypt
import unnamed.CourseDialogHelper
import unnamed.EventTracker
import unnamed.ResultCallback
import unnamed.WidgetController

class AirpodsMainAct : BaseWidgetActivity(), AirpodsStyleCallback {

    /**
     * Created lazily, so this activity is registered as the style listener on first use, which is
     * the style load in onStartLoad or a settings click.
     */
    private val presenter by lazy { WidgetController().apply { setAirpodsListener(this@AirpodsMainAct) } }
    private val adapter = AirpodsStyleAdapter()

    /**
     * These three fields stay empty until refreshWidgetState runs for a selected style, so events
     * sent before that carry empty values.
     */
    private var statusText = ""
    private var widgetCode = ""
    private var badgeText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the activity is recreated from saved state, it finishes every activity tracked by
        // ActivityUtils and opens MyLauncherActivity with a boolean extra, rather than restoring
        // this screen.
        if (savedInstanceState != null) {
            ActivityUtils.finishAllActivities()
            startActivity(Intent(this, MyLauncherActivity::class.java).apply {
                putExtra(decrypt(""), true)
            })
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Re-reads the stored name and the used-style marker so a reused instance reflects the
        // current configuration.
        loadConfig()
    }

    override fun showPermissionDialog(status: Int) {
        // The dialog receives the current statusText, widgetCode and badgeText. A result of 0
        // saves the selection, and any other result leaves the configuration untouched.
        DialogBuilder(this).setCustomView(
            AirpodsPermissionDialog(
                this,
                statusText,
                widgetCode,
                badgeText,
                object : ResultCallback<Int> {
                    override fun call(result: Int) {
                        if (result == 0) saveConfig()
                    }
                })
        ).show()
    }

    override fun onStartLoad() {
        super.onStartLoad()
        AppManager.instance.fetchUserData()
        // The styles arrive through the onWidgetsLoaded callback.
        presenter.loadAirpodsStyles()
    }

    override fun initViews() {
        super.initViews()
        // Forces the widget container to a square whose two sides are both the pipi_dp_360
        // dimension in pixels.
        val size = getResourceDimensionPixels(this, R.dimen.pipi_dp_360)
        wsAirpodsContainer.setForceWidgetSize(intArrayOf(size, size))

        // Runs before any style data exists, so the stored name is filled in and the stored widget
        // code is marked in the adapter ahead of the list.
        loadConfig()

        rvStyle.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvStyle.adapter = adapter

        SpanUtils.with(tvPreview)
            .append(decrypt(""))
            .setUnderline()
            .create()

        // Below Android 12 (API 31) both problem hints are hidden. From Android 12 on, tvProblemD
        // shows a four-part span whose third segment is clickable and opens the course dialog.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            tvProblem.isVisible = false
            tvProblemD.isVisible = false
        } else {
            SpanUtils.with(tvProblemD)
                .append(decrypt(""))
                .setForegroundColor(Color.GRAY)
                .append(decrypt(""))
                .setForegroundColor(Color.WHITE)
                .append(decrypt(""))
                .setFontSize(14, true)
                .setClickSpan(
                    Color.BLACK,
                    false
                ) { onProblemClick() }
                .append(decrypt(""))
                .setForegroundColor(Color.BLUE)
                .create()
        }
    }

    override fun onRetry(errorCode: Int) {
        // Only hides the progress bar. The error code is not used and no reload is started.
        AppManager.instance.hideProgressBar(this)
    }

    override fun bindListeners() {
        super.bindListeners()
        close.setOnClickListener { onCloseClick() }
        tvPreview.setOnClickListener { onPreviewClick() }
        tvClose.setOnClickListener { onRefreshClick() }
        abSetting.setOnClickListener { onSettingClick() }
        // Pairs with onPreviewClick, which makes the pop view visible and plays its slide-in.
        // Dismissing hides it again.
        airpodsPopView.onDismissListener = (object :
            AirpodsPopView.OnDismissListener {
            override fun onDismiss() {
                airpodsPopView.isVisible = false
            }
        })
        adapter.setOnItemClickListener { _, _, position ->
            onStyleClick(
                position
            )
        }

        // Each edit pushes the current text into both previews through updatePreview.
        etName.setOnTextChangeListener(object :
            CustomEditText.OnTextChangeListener {
            override fun onTextChanged(text: String) {
                updatePreview(text)
            }
        })
    }

    override fun onWidgetsLoaded(widgets: ArrayList<AirpodsWidget>) {
        AppManager.instance.hideProgressBar(this)
        // With an empty list the adapter is not touched, nothing is selected and no event is sent.
        if (widgets.isEmpty()) return
        adapter.setNewData(widgets)
        // For example, with widget codes [a, b, c] and category b the default index is 1. If
        // category matches none, indexOfFirst gives -1 and the first style is used.
        val defaultIndex = widgets.indexOfFirst { it.widgetInfo.widgetCode == category }
        showSelectedStyle(if (defaultIndex >= 0) defaultIndex else 0)
        sendEvent(decrypt(""), decrypt(""))
    }

    override fun getLayoutId() = R.layout.activity_airpods_main

    private fun onCloseClick() {
        finish()
    }

    private fun onPreviewClick() {
        sendEvent(decrypt(""))
        airpodsPopView.isVisible = true
        airpodsPopView.playSlideIn()
    }

    private fun onRefreshClick() {
        // Clears the stored configuration. loadConfig then sets tvClose visibility from
        // hasSavedConfig and reloads the name and marker.
        AirpodsManager.getInstance().clearConfig()
        loadConfig()
    }

    private fun onSettingClick() {
        sendEvent(decrypt(""))
        // The click event is sent even when nothing is selected, but the ad flow only starts for a
        // selected style.
        val selected = adapter.selectedItem ?: return
        presenter.showAdFor(this, widgetInfo = selected.widgetInfo, type = 4)
    }

    private fun onProblemClick() {
        CourseDialogHelper.showCourse(this)
    }

    private fun onStyleClick(position: Int) {
        val model = adapter.data[position]
        val old = adapter.selectedItem
        // Tapping the style that is already selected returns early, so no preview update and no
        // event happen.
        if (model.widgetInfo.widgetCode == old?.widgetInfo?.widgetCode) return
        val style = adapter.data[position].style
        airpodsPreview.setStyle(style.resName)
        // This re-applies the preview style from the widget code, replacing the resName style set
        // just above. The event after it reads the refreshed fields.
        showSelectedStyle(position)
        sendEvent(decrypt(""), styleName = style.recordName)
    }

    private fun showSelectedStyle(position: Int) {
        // The position is set first so that selectedItem reflects it. If no item results, nothing
        // further changes.
        adapter.setSelectedPosition(position)
        val zn = adapter.selectedItem ?: return
        super.updateButtonIcon(zn.widgetInfo, abSetting)
        airpodsPreview.setStyle(zn.widgetInfo.widgetCode ?: "")
        airpodsPreview.updateBattery(100, true)
        airpodsPopView.setStyle(zn.widgetInfo.widgetCode ?: "")
        airpodsPopView.updateBattery(100, true)
        updatePreview(etName.text.toString())
        // Runs last so that statusText, widgetCode and badgeText match the new selection before
        // later events or the dialog read them.
        refreshWidgetState()
    }

    private fun refreshWidgetState() {
        val zn = adapter.selectedItem ?: return
        val code = zn.widgetInfo.widgetCode ?: ""
        val isSameAsFixed = subtitle == decrypt("")

        // The first matching branch wins. When subtitle equals the first fixed value, the text
        // ends with category if the selected code differs from it, and with source if the codes
        // match. Two other fixed subtitles map to fixed texts, and anything else gives an empty
        // string.
        statusText = when {
            isSameAsFixed && code != category -> decrypt("") + category
            isSameAsFixed -> decrypt("") + source
            subtitle == decrypt("") -> decrypt("")
            subtitle == decrypt("") -> decrypt("")
            else -> ""
        }

        widgetCode = code
        // A missing vipStatus counts as 2, so it shares the first badge with users who hold any
        // VIP type. Status 0 depends on whether NewAppWidgetManager is enabled, and unknown values
        // give an empty badge.
        val vipStatus = zn.widgetInfo.vipStatus ?: 2
        badgeText = when {
            AppManager.instance.hasAnyVipType() || vipStatus == 2 -> decrypt(
                ""
            )

            vipStatus == 0 -> if (!NewAppWidgetManager.instance.isEnabled) decrypt(
                ""
            ) else decrypt("")

            vipStatus == 1 -> decrypt("")
            else -> ""
        }
    }

    private fun updatePreview(name: String) {
        // An empty name is replaced by a default for display only. The stored configuration keeps
        // whatever etName holds.
        val displayName = name.ifEmpty { decrypt("") }
        airpodsPopView.setDeviceName(displayName)
        airpodsPreview.setDeviceName(displayName)
    }

    private fun updateCloseButton() {
        val hasConfig = AirpodsManager.getInstance().hasSavedConfig()
        tvClose.isVisible = hasConfig
    }

    private fun loadConfig() {
        updateCloseButton()
        val config = AirpodsManager.getInstance().loadConfig()
        etName.setText(config.customName)
        adapter.setUsedWidgetCode(config.widgetCode)
    }

    private fun saveConfig() {
        // With no selection nothing is saved and no toast appears. A null widget code is saved as
        // an empty string.
        val zn = adapter.selectedItem ?: return
        val style = zn.widgetInfo.widgetCode ?: ""
        val name = etName.text?.toString() ?: ""
        val config = AirpodsConfig(style, name)
        AirpodsManager.getInstance().saveConfig(config)
        ToastUtils.showShort(decrypt(""))
        // Reloading after the save shows tvClose and marks the newly used style in the adapter.
        loadConfig()
        sendEvent(
            "",
            decrypt(""),
            decrypt(""),
            decrypt(if (config.customName.isNotEmpty()) "" else "")
        )
    }

    // Reports a page event together with the current selection state.
    private fun sendEvent(
        actionName: String,
        actionType: String = decrypt(""),
        styleName: String = "",
        result: String = "",
        module: String = decrypt("")
    ) {
        // Parameter order matters: badgeText, statusText, result and widgetCode are taken from the
        // fields at the moment of the call, not from the arguments.
        EventTracker.track(
            decrypt(""),
            EventTracker.buildParams(
                decrypt(""),
                module,
                actionName,
                actionType,
                styleName,
                badgeText,
                statusText,
                result,
                widgetCode
            )
        )
    }

    companion object {
        fun startInNewTask(context: Context, code: String) {
            val intent = Intent(context, AirpodsMainAct::class.java)
            intent.putExtra(decrypt(""), code)
            intent.putExtra(decrypt(""), decrypt(""))
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity Context, such as a widget or service,
            // start this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Delegates unchanged to startWithSource.
         */
        fun startWithParams(context: Context, source: String, code: String) = startWithSource(context, source, code)

        /**
         * Unlike start, this also passes a source extra, which the screen can use when building
         * statusText.
         */
        fun startWithSource(context: Context, source: String, code: String) {
            val intent = Intent(context, AirpodsMainAct::class.java)
            intent.putExtra(decrypt(""), code)
            intent.putExtra(decrypt(""), source)
            intent.putExtra(decrypt(""), decrypt(""))
            context.startActivity(intent)
        }

        fun start(context: Context, code: String) {
            val intent = Intent(context, AirpodsMainAct::class.java)
            intent.putExtra(decrypt(""), code)
            intent.putExtra(decrypt(""), decrypt(""))
            context.startActivity(intent)
        }
    }

}
