/*
 * Shows the currently chosen quick-start app as a name and an icon, and lets the user replace it.
 * A tap opens an app-picker dialog when the view sits in an Activity. A pick updates the name and
 * icon in place and, when the pick has an icon, reports a new QuickStartAppBean through listener.
 * bindApp fills the same two views from an existing bean, taking the icon from a bitmap, then a
 * resource id, then a saved icon.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ConvertUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.theme.shortcuts.customize.CustomizeQuickBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import unnamed.CipherFacade
import unnamed.DialogBuilder
import unnamed.ImagePicker

class CurAppView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : ConstraintLayout(context, attrs) {


    /**
     * Only refreshName reads this, and refreshName runs in init while this is still null, so
     * setting it later does not change the displayed name.
     */
    var curApp: QuickStartAppBean? = null
    /**
     * Handed to the picker dialog as its app list only if it is non-null when the dialog opens.
     */
    var localAppList: ArrayList<QuickStartAppBean>? = null

    interface AppSelectListener {
        fun onAppSelected(bean: QuickStartAppBean)
    }

    var listener: AppSelectListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_config_cur_app, this)
        refreshName()
        bindClickListener()
        initLayout()
    }

    private fun bindClickListener() {
        setOnClickListener { onRootClick(it) }
    }

    private fun onRootClick(view: View) {
        // Taps are ignored unless the view's context is itself an Activity, because the dialog is
        // built on an Activity.
        var activity = context as? Activity ?: return
        showAppSelectDialog(activity)
    }

    private fun showAppSelectDialog(activity: Activity) {
        DialogBuilder(activity)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setDraggable(false)
            .setFullScreen(false)
            .setContent(AppSelect4QuickStartDialog(activity).also {
                localAppList?.let { list ->
                    it.setCurAppList(list)
                }
                it.setListener(object : AppSelect4QuickStartDialog.AppSelectListener {
                    override fun onAppSelected(position: Int, bean: CustomizeQuickBean) {
                        findViewById<TextView>(R.id.tvName).setText(bean.appName ?: "")
                        // A pick without an icon changes only the name and does not call listener.
                        bean.appIcon?.let { appIcon ->
                            findViewById<ImageView>(R.id.ivIcon).setImageDrawable(appIcon)
                            val appBean = QuickStartAppBean(
                                appPackName = bean.appPackName ?: "",
                                appName = bean.appName ?: "",
                                bitmap = ConvertUtils.drawable2Bitmap(appIcon)
                            )
                            listener?.onAppSelected(appBean)
                        }
                    }
                })
            }).show()
    }

    private fun initLayout() {


    }

    private fun refreshName() {
        findViewById<TextView>(R.id.tvName).setText(curApp?.appName ?: CipherFacade.decrypt(""))
    }


    fun bindApp(bean: QuickStartAppBean) {
        findViewById<TextView>(R.id.tvName).setText(bean.appName)
        // The icon comes from the bitmap first, then from resId when it is not 0, then from a
        // saved icon. If that last lookup returns null, the previous icon stays.
        bean.bitmap?.let {
            findViewById<ImageView>(R.id.ivIcon).setImageBitmap(it)
        } ?: kotlin.run {
            if (bean.resId != 0) {
                findViewById<ImageView>(R.id.ivIcon).setImageResource(bean.resId)
            } else {
                ImagePicker.loadSavedAppIcon(context, bean)?.let {
                    findViewById<ImageView>(R.id.ivIcon).setImageBitmap(it)
                }
            }
        }
    }

}
