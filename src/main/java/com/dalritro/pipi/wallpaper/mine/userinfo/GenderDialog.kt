/*
 * Bottom popup for picking a gender by tapping one of two images; a tap swaps the images, sends
 * the choice to the server at once and leaves closing to the network callback. selectedGender is
 * shared by the tap handlers, the callbacks and onDismiss: 0 means nothing picked, 1 and 2 the two
 * images, and 3 a failed request, and onDismiss picks its toast from that value. Tracking events
 * are sent on open, on a tap of either image and on dismiss, and a preference flag is written
 * false on open.
 */
package com.dalritro.pipi.wallpaper.mine.userinfo

import unnamed.updateGender
import android.content.Context
import android.widget.ImageView
import android.widget.Toast
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.AppManager
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import org.json.JSONObject
import unnamed.ApiCallbacks
import unnamed.ApiEndpoints
import unnamed.CipherFacade
import unnamed.EventTracker
import unnamed.GenderSelectListener

class GenderDialog(context: Context, var gender: Int = 0, val listener: GenderSelectListener? = null) :
    BaseBottomPopupView(context), ApiCallbacks.RedPackageCallback {
    /**
     * Not seeded from gender, so a dialog opened with an existing choice still counts as unpicked
     * (0) until a tap.
     */
    private var selectedGender = 0

    var mContext: Context = context

    init {
        mContext = context
    }

    override fun onCreate() {
        super.onCreate()

        SPUtils.getInstance().put(CipherFacade.keyedTransform(""), false)
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""),
            EventTracker.buildProperties(
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                null,
                CipherFacade.keyedTransform("")
            )
        )

        // gender sets only the initial highlight: 1 marks the boy image, 2 the girl image, and any
        // other value leaves both images as laid out.
        when (gender) {
            1 -> findViewById<ImageView>(R.id.boysImge).setImageResource(R.mipmap.bg_boy_checked)
            2 -> findViewById<ImageView>(R.id.girlImge).setImageResource(R.mipmap.bg_girl_checked)
        }

        findViewById<ImageView>(R.id.boysImge).setOnClickListener(
            OnClickListener {
                EventTracker.trackEvent(
                    CipherFacade.keyedTransform(""),
                    EventTracker.buildProperties(
                        CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform("")
                    )
                )
                // 重置女生选项
                findViewById<ImageView>(R.id.girlImge).setImageResource(R.mipmap.bg_girl_unselected)
                // 选中男生
                findViewById<ImageView>(R.id.boysImge).setImageResource(R.mipmap.bg_boy_checked)

                // Assigned before submitGender so the request body and the later callbacks see the
                // new choice.
                selectedGender = 1

                submitGender()
            }
        )

        findViewById<ImageView>(R.id.girlImge).setOnClickListener(
            OnClickListener {
                EventTracker.trackEvent(
                    CipherFacade.keyedTransform(""),
                    EventTracker.buildProperties(
                        CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform(""),
                        CipherFacade.keyedTransform("")
                    )
                )
                // 选中女生
                findViewById<ImageView>(R.id.boysImge).setImageResource(R.mipmap.bg_boy_unselected)
                findViewById<ImageView>(R.id.girlImge).setImageResource(R.mipmap.bg_girl_checked)

                selectedGender = 2

                submitGender()
            }
        )

        // 关闭弹窗
        findViewById<ImageView>(R.id.close).setOnClickListener(OnClickListener {
            // Closing by this button reports null to the listener; the dismiss below then runs
            // onDismiss, which shows a second toast chosen by selectedGender.
            Toast.makeText(this.getContext(), CipherFacade.keyedTransform(""), Toast.LENGTH_SHORT).show()
            listener?.onSelected(null)
            this.dismiss()
        })
    }

    fun submitGender() {
        val body = JSONObject()
        body.put(CipherFacade.keyedTransform(""), selectedGender)
        ApiEndpoints().updateGender(body, this)
    }

    override fun onFailure(json: JSONObject?) {
        // 3 marks failure, so onDismiss, run by the dismiss below, shows the failure toast rather
        // than one for a picked gender.
        selectedGender = 3
        listener?.onSelected(null)
        dismiss()
    }

    override fun onDismiss() {
        super.onDismiss()
        EventTracker.trackEvent(
            CipherFacade.keyedTransform(""), EventTracker.buildProperties(
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform("")
            )
        )

        // Example: tap the girl image and the request fails, so selectedGender goes from 2 to 3
        // and the case-3 toast shows; closing before any tap leaves 0 and the else toast shows.
        when (selectedGender) {
            1 -> Toast.makeText(this.getContext(), CipherFacade.keyedTransform(""), Toast.LENGTH_SHORT).show()
            2 -> Toast.makeText(this.getContext(), CipherFacade.keyedTransform(""), Toast.LENGTH_SHORT).show()
            3 -> Toast.makeText(this.getContext(), CipherFacade.keyedTransform(""), Toast.LENGTH_SHORT).show()
            else -> Toast.makeText(this.getContext(), CipherFacade.keyedTransform(""), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onSuccess(json: JSONObject?) {
        AppManager.getAppMode()

        // The listener gets one of two fixed strings: one when the boy image was chosen, the other
        // for any other value, which after a tap is 2.
        if (selectedGender == 1) {
            listener?.onSelected(CipherFacade.keyedTransform(""))
        } else {
            listener?.onSelected(CipherFacade.keyedTransform(""))
        }

        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_gender
    }
}
