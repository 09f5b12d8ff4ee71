/*
 * Drives the edit-screen preview for the creativity air-conditioner widget, which comes in two
 * layouts. The 42 code uses an AirConditionerView as the host, and every other code uses a control
 * layout whose buttons are wired here. A lazily parsed config holds the background colour, the
 * alpha and, for the 42 code, an effect flag. The setters write into that config and push the
 * value to the preview, and getConfigJson serialises it. The simulated power, mode, temperature,
 * speed and sweep settings live in widgetState. Each button asks AirConditionerWidgetManager for
 * the next state, redraws the control view and stores the result.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.AirConditionerConfig
import com.dalritro.pipi.wallpaper.widget_new.bean.AirConditionerWidgetState
import com.dalritro.pipi.wallpaper.widget_new.bean.CreativityConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.air_conditioner.AirConditionerControlView
import com.dalritro.pipi.wallpaper.widget_new.custom_view.air_conditioner.AirConditionerView
import com.dalritro.pipi.wallpaper.widget_new.utils.AirConditionerWidgetManager
import unnamed.BaseEditProvider
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.WidgetConfig

class CreativityAirConditionerEditProvider(widgetConfig: WidgetConfig) :
    BaseEditProvider(widgetConfig) {

    /**
     * The config type depends on the code: the 42 code parses an AirConditionerConfig and any
     * other code parses a CreativityConfig, and a null parse falls back to a default built from
     * the code. Because this is lazy, parsing happens once on first access, and later edits change
     * that same object.
     */
    private val config: Lazy<CreativityConfig> = lazy {
        if (widgetConfig.code == WidgetType.Creativity_AirConditioner_42.code) {
            widgetConfig.parseConfig(AirConditionerConfig::class.java)
                ?: AirConditionerConfig.fromCode(widgetConfig.code)
        } else {
            widgetConfig.parseConfig(CreativityConfig::class.java)
                ?: CreativityConfig.fromCode(widgetConfig.code)
        }
    }
    /**
     * Every read and write goes through this getter, so all methods share the one lazily created
     * config instance.
     */
    private val localConfig: CreativityConfig
        get() = config.value

    /**
     * This state exists only for the preview and starts at its defaults; getConfigJson does not
     * include it.
     */
    private var widgetState: AirConditionerWidgetState = AirConditionerWidgetState()

    /**
     * For the 42 code the whole host view is the air conditioner. For the 22 code the control view
     * is a child, and the click handlers are attached to buttons found under the root frame. A
     * code matching neither branch gets nothing bound.
     */
    override fun bindPreview(context: Context) {
        // The type check guards the cast. If a 42 host is not an AirConditionerView, neither
        // branch runs, because the else-if compares against the 22 code.
        if (widgetConfig.code == WidgetType.Creativity_AirConditioner_42.code && hostView is AirConditionerView) {
            (hostView as AirConditionerView).apply {
                updateState(widgetState)
                applyBackgroundColor(localConfig.backgroundColor)
                applyBackgroundOpacity(localConfig.alpha)
                // This runs only after state, colour and opacity have been applied to the same
                // view.
                inflateColdSweepLayout()
            }
        } else if (widgetConfig.code == WidgetType.Creativity_AirConditioner_22.code) {
            val controlView = hostView.findViewById<AirConditionerControlView>(R.id.controlView)
            controlView.apply {
                updateState(widgetState)
                applyBackgroundColor(localConfig.backgroundColor)
                applyBackgroundOpacity(localConfig.alpha)
            }

            val frameLayout = hostView.findViewById<FrameLayout>(com.gallarex.xdzmbz.R.id.rootView)

            // The safe calls leave a button unbound when its id is missing from the layout,
            // instead of throwing.
            frameLayout.findViewById<ImageView>(R.id.ivState)?.setOnClickListener {
                togglePower(this,
                    controlView,
                    it as View)
            }
            frameLayout.findViewById<ImageView>(com.gallarex.xdzmbz.R.id.ivMode)?.setOnClickListener {
                switchMode(this,
                    controlView,
                    it as View)
            }

            frameLayout.findViewById<ImageView>(R.id.ivAdd)?.setOnClickListener {
                increaseTemperature(this,
                    controlView,
                    it as View)
            }

            frameLayout.findViewById<ImageView>(R.id.ivReduce)?.setOnClickListener {
                decreaseTemperature(this,
                    controlView,
                    it as View)
            }
            frameLayout.findViewById<ImageView>(R.id.ivSpeed)?.setOnClickListener {
                changeSpeed(this,
                    controlView,
                    it as View)
            }
            frameLayout.findViewById<ImageView>(R.id.ivSweep)?.setOnClickListener {
                toggleSweep(this,
                    controlView,
                    it as View)
            }

        }
    }

    /**
     * A null result from the manager aborts the handler, leaving both the control view and
     * widgetState unchanged; the other compute-based handlers below follow the same pattern.
     */
    private fun decreaseTemperature(
        view: CreativityAirConditionerEditProvider,
        airConditionerControlView: AirConditionerControlView,
        it: View
    ) {
        val newState = AirConditionerWidgetManager.instance.computeLowerTemperature(view.widgetState)
            ?: return
        airConditionerControlView.updateState(newState)
        view.widgetState = newState
    }

    /**
     * Unlike the other handlers, this one uses the manager's result with no null check, so every
     * tap applies a new state.
     */
    private fun togglePower(
        view: CreativityAirConditionerEditProvider,
        airConditionerControlView: AirConditionerControlView,
        it: View
    ) {
        val newState = AirConditionerWidgetManager.instance.togglePower(view.widgetState)
        airConditionerControlView.updateState(newState)
        view.widgetState = newState
    }

    /**
     * A null from computeNextWindSpeed leaves the speed as it was.
     */
    private fun changeSpeed(
        view: CreativityAirConditionerEditProvider,
        airConditionerControlView: AirConditionerControlView,
        it: View
    ) {
        val newState =
            AirConditionerWidgetManager.instance.computeNextWindSpeed(view.widgetState)
                ?: return
        airConditionerControlView.updateState(newState)
        view.widgetState = newState
    }

    /**
     * This cycles the wind direction through the manager; a null result keeps the current
     * direction.
     */
    private fun toggleSweep(
        view: CreativityAirConditionerEditProvider,
        airConditionerControlView: AirConditionerControlView,
        it: View
    ) {
        val newState = AirConditionerWidgetManager.instance.computeNextWindDirection(view.widgetState)
            ?: return
        airConditionerControlView.updateState(newState)
        view.widgetState = newState
    }

    private fun increaseTemperature(
        view: CreativityAirConditionerEditProvider,
        airConditionerControlView: AirConditionerControlView,
        it: View
    ) {
        val newState = AirConditionerWidgetManager.instance.computeRaiseTemperature(view.widgetState)
            ?: return
        airConditionerControlView.updateState(newState)
        view.widgetState = newState
    }

    /**
     * This advances the mode through the manager; a null result means the mode stays as it is.
     */
    private fun switchMode(
        view: CreativityAirConditionerEditProvider,
        airConditionerControlView: AirConditionerControlView,
        it: View
    ) {
        val newState = AirConditionerWidgetManager.instance.computeNextMode(view.widgetState)
            ?: return
        airConditionerControlView.updateState(newState)
        view.widgetState = newState
    }

    /**
     * Only the 42 code gets the full preview layout; every other code, including unrecognised
     * ones, falls back to the control layout.
     */
    override fun getLayoutId(code: String): Int {
        return if (code == WidgetType.Creativity_AirConditioner_42.code) {
            R.layout.view_widget_creativity_air_conditioner_preview
        } else {
            R.layout.view_widget_creativity_air_conditioner_control_preview
        }
    }

    /**
     * After the base report, an extra event is sent only for the 42 code with an
     * AirConditionerConfig. The unlock way and unlock code default to empty strings when
     * WidgetDetailAct has no unlock info or its activity reference has been cleared.
     */
    override fun reportEvent() {
        super.reportEvent()
        if (widgetConfig.code != WidgetType.Creativity_AirConditioner_42.code) return
        val c = localConfig as? AirConditionerConfig ?: return

        val p1 =
            if (c.effect) CipherFacade.keyed("") else CipherFacade.keyed("")

        EventTracker.trackEvent(
            CipherFacade.keyed(""),
            EventTracker.buildProperties(
                CipherFacade.keyed(""),
                CipherFacade.keyed(""),
                CipherFacade.keyed(""),
                p1,
                WidgetDetailAct.unlockInfo?.unlockWay ?: "",
                WidgetDetailAct.unlockInfo?.activity?.get()
                    ?.resolveUnlockCode() ?: "",
                widgetConfig.code
            )
        )
    }

    /**
     * This serialises whichever concrete config the lazy block built, so for the 42 code the JSON
     * also carries the effect field.
     */
    override fun getConfigJson(): String = GsonUtils.toJson(localConfig)

    /**
     * The choice is stored in the shared config first, then whichever view the code uses is
     * repainted. A 42 host that is not an AirConditionerView falls through to the control-view
     * lookup.
     */
    override fun setBackgroundColor3(choose: BackgroundColorChoose) {
        super.setBackgroundColor3(choose)
        localConfig.backgroundColor = choose
        if (widgetConfig.code == WidgetType.Creativity_AirConditioner_42.code && hostView is AirConditionerView) {
            (hostView as AirConditionerView).applyBackgroundColor(choose)
        } else {
            // 预览模式设置背景颜色
            hostView.findViewById<AirConditionerControlView>(R.id.controlView).applyBackgroundColor(choose)
        }
    }

    /**
     * Uses the same routing as setBackgroundColor3, but for opacity; the stored alpha is what
     * getConfigJson and getEditConfigs later report.
     */
    override fun setAlpha3(alpha: Int) {
        super.setAlpha3(alpha)
        localConfig.alpha = alpha
        if (widgetConfig.code == WidgetType.Creativity_AirConditioner_42.code && hostView is AirConditionerView) {
            (hostView as AirConditionerView).applyBackgroundOpacity(alpha)
        } else {
            hostView.findViewById<AirConditionerControlView>(R.id.controlView).applyBackgroundOpacity(alpha)
        }
    }

    /**
     * The flag is stored only for the 42 code with an AirConditionerConfig, and other codes see
     * only the base call. The preview is not refreshed here, so the value shows up only through
     * getConfigJson, getEditConfigs and reportEvent.
     */
    override fun setEffect2(enable: Boolean) {
        super.setEffect2(enable)
        if (widgetConfig.code == WidgetType.Creativity_AirConditioner_42.code) {
            (localConfig as? AirConditionerConfig)?.let {
                it.effect = enable
            }
        }
    }

    /**
     * Both lists offer the same three editors, seeded from the shared config. The 42 code passes
     * false plus the stored effect, which is false when the config is not an AirConditionerConfig.
     * Other codes pass true and false.
     */
    override fun getEditConfigs(): List<EditConfig> {
        return if (widgetConfig.code == WidgetType.Creativity_AirConditioner_42.code) {
            listOf(
                EditConfig.AirConditioner(
                    false,
                    effect = (localConfig as? AirConditionerConfig)?.effect ?: false
                ),
                EditConfig.BackgroundColor(localConfig.backgroundColor),
                EditConfig.Alpha(localConfig.alpha)
            )
        } else {
            listOf(
                EditConfig.AirConditioner(true, false),
                EditConfig.BackgroundColor(localConfig.backgroundColor),
                EditConfig.Alpha(localConfig.alpha)
            )
        }
    }
}
