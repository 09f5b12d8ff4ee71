/*
 * Bottom popup that lists ages in a two-column grid, tracks the tapped age and, on confirm, posts
 * it to the server, reporting the outcome to the listener. Item taps update selectedIndex,
 * selectedAge and the adapter's highlight together. Confirm sets submitting before the request,
 * and onDismiss reads that flag to decide whether to show its toast, so closing without confirming
 * still gets a message. The network result arrives through onSuccess or onFailure, which pass the
 * age or null to the listener.
 */
package com.dalritro.pipi.wallpaper.mine.userinfo

import unnamed.updateAge
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import org.json.JSONObject
import unnamed.AgeSelectListener
import unnamed.ApiCallbacks
import unnamed.ApiEndpoints
import unnamed.CipherFacade

class AgeDialog(context: Context, var data: ArrayList<String>, var listener: AgeSelectListener?) :
    BaseBottomPopupView(context), ApiCallbacks.RedPackageCallback {
    private val adapter = AgeAdapter()
    private var selectedIndex = 0

    private var selectedAge: String? = null
    private var submitting = false

    var mContext: Context = context

    override fun onCreate() {
        super.onCreate()

        findViewById<RecyclerView>(R.id.ageRecyclerView).setLayoutManager(GridLayoutManager(getContext(), 2))

        adapter.setList(data)
        findViewById<RecyclerView>(R.id.ageRecyclerView).setAdapter(adapter)

        findViewById<ImageView>(R.id.close).setOnClickListener(OnClickListener {
            listener?.onSelected(null)

            dismiss()
        })

        findViewById<TextView>(R.id.confirm).setOnClickListener(OnClickListener {
            requestSubmit()
            dismiss()
        })

        adapter.setOnItemClickListener { clickedAdapter, view, position ->
            selectedIndex = position

            adapter.updateSelection(position)

            selectedAge = clickedAdapter.data[position] as String
        }

        // Preselects the first age to match the adapter's initial highlight at position 0; an
        // empty data list makes this lookup throw.
        selectedAge = adapter.data[selectedIndex]
    }

    private fun requestSubmit() {
        // Set before the request so the dismiss that follows confirm skips the toast that
        // onDismiss shows when nothing was submitted.
        submitting = true

        val body = JSONObject()
        body.put(CipherFacade.keyedTransform(""), selectedAge)

        ApiEndpoints().updateAge(body, this)
    }

    override fun onDismiss() {
        super.onDismiss()
        if (!submitting) {
            Toast.makeText(this.getContext(), CipherFacade.keyedTransform(""), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onFailure(json: JSONObject?) {
        listener?.onSelected(null)
        Toast.makeText(this.getContext(), CipherFacade.keyedTransform(""), Toast.LENGTH_SHORT).show()
        dismiss()
    }

    override fun onSuccess(json: JSONObject?) {
        listener?.onSelected(selectedAge)
        Toast.makeText(this.getContext(), CipherFacade.keyedTransform(""), Toast.LENGTH_SHORT).show()
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_age
    }
}
