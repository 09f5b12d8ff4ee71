/*
 * Receives the callback broadcast after a pin request, cancels the pending timeout message on the
 * shared handler and pins the next queued app; once the queue is empty it shows a toast and posts
 * a TypeCode event.
 */
package com.dalritro.pipi.wallpaper.theme.shortcuts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ToastUtils
import org.greenrobot.eventbus.EventBus
import unnamed.CipherFacade
import unnamed.TypeCode

class ManagerReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        ShortcutsManager.getHandler().removeCallbacksAndMessages(null)
        val hasMore = ShortcutsManager.tryPinNext()
        if (!hasMore) {
            ToastUtils.showShort(CipherFacade.keyedTransform(""))
            EventBus.getDefault().post(TypeCode())
        }
    }
}
