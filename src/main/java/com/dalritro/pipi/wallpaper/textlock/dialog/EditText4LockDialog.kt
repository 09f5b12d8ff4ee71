/*
 * Bottom popup that collects one line of text and hands it to callBack. Tapping the confirm
 * TextView and pressing the keyboard Done action both go through confirmInput. That method trims
 * the input and, if anything remains, calls callBack and dismisses the popup. Otherwise it shows a
 * short toast and leaves the dialog open.
 */
package com.dalritro.pipi.wallpaper.textlock.dialog

import android.content.Context
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.BottomPopupView
import com.dalritro.pipi.wallpaper.textlock.R
import unnamed.CipherFacade

class EditText4LockDialog(
    context: Context,
    var callBack: (String) -> Unit
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_edittext_for_lock

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvLockDialog).setOnClickListener {
            confirmInput()
        }
        // Returning true consumes the Done action; other editor actions return false, so their
        // default handling still runs.
        findViewById<EditText>(R.id.edtLockDialog).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                confirmInput()
                return@setOnEditorActionListener true
            }
            false
        }
    }

    private fun confirmInput() {
        // Because of the trim, input made only of spaces counts as empty: "  " becomes "" and
        // shows the toast instead.
        val text = findViewById<EditText>(R.id.edtLockDialog).text.toString().trim()
        if (!TextUtils.isEmpty(text)) {
            callBack.invoke(text)
            dismiss()
        } else {
            ToastUtils.showShort(CipherFacade.decrypt(""))
        }
    }
}
