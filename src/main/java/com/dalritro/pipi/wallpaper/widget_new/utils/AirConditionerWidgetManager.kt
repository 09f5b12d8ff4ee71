/*
 * Keeps one air-conditioner widget state as Gson JSON in SharedPreferences and changes it one
 * control at a time. Each apply method loads the stored state and passes it to its matching pure
 * function. When that function returns a non-null copy, the apply method saves it and posts it on
 * the default EventBus so observers can redraw. Every compute function returns null while the
 * power flag is false, so a switched-off unit can only be toggled on. The single preference entry
 * under stateKey is the only shared state.
 */
package com.dalritro.pipi.wallpaper.widget_new.utils

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.widget_new.bean.AirConditionerWidgetState
import org.greenrobot.eventbus.EventBus
import unnamed.CipherFacade

class AirConditionerWidgetManager private constructor() {

    companion object {
        /**
         * Every load and save uses this one preference key, so all callers share a single state.
         */
        private val stateKey = CipherFacade.decode("")

        /**
         * The constructor is private, so this lazily created instance is the only manager.
         */
        val instance: AirConditionerWidgetManager by lazy {
            AirConditionerWidgetManager()
        }

        // 模式
        const val MODE_COOL = 1
        const val MODE_HEAT = 2

        // 风速
        const val WIND_SPEED_MIN = 1
        const val WIND_SPEED_MEDIUM = 2
        const val WIND_SPEED_MAX = 3
    }

    fun applyTogglePower() {
        val state = loadState()
        val newState = togglePower(state)
        saveState(newState)
    }

    /**
     * Only the power flag is flipped; temperature, mode and wind settings survive an off/on cycle
     * unchanged.
     */
    fun togglePower(state: AirConditionerWidgetState): AirConditionerWidgetState {
        return state.copy(state = state.state.not())
    }

    fun applyLowerTemperature() {
        val currentState = loadState()
        val newState = computeLowerTemperature(currentState)
        if (newState == null) return

        saveState(newState)
    }

    /**
     * Temperature is kept at 16 or above: from 17 the result is 16, and at 16 null is returned so
     * nothing is saved or posted.
     */
    fun computeLowerTemperature(currentState: AirConditionerWidgetState): AirConditionerWidgetState? {
        if (currentState.state.not()) return null
        if (currentState.temperature <= 16) return null
        val newState = currentState.copy(temperature = currentState.temperature-1)
        return newState
    }

    fun applyRaiseTemperature() {
        val currentState = loadState()

        val newState = computeRaiseTemperature(currentState)
        if (newState == null) return

        saveState(newState)
    }

    /**
     * Upper bound is 30: from 29 the result is 30, and at 30 null is returned.
     */
    fun computeRaiseTemperature(currentState: AirConditionerWidgetState): AirConditionerWidgetState? {
        if (currentState.state.not()) return null
        if (currentState.temperature >= 30) return null
        val newState = currentState.copy(temperature = currentState.temperature+1)
        return newState
    }

    fun applyNextWindDirection() {
        val currentState = loadState()

        val newState = computeNextWindDirection(currentState)
        if (newState == null) return

        saveState(newState)
    }

    fun computeNextWindDirection(currentState: AirConditionerWidgetState): AirConditionerWidgetState? {
        if (currentState.state.not()) return null
        // A stored 1 becomes 0, and any other value becomes 1.
        val newDirection = if (currentState.windDirection == 1) 0 else 1
        return currentState.copy(windDirection = newDirection)
    }

    fun applyNextMode() {
        val currentState = loadState()

        val newState = computeNextMode(currentState)

        if (newState == null) return

        saveState(newState)
    }

    fun computeNextMode(currentState: AirConditionerWidgetState): AirConditionerWidgetState? {
        if (currentState.state.not()) return null
        // Any mode other than MODE_COOL, including an unknown one, switches to MODE_HEAT.
        val newMode = if (currentState.mode == MODE_COOL) MODE_HEAT else MODE_COOL
        return currentState.copy(mode = newMode)
    }

    fun applyNextWindSpeed() {
        val currentState = loadState()

        val newState = computeNextWindSpeed(currentState)
        if (newState == null) return

        saveState(newState)
    }

    fun computeNextWindSpeed(currentState: AirConditionerWidgetState): AirConditionerWidgetState? {
        if (currentState.state.not()) return null
        // Speeds step 1→2→3 and then wrap from WIND_SPEED_MAX back to WIND_SPEED_MIN.
        val newSpeed = if (currentState.windSpeed == WIND_SPEED_MAX) WIND_SPEED_MIN else currentState.windSpeed + 1
        return currentState.copy(windSpeed = newSpeed)
    }

    fun loadState(): AirConditionerWidgetState {
        val stateJson: String = SPUtils.getInstance().getString(stateKey, "")
        // A missing or empty entry yields a default-constructed state, so the first press works
        // from those defaults.
        val state: AirConditionerWidgetState = if (stateJson.isEmpty()) {
            AirConditionerWidgetState()
        } else {
            GsonUtils.fromJson(stateJson, AirConditionerWidgetState::class.java)
        }
        return state
    }

    /**
     * The entry is written before posting, so a subscriber that calls loadState sees the new
     * value.
     */
    private fun saveState(state: AirConditionerWidgetState) {
        val newJson = GsonUtils.toJson(state)
        SPUtils.getInstance().put(stateKey, newJson)
        postState(state)
    }

    private fun postState(state: AirConditionerWidgetState) {
        EventBus.getDefault().post(state)
    }
}
