package com.dalritro.pipi.wallpaper.push

import android.content.Context
import android.content.Intent
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.dalritro.pipi.wallpaper.base.constants.Tag
import org.json.JSONException
import unnamed.CipherFacade
import unnamed.PushDispatcher
import unnamed.PushRegistrar

class WallpaperJPushReceiver : JPushMessageReceiver() {

    /**
     * Called with the result of a command such as setting an alias or tag
     * @param context the context
     * @param cmdMessage platform result
     */
    override fun onCommandResult(context: Context?, cmdMessage: CmdMessage?) {
        Tag.logWithTag("${CipherFacade.keyedTransform("")}${cmdMessage?.cmd}")
    }

    /**
     * Receive a custom message
     * @param context the context
     * @param customMessage customMessage
     */
    @Throws(JSONException::class)
    override fun onMessage(context: Context?, customMessage: CustomMessage?) {
        if (context == null) return
        if (customMessage == null) return
        Tag.logMessage("${CipherFacade.keyedTransform("")}${customMessage}")
        PushDispatcher.dispatch(context, customMessage)
    }

    /**
     * Called when a notification bar button is clicked
     * @param context the context
     * @param intent intent
     */
    override fun onMultiActionClicked(context: Context?, intent: Intent?) {
        Tag.logWithTag(CipherFacade.keyedTransform(""))
    }

    /**
     *
     * The SDK receives a notification callback.
     * @param context the context
     * @param message notification entity
     */
    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage?) {
        Tag.logWithTag(CipherFacade.keyedTransform(""))
    }

    /**
     * Click a callback for a notification
     * @param context the context
     * @param message notification entity
     */
    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        Tag.logWithTag(CipherFacade.keyedTransform(""))
    }

    /**
     * Callback of getting the Registration ID
     * @param context the context
     * @param registrationId Registration ID
     */
    override fun onRegister(context: Context?, registrationId: String?) {
        Tag.logWithTag("${CipherFacade.keyedTransform("")}${registrationId}")
        PushRegistrar.register(registrationId!!)
    }


}
