/*
 * Binds each shortcut slot to a list row and turns taps on the row into dialogs, a
 * permission-gated image picker, or a reset request. Results from EditAppNameDialog and
 * CustomizeQuickAppChooseDlalog come back through the two listener interfaces this adapter
 * implements. Those results, like the picked icon, go to the QuickIconView callback together with
 * the row position. Every handler dereferences the activity from setActivity with !!, so it must
 * be set before any row is tapped.
 */
package com.dalritro.pipi.wallpaper.theme.shortcuts.customize

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.dalritro.pipi.wallpaper.R
import com.blankj.utilcode.util.ImageUtils
import unnamed.CipherFacade
import unnamed.DialogBuilder
import unnamed.EventTracker
import unnamed.QuickIconView
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import unnamed.PermissionHelper2
import unnamed.PictureHelper

class CustomizeQuickIconAdapter(private val callback: QuickIconView) : BaseQuickAdapter<CustomizeQuickBean, BaseViewHolder>(R.layout.item_user_customize_quick_icon_list), EditAppNameDialog.NameCallback, CustomizeQuickAppChooseDlalog.OnAppSelectedListener {
    private var activity: Activity? = null

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    /**
     * The new name is written into the bean before the callback runs, so the callback receives the
     * updated bean.
     */
    override fun onNameChanged(position: Int, name: String) {
        val bean = getItem(position)
        bean.themeAppName = name
        callback.onAppSelected(position, bean)
    }

    /**
     * The bean is passed straight through and the adapter does not store it, so the row changes
     * only if the callback updates the data.
     */
    override fun onAppSelected(position: Int, bean: CustomizeQuickBean) {
        callback.onAppSelected(position, bean)
    }

    override fun convert(holder: BaseViewHolder, item: CustomizeQuickBean) {
        bindIconViews(holder, item)
        setClickListeners(holder, item)
    }

    /**
     * Every view is first reset to its default because rows are recycled, and each present field
     * then overrides its default. For example, a bean with appPackName set but no themeAppIcon
     * shows the placeholder theme icon with the clear button visible.
     */
    private fun bindIconViews(holder: BaseViewHolder, item: CustomizeQuickBean) {
        (holder.itemView.findViewById<View>(R.id.themeAppIcon) as ImageView).setImageResource(R.mipmap.customize_quick_original_app_icon)
        (holder.itemView.findViewById<View>(R.id.originalAppIcon) as ImageView).setImageResource(R.mipmap.customize_quick_original_app_icon)
        (holder.itemView.findViewById<View>(R.id.originalAppClear) as ImageView).visibility = View.GONE
        (holder.itemView.findViewById<View>(R.id.themeAppName) as TextView).setText(R.string.action_choose_app)
        (holder.itemView.findViewById<View>(R.id.originalAppName) as TextView).text = null
        if (item.themeAppIcon != null) {
            (holder.itemView.findViewById<View>(R.id.themeAppIcon) as ImageView).setImageBitmap(item.themeAppIcon)
        }
        if (!TextUtils.isEmpty(item.themeAppName)) {
            SpanUtils.with(holder.itemView.findViewById<View>(R.id.themeAppName) as TextView).append(item.themeAppName).setUnderline().create()
        }
        if (item.appIcon != null) {
            (holder.itemView.findViewById<View>(R.id.originalAppIcon) as ImageView).setImageDrawable(item.appIcon)
        }
        if (!TextUtils.isEmpty(item.appName)) {
            (holder.itemView.findViewById<View>(R.id.originalAppName) as TextView).setText(item.appName)
        }
        if (!TextUtils.isEmpty(item.appPackName)) {
            (holder.itemView.findViewById<View>(R.id.originalAppClear) as ImageView).setVisibility(View.VISIBLE)
        }
    }

    /**
     * The event is tracked and the picker opened only after permission is granted. The first
     * picked image is decoded into a bitmap of at most 16dp on each side, stored as the bean's
     * theme icon and sent to the callback. Denial and cancel do nothing.
     */
    private fun pickThemeIcon(position: Int) {
        PermissionHelper2.requestPermission(activity!!, object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                EventTracker.trackEvent(CipherFacade.keyedTransform(""), EventTracker.buildProperties(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("")))
                PictureHelper.pickImagesWithCallback(activity!!, object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        val bean = getItem(position)
                        bean.themeAppIcon = ImageUtils.getBitmap(result!![0].path, ConvertUtils.dp2px(16f), ConvertUtils.dp2px(16f))
                        callback2.onAppSelected(position, bean)
                    }

                    override fun onCancel() {}
                })
            }

            override fun onDenied() {}
        })
    }

    private fun setClickListeners(holder: BaseViewHolder, item: CustomizeQuickBean) {
        // The app chooser is attached only to empty slots. Packages already held by slots are
        // collected and passed to the dialog, so two filled slots and one empty slot give a list
        // of two.
        if (TextUtils.isEmpty(item.appPackName)) {
            holder.itemView.findViewById<View>(R.id.originalAppIcon).setOnClickListener {
                val list = ArrayList<String>()
                for (alreadySelected in data) {
                    if (!TextUtils.isEmpty(alreadySelected.appPackName)) {
                        list.add(alreadySelected.appPackName!!)
                    }
                }
                EventTracker.trackEvent(CipherFacade.keyedTransform(""), EventTracker.buildProperties(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("")))
                DialogBuilder.Builder(activity!!)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .setFullScreen(false)
                        .setDialog(CustomizeQuickAppChooseDlalog(activity!!, holder.layoutPosition, list, this@CustomizeQuickIconAdapter))
                        .show()
            }
        }
        holder.itemView.findViewById<View>(R.id.themeAppIcon).setOnClickListener {
            // Icon and name edits are refused with a toast until the slot has an app.
            if (TextUtils.isEmpty(item.appPackName)) {
                ToastUtils.showShort(CipherFacade.keyedTransform(""))
                return@setOnClickListener
            }
            // layoutPosition is read at tap time rather than at bind time, so it reflects the
            // row's current place.
            pickThemeIcon(holder.layoutPosition)
        }
        holder.itemView.findViewById<View>(R.id.themeAppName).setOnClickListener {
            if (TextUtils.isEmpty(item.appPackName)) {
                ToastUtils.showShort(CipherFacade.keyedTransform(""))
                return@setOnClickListener
            }
            DialogBuilder.Builder(activity!!)
                    .setCancelable(false)
                    .setDialog(EditAppNameDialog(activity!!, holder.layoutPosition, item.themeAppName, this@CustomizeQuickIconAdapter))
                    .show()
        }
        // Clearing is left entirely to the callback, and the button is visible only for slots that
        // have a package.
        holder.itemView.findViewById<View>(R.id.originalAppClear).setOnClickListener { callback.resetItem(holder.layoutPosition) }
    }

    /**
     * Returns the same object as callback, and the picker result goes through it.
     */
    val callback2: QuickIconView
        get() = callback
}
