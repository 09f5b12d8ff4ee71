/*
 * Reads an operation type id from the incoming broadcast and matches it against four OperationType
 * ids. A match logs through Tag and calls the matching OperationScheduler request; any other id
 * does nothing.
 */
package com.dalritro.pipi.wallpaper.timing.operation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.dalritro.pipi.wallpaper.base.constants.Tag

import unnamed.CipherFacade
import unnamed.OperationScheduler

/**
 * 描述 : 按运营类型分发通知组件广播
 */
class NotificationWidgetsBroadcast: BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The extra's key comes from CipherFacade.decode. If the extra is missing, the id defaults
        // to -1.
        val eventId: Int = intent.getIntExtra(CipherFacade.decode(""), -1)
        // Branches are checked in order, so only the first matching id triggers a request.
        if(eventId == OperationType.brandNewWallpapers.id){
            Tag.instance.logDefault(CipherFacade.decode(""))
            OperationScheduler.requestBrandNewWallpapers()
        }else if(eventId == OperationType.dailyRecommendation.id){
            Tag.instance.logDefault(CipherFacade.decode(""))
            OperationScheduler.requestDailyRecommendation()
        }else if(eventId == OperationType.timeWidgets.id){
            Tag.instance.logDefault(CipherFacade.decode(""))
            OperationScheduler.requestTimeWidgets()
        }else if(eventId == OperationType.iconTimeWidgets.id){
            Tag.instance.logDefault(CipherFacade.decode(""))
            OperationScheduler.requestIconTimeWidgets()
        }
    }
}
