/*
 * Bottom popup that shows the state of two permissions, Bluetooth and drawing over other apps, and
 * lets the user act on each before continuing. A lifecycle observer re-reads both states whenever
 * the hosting activity starts, so coming back from system settings restyles the labels. The
 * continue button acts only while the overlay permission is granted; it then reports 0 through the
 * callback and dismisses. Showing, dismissing and the status taps each post a tracking event
 * through postNotification.
 */
package com.dalritro.pipi.wallpaper.widget_new.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.widget_new.custom_view.AddWidgetButton
import unnamed.AppForegroundTracker
import unnamed.CourseDialogHelper
import unnamed.EventTracker
import unnamed.ResultCallback
import unnamed.CipherFacade
import unnamed.dismissDelayed

@SuppressLint("ViewConstructor")
class AirpodsPermissionDialog(
    context: Context,
    private val title: String = "",
    private val subtitle: String = "",
    private val buttonText: String = "",
    private val callback: ResultCallback<Int>,
) : BaseBottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_airpods_permission
    }

    /**
     * Added in bindClickListeners and removed in onDismiss. ON_START fires on the first start and
     * again on each return to the activity.
     */
    private val observer = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            refreshBluetoothStatus()
            refreshWindowView()
        }
    }

    private fun isBelowAndroid12(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.S

    /**
     * A granted item gets no background and white text; a pending one gets the bg_white_c14
     * background and gray text.
     */
    private fun setStatusStyle(isOpened: Boolean, textView: TextView) {
        if (isOpened) {
            textView.text = CipherFacade.decode("")
            textView.background = null
            textView.setTextColor(Color.WHITE)
        } else {
            textView.text = CipherFacade.decode("")
            textView.setBackgroundResource(R.drawable.bg_white_c14)
            textView.setTextColor(Color.GRAY)
        }
    }

    /**
     * Below Android 12 Bluetooth always shows as granted and the guide link is hidden. From
     * Android 12 on it always shows as pending with the guide visible, because no runtime check is
     * made here.
     */
    private fun refreshBluetoothStatus() {
        val isBelowS = isBelowAndroid12()
        val tvBluetoothOpen = findViewById<TextView>(R.id.tvBluetoothOpen)
        setStatusStyle(isBelowS, tvBluetoothOpen)
        findViewById<TextView>(R.id.tvBluetoothGuide).isVisible = !isBelowS
    }

    /**
     * Before Android 6, drawing over other apps needs no runtime grant, so it counts as granted.
     */
    private fun isOverlayPermissionGranted(): Boolean =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            true
        } else {
            PermissionUtils.isGrantedDrawOverlays()
        }

    private fun refreshWindowView() {
        val isGranted = isOverlayPermissionGranted()
        setStatusStyle(isGranted, findViewById(R.id.tvWindowOpen))
        findViewById<AddWidgetButton>(R.id.abSetting).isVisible = isGranted
    }

    private fun postNotification(
        action: String,
        type: String = CipherFacade.decode(""),
        authorize: String = "",
        desktopAdd: String = "",
        bleDevice: String = CipherFacade.decode("")
    ) {
        // Arguments are passed by position, so their order must match the parameter order of
        // buildProperties.
        val properties = EventTracker.buildProperties(
            CipherFacade.decode(""),
            bleDevice,
            action,
            type,
            authorize,
            buttonText,
            title,
            desktopAdd,
            subtitle)
        EventTracker.postNotification(CipherFacade.decode(""), properties)
    }

    /**
     * The observer is attached only when the context is an AppCompatActivity. Otherwise the
     * refresh methods are never called and the labels keep their layout defaults.
     */
    override fun bindClickListeners() {
        (context as? AppCompatActivity)?.lifecycle?.addObserver(observer)
        findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvBluetoothOpen).setOnClickListener {
            // From Android 12 on, a tap records the event and closes through dismissDelayed(200).
            // Below 12 the label already shows as granted and a tap does nothing.
            if (!isBelowAndroid12()) {
                postNotification(
                    action = CipherFacade.decode(""),
                    authorize = CipherFacade.decode(""),
                    desktopAdd = if (isOverlayPermissionGranted()) CipherFacade.decode("") else "",
                )
                dismissDelayed(200)
            }
        }
        findViewById<TextView>(R.id.tvWindowOpen).setOnClickListener {
            // Acts only while the permission is missing, so inside this branch desktopAdd always
            // resolves to an empty string.
            if (!isOverlayPermissionGranted()) {
                postNotification(
                    action = CipherFacade.decode(""),
                    authorize = CipherFacade.decode(""),
                    desktopAdd = if (isOverlayPermissionGranted()) CipherFacade.decode("") else "",
                )
                AppForegroundTracker.markAdRequested()
                PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                    // Handling of a grant is left to the ON_START observer, which restyles the
                    // label and shows the continue button when the user returns.
                    override fun onGranted() {}

                    override fun onDenied() {
                        ToastUtils.showShort(CipherFacade.decode(""))
                    }
                })
            }
        }

        findViewById<TextView>(R.id.tvBluetoothGuide).setOnClickListener {
            CourseDialogHelper.showNewBluetooth(context)
        }
        findViewById<AddWidgetButton>(R.id.abSetting).setOnClickListener {
            // Repeats the visibility rule, so the callback never receives 0 without the
            // permission.
            if (isOverlayPermissionGranted()) {
                callback.call(0)
                dismiss()
            }
        }
    }

    override fun onShow() {
        super.onShow()
        postNotification(
            action = "",
            type = CipherFacade.decode(""),
            authorize = CipherFacade.decode(""),
            desktopAdd = if (isOverlayPermissionGranted()) CipherFacade.decode("") else ""
        )
    }

    /**
     * The observer is removed before the base dismissal so that no later refresh runs against the
     * closed view. The closing event is posted afterwards.
     */
    override fun onDismiss() {
        (context as? AppCompatActivity)?.lifecycle?.removeObserver(observer)
        super.onDismiss()
        postNotification(
            action = CipherFacade.decode(""),
            type = CipherFacade.decode(""),
            authorize = CipherFacade.decode(""),
            desktopAdd = if (isOverlayPermissionGranted()) CipherFacade.decode("") else ""
        )
    }
}
