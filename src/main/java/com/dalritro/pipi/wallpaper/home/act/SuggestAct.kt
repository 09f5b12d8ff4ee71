/*
 * Feedback screen with a text box capped at 50 characters, a live character count and a submit
 * button whose background shows whether any text is entered. Submitting non-empty text calls
 * HomePresenter.postSuggest. The presenter is built with this activity as its RefreshCallback, and
 * notifyChanged shows a toast and closes the screen.
 */
package com.dalritro.pipi.wallpaper.home.act

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.HomePresenter
import unnamed.CipherFacade
import unnamed.RefreshCallback

/**
 * 意见反馈
 */
class SuggestAct : BaseActivity(), RefreshCallback {

    /**
     * Assigned in initPresenter; onSubmitClick relies on it.
     */
    lateinit var homePresenter: HomePresenter

    override fun getLayoutResId(): Int = R.layout.activity_suggest

    override fun initPresenter() {
        super.initPresenter()
        homePresenter = HomePresenter(this)
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvTitle).text = CipherFacade.keyedTransform("")
    }

    override fun initEvent() {
        super.initEvent()
        val act = this
        findViewById<EditText>(R.id.edtSuggestInput).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                // Longer text is cut to its first 50 characters with the cursor at the end.
                // setText triggers this watcher again with exactly 50 characters, and that nested
                // pass updates the counter, so pasting 60 characters shows a count of 50.
                if (text.length > 50) {
                    val trimmed = text.subSequence(0, 50)
                    act.findViewById<EditText>(R.id.edtSuggestInput).setText(trimmed.toString())
                    act.findViewById<EditText>(R.id.edtSuggestInput).setSelection(trimmed.toString().length)
                } else {
                    act.findViewById<TextView>(R.id.tvSuggestNum).text =
                        text.length.toString() + CipherFacade.keyedTransform("")
                }
                // Reads the box again rather than s, so the button follows the text after any
                // truncation.
                act.updateSubmitButton(act.findViewById<EditText>(R.id.edtSuggestInput).text.toString())
            }
        })
        findViewById<TextView>(R.id.tvSuggestSubmit).setOnClickListener { onSubmitClick(act, it) }
    }

    override fun notifyChanged() {
        Toast.makeText(this, CipherFacade.keyedTransform(""), Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun onError(code: Int) {
    }

    private fun updateSubmitButton(text: String) {
        // Any non-empty text, whitespace included, selects the active background.
        if (text.isNotEmpty()) {
            findViewById<TextView>(R.id.tvSuggestSubmit).setBackgroundResource(R.drawable.bg_common_button_c24)
        } else {
            findViewById<TextView>(R.id.tvSuggestSubmit).setBackgroundResource(R.drawable.bg_e6e6e6_c24)
        }
    }

    private fun onSubmitClick(act: SuggestAct, view: View) {
        val input = act.findViewById<EditText>(R.id.edtSuggestInput).text.toString()
        // Only an empty string is rejected, so whitespace-only input is posted.
        if (TextUtils.isEmpty(input)) {
            ToastUtils.showShort(CipherFacade.keyedTransform(""))
            return
        }
        act.homePresenter.postSuggest(input)
    }
}
