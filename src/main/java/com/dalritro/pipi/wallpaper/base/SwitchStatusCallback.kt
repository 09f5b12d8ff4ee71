package com.dalritro.pipi.wallpaper.base

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.base.bean.DevicesUserInfo
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import unnamed.ApiCallbacks
import unnamed.CipherFacade
import unnamed.DeviceUserState

/**
 * Answer of the user-status request: keeps the device user's state (AppManager.setDevicesUserInfo), posts it as
 * DeviceUserState to the pages that show the VIP state, and hands its VIP status (0 = none; 0 on failure) to the listener.
 */
class SwitchStatusCallback(private val listener: AppManager.StatusListener) : ApiCallbacks.RedPackageCallback {
    override fun onSuccess(json: JSONObject?) {
        val info = try {
            json?.optString(CipherFacade.decode(""))?.let { GsonUtils.fromJson(it, DevicesUserInfo::class.java) }
        } catch (e: Exception) {
            null
        }
        if (info == null) {
            listener.onResult(0)
            return
        }
        AppManager.setDevicesUserInfo(info)
        EventBus.getDefault().post(DeviceUserState(info))
        listener.onResult(info.vip)
    }

    override fun onFailure(json: JSONObject?) {
        listener.onResult(0)
    }
}
