/*
 * Shows a centered hint popup whose message is built from three appended text segments. textType
 * picks the middle segment, which is drawn in a separate foreground color. The close icon and the
 * left button only dismiss the popup. The right button reports 1 through callBack and then
 * dismisses. Both width methods return the screen width minus 64dp. For example, on a 1080px-wide
 * screen at density 3 that is 1080 - 192 = 888px.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.graphics.Color
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import kotlinx.android.synthetic.main.dialog_layout_hint.view.*
import unnamed.CipherFacade
import unnamed.ResultCallback

/**
 * description: 提示 Dialog
 *
 */
class HintDialog(context: Context, var textType: Int = 0,  var callBack: ResultCallback<Int>? = null) : BaseCenterPopupView(context) {

    /**
     * Holds the constructor context. Nothing in this class reads it.
     */
    var mContext: Context = context


    override fun getPopupWidth(): Int {
        // Matches getMaxWidth, so the popup never grows or shrinks past 32dp margins on each side.
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    }

    override fun onCreate() {
        super.onCreate()
        // post queues the span building on the view's message queue, so the text is set after
        // onCreate finishes.
        tvContext.post {
            SpanUtils.with(tvContext)
                .append(CipherFacade.keyedTransform(""))
                .append(when(textType) {
                    0 -> CipherFacade.keyedTransform("")
                    1 -> CipherFacade.keyedTransform("")
                    2 -> CipherFacade.keyedTransform("")
                    else -> CipherFacade.keyedTransform("")
                })
                .setForegroundColor(Color.parseColor(CipherFacade.keyedTransform("")))
                .append(CipherFacade.keyedTransform(""))
                .create()
        }

        imgClose.setOnClickListener {
            dismiss()
        }
        tvLeft.setOnClickListener {
            dismiss()
        }
        tvRight.setOnClickListener {
            // The right button is the only path that reports a result. The callback runs before
            // dismiss.
            callBack?.call(1)
            dismiss()
        }
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_layout_hint
    }
}
