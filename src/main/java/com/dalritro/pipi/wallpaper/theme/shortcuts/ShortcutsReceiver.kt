/*
 * Records a tag and pins the next queued shortcut, showing a toast when none was left; unlike
 * ManagerReceiver, it neither clears the handler nor posts an event.
 */
package com.dalritro.pipi.wallpaper.theme.shortcuts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.base.constants.Tag
import unnamed.CipherFacade

class ShortcutsReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        Tag.instanceTag(CipherFacade.keyedTransform(""))
        val hasMore = ShortcutsManager.tryPinNext()
        if (!hasMore) {
            ToastUtils.showShort(CipherFacade.keyedTransform(""))
        }
    }
}
