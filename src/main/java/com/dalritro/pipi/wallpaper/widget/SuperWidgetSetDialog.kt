/*
 * A bottom popup that offers close, set-wallpaper and set-widget actions and reports the user's
 * choice to the ResultCallback as an Int code. Only the close action dismisses the popup itself.
 * The other two leave the popup open so the caller can react, for example by calling
 * markWallpaperSet.
 */
package com.dalritro.pipi.wallpaper.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import unnamed.CipherFacade
import unnamed.ConfirmDialogHost
import unnamed.ResultCallback

@SuppressLint("ViewConstructor")
class SuperWidgetSetDialog(context: Context, private val callback: ResultCallback<Int>) :
    BaseBottomPopupView(context) ,ConfirmDialogHost {

    /**
     * Safe calls make this a no-op if the view is not found. Call it after initListeners, because
     * setOnClickListener makes a view clickable again.
     */
    fun markWallpaperSet() {
        findViewById<TextView>(R.id.tvSetWallpaper)?.apply {
            isClickable = false
            text = CipherFacade.keyedTransform("")
            setBackgroundResource(R.drawable.bg_f4f5f6_c35)
            setTextColor(Color.GRAY)
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_super_widget_set

    override fun initData() {

    }

    override fun initView() {

    }

    /**
     * Codes sent: 0 for close, 100 for set wallpaper, 200 for set widget.
     */
    override fun initListeners() {
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            callback.call(0)
            dismiss()
        }
        findViewById<TextView>(R.id.tvSetWallpaper).setOnClickListener {
            callback.call(100)
        }
        findViewById<TextView>(R.id.tvSetWidget).setOnClickListener {
            callback.call(200)
        }
    }

    override fun initExtra() {

    }

    /**
     * The init hooks run only after super.onCreate(), so the views these steps look up are found
     * by then.
     */
    override fun onCreate() {
        super.onCreate()
        initData()
        initView()
        initListeners()
        initExtra()
    }

    /**
     * Names ConfirmDialogHost explicitly to pick its implementation of execute.
     */
    override fun execute() {
        super<ConfirmDialogHost>.execute()
    }
}
