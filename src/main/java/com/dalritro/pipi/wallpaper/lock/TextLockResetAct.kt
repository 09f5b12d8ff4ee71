/*
 * Resets a text lock in two stages: the locker view starts in text-input mode, and once the
 * forgotten-password dialog confirms, it switches to line drawing. drawStep records progress: 0
 * before confirmation, 1 after it and 2 after the first drawing. Every step change goes through
 * moveToStep, which reports an event with the step's title. The locker view's state listener
 * drives the rest: a finished second drawing shows a toast and closes the screen, and an error on
 * the second drawing rewrites the hint in gray.
 */
package com.dalritro.pipi.wallpaper.lock

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.lock.dialog.PwdForgetDialog
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewState
import com.dalritro.pipi.wallpaper.textlock.widget.TextLockerView

import unnamed.CipherFacade
import unnamed.DialogBuilder
import unnamed.EventTracker

class TextLockResetAct : BaseActivity() {
    /**
     * Read by getStepTitle, which has titles only for 0, 1 and 2; any other value gives an empty
     * title.
     */
    private var drawStep: Int = 0

    override // com.dalritro.pipi.wallpaper.base.BaseActivity
    public fun getLayoutId(): Int = R.layout.activity_text_lock_reset

    override // com.dalritro.pipi.wallpaper.base.BaseActivity
    public fun initData() {
        super.initData()
        // Text input is the starting mode; line drawing is turned on only after the dialog
        // confirms.
        findViewById<TextLockerView>(R.id.textLockView).setMode(LockViewMode.INPUT_TEXT)
    }

    override // com.dalritro.pipi.wallpaper.base.BaseActivity
    public fun initEvent() {
        super.initEvent()
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.tvNextSet).setOnClickListener {
            // Runs only when the dialog reports 1, so dismissing it leaves the view in text mode
            // and drawStep at 0.
            popPwdForgetDialog {
                moveToStep(1)
                EventTracker.trackEvent(
                        CipherFacade.keyedTransform(""),
                        EventTracker.buildProperties(
                                CipherFacade.keyedTransform(""),
                                CipherFacade.keyedTransform(""),
                                CipherFacade.keyedTransform(""),
                                CipherFacade.keyedTransform("")
                        )
                )
                // Mode switch and step change happen together, so the step-1 report always matches
                // the drawing mode now shown.
                findViewById<TextLockerView>(R.id.textLockView).setMode(LockViewMode.DRAW_LINE)
                findViewById<TextView>(R.id.tvHintInfo).setText(CipherFacade.keyedTransform(""))
                // Stops the dialog from being opened again while the drawing is in progress.
                findViewById<TextView>(R.id.tvNextSet).setClickable(false)
            }
        }
        // Only the states handled below change the screen; any other state is ignored.
        findViewById<TextLockerView>(R.id.textLockView).setLockViewStateChangeListener { state ->
            when (state) {
                // The second drawing completed, so the reset is done; the screen closes without
                // setting a further step.
                LockViewState.FINISH_DRAW_LINE_FOR_SECOND -> {
                    EventTracker.trackEvent(
                            CipherFacade.keyedTransform(""),
                            EventTracker.buildProperties(
                                    CipherFacade.keyedTransform(""),
                                    CipherFacade.keyedTransform(""),
                                    CipherFacade.keyedTransform(""),
                                    CipherFacade.keyedTransform("")
                            )
                    )
                    ToastUtils.showShort(CipherFacade.keyedTransform(""))
                    onBackPressed()
                }
                // After the first drawing, the step goes from 1 to 2 and is reported with the
                // step-2 title.
                LockViewState.FINISH_DRAW_LINE_FOR_FIRST -> moveToStep(2)
                // drawStep stays at 2 here, so the user can retry the second drawing without
                // repeating the first.
                LockViewState.ERROR_DRAW_LINE_FOR_SECOND -> {
                    EventTracker.trackEvent(
                            CipherFacade.keyedTransform(""),
                            EventTracker.buildProperties(
                                    CipherFacade.keyedTransform(""),
                                    CipherFacade.keyedTransform(""),
                                    CipherFacade.keyedTransform(""),
                                    CipherFacade.keyedTransform("")
                            )
                    )
                    findViewById<TextView>(R.id.tvHintInfo).setText(CipherFacade.keyedTransform(""))
                    findViewById<TextView>(R.id.tvHintInfo)
                            .setTextColor(Color.GRAY)
                }
                // Taps on text cells are only reported; the step and the hint stay unchanged.
                LockViewState.CLICK_TEXT_CELL -> {
                    EventTracker.trackEvent(
                            CipherFacade.keyedTransform(""),
                            EventTracker.buildProperties(
                                    CipherFacade.keyedTransform(""),
                                    CipherFacade.keyedTransform(""),
                                    CipherFacade.keyedTransform(""),
                                    CipherFacade.keyedTransform("")
                            )
                    )
                }
                else -> {
                }
            }
        }
    }

    /**
     * Returns the title for the current step, for example drawStep 2 gives the third branch's
     * title. Only moveToStep calls it.
     */
    private fun getStepTitle(): String {
        val i = this.drawStep
        if (i == 0) {
            return CipherFacade.keyedTransform("")
        }
        if (i == 1) {
            return CipherFacade.keyedTransform("")
        }
        return if (i != 2) "" else CipherFacade.keyedTransform("")
    }

    // Shows the forgotten-password dialog; callBack runs when the dialog reports 1.
    private fun popPwdForgetDialog(callBack: () -> Unit) {
        // The dialog's result arrives through its lambda, so the callback runs after the user
        // answers, not when show returns.
        DialogBuilder.Builder(this)
                .setDialog(PwdForgetDialog(this) { result ->
                    if (result == 1) {
                        callBack()
                    }
                })
                .show()
    }

    // Stores the step and reports it with its title.
    private fun moveToStep(step: Int) {
        drawStep = step
        EventTracker.trackEvent(
                CipherFacade.keyedTransform(""),
                EventTracker.buildProperties(
                        CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform(""),
                        null,
                        CipherFacade.keyedTransform(""),
                        getStepTitle()
                )
        )
    }

    fun getDrawStep(): Int {
        return this.drawStep
    }

    override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public fun onStart() {
        super.onStart()
        // On a first start this reports step 0. On a return from the background it reports the
        // current step again without changing it.
        moveToStep(this.drawStep)
    }

    /**
     * Unlike moveToStep, this sets the step without reporting it.
     */
    fun setDrawStep(i: Int) {
        this.drawStep = i
    }

    companion object {
        fun launcher(context: Context) {
            // The Intent has no extras, so every launch starts a fresh screen at step 0.
            context.startActivity(Intent(context, TextLockResetAct::class.java))
        }
    }
}
