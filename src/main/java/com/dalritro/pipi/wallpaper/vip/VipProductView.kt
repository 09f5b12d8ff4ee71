/*
 * Builds a vertical product picker in code: a horizontal product list, an agreement check box and
 * an open button. Products come from PayManager into the adapter. Whenever a product becomes the
 * chosen one, either by the adapter's choice on load or by a tap, the pay-type helper is rebound
 * to that product's channels. The open button reads the selected adapter row and passes it to the
 * open callback only when the box is ticked; release puts the default callback back.
 */
package com.dalritro.pipi.wallpaper.vip

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import unnamed.CipherFacade

/**
 * Product picker of a VIP page: the product list (VipProductAdapter, loaded from PayManager), the
 * pay-channel choice, the agreement check box (cbAgree) and the open button, which hands the
 * chosen product to the open-VIP callback once the agreement is ticked.
 */
class VipProductView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    enum class Scene { GRANT_VIP, LAUNCH_VIP, DIALOG }

    private var currentScene: Scene = Scene.GRANT_VIP
    private val adapter = VipProductAdapter()
    private val payTypeHelper = PayTypeViewHelper(this)
    private var openCallback: (VipProductBean) -> Unit = DefaultOpenCallBack
    /**
     * Given the cbAgree resource id, so a findViewById(R.id.cbAgree) on this view or a parent
     * reaches the check box.
     */
    private val agree = CheckBox(context).apply { id = R.id.cbAgree }
    private val openButton = TextView(context)

    init {
        orientation = VERTICAL
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
        addView(list, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(agree)
        addView(openButton)
        // A tap marks the row selected and redraws every row, so the old highlight clears too. It
        // then rebinds the pay channels to the tapped product, so getPayType follows the product
        // shown as chosen.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.selectedPosition = position
            adapter.notifyDataSetChanged()
            payTypeHelper.bindProduct(adapter.data[position])
        }
        openButton.setOnClickListener { open() }
        // Skipped in the layout editor preview, where isInEditMode is true, so the preview makes
        // no product request.
        if (!isInEditMode) loadProducts()
    }

    private fun loadProducts() {
        // chooseProduct gets the loaded list and the current pay type; its callback rebinds the
        // pay helper to the product it hands back.
        PayManager.getProductList(function1 = { list ->
            adapter.chooseProduct(list, payTypeHelper.getPayType()) { payTypeHelper.bindProduct(it) }
        })
    }

    private fun open() {
        // Nothing happens while no row is selected or the position lies outside the loaded list;
        // getOrNull covers both cases, including a negative position.
        val product = adapter.data.getOrNull(adapter.selectedPosition) ?: return
        if (!agree.isChecked) {
            ToastUtils.showShort(CipherFacade.decode(""))
            return
        }
        openCallback(product)
    }

    fun setScene(scene: Scene) {
        currentScene = scene
    }

    fun setOpenVipCallback(callback: (VipProductBean) -> Unit) {
        openCallback = callback
    }

    fun getPayType(): PayType = payTypeHelper.getPayType()

    /** Drops the callback when the page goes away. */
    fun release() {
        // Resetting to the default rather than to null keeps open() callable after release, with
        // no reference left to the page's callback.
        openCallback = DefaultOpenCallBack
    }
}
