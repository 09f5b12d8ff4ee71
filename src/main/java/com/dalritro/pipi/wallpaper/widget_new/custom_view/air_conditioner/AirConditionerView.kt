/*
 * Shows an air conditioner widget face, built from its own layout, with the same state rendering
 * and background styling as AirConditionerControlView, plus an optional cold sweep layer. The
 * constructor inflates the base layout. inflateColdSweepLayout can then stack the sweep layout on
 * top as more children. updateState, applyBackgroundColor and applyBackgroundOpacity update the
 * inflated views in place.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view.air_conditioner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.AirConditionerWidgetState
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import kotlinx.android.synthetic.main.view_widget_creativity_air_conditioner.view.*
import unnamed.AlphaApplier
import unnamed.BackgroundColorHelper

class AirConditionerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_widget_creativity_air_conditioner, this)
    }

    fun inflateColdSweepLayout() {
        // Each call inflates and attaches another copy of the sweep layout after the existing
        // children, so it draws above them; nothing here removes an earlier copy.
        LayoutInflater.from(context).inflate(R.layout.layout_widget_creativity_air_conditioner_cold_sweep, this, true)
    }

    fun updateState(state: AirConditionerWidgetState) {
        val visibility = if (state.state) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        // INVISIBLE keeps each child's layout space while hidden.
        ivMode.visibility = visibility
        tvWindSpeed.visibility = visibility
        ivWindSpeed.visibility = visibility
        tvWindDirection.visibility = visibility
        ivWindDirection.visibility = visibility
        tvTemperature.visibility = visibility
        tvTemperature2.visibility = visibility

        // Everything stays hidden while the air conditioner is off
        if (!state.state) return

        // mode 2 selects the hot icon; all other values show cold.
        ivMode.setImageResource(if (state.mode == 2)R.mipmap.ic_widget_creativity_air_conditioner_hot
        else R.mipmap.ic_widget_creativity_air_conditioner_cold)
        // windSpeed 2 or 3 picks its matching icon; any other value uses speed1.
        ivWindSpeed.setImageResource(
            when(state.windSpeed) {
                2 -> R.mipmap.ic_widget_creativity_air_conditioner_speed2
                3 -> R.mipmap.ic_widget_creativity_air_conditioner_speed3
                else -> R.mipmap.ic_widget_creativity_air_conditioner_speed1
            }
        )

        // Second pass on the direction views: even when powered on, they show only for
        // windDirection 1.
        val visibility2 = if (state.windDirection == 1) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        tvWindDirection.visibility = visibility2
        ivWindDirection.visibility = visibility2

        // tvTemperature2 is never given text here, only visibility.
        tvTemperature.text = state.temperature.toString()
    }

    fun applyBackgroundColor(choose: BackgroundColorChoose) {
        // The lambda sets ivBg to the transparent framework color; BackgroundColorHelper decides
        // whether and when to run it.
        BackgroundColorHelper.applyBackground(context, ivBg, choose) {
            ivBg.setImageResource(android.R.color.transparent)
        }
    }

    fun applyBackgroundOpacity(opacity: Int) {
        // The opacity value is passed to AlphaApplier unchanged; its valid range is whatever that
        // helper accepts.
        AlphaApplier.applyAlpha(ivBg, opacity)
    }
}
