/*
 * A centered popup built from the request-shortcuts layout. The close icon and the left button
 * only dismiss it. The right button opens the system details screen for this package and then
 * dismisses.
 */
package com.dalritro.pipi.wallpaper.theme

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

/** Asks the user to allow the app to add desktop shortcuts; "settings" opens the app's settings page. */
class RequestShortcutPermissionDialog(private val mContext: Context) : BaseCenterPopupView(mContext) {

    override fun getImplLayoutId(): Int = R.layout.dialog_layout_request_shortcuts_permission

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tvLeft).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tvRight).setOnClickListener {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The package URI selects this app's own details page rather than the general list of
            // apps.
            intent.data = Uri.fromParts("package", mContext.packageName, null)
            // NEW_TASK lets the start succeed when mContext is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mContext.startActivity(intent)
            dismiss()
        }
    }
}
